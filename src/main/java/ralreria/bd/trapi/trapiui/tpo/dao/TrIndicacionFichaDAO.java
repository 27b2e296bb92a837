/*
 * Reads indication records joined with their indication type and returns them as an array,
 * optionally narrowed to one procedure key. The query is built from a caller-supplied where clause
 * and order-by clause through the generators. A join condition and a procedure filter are
 * appended, the where parameters are bound first, and then the procedure key is bound twice. Each
 * row becomes an indication object holding a nested type object. The connection wrapper is set
 * once at construction and shared by every call, and a null wrapper makes each call fail with
 * TrException.
 */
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
import ralreria.bd.trapi.trapiui.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.trapiui.tpo.TrTipoIndicacion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.LoggableStatement;
import ralreria.util.TrUtil;

public final class TrIndicacionFichaDAO implements Serializable {

    /**
     * Atributo serialVersionUID
     */
    private static final long serialVersionUID = 8745027780503633390L;
    
    /**
     * Atributo conexion
     */
    private Conexion conexion = null;
    
    /**
     * Atributo log
     */    
    private final Log log = new Log(this.getClass().getName());

    
    /* (sin Javadoc)
     * <i>Constructor</i>.
     * 
     * @param conexion conexion a la base de datos
     */
    public TrIndicacionFichaDAO(final Conexion conexion) {
        // A null wrapper is accepted here; the failure only surfaces when obtenerIndicacionFicha
        // is called.
        this.conexion = conexion;
    }
    
    

   /**
    * Retorna las Indicaciones para un Procedimiento
    * 
    * @param idDefProcedimiento TpoPK
    * @param where ClausulaWhere
    * @param orderBy ClausulaOrderBy
    * @return Indicaciones
    * @throws TrException en caso de error recuperando los datos
    */
   public TrIndicacionFicha[] obtenerIndicacionFicha (TpoPK idDefProcedimiento, final ClausulaWhere where, final ClausulaOrderBy orderBy) throws TrException {

       if(conexion == null){
           throw new TrException("Se ha perdido la conexi\u00f3n");
       }

       Connection conn = conexion.getConexion();
       PreparedStatement pstmt = null;
       ResultSet rs = null;
       ArrayList lst = new ArrayList();
       String strWhere = "";
       String strOrderBy = "";
       TrIndicacionFicha[] arrayInd = null;

       // A null key is replaced so that getPkVal can still be called below; whatever that value is
       // gets bound to both placeholders of the procedure filter.
       if (idDefProcedimiento == null){
           idDefProcedimiento = new TpoPK();
       }
    
       String methodName = "obtenerIndicacionFicha(TpoPK, ClausulaWhere, ClausulaOrderBy)";
       if (log.isInfoEnabled()) {
           log.info("Dentro del m\u00e9todo " + methodName, methodName);

           StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
           sb.append("idDefProcedimiento : ").append(idDefProcedimiento);
           log.info(sb.toString(), methodName);
       }

       try{
    
           ArrayList listaParametros = new ArrayList();

           // generarWhere returns the clause text and fills listaParametros with the values for
           // its placeholders, in the order they must be bound later.
           strWhere = GeneradorWhere.generarWhere(where, listaParametros);
           if (log.isDebugEnabled()) log.debug("Despu\u00e9s de ejecutar GeneradorWhere.generarWhere(where)", methodName);

           strOrderBy = GeneradorOrderBy.generarOrderBy(orderBy);
           if (log.isDebugEnabled()) log.debug("Despu\u00e9s de ejecutar GeneradorOrderBy.generarOrderBy(orderBy);", methodName);
        
           StringBuffer query = new StringBuffer("SELECT X_INFI,");
           query.append(" TIEV_X_TIEV,");
           query.append(" D_DESCRIPCION,");
           query.append(" TIIN_X_TIIN,");
           query.append(" C_ABREVIATURA,");
           query.append(" D_TIPO_INDICA,");
           query.append(" L_OBSOLETO,");   
           query.append(" C_NIWA");  
           
           query.append(" FROM TR_INDICACIONES_FICHA,");
           query.append(" TR_TIPOS_INDICACION ");
           query.append(strWhere);
           // When no clause was generated, the join starts the WHERE itself; otherwise the
           // generated text is expected to carry its own WHERE and the join is chained with AND.
           query.append(strWhere.equals("") ? " WHERE " : " AND ");
           query.append(" (TIIN_X_TIIN = X_TIIN) AND");
           // The same key fills both placeholders: a non-null key keeps only rows of that
           // procedure, while a null key makes the second test true, so rows of every procedure
           // pass.
           query.append(" (TIEV_X_TIEV =  ? OR ? IS NULL) " ); 
           query.append(strOrderBy);
       
           int indice = 1;
    
           pstmt = TrUtil.createPreparedStatement(conn, query, log.isDebugEnabled());
           // Where values take indexes from 1, and the returned index is the next free one; for
           // example, with two where values they take 1 and 2, and the key goes to 3 and 4.
           indice = GeneradorWhere.establecerParametrosWhere(pstmt, indice, listaParametros);
        
           pstmt.setBigDecimal(indice++, idDefProcedimiento.getPkVal());
           pstmt.setBigDecimal(indice++, idDefProcedimiento.getPkVal());
       
           // The cast relies on createPreparedStatement having been given the same debug flag,
           // which makes it return a LoggableStatement.
           if (log.isDebugEnabled()) log.debug(((LoggableStatement) pstmt).getQueryString(), methodName);
       
           rs = pstmt.executeQuery();   
    
           while (rs.next()){
               
               TrIndicacionFicha indFicha = new TrIndicacionFicha();
               indFicha.setREFINDFICHA(new TpoPK(rs.getBigDecimal("X_INFI")));
               indFicha.setREFDEFPROC(new TpoPK(rs.getBigDecimal("TIEV_X_TIEV")));
               indFicha.setDESCRIPCION(rs.getString("D_DESCRIPCION"));
               
               TrTipoIndicacion tipoInd = new TrTipoIndicacion();
               tipoInd.setREFTIPOIND(new TpoPK(rs.getBigDecimal("TIIN_X_TIIN")));
               tipoInd.setABREVIATURA(rs.getString("C_ABREVIATURA"));
               tipoInd.setDESCRIPCION(rs.getString("D_TIPO_INDICA"));
               tipoInd.setOBSOLETO(rs.getString("L_OBSOLETO"));
               tipoInd.setCODWANDA(rs.getString("C_NIWA"));

               indFicha.setTIPOINDICA(tipoInd);
               
               lst.add (indFicha);
           }
       
           rs.close();   
           pstmt.close();
       
           // Sizing the array makes toArray return a typed array; no rows gives a zero-length
           // array, not null.
           arrayInd = new TrIndicacionFicha[lst.size ()];        
           arrayInd = (TrIndicacionFicha[])lst.toArray (arrayInd);        

           return (arrayInd);

       } catch (Exception ex) {
           // Any failure, from the generators or from JDBC, closes the statement and result set
           // and is rethrown as TrException keeping the cause.
           RecursosBDUtil.cerrarRecursos(pstmt, rs);
           if (log.isErrorEnabled()) {
               log.error(ex);
           }
           throw new TrException(ex.getMessage(), ex);
       }
   }   

}
