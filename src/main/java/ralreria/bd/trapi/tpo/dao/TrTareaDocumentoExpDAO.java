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
import ralreria.bd.trapi.tpo.TrTareaDocumentoExp;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Clase de acceso a datos para TrTareaDocumentoExp
 */
public class TrTareaDocumentoExpDAO
  implements Serializable {
  /**
   * Identificador de versión
   */
  private static final long serialVersionUID = -5454135241610166755L;

  /**
   * Conexi\u00f3n
   */
  private Conexion conexion = null;
  /**
   * Log para la clase
   */
  private final Log  log      = new Log(this.getClass().getName());


  /**
   *
   * @param cnn Conexi\u00f3n que se va a utilizar
   */
  public TrTareaDocumentoExpDAO(Conexion cnn) {
        // A null connection is accepted here and only rejected, with TrException, when the query
        // method runs.
        conexion = cnn;
  }
  	/**
  	   * Devuelve un array con los datos de los documentos de un expediente
  	   * junto con su tipo de documento, filtrados por sentencia WHERE y
  	   * ordenados por sentencia ORDER BY
  	   * @param idDocExp Id del documento del expediente (TR_DOCUMENTOS_EXPEDIENTES.X_DOEX)
  	   * @param where Sentencia WHERE con los campos a filtrar
  	   * @param orderBy Sentencia ORDER BY con los campos a ordenar
  	   * @throws TrException
  	   * @return Devuelve un array con los datos de los documentos del expediente
  	   */
	public TrTareaDocumentoExp[] obtenerTareaDocumentoExp(TpoPK idDocExp, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
    // Con datos id documento expediente, where y order by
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
    TrTareaDocumentoExp[] arrayTarea = null;
    // A missing id becomes an empty key so getPkVal can be called below without a null check. The
    // same value fills both placeholders of "(X_DOEX = ? OR ? IS NULL)", so when it is null that
    // condition holds for every row and only the caller's WHERE filters.
    if (idDocExp == null) {
      idDocExp = new TpoPK();
    } // fin si idDocExp==null
    // Nombre del metodo para el log
    String methodName = "obtenerTareaDocumentoExp(TpoPK, ClausulaWhere, ClausulaOrderBy)";
    // Aspecto de log
    if (log.isInfoEnabled()) {
      // Volcamos parametros de entrada
      log.info("Dentro del m\u00e9todo " + methodName, methodName);
      StringBuffer sb =
          new StringBuffer("Par\u00e1metros :: ");
      sb.append("idTareaExp : ").append(idDocExp);
      log.info(sb.toString(), methodName);
    } // fin si logInfo
    // The query adds WHERE when strWhere is empty and AND otherwise, so a non-empty strWhere must
    // already open the WHERE clause. Its placeholders come first in the text, so its parameters
    // are bound first and the two id values take the next two indexes. Moving either part shifts
    // every bind. The join between documents and document types follows the caller's filters.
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

      // Preparamos la sentencia
      pstmt = conn.prepareStatement( 
             "SELECT TR_DOCUMENTOS_EXPEDIENTES.X_DOEX, TR_TIPOS_DOCUMENTOS.X_TIDO, "
            +"TR_TIPOS_DOCUMENTOS.T_ETIQUETA, TR_TIPOS_DOCUMENTOS.C_NOMBRE, TR_TIPOS_DOCUMENTOS.D_DESCRIPCION, "
            +"TR_DOCUMENTOS_EXPEDIENTES.F_ALTA, TR_DOCUMENTOS_EXPEDIENTES.L_PRESENTADO, "
            +"TR_DOCUMENTOS_EXPEDIENTES.L_CORRECTO, TR_DOCUMENTOS_EXPEDIENTES.F_LIMITE, "
            +"TR_DOCUMENTOS_EXPEDIENTES.V_ESTADO, TR_DOCUMENTOS_EXPEDIENTES.T_OBSERVACIONES, "
            +"TR_DOCUMENTOS_EXPEDIENTES.F_FINALIZACION, TR_DOCUMENTOS_EXPEDIENTES.F_ARCHIVO, "
            +"TR_DOCUMENTOS_EXPEDIENTES.F_CADUCIDAD, TR_DOCUMENTOS_EXPEDIENTES.L_INFORMADO, "
            +"TR_DOCUMENTOS_EXPEDIENTES.L_REUTILIZABLE, TR_DOCUMENTOS_EXPEDIENTES.L_FIRMA_DIGI, "
            +"TR_DOCUMENTOS_EXPEDIENTES.C_HASH, TR_DOCUMENTOS_EXPEDIENTES.T_VERSION, "
            +"TR_DOCUMENTOS_EXPEDIENTES.DOEX_X_DOEX, TR_TIPOS_DOCUMENTOS.V_ENT_SAL, "
            +"TR_TIPOS_DOCUMENTOS.V_INC_GEN, TR_DOCUMENTOS_EXPEDIENTES.EXEF_X_EXEF, "
            +"TR_DOCUMENTOS_EXPEDIENTES.USUA_C_USUARIO " 
            +"FROM TR_TIPOS_DOCUMENTOS, TR_DOCUMENTOS_EXPEDIENTES "
            + strWhere
            + (strWhere.equals("") ? " WHERE " : " AND ")
            + "(TR_DOCUMENTOS_EXPEDIENTES.X_DOEX = ?  OR ? IS NULL)"
            + "AND TR_DOCUMENTOS_EXPEDIENTES.TIDO_X_TIDO = TR_TIPOS_DOCUMENTOS.X_TIDO "
            + strOrderBy);

      // Indice de los parametros
      int indice = 1;
      // Establecemos parametros necesarios para el where
      indice = GeneradorWhere.establecerParametrosWhere(pstmt,
          indice,
          listaParametros);
      // Establecemos el identificador del documento de expediente
      pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
      // Segunda interrogacion para la comprobacion de nulo
      pstmt.setBigDecimal(indice++, idDocExp.getPkVal());
      // Ejecutamos la consulta
      rs = pstmt.executeQuery();

      // Iteramos sobre el resultado rellenando el array de vuelta
      while (rs.next()) {
        // Columns are read by unqualified label. This works because no label repeats in the select
        // list. A same-named column added from the other table would make the lookup return the
        // first match.
        TrTareaDocumentoExp datDocExp = new TrTareaDocumentoExp();
        TrTipoDocumento tipDoc = new TrTipoDocumento();

        datDocExp.setREFDOCEXP(new TpoPK(rs.getBigDecimal("X_DOEX")));
        tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
        tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
        tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
        tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
        datDocExp.setFECHA(rs.getTimestamp("F_ALTA"));
        datDocExp.setPRESENTADO(rs.getString("L_PRESENTADO"));
        datDocExp.setCORRECTO(rs.getString("L_CORRECTO"));
        datDocExp.setFECHALIMITE(rs.getTimestamp("F_LIMITE"));
        datDocExp.setESTADO(rs.getString("V_ESTADO"));
        datDocExp.setOBSERVACIONES(rs.getString("T_OBSERVACIONES"));
        tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
        tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
        // EXEF_X_EXEF is wrapped in a TpoPK even when null, unlike DOEX_X_DOEX below.
        datDocExp.setREFEXPXFAS(new TpoPK(rs.getBigDecimal("EXEF_X_EXEF")));
        datDocExp.setUSUARIO(rs.getString("USUA_C_USUARIO"));
        datDocExp.setFECHAFIN(rs.getTimestamp("F_FINALIZACION"));
        datDocExp.setFECHAARCHIVO(rs.getTimestamp("F_ARCHIVO"));
        datDocExp.setFECHACADUCIDAD(rs.getTimestamp("F_CADUCIDAD"));
        datDocExp.setINFORMADO(rs.getString("L_INFORMADO"));
        datDocExp.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
        datDocExp.setFIRMADIG(rs.getString("L_FIRMA_DIGI"));
        datDocExp.setHASH(rs.getString("C_HASH"));
        datDocExp.setVERSION(rs.getString("T_VERSION"));
        // DOEX_X_DOEX may be null, and then the version reference is left unset rather than
        // holding an empty key.
        BigDecimal versDoc = rs.getBigDecimal("DOEX_X_DOEX");
        if( versDoc != null)
        {
            datDocExp.setDOCEXPVERS(new TpoPK(versDoc));
        }
        datDocExp.setTIPODOC(tipDoc);
        // Lo annadimos al array list
        lst.add(datDocExp);

      } // fin mientras rs.next()

      // Cerramos resultset
      rs.close();
      // Cerramos objeto PreparedStatement
      pstmt.close();

      // Generamos el array de documentos de expediente
      arrayTarea = new TrTareaDocumentoExp[lst.size()];
      // Nos apoyamos en el arraylist para hacer el casting
      arrayTarea = (TrTareaDocumentoExp[])lst.toArray(arrayTarea);

    } // try
    catch (Exception ex) {
      RecursosBDUtil.cerrarRecursos(pstmt, rs);
      // log de error
      if (log.isErrorEnabled()) {
        // Any failure, SQL errors included, is logged and rethrown as TrException with the cause
        // kept.
        log.error(ex);
      } // fin si logError

      // Lanzar excepcion interna
      throw new TrException(ex.getMessage(), ex);
    } // catch (Exception)
    // This is never null. An empty result gives a zero-length array, and any error throws before
    // this point.
    return arrayTarea;
  }

}
