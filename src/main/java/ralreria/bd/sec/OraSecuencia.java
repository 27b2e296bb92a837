package ralreria.bd.sec;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import ralreria.bd.RecursosBDUtil;
import ralreria.exception.TrException;

/**
 * Implementación de secuencia (Oracle)
 * 
 */
public final class OraSecuencia implements Serializable {
	
	private static final long serialVersionUID = 7644774790647841854L;

	
	/**
	 * Devuelve el valor de una secuencia concreta
	 * @param conn La conexión a utilizar
	 * @param seq Nombre de la secuencia	 
	 * @return Obtiene el valor de la secuencia
	 * @throws TrException 
	 */
	public static BigDecimal obtenerValorSecuencia(Connection conn, String seq) throws TrException {
		
	    // si la conexión es null
	    if (conn == null) {
	        // lanzar error
	        throw new TrException("Se ha perdido la conexión");
	    }
	    Statement stmt = null;
	    ResultSet rs = null;
	    // This stays null when the query returns no row, so callers get null rather than an
	    // exception.
	    BigDecimal valSeq = null;
	    
	    try {
	        stmt = conn.createStatement();
	        // The name is inserted into the SQL text, and NEXTVAL advances the sequence, so each
	        // call uses up one value. For example, seq "S1" runs SELECT S1.NEXTVAL FROM DUAL.
	        rs = stmt.executeQuery("SELECT "+seq +".NEXTVAL FROM DUAL");
	        if (rs.next()) {
	            valSeq = rs.getBigDecimal(1);
	        }
	        rs.close();
	        stmt.close();	        
	    }
	    catch (Exception ex) {
	        // propagar exception
	        throw new TrException(ex.getMessage(), ex);
	    }
	    finally {
	        RecursosBDUtil.cerrarRecursos(stmt, rs);
	    }
	    // devolver el valor
	    return valSeq;
	}
}
