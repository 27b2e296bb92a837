/*
 * Reads and writes rows of TR_PARRAFOS_TIPDOCS on Oracle, mapping each row to a
 * TrParrafoTipoDocumento. Inserts and updates first store an EMPTY_CLOB() in B_PARRAFO, then
 * select that column back by key and stream the paragraph text into the returned locator through
 * TrUtil.stringToClob. Both statements run on the same Connection taken from the inherited
 * conexion wrapper, and no method here commits or rolls back. Each method rejects a null conexion,
 * closes its statements on failure and rethrows any exception as a TrException. Reads combine a
 * generated WHERE and ORDER BY with an optional primary-key filter.
 */
package ralreria.bd.trapi.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Clob;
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
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * <b>Descripción:</b>
 * Implementación para Oracle del DAO de la entidad TR_PARRAFOS_TIPDOCS
 * <br><br>
 * <b>Tablas accedidas:</b><br>
 * 		TR_PARRAFOS_TIPDOCS
 * <br><br>
 */

public final class TrParrafoTipoDocumentoDAOOra extends TrParrafoTipoDocumentoDAO implements Serializable {


    /**
     * Identificador de versión
     */
    private static final long serialVersionUID = -1239043785820495591L;
    
    /**
     * Objeto de log
     */
    private final Log log = new Log (getClass().getName());
    
    
    /**
     * Constructor para fijar la conexión
     * @param conexion --> conexión a usar
     */    
    public TrParrafoTipoDocumentoDAOOra(Conexion conexion) {
        // The superclass keeps the wrapper in the conexion field that every method below checks
        // before touching the database.
        super(conexion);
    }

   
    /** Persiste un registro de la entidad TR_PARRAFOS_TIPDOCS.
     *
     * @param parrafoTipoDoc --> Vo con los datos a insertar
     * @return idParr --> Clave primaria del elemento insertado
     * @exception ralreria.exception.TrException - Con el mensaje y la excepción producida en caso de error;
     * @throws TrException
     */
    public TpoPK insertarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc) throws TrException {
                
        /** Si la conexión está vacía lanzar excepción*/
        if (conexion == null) {
            // The check runs before any statement is built, so a lost connection fails fast with
            // this message.
            throw new TrException("Se ha perdido la conexión"); 
        }        
        
        // This one Connection serves both the INSERT and the later CLOB reselect, which must see
        // the row just inserted.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        PreparedStatement pstmtClob = null;
        ResultSet rsClob = null;
        // The key starts at 0 so that an insert affecting no rows returns a key of 0 rather than
        // null.
        TpoPK idParr = new TpoPK(BigDecimal.valueOf(0));
        String methodName = "insertarParrafoTipoDocumento(TrParrafoTipoDocumento)";
        
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("parrafoTipoDoc : ").append(parrafoTipoDoc);
            log.info(sb.toString(), methodName);
        }

        // The key comes from sequence TR_S_PATI before the INSERT because the same value is needed
        // both as X_PATI and to find the row again for the CLOB write.
        try {
            /** Obtener el valor de la secuencia para el ID*/
            idParr.setPkVal(conexion.obtenerValorSecuencia("TR_S_PATI"));
               
            /** Después de ejecutar conexion.obtenerValorSecuencia("TR_S_PATI") */
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_PATI\")", methodName);
                log.debug("Valor de la secuencia: "+idParr, methodName);
            }            
           
    	    /**Consulta para insertar un parrafo*/
            StringBuffer query = new StringBuffer("INSERT INTO TR_PARRAFOS_TIPDOCS (X_PATI, ");
            // There are 14 columns but only 13 placeholders, because B_PARRAFO takes EMPTY_CLOB()
            // directly in SQL; the setter order below must follow this column order exactly.
            query.append("B_PARRAFO, N_ORDEN, T_ETIQUETA, V_ALINEACION, ");
            query.append("L_EDITABLE, V_ESTILO, V_ESTILO_ETIQ, ");
            query.append("TIDO_X_TIDO, TIPA_X_TIPA, L_FUSIONAR_VAR, B_IMAGEN, ");
            query.append("T_FORMATO, T_NOMB_FICHERO) ");
            // EMPTY_CLOB() creates a locator that the SELECT further down fetches and fills with
            // the paragraph text.
            query.append("VALUES (?,EMPTY_CLOB(),?,?,?,?,?,?,?,?,?,?,?,?)");

            if (log.isDebugEnabled()) {
                log.debug(query.toString(), methodName);
            }
        
            /** Preparar la sentencia */
            pstmt = conn.prepareStatement(query.toString());
            // Placeholders are bound in order by incrementing index, so adding a column means
            // adding its setter at the matching position.
            int index = 1;

            /**Establecer los parrametros*/
            pstmt.setBigDecimal (index++, idParr.getPkVal());
            // A null ORDEN is bound as SQL NULL through setBigDecimal(null); otherwise the
            // Integer's value is bound.
            if (parrafoTipoDoc.getORDEN() !=null ) {
                pstmt.setInt (index++, parrafoTipoDoc.getORDEN().intValue());
            } else {
                pstmt.setBigDecimal (index++, null);
            }
            pstmt.setString (index++, parrafoTipoDoc.getETIQUETA()); 
            // TrUtil.comprobarNulo is given a fallback per column: "J" for alignment, "S" for
            // editable, "NORMAL" for both styles and, further down, "N" for L_FUSIONAR_VAR.
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getALINEACION(),"J")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getEDITABLE(),"S")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getESTILO(),"NORMAL")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getESTILOETIQ(),"NORMAL")); 
            // TIPODOC, TIPOPARR and their key objects must not be null; a NullPointerException
            // here is caught below and rethrown as TrException.
            pstmt.setBigDecimal (index++, parrafoTipoDoc.getTIPODOC().getREFTIPODOC().getPkVal()); 
            pstmt.setBigDecimal (index++, parrafoTipoDoc.getTIPOPARR().getREFTIPOPARR().getPkVal());
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getFUSIONAR(),"N"));
            // The image bytes are bound directly as binary.
            pstmt.setBytes (index++, parrafoTipoDoc.getIMAGEN());
            pstmt.setString (index++, parrafoTipoDoc.getFORMATO());
            pstmt.setString (index++, parrafoTipoDoc.getNOMBREFICHERO());
            /** Escribir los valores de los parámetros si procede */
            if (log.isDebugEnabled()) {
                // The logged numbering follows the column list, including PARRAFO, so the labels
                // do not match placeholder positions.
                StringBuffer paramQuery = new StringBuffer("Parámetros consulta :: ");
                paramQuery.append("1 : ").append(idParr.getPkVal());
                paramQuery.append(" 2 : ").append(parrafoTipoDoc.getPARRAFO());
                paramQuery.append(" 3 : ").append(parrafoTipoDoc.getORDEN());
                paramQuery.append(" 4 : ").append(parrafoTipoDoc.getETIQUETA());
                paramQuery.append(" 5 : ").append(parrafoTipoDoc.getALINEACION());
                paramQuery.append(" 6 : ").append(parrafoTipoDoc.getEDITABLE());
                paramQuery.append(" 7 : ").append(parrafoTipoDoc.getESTILO());
                paramQuery.append(" 8 : ").append(parrafoTipoDoc.getESTILOETIQ());
                paramQuery.append(" 9 : ").append(parrafoTipoDoc.getTIPODOC().getREFTIPODOC().getPkVal());
                paramQuery.append(" 10 : ").append(parrafoTipoDoc.getTIPOPARR().getREFTIPOPARR().getPkVal());
                paramQuery.append(" 11 : ").append(parrafoTipoDoc.getFUSIONAR());
                paramQuery.append(" 12 : ").append(parrafoTipoDoc.getIMAGEN());
                paramQuery.append(" 13 : ").append(parrafoTipoDoc.getFORMATO());
                paramQuery.append(" 14 : ").append(parrafoTipoDoc.getNOMBREFICHERO());
                
                
                log.debug(paramQuery.toString(), methodName);
            }

            // n is the number of rows inserted and decides below whether the new key is returned.
            int n =  pstmt.executeUpdate();
            
            // The INSERT statement is closed here; the catch block may still receive this
            // reference.
            pstmt.close();
            
            // Reselects the row by its new key to get the empty CLOB locator; if no row is found
            // the paragraph text is not written.
            pstmtClob = conn.prepareStatement("SELECT B_PARRAFO FROM TR_PARRAFOS_TIPDOCS WHERE X_PATI = ?");
            pstmtClob.setBigDecimal(1, idParr.getPkVal());
            rsClob = pstmtClob.executeQuery();
            if (rsClob.next()) {
                /* Obtener columna como CLOB */ 
                Clob clob = rsClob.getClob(1);            
                // Copies the paragraph String into the locator obtained from the row.
                TrUtil.stringToClob(clob, parrafoTipoDoc.getPARRAFO());
            }
            
            rsClob.close();
            pstmtClob.close();            
            
            // Example: the sequence yields 57 and the INSERT affects 1 row, so the VO receives key
            // 57 and 57 is returned; if it affected 0 rows the key is reset to 0.
            if (n>0) {
                
                if (log.isDebugEnabled()) {
                    log.debug("return " + idParr, methodName);
                }
                // The key is stored in the VO so that callers can pass it straight to
                // modificarParrafoTipoDocumento.
                parrafoTipoDoc.setREFPARRTIPODOC(idParr);
                return idParr;
                
            } else {
                idParr.setPkVal(BigDecimal.valueOf(0));
            }
            
        } catch (Exception ex) {
            // On any failure both statements are handed to RecursosBDUtil.cerrarRecursos before
            // rethrowing.
            RecursosBDUtil.cerrarRecursos(pstmtClob, rsClob);
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            // The TrException keeps the original message and the cause.
            throw new TrException (ex.getMessage(), ex);

        } 
        if (log.isDebugEnabled()) {
            log.debug("return " + idParr, methodName);
        }
        // Reached only when the INSERT affected no rows, so the returned key is 0.
        return idParr;
    }
    
    /** Modifica de la entidad TR_PARRAFOS_TIPDOCS
    *
    * @param parrafoTipoDoc --> Vo con los datos a modificar
    * @return n --> Número de filas modificadas
    * @exception ralreria.exception.TrException - Con el mensaje y la excepción producida en caso de error;
    * @throws TrException
    */
    public int modificarParrafoTipoDocumento(TrParrafoTipoDocumento parrafoTipoDoc) throws TrException {
               
        /** Si la conexión está vacía lanzar excepción*/
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión"); 
        }        
        
        // As with insertion, the UPDATE and the CLOB reselect share this Connection.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        PreparedStatement pstmtClob = null;
        ResultSet rsClob = null;
        String methodName = "modificarParrafoTipoDocumento(TrParrafoTipoDocumento)";
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("parrafoTipoDoc : ").append(parrafoTipoDoc);
            log.info(sb.toString(), methodName);
        }
       
        try {       
            /**Consulta para modificar un párrafo*/
            StringBuffer query = new StringBuffer("UPDATE TR_PARRAFOS_TIPDOCS ");
            // B_PARRAFO is reset to an empty CLOB and rewritten after the UPDATE; the statement
            // has 12 SET placeholders followed by the key.
            query.append("SET  B_PARRAFO = EMPTY_CLOB(), ");
            query.append("N_ORDEN = ?, ");
            query.append("T_ETIQUETA = ?, ");
            query.append("V_ALINEACION = ?, ");
            query.append("L_EDITABLE = ?, ");
            query.append("V_ESTILO = ?, ");
            query.append("V_ESTILO_ETIQ = ?, ");
            query.append("TIDO_X_TIDO = ?, ");
            query.append("TIPA_X_TIPA = ?, ");
            query.append("L_FUSIONAR_VAR = ? ,");
            query.append("B_IMAGEN = ?, ");
            query.append("T_FORMATO = ?,");
            query.append("T_NOMB_FICHERO = ? ");
            query.append("WHERE X_PATI = ?");
            
            if (log.isDebugEnabled()) {
                log.debug(query.toString(), methodName);
            }     
        
            /** Preparar la sentencia */
            pstmt = conn.prepareStatement(query.toString());
            // The binding order must match the SET list, with the key last for the WHERE.
            int index = 1;

            /**Establecer los parrametros*/
            if (parrafoTipoDoc.getORDEN() != null) {
                pstmt.setInt (index++, parrafoTipoDoc.getORDEN().intValue());
            } else {
                pstmt.setBigDecimal (index++, null);
            }
            pstmt.setString (index++, parrafoTipoDoc.getETIQUETA()); 
            // The same fallbacks as in insertion apply, so a null field in the VO overwrites the
            // stored value with the fallback rather than keeping it.
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getALINEACION(),"J")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getEDITABLE(),"S")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getESTILO(),"NORMAL")); 
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getESTILOETIQ(),"NORMAL"));  
            pstmt.setBigDecimal (index++, parrafoTipoDoc.getTIPODOC().getREFTIPODOC().getPkVal()); 
            pstmt.setBigDecimal (index++, parrafoTipoDoc.getTIPOPARR().getREFTIPOPARR().getPkVal());
            pstmt.setString (index++, TrUtil.comprobarNulo(parrafoTipoDoc.getFUSIONAR(),"N")); 
            pstmt.setBytes (index++, parrafoTipoDoc.getIMAGEN());
            pstmt.setString (index++, parrafoTipoDoc.getFORMATO());
            pstmt.setString (index++, parrafoTipoDoc.getNOMBREFICHERO());
            // The key from REFPARRTIPODOC fills the WHERE placeholder; the VO must already carry
            // it, for example from insertion or a read.
            pstmt.setBigDecimal (index++, parrafoTipoDoc.getREFPARRTIPODOC().getPkVal()); 
                       
            /** Escribir los valores de los parámetros si procede */
            if (log.isDebugEnabled()) {
                // Only the first nine fields are logged, numbered by field rather than by
                // placeholder.
                StringBuffer paramQuery = new StringBuffer("Parámetros consulta :: ");
                paramQuery.append(" 1 : ").append(parrafoTipoDoc.getPARRAFO());
                paramQuery.append(" 2 : ").append(parrafoTipoDoc.getORDEN());
                paramQuery.append(" 3 : ").append(parrafoTipoDoc.getETIQUETA());
                paramQuery.append(" 4 : ").append(parrafoTipoDoc.getALINEACION());
                paramQuery.append(" 5 : ").append(parrafoTipoDoc.getEDITABLE());
                paramQuery.append(" 6 : ").append(parrafoTipoDoc.getESTILO());
                paramQuery.append(" 7 : ").append(parrafoTipoDoc.getESTILOETIQ());
                paramQuery.append(" 8 : ").append(parrafoTipoDoc.getTIPODOC().getREFTIPODOC().getPkVal());
                paramQuery.append(" 9 : ").append(parrafoTipoDoc.getTIPOPARR().getREFTIPOPARR().getPkVal());
                                
                
                log.debug(paramQuery.toString(), methodName);
            }
            
            // If no row has this key, n is 0, the reselect finds nothing and the CLOB is not
            // written.
            int n =  pstmt.executeUpdate(); 
            pstmt.close();
            
            // Fetches the freshly emptied locator for the same key so the paragraph text can be
            // streamed into it.
            pstmtClob = conn.prepareStatement("SELECT B_PARRAFO FROM TR_PARRAFOS_TIPDOCS WHERE X_PATI = ?");
            pstmtClob.setBigDecimal(1, parrafoTipoDoc.getREFPARRTIPODOC().getPkVal());
            rsClob = pstmtClob.executeQuery();
            if (rsClob.next()) {
                /* Obtener columna como CLOB */ 
                Clob clob = rsClob.getClob(1);            
                TrUtil.stringToClob(clob, parrafoTipoDoc.getPARRAFO());
            }
            
            rsClob.close();
            pstmtClob.close();
            
            // The row count is returned whatever its value; callers decide what 0 means.
            return n;
        } catch (Exception ex) {
            // Both statements are closed before the failure is logged and rethrown.
            RecursosBDUtil.cerrarRecursos(pstmtClob, rsClob);
            RecursosBDUtil.cerrarRecursos(pstmt, null);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException (ex.getMessage(), ex);

        } 
        
    }

    /** Recuperación de párrafos 
    *
    * @param idParr --> Identificador del párrafo, si es null se obtienen todos los párrafos.
    * @param where --> Clausula where a utilizar.
    * @param orderBy --> Clausula order by a utilizar.
    * @return arrayParr --> Vector con los párrafos recuperados
    * @exception ralreria.exception.TrException - Con el mensaje y la excepción producida en caso de error;
    * @throws TrException
    */
    public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idParr, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
            
        /** Si la conexión está vacía lanzar excepción*/
        if (conexion == null) {
            throw new TrException("Se ha perdido la conexión"); 
        }        
        
        // One Connection serves both the query and the CLOB reads through conexion.
        Connection conn = conexion.getConexion();
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        // Rows are gathered in this list and converted to an array only after the result set is
        // exhausted.
        ArrayList lst = new ArrayList();
        String strWhere = "";
        String strOrderBy = "";
        TrParrafoTipoDocumento arrayParr[] = null;
        
        // A null argument is replaced with a new TpoPK so the key can be bound below; when its key
        // value is null the filter at the query end matches every row.
        if (idParr == null) {
            idParr = new TpoPK();
        }
        
        String methodName = "obtenerParrafoTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    
        if (log.isInfoEnabled()) {
            log.info("Dentro del método " + methodName, methodName);
            StringBuffer sb = new StringBuffer();
            sb.append("Parámetros :: ");
            sb.append("idParr : ").append(idParr);
            log.info(sb.toString(), methodName);
        }
        try {
            ArrayList listaParametros = new ArrayList();
            // generarWhere returns the WHERE text and fills listaParametros with the values for
            // its placeholders, which are bound later in the same order.
            strWhere = GeneradorWhere.generarWhere(where, listaParametros);
            
            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
            } 
                       
            strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

            if (log.isDebugEnabled()) {
                log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
            }            
         
            StringBuffer query = new StringBuffer("SELECT X_PATI, ");
            query.append("B_PARRAFO, ");
            query.append("N_ORDEN, ");
            query.append("T_ETIQUETA, ");
            query.append("V_ALINEACION, ");
            query.append("L_EDITABLE, ");
            query.append("V_ESTILO, ");
            query.append("V_ESTILO_ETIQ, ");
            query.append("TIDO_X_TIDO, ");
            query.append("TIPA_X_TIPA, ");
            query.append("L_FUSIONAR_VAR, ");
            query.append("B_IMAGEN, ");
            query.append("T_FORMATO, ");
            query.append("T_NOMB_FICHERO ");
            query.append("FROM TR_PARRAFOS_TIPDOCS ");
            query.append(strWhere);
            // A non-empty generated clause is extended with AND; an empty one gets its own WHERE,
            // so the key filter always has a valid prefix.
            query.append(strWhere.equals("")?" WHERE ":" AND ");
            // The same key is bound twice: when it is null the IS NULL branch is true and the key
            // does not restrict the result.
            query.append("(X_PATI = ? OR ? IS NULL) ");
            // ORDER BY comes last so it follows every WHERE condition.
            query.append(strOrderBy);

            if (log.isDebugEnabled()) {
                log.debug(query.toString(), methodName);
            }
            
            int indice = 1;
            /**Preparar la sentencia*/
            pstmt = conn.prepareStatement(query.toString());

            /**Establecer los parrametros*/
            indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
            // indice is the next free position after the WHERE values. Example: two WHERE values
            // take positions 1 and 2, so the key is bound at 3 and 4.
            pstmt.setBigDecimal(indice++, idParr.getPkVal());
            pstmt.setBigDecimal(indice++, idParr.getPkVal());
           
            /** Escribir los valores de los parámetros si procede */
            if (log.isDebugEnabled()) {
                // The logged positions 1 and 2 refer only to the two key bindings, not to their
                // real placeholder positions.
                StringBuffer paramQuery = new StringBuffer("Parámetros consulta :: ");
                paramQuery.append(" 1 : ").append(idParr.getPkVal());
                paramQuery.append(" 2 : ").append(idParr.getPkVal());                
                
                log.debug(paramQuery.toString(), methodName);
            }

            /** Obtenemos el conjunto de resultados del pstmt*/
            rs = pstmt.executeQuery();
            
            while (rs.next()) {
               
                // The CLOB is converted to a String through the wrapper while the row is current.
                String parrafo = TrUtil.clobToString(conexion,rs.getClob("B_PARRAFO"));
                
                TrParrafoTipoDocumento parr = new TrParrafoTipoDocumento();
                parr.setREFPARRTIPODOC(new TpoPK(rs.getBigDecimal("X_PATI"))) ; 
                parr.setPARRAFO(parrafo);
                // N_ORDEN is read as BigDecimal so that NULL leaves ORDEN unset; a stored fraction
                // is truncated by intValue.
                BigDecimal orden = rs.getBigDecimal("N_ORDEN");
                if (orden != null){
                    parr.setORDEN(new Integer(orden.intValue()));
                }
                parr.setETIQUETA(rs.getString("T_ETIQUETA"));
                parr.setALINEACION(rs.getString("V_ALINEACION"));
                parr.setEDITABLE(rs.getString("L_EDITABLE"));
                parr.setESTILO(rs.getString("V_ESTILO"));
                parr.setESTILOETIQ(rs.getString("V_ESTILO_ETIQ"));
                // The document type and paragraph type are stubs holding only their keys; no join
                // loads their other fields.
                TrTipoDocumento tipDoc = new TrTipoDocumento();
                tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
                parr.setTIPODOC(tipDoc);   
                TrTipoParrafo tipParr = new TrTipoParrafo();
                tipParr.setREFTIPOPARR(new TpoPK(rs.getBigDecimal("TIPA_X_TIPA")));
                parr.setTIPOPARR(tipParr); 
                parr.setFUSIONAR(rs.getString("L_FUSIONAR_VAR"));
                // The image column's binary stream is read fully into a byte array.
                parr.setIMAGEN(TrUtil.inputStreamToByte(rs.getBinaryStream("B_IMAGEN")));
                parr.setFORMATO(rs.getString("T_FORMATO"));
                parr.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
                lst.add(parr);
                  
            }
                   
            rs.close();
            pstmt.close();
                   
            // An empty result gives a zero-length array, not null.
            arrayParr = new TrParrafoTipoDocumento[lst.size()];
            arrayParr = (TrParrafoTipoDocumento[])lst.toArray(arrayParr);                

        } catch (Exception ex) {
            // Statement and result set are closed on failure; on success they were closed above.
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled()) {
                log.error(ex);
            }
            throw new TrException (ex.getMessage(), ex);
        } 
        
        // Returns the rows in the order given by the generated ORDER BY, if any.
        return arrayParr;        

    }
 

}
