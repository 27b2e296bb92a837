/*
 * Reads, inserts, updates and deletes rows of TR_TIPOS_PARRAFOS over the JDBC connection held by
 * the Conexion passed to the constructor. Every method follows the same path: check that the
 * Conexion exists, log the call, build the SQL in a StringBuffer, create the statement through
 * TrUtil.createPreparedStatement, bind parameters by a running index, execute, and close. Both
 * read methods append the text produced by GeneradorWhere and GeneradorOrderBy around their own
 * fixed filters and map each row into a TrTipoParrafo with a nested TrSistema. Any exception
 * inside the try blocks is logged, the statement is closed through RecursosBDUtil, and the
 * exception is rethrown wrapped in a TrException.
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
import ralreria.bd.trapi.tpo.TrTipoParrafo;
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
        // The DAO only keeps the reference; each method checks it for null before use and fails
        // with TrException when it is missing.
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

        // The JDBC connection is fetched once per call and is never closed here; only the
        // statement and result set opened by this method are released.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Collects the mapped rows before they are copied into the typed array returned to the
        // caller.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoParrafo[] arrayTipParr = null;
        // A null key is replaced by a new TpoPK, so the two key binds below can call getPkVal
        // without a null check; the value that key carries is what gets bound.
        if (null == idTipoParr)
        {
            idTipoParr = new TpoPK();
        }

        //log de inicio de método
        String methodName = "obtenerTipoParrafo(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        // Guarding the info calls avoids building the parameter text when info logging is off.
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
            // The same listaParametros is later handed to establecerParametrosWhere, which ties
            // the generated where text to the values bound for it.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorWhere.generarWhere(where)", methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorOrderBy.generarOrderBy(orderBy);",
                        methodName);

            // The column list mixes TR_TIPOS_PARRAFOS columns with C_SISTEMA and D_SISTEMA from
            // GN_SISTEMAS, read unqualified, so the row mapping below reads both by plain column
            // name.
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
            // The fixed filters start with WHERE when no where text was generated and with AND
            // otherwise, so the generated text must stay ahead of them in the query.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // The same key value is bound to both placeholders; when it is SQL NULL the second
            // test is true and the key no longer restricts the rows.
            query.append("(X_TIPA = ? OR ? IS NULL) AND ");
            // This condition is the join between the paragraph type and its system; without it
            // every type would pair with every system.
            query.append("STMA_X_STMA = X_STMA ");
            // ORDER BY text goes last because nothing may follow it in the statement.
            query.append(strOrderBy);

            //seteamos los parámetros
            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The index returned after binding the where values is reused, so the two key binds
            // land on the placeholders appended after the generated where text.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++, idTipoParr.getPkVal());
            pstmt.setBigDecimal(indice++, idTipoParr.getPkVal());
            if (log.isDebugEnabled())
            {
                // The cast runs only when debug is on, matching the flag given to
                // createPreparedStatement, which the logging relies on to yield a
                // LoggableStatement.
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
                // The image column is read as a binary stream and turned into a byte array through
                // TrUtil.inputStreamToByte before it is stored on the object.
                tipParr.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                tipParr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                tipParr.setFORMATO(rs.getString("T_FORMATO"));
                // The system is rebuilt from the joined GN_SISTEMAS columns, so callers get its
                // key, code and description without a second query.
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
            // On the success path the result set and statement are closed here; on failure the
            // catch block does it instead.
            pstmt.close();

            // With no matching rows the result is an empty array, not null, since the catch block
            // always rethrows.
            arrayTipParr = new TrTipoParrafo[lst.size()];
            arrayTipParr = (TrTipoParrafo[]) lst.toArray(arrayTipParr);

        } catch (Exception ex)
        {
            // Either resource may still be null if the failure came before it was created.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            // Checked and runtime failures alike, including null pointer errors from the
            // parameters, leave as TrException with the original as cause.
            throw new TrException(ex.getMessage(), ex);
        }
        return arrayTipParr;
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
     * @param idDDP
     *            Referencia al tipo de evoluci&oacute;n asociado a la documentaci&oacute;n de persona
     * @return Array de TrTipoParrafo
     * @exception TrException
     *                Excepci&oacute;n de Ralreria
     */
    public TrTipoParrafo[] obtenerTipoParrafo(TpoPK idTipoParr, TpoPK idDDP, ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException
    {
        //validar conexión inicial
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrTipoParrafo[] arrayTipParr = null;
        //log de inicio de método
        String methodName = "obtenerTipoParrafo(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";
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
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorWhere.generarWhere(where)", methodName);

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled())
                log.debug("Después de ejecutar " + "GeneradorOrderBy.generarOrderBy(orderBy);",
                        methodName);

            // DISTINCT collapses the duplicates produced when one paragraph type is linked to
            // several document types or evolution rows through the two link tables.
            StringBuffer query = new StringBuffer("SELECT DISTINCT");
            query.append(" TR_TIPOS_PARRAFOS.X_TIPA");
            query.append(",TR_TIPOS_PARRAFOS.C_ABREVIATURA");
            query.append(",TR_TIPOS_PARRAFOS.D_DESCRIPCION");
            query.append(",TR_TIPOS_PARRAFOS.STMA_X_STMA");
            query.append(",TR_TIPOS_PARRAFOS.T_CONTENIDO");
            query.append(",TR_TIPOS_PARRAFOS.V_ALINEACION");
            query.append(",TR_TIPOS_PARRAFOS.T_ETIQUETA");
            query.append(",TR_TIPOS_PARRAFOS.V_ESTILO");
            query.append(",TR_TIPOS_PARRAFOS.V_ESTILO_ETIQ");
            query.append(",TR_TIPOS_PARRAFOS.V_UBICACION");
            query.append(",TR_TIPOS_PARRAFOS.L_EDITABLE");
            // B_IMAGEN and the system code and description are not selected here, so the objects
            // returned by this overload carry no image and only the system key.
            query.append(",TR_TIPOS_PARRAFOS.T_NOMB_FICHERO");
            query.append(",TR_TIPOS_PARRAFOS.T_FORMATO");
            query.append(" FROM TR_TIPOS_PARRAFOS");
            query.append(",TR_PARRAFOS_TIPDOCS");
            query.append(",TR_DOCPER_X_TIPOS_EVOL");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // These two conditions chain paragraph type to document type to evolution-type link;
            // the generated where text may reference any of the three tables.
            query.append(" TR_TIPOS_PARRAFOS.X_TIPA = TR_PARRAFOS_TIPDOCS.TIPA_X_TIPA");
            query.append(" AND TR_PARRAFOS_TIPDOCS.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
            // Unlike the other overload, a null key leaves out the filter entirely instead of
            // binding a value, and the same holds for idDDP.
            if (idTipoParr != null)
                query.append(" AND TR_TIPOS_PARRAFOS.X_TIPA = ?");
            if (idDDP != null)
                query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
            query.append(strOrderBy);

            //seteamos los parámetros
            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Parameters are bound in the order their placeholders were appended: generated where
            // values first, then the type key if present, then the evolution key if present.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            if (idTipoParr != null)
                pstmt.setBigDecimal(indice++, idTipoParr.getPkVal());
            if (idDDP != null)
                pstmt.setBigDecimal(indice++, idDDP.getPkVal());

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
                tipParr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                tipParr.setFORMATO(rs.getString("T_FORMATO"));
                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                // Only STMA_X_STMA is available in this query, so the nested system holds just its
                // key.
                tipParr.setSTMA(stma);
                //agregamos el registro a la lista
                lst.add(tipParr);
            }
            //cerramos el resultado y la sentencia
            rs.close();
            pstmt.close();

            arrayTipParr = new TrTipoParrafo[lst.size()];
            arrayTipParr = (TrTipoParrafo[]) lst.toArray(arrayTipParr);

        } catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        return arrayTipParr;
    }

    /**
     * M&eacute;todo que inserta un tipo de parrafo de Tr con los datos de la
     * clase
     * 
     * @param tipoParrafo
     *            Clase que almacena los datos de la clase
     * @return Clave primaria del registro insertado
     * @exception TrException
     *                Excepci&oacute;n de Ralreria
     */
    public TpoPK insertarTipoParrafo(TrTipoParrafo tipoParrafo) throws TrException
    {
        //validar conexión inicial
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // The key starts at 0 and is only replaced by the sequence value inside the try block.
        TpoPK idTipParr = new TpoPK(BigDecimal.valueOf(0));

        //log de inicio de método
        String methodName = "insertarTipoParrafo(TrTipoParrafo)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoParrafo : ").append(tipoParrafo);
            log.info(sb.toString(), methodName);

        }

        // The new key is taken from the TR_S_TIPA sequence before the insert, so the row is
        // written with a key the method already knows and can return.
        try
        {
            //obtenemos el valor de la secuencia
            idTipParr.setPkVal(conexion.obtenerValorSecuencia("TR_S_TIPA"));
            if (log.isDebugEnabled())
            {
                log.debug("Después de ejecutar " + "conexion.obtenerValorSecuencia(\"TR_S_TIPA\")",
                        methodName);
                log.debug("Valor de la secuencia: " + idTipParr, methodName);
            }

            //generamos la Query
            StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_PARRAFOS ");
            query.append("(X_TIPA, C_ABREVIATURA, D_DESCRIPCION, ");
            query.append("T_CONTENIDO, V_ALINEACION, T_ETIQUETA, ");
            query.append("V_ESTILO, V_ESTILO_ETIQ, V_UBICACION, ");
            query.append("L_EDITABLE, B_IMAGEN, STMA_X_STMA, ");
            query.append("T_NOMB_FICHERO, T_FORMATO ) ");
            // Fourteen placeholders are filled in the exact column order listed above; adding a
            // column means adding a placeholder and a bind in the same position.
            query.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int index = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(index++, idTipParr.getPkVal());
            pstmt.setString(index++, tipoParrafo.getABREVIATURA());
            pstmt.setString(index++, tipoParrafo.getDESCRIPCION());
            pstmt.setString(index++, tipoParrafo.getPARRAFO());
            // ALINEACION, ESTILO, ESTILO_ETIQ, UBICACION and EDITABLE pass through
            // TrUtil.comprobarNulo with fixed second arguments; modificarTipoParrafo uses the same
            // arguments, so both writes must be changed together.
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getALINEACION(), "J"));
            pstmt.setString(index++, tipoParrafo.getETIQUETA());
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getESTILO(), "NORMAL"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getESTILOETIQ(), "NORMAL"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getUBICACION(), "C"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getEDITABLE(), "S"));
            pstmt.setBytes(index++, tipoParrafo.getIMAGEN());
            // The chained getters require the object to carry a TrSistema with its key set;
            // otherwise the null pointer error is caught and rethrown as TrException.
            pstmt.setBigDecimal(index++, tipoParrafo.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(index++, tipoParrafo.getNOMBREFICHERO());
            pstmt.setString(index++, tipoParrafo.getFORMATO());

            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();
            // When a row is written, the sequence key is also stored on the caller's object; for
            // example a sequence value of 42 makes both the return value and tipoParrafo refer to
            // 42.
            if (n > 0)
            {
                if (log.isDebugEnabled())
                    log.debug("return " + idTipParr, methodName);
                tipoParrafo.setREFTIPOPARR(idTipParr);
                return idTipParr;
            } else
                idTipParr.setPkVal(BigDecimal.valueOf(0));

        } catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        if (log.isDebugEnabled())
            log.debug("return " + idTipParr, methodName);
        // Reached only when the insert affected no rows, returning the key reset to 0.
        return idTipParr;
    }

    /**
     * M&eacute;todo que modifica tipos de parrafos de Tr con los datos de la
     * clase
     * 
     * @param tipoParrafo
     *            Clase que almacena los datos de la clase
     * @return Número de registros actualizados
     * @exception TrException
     *                Excepci&oacute;n de Ralreria
     */
    public int modificarTipoParrafo(TrTipoParrafo tipoParrafo) throws TrException
    {
        //validar conexión inicial
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        //log de inicio de método
        String methodName = "modificarTipoParrafo(TrTipoParrafo)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("tipoParrafo : ").append(tipoParrafo);
            log.info(sb.toString(), methodName);
        }

        try
        {
            //generamos la Query
            StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_PARRAFOS ");
            query.append("SET C_ABREVIATURA = ?, ");
            query.append("D_DESCRIPCION = ?, ");
            query.append("T_CONTENIDO = ?, ");
            query.append("V_ALINEACION = ?, ");
            query.append("T_ETIQUETA = ?, ");
            query.append("V_ESTILO = ?, ");
            query.append("V_ESTILO_ETIQ = ?, ");
            query.append("V_UBICACION = ?, ");
            query.append("L_EDITABLE = ?, ");
            query.append("B_IMAGEN = ?, ");
            query.append("STMA_X_STMA = ?, ");
            query.append("T_NOMB_FICHERO = ?, ");
            query.append("T_FORMATO = ? ");
            // The key is the last placeholder, so it must be bound after all thirteen SET values.
            query.append("WHERE X_TIPA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            // Binds follow the SET column order exactly; a mismatch would silently write values
            // into the wrong columns.
            pstmt.setString(index++, tipoParrafo.getABREVIATURA());
            pstmt.setString(index++, tipoParrafo.getDESCRIPCION());
            pstmt.setString(index++, tipoParrafo.getPARRAFO());
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getALINEACION(), "J"));
            pstmt.setString(index++, tipoParrafo.getETIQUETA());
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getESTILO(), "NORMAL"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getESTILOETIQ(), "NORMAL"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getUBICACION(), "C"));
            pstmt.setString(index++, TrUtil.comprobarNulo(tipoParrafo.getEDITABLE(), "S"));
            pstmt.setBytes(index++, tipoParrafo.getIMAGEN());
            pstmt.setBigDecimal(index++, tipoParrafo.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(index++, tipoParrafo.getNOMBREFICHERO());
            pstmt.setString(index++, tipoParrafo.getFORMATO());
            // The row is located by the key already on the object, so it must hold the key
            // assigned at insert or read time.
            pstmt.setBigDecimal(index++, tipoParrafo.getREFTIPOPARR().getPkVal());

            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // The count returned is 0 when no row has that key, which callers can use to detect a
            // missing record.
            return n;
        } catch (Exception ex)
        {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }

    /**
     * M&eacute;todo que elimina un tipo de parrafo de Tr a partir de su clave
     * primaria
     * 
     * @param idTipoParr
     *            Clave primaria del registro a eliminar
     * @return Número de registros borrados
     * @exception TrException
     *                Excepci&oacute;n de Ralreria
     */
    public int eliminarTipoParrafo(TpoPK idTipoParr) throws TrException
    {
        //validar conexión inicial
        if (conexion == null)
            throw new TrException("Se ha perdido la conexión");

        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        //log de inicio de método
        String methodName = "eliminarTipoParrafo(TpoPK)";
        if (log.isInfoEnabled())
        {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idTipoParr : ").append(idTipoParr);
            log.info(sb.toString(), methodName);
        }

        try
        {
            //generamos la Query
            StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_PARRAFOS ");
            // Only the single row with the given key is removed; rows in other tables that
            // reference it are not touched here.
            query.append("WHERE X_TIPA = ?");

            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

            int index = 1;
            // A null key fails on getPkVal inside the try block and reaches the caller as
            // TrException.
            pstmt.setBigDecimal(index++, idTipoParr.getPkVal());

            if (log.isDebugEnabled())
            {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();

            // Returns the number of rows deleted, 0 when the key does not exist.
            return n;
        } catch (Exception ex)
        {
            // The statement may still be null if the failure happened before it was created.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
