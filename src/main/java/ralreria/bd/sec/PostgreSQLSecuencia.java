package ralreria.bd.sec;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import ralreria.bd.RecursosBDUtil;
import ralreria.exception.TrException;

/**
 * Secuencias (PostgreSQL)
 * 
 */
public final class PostgreSQLSecuencia implements Serializable {

	private static final long serialVersionUID = -3319771173061640769L;
	
	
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
	        // The name goes inside quotes as the string argument of NEXTVAL. For example, seq "s1"
	        // runs SELECT NEXTVAL ('s1'). Each call advances the sequence by one step.
	        rs = stmt.executeQuery("SELECT NEXTVAL ('" + seq + "')");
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
