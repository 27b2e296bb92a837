package ralreria.bd.trapi.trapiui.tpo.dao;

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
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

/**
 * <p>Titulo: TrTipoDocumento</p>
 * <p>Descripción: DAO de acceso a la tabla
 * <code>TR_TIPOS_DOCUMENTOS</code>.</p>
 */
public final class TrTipoDocumentoDAO implements Serializable {
	
	/**
	 * UID para la serialización.
	 */
	private static final long serialVersionUID = 4560718035968046902L;
	private Conexion conexion=null;
	private final Log log=new Log(getClass().getName());
	
	public TrTipoDocumentoDAO(Conexion conexion) {
		this.conexion=conexion;
	}
	
	
	/**
	 *
	 * Método que devuelve una lista de Tipo de Documento, a través de unos
	 * parámetros de consulta como entrada.
	 *
	 * @param idTipDoc PK de la tabla TR_TIPOS_DOCUMENTOS
	 * @param where contiene valores de condiciones where en lenguaje SQL
	 * @param orderBy contiene valores para ordenar por el campo introducido
	 *                en sentido ascendente o descendente la consulta en lenguaje SQL
	 * @return TrTipoDocumento[] contiene el tipo de documento de los parámetros introducidos
	 * @exception TrException
	 *
	 */
	
