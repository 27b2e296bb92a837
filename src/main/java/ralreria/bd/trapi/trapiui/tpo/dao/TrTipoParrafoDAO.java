/*
 * Reads paragraph types from TR_TIPOS_PARRAFOS joined to GN_SISTEMAS on the system key, optionally
 * narrowed to one key and by a caller where clause. Each row is mapped to a TrTipoParrafo with its
 * text, label, styles, placement, editable flag, image bytes, file name and format, plus a
 * TrSistema with key, code and description. The where generator returns SQL text and the values
 * for its placeholders; these are bound first, then the key twice. The result is an array that is
 * empty when no row matches.
 */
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
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoParrafo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Esta clase accede a la BD para proporcionar el acceso a los m&eacute;todos de
 * gesti&oacute;n de la Tabla TR_TIPOS_PARRAFOS.
 * 
 */
public final class TrTipoParrafoDAO implements Serializable
{

    /**
     * Constante con el identificador de serializaci&oacute;n de la clase
     */
    private static final long serialVersionUID = 2899889581349553873L;

    /**
     * Variable con la información referente a la conexi&oacute;n
     */
    private Conexion conexion = null;

    /**
     * Variable con información para generar los logs de la clase
     */
    private final Log log = new Log(this.getClass().getName());

    /**
     * Constructor de la clase
     * 
     * @param conexion
     *            Conexi&oacute;n de la sesi&oacute;n con la BD
     */
    public TrTipoParrafoDAO(Conexion conexion)
    {
        // Stored as given; a null connection is only detected when a query runs, which then throws
        // TrException.
        this.conexion = conexion;
    }

    /**
     * M&eacute;todo que obtiene referencias a tipos de p&aacute;rrafos de Tr
     * 
     * @param idTipoParr
     *            Referencia al objeto
     * @param where
     *            Cláusulas WHERE a aplicar
     * @param orderBy
     *            Cláusulas ORDER BY a aplicar
     * @return Array de TrTipoParrafo
     * @exception TrException
     *                Excepci&oacute;n de Ralreria
     */
    public TrTipoParrafo[] obtenerTipoParrafo(TpoPK idTipoParr, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        //validar conexión inicial
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        // getConexion is called only after the null check above, so a lost connection fails with
        // TrException rather than NullPointerException.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoParrafo[] arrayTipParr = null;
        if (null == idTipoParr)
        {
            // An empty TpoPK replaces a missing key so getPkVal can be called below without a null
            // check.
            idTipoParr = new TpoPK();
        }

        //log de inicio de método
        String methodName = "obtenerTipoParrafo(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoParr : ").append(idTipoParr);
            log.info(sb.toString(), methodName);
        }

        try
        {
            ArrayList listaParametros = new ArrayList();
            // The values collected in listaParametros belong to placeholders in strWhere, which
            // come before the fixed conditions in the SQL, so they are bound first.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorWhere.generarWhere(where)", methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorOrderBy.generarOrderBy(orderBy);",
                        methodName);

            StringBuffer query = new StringBuffer("SELECT X_TIPA, ");
            query.append("C_ABREVIATURA, ");
            query.append("D_DESCRIPCION, ");
            query.append("T_CONTENIDO, ");
            query.append("V_ALINEACION, ");
            query.append("T_ETIQUETA, ");
            query.append("V_ESTILO, ");
            query.append("V_ESTILO_ETIQ, ");
            query.append("V_UBICACION, ");
            query.append("L_EDITABLE, ");
            query.append("B_IMAGEN, ");
            query.append("T_NOMB_FICHERO, ");
            query.append("T_FORMATO, ");
            query.append("STMA_X_STMA, ");
            query.append("X_STMA, ");
            query.append("C_SISTEMA, ");
            query.append("D_SISTEMA ");
            query.append("FROM TR_TIPOS_PARRAFOS, ");
            query.append("GN_SISTEMAS ");
            query.append(strWhere);
            // With no caller condition, the fixed conditions open the WHERE clause; otherwise they
            // are joined to it with AND.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // If the bound key is SQL NULL, the OR makes this condition true for every row,
            // returning all paragraph types that pass the other conditions.
            query.append("(X_TIPA = ? OR ? IS NULL) AND ");
            query.append("STMA_X_STMA = X_STMA ");
            query.append(strOrderBy);

            //seteamos los parámetros
            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Where values take indexes from 1, and the method returns the next free index; with
            // one where value, the key is bound at 2 and 3.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // Bound twice, once for each placeholder of (X_TIPA = ? OR ? IS NULL).
            pstmt.setBigDecimal(indice++, idTipoParr.getPkVal());
            pstmt.setBigDecimal(indice++, idTipoParr.getPkVal());
            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();
            while (rs.next())
            {
                TrTipoParrafo tipParr = new TrTipoParrafo();
                //seteamos los datos a la clase
                tipParr.setREFTIPOPARR(new TpoPK(rs.getBigDecimal("X_TIPA")));
                tipParr.setABREVIATURA(rs.getString("C_ABREVIATURA"));
                tipParr.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                tipParr.setPARRAFO(rs.getString("T_CONTENIDO"));
                tipParr.setALINEACION(rs.getString("V_ALINEACION"));
                tipParr.setETIQUETA(rs.getString("T_ETIQUETA"));
                tipParr.setESTILO(rs.getString("V_ESTILO"));
                tipParr.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));
                tipParr.setUBICACION(rs.getString("V_UBICACION"));
                tipParr.setEDITABLE(rs.getString("L_EDITABLE"));
                // The binary stream is read into a byte array right away, since a JDBC column
                // stream is only valid until another column is read or the cursor moves.
                tipParr.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                tipParr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                tipParr.setFORMATO(rs.getString("T_FORMATO"));
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                stma.setCODSTMA(rs.getString("C_SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
                tipParr.setSTMA(stma);
                //agregamos el registro a la lista
                lst.add(tipParr);
            }
            //cerramos el resultado y la sentencia
            rs.close();
            // Closed on success; the catch block handles the failure path.
            pstmt.close();

            // Sized from the list, so no matching rows give an empty array, not null.
            arrayTipParr = new TrTipoParrafo[lst.size()];
            arrayTipParr = (TrTipoParrafo[]) lst.toArray(arrayTipParr);

        } catch (Exception ex)
        {
            // Any failure releases the statement and result set, is logged, and is rethrown as
            // TrException with the original message and cause.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        // Reached only when the try block completed, so the array built there is returned.
        return arrayTipParr;
    }
}
