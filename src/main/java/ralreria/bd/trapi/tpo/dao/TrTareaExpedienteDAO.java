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
import ralreria.bd.trapi.tpo.TrTareaExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * Clase de acceso a datos para TrTareaExpediente
 */
public final class TrTareaExpedienteDAO
  implements Serializable {

  //////////////////////
  // ATRIBUTOS
  //////////////////////
  /**
   * Identificador de versión
   */
  private static final long serialVersionUID = -4068558916638953714L;

  /**
   * Conexi\u00f3n
   */
  private Conexion conexion = null;
  /**
   * Log para la clase
   */
  private final Log  log      = new Log(this.getClass().getName());


  //////////////////////
  // METODOS
  //////////////////////

  public TrTareaExpedienteDAO(Conexion cnn) {
        // The connection is not validated here; the query method checks it before use.
        conexion = cnn;
  }
  	/**
  	   * Devuelve un array con los datos de las tareas de un expediente
  	   * filtrados por sentencia WHERE (en columnas de TR_TAREAS_EXPEDIENTE) y
  	   * ordenados por sentencia ORDER BY (en columnas de TR_TAREAS_EXPEDIENTE)
  	   * @param idTareaExp Id de la tarea del expediente (TR_TAREAS_EXPEDIENTE.X_TAEX)
  	   * @param where Sentencia WHERE con los campos a filtrar
  	   * @param orderBy Sentencia ORDER BY con los campos a ordenar
  	   * @throws TrException
  	   * @return Devuelve un array con los datos de las tareas del expediente
  	   */
	public TrTareaExpediente[] obtenerTareaExpediente(TpoPK idTareaExp, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
    // Con datos id tarea expediente, where y order by
    if (conexion == null) {
      // Lanzamos excepcion si no hay conexion
      throw new TrException("Se ha perdido la conexi\u00f3n");
    }
    // Obtenemos la conexion
    Connection conn = conexion.getConexion();
    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrTareaExpediente[] arrayTarea = null;
    // A missing id becomes an empty key so both binds below can call getPkVal. A null value there
    // makes "(X_TAEX = ? OR ? IS NULL)" true for every row.
    if (idTareaExp == null) {
      idTareaExp = new TpoPK();
    } // fin si idTareaExp==null
    // Nombre del metodo para el log
    String methodName = "obtenerTareaExpediente(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    // Aspecto de log
    if (log.isInfoEnabled()) {
      // Volcamos parametros de entrada
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb =
          new StringBuffer("Par\u00e1metros :: ");
      sb.append("idTareaExp : ").append(idTareaExp);
      log.info(sb.toString(), methodName);
    } // fin si logInfo
    try {
      // Creamos el arraylist de parametros
      ArrayList listaParametros = new ArrayList();
      // Pasamos parametros para generar la cadena where
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if (log.isDebugEnabled()) {
        log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)",
                  methodName);
      } // fin si logDebug
      // Generamos orderBy
      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      // Log
      if (log.isDebugEnabled()) {
        log.debug(
            "Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",
            methodName);
      } // fin si logDebug

      // Only TR_TAREAS_EXPEDIENTE is read, so the caller's WHERE and ORDER BY columns must belong
      // to it and can stay unqualified.
      StringBuffer query;
      // Componemos la sentencia
      query = new StringBuffer("SELECT X_TAEX  , ");
      query.append("EXPE_X_EXPE , ");
      query.append("BLPE_X_BLPE , ");
      query.append("EXEF_X_EXEF , ");
      query.append("USUA_C_USUARIO , ");
      query.append("F_COMIENZO , ");
      query.append("V_ESTADO , ");
      query.append("L_INFORMADO , ");
      query.append("F_LIMITE , ");
      query.append("F_FINALIZACION , ");
      query.append("T_OBSERVACIONES ");
      query.append("FROM TR_TAREAS_EXPEDIENTE ");
      query.append(strWhere);
      // A non-empty strWhere is taken to already contain WHERE, so the id condition is joined with
      // AND.
      query.append(strWhere.equals("") ? " WHERE " : " AND ");
      // The trailing space keeps the condition apart from strOrderBy.
      query.append("(X_TAEX = ? OR ? IS NULL) ");
      query.append(strOrderBy);

      // Indice de los parametros
      int indice = 1;

      // The WHERE parameters are bound first because their placeholders precede the id condition
      // in the text. The id takes the next two indexes.
      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Establecemos parametros necesarios para el where
      indice = GeneradorWhere.establecerParametrosWhere(pstmt,
          indice,
          listaParametros);
      // Establecemos el identificador de la tarea de expediente
      pstmt.setBigDecimal(indice++, idTareaExp.getPkVal());
      // Segunda interrogacion para la comprobacion de nulo
      pstmt.setBigDecimal(indice++, idTareaExp.getPkVal());

      if (log.isDebugEnabled()) {
      	// The cast assumes a statement created with debug enabled is a LoggableStatement. Any
      	// ClassCastException is turned into TrException by the catch below.
      	log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
      	}

      // Ejecutamos la consulta
      rs = pstmt.executeQuery();

      // Iteramos sobre el resultado rellenando el array de vuelta
      while (rs.next()) {
        TrTareaExpediente tareaExp = new TrTareaExpediente();
        tareaExp.setREFTAREAEXP(new TpoPK(rs.getBigDecimal("X_TAEX")));
        tareaExp.setREFEXPEDIENTE(new TpoPK(rs.getBigDecimal("EXPE_X_EXPE")));
        // Foreign keys are always wrapped in a TpoPK, even when the column is null.
        tareaExp.setREFBLOQUEPER(new TpoPK(rs.getBigDecimal("BLPE_X_BLPE")));
        tareaExp.setREFEXPFASE(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
        tareaExp.setCODUSUARIO(rs.getString("USUA_C_USUARIO"));
        tareaExp.setFECHACOMIENZO(rs.getTimestamp("F_COMIENZO"));
        tareaExp.setESTADO(rs.getString("V_ESTADO"));
        tareaExp.setINFORMADO(rs.getString("L_INFORMADO"));
        tareaExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
        tareaExp.setFECHAFIN(rs.getTimestamp("F_FINALIZACION"));
        tareaExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
        // Lo annadimos al array list
        lst.add(tareaExp);

      } // fin mientras rs.next()

      // Cerramos resultset
      rs.close();
      // Cerramos objeto PreparedStatement
      pstmt.close();

      // Generamos el array de tareas de expediente
      arrayTarea = new TrTareaExpediente[lst.size()];
      // Nos apoyamos en el arraylist para hacer el casting
      arrayTarea = (TrTareaExpediente[])lst.toArray(arrayTarea);

    } // try
    catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      // log de error
      if (log.isErrorEnabled()) {
        log.error(ex);
      } // fin si logError

      // Lanzar excepcion interna
      throw new TrException(ex.getMessage(), ex);
    } // catch (Exception)
    // This is never null. No rows give a zero-length array, and errors throw instead.
    return arrayTarea;
  }
}
