/*
 * Creates, deletes and reads the rows of TR_VARIABLES_DOCEXP that link variables to external
 * document templates, over the connection wrapper given to the constructor. Each method checks the
 * wrapper, takes the JDBC connection from it, builds SQL with bound parameters, logs the final
 * statement at debug level, runs it and closes the statement and result set. On any exception, the
 * method closes what is open, logs the error and rethrows it as TrException. The listing method
 * joins TR_VARIABLES to get each name and description, and merges a where and order by clause
 * built by the caller. No commit or rollback call appears here, so whoever owns the connection
 * decides when changes persist.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Permite operar sobre variables contenidas en plantillas de documentos externos <br>
 */
public final class TrVariableDocExpDAO implements Serializable{

    /** Identificador único de la clase */
    private static final long serialVersionUID = -95537769937760888L;
    
    // Conexión de BBDD
    private Conexion conexion = null;
    
    // Funcionalidad de log
    private final Log log = new Log(this.getClass().getName());
    
    /**
     * Constructor de la clase
     * @param conexion Conexión recibida a la BBDD
     */
    public TrVariableDocExpDAO(Conexion conexion) {
        // The wrapper is kept rather than a Connection, so each call asks it for the current
        // connection through getConexion.
        this.conexion = conexion;
    }

    /**
     * Inserta una variable en una plantilla de documento externo <br>
     * @param idDocExp Identificador de la plantilla de documento externo
     * @param idVar Identificador de una variable
     * @throws TrException
     */
    public void insertarVariableDocumentoExp(TpoPK idDocExp, TpoPK idVar)
            throws TrException {
        // A null wrapper fails here, before any statement is built or logged.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        // This call sits outside the try, so anything it throws is neither logged nor wrapped in
        // TrException by this method.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "insertarVariableDocumentoExp( TpoPK, TpoPK)";

        // The parameter text is only built when info logging is on, which avoids the string work
        // otherwise.
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("idVar : ").append(idVar);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("INSERT INTO TR_VARIABLES_DOCEXP ");
            query.append("(DOEX_X_DOEX,VARI_X_VARI) ");
            query.append("VALUES (?,?)");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // A null identifier makes getPkVal throw inside the try, so it surfaces as TrException
            // rather than as a raw exception.
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setBigDecimal(2, idVar.getPkVal());
            if (log.isDebugEnabled()) {
                // The same isDebugEnabled flag passed to createPreparedStatement guards this cast
                // to LoggableStatement.
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            pstmt.executeUpdate();
            // On the success path the statement is closed here; cerrarRecursos below covers every
            // failure after it was created.
            pstmt.close();
        } catch (Exception ex) {
            // No result set exists for an update, so null is passed for it.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
    
            // The original exception is kept as the cause, so its stack trace survives the
            // wrapping.
            throw new TrException(ex.getMessage(), ex);
        }
    }    
    
    /**
     * Elimina las variables asociadas a una plantilla de documento externo
     * @param idDocExp Identificador de la plantilla de documento externo
     * @return Número de registros eliminados
     * @throws TrException
     */
    public int eliminarVariablesDocumentoExp(TpoPK idDocExp)
    throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        String methodName = "eliminarVariableDocumentoExp(TpoPK)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            log.info(sb.toString(), methodName);
        }

        try {
            StringBuffer query = new StringBuffer("DELETE FROM TR_VARIABLES_DOCEXP ");
            query.append("WHERE DOEX_X_DOEX = ?");
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // n is the count of link rows removed for this template; zero means none existed and
            // is returned, not treated as an error.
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
     * Obtiene las variables de una plantilla de documento externo <br>
     * @param idDocExp Identificador de la plantilla de documento externo
     * @param where Cláusula where
     * @param orderBy Cláusula orderBy
     * @return Lista de variables
     * @throws TrException
     */
    public TrVariableDocExp[] obtenerVariableDocumentoExp(TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy)
            throws TrException {
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Rows collect here first because the final array size is only known after the result set
        // is exhausted.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrVariableDocExp[] arrayVar = null;

        // A null template id is replaced so that logging and getPkVal below do not fail; what
        // value that empty key binds depends on TpoPK.
        if (idDocExp == null) {
            idDocExp = new TpoPK();
        }

        String methodName = "obtenerVariableDocumentoExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // listaParametros collects the values for the generated clause, which
            // establecerParametrosWhere binds after the statement is prepared.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

            StringBuffer query = new StringBuffer("SELECT ");
            query.append("VARI_X_VARI, ");
            query.append("C_NOMBRE, D_DESCRIPCION ");
            query.append("FROM TR_VARIABLES_DOCEXP, ");
            query.append("TR_VARIABLES ");
            query.append(strWhere);
            // With no generated clause the join and template filter must open the WHERE
            // themselves; otherwise they follow the caller's conditions with AND. Example: a null
            // where gives "...TR_VARIABLES WHERE X_VARI = VARI_X_VARI AND DOEX_X_DOEX = ?".
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            query.append("X_VARI = VARI_X_VARI ");
            query.append("AND DOEX_X_DOEX = ? ");
            // The order by goes last, after every condition, so it cannot split the WHERE.
            query.append(strOrderBy);
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int indice = 1;
            // The caller's parameters are bound first because their placeholders come first in the
            // text; the returned index is the next free position. Example: two where values take
            // positions 1 and 2, so the template id goes to 3.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            while (rs.next()) {
                TrVariableDocExp var = new TrVariableDocExp();
                // Only the variable side of the link is copied; the template id is not stored in
                // the returned objects.
                var.setREFVARIABLE(new TpoPK(rs.getBigDecimal("VARI_X_VARI")));
                var.setNOMBRE(rs.getString("C_NOMBRE"));
                var.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                lst.add(var);
            }

            rs.close();
            pstmt.close();
            arrayVar = new TrVariableDocExp[lst.size()];
            // An empty result gives a zero-length array, never null, unless an exception is
            // thrown.
            arrayVar = (TrVariableDocExp[]) lst.toArray(arrayVar);
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }

        return arrayVar;
    }
    
    /**
     * Comprueba si una variable está asociada a una plantilla de documento externo <br>
     * @param idDocExp Identificador de la plantilla de documento externo
     * @param idVariable Identificador de la variable
     * @return TRUE si existe; FALSE, en otro caso 
     */
    public boolean existeVariableDocExp(TpoPK idDocExp, TpoPK idVariable)
        throws TrException{
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Stays false unless the query returns a row.
        boolean existe = false;
        
        String methodName = "existeVariableDocExp(TpoPK, TpoPK)";
        
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idDocExp : ").append(idDocExp);
            sb.append("idVariable : ").append(idVariable);
            log.info(sb.toString(), methodName);
        }        

        try {

            // Only the presence of a row matters, so a single column is enough.
            StringBuffer query = new StringBuffer("SELECT DOEX_X_DOEX ");
            query.append(" FROM TR_VARIABLES_DOCEXP ");
            query.append(" WHERE DOEX_X_DOEX = ? ");
            query.append(" AND VARI_X_VARI = ? ");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, idDocExp.getPkVal());
            pstmt.setBigDecimal(2, idVariable.getPkVal());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();

            // The first row decides the answer; any further rows for the same pair are not read.
            if (rs.next()) {
                existe = true;
            }

            rs.close();
            pstmt.close();
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }

            throw new TrException(ex.getMessage(), ex);
        }        
        return existe;
    }    
}
