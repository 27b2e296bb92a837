/*
 * Adds a liveness check to Conexion that runs a small query against the TR_CONSTANTES table on the
 * current connection.
 */
package ralreria.bd;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import ralreria.exception.TrException;
import ralreria.util.Log;

public class ConexionRalreria extends Conexion implements Serializable{

	private static final long serialVersionUID = 5653812594822205356L;
	
	private final Log log = new Log(getClass().getName());
	
	/**
	 * Returns false when there is no connection or when the probe raises SQLException. The rows
	 * are never read, and closing the statement also closes its result set.
	 */
	public boolean hayConexion()
	throws TrException
	{
		Connection con = super.getConexion();
		Statement stmt = null;

		boolean exito = false;
		
		if (con != null){

			try {
				stmt = con.createStatement();
				stmt.executeQuery("SELECT C_CONSTANTE FROM TR_CONSTANTES WHERE C_CONSTANTE = 'TRVERS'");
				exito = true;
			} catch (SQLException ex) {
				exito = false;
			}
			finally{
				if(stmt != null){
					try{ stmt.close();
					}catch(SQLException e){ log.warn("Error al cerrar el Statement"); }
				}
			}

		}
		
		return exito;
	}
}
