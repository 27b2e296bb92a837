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
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase que implementa las operaciones sobre condiciones (registros de TR_CONDICIONES_ACCIONES con V_TIPO 'C').<BR>
 * 
 * Los objetos con los que trabaja no son los Bean sino los TPOs.
 *
 */

public final class TrCondicionDAO implements Serializable {
    
    /**
     * Serial UID para la serializaci&oacute;n
     */
    private static final long serialVersionUID = 7355206217614580943L;
    
    /**
     * Supplied by the caller; this class does not itself close or commit it, and a null value is
     * only rejected when a method runs.
     */
    private Conexion conexion = null;
    
    private final Log log = new Log(getClass().getName());
    
    /**
     * Constructor que recibe la conexi&oacute;n a utilizar.
     *
     */
    public TrCondicionDAO(Conexion conexion) {
        this.conexion = conexion;
    }
    
    
    /**
     * Inserta una condici&oacute;n en la base de datos y devuelve el ID asignado.<BR>
     * Si no se ha podido insertar la condici&oacute;n, se devuelve un <CODE>TpoPK</CODE> con valor 0 en el
     * campo pkVal.
     * 
     * @param condicion Objeto con la informaci&oacute;n de la condici&oacute;n a insertar.
     * 
     * @return <CODE>TpoPK</CODE> con el id asignado a la condici&oacute;n.
     * 
     * @throws TrException Se ha producido un error al insertar la condici&oacute;n.
     * 
     */
    public TpoPK insertarCondicion (TrCondicion condicion) throws TrException {
        
        // Every public method starts with this check, so a DAO built with a null connection fails
        // with TrException rather than a NullPointerException.
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        TpoPK idCond = new TpoPK(BigDecimal.valueOf(0));
        
        String methodName = "insertarCondicion(TrCondicion)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("condicion : ").append(condicion);
            log.info(sb.toString(), methodName);
        }
        
        // The key is taken from TR_S_COAC before the INSERT. The sequence value is used up even if
        // the insert later affects no rows or fails.
        try {
            // Obtener el valor de la secuencia para el id de las condiciones
            idCond.setPkVal(conexion.obtenerValorSecuencia("TR_S_COAC"));
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar conexion.obtenerValorSecuencia(\"TR_S_COAC\")", methodName);
                log.debug("Valor de la secuencia: " + idCond, methodName);
            }
    
