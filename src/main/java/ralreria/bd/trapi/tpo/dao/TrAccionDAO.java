/*
 * Inserts, updates, deletes and queries actions, which are the rows of TR_CONDICIONES_ACCIONES
 * whose V_TIPO is 'A', over a Conexion given to the constructor. Each method first checks that
 * connection and logs its arguments at info level. It then builds a PreparedStatement through
 * TrUtil.createPreparedStatement, binds values with a running index, executes and closes it. On
 * any exception it closes the statement (and result set) through RecursosBDUtil and rethrows it
 * wrapped in a TrException. Insert draws the key from sequence TR_S_COAC and writes it back into
 * the action; update and delete match on key plus type; the query joins GN_SISTEMAS to fill each
 * action's system.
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
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que implementa las operaciones sobre acciones.<BR>
 * 
 * Los objetos con los que trabaja no son los Bean sino los TPOs.
 *
 */

public final class TrAccionDAO implements Serializable {
    
    /**
     * Serial UID para la serializaci&oacute;n
     */
    private static final long serialVersionUID = -1587688825610259316L;
    
    /**
     * Only state the methods share besides the logger; every public method throws TrException
     * straight away when it is null, before touching the database.
     */
    private Conexion conexion = null;
    
    /**
     * Logger named after this class; its isInfoEnabled and isDebugEnabled checks decide how much
     * each method writes and whether statements are created in loggable form.
     */
    private final Log log = new Log(getClass().getName());
    
    /**
     * Constructor que recibe la conexi&oacute;n a utilizar.
     *
     */
    public TrAccionDAO(Conexion conexion) {
        // The reference is kept as given. No method here commits, rolls back or closes the
        // underlying Connection, so transaction handling and closing stay with the caller.
        this.conexion = conexion;
    }
    
    
    /**
     * Inserta una acci&oacute;n en la base de datos y devuelve el ID asignado.<BR>
     * Si no se ha podido insertar la acci&oacute;n, se devuelve un <CODE>TpoPK</CODE> con valor 0 en el
     * campo pkVal.
     * 
     * @param accion Objeto con la informaci&oacute;n de la acci&oacute;n a insertar.
     * 
     * @return <CODE>TpoPK</CODE> con el id asignado a la acci&oacute;n.
     * 
     * @throws TrException Se ha producido un error al insertar la acci&oacute;n.
     * 
     */
    public TpoPK insertarAccion (TrAccion accion) throws TrException {
        
        // Checking first turns a missing connection into a TrException rather than a
        // NullPointerException further down.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        // Starts at 0 so that a call whose INSERT affects no rows returns pkVal 0, as the method
        // contract states.
        TpoPK idAcc = new TpoPK(BigDecimal.valueOf(0));
        
        String methodName = "insertarAccion(TrAccion)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("accion : ").append(accion);
            log.info(sb.toString(), methodName);
        }
        
