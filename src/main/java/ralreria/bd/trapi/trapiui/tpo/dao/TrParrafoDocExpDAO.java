package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import ralreria.bd.Conexion;
import ralreria.bd.RecursosBDUtil;
import ralreria.bd.tpo.TpoPK;
import ralreria.exception.TrException;
import ralreria.util.Log;

/** DAO de TrParrafoDocExp
 */
public class TrParrafoDocExpDAO implements Serializable{

	/** serialVersionUID. */
	private static final long serialVersionUID = 4169608706365909862L;
	/** Atributo ConexionBD. */
    private Conexion conexion = null;
    /** Constante log. */
    private final Log log = new Log(this.getClass().getName());
    /** Constructor de la clase.
     */
    public TrParrafoDocExpDAO (Conexion conexion) {
        // The connection may be null; desplazarParrafos checks it before any query.
        this.conexion = conexion;
    }
    
    /**Desplaza los párrafos del documento destino, a partir del orden indicado,
     * tantas posiciones como párrafos tiene el documento origen.
     *
     * @param idDocExpOrig - identificador único del documento de origen de los párrafos
     * @param idDocExpDest - identificador único del documento al que se le añadirán los parrafos
     * @param ordenParrafoInicio - orden del párrafo del documento al que se le van a añadir a partir del cual se desplazarán los párrafos
     * @exception TrException - Excepción producida al ejecutar el proceso
     * @see TrException
     */
    public void desplazarParrafos(TpoPK idDocExpOrig, TpoPK idDocExpDest, long ordenParrafoInicio)
        throws TrException{

    	if (conexion == null) {
            throw new TrException("Se ha perdido la conexión");
        }

        
        PreparedStatement pstmt = null; // Sentencia preparada
        ResultSet rs = null; // Conjunto de resultados
        PreparedStatement pstmtUpd = null;
        
        BigDecimal cuantos = null;
        
        try {
        	Connection conn = conexion.getConexion();
        	
        	// Counts the source document's paragraphs that join to a paragraph type. COUNT always
        	// returns one row, so cuantos is set before the shift.
        	pstmt =
            conn.prepareStatement("SELECT COUNT (X_PADO) " +
                                  "FROM TR_PARRAFOS_DOCEXPS, TR_TIPOS_PARRAFOS " +
                                  "WHERE DOEX_X_DOEX = ? " +
                                  "AND X_TIPA = TIPA_X_TIPA");

            pstmt.setBigDecimal(1, idDocExpOrig.getPkVal());

            rs = pstmt.executeQuery();

            if (rs.next()) {
                cuantos = rs.getBigDecimal(1);
            }

            rs.close();
            pstmt.close();



            // Destination paragraphs at or after ordenParrafoInicio are moved up by that count,
            // leaving a gap for the added ones. For example, with a source of 3 paragraphs,
            // destination orders 1..5 and start 3, orders 3, 4 and 5 become 6, 7 and 8.
            pstmt =
                    conn.prepareStatement("SELECT X_PADO, N_ORDEN "+
                                          "FROM TR_PARRAFOS_DOCEXPS PD, TR_TIPOS_PARRAFOS TP " +
                                          "WHERE DOEX_X_DOEX = ? " +
                                          "AND X_TIPA = TIPA_X_TIPA " +
                                          "AND PD.N_ORDEN >= ? " +
                                          "ORDER BY N_ORDEN");
            pstmt.setBigDecimal(1, idDocExpDest.getPkVal());
            pstmt.setLong(2, ordenParrafoInicio);

            rs = pstmt.executeQuery();

           while (rs.next()) {
               pstmtUpd =
                conn.prepareStatement("UPDATE TR_PARRAFOS_DOCEXPS " +
                                      "SET N_ORDEN =  ? " +
                                      "WHERE X_PADO = ?");
               // Each row is updated by X_PADO on the same connection while the select is still
               // open; only SQLException is wrapped into TrException.
               pstmtUpd.setBigDecimal(1, rs.getBigDecimal("N_ORDEN").add(cuantos));
               pstmtUpd.setBigDecimal(2, rs.getBigDecimal("X_PADO"));
               pstmtUpd.executeUpdate();
               pstmtUpd.close();
           }

           rs.close();
           pstmt.close();
        }
        catch (SQLException ex) {
            RecursosBDUtil.cerrarRecursos(pstmtUpd, null);
            RecursosBDUtil.cerrarRecursos(pstmt, rs);
            if (log.isErrorEnabled())
                log.error(ex);

            throw new TrException(ex.getMessage(),ex);
        }
        
    }
    
}
