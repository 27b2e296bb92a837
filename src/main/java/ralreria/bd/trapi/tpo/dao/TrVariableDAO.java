/*
 * Reads and writes rows of the TR_VARIABLES table over the JDBC connection held by the Conexion
 * given to the constructor. Insert takes its key from the TR_S_VARI sequence and binds the
 * entity's fields in column order, update and delete locate the row by X_VARI, and the two lookups
 * build a SELECT from optional caller-supplied where and order-by clauses plus key filters,
 * mapping each row back into a TrVariable whose TrSistema and TrTipoActo carry only their keys.
 * Every method first checks the connection, builds its statement through TrUtil and binds
 * parameters strictly in placeholder order. On any exception it closes its statement (and result
 * set) and rethrows the error wrapped in TrException. The connection itself is never closed here.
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
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
* Clase que implementa el DAO para el acceso a la entidad TR_VARIABLES
*/
public final class TrVariableDAO implements Serializable {

    //**************************************************************************
    // Constantes
    //**************************************************************************
    /** serialVersionUID */
    private static final long serialVersionUID = -8911823599438701666L;

    //**************************************************************************
    // Atributos de instancia
    //**************************************************************************

    /** Conexion */
    private Conexion conexion = null;

    /** Log */
    private final Log log = new Log(this.getClass().getName());


    //**************************************************************************
    // Metodos de construccion
    //**************************************************************************

    /**
     * Crea un objeto <code>TrVariableDAO</code> a partir de una conexión
     * @param conex Conexión a usar por el DAO para acceder a la base de datos
     */
    public TrVariableDAO(Conexion conex) {
    	// The Conexion is stored without validation; a null here is not rejected now, but makes
    	// each public method throw TrException before building any SQL.
    	this.conexion = conex;
    }

    //**************************************************************************
    // Metodos publicos
    //**************************************************************************
    /**
     * Insertar en la TR_VARIABLES
     * @param variable Objeto que contiene los datos a insertar
     * @return <code>TpoPK</code>Clave primaria del objeto insertado
     * @throws TrException ralreria exception
     */
    public TpoPK insertarVariable(TrVariable variable) throws TrException {
        // Each public method repeats this guard because the constructor accepts a null Conexion.
        if (this.conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at zero, and zero is also what the method returns when the INSERT affects no
        // rows, so callers test the returned value against zero rather than expecting an
        // exception.
        TpoPK idVar = new TpoPK(BigDecimal.valueOf(0));
        String nombreMetodo = "insertarVariable(TrVariable)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + nombreMetodo, nombreMetodo);

            StringBuffer parametros = new StringBuffer("Parámetros :: ");
            parametros.append("variable : ").append(variable);
            this.log.info(parametros.toString(), nombreMetodo);
        }

        try {
            // The key is drawn from the TR_S_VARI sequence before the INSERT runs, so the new
            // X_VARI is known up front: it is bound as the first parameter and later handed back
            // to the caller.
            idVar.setPkVal(this.conexion.obtenerValorSecuencia("TR_S_VARI"));

            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_VARI\")", nombreMetodo);
                this.log.debug("Valor de la secuencia: " + idVar, nombreMetodo);
            }

            // Generar la sentencia
            StringBuffer query = new StringBuffer("INSERT INTO TR_VARIABLES (X_VARI, ");
            query.append("C_NOMBRE, D_DESCRIPCION, T_NOMB_FUNCION, "); // 3
            query.append("STMA_X_STMA, TIAC_X_TIAC, T_PAQUETE, V_IMPLEMENTACION) "); // 4
            query.append("VALUES (?,?,?,?,?,?,?,?)");

