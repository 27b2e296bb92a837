/*
 * Reads and writes rows of TR_RELACIONES_EXPEDIENTE, which link an owning expediente (EXPE_X_EXPE)
 * to another expediente. That other expediente is either internal (EXPE_X_EXPE_INT) or external,
 * described by EXPE_X_EXPE_EXT, number, title and an optional component. Every method checks the
 * Conexion given to the constructor, takes the JDBC connection from it at call time, builds the
 * SQL in a StringBuffer, binds values by position and closes its own statement. On any exception a
 * method closes what is open, logs it and rethrows it as TrException. The ext flag chooses between
 * the internal and external column sets on insert and update, and the read method returns each
 * relation as seen from the requested expediente, whichever side stored it.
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
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase DAO (Data Access Object o Acceso a Datos) para la tabla TR_RELACIONES_EXPEDIENTE.
 */
public final class TrRelacionExpedienteDAO implements Serializable {

	/**
	 * Número de serie de la clase.
	 */
	private static final long serialVersionUID = 6385006854410206051L;

	/**
	 * Referencia a la conexión con la BD que utilizará el DAO.
	 */
	private Conexion conexion = null;

	/**
     * Instancia para almacenar la cadena de log.
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Constructor parametrizado de la clase TrRelacionExpedienteDAO
     *
     * @param conexion Conexion a BD
     */
    public TrRelacionExpedienteDAO(Conexion conexion) {
        // Only the wrapper is kept; each method fetches the JDBC Connection from it when called,
        // so the DAO holds no Connection field of its own.
        this.conexion = conexion;
    }

    /**
     * Inserta un registro en la tabla TR_RELACIONES_EXPEDIENTE
     *
     * @param relacionExp Objeto del tipo TrRelacionExpediente
     *
     * @return Identificador de la relación insertada, o 0 si no se insertó ningún registro
     *
     * @throws TrException Acceso a la base datos.
     */

    public TpoPK insertarRelacionExpediente (TpoPK idExpediente, TrRelacionExpediente relacionExp, boolean ext) throws TrException {

        // Fails before any logging or sequence access when the DAO was built without a connection
        // wrapper.
        if (conexion == null) {
            throw new TrException ("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        StringBuffer query = null;
        // Starts at 0 so the same object can report that nothing was inserted; the sequence value
        // replaces it inside the try.
        TpoPK idRela = new TpoPK(BigDecimal.valueOf(0));

        String methodName = "insertarRelacionExpediente(TrRelacionExpediente)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("relacionExp : "). append (relacionExp);
            log.info(sb.toString(), methodName);
        }

        try {
        	// The key is drawn from the TR_S_REEX sequence before the INSERT, so it is known in
        	// advance and bound as the first parameter.
        	idRela.setPkVal(conexion.obtenerValorSecuencia("TR_S_REEX"));
        	if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_REEX\")", methodName);
                log.debug("Valor de la secuencia: " + idRela, methodName);
            }

            // The column list and the placeholder list are built by two separate ext checks that
            // must stay in step: internal gives five columns and five placeholders, external gives
            // eight of each.
            query = new StringBuffer("INSERT INTO TR_RELACIONES_EXPEDIENTE ");
            query.append("(X_REEX");
            query.append(", EXPE_X_EXPE "); //2
            query.append(", V_TIPO_RELACION "); //3
            query.append(", T_OBSERVACIONES "); //4
        	if (!ext) {
        	 query.append(", EXPE_X_EXPE_INT )");
        	} else {
        	 query.append(", EXPE_X_EXPE_EXT ");
        	 query.append(" ,T_NUM_EXP ");
        	 query.append(" , T_TITULO_EXP ");
             query.append(", COMP_X_COMP");
             query.append(" )");
        	}
        	query.append("VALUES ");
        	query.append("(?,?,?,?");
        	if (!ext) {
          	 query.append(",?)");
         	} else {
         	 query.append(",?,?,?,?)");
         	}

            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());