        try {
            // Obtener el valor de la secuencia para el id de las condiciones
            idAcc.setPkVal(conexion.obtenerValorSecuencia("TR_S_COAC"));
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_COAC\")", methodName);
                log.debug("Valor de la secuencia: " + idAcc, methodName);
            }
    
            // Iniciamos la generacion de la query
            StringBuffer query = new StringBuffer("INSERT INTO TR_CONDICIONES_ACCIONES ");
            query.append("(X_COAC, C_NOMBRE, D_DESCRIPCION,  ") 
            		.append("V_TIPO, L_PARAM_REF_EXP, L_PARAM_REF_TRAN, ")
    			.append("L_PARAM_REF_DOCPER,L_PARAM_REF_EXPXFAS, ") 
    			.append("L_PARAM_REF_TIPEVO,L_PARAM_FECHA,STMA_X_STMA, ")
    			.append("L_PARAM_USUARIO, L_PARAM_REF_FASE, L_PARAM_REF_TIPDOC, ")
    			.append("V_IMPLEMENTACION, T_PAQUETE, T_NOMB_FUNCION)")
    			.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        	       
            // The debug flag is passed so the statement can be logged; the casts to
            // LoggableStatement below are made only when debug is enabled, matching this flag.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Bind order must follow the column list above: 17 columns, 17 placeholders, 17 setter
            // calls, with X_COAC first and T_NOMB_FUNCION last.
            int i = 1;
            pstmt.setBigDecimal(i++, idAcc.getPkVal());
            pstmt.setString(i++, accion.getNOMBRE());
            pstmt.setString(i++, accion.getDESCRIPCION());
            // V_TIPO is fixed to 'A', the marker that the update, delete and query below all
            // require, so rows of other types in the same table are never touched.
            pstmt.setString(i++, "A");  // ACCION
            // Each yes/no parameter flag goes through TrUtil.comprobarNulo with "N" as the
            // fallback value.
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFEXP(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFTRAN(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFDOCPER(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFEXPXFAS(), "N"));
            // The PARAMREFDEFPROC property is stored in column L_PARAM_REF_TIPEVO; obtenerAccion
            // reads that same column back into setPARAMREFDEFPROC, so the mapping is symmetric.
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFDEFPROC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMFECHA(), "N"));
            // Requires the action to carry a system with a reference; if getSTMA() or getREFSTMA()
            // is null the resulting NullPointerException is caught below and rethrown as
            // TrException.
            pstmt.setBigDecimal(i++, accion.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMUSUARIO(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFFASE(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFTIPODOC(), "N"));
            // Implementation type uses "F" as its fallback, unlike the "N" used for the flags.
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getIMPLEMENTACION(), "F"));
            pstmt.setString(i++, accion.getPAQUETE());
            pstmt.setString(i++, accion.getNOMBFUNCION());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // n is the number of rows the INSERT affected; the statement is closed here on the
            // normal path, and the catch block covers the error path.
            int n = pstmt.executeUpdate();
            pstmt.close();
            if (n>0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + idAcc, methodName);
                }
                // The assigned key is also stored in the caller's object, so the same TrAccion can
                // be passed straight to modificarAccion afterwards.
                accion.setREFACCION(idAcc);
                return idAcc;
            } else {
                // A zero row count resets the key to 0. Example: sequence gives 57, executeUpdate
                // returns 0, so the method returns pkVal 0 and leaves accion unchanged.
                idAcc.setPkVal(BigDecimal.valueOf(0));
            }
        } catch (Exception ex) {
            // pstmt is still null if the failure came from the sequence call or statement
            // creation; no result set exists here, hence the null.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            // Every exception, checked or runtime, is wrapped with its message and cause
            // preserved.
            throw new TrException(ex.getMessage(), ex);
        }
        
        if (log.isDebugEnabled()) {
            log.debug("return " + idAcc, methodName);
        }
        return idAcc;

    }
    
    
    /**
     * Modifica una acci&oacute;n en la base de datos.
     * 
     * @param accion Objeto con la informaci&oacute;n de la acci&oacute;n a actualizar para ser modificada
     * en la base de datos.
     * 
     * @return N&uacute;mero de registros modificados.
     * 
     * @throws TrException Error al modificar la acci&oacute;n.
     * 
     */
    public int modificarAccion(TrAccion accion) throws TrException {
        
        // Same connection check as insertarAccion, so a null connection fails before any logging
        // or SQL.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        
        String methodName = "modificarAccion(TrAccion)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("accion : ").append(accion);
	        log.info(sb.toString(), methodName);
        }
        
        try {
            // Iniciamos la generacion de la query
            StringBuffer query = new StringBuffer("UPDATE TR_CONDICIONES_ACCIONES ");
            // Sixteen SET columns followed by two WHERE placeholders, 18 binds in total; V_TIPO is
            // both rewritten to 'A' and required to be 'A', so only an existing action row can
            // match.
            query.append("SET C_NOMBRE = ?, ")
            		.append("D_DESCRIPCION = ?, ")
            		.append("V_TIPO = ?, ")
            		.append("L_PARAM_REF_EXP = ?, ")
            		.append("L_PARAM_REF_TRAN = ?, ")
            		.append("L_PARAM_REF_DOCPER = ?, ")
            		.append("L_PARAM_REF_EXPXFAS = ?, ")
            		.append("L_PARAM_REF_TIPEVO = ?, ")
            		.append("L_PARAM_FECHA = ? ,")
	    		.append("STMA_X_STMA = ?, ")
	    		.append("L_PARAM_USUARIO = ?, ")
	    		.append("L_PARAM_REF_FASE = ?, ")
	    		.append("L_PARAM_REF_TIPDOC = ?, ")
	    		.append("V_IMPLEMENTACION = ?, ")
	    		.append("T_PAQUETE = ?, ")
	    		.append("T_NOMB_FUNCION = ? ")
	    		.append("WHERE X_COAC = ? AND V_TIPO = ?");
     	       
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setString(i++, accion.getNOMBRE());
            pstmt.setString(i++, accion.getDESCRIPCION());
            // Same fixed type marker as in the insert; the second 'A', bound for the WHERE clause,
            // comes last.
            pstmt.setString(i++, "A");  // ACCION
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFEXP(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFTRAN(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFDOCPER(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFEXPXFAS(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFDEFPROC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMFECHA(), "N"));
            // As in the insert, a missing system or system reference ends as a TrException.
            pstmt.setBigDecimal(i++, accion.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMUSUARIO(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFFASE(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getPARAMREFTIPODOC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(accion.getIMPLEMENTACION(), "F"));
            pstmt.setString(i++, accion.getPAQUETE());
            pstmt.setString(i++, accion.getNOMBFUNCION());
            // The action must already hold its key, e.g. as set by insertarAccion or read by
            // obtenerAccion; a null getREFACCION() is wrapped into a TrException.
            pstmt.setBigDecimal(i++, accion.getREFACCION().getPkVal());
            pstmt.setString(i++, "A");  // ACCION
            
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            int n = pstmt.executeUpdate();
            pstmt.close();
            
            // Returns 0, not an exception, when no action row has that key, so callers must check
            // the count themselves.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }
    
    
    /**
     * Borra una acci&oacute;n en la base de datos.
     * 
     * @param idAccion <CODE>TpoPK</CODE> con el identificador de la acci&oacute;n.
     * 
     * @return N&uacute;mero de registros borrados.
     * 
     * @throws TrException Error al borrar la acci&oacute;n.
     * 
     */
    public int eliminarAccion(TpoPK idAccion) throws TrException {
        
        // Same connection check as the other methods.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarAccion(TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAccion : ").append(idAccion);
	        log.info(sb.toString(), methodName);
        }
       
        try {
            StringBuffer query = new StringBuffer("DELETE FROM TR_CONDICIONES_ACCIONES ");
            // The type is written into the SQL as a literal, so a row of another type sharing the
            // same X_COAC is left in place.
            query.append("WHERE X_COAC = ? AND V_TIPO = 'A'");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, idAccion.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();              
            
            // Number of rows deleted; 0 when the key does not match an action.
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }

    
    /**
     * Obtiene las acciones con <TT>idAccion</TT> o las que verifican la informaci&oacute;n de <TT>where</TT>
     * para esas <TT>acciones.idAccion</TT>.
     * 
     * @param idAccion <CODE>TpoPK</CODE> con el identificador de la acci&oacute;n.
     * @param where <CODE>ClausulaWhere</CODE> para acotar el resultado de la b&uacute;squeda.
     * @param orderBy <CODE>ClausulaOrderBy</CODE> con la ordenaci&oacute;n del resultado.
     * 
     * @return Array de <CODE>TrAccion</CODE> con las acciones encontradas.
     * 
     * @throws TrException Error al obtener las acciones.
     * 
     */
    public TrAccion[] obtenerAccion(TpoPK idAccion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Collects the actions built from each row before they are copied into the returned array.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrAccion[] arrayAcc = null;

        // A null idAccion is replaced by a new TpoPK so that the two key binds below can still
        // call getPkVal.
        if (idAccion == null) {
            idAccion = new TpoPK();
        }

        String methodName = "obtenerAccion(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idAccion : ").append(idAccion);
	        log.info(sb.toString(), methodName);
        }
       
        try {
            ArrayList listaParametros = new ArrayList();
            // GeneradorWhere returns the clause text and fills listaParametros with the values for
            // its placeholders; those are bound first because the generated text comes before the
            // key placeholders in the SQL.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

        	// Implicit join on STMA_X_STMA = X_STMA: actions whose system has no row in
        	// GN_SISTEMAS are not returned. When strWhere is empty the key filter opens the WHERE
        	// clause; otherwise it is appended with AND. "(X_COAC = ? OR ? IS NULL)" drops the key
        	// filter whenever the bound value is null.
        	StringBuffer query = new StringBuffer("SELECT X_COAC, ")
        		.append("C_NOMBRE, ")
        		.append("D_DESCRIPCION, ")
        		.append("V_TIPO, ")
        		.append("STMA_X_STMA, ")
        		.append("L_PARAM_REF_EXP, ")
        		.append("L_PARAM_REF_TRAN, ")
        		.append("L_PARAM_REF_DOCPER, ")
        		.append("L_PARAM_REF_EXPXFAS, ")
        		.append("L_PARAM_REF_TIPEVO, ")
        		.append("L_PARAM_FECHA, ")
        		.append("L_PARAM_USUARIO, ")
        		.append("L_PARAM_REF_FASE, ")
        		.append("L_PARAM_REF_TIPDOC, ")
        		.append("V_IMPLEMENTACION, ")
        		.append("T_PAQUETE, ")
        		.append("T_NOMB_FUNCION, ")
        		.append("X_STMA, ")
        		.append("C_SISTEMA, ")
        		.append("D_SISTEMA ")
        		.append("FROM TR_CONDICIONES_ACCIONES, ")
        		.append("GN_SISTEMAS ").append(strWhere)
        		.append(strWhere.equals("")?" WHERE ":" AND ")
        		.append("(X_COAC = ? OR ? IS NULL) ")
        		.append("AND V_TIPO = 'A' AND ")
        		.append("STMA_X_STMA = X_STMA ").append(strOrderBy);
            

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // Returns the next free index. Example: with two generated parameters they take
            // positions 1 and 2, and the key is bound at 3 and 4.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // The same key is bound twice, once for each placeholder of the key filter.
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());
            pstmt.setBigDecimal(indice++, idAccion.getPkVal());
            
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();
            
            // Each row becomes a new TrAccion plus a new TrSistema; flag columns are stored as
            // read, without the "N"/"F" fallbacks applied on write.
            while (rs.next()) {
                TrAccion acc = new TrAccion();
                acc.setREFACCION(new TpoPK(rs.getBigDecimal("X_COAC")));
                acc.setNOMBRE(rs.getString("C_NOMBRE"));
                acc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                acc.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
                acc.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
                acc.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
                acc.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
                acc.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
                acc.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
                acc.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
                acc.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
                acc.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
                acc.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
                acc.setPAQUETE(rs.getString("T_PAQUETE"));
                acc.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
                
                TrSistema stma = new TrSistema();
                // The system key comes from STMA_X_STMA, which the join makes equal to X_STMA.
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                stma.setCODSTMA(rs.getString("C_SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
             
                acc.setSTMA(stma);
                lst.add(acc);
            }

            rs.close();
            pstmt.close();
                
            // An empty result yields a zero-length array, never null.
            arrayAcc = new TrAccion[lst.size()];
            arrayAcc = (TrAccion[]) lst.toArray(arrayAcc);
            return arrayAcc;
        } catch (Exception ex) {
            // Closes whichever of statement and result set was opened before the failure, then
            // wraps the exception like the other methods do.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }

}
