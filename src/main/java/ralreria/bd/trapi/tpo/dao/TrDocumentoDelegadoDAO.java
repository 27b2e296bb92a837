/*
 * Keeps rows of TR_DOCUMENTOS_DELEGADOS, each linking a defined signer (TrFirmanteDefinido) to a
 * document type (TrTipoDocumento) over a validity period from F_INI_VIG to F_FIN_VIG, through the
 * Conexion given at construction. Insert, update, delete and select each check the connection,
 * bind their parameters by position and run the statement. Any exception is converted into
 * TrException after closing what was opened. The insert draws its key from the TR_S_DODE sequence
 * and stores it in the passed object. The select returns objects whose signer and type hold only
 * their keys, in the same form the update reads them back.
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
import ralreria.bd.trapi.tpo.TrDocumentoDelegado;
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

final public class TrDocumentoDelegadoDAO implements Serializable {

  private static final long serialVersionUID = 5707003853975260460L;
  /**
   * Used by every method; it is tested for null at the start of each call, so a lost connection
   * surfaces as TrException.
   */
  private Conexion conexion = null;
  
  /**
   * Besides logging, the debug level of this logger decides whether each statement's query text is
   * cast to LoggableStatement and written out.
   */
  private final Log log = new Log(getClass().getName());
  
  /**
   * Contructor a partir de una conexion a BBDD
   */
  public TrDocumentoDelegadoDAO(Conexion con) {

    // No check is made here; a null connection is reported by the first method called.
    conexion = con;
  }
    
    
  /**
   * Inserts one delegation and returns its new key, which is also set on docDelegado, or a zero
   * key when the database reports no row; the signer and document type must both carry references,
   * otherwise the null access is rethrown as TrException.
   */
  public TpoPK insertarDocumentoDelegado(TrDocumentoDelegado docDelegado) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    // Zero is the value returned when no row is inserted.
    TpoPK idDocDel = new TpoPK(BigDecimal.valueOf(0));

    String methodName = "insertarDocumentoDelegado(TrDocumentoDelegado)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("docDelegado : ").append(docDelegado);
    	log.info(sb.toString(), methodName);
    }
    
    try  {

      // If obtaining the sequence value fails, no statement is open yet and the catch closes a
      // null statement.
      idDocDel.setPkVal(conexion.obtenerValorSecuencia("TR_S_DODE"));
      
      if (log.isDebugEnabled()) {
    	  log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_DODE\")", methodName);
    	  log.debug("Valor de la secuencia: "+idDocDel, methodName); 		  
      }
      
      StringBuffer query = new StringBuffer("INSERT INTO TR_DOCUMENTOS_DELEGADOS ");
      query.append("(X_DODE, FIDE_X_FIDE, TIDO_X_TIDO  ");
      query.append(",F_INI_VIG, F_FIN_VIG) ");
      query.append("VALUES (?,?,?,?,?)");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Binding follows the column order X_DODE, FIDE_X_FIDE, TIDO_X_TIDO, F_INI_VIG, F_FIN_VIG.
      int index = 1;
      pstmt.setBigDecimal(index++, idDocDel.getPkVal());
      pstmt.setBigDecimal(index++, docDelegado.getFIRMDEF().getREFFIRMDEF().getPkVal());
      pstmt.setBigDecimal(index++, docDelegado.getTIPODOC().getREFTIPODOC().getPkVal());
      pstmt.setTimestamp(index++, docDelegado.getFECHAINIVIG());
      pstmt.setTimestamp(index++, docDelegado.getFECHAFINVIG());
      
      if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

      int n = pstmt.executeUpdate();
      pstmt.close();

      // For sequence value 340 and one inserted row, docDelegado's reference becomes 340 and 340
      // is returned.
      if (n > 0)  {
        if (log.isDebugEnabled()) log.debug("return "+idDocDel, methodName);
        docDelegado.setREFDOCDEL(idDocDel);
        return idDocDel;
      }
      
      // No row was written, so the caller receives key 0 and docDelegado keeps its earlier
      // reference.
      idDocDel.setPkVal(BigDecimal.valueOf(0));
      
    }
    
    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        // Closes the statement if it was created; it stays open whenever binding or execution
        // threw.
        RecursosBDUtil.cerrarRecursos(pstmt, null);
         throw new TrException(ex.getMessage(), ex);
    }
    if (log.isDebugEnabled()) log.debug("return "+idDocDel, methodName);
    return idDocDel;
  }

  /**
   * Rewrites both dates, the signer and the type of the row keyed by docDelegado's own reference,
   * returning the number of rows changed, which is 0 when the key matches no row.
   */
  public int modificarDocumentoDelegado(TrDocumentoDelegado docDelegado) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    String methodName = "modificarDocumentoDelegado(TrDocumentoDelegado)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("docDelegado : ").append(docDelegado);
    	log.info(sb.toString(), methodName);
    }
    
    try  {

        StringBuffer query = new StringBuffer("UPDATE TR_DOCUMENTOS_DELEGADOS ");
        query.append("SET F_INI_VIG = ?, ");
        query.append("F_FIN_VIG = ?, ");          
        query.append("FIDE_X_FIDE = ?, ");      
        query.append("TIDO_X_TIDO = ? ");      
        query.append("WHERE  X_DODE = ?");              

        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

        // Parameters follow the SET list (start date, end date, signer, type) and end with the key
        // for the WHERE clause.
        int index = 1;
        pstmt.setTimestamp(index++, docDelegado.getFECHAINIVIG());
        pstmt.setTimestamp(index++, docDelegado.getFECHAFINVIG());
        pstmt.setBigDecimal(index++, docDelegado.getFIRMDEF().getREFFIRMDEF().getPkVal());
        pstmt.setBigDecimal(index++, docDelegado.getTIPODOC().getREFTIPODOC().getPkVal());
        pstmt.setBigDecimal(index++, docDelegado.getREFDOCDEL().getPkVal());

        if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

        int n = pstmt.executeUpdate();
        pstmt.close();
        return n;
    }

    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        RecursosBDUtil.cerrarRecursos(pstmt, null);
        throw new TrException(ex.getMessage(), ex);
    }
     
  }
  
  /**
   * Deletes the delegation with the given key and returns the number of rows removed, which is 0
   * when none matched.
   */
  public int eliminarDocumentoDelegado(TpoPK idDocDel) throws TrException  {

    if (conexion == null) throw new TrException("Se ha perdido la conexión");
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    
    String methodName = "eliminarDocumentoDelegado(TpoPK)";
    
    if (log.isInfoEnabled()) {
    	log.info("Dentro del método "+methodName, methodName);
    	StringBuffer sb = new StringBuffer("Parámetros :: ");
    	sb.append("idDocDel : ").append(idDocDel);
    	log.info(sb.toString(), methodName);
    }
    
    try  {

        StringBuffer query = new StringBuffer("DELETE FROM TR_DOCUMENTOS_DELEGADOS ");
        query.append("WHERE X_DODE = ?");
        
        pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
        
        pstmt.setBigDecimal(1, idDocDel.getPkVal());

        int n = pstmt.executeUpdate();
        
        // The query is logged after execution, so a failing delete leaves only the error log and
        // no debug trace of its SQL.
        if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
        
        pstmt.close();
        return n;
    }

    catch(Exception ex)  {

        if (log.isErrorEnabled()) log.error(ex);
        RecursosBDUtil.cerrarRecursos(pstmt, null);
        throw new TrException(ex.getMessage(), ex);
    }
     
  }
  
  /**
   * Returns the delegations matching the generated conditions, optionally narrowed to one key and
   * sorted by the generated ORDER BY, as an array.
   */
  public TrDocumentoDelegado[] obtenerDocumentoDelegado(TpoPK idDocDel, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
	  
	  if (conexion == null) throw new TrException("Se ha perdido la conexión");
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    ArrayList lst = new ArrayList();
	    String strWhere = "";
	    String strOrderBy = "";
	    TrDocumentoDelegado[] arrayDocDel = null;

	    // Replacing a null key lets getPkVal be called unconditionally when binding the key
	    // filter.
	    if(idDocDel==null){
	    	idDocDel = new TpoPK();
	    }

	    String methodName = "obtenerDocumentoDelegado(TpoPK, ClausulaWhere, ClausulaOrderBy)";
	    
	    if (log.isInfoEnabled()) {
	    	log.info("Dentro del método "+methodName, methodName);
	    	StringBuffer sb = new StringBuffer("Parámetros :: ");
	    	sb.append("idDocDel : ").append(idDocDel);
	    	log.info(sb.toString(), methodName);
	    }
	    
	    try  {
	 
	    	ArrayList listaParametros = new ArrayList();
		      
	    	// The values collected in listaParametros belong to placeholders that precede the key
	    	// filter, so they are bound first.
	    	strWhere = GeneradorWhere.generarWhere(where, listaParametros);
	      
	    	if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
	      
	    	strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
	      
	    	if (log.isDebugEnabled()) log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
	      
	    	StringBuffer query = new StringBuffer("SELECT X_DODE, ");
	    	query.append("F_INI_VIG, ");
	    	query.append("F_FIN_VIG, ");
	    	query.append("FIDE_X_FIDE, ");
	    	query.append("TIDO_X_TIDO ");
	    	query.append("FROM TR_DOCUMENTOS_DELEGADOS ");
	    	query.append(strWhere);
	    	// An empty generated clause means the key filter must begin the WHERE; otherwise AND
	    	// appends it to the existing conditions.
	    	query.append(strWhere.equals("") ? " WHERE " : " AND ");
	    	// The same key is bound twice: a null value makes "? IS NULL" true and lets every row
	    	// through, while a value such as 8 keeps only X_DODE = 8.
	    	query.append("(X_DODE = ? OR ? IS NULL) ");
	    	query.append(strOrderBy);

	    	int indice = 1;
	    	pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
	    	// The returned index is where the key parameters start; with no generated parameters
	    	// it stays 1, so the key goes to positions 1 and 2.
	    	indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
	      
	    	pstmt.setBigDecimal(indice++, idDocDel.getPkVal());
	    	pstmt.setBigDecimal(indice++, idDocDel.getPkVal());

	    	if (log.isDebugEnabled())  log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);

	    	rs = pstmt.executeQuery();

	    	while(rs.next())  {

	    		TrDocumentoDelegado docDeleg = new TrDocumentoDelegado();

	    		docDeleg.setREFDOCDEL(new TpoPK(rs.getBigDecimal("X_DODE")));
	    		// getTimestamp returns null for a NULL column, so either validity date may come
	    		// back empty.
	    		docDeleg.setFECHAINIVIG(rs.getTimestamp("F_INI_VIG"));
	    		docDeleg.setFECHAFINVIG(rs.getTimestamp("F_FIN_VIG"));

	    		// The signer and the document type are rebuilt holding only their keys; their
	    		// other data is not read here.
	    		TrFirmanteDefinido firmDef = new TrFirmanteDefinido();
	    		firmDef.setREFFIRMDEF(new TpoPK(rs.getBigDecimal("FIDE_X_FIDE")));
	    		docDeleg.setFIRMDEF(firmDef);


	    		TrTipoDocumento tipDoc = new TrTipoDocumento();
	    		tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("TIDO_X_TIDO")));
	    		docDeleg.setTIPODOC(tipDoc);
	      
	    		lst.add(docDeleg);
	    	}

	    	rs.close();
	    	pstmt.close();


	    	// The list is copied into a presized array, so zero rows yield a zero-length array,
	    	// never null.
	    	arrayDocDel = new TrDocumentoDelegado[lst.size()];
	    	arrayDocDel = (TrDocumentoDelegado[])lst.toArray(arrayDocDel);

	    	return arrayDocDel;
	    }
	    catch(Exception ex)  {

	    	 if (log.isErrorEnabled()) log.error(ex);
	    	 // Both the statement and the result set are closed here; either may be null depending
	    	 // on how far execution got.
	    	 RecursosBDUtil.cerrarRecursos(pstmt, rs);
	    	 throw new TrException(ex.getMessage(), ex);
	    }
	  
  }
}