            // Iniciamos la generacion de la query
            StringBuffer query = new StringBuffer("INSERT INTO TR_CONDICIONES_ACCIONES ");
            // Nineteen columns and nineteen placeholders. The setters below must follow this
            // exact order. For example, STMA_X_STMA is the eleventh column and is bound eleventh.
            query.append("(X_COAC, C_NOMBRE, D_DESCRIPCION,  ") 
            		.append("V_TIPO, L_PARAM_REF_EXP, L_PARAM_REF_TRAN, ")
    			.append("L_PARAM_REF_DOCPER,L_PARAM_REF_EXPXFAS, ") 
    			.append("L_PARAM_REF_TIPEVO,L_PARAM_FECHA,STMA_X_STMA, ")
    			.append("L_PARAM_USUARIO, L_PARAM_REF_FASE, L_PARAM_REF_TIPDOC, ")
    			.append("V_IMPLEMENTACION, T_PAQUETE, T_NOMB_FUNCION, V_COMPLEJA, T_EXPRESION)")
    			.append("VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
        	       
            // The later cast to LoggableStatement relies on this call getting the same debug flag
            // that guards the cast. Keep the two in step.
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setBigDecimal(i++, idCond.getPkVal());
            pstmt.setString(i++, condicion.getNOMBRE());
            pstmt.setString(i++, condicion.getDESCRIPCION());
            // V_TIPO "C" marks the row as a condition. Update, delete and select all filter on this
            // value, so a row written with another type is invisible to them.
            pstmt.setString(i++, "C");  // CONDICION
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFEXP(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFTRAN(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFDOCPER(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFEXPXFAS(), "N"));
            // The property PARAMREFDEFPROC is stored in column L_PARAM_REF_TIPEVO. The same
            // pairing is used in the update and the select.
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFDEFPROC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMFECHA(), "N"));
            // The condition must carry a system with a key. A null system or key throws
            // NullPointerException, which the catch below rethrows as TrException.
            pstmt.setBigDecimal(i++, condicion.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMUSUARIO(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFFASE(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFTIPODOC(), "N"));
            // Flag parameters get "N" as their fallback value, but the implementation type gets
            // "F".
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getIMPLEMENTACION(), "F"));
            pstmt.setString(i++, condicion.getPAQUETE());
            pstmt.setString(i++, condicion.getNOMBFUNCION());
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getCOMPLEJA(), "N"));
            pstmt.setString(i++, condicion.getEXPRESION());
            
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            int n = pstmt.executeUpdate();
            pstmt.close();
            // The condition's key is set only when a row was written. Otherwise the caller gets a key
            // of 0, which is how this method reports "not inserted" without an exception.
            if (n>0) {
                if (log.isDebugEnabled()) {
                    log.debug("return " + idCond, methodName);
                }
                condicion.setREFCONDICION(idCond);
                return idCond;
            } else {
                idCond.setPkVal(BigDecimal.valueOf(0));
            }
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            // Any failure, including SQL and null-pointer errors, is rethrown as TrException with
            // the original as its cause.
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }
        
        if (log.isDebugEnabled()) {
            log.debug("return " + idCond, methodName);
        }
        return idCond;

    }
    
    
    /**
     * Modifica una condici&oacute;n en la base de datos.
     * 
     * @param condicion Objeto con la informaci&oacute;n de la condici&oacute;n a actualizar para ser modificada
     * en la base de datos.
     * 
     * @return N&uacute;mero de registros modificados.
     * 
     * @throws TrException Error al modificar la condici&oacute;n.
     * 
     */
    public int modificarCondicion(TrCondicion condicion) throws TrException {
        
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        
        String methodName = "modificarCondicion(TrCondicion)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("condicion : ").append(condicion);
	        log.info(sb.toString(), methodName);
        }
        
        try {
            // Iniciamos la generacion de la query
            StringBuffer query = new StringBuffer("UPDATE TR_CONDICIONES_ACCIONES ");
            // Eighteen SET placeholders plus two in the WHERE clause give twenty binds, in the
            // order below.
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
	    		.append("T_NOMB_FUNCION = ?, ")
	    		.append("V_COMPLEJA = ?, ")
	    		.append("T_EXPRESION = ? ")
	    		.append("WHERE X_COAC = ? AND V_TIPO = ?");
     	       
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            int i = 1;
            pstmt.setString(i++, condicion.getNOMBRE());
            pstmt.setString(i++, condicion.getDESCRIPCION());
            // The type is rewritten as "C", so an update cannot turn a condition into another kind
            // of row.
            pstmt.setString(i++, "C");  // CONDICION
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFEXP(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFTRAN(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFDOCPER(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFEXPXFAS(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFDEFPROC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMFECHA(), "N"));
            pstmt.setBigDecimal(i++, condicion.getSTMA().getREFSTMA().getPkVal());
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMUSUARIO(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFFASE(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getPARAMREFTIPODOC(), "N"));
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getIMPLEMENTACION(), "F"));
            pstmt.setString(i++, condicion.getPAQUETE());
            pstmt.setString(i++, condicion.getNOMBFUNCION());
            pstmt.setString(i++, TrUtil.comprobarNulo(condicion.getCOMPLEJA(), "N"));
            pstmt.setString(i++, condicion.getEXPRESION());
            // The WHERE clause also requires V_TIPO 'C'. If the key belongs to a row of another
            // type, nothing changes and 0 is returned.
            pstmt.setBigDecimal(i++, condicion.getREFCONDICION().getPkVal());
            pstmt.setString(i++, "C");  // CONDICION
            
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            // The number of rows updated. It is 0 when no condition has this key, so callers must
            // check it.
            int n = pstmt.executeUpdate();
            pstmt.close();
            
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }
    
    
    /**
     * Borra una condici&oacute;n en la base de datos.
     * 
     * @param idCondicion <CODE>TpoPK</CODE> con el identificador de la condici&oacute;n.
     * 
     * @return N&uacute;mero de registros borrados.
     * 
     * @throws TrException Error al borrar la condici&oacute;n.
     * 
     */
    public int eliminarCondicion(TpoPK idCondicion) throws TrException {
        
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;

        String methodName = "eliminarCondicion(TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idCondicion : ").append(idCondicion);
	        log.info(sb.toString(), methodName);
        }
       
        try {
            // Restricted to V_TIPO 'C', so a key of a non-condition row deletes nothing and returns
            // 0.
            StringBuffer query = new StringBuffer("DELETE FROM TR_CONDICIONES_ACCIONES ");
            query.append("WHERE X_COAC = ? AND V_TIPO = 'C'");
            
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            pstmt.setBigDecimal(1, idCondicion.getPkVal());

            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            int n = pstmt.executeUpdate();
            pstmt.close();              
            
            return n;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }

    
    /**
     * Obtiene las condiciones con <TT>idCondicion</TT> o las que verifican la informaci&oacute;n de <TT>where</TT>
     * para esas <TT>condiciones.idCondicion</TT>.
     * 
     * @param idCondicion <CODE>TpoPK</CODE> con el identificador de la condici&oacute;n.
     * @param where <CODE>ClausulaWhere</CODE> para acotar el resultado de la b&uacute;squeda.
     * @param orderBy <CODE>ClausulaOrderBy</CODE> con la ordenaci&oacute;n del resultado.
     * 
     * @return Array de <CODE>TrCondicion</CODE> con las condiciones encontradas.
     * 
     * @throws TrException Error al obtener las condiciones.
     * 
     */
    public TrCondicion[] obtenerCondicion(TpoPK idCondicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

        if (conexion == null) {
            throw new TrException("Se ha perdido la conexi\u00f3n");
        }
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrCondicion[] arrayCond = null;

        // A null argument is replaced so that getPkVal() below can be called without a null check.
        if (idCondicion == null) {
            idCondicion = new TpoPK();
        }

        String methodName = "obtenerCondicion(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del m\u00e9todo " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
            sb.append("idCondicion : ").append(idCondicion);
	        log.info(sb.toString(), methodName);
        }
       
        try {
            ArrayList listaParametros = new ArrayList();
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
            if (log.isDebugEnabled()) {
                log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }

        	// The generated WHERE text, if any, comes first and the fixed conditions are joined to
        	// it with AND. When there is none, the fixed conditions open the WHERE clause.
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
        		.append("V_COMPLEJA, ")
        		.append("T_EXPRESION, ")
        		.append("X_STMA, ")
        		.append("C_SISTEMA, ")
        		.append("D_SISTEMA ")
        		.append("FROM TR_CONDICIONES_ACCIONES, ")
        		.append("GN_SISTEMAS ").append(strWhere)
        		.append(strWhere.equals("")?" WHERE ":" AND ")
        		.append("(X_COAC = ? OR ? IS NULL) ")
        		.append("AND V_TIPO = 'C' AND ")
        		.append("STMA_X_STMA = X_STMA ").append(strOrderBy);
            

            int indice = 1;
            pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
            // The caller's WHERE parameters are bound first because their placeholders come first
            // in the text. The returned index is where the key placeholders start.
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // The same key is bound twice, once for each placeholder of the optional key test.
            pstmt.setBigDecimal(indice++, idCondicion.getPkVal());
            pstmt.setBigDecimal(indice++, idCondicion.getPkVal());
            
            if (log.isDebugEnabled()) {
            	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            
            rs = pstmt.executeQuery();
            
            while (rs.next()) {
                TrCondicion cond = new TrCondicion();
                cond.setREFCONDICION(new TpoPK(rs.getBigDecimal("X_COAC")));
                cond.setNOMBRE(rs.getString("C_NOMBRE"));
                cond.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
                cond.setPARAMREFEXP(rs.getString("L_PARAM_REF_EXP"));
                cond.setPARAMREFTRAN(rs.getString("L_PARAM_REF_TRAN"));
                cond.setPARAMREFDOCPER(rs.getString("L_PARAM_REF_DOCPER"));
                cond.setPARAMREFEXPXFAS(rs.getString("L_PARAM_REF_EXPXFAS"));
                cond.setPARAMREFDEFPROC(rs.getString("L_PARAM_REF_TIPEVO"));
                cond.setPARAMFECHA(rs.getString("L_PARAM_FECHA"));
                cond.setPARAMUSUARIO(rs.getString("L_PARAM_USUARIO"));
                cond.setPARAMREFFASE(rs.getString("L_PARAM_REF_FASE"));
                cond.setPARAMREFTIPODOC(rs.getString("L_PARAM_REF_TIPDOC"));
                cond.setIMPLEMENTACION(rs.getString("V_IMPLEMENTACION"));
                cond.setPAQUETE(rs.getString("T_PAQUETE"));
                cond.setNOMBFUNCION(rs.getString("T_NOMB_FUNCION"));
                cond.setCOMPLEJA(rs.getString("V_COMPLEJA"));
                cond.setEXPRESION(rs.getString("T_EXPRESION"));
                
                TrSistema stma = new TrSistema();
                // The system key is read from STMA_X_STMA. After the join it is equal to X_STMA.
                stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
                stma.setCODSTMA(rs.getString("C_SISTEMA"));
                stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
             
                cond.setSTMA(stma);
                lst.add(cond);
            }

            rs.close();
            pstmt.close();
                
            // If no rows match, the result is an empty array, never null.
            arrayCond = new TrCondicion[lst.size()];
            arrayCond = (TrCondicion[]) lst.toArray(arrayCond);
            return arrayCond;
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);
            throw new TrException(ex.getMessage(), ex);
        }

    }

}
