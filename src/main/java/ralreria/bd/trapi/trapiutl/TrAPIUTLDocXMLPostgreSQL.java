package ralreria.bd.trapi.trapiutl;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOPost;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAOPost;

/**
 * API de utilidades para Ralreria Docs para PostgreSQL
 */
public class TrAPIUTLDocXMLPostgreSQL extends TrAPIUTLDocXML {
	
	private static final long serialVersionUID = 4395705450668857473L;

	/**
	 * Constructor de la clase
	 */
	public TrAPIUTLDocXMLPostgreSQL() {
		super();
		
		// This runs after super(), so the PostgreSQL library is the one in effect once
		// construction ends.
		biblioteca = new TrAPIUTLPostgreSQLBiblioteca();
	}

	/**
	 * Crea un objeto manejador de la entidad TrDefProcedimiento.
	 * @param pConexion Objeto conexion a la unidad de datos.
	 *
	 * @return Objeto de tipo TrDefProcedimientoDAO.
	 */
	protected TrDefProcedimientoDAO obtenerDefProcedimientoDAO(ConexionRalreria pConexion) {
		// Each call builds a new PostgreSQL DAO bound to the connection passed in.
		return new TrDefProcedimientoDAOPost(pConexion);
	}

	/**
	 * Crea un objeto manejador de la entidad TrParrafoTipoDocumento
	 * @param pConexion Objeto conexion a la unidad de datos.
	 *
	 * @return Objeto de tipo TrParrafoTipoDocumentoDAO.
	 */
	protected TrParrafoTipoDocumentoDAO obtenerParrafoTipoDocumentoDAO(ConexionRalreria pConexion) {
		return new TrParrafoTipoDocumentoDAOPost(pConexion);
	}

}