            // Binding follows the column list: four shared values, then the related expediente,
            // which goes to EXPE_X_EXPE_INT or EXPE_X_EXPE_EXT depending on ext, then for external
            // rows the number, title and component.
            int i = 1;
            pstmt.setBigDecimal (i++, idRela.getPkVal());
            // idExpediente is the owning expediente stored in EXPE_X_EXPE; if it is null, the call
            // on it throws a NullPointerException that the catch wraps as TrException.
            pstmt.setBigDecimal (i++, idExpediente.getPkVal());
            // "I" is the second argument given to comprobarNulo for the relation type; "I" is also
            // the one type that the read query leaves unchanged when the relation is seen from the
            // other side.
            pstmt.setString (i++, TrUtil.comprobarNulo(relacionExp.getTIPORELACION(),"I"));
            pstmt.setString (i++, relacionExp.getOBSERVACIONES());
            // getREFEXPEDIENTE must be non-null in both modes, because its getPkVal is called
            // directly.
            pstmt.setBigDecimal (i++, relacionExp.getREFEXPEDIENTE().getPkVal());
            if (ext) {
            	pstmt.setString (i++, relacionExp.getNUMEXP());
            	pstmt.setString (i++, relacionExp.getTITULOEXP());
            	// The component is optional: with no component, or a component without a
            	// reference, COMP_X_COMP is bound as SQL NULL.
            	if ((relacionExp.getCOMPONENTE() != null) && (relacionExp.getCOMPONENTE().getREFCOMPONENTE() != null)){
            		pstmt.setBigDecimal (i++, relacionExp.getCOMPONENTE().getREFCOMPONENTE().getPkVal());
            	} else {
            		pstmt.setBigDecimal (i++, null);
            	}

            }

            // The cast is made only under the same debug check whose result was passed to
            // createPreparedStatement.
            if (log.isDebugEnabled ()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            // executeUpdate gives the number of inserted rows; the statement is closed here so the
            // normal path does not rely on the catch block.
            int n = pstmt.executeUpdate ();
            pstmt.close ();
            if (n > 0) {
                if (log.isDebugEnabled ()) {
                    log.debug ("return " + idRela, methodName);
                }
                // On success the new key is also written back into the caller's relation, so it
                // can be read from either the return value or relacionExp.
                relacionExp.setREFRELACIONEXP(idRela);
                return idRela;
            }

            // Reached only when the INSERT reported zero rows; the key goes back to 0 so the drawn
            // sequence value is not returned, and relacionExp keeps its previous reference.
            idRela.setPkVal(BigDecimal.valueOf(0));

        } catch (Exception ex) {
            // Only a statement is open in this method, so no result set is passed; the original
            // exception stays as the cause of the TrException.
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }

