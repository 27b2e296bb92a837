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
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrVersionDefProcedimiento;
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
        this.conexion = conexion;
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

        // Null keys become fresh TpoPK objects so that getPkVal can be called. A filter is skipped
        // only when that value is null.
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
            ArrayList listaParametros =  new ArrayList();
            strWhere   = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled())
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);

            // The aliases V, T and TE are the ones the CAMPO_ constants of
            // TrVersionDefProcedimiento use.
            StringBuffer query = new StringBuffer("SELECT V.TIEV_X_TIEV, V.TIEX_X_TIEX, ");
            query.append("V.F_VIGOR, V.D_DESCRIPCION, T.C_ABREVIATURA, T.D_DESCRIPCION AS DESCDEFPROC, ");
            query.append("T.T_DESCRIPCION_AMP, T.C_NIWA, T.L_VIGENTE, T.L_INFORMAR, T.STMA_X_STMA, ");
            query.append("TE.C_ABREVIATURA AS ABREVTIPOEXP, TE.D_DESCRIPCION AS DESCTIPOEXP, TE.L_VIGENTE AS VIGENTETIPOEXP ");
            query.append("FROM TR_VERSIONES_FLUJOS V, TR_TIPOS_EVOLUCIONES T, TR_TIPOS_EXPEDIENTES TE ");
            query.append(strWhere);
            query.append(strWhere.equals("")?" WHERE ":" AND ");
            query.append("V.TIEV_X_TIEV = T.X_TIEV AND V.TIEX_X_TIEX = TE.X_TIEX ");
            // Each key is bound twice so a null value disables its filter.
            query.append("AND (V.TIEV_X_TIEV = ? OR ? IS NULL) ");
            query.append("AND (V.TIEX_X_TIEX = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            int indice = 1;
            pstmt  = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            // Where parameters are bound before the keys because their placeholders come first in
            // the text. The four key values follow at the returned index.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
            pstmt.setBigDecimal(indice++, idTipExp.getPkVal());
            pstmt.setBigDecimal(indice++, idTipExp.getPkVal());

            if (log.isDebugEnabled())
                log.debug(((LoggableStatement)pstmt).getQueryString(),methodName);

            rs = pstmt.executeQuery();

            while(rs.next())
            {
                TrVersionDefProcedimiento verFluj = new TrVersionDefProcedimiento();

                TrDefProcedimiento defProc = new TrDefProcedimiento();
                defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
                defProc.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                defProc.setDESCRIPCION(rs.getString("DESCDEFPROC"));
                defProc.setDESCRIPCIONAMP(rs.getString("T_DESCRIPCION_AMP"));
                defProc.setCODWANDA(rs.getString("C_NIWA"));
                defProc.setVIGENTE(rs.getString("L_VIGENTE"));
                defProc.setINFORMAR(rs.getString("L_INFORMAR"));
                defProc.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                verFluj.setDEFPROC(defProc);

                TrTipoExpediente tipExp = new TrTipoExpediente();
                tipExp.setREFTIPOEXP(new TpoPK(rs.getBigDecimal("TIEX_X_TIEX")));
                tipExp.setABREVIATURA(rs.getString("ABREVTIPOEXP"));
                tipExp.setDESCRIPCION(rs.getString("DESCTIPOEXP"));
                tipExp.setVIGENTE(rs.getString("VIGENTETIPOEXP"));
                verFluj.setTIPOEXP(tipExp);

                verFluj.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                verFluj.setFECHAVIGOR(rs.getTimestamp("F_VIGOR"));
                verFluj.setVERSION(rs.getString("D_DESCRIPCION"));

                lst.add(verFluj);
            }
            rs.close();
            pstmt.close();

            // With no matches the result is an empty array, never null.
            arrayVerFluj = new TrVersionDefProcedimiento[lst.size()];
            arrayVerFluj = (TrVersionDefProcedimiento[])lst.toArray(arrayVerFluj);

            return arrayVerFluj;
        }
        catch(Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if(log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException(ex.getMessage(),ex);
        }
    }
    
}
