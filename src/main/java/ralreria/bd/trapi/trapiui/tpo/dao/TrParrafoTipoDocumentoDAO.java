package ralreria.bd.trapi.trapiui.tpo.dao;

import java.io.Serializable;

import ralreria.bd.Conexion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.exception.TrException;

/**
 * Clase TrParrafoTipoDocumentoDAO
 *
 * Intercambio de datos y obtención de información de TrParrafoTipoDocumento	
 */
public class TrParrafoTipoDocumentoDAO implements Serializable{
		
	/** serialVersionUID. */
	private static final long serialVersionUID = 8197029070489668107L;

	/** Atributo ConexionBD. */
    protected Conexion conexion = null;

	/** Constructor de la clase.
	 */
	public TrParrafoTipoDocumentoDAO(Conexion conexion)
	{
		// Protected so that subclasses implementing obtenerParrafoTipoDocumento can reach the
		// connection.
		this.conexion = conexion;
	}	
	
	/**Obtiene los objetos TrParrafoTipoDocumento de la aplicación.
	 * Debe ser implementado en la clase hija.
	 *
	 * @param idTipoDocumento - identificador del tipo de documento
	 * @param where - Condición para obtener los datos de los objetos.
	 * @param orderBy - order by
	 * @return Array con los objetos que coinciden con dicha condición
	 * @exception TrException - Excepción producida al ejecutar el proceso
	 * @see TrException
	 */
	public TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento(TpoPK idTipoDocumento, ClausulaWhere where, ClausulaOrderBy orderBy)
	throws TrException
	{
        // This base version always throws. Callers need a subclass that overrides the method, and
        // no connection or argument is used here.
        throw new TrException("El método obtenerParrafoTipoDocumento(TpoPK,ClausulaWhere,ClausulaOrderBy) debe ser implementado en la clase hija");
	}
	
}
