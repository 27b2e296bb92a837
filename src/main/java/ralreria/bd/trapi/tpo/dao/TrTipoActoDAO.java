/*
 * Reads and writes rows of TR_TIPOS_ACTOS through JDBC prepared statements built on the Conexion
 * given to the constructor, and maps each row to a TrTipoActo with its TrSistema. Every public
 * method follows the same steps: it checks that the connection wrapper is set, logs its arguments
 * when info logging is on, builds its SQL in a StringBuffer, binds positional parameters in SQL
 * order and closes its own statement. On any exception it releases the statement and result set
 * through RecursosBDUtil, logs the error and rethrows it as a TrException that wraps the cause.
 * The insert takes its new key from the TR_S_TIAC sequence, the update and delete return affected
 * row counts, and both queries return arrays that are empty when nothing matches.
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
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Holds no state besides the connection wrapper and its logger, so one instance can serve repeated
 * calls while the Conexion stays usable.
 */
public final class TrTipoActoDAO implements Serializable {

  private static final long serialVersionUID = 1992261824908556702L;
  /**
   * When this is null, every method throws TrException before it touches JDBC.
   */
  private Conexion conexion = null;
  private final Log log = new Log(getClass().getName());

  public TrTipoActoDAO(Conexion conexion)
  {
    this.conexion = conexion;
  }
  