  public TrTipoDocumento[] obtenerTipoDocumento(
      TpoPK idTipDoc,
      ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
	  
	  if (conexion== null) {
		  throw new TrException("Se ha perdido la conexión");
	  }
	  Connection conn = conexion.getConexion();
	  
	  PreparedStatement pstmt = null;
	  ResultSet rs = null;
	  ArrayList lst = new ArrayList();
	  String strWhere = "";
	  String strOrderBy = "";
	  TrTipoDocumento[] arrayTipDoc = null;

	  // A missing key becomes an empty TpoPK so the getPkVal calls below have an object to work
	  // on.
	  if(idTipDoc==null){
		  idTipDoc=new TpoPK();
	  }//del if
	  
	  String methodName = "obtenerTipoDocumento(TpoPK, ClausulaWhere, ClausulaOrderBy)";

      if (log.isInfoEnabled()) {
          log.info("Dentro del método " + methodName, methodName);

          //Construimos la cadena con los parametros .
          StringBuffer sb = new StringBuffer("Parámetros :: ");
          sb.append("idTipDoc : ").append(idTipDoc);

          log.info(sb.toString(), methodName);
      }
	  
	  
	  try {
		  // Generamos los Where
           ArrayList listaParametros=new ArrayList(); //Lista de parámetros para el PreparedStatement
		  strWhere = GeneradorWhere.generarWhere(where,listaParametros);

          if(log.isDebugEnabled()){
              log.debug("Después de ejecutar GeneradorWhere.generarWhere(where)",methodName);
          }

		  // Generamos el OrderBy
		  strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);

          if(log.isDebugEnabled()){
              log.debug("Después de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);",methodName);
          }


		  StringBuffer query=new StringBuffer("SELECT X_TIDO, ");
		  query.append("T_ETIQUETA, ");  
		  query.append("C_NOMBRE, "); 
		  query.append("D_DESCRIPCION, "); 
		  query.append("V_ENT_SAL, "); 
		  query.append("V_INC_GEN, "); 
		  query.append("L_MULTIPLE, "); 
		  query.append("T_AUXILIAR, "); 
		  query.append("L_FECHA_FIRMA, "); 
		  query.append("STMA_X_STMA, "); 
		  query.append("PLAN_X_PLAN, "); 
		  query.append("L_INFORMAR, "); 
		  query.append("L_ARCHIVABLE, "); 
		  query.append("L_VERSIONABLE, "); 
		  query.append("L_REUTILIZABLE, "); 
		  query.append("V_MODOGEN, "); 
		  query.append("L_FUSIONAR_VAR, "); 
		  query.append("L_FIRMA_DIGI, "); 
		  query.append("V_TIPO_FIRMA, "); 
		  query.append("L_REGISTRABLE, "); 
		  query.append("L_NOTIFICABLE, "); 
		  query.append("B_PLANTILLA, "); 
		  query.append("T_FORMATO, "); 
		  query.append("T_NOMB_FICHERO, "); 
		  query.append("L_OBSOLETO, ");
		  query.append("C_NIWA ");
		  query.append("FROM TR_TIPOS_DOCUMENTOS TD ");  
		  query.append(strWhere);  
		  // strWhere is expected to be empty or to already begin with WHERE. The key filter is
		  // joined with WHERE or AND to fit either case.
		  query.append(strWhere.equals("") ? " WHERE " : " AND ");
		  // The same key is bound to both placeholders. When the bound value is null, "? IS NULL"
		  // is true and the filter drops out, returning every row allowed by strWhere.
		  query.append("(X_TIDO = ? OR ? IS NULL) ");
		  query.append(strOrderBy);
		  
		  // The debug flag passed here must match the condition guarding the LoggableStatement
		  // cast below, or that cast fails.
		  pstmt=TrUtil.createPreparedStatement(conn, query,log.isDebugEnabled());
		  int indice=1;
		  // The generated WHERE parameters come first in the SQL text, so they take the first
		  // indexes. The returned index is where the key binds start. Example: with two WHERE
		  // values, they use 1 and 2 and the key uses 3 and 4.
		  indice=GeneradorWhere.establecerParametrosWhere(pstmt,indice,listaParametros);

	      // Parámetros de la consulta
		  pstmt.setBigDecimal(indice++,idTipDoc.getPkVal());
		  pstmt.setBigDecimal(indice++,idTipDoc.getPkVal());
		  
          if(log.isDebugEnabled()){
              log.debug(((LoggableStatement) pstmt).getQueryString(),methodName);
          }

		  rs = pstmt.executeQuery();
		   
		  // Recuperar los tipos de documento
		  while (rs.next()) {
			  TrTipoDocumento tipDoc = new TrTipoDocumento();
		  
			  tipDoc.setREFTIPODOC(new TpoPK(rs.getBigDecimal("X_TIDO")));
			  tipDoc.setETIQUETA(rs.getString("T_ETIQUETA"));
			  tipDoc.setNOMBRE(rs.getString("C_NOMBRE"));
			  tipDoc.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
			  tipDoc.setENTRADASALIDA(rs.getString("V_ENT_SAL"));
			  tipDoc.setINCGEN(rs.getString("V_INC_GEN"));
			  tipDoc.setMULTIPLE(rs.getString("L_MULTIPLE"));
			  tipDoc.setTEXTOAUXILIAR(rs.getString("T_AUXILIAR"));
			  	
			  // The system is carried as a TrSistema holding only its key. No other system data is
			  // loaded by this query.
			  TrSistema stma=new TrSistema();
			  stma.setREFSTMA(new TpoPK(rs.getBigDecimal("STMA_X_STMA")));
			  tipDoc.setSTMA(stma);
			  
			  tipDoc.setINFORMAR(rs.getString("L_INFORMAR"));
			  tipDoc.setVERSIONABLE(rs.getString("L_VERSIONABLE"));
			  tipDoc.setREUTILIZABLE(rs.getString("L_REUTILIZABLE"));
			  tipDoc.setMODOGEN(rs.getString("V_MODOGEN"));
			  tipDoc.setFIRMADIGI(rs.getString("L_FIRMA_DIGI"));
			  tipDoc.setTIPOFIRMA(rs.getString("V_TIPO_FIRMA"));
			  tipDoc.setREGISTRABLE(rs.getString("L_REGISTRABLE"));
			  tipDoc.setNOTIFICABLE(rs.getString("L_NOTIFICABLE"));
			  tipDoc.setFUSIONARVAR(rs.getString("L_FUSIONAR_VAR"));
			  // The template is read fully into a byte array for every row returned, so memory
			  // grows with the number and size of matching templates.
			  tipDoc.setPLANTILLAOFFICE(TrUtil.inputStreamToByte(rs.getBinaryStream("B_PLANTILLA")));
			  tipDoc.setFORMATO(rs.getString("T_FORMATO"));
			  tipDoc.setNOMBREFICHERO(rs.getString("T_NOMB_FICHERO"));
			  tipDoc.setOBSOLETO(rs.getString("L_OBSOLETO"));
			  tipDoc.setCODWANDA(rs.getString("C_NIWA"));
			  
			  lst.add(tipDoc);
		  }// del while
		  
		  // Liberación de recursos
		  rs.close();
		  pstmt.close();
		  
		  // Creación del array a partir de la ArrayList
		  arrayTipDoc = new TrTipoDocumento[lst.size()];
		  arrayTipDoc = (TrTipoDocumento [])lst.toArray(arrayTipDoc);
  	  	  
	  }catch (Exception ex) {
		  RecursosBDUtil.cerrarRecursos(pstmt, rs);
		  if(log.isErrorEnabled()){
			  log.error(ex);
		  }
		  // Any failure, including one while reading the template stream, is rethrown as a
		  // TrException with the original as its cause.
		  throw new TrException(ex.getMessage(), ex);
	  }
	  
	return arrayTipDoc;
	}

  
}//de la clase