        if (log.isDebugEnabled ()) {
            log.debug ("return " + idRela, methodName);
        }
        // Returns the key that was reset to 0 on the zero-row path.
        return idRela;
    }

    /**
     * Modifica un registro en la tabla TR_RELACIONES_EXPEDIENTE.
     *
     * @param relacionExp Objeto del tipo TrRelacionExpediente
     *
     * @return >0, si se actualiza correctamente
     *  		0 en caso contrario
     *
     * @throws TrException Acceso a la base datos.
     */

    public int modificarRelacionExpediente (TpoPK idExp, TrRelacionExpediente relacionExp, boolean ext) throws TrException {

        if (conexion == null) {
            throw new TrException ("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        StringBuffer query = null;


        String methodName = "modificarRelacionExpediente(TrRelacionExpediente)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("relacionExp : "). append (relacionExp);
            log.info(sb.toString(), methodName);
        }

        try {

             // The SET list changes with ext: internal updates type, observations and
             // EXPE_X_EXPE_INT; external updates type, observations, EXPE_X_EXPE_EXT, COMP_X_COMP,
             // T_NUM_EXP and T_TITULO_EXP. X_REEX and EXPE_X_EXPE are used only to find the row.
             query = new StringBuffer("UPDATE TR_RELACIONES_EXPEDIENTE ");
            query.append("SET  ");
            query.append("V_TIPO_RELACION  = ?, ");
            query.append("T_OBSERVACIONES  = ?, ");
            if (!ext) {
            	query.append("EXPE_X_EXPE_INT  = ? ");
            } else {
            	query.append("EXPE_X_EXPE_EXT  = ?, ");
            	query.append("COMP_X_COMP  = ?, ");
            	query.append("T_NUM_EXP  = ?, ");
            	query.append("T_TITULO_EXP  = ? ");
            }
            // Both the relation id and the owning expediente must match, so a relation id passed
            // with a different idExp updates nothing and 0 is returned.
            query.append("WHERE X_REEX  = ? ");
            query.append("AND EXPE_X_EXPE = ? ");

            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());
 
            int i = 1;
            pstmt.setString (i++, TrUtil.comprobarNulo(relacionExp.getTIPORELACION(),"I"));
            pstmt.setString (i++, relacionExp.getOBSERVACIONES());
            // In the external branch the component is bound before number and title, unlike in the
            // insert, because the SET list orders those columns that way.
            pstmt.setBigDecimal (i++, relacionExp.getREFEXPEDIENTE().getPkVal());
            if (ext) {
	            if ((relacionExp.getCOMPONENTE() != null) && (relacionExp.getCOMPONENTE().getREFCOMPONENTE() != null)){
        			pstmt.setBigDecimal (i++, relacionExp.getCOMPONENTE().getREFCOMPONENTE().getPkVal());
        		} else {
        			pstmt.setBigDecimal (i++, null);
        		}
        		pstmt.setString (i++, relacionExp.getNUMEXP());
            	pstmt.setString (i++, relacionExp.getTITULOEXP());
      
            }
            // getREFRELACIONEXP must be set, as insertarRelacionExpediente does on success; a null
            // reference fails at getPkVal and comes back as TrException.
            pstmt.setBigDecimal (i++, relacionExp.getREFRELACIONEXP().getPkVal());
            pstmt.setBigDecimal (i++, idExp.getPkVal());
            if (log.isDebugEnabled ()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
            // The counter is reused for the affected-row count: 1 when the row matched, 0 when
            // that expediente has no relation with that id.
            i = pstmt.executeUpdate ();
            pstmt.close ();
            return i;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }
    }

    /**
     * Elimina un registro en la tabla TR_RELACIONES_EXPEDIENTE.
     *
     * @param idExpediente Identificador del expediente
     * @param idRelacion Identificador del registro
     *
      * @return >0, si se elimina correctamente
     *  		0 en caso contrario
     * @throws TrException Acceso a la base datos
     */
    public int eliminarRelacionExpediente (TpoPK idExpediente, TpoPK idRelacion) throws TrException {

    	if (conexion == null) {
            throw new TrException ("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        StringBuffer query = null;
        

        // A null idRelacion is replaced by a no-argument TpoPK so that getPkVal can be called
        // below; whatever value that key carries is bound to both relation placeholders.
        if (idRelacion == null) idRelacion = new TpoPK();

        String methodName = "eliminarRelacionExpediente(TpoPK,TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idRelacion : "). append (idRelacion);
            sb.append("idExpediente : "). append (idExpediente);
            log.info(sb.toString(), methodName);
        }
        
        try {

            query = new StringBuffer("DELETE FROM TR_RELACIONES_EXPEDIENTE ");

            query.append(" WHERE EXPE_X_EXPE = ? ");  //1
            // The same relation value fills both placeholders. A non-null id deletes only that
            // relation of the expediente. A null value makes the OR branch true and deletes every
            // row the expediente owns, so the count can exceed 1.
            query.append(" AND (X_REEX = ? OR ? IS NULL) "); //2

            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());

            int indice = 1;
            // idExpediente gets no default here, so a null one fails at getPkVal and is wrapped as
            // TrException.
            pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
            
            if (log.isDebugEnabled ()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
           
            int i = pstmt.executeUpdate ();
            pstmt.close ();
            return i;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }
    }

    /**
     * Obtiene un array con los registros de la tabla TR_RELACIONES_EXPEDIENTE que cumplan los criterios establecidos.
     *
     * @param idExpediente Identificador del expediente (asociado 1)
     * @param where Condiciones que deberán cumplir los registros
	 * @param orderBy Criterios de ordenación que deberán cumplir los registros
	 *
	 * @return Array que contiene los registros obtenidos ordenados según el ClausulaOrderBy del
	 *          argumento orderBy, si dicho argumento es distinto de null y no tiene el atributo OrderByAtts
	 *          vacío, con un mínimo 0 registros y un máximo de todos los que coincidan con las condiciones
	 *          del ClausulaWhere del argumento where, si dicho argumento es distinto de null.
	 *
     * @throws TrException Acceso a la base datos
     */
    public TrRelacionExpediente[] obtenerRelacionExpediente (TpoPK idExpediente, ClausulaWhere where,
    														   ClausulaOrderBy orderBy)  throws TrException {

		if (conexion == null) {
			throw new TrException("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        ArrayList lst = new ArrayList();
        
        String strWhere = "";
        String strOrderBy = "";
        StringBuffer query = null;
    	TrRelacionExpediente[] arrayRela =  null;

    	// Here the expediente, not the relation, is defaulted when null, so the five bindings
    	// below can call getPkVal.
    	if (idExpediente == null) idExpediente = new TpoPK();

        /*Almacenamos el nombre del método en una cadena.*/
        String methodName = "obtenerRelacionExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idExpediente : ").append (idExpediente);
            log.info(sb.toString(), methodName);
        }

        try {
            ArrayList listaParametros = new ArrayList();
            // generarWhere returns the WHERE text and fills listaParametros with its values, which
            // establecerParametrosWhere binds later in the same list order.
            strWhere = GeneradorWhere.generarWhere (where, listaParametros);
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            }
            //Añadimos al query la/s clausulas order by.
            strOrderBy = GeneradorOrderBy.generarOrderBy (orderBy);
            if (log.isDebugEnabled ()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }
            
            query = new StringBuffer("SELECT ");
            query.append(" X_REEX,");
            query.append(" REF_EXPE,");
            query.append(" T_NUM_EXP,");
            query.append(" T_TITULO_EXP,");
            query.append(" TIPO_RELA,");
            query.append(" COMP_X_COMP,");
            query.append(" C_NOMBRE,");
            query.append(" T_OBSERVACIONES,");
            query.append(" USUA_C_USUARIO");
            query.append(" FROM (");
            query.append(" SELECT RE.X_REEX,");
		    // REF_EXPE is the other end of the relation seen from the requested expediente E. If E
		    // is the stored EXPE_X_EXPE_INT, the owner is the other end; if EXPE_X_EXPE_INT is
		    // null, the external EXPE_X_EXPE_EXT is used; otherwise EXPE_X_EXPE_INT is used.
		    // Example: a row with owner 10 and internal 20 gives 20 when queried for 10 and 10
		    // when queried for 20.
		    query.append(" CASE WHEN RE.EXPE_X_EXPE_INT = ? THEN RE.EXPE_X_EXPE");   // 1     
			query.append(" ELSE CASE WHEN RE.EXPE_X_EXPE_INT IS NULL THEN RE.EXPE_X_EXPE_EXT");
			query.append(" ELSE RE.EXPE_X_EXPE_INT END END as REF_EXPE,");			
			// Internal relations take number, title and owner user from the joined TR_EXPEDIENTES
			// row of the other expediente; external ones use the number and title stored in the
			// relation, with a NULL user.
			query.append(" CASE WHEN RE.EXPE_X_EXPE_INT IS NOT NULL THEN EXPE.T_NUM_EXP");
			query.append(" ELSE RE.T_NUM_EXP END  AS T_NUM_EXP,");
			query.append(" CASE WHEN RE.EXPE_X_EXPE_INT IS NOT NULL THEN EXPE.T_TITULO_EXP");
			query.append(" ELSE RE.T_TITULO_EXP END  AS T_TITULO_EXP,");
            query.append(" CASE WHEN RE.EXPE_X_EXPE_INT IS NOT NULL THEN EXPE.USUA_C_USUARIO");
            query.append(" ELSE NULL END  AS USUA_C_USUARIO,");
            // TIPO_RELA keeps the stored type when E owns the row. Seen from the other side, 'M'
            // and 'D' swap and 'I' stays, and any other value becomes NULL because the inner CASE
            // has no ELSE. Example: 'M' stored with owner 10 and internal 20 reads as 'M' for 10
            // and 'D' for 20.
            query.append(" CASE WHEN RE.EXPE_X_EXPE = ? THEN V_TIPO_RELACION");//2
            query.append(" ELSE CASE RE.V_TIPO_RELACION WHEN 'I' THEN 'I'");
            query.append(" WHEN 'M' THEN 'D' WHEN 'D' THEN 'M' END END as TIPO_RELA,");
			query.append(" RE.COMP_X_COMP,");
			query.append(" CO.C_NOMBRE,");
            query.append(" RE.T_OBSERVACIONES");
            // Both joins are LEFT OUTER, so a relation with no component or no matching expediente
            // still appears, with NULL in the joined columns.
            query.append(" FROM TR_RELACIONES_EXPEDIENTE RE LEFT OUTER JOIN");
            query.append(" TR_COMPONENTES CO ON CO.X_COMP = RE.COMP_X_COMP");
            // The join key repeats the REF_EXPE choice for internal rows. For external rows
            // EXPE_X_EXPE_INT is NULL, so the ON condition matches nothing, which is why the CASEs
            // above read the stored number and title instead.
            query.append(" LEFT OUTER JOIN  TR_EXPEDIENTES EXPE ON EXPE.X_EXPE = CASE WHEN RE.EXPE_X_EXPE_INT = ?"); //3
            query.append(" THEN RE.EXPE_X_EXPE ELSE RE.EXPE_X_EXPE_INT END");
            // A row qualifies when E is the owner or the internal related expediente; external
            // relations are found only through their owner.
            query.append(" WHERE (RE.EXPE_X_EXPE = ?"); //4
            query.append(" OR RE.EXPE_X_EXPE_INT = ?)) RELA_EXP"); //5
            // The caller's conditions and ordering come after the alias RELA_EXP, so they must use
            // the derived column names such as REF_EXPE, TIPO_RELA or T_NUM_EXP, not the raw table
            // columns.
            query.append(strWhere);
            query.append(strOrderBy);

            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());

            // All five placeholders of the inner query take the same expediente, and they come
            // before the where parameters. That is why establecerParametrosWhere starts at index
            // 6. Adding a placeholder to the inner query shifts every where parameter.
            int indice = 1;
            pstmt.setBigDecimal (indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal (indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal (indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal (indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal (indice++, idExpediente.getPkVal());
            indice = GeneradorWhere.establecerParametrosWhere (pstmt, indice, listaParametros);

            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }

            rs = pstmt.executeQuery();
 
            // A component object is built only when COMP_X_COMP is not null, so relations without
            // a component come back with a null component.
            while (rs.next()) {
            	TrComponente componente = null;
            	BigDecimal comp = rs.getBigDecimal("COMP_X_COMP");
            	if (comp != null) {
            		componente = new TrComponente();
            		componente.setNOMBRE(rs.getString("C_NOMBRE"));
            		componente.setREFCOMPONENTE(new TpoPK(comp));
            	}
                TrRelacionExpediente rela = new TrRelacionExpediente();
                rela.setREFRELACIONEXP(new TpoPK(rs.getBigDecimal("X_REEX")));
                rela.setTIPORELACION(rs.getString("TIPO_RELA"));
                rela.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
                rela.setCOMPONENTE(componente);
                // REF_EXPE is the computed other end of the relation as seen from idExpediente,
                // not a stored column.
                rela.setREFEXPEDIENTE(new TpoPK (rs.getBigDecimal ("REF_EXPE")));
                rela.setNUMEXP(rs.getString("T_NUM_EXP"));
                rela.setTITULOEXP(rs.getString("T_TITULO_EXP"));
                rela.setPROPIETARIOEXP(rs.getString("USUA_C_USUARIO"));

                lst.add(rela);
            }

            rs.close();
            pstmt.close ();

            // An empty result gives a zero-length array rather than null.
            arrayRela = new TrRelacionExpediente[lst.size()];
            arrayRela = (TrRelacionExpediente[]) lst.toArray(arrayRela);
            return arrayRela;

        } catch (Exception ex) {
            // Both the statement and the result set are passed, since the failure may happen while
            // rows are being read.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }        
	}

    /**
     * Comprueba si existe una relación con el identificador indicado.
     *
     * @param idExpediente Identificador del expediente
     * @param idRelacion Identificador del registro
     *
     * @return true, si existe un registro con el identificador indicado
     *		   false, en caso contrario
     * @throws TrException Acceso a la base datos
     */
    public boolean existeRelacionExpediente(TpoPK idExpediente, TpoPK idRelacion) throws TrException {

        if (conexion == null) {
            throw new TrException ("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        ResultSet rs = null;        
        StringBuffer query = null;
        boolean existe = false;

        // Same default as in eliminarRelacionExpediente, so both relation placeholders can be
        // bound.
        if (idRelacion == null) idRelacion = new TpoPK();

        String methodName = "existeRelacionExpediente(TpoPK,TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idExpediente : ").append (idExpediente);
            sb.append("idRelacion : "). append (idRelacion);
            log.info(sb.toString(), methodName);
        }
        
        try {
            
            query = new StringBuffer("SELECT EXPE_X_EXPE ");
            query.append(" FROM TR_RELACIONES_EXPEDIENTE ");            
            query.append(" WHERE EXPE_X_EXPE = ? ");  
            // Same filter as eliminarRelacionExpediente, so this tells whether that delete would
            // find at least one row; only the first row is checked.
            query.append(" AND (X_REEX = ? OR ? IS NULL) "); 
            
            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());
            
            int indice = 1;
            pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
            pstmt.setBigDecimal(indice++, idRelacion.getPkVal());
          
            if (log.isDebugEnabled()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
                        
            rs = pstmt.executeQuery ();
            if (rs.next ()) {
                existe = true;
            }
            rs.close ();            
            pstmt.close ();
                        
            return existe;
            
        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }
    }
    
    
    /**
     * Elimina todos los registros de la tabla TR_RELACIONES_EXPEDIENTE en los que participa el expediente.
     *
     * @param idExpediente Identificador del expediente
     *
      * @return >0, si se elimina correctamente
     *  		0 en caso contrario
     * @throws TrException Acceso a la base datos
     */
    public int eliminarRelacionesExpediente (TpoPK idExpediente) throws TrException {

    	if (conexion == null) {
            throw new TrException ("Se ha perdido la conexión");
        }

        Connection conn = conexion.getConexion ();
        PreparedStatement pstmt = null;
        StringBuffer query = null;
        
        String methodName = "eliminarRelacionesExpediente(TpoPK)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer("Parámetros :: ");
            sb.append("idExpediente : "). append (idExpediente);
            log.info(sb.toString(), methodName);
        }
        
        try {

            // Deletes in one statement every row where the expediente is the owner or the internal
            // related side; rows that name it only through EXPE_X_EXPE_EXT are not matched.
            // Example: 2 owned rows plus 1 where it is EXPE_X_EXPE_INT returns 3.
            query = new StringBuffer("DELETE FROM TR_RELACIONES_EXPEDIENTE ");

            query.append(" WHERE EXPE_X_EXPE = ? ");  //1
            query.append(" OR EXPE_X_EXPE_INT = ? "); //2

            pstmt = TrUtil.createPreparedStatement (conn, query, log.isDebugEnabled ());

            // Fixed indices are used because both placeholders take the same value; a null
            // idExpediente fails at getPkVal and is wrapped as TrException.
            pstmt.setBigDecimal(1, idExpediente.getPkVal());
            pstmt.setBigDecimal(2, idExpediente.getPkVal());
            
            if (log.isDebugEnabled ()) {
                log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
            }
           
            int i = pstmt.executeUpdate ();
            pstmt.close ();
            return i;

        } catch (Exception ex) {
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error (ex);
            }
            throw new TrException (ex.getMessage (), ex);
        }
    }
    
}
