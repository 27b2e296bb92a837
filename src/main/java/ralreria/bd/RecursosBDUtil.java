package ralreria.bd;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import ralreria.util.Log;

/**
 * Clase con métodos útiles cuando se trabaja con recursos de la base de datos.
 */
public class RecursosBDUtil {

    /** Variable para la clase LOG que recoge los mensajes de error, info, debug, warn, ... */
    private static Log log = new Log(RecursosBDUtil.class);

    /**
     * Cierra la sentencia y el ResultSet que se pasan como parámetros. Puede pasarse el parámetro
     * con el valor null sin que de error. Las excepciones que se producen se loguean sin ser
     * lanzadas.
     * 
     * @param pstmt sentencia preparada que se desea cerrar.
     * @param rs conjunto de datos que se desea cerrar.
     */
    public static void cerrarRecursos(Statement pstmt, ResultSet rs) {
        // The ResultSet is closed before its Statement. The finally block closes the statement
        // even if closing the ResultSet fails. Nulls are skipped, and errors are only logged.
        try {
            if (rs != null) {
                rs.close();
            }
        } catch (SQLException rsExc) {
            log.error(rsExc);
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
            } catch (SQLException pstmtExc) {
                log.error(pstmtExc);
            }
        }
    }
}