            // Crear la sentencia invocable
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // Establecer parámetros
            int index = 1;
            // Binding follows the column list exactly: 1 X_VARI, 2 C_NOMBRE, 3 D_DESCRIPCION, 4
            // T_NOMB_FUNCION, 5 STMA_X_STMA, 6 TIAC_X_TIAC, 7 T_PAQUETE, 8 V_IMPLEMENTACION.
            // Reordering either side silently stores values in the wrong columns.
            pstmt.setBigDecimal(index++, idVar.getPkVal());
            pstmt.setString(index++, variable.getNOMBRE());
            pstmt.setString(index++, variable.getDESCRIPCION());
            pstmt.setString(index++, variable.getFUNCION());
            // The system reference is mandatory. A null getSTMA() or getREFSTMA() raises a
            // NullPointerException, which the catch below turns into a TrException.
            pstmt.setBigDecimal(index++, variable.getSTMA().getREFSTMA().getPkVal());

            // Controlar los datos nulos
            if (variable.getTIPOACTO() != null && variable.getTIPOACTO().getREFTIPOACTO() != null) {
                pstmt.setBigDecimal(index++, variable.getTIPOACTO().getREFTIPOACTO().getPkVal());
            } else {
                // The act type is optional. Binding null here still consumes index 6, so T_PAQUETE
                // and V_IMPLEMENTACION keep positions 7 and 8.
                pstmt.setBigDecimal(index++, null);
            }
            //T_PAQUETE y V_IMPLEMENTACION
            pstmt.setString(index++, variable.getPAQUETE());
            pstmt.setString(index++, TrUtil.comprobarNulo(variable.getIMPLEMENTACION(),"F"));