  /**
   * Inserts the given type of act under a new key and returns that key. When a row is written, it
   * also stores the key in the argument through setREFTIPOACTO.
   */
  public TpoPK insertarTipoActo(TrTipoActo tipoActo) 
    throws TrException
  {
    if ( this.conexion == null ) {
      throw new TrException( "Se ha perdido la conexión" );
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    // Starts at zero, so a path that writes no row returns a key of 0.
    TpoPK          idTipAct   = new TpoPK( BigDecimal.valueOf(0) );
    int           indice = 1, n;
    String        methodName = "insertarTipoActo(TrTipoActo)";    
    if ( this.log.isInfoEnabled() )
    {
      this.log.info( "Dentro del método " + methodName, methodName );

      StringBuffer sb = new StringBuffer( "Parámetros :: " );
      sb.append( "tipoActo : " ).append( tipoActo );
      this.log.info( sb.toString(), methodName );
    }
    try
    {
      // The key is fetched before the statement is built, so it can be bound as the first
      // parameter and then returned to the caller.
      idTipAct.setPkVal( this.conexion.obtenerValorSecuencia("TR_S_TIAC") );
      if ( this.log.isDebugEnabled() ) {
        this.log.debug("Después de ejecutar conexion.obtenerValorSecuencia(\"TR_S_TIAC\")", methodName );
        this.log.debug( "Valor de la secuencia: " + idTipAct, methodName );
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_TIPOS_ACTOS ");
      query.append("(X_TIAC,C_ABREVIATURA, ");
      query.append("D_DESCRIPCION, STMA_X_STMA) ");
      query.append("VALUES (?,?,?,?)");

      // The cast to LoggableStatement further down happens only when debug is on, and it relies on
      // this flag producing such a statement.
      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
      
      indice = 1;
      pstmt.setBigDecimal(indice++, idTipAct.getPkVal());
      pstmt.setString(indice++, tipoActo.getABREVIATURA() );
      pstmt.setString(indice++, tipoActo.getDESCRIPCION() );
      // Both getSTMA() and its getREFSTMA() must be non-null here. A null raises
      // NullPointerException, which the catch turns into a TrException.
      pstmt.setBigDecimal(indice++, tipoActo.getSTMA().getREFSTMA().getPkVal());

      if ( this.log.isDebugEnabled() ) {
        this.log.debug( ((LoggableStatement)pstmt).getQueryString(), methodName );
      }

      n = pstmt.executeUpdate();
		
      // On success the statement is closed inside the try. If an exception comes first, the catch
      // closes it through RecursosBDUtil instead.
      pstmt.close();
		// Example: with n = 1 and a sequence value of 57, the method returns 57 and sets it on
		// tipoActo. With n = 0, it resets the key, returns 0 and leaves tipoActo untouched.
		if (n > 0) {
			if ( this.log.isDebugEnabled() ) {
		        this.log.debug("return " + idTipAct, methodName );
		    }
			tipoActo.setREFTIPOACTO(idTipAct);
			return idTipAct;
		}
		else
			idTipAct.setPkVal(BigDecimal.valueOf(0) );
    }
    catch (Exception ex)
    {
      // pstmt is still null if the failure came from the sequence call or from creating the
      // statement. No result set is opened here, so that argument is null.
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if ( this.log.isErrorEnabled() ) {
        this.log.error(ex);
      }
      // Only the message and the cause are kept, so callers see a TrException whatever the
      // underlying JDBC or runtime error was.
      throw new TrException( ex.getMessage(), ex );
    }
    if ( this.log.isDebugEnabled() ) {
      this.log.debug("return " + idTipAct, methodName );
    }
    return idTipAct;  	
  }
  
  /**
   * Rewrites abbreviation, description and system of the rows whose X_TIAC equals the key held in
   * tipoActo. It returns the number of rows changed, which is 0 when no row has that key.
   */
  public int modificarTipoActo(TrTipoActo tipoActo) 
    throws TrException
  {
    if ( this.conexion == null ) {
      throw new TrException( "Se ha perdido la conexión" );
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    int             indice;
    int             n;
    String        methodName = "modificarTipoActo(TrTipoActo)";

    if ( this.log.isInfoEnabled() )
    {
      this.log.info( "Dentro del método " + methodName, methodName );

      StringBuffer sb = new StringBuffer( "Parámetros :: " );
      sb.append( "tipoActo : " ).append( tipoActo );
      this.log.info( sb.toString(), methodName );
    }

    try
    {
      StringBuffer query = new StringBuffer("UPDATE TR_TIPOS_ACTOS ");
      query.append("SET  C_ABREVIATURA = ?, ");
      query.append("D_DESCRIPCION = ?, ");
      query.append("STMA_X_STMA = ? ");
      query.append("WHERE X_TIAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
      
      indice = 1;
      pstmt.setString(indice++, tipoActo.getABREVIATURA() );
      pstmt.setString(indice++, tipoActo.getDESCRIPCION() );
      pstmt.setBigDecimal(indice++, tipoActo.getSTMA().getREFSTMA().getPkVal());      
      // The key is bound last because WHERE X_TIAC = ? is the fourth placeholder. getREFTIPOACTO()
      // must already be set, for example by a prior insert or query.
      pstmt.setBigDecimal(indice++, tipoActo.getREFTIPOACTO().getPkVal());
      if ( this.log.isDebugEnabled() ) {
        this.log.debug( ((LoggableStatement)pstmt).getQueryString(), methodName );
      }

      n = pstmt.executeUpdate();

      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if ( this.log.isErrorEnabled() ) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
    return n;
  }
  
  /**
   * Deletes by key and returns the count of removed rows, which is 0 when none matched. idTipAct
   * is read without a null check.
   */
  public int eliminarTipoActo(TpoPK idTipAct) 
    throws TrException
  {
    if ( this.conexion == null ) {
      throw new TrException( "Se ha perdido la conexión" );
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    int           n = 0;
    String        methodName = "eliminarTipoActo(TpoPK)";
    
    if ( this.log.isInfoEnabled() )
    {
      this.log.info( "Dentro del método " + methodName, methodName );

      StringBuffer sb = new StringBuffer( "Parámetros :: " );
      sb.append( "idTipAct : " ).append( idTipAct );
      this.log.info( sb.toString(), methodName );
    }

    try
    {
      StringBuffer query = new StringBuffer("DELETE FROM TR_TIPOS_ACTOS ");
      query.append("WHERE X_TIAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
      
      pstmt.setBigDecimal(1, idTipAct.getPkVal());

      if ( this.log.isDebugEnabled() ) {
        this.log.debug( ((LoggableStatement)pstmt).getQueryString(), methodName );
      }

      n = pstmt.executeUpdate();

      pstmt.close();
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if ( this.log.isErrorEnabled() ) {
        this.log.error( ex );
      }
      throw new TrException(ex.getMessage(), ex);
    }

    return n;
  }
  
  /**
   * Loads types of act joined with their system from GN_SISTEMAS. Results can be filtered by key
   * and by a caller-built WHERE clause, and sorted by the ORDER BY clause, and are returned as an
   * array that is empty when nothing matches.
   */
  public TrTipoActo[] obtenerTipoActo(TpoPK idTipAct, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException
  {
    if ( this.conexion == null ) {
      throw new TrException( "Se ha perdido la conexión" );
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet     rs = null;
    ArrayList     lst = new ArrayList();
    int           indice = 1;
    String        strWhere = "", strOrderBy = "";
    TrTipoActo[] arrayTipAct = null; 
    String        methodName = "obtenerTipoActo(TpoPK, ClausulaWhere, ClausulaOrderBy)";

    // A null key is replaced by an empty TpoPK so that getPkVal() can be called on it below. The
    // key condition then depends on the value that object holds.
    if (idTipAct == null)
    	idTipAct = new TpoPK();

    if ( this.log.isInfoEnabled() )
    {
      this.log.info( "Dentro del método " + methodName, methodName );

      StringBuffer sb = new StringBuffer( "Parámetros :: " );
      sb.append( "idTipAct : " ).append( idTipAct );
      this.log.info( sb.toString(), methodName );
    }

    try
    {
      ArrayList listaParametros = new ArrayList();
      // generarWhere returns the WHERE text and fills listaParametros with its values. The text
      // must carry its own WHERE keyword, because the code below appends AND after non-empty
      // output and adds WHERE only when the output is empty.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if ( this.log.isDebugEnabled() ) {
        this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName );
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if ( this.log.isDebugEnabled() ) {
        this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName );
      }

      StringBuffer query = new StringBuffer("SELECT X_TIAC, ");
      query.append("C_ABREVIATURA, ");
      query.append("D_DESCRIPCION, ");
      query.append("STMA_X_STMA, ");
      query.append("X_STMA, ");
      query.append("C_SISTEMA, ");
      query.append("D_SISTEMA ");
      query.append("FROM TR_TIPOS_ACTOS, ");
      query.append("GN_SISTEMAS ");
      query.append(strWhere);
      // Example: with no caller clause, the SQL reads FROM TR_TIPOS_ACTOS, GN_SISTEMAS WHERE
      // (X_TIAC = ? OR ? IS NULL) AND STMA_X_STMA = X_STMA, followed by the ORDER BY text.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The same key goes into both placeholders. A concrete value keeps only rows with that
      // X_TIAC, while SQL NULL makes the second test true, so no row is filtered by key.
      query.append("(X_TIAC = ? OR ? IS NULL) AND ");
      query.append("STMA_X_STMA = X_STMA ");      
      query.append(strOrderBy);

      indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());
      // Caller parameters are bound first because strWhere comes before the key placeholders in
      // the SQL. The returned index is where key binding continues: for example, two WHERE values
      // leave it at 3, so the key is bound to positions 3 and 4.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);

      pstmt.setBigDecimal(indice++, idTipAct.getPkVal());
      pstmt.setBigDecimal(indice++, idTipAct.getPkVal());

      if ( this.log.isDebugEnabled() ) {
        this.log.debug( ((LoggableStatement)pstmt).getQueryString(), methodName );
      }

      rs = pstmt.executeQuery();

      while(rs.next()) {
        TrTipoActo tipAct = new TrTipoActo();
        tipAct.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("X_TIAC")));
        tipAct.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        tipAct.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        TrSistema stma = new TrSistema();
        stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        stma.setCODSTMA(rs.getString("C_SISTEMA"));
        stma.setDESCRIPCION(rs.getString("D_SISTEMA"));
        tipAct.setSTMA(stma);
        lst.add(tipAct);
      }

      rs.close();
      pstmt.close();
      arrayTipAct = new TrTipoActo[lst.size()];
      // toArray fills the presized array, producing a TrTipoActo[] from the raw ArrayList.
      arrayTipAct = (TrTipoActo[])lst.toArray(arrayTipAct);
    }
    catch (Exception ex)
    {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if ( this.log.isErrorEnabled() ) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

    return arrayTipAct;
  }
  // existeParrafo indica si se incluyen los tipos de acto con variables de parrafo
  public TrTipoActo[] obtenerTipoActo(TpoPK idTipAct, TpoPK idDDP, boolean existeParrafo, ClausulaWhere where, ClausulaOrderBy orderBy)
    throws TrException
  {
    if ( this.conexion == null ) {
      throw new TrException( "Se ha perdido la conexión" );
    }

    Connection conn = this.conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet     rs = null;
    ArrayList     lst = new ArrayList();
    int           indice = 1;
    String        strWhere = "", strOrderBy = "";
    TrTipoActo[] arrayTipAct = null; 
    String        methodName = "obtenerTipoActo(TpoPK, TpoPK,ClausulaWhere, ClausulaOrderBy)";

    if ( this.log.isInfoEnabled() )
    {
      this.log.info( "Dentro del método " + methodName, methodName );

      StringBuffer sb = new StringBuffer( "Parámetros :: " );
      sb.append( "idTipAct : " ).append( idTipAct );
      this.log.info( sb.toString(), methodName );
    }

    try
    {
      // The same strWhere text is inserted into each UNION branch below.
      strWhere = GeneradorWhere.generarWhere(where, null);
      if ( this.log.isDebugEnabled() ) {
        this.log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName );
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if ( this.log.isDebugEnabled() ) {
        this.log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName );
      }

      // The result is the UNION of types of act linked through TR_TRANSICIONES to
      // TR_TRANSICIONES_X_TIPOS_EVOLS, and those linked through TR_VARIABLES and
      // TR_VARIABLES_TIPDOC to TR_DOCPER_X_TIPOS_EVOL, plus a third branch when existeParrafo is
      // true. A null idTipAct or idDDP drops its condition from every branch.
      StringBuffer query = new StringBuffer("SELECT DISTINCT");
      query.append(" TR_TIPOS_ACTOS.X_TIAC");
      query.append(",TR_TIPOS_ACTOS.C_ABREVIATURA");
      query.append(",TR_TIPOS_ACTOS.D_DESCRIPCION");
      query.append(",TR_TIPOS_ACTOS.STMA_X_STMA");
      query.append(" FROM TR_TIPOS_ACTOS");
      query.append(",TR_TRANSICIONES");
      query.append(",TR_TRANSICIONES_X_TIPOS_EVOLS");
      // Each branch appends strWhere and then WHERE or AND in the same way, so it forms a complete
      // SELECT before the UNION keyword.
      query.append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append(" TR_TIPOS_ACTOS.X_TIAC  = TR_TRANSICIONES.TIAC_X_TIAC");
      query.append(" AND TR_TRANSICIONES.X_TRAN = TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN");
      if (idTipAct!=null)
      	query.append(" AND TR_TIPOS_ACTOS.X_TIAC = ?");
      if (idDDP!=null)
      	query.append(" AND TR_TRANSICIONES_X_TIPOS_EVOLS.TIEV_X_TIEV = ?");
      // UNION removes rows that repeat across branches, so a type of act reachable by more than
      // one path appears only once in the result.
      query.append(" UNION");
      query.append(" SELECT DISTINCT");
      query.append(" TR_TIPOS_ACTOS.X_TIAC");
      query.append(",TR_TIPOS_ACTOS.C_ABREVIATURA");
      query.append(",TR_TIPOS_ACTOS.D_DESCRIPCION");
      query.append(",TR_TIPOS_ACTOS.STMA_X_STMA");
      query.append(" FROM TR_TIPOS_ACTOS");
      query.append(",TR_VARIABLES");
      query.append(",TR_VARIABLES_TIPDOC");
      query.append(",TR_DOCPER_X_TIPOS_EVOL");
      query.append(strWhere);
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      query.append(" TR_TIPOS_ACTOS.X_TIAC = TR_VARIABLES.TIAC_X_TIAC");
      query.append(" AND TR_VARIABLES.STMA_X_STMA = TR_TIPOS_ACTOS.STMA_X_STMA");
      query.append(" AND TR_VARIABLES.X_VARI = TR_VARIABLES_TIPDOC.VARI_X_VARI");
      query.append(" AND TR_VARIABLES_TIPDOC.TIDO_X_TIDO = TR_DOCPER_X_TIPOS_EVOL.DOPE_X_TIDO");
      if (idTipAct!=null)
      	query.append(" AND TR_TIPOS_ACTOS.X_TIAC = ?");
      if (idDDP!=null)
      	query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");

      // Si tiene variables de parrafo.
      if(existeParrafo){
        query.append(" UNION");
        query.append(" SELECT DISTINCT");
        query.append(" TR_TIPOS_ACTOS.X_TIAC");
        query.append(",TR_TIPOS_ACTOS.C_ABREVIATURA");
        query.append(",TR_TIPOS_ACTOS.D_DESCRIPCION");
        query.append(",TR_TIPOS_ACTOS.STMA_X_STMA");
        query.append(" FROM TR_TIPOS_ACTOS");
        query.append(",TR_VARIABLES");
        query.append(",TR_VARIABLES_TIPDOC");
        query.append(",TR_DOCPER_X_TIPOS_EVOL");
        query.append(strWhere);
        query.append(strWhere.equals("") ? " WHERE " : " AND ");
        query.append(" TR_TIPOS_ACTOS.X_TIAC = TR_VARIABLES.TIAC_X_TIAC");
        query.append(" AND TR_VARIABLES.STMA_X_STMA = TR_TIPOS_ACTOS.STMA_X_STMA");
        if (idTipAct!=null)
        	query.append(" AND TR_TIPOS_ACTOS.X_TIAC = ?");
        if (idDDP!=null)
        	query.append(" AND TR_DOCPER_X_TIPOS_EVOL.TIEV_X_TIEV = ?");
      }
      
      // The ORDER BY comes after the last branch, so it sorts the combined UNION result rather
      // than a single branch.
      query.append(strOrderBy);

      // Example: with both keys set and existeParrafo true, six placeholders are bound as
      // positions 1 to 6. With only idDDP set and existeParrafo false, there are two.
      indice = 1;
      pstmt = TrUtil.createPreparedStatement(conn, query, this.log.isDebugEnabled());

      // Placeholders are bound in SQL order: id then DDP for the first UNION branch, then again
      // for the second and, with existeParrafo, for the paragraph branch. Either is skipped when
      // its argument is null, matching the optional conditions added to the query.
      if (idTipAct!=null)
    	  pstmt.setBigDecimal(indice++, idTipAct.getPkVal());
      if (idDDP!=null)
    	  pstmt.setBigDecimal(indice++, idDDP.getPkVal());
      if (idTipAct!=null)
    	  pstmt.setBigDecimal(indice++, idTipAct.getPkVal());
      if (idDDP!=null)
    	  pstmt.setBigDecimal(indice++, idDDP.getPkVal());
      if(existeParrafo){
        if (idTipAct!=null)
      	  pstmt.setBigDecimal(indice++, idTipAct.getPkVal());
        if (idDDP!=null)
      	  pstmt.setBigDecimal(indice++, idDDP.getPkVal());
      }

      if ( this.log.isDebugEnabled() ) {
        this.log.debug( ((LoggableStatement)pstmt).getQueryString(), methodName );
      }

      rs = pstmt.executeQuery();

      while(rs.next()) {
        TrTipoActo tipAct = new TrTipoActo();
        tipAct.setREFTIPOACTO(new TpoPK(rs.getBigDecimal("X_TIAC")));
        tipAct.setABREVIATURA(rs.getString("C_ABREVIATURA"));
        tipAct.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        TrSistema stma = new TrSistema();
        stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
        // Only the system key is filled in. This query selects neither C_SISTEMA nor D_SISTEMA, so
        // the code and description of the TrSistema stay unset.
        tipAct.setSTMA(stma);
        lst.add(tipAct);
      }

      rs.close();
      pstmt.close();
      arrayTipAct = new TrTipoActo[lst.size()];
      arrayTipAct = (TrTipoActo[])lst.toArray(arrayTipAct);
    }
    catch (Exception ex)
    {
      // Closes the statement and the result set, either of which may still be null depending on
      // where the failure happened.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if ( this.log.isErrorEnabled() ) {
        this.log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }

    return arrayTipAct;
  }
}
