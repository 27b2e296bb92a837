package ralreria.bd.trapi.tpo.dao;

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
import ralreria.bd.trapi.tpo.TrExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase con la lógica de acceso a datos necesaria para
 * todos aquellos métodos que afectan a la tabla TR_EXPEDIENTES.
 */
public final class TrExpedienteDAO implements Serializable {
	
  // *************************************************************************
  // *                 CAMPOS ESTÁTICOS                                      *
  // *************************************************************************

  /** Identificador de serialización de la clase. */
  private static final long serialVersionUID = -5149224738682881415L;
  
  // *************************************************************************
  // *                 ATRIBUTOS PRIVADOS                                    *
  // *************************************************************************

  /**
   * Objeto con el que vamos a establecer la conexión con la base de datos
   */
  private Conexion conexion = null;

  /**
   * Logger
   */
  private final Log log = new Log(this);

  // *************************************************************************
  // *                 CONSTRUCTORES                                         *
  // *************************************************************************

  /**
   * Constructor de la clase
   * @param conexion Conexion
   */
  public TrExpedienteDAO(final Conexion conexion) {
    this.conexion = conexion;
  }  // ()

  // *************************************************************************
  // *                 MÉTODOS PÚBLICOS                                     *
  // *************************************************************************

  /**
   * obtenerExpediente
   * <br>Devuelve los expedientes con todas sus propiedades.
   * @param idExpediente                TpoPK
   * Id del expediente.
   * @param where arbol de condiciones ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @return El array de objetos TrExpediente con las propiedades de todos los
   * <br>expedientes encontrados.
   * @throws TrException si se produce algún error.
   */
  public TrExpediente[] obtenerExpediente(TpoPK idExpediente,
		  ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

    // The connection is checked before any work so that a lost connection fails with a clear
    // message instead of a NullPointerException.
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;

    ArrayList lst = new ArrayList();
    
    String strWhere = "";
    String strOrderBy = "";
    
    TrExpediente[] arrayExpedientes = null;

    // A null key is replaced by an empty TpoPK so that getPkVal can be called below without a null
    // check.
    if (idExpediente == null) {
    	idExpediente = new TpoPK();
    }
    
    final String methodName = "obtenerExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    if (log.isInfoEnabled()) {
      log.info("Dentro del método " + methodName, methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idExpediente : ").append(idExpediente);
      log.info(sb.toString(), methodName);
    }
    
    try {
      
      ArrayList listaParametros = new ArrayList();
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
    	  log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",
    			  methodName);
      }
      
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if (log.isDebugEnabled()) {
    	  log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
    			  methodName);
      }
        
      StringBuffer query = new StringBuffer("SELECT");
      query.append(" X_EXPE");
      query.append(",L_INFORMADO");
      query.append(",T_NUM_EXP");
      query.append(",T_TITULO_EXP");
      query.append(",F_ARCHIVO");
      query.append(",T_OBSERVACIONES");
      query.append(",COMP_X_COMP");
      query.append(",UORG_X_UORG");
      query.append(",UORG_X_UORG_ENVIA ");
      query.append(",T_URL_WANDA ");
      // There is no space before FROM because the column before it ends with one. strWhere and
      // strOrderBy are appended with no separator, so each must bring its own leading space.
      query.append("FROM TR_EXPEDIENTES");
      query.append(strWhere);	  
      // Parámetros.	
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The id filter starts the WHERE clause when generarWhere produced nothing, and is ANDed
      // onto it otherwise. This requires generarWhere to return "" rather than null when there are
      // no conditions. If the key value is null, "? IS NULL" is true and no rows are filtered by
      // id.
      query.append("(X_EXPE = ? OR ? IS NULL) ");
      query.append(strOrderBy);      
      pstmt = TrUtil.createPreparedStatement(conn, query,
    		  log.isDebugEnabled());
      int indice = 1;
      // Parameters are bound in the order their placeholders appear in the SQL: the where-clause
      // values first, then the key twice. establecerParametrosWhere returns the next free
      // position.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
      pstmt.setBigDecimal(indice++, idExpediente.getPkVal());
      // The cast depends on createPreparedStatement having built a LoggableStatement under the
      // same debug flag.
      if (log.isDebugEnabled()) {
        log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      }
      rs = pstmt.executeQuery();

      // Se recorre la lista de expedientes
      while (rs.next()) {
        // Every key column is wrapped in a new TpoPK even when it is NULL, so the references set
        // on the object are never null themselves.
        TrExpediente expediente = new TrExpediente();
        // Se añaden los valores de las columnas al objeto
        expediente.setREFEXP(new TpoPK(rs.getBigDecimal("X_EXPE")));
        expediente.setINFORMAR(rs.getString("L_INFORMADO"));
        expediente.setNUMEXP(rs.getString("T_NUM_EXP"));
        expediente.setTITULOEXP(rs.getString("T_TITULO_EXP"));
        expediente.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
        expediente.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
        expediente.setREFCOMPONENTE(new TpoPK(rs.getBigDecimal("COMP_X_COMP")));
        expediente.setREFORGANISMO(new TpoPK(rs.getBigDecimal("UORG_X_UORG")));
        expediente.setREFORGENVIA(new TpoPK(rs.getBigDecimal("UORG_X_UORG_ENVIA")));
        expediente.setURLWANDA(rs.getString("T_URL_WANDA"));
        
        lst.add(expediente);
      }  // while

      rs.close();
      pstmt.close();

      // rellenar y devolver el array de expedientes
      arrayExpedientes = new TrExpediente[lst.size()];
      // An empty result gives a zero-length array, never null.
      arrayExpedientes = (TrExpediente [])lst.toArray(arrayExpedientes);
      
      return arrayExpedientes;
      
    }  // try  
    catch (Exception ex) {
      if (log.isErrorEnabled()) {
        // Any failure, including SQL errors, is rethrown as TrException, keeping the message and
        // the cause.
        log.error(ex);
      }  // if

      // Se lanza la excepción
      throw new TrException(ex.getMessage(), ex);
    }  // catch
    finally {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
    }  // finally
    
  }

}  // class