            if (this.log.isDebugEnabled()) {
                // This cast works only if TrUtil.createPreparedStatement returned a
                // LoggableStatement for the debug flag it was given; otherwise it throws
                // ClassCastException, which ends up as a TrException.
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), nombreMetodo);
            }
            // Ejecutar la sentencia
            int n = pstmt.executeUpdate();

            // The statement is closed here on the normal path; if something fails earlier, the
            // catch block closes it instead.
            pstmt.close();

            if (n > 0) {
            	if (this.log.isDebugEnabled()) {
                    this.log.debug("return " + idVar, nombreMetodo);
                }
                // The generated key is written back into the caller's object, so after a
                // successful insert the same TrVariable already carries the X_VARI that
                // modificarVariable needs.
                variable.setREFVARIABLE(idVar);
                return idVar;
            }

            // no se ha insertado nada
            idVar.setPkVal(BigDecimal.valueOf(0));
        } catch (Exception ex) {
            // Failures of any kind, including SQL errors and null pointers from missing
            // references, are funnelled into TrException after the statement is released. The null
            // result-set argument reflects that an INSERT opens none.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
        // Reached only when executeUpdate reported zero rows; by then the key has been reset to
        // zero.
        if (this.log.isDebugEnabled()) {
            this.log.debug("return " + idVar, nombreMetodo);
        }
        return idVar;
    }

    /**
     * Modificar en la TR_VARIABLES
     * @param variable Objeto que contiene los datos a modificar
     * @return int Número de registros actualizados
     * @throws TrException ralreria exception
     */
    public int modificarVariable(TrVariable variable) throws TrException {
        if (this.conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String nombreMetodo = "modificarVariable(TrVariable)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + nombreMetodo, nombreMetodo);

            StringBuffer parametros = new StringBuffer("Parámetros :: ");
            parametros.append("variable : ").append(variable);
            this.log.info(parametros.toString(), nombreMetodo);
        }

        try {
            // Generar la sentencia
            StringBuffer query = new StringBuffer("UPDATE TR_VARIABLES ");
            // Every column except the key is overwritten, so any field left null in the object
            // becomes NULL in the row. The key fills the eighth and last placeholder, in the WHERE
            // clause.
            query.append("SET C_NOMBRE = ?, ");
            query.append("D_DESCRIPCION = ?, ");
            query.append("T_NOMB_FUNCION = ?, ");
            query.append("STMA_X_STMA = ?, ");
            query.append("TIAC_X_TIAC = ? ,");
            query.append("T_PAQUETE =  ? ,");
            query.append("V_IMPLEMENTACION = ? ");
            query.append("WHERE X_VARI = ?");

            // Crear la sentencia invocable
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // Establecer parámetros
            int index = 1;
            pstmt.setString(index++, variable.getNOMBRE());
            pstmt.setString(index++, variable.getDESCRIPCION());
            pstmt.setString(index++, variable.getFUNCION());
            pstmt.setBigDecimal(index++, variable.getSTMA().getREFSTMA().getPkVal());

            // Controlar los datos nulos
            if (variable.getTIPOACTO() != null && variable.getTIPOACTO().getREFTIPOACTO() != null) {
                // Objects read back by obtenerVariable always carry a TrTipoActo with a non-null
                // reference, so for them this branch runs even when the stored TIAC_X_TIAC was
                // NULL, and it binds the value read from that column.
                pstmt.setBigDecimal(index++, variable.getTIPOACTO().getREFTIPOACTO().getPkVal());
            } else {
                pstmt.setBigDecimal(index++, null);
            }

           //T_PAQUETE y V_IMPLEMENTACION
            pstmt.setString(index++, variable.getPAQUETE());
            pstmt.setString(index++, TrUtil.comprobarNulo(variable.getIMPLEMENTACION(),"F"));
            // getREFVARIABLE() must already be set, for example by insertarVariable or by a
            // lookup, because its value is what selects the row to update.
            pstmt.setBigDecimal(index++, variable.getREFVARIABLE().getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), nombreMetodo);
            }
            // Ejecutar la sentencia
            int n = pstmt.executeUpdate();
            pstmt.close();
            // Zero means no row has that key; this is returned as a count and not raised as an
            // error.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * Eliminar en la TR_VARIABLES
     * @param idVar Clave primaria
     * @return int Número de registros eliminados
     * @throws TrException ralreria exception
     */
    public int eliminarVariable(TpoPK idVar) throws TrException {
        if (this.conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
        Connection conn = this.conexion.getConexion();
        PreparedStatement pstmt = null;
        String nombreMetodo = "eliminarVariable(TpoPK)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + nombreMetodo, nombreMetodo);

            StringBuffer parametros = new StringBuffer("Parámetros :: ");
            parametros.append("idVar : ").append(idVar);
            this.log.info(parametros.toString(), nombreMetodo);
        }

        // A null idVar fails inside the try when getPkVal() is called and surfaces as a
        // TrException.
        try {
            // Generar la sentencia
            StringBuffer query = new StringBuffer("DELETE FROM TR_VARIABLES ");
            query.append("WHERE X_VARI = ?");

            // Crear la sentencia invocable
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // Establecer parámetros
            pstmt.setBigDecimal(1, idVar.getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), nombreMetodo);
            }
            // Ejecutar la sentencia
            int n = pstmt.executeUpdate();
            pstmt.close();
            // Returns how many rows matched the key, so zero means nothing was deleted; a missing
            // key is not reported as an error.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * obtener en la TR_VARIABLES
     * @param idVar Clave primaria
     * @param where Clausula where
     * @param orderBy Clausula orderBy
     * @return TrVariable[] Array de objetos Objeto variable
     * @throws TrException ralreria exception
     */
    public TrVariable[] obtenerVariable(TpoPK idVar, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (this.conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
        Connection conn = this.conexion.getConexion();

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrVariable[] arrayVar = null;
        // A null key is replaced by new TpoPK() so that getPkVal() below has an object to call.
        // Whatever value that yields is bound to both key placeholders.
        if (idVar == null) {
            idVar = new TpoPK();
        }
        String nombreMetodo = "obtenerVariable(TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + nombreMetodo, nombreMetodo);

            StringBuffer parametros = new StringBuffer("Parámetros :: ");
            parametros.append("idVar : ").append(idVar);
            this.log.info(parametros.toString(), nombreMetodo);
        }

        try {

            // GeneradorWhere.generarWhere fills this list with the values for the placeholders it
            // writes into strWhere. They are bound first, before the key parameters, which matches
            // their order in the text.
            ArrayList listaParametros = new ArrayList();

            // Generar las clausulas where y order by
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", nombreMetodo);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", nombreMetodo);
            }

            // Generar la sentencia
            StringBuffer query = new StringBuffer("SELECT X_VARI, ");
            query.append("C_NOMBRE, ");
            query.append("D_DESCRIPCION, ");
            query.append("T_NOMB_FUNCION, ");
            query.append("T_PAQUETE, ");
            query.append("V_IMPLEMENTACION, ");
            query.append("STMA_X_STMA, ");
            query.append("TIAC_X_TIAC ");
            query.append("FROM TR_VARIABLES ");
            query.append(strWhere);
            // A non-empty strWhere is expected to open the WHERE clause already, so the key test
            // is joined with AND. When it is empty, this test starts the clause itself.
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // The same key value fills both placeholders. A non-null key matches only that X_VARI,
            // while a null key makes the OR true for every row, so calling with no key returns
            // everything the other clauses allow.
            query.append("(X_VARI = ? OR ? IS NULL) ");
            query.append(strOrderBy);

            // For example, with a where clause that has two values, establecerParametrosWhere
            // binds indices 1 and 2 and returns 3. The key is then bound at 3 and 4.
            int indice = 1;

            // Crear la sentencia invocable
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // Establecer valores de las clausulas where
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            // Establecer parámetros
            pstmt.setBigDecimal(indice++, idVar.getPkVal());
            // This second bind of the same key fills the "? IS NULL" placeholder; both
            // placeholders must receive identical values for the test to behave as described.
            pstmt.setBigDecimal(indice++, idVar.getPkVal());

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), nombreMetodo);
            }

            // Ejecutar la sentencia
            rs = pstmt.executeQuery();
            // Each row becomes a new TrVariable. Its system and act type are bare objects holding
            // only their keys, not full records, and a TrTipoActo is created even when TIAC_X_TIAC
            // is NULL.
            while (rs.next()) {

            	TrVariable var = new TrVariable();

            	var.setREFVARIABLE(new TpoPK(rs.getBigDecimal("X_VARI")));
            	var.setNOMBRE(rs.getString("C_NOMBRE"));
            	var.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
            	var.setFUNCION(rs.getString("T_NOMB_FUNCION"));
            	var.setPAQUETE(rs.getString("T_PAQUETE"));
            	var.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));

            	TrSistema stma = new TrSistema();
            	stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));

            	var.setSTMA(stma);

            	TrTipoActo tipAct = new TrTipoActo();

            	tipAct.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("TIAC_X_TIAC")));

            	var.setTIPOACTO(tipAct);

            	lst.add(var);
            }

            // Cerrar resultados
            rs.close();
            pstmt.close();

            arrayVar = new TrVariable[lst.size()];

            // Because the array is sized to the list, toArray fills it in place. An empty result
            // yields a zero-length array, never null.
            arrayVar = (TrVariable[])lst.toArray(arrayVar);

            return arrayVar;

        } catch (Exception ex) {
            // rs is still null if the failure happened before executeQuery; both objects go to the
            // shared closing helper either way.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }

    /**
     * obtener en la TR_VARIABLES
     * @param idVar Clave primaria
     * @param idDDP Clave del tipo de evolución (TIEV_X_TIEV)
     * @param where Clausula where
     * @param orderBy Clausula order by
     * @return TrVariable[] Array de objetos Objeto variable
     * @throws TrException ralreria exception
     */
    public TrVariable[] obtenerVariable(TpoPK idVar, TpoPK idDDP, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        if (this.conexion == null) {
    		throw new TrException("Se ha perdido la conexión");
    	}
        Connection conn = this.conexion.getConexion();

        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrVariable[] arrayVar = null;

        String nombreMetodo = "obtenerVariable(TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

        if (this.log.isInfoEnabled()) {
            this.log.info("Dentro del método " + nombreMetodo, nombreMetodo);

            StringBuffer parametros = new StringBuffer("Parámetros :: ");
            parametros.append(" idVar : ").append(idVar);
            parametros.append(",idDDP : ").append(idDDP);
            this.log.info(parametros.toString(), nombreMetodo);
        }

        try {

            ArrayList listaParametros = new ArrayList();

            // Generar las clausulas where y order by
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", nombreMetodo);
            }

            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (this.log.isDebugEnabled()) {
                this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", nombreMetodo);
            }

            // Generar la sentencia
            StringBuffer query = new StringBuffer("SELECT DISTINCT X_VARI, ");
            query.append("C_NOMBRE, ");
            query.append("D_DESCRIPCION, ");
            query.append("T_NOMB_FUNCION, ");
            query.append("T_PAQUETE, ");
            query.append("V_IMPLEMENTACION, ");
            query.append("STMA_X_STMA, ");
            query.append("TIAC_X_TIAC ");
            query.append("FROM TR_VARIABLES ");
            // The tables are joined with comma syntax, and the join conditions are added below. A
            // variable linked to several document types or evolution rows would appear once per
            // match, which is why this SELECT uses DISTINCT.
            query.append(",TR_VARIABLES_TIPDOC ");
            query.append(",TR_DOCPER_X_TIPOS_EVOL ");
            query.append(strWhere);
            query.append(strWhere.equals("") ? " WHERE " : " AND ");
            // These join conditions are always appended, so this lookup only returns variables
            // that have a TR_VARIABLES_TIPDOC row linked to TR_DOCPER_X_TIPOS_EVOL.
            query.append(" TR_VARIABLES_TIPDOC.VARI_X_VARI = TR_VARIABLES.X_VARI");
            query.append(" AND TR_VARIABLES_TIPDOC.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");

            // Unlike the three-argument lookup, a null key here simply leaves out its condition. A
            // placeholder is appended only for a non-null key and bound below under the same test,
            // which keeps the placeholder and bind counts equal.
            if (idVar != null) {
             query.append(" AND TR_VARIABLES.X_VARI = ?");
            }
            if (idDDP != null) {
             query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
            }

            query.append(strOrderBy);

            // For example, with a where clause holding two values, idVar null and idDDP set, the
            // where values take indices 1 and 2 and idDDP takes 3, matching the single TIEV_X_TIEV
            // placeholder.
            int indice = 1;

            // Crear la sentencia invocable
            pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

            // Establecer valores de las clausulas where
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

            // Establecer parámetros
            if (idVar != null) {
                pstmt.setBigDecimal(indice++, idVar.getPkVal());
            }
            if (idDDP != null) {
            	pstmt.setBigDecimal(indice++, idDDP.getPkVal());
            }

            if (this.log.isDebugEnabled()) {
                this.log.debug(((LoggableStatement) pstmt).getQueryString(), nombreMetodo);
            }

            // Ejecutar la sentencia
            rs = pstmt.executeQuery();
            // The row mapping mirrors the three-argument lookup: one object per distinct row, with
            // key-only TrSistema and TrTipoActo.
            while (rs.next()) {

                TrVariable var = new TrVariable();

                var.setREFVARIABLE(new TpoPK(rs.getBigDecimal("X_VARI")));
                var.setNOMBRE(rs.getString("C_NOMBRE"));
                var.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                var.setFUNCION(rs.getString("T_NOMB_FUNCION"));
                var.setPAQUETE(rs.getString("T_PAQUETE"));
                var.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));

                TrSistema stma = new TrSistema();
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));

                var.setSTMA(stma);

                TrTipoActo tipAct = new TrTipoActo();

                tipAct.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("TIAC_X_TIAC")));

                var.setTIPOACTO(tipAct);

                lst.add(var);
            }

            // Cerrar resultados
            rs.close();
            pstmt.close();

            arrayVar = new TrVariable[lst.size()];

            arrayVar = (TrVariable[])lst.toArray(arrayVar);

            return arrayVar;

        } catch (Exception ex) {
            // As in the other lookup, failures close both resources and are rethrown as
            // TrException, and a successful call with no rows returns an empty array.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (this.log.isErrorEnabled()) {
                this.log.error(ex);
            }
            throw new TrException(ex.getMessage(), ex);
        }
    }
}
