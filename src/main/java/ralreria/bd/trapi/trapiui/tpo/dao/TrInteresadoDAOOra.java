package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * <p>Clase TrInteresadoDAOOra que implementa funciones DAO
 *    de acceso a datos concretas para oracle sobre la tabla TR_INTERESADOS y sus relaciones.</p>
 *
 */
public final class TrInteresadoDAOOra extends TrInteresadoDAO implements Serializable{

    /**
     * Atributo serialVersionUID
     */
    private static final long serialVersionUID = 4843243998757289376L;

    /**
     * <i>Constructor</i> TrInteresadoDAOOra.
     *
     * @param conexion conexion a la base de datos
     */
    public TrInteresadoDAOOra(final Conexion conexion) {
        // The log inherited from TrInteresadoDAO is replaced so entries carry this subclass's
        // name.
        super(conexion);
        log = new Log(this.getClass().getName());
    }

	
	/**
	 * Actualiza los otros datos de un interesado dado por TpoPK cid
	 * @param idInteresado
	 * @param otrosDatos
	 * @throws TrException en caso de error leyendo accediendo a la conexion
	 */
	public void actualizarOtrosDatosInteresado(final TpoPK idInteresado, final String otrosDatos) throws TrException {

	    if(conexion == null){
	        throw new TrException("Se ha perdido la conexi\u00f3n");
	    }
	
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	    PreparedStatement pstmtClob = null;
	    ResultSet rsClob = null;

	    String methodName = "actualizarOtrosDatosInteresado(TpoPK,String)";
	
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del m\u00e9todo " + methodName, methodName);

	        StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
	        sb.append("idInteresado : ").append(idInteresado);
	        sb.append("otrosDatos : ").append(otrosDatos);
	        log.info(sb.toString(), methodName);
	    }
	
	
	    try{
	        //Lo inicializamos en Oracle
	        String empty = " NULL ";
	        // In Oracle the text cannot be bound directly here. The row first gets an empty CLOB,
	        // and it is then written through that CLOB's locator. A null otrosDatos just clears
	        // the column.
	        if(otrosDatos != null)empty = " EMPTY_CLOB() ";
	        pstmt = conn.prepareStatement("UPDATE TR_INTERESADOS SET B_OTROS_DATOS = " + empty + "WHERE X_INTE = ? ");
	        // A null idInteresado fails here and is reported as a TrException.
	        pstmt.setBigDecimal(1, idInteresado.getPkVal());
        
	        pstmt.executeUpdate();
    
	        // The select must run after the update, so it returns the locator of the empty CLOB
	        // just stored.
	        if(otrosDatos != null){
	            //Cogemos la clob y escribimos
	            pstmtClob = conn.prepareStatement("SELECT B_OTROS_DATOS FROM TR_INTERESADOS WHERE X_INTE = ?");
	            pstmtClob.setBigDecimal(1, idInteresado.getPkVal());
	            rsClob = pstmtClob.executeQuery();
	            // If no row has this X_INTE, the update touched nothing and nothing is written.
	            if(rsClob.next()){
	                Clob clob = rsClob.getClob(1);
	                TrUtil.stringToClob(clob, otrosDatos);
	            }
	            rsClob.close();
	            pstmtClob.close();
	        }
	        pstmt.close();
    

	    } catch (Exception ex) {
	        RecursosBDUtil.cerrarRecursos(pstmtClob, rsClob);
	        RecursosBDUtil.cerrarRecursos(pstmt, null);
	        if (log.isErrorEnabled()) {
	            log.error(ex);
	        }
	        throw new TrException(ex.getMessage(), ex);
	    }

	}
    
	
	/**
	 * Obtiene los otros datos de un interesado dado por TpoPK cid
	 * @param idInteresado 
	 * @throws TrException en caso de error leyendo accediendo a la conexion
	 */
	public String obtenerOtrosDatosInteresado(final TpoPK idInteresado) throws TrException {
	
	    if(conexion == null){
	        throw new TrException("Se ha perdido la conexi\u00f3n");
	    }
	
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;
	    ResultSet rs = null;
	    String otros = null;

	    String methodName = "obtenerOtrosDatosInteresado(TpoPK)";
	
	    if (log.isInfoEnabled()) {
	        log.info("Dentro del m\u00e9todo " + methodName, methodName);

	        StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
	        sb.append("idInteresado : ").append(idInteresado);
	        log.info(sb.toString(), methodName);
	    }
	
	    try{
        
	        StringBuffer query = new StringBuffer("SELECT ");
	        query.append("B_OTROS_DATOS ");
	        query.append("FROM TR_INTERESADOS ");
	        query.append(" WHERE ");
	        query.append("X_INTE = ?  ");
	
	        if (log.isDebugEnabled()) {
	            log.debug(query.toString(), methodName);
	        }
	
	        pstmt = conn.prepareStatement(query.toString());
	        pstmt.setBigDecimal(1, idInteresado.getPkVal());
        
	        rs = pstmt.executeQuery();    
	        // With no matching row the result stays null. If several rows match, the last one
	        // wins.
	        while (rs.next()){
	            // The column stores a CLOB, matching how actualizarOtrosDatosInteresado writes it.
	            otros = TrUtil.clobToString(conexion, rs.getClob("B_OTROS_DATOS"));
	        }
	        rs.close();
	        pstmt.close();
    

	        return (otros);

	    } catch (Exception ex) {
	        RecursosBDUtil.cerrarRecursos(pstmt, rs);
	        if (log.isErrorEnabled()) {
	            log.error(ex);
	        }
	        throw new TrException(ex.getMessage(), ex);
	    }

	}    
	
}
