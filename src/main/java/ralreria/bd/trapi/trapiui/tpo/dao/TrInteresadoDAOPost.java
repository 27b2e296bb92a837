/*
 * Reads and writes the free-text "otros datos" column of TR_INTERESADOS as raw bytes on Postgres,
 * reusing the connection wrapper and log inherited from TrInteresadoDAO. The write encodes the
 * string with the platform default charset and updates the row by key. The read streams the column
 * back and decodes it with the same default charset, so a round trip only matches when both run
 * under the same charset. Both methods need a non-null wrapper and key, and they wrap any failure
 * in TrException.
 */
package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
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
 * <p>Clase TrInteresadoDAOPost que implementa funciones DAO
 *    de acceso a datos concretas para postgres sobre la tabla TR_INTERESADOS y sus relaciones.</p>
 *
 */
public final class TrInteresadoDAOPost extends TrInteresadoDAO implements Serializable {

    /**
     * Atributo serialVersionUID
     */
    private static final long serialVersionUID = 3369341598775537628L;

    /**
     * <i>Constructor</i> TrInteresadoDAOPost.
     *
     * @param conexion conexion a la base de datos
     */
    public TrInteresadoDAOPost(final Conexion conexion) {
        // The parent stores the wrapper; the log is replaced so entries carry this subclass's
        // name.
        super(conexion);
        log = new Log(this.getClass().getName());
    }

	
	/**
	 * Actualiza los otros datos de un interesado dado por TpoPK cid
	 *
	 * @param idInteresado
	 * @param otrosDatos
	 * @throws TrException en caso de error leyendo accediendo a la conexion
	 */
	public void actualizarOtrosDatosInteresado(final TpoPK idInteresado, final String otrosDatos) throws TrException {
	
	    // Checked before anything else, so a lost connection fails without touching the statement.
	    if(conexion == null){
	        throw new TrException("Se ha perdido la conexi\u00f3n");
	    }
	
	    Connection conn = conexion.getConexion();
	    PreparedStatement pstmt = null;

	    String methodName = "actualizarOtrosDatosInteresado(TpoPK,String)";

	    if (log.isInfoEnabled()) {
	        log.info("Dentro del m\u00e9todo " + methodName, methodName);

	        StringBuffer sb = new StringBuffer("Par\u00e1metros :: ");
	        sb.append("idInteresado : ").append(idInteresado);
	        sb.append("otrosDatos : ").append(otrosDatos);
	        log.info(sb.toString(), methodName);
	    }


	    try{
	        //Obtenemos el Clob
	        byte[] clob = null;
	        if(otrosDatos != null){
	            // getBytes uses the platform default charset, matching the decoding in
	            // obtenerOtrosDatosInteresado; a null otrosDatos leaves the array null and passes
	            // it as is to setBytes.
	            clob = otrosDatos.getBytes();
	        }

	        StringBuffer query = new StringBuffer("UPDATE TR_INTERESADOS ");
	        query.append("SET ");
	        query.append("B_OTROS_DATOS   = ? ");
	        query.append("WHERE X_INTE = ?");
        
	        if (log.isDebugEnabled()) {
	            log.debug(query.toString(), methodName);
	        }

	        pstmt = conn.prepareStatement(query.toString());
	        // The bytes are bound at index 1 and the key at index 2, following the placeholder
	        // order in the query text.
	        pstmt.setBytes(1, clob);
	        pstmt.setBigDecimal(2, idInteresado.getPkVal());
    
	        // The update count is not checked, so a key with no row updates nothing and raises no
	        // error.
	        pstmt.executeUpdate();
	        pstmt.close();
    

	    } catch (Exception ex) {
	        // Only the statement exists in this method, so no result set is passed for closing.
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
	        // If several rows share the key, the last one wins; if none do, null is returned.
	        while (rs.next()){
	            // A null result from inputStreamToByte leaves otros as null rather than an empty
	            // string.
	            byte[] aBytes = TrUtil.inputStreamToByte(rs.getBinaryStream("B_OTROS_DATOS"));
	            if (aBytes != null){
	                otros = new String(aBytes);
	            }
	        }
	        rs.close();
	        pstmt.close();
    

	        return (otros);

	    } catch (Exception ex) {
	        // Closes whichever of the statement and result set were opened before the failure,
	        // then wraps the exception with its cause.
	        RecursosBDUtil.cerrarRecursos(pstmt, rs);
	        if (log.isErrorEnabled()) {
	            log.error(ex);
	        }
	        throw new TrException(ex.getMessage(), ex);
	    }

	}    
	
}
