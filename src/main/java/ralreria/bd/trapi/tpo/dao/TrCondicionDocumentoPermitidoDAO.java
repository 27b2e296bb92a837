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
import ralreria.bd.trapi.tpo.TrCondicionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
* DAO da acceso a la tabla <B>TR_CONDACC_X_DOCPERTIPEVOS</B>.<BR>
*/

public final class TrCondicionDocumentoPermitidoDAO implements Serializable {

  private static final long serialVersionUID = 2319957102162610283L;

  /**
   * La conexión con la base de datos que se usará para realizar las operaciones.
   */
  private Conexion conexion = null;

	/**
	 * Log para la clase.
	 */
	private final Log log = new Log(getClass().getName());


  /**
  * Constructor al que se le pasa una conexión con laque trabajar.
  *
  * @param conexion Conexión.
  */
  public TrCondicionDocumentoPermitidoDAO(Conexion conexion) {
    // The connection may be null. Each method checks it first and throws TrException instead of
    // failing later.
    this.conexion = conexion;
  }


  /**
  * Método utilizado para insertar la condición de un documento permitido en la base de datos.<BR>
  *
  * @param condicDocPermDefProc condición de un documento permitido con todos sus campos rellenos.
  * @param idTipDoc Identificador del tipo de documento.
  * @param idDefProc Identificador de la definición del procedimiento.
  * @param idFase Identificador de la fase.
  * @param idCond Identificador de la condición del procedimiento.
  *
  * @throws TrException Si se produce algún error en el acceso a BD.
  */
  public void insertarCondicionDocumentoPermitido(TrCondicionDocumentoPermitido condicDocPermDefProc,
                              TpoPK idTipDoc, TpoPK idDefProc,
                              TpoPK idFase, TpoPK idCond)
  throws TrException {

    if (conexion == null) {
      // This happens before any logging or statement creation, so nothing is opened when the
      // connection is missing.
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexión que utilizaremos
    Connection conn = conexion.getConexion();

    PreparedStatement pstmt = null;
    ResultSet rs = null;
    BigDecimal condID = null;
    String tipo = null;

    // Nombre del método.
    String methodName ="insertarCondicionDocumentoPermitido(TrCondicionDocumentoPermitido, TpoPK, TpoPK, TpoPK, TpoPK)";

    // Log de Entrada y de parámetros.
    if(log.isInfoEnabled()) {
      log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("cond : ").append(condicDocPermDefProc);
      log.info(sb.toString(), methodName);
    }

    // Inicializamos los tados pk.
		idTipDoc.setPkVal(BigDecimal.valueOf(0));
		// The output keys, like idTipDoc just above, are reset to 0 first. If the insert affects
		// no row or throws, the caller reads 0 in all four. A null key argument throws
		// NullPointerException here, outside the try, so it is not wrapped in TrException.
		idDefProc.setPkVal(BigDecimal.valueOf(0));
		idFase.setPkVal(BigDecimal.valueOf(0));
		idCond.setPkVal(BigDecimal.valueOf(0));

    // This chain also runs outside the try, so a missing condition or reference surfaces as
    // NullPointerException rather than TrException. The value read here is what gets stored when
    // the type is "C" or unknown.
    condID = condicDocPermDefProc.getCONDICION().getREFCONDICION().getPkVal();
    try {

      // Recuperamos el tipo de condición (comprobacion o accion)
      StringBuffer queryCond = new StringBuffer("SELECT V_TIPO ");
      queryCond.append("FROM TR_CONDICIONES_ACCIONES ");
      queryCond.append("WHERE X_COAC = ?");

      // Se crea el pstmt
      pstmt = TrUtil.createPreparedStatement(conn, queryCond, log.isDebugEnabled());

			// Asignamos los valores de la condición.
      pstmt.setBigDecimal(1, condicDocPermDefProc.getCONDICION().getREFCONDICION().getPkVal());

			// Logueamos el valor de la consulta.
			if(log.isDebugEnabled()) {
				// The cast depends on createPreparedStatement having received the same debug flag.
				// It is only done while debug is enabled.
				log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
			}

      // Ejecutamos el query
      rs = pstmt.executeQuery();

      // Si hemos recuperado el tipo lo comprobamos...
      if (rs.next()) {
        tipo = rs.getString("V_TIPO");
        // Log del tipo.
        if (log.isDebugEnabled()) {
          log.debug("tipo : " + tipo, methodName);
        }
      }

      // Cerramos el resultset
      rs.close();
      // Both must be closed here because pstmt is reused for the insert below.
      pstmt.close();

      // Marcamos la condiciónID a 0 si no es una condición.
      if ((tipo != null) && (!tipo.equals("C"))) {
        condID = BigDecimal.valueOf(0);
      }

      StringBuffer query = new StringBuffer("INSERT INTO TR_CONDACC_X_DOCPERTIPEVOS ");
      query.append("(DXTE_X_TIDO, DXTE_X_TIEV, DXTE_X_FASE, ");
      query.append("COAC_X_COAC, T_MENSAJE_OK, T_MENSAJE_NO_OK, ");
      query.append("L_OBLIGATORIA, L_VALIDA, V_MOSTRAR_MSJ, V_COMPROBAR) ");
      query.append("VALUES (?,?,?,?,?,?,?,?,?,?) ");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int index = 1;
      pstmt.setBigDecimal(index++, condicDocPermDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
      pstmt.setBigDecimal(index++, condicDocPermDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
      pstmt.setBigDecimal(index++, condicDocPermDefProc.getFASE().getREFFASE().getPkVal());
      pstmt.setBigDecimal(index++, condID);
      pstmt.setString(index++, condicDocPermDefProc.getMENSAJEOK());
      pstmt.setString(index++, condicDocPermDefProc.getMENSAJENOOK());
      // Null flags fall back to N, S, A and T. The update applies the same defaults, and the two
      // must stay in step.
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocPermDefProc.getOBLIGATORIA(), "N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocPermDefProc.getVALIDA(), "S"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocPermDefProc.getMOSTRARMSJ(), "A"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocPermDefProc.getCOMPROBAR(), "T"));

      if(log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      // Ejecutamos la inserción.
      int n = pstmt.executeUpdate();

      // Cerramos el pstmt
      pstmt.close();
      // Keys are copied to the outputs only when a row was actually inserted.
      if (n > 0) {
        idTipDoc.setPkVal(condicDocPermDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
		    idDefProc.setPkVal(condicDocPermDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
		    idFase.setPkVal(condicDocPermDefProc.getFASE().getREFFASE().getPkVal());
		    // idCond receives the key actually written, which is 0 for a non-"C" type, not the key
		    // the caller passed in.
		    idCond.setPkVal(condID);

        // The entity keeps the stored condition key. Later update or delete calls must pass that
        // same value, 0 for actions, to match the row.
        condicDocPermDefProc.setREFCONDICION(idCond);
      }
    }
    catch (Exception ex) {
      if(log.isErrorEnabled()) {
        log.error(ex);
      }
      // Every failure, including SQL errors and errors while building objects, leaves as
      // TrException with the original as cause.
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      throw new TrException(ex.getMessage(), ex);
    }


    // Log de salida
    if (log.isDebugEnabled()) {
			StringBuffer strOut = new StringBuffer("return ");
			strOut.append("idTipDoc : ").append(idTipDoc);
      strOut.append(" idDefProc : ").append(idDefProc);
			strOut.append(" idFase : ").append(idFase);
			strOut.append(" idCond : ").append(idCond);
			log.debug(strOut.toString());
    }
  }


  /**
  * Método utilizado para modificar una condicion del procedimiento en la base de datos.<BR>
  *
  * @param condicDocuPerDefProc Condición del procedimiento con todos sus campos rellenos.
  *
  * @return Número de registros modificados
  * @throws TrException Si se produce algún error en el acceso a BD.
  */
  public int modificarCondicionDocumentoPermitido(TrCondicionDocumentoPermitido condicDocuPerDefProc)
  	throws TrException {

    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexión que utilizaremos
    Connection conn = conexion.getConexion();

    PreparedStatement pstmt = null;
    // Nombre del método.
    String methodName ="modificarCondicionDocumentoPermitido(TrCondicionDocumentoPermitido)";

    // Log de Entrada y de parámetros.
    if(log.isInfoEnabled()) {
      log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("condicDocuPerDefProc : ").append(condicDocuPerDefProc);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("UPDATE TR_CONDACC_X_DOCPERTIPEVOS ");
      query.append("SET T_MENSAJE_OK = ?, ");
      query.append("T_MENSAJE_NO_OK = ?, ");
      query.append("L_OBLIGATORIA = ?, ");
      query.append("L_VALIDA = ?, ");
      query.append("V_MOSTRAR_MSJ = ?, ");
      query.append("V_COMPROBAR = ? ");
      // The four key columns are only matched, never changed. Changing a key means deleting and
      // inserting again.
      query.append("WHERE DXTE_X_TIDO = ? ");
      query.append("AND DXTE_X_TIEV = ? ");
      query.append("AND DXTE_X_FASE = ? ");
      query.append("AND COAC_X_COAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      int index = 1;
      pstmt.setString(index++, condicDocuPerDefProc.getMENSAJEOK());
      pstmt.setString(index++, condicDocuPerDefProc.getMENSAJENOOK());
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getOBLIGATORIA(), "N"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getVALIDA(), "S"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getMOSTRARMSJ(), "A"));
      pstmt.setString(index++, TrUtil.comprobarNulo(condicDocuPerDefProc.getCOMPROBAR(), "T"));
      pstmt.setBigDecimal(index++, condicDocuPerDefProc.getTIPODOC().getREFTIPODOC().getPkVal());
      pstmt.setBigDecimal(index++, condicDocuPerDefProc.getDEFPROC().getREFDEFPROC().getPkVal());
      pstmt.setBigDecimal(index++, condicDocuPerDefProc.getFASE().getREFFASE().getPkVal());
      // The key comes from getCONDICION(), so for a row inserted as an action the caller must
      // supply 0 here. Otherwise nothing matches and 0 is returned.
      pstmt.setBigDecimal(index++,condicDocuPerDefProc.getCONDICION().getREFCONDICION().getPkVal());

      if(log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();

      // Cerramos el pstmt
      pstmt.close();
      return n;
    }
    catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if(log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }

  /**
  * Método utilizado para eliminar la condición de un documento permitido de la base de datos.<BR>
  * @param idTipDoc identificador del tipo de documento de la condición de un documento.
  * @param idDefProc identificador de la definición del procedimiento de la condición de un documento.
  * @param idFase identificador de la Fase de la condición de un documento.
  * @param idCond identificador de la condición del procedimiento.
  *
  * @return Número de registros eliminados
  * @throws TrException Si se produce algún error en el acceso a BD.
  */
  public int eliminarCondicionDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc, TpoPK idFase, TpoPK idCond)
  throws TrException {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexión que utilizaremos
    Connection conn = conexion.getConexion();

    PreparedStatement pstmt = null;
    // Nombre del método.
    String methodName = "eliminarCondicionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK)";

    // Log de Entrada y de parámetros.
    if(log.isInfoEnabled()) {
      log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
      sb.append("idTipDoc : ").append(idTipDoc);
			sb.append(" idDefProc : ").append(idDefProc);
      sb.append(" idFase : ").append(idFase);
      sb.append(" idCond : ").append(idCond);
      log.info(sb.toString(), methodName);
    }

    try {
      StringBuffer query = new StringBuffer("DELETE FROM TR_CONDACC_X_DOCPERTIPEVOS ");
      query.append("WHERE DXTE_X_TIDO = ? ");
      query.append("AND DXTE_X_TIEV = ? ");
      query.append("AND DXTE_X_FASE = ? ");
      // All four keys must match. With a null key value, "= ?" is never true, so nothing is
      // deleted and 0 is returned.
      query.append("AND COAC_X_COAC = ?");

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
      int index = 1;
      pstmt.setBigDecimal(index++, idTipDoc.getPkVal());
			pstmt.setBigDecimal(index++, idDefProc.getPkVal());
			pstmt.setBigDecimal(index++, idFase.getPkVal());
			pstmt.setBigDecimal(index++, idCond.getPkVal());

      if(log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      int n = pstmt.executeUpdate();

      // Cerramos el pstmt
      pstmt.close();

      return n;
    }
    catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, null);
      if(log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }


  /**
  * Método utilizado para obtener la condición de un documento de la base de datos.<BR>
  *
  * @param idTipDoc identificador del tipo de documento de la condición de un documento.
  * @param idDefProc identificador de la definición del procedimiento de la condición de un documento.
  * @param idFase identificador de la Fase de la condición de un documento.
  * @param idCond identificador de la condición del procedimiento.
  * @param where Cláusula Where.
  * @param orderBy Cláusula OrderBy.
  *
  * @return un array con todas las condiciones permitidas para un documento.
  * @throws TrException Si se produce algún error en el acceso a BD.
  */
  public TrCondicionDocumentoPermitido[] obtenerCondicionDocumentoPermitido(TpoPK idTipDoc, TpoPK idDefProc,
                    TpoPK idFase, TpoPK idCond,
                    ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
  {
    if (conexion == null) {
      throw new TrException("Se ha perdido la conexión");
    }

    // Conexión que utilizaremos
    Connection conn = conexion.getConexion();


    PreparedStatement pstmt = null;
    ResultSet rs = null;
    ArrayList lst = new ArrayList();
    String strWhere = "";
    String strOrderBy = "";
    TrCondicionDocumentoPermitido[] arrayCond = null;

    // Inicializamos los tados pk.
		if (idTipDoc == null) {
			// A missing key becomes an empty TpoPK so getPkVal can be called while binding. Its
			// value then decides whether that column is filtered.
			idTipDoc = new TpoPK();
		}
		if (idDefProc == null) {
			idDefProc = new TpoPK();
		}
		if (idFase == null) {
			idFase = new TpoPK();
		}
		if (idCond == null) {
			idCond = new TpoPK();
		}

    // Nombre del método.
    String methodName = "obtenerCondicionDocumentoPermitido(TpoPK, TpoPK, TpoPK, TpoPK, ClausulaWhere, ClausulaOrderBy)";

    // Log de Entrada y de parámetros.
    if(log.isInfoEnabled()) {
      log.info(new StringBuffer("Dentro del método ").append(methodName).toString(), methodName);
      StringBuffer sb = new StringBuffer("Parámetros :: ");
			sb.append("idTipDoc : ").append(idTipDoc);
      sb.append(" idDefProc : ").append(idDefProc);
			sb.append(" idFase : ").append(idFase);
      sb.append(" idCond : ").append(idCond);
      log.info(sb.toString(), methodName);
    }

    try {
      ArrayList listaParametros = new ArrayList();

      // Fills listaParametros with the values of the caller's clause. The list must be the same
      // one passed to establecerParametrosWhere below.
      strWhere = GeneradorWhere.generarWhere(where, listaParametros);
      if(log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)", methodName);
      }

      strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
      if(log.isDebugEnabled()) {
        log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
      }

      StringBuffer query = new StringBuffer("SELECT DXTE_X_TIDO, DXTE_X_TIEV, ");
      query.append("DXTE_X_FASE, ");
      query.append("COAC_X_COAC, T_MENSAJE_OK, ");
      query.append("T_MENSAJE_NO_OK, ");
      query.append("L_OBLIGATORIA, L_VALIDA, ");
      query.append("V_MOSTRAR_MSJ, V_COMPROBAR ");
      query.append("FROM TR_CONDACC_X_DOCPERTIPEVOS, ");
      query.append("TR_CONDICIONES_ACCIONES ");
      query.append(strWhere);
      // The caller's clause goes first and the key filters are appended with WHERE or AND.
      // Parameters must therefore be bound in the same order: clause values first, then the key
      // pairs.
      query.append((strWhere.equals("")?" WHERE ":" AND "));
      query.append("(DXTE_X_TIDO = ? OR ? IS NULL) ");
      query.append("AND (DXTE_X_TIEV = ? OR ? IS NULL) ");
      query.append("AND (DXTE_X_FASE = ? OR ? IS NULL) ");
      query.append("AND (COAC_X_COAC = ? OR ? IS NULL) ");
      // The join keeps only rows whose condition has type 'C'. Rows inserted with key 0 for an
      // action come back only if key 0 exists in TR_CONDICIONES_ACCIONES with that type.
      query.append("AND COAC_X_COAC = X_COAC ");
      query.append("AND V_TIPO = 'C'");
      query.append(strOrderBy);

      int indice = 1;

      pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());

      // Returns the next free index after the caller's clause values. For example, two values in
      // the clause leave indice at 3, and the key pairs take 3 to 10.
      indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
      // Each key is bound twice, once for "column = ?" and once for "? IS NULL". A null key value
      // turns its filter off and returns rows for every value of that column.
      pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
			pstmt.setBigDecimal(indice++, idTipDoc.getPkVal());
			pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
      pstmt.setBigDecimal(indice++, idDefProc.getPkVal());
			pstmt.setBigDecimal(indice++, idFase.getPkVal());
			pstmt.setBigDecimal(indice++, idFase.getPkVal());
			pstmt.setBigDecimal(indice++, idCond.getPkVal());
			pstmt.setBigDecimal(indice++, idCond.getPkVal());


      if(log.isDebugEnabled()) {
        log.debug(((LoggableStatement)pstmt).getQueryString(), methodName);
      }

      rs = pstmt.executeQuery();

      while (rs.next()) {

        TrCondicionDocumentoPermitido condDocPer = new TrCondicionDocumentoPermitido();

        TrTipoDocumento tipDoc = new TrTipoDocumento();
        // Each reference is built from its raw column value. Only the key is filled, and no other
        // field of the type, procedure, phase or condition is loaded.
        tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("DXTE_X_TIDO")));
        condDocPer.setTIPODOC(tipDoc);

        TrDefProcedimiento defProc = new TrDefProcedimiento();
        defProc.setREFDEFPROC(new TpoPK(rs.getBigDecimal("DXTE_X_TIEV")));
        condDocPer.setDEFPROC(defProc);

        TrFase fase = new TrFase();
        fase.setREFFASE(new TpoPK(rs.getBigDecimal("DXTE_X_FASE")));
        condDocPer.setFASE(fase);

        TrCondicion cond = new TrCondicion();
        cond.setREFCONDICION(new TpoPK(rs.getBigDecimal("COAC_X_COAC")));
        condDocPer.setCONDICION(cond);

        condDocPer.setMENSAJEOK(rs.getString("T_MENSAJE_OK"));
        condDocPer.setMENSAJENOOK(rs.getString("T_MENSAJE_NO_OK"));
        condDocPer.setOBLIGATORIA(rs.getString("L_OBLIGATORIA"));
        condDocPer.setVALIDA(rs.getString("L_VALIDA"));
        condDocPer.setMOSTRARMSJ(rs.getString("V_MOSTRAR_MSJ"));
        condDocPer.setCOMPROBAR(rs.getString("V_COMPROBAR"));

        lst.add(condDocPer);

      }

      // Cerramos el resultset y el pstmt
      rs.close();
      pstmt.close();

      // Recuperamos los valores del arrayList en un array de objetos
      arrayCond = new TrCondicionDocumentoPermitido[lst.size()];
      arrayCond = (TrCondicionDocumentoPermitido[])lst.toArray(arrayCond);

      return arrayCond;
    }
    catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      if(log.isErrorEnabled()) {
        log.error(ex);
      }
      throw new TrException(ex.getMessage(), ex);
    }
  }
}
