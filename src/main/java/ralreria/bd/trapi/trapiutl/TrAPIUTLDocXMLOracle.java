package ralreria.bd.trapi.trapiutl;

import ralreria.bd.ConexionRalreria;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAO;
import ralreria.bd.trapi.tpo.dao.TrDefProcedimientoDAOOra;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAO;
import ralreria.bd.trapi.tpo.dao.TrParrafoTipoDocumentoDAOOra;

/**
 * API de utilidades para Ralreria Docs para Oracle.
 */
public class TrAPIUTLDocXMLOracle extends TrAPIUTLDocXML {
	
	private static final long serialVersionUID = 4576794136255647100L;

	/**
	 * Constructor de la clase
	 */
	public TrAPIUTLDocXMLOracle() {
		super();
		
		// This runs after super(), so the Oracle library is the one in effect once construction
		// ends.
		biblioteca = new TrAPIUTLOracleBiblioteca();
	}

	/**
	 * Crea un objeto manejador de la entidad TrDefProcedimiento.
	 * @param pConexion Objeto conexion a la unidad de datos.
	 *
	 * @return Objeto de tipo TrDefProcedimientoDAO.
	 */
	protected TrDefProcedimientoDAO obtenerDefProcedimientoDAO(ConexionRalreria pConexion) {
		// Each call builds a new Oracle DAO bound to the connection passed in.
		return new TrDefProcedimientoDAOOra(pConexion);
	}

	/**
	 * Crea un objeto manejador de la entidad TrParrafoTipoDocumento
	 * @param pConexion Objeto conexion a la unidad de datos.
	 *
	 * @return Objeto de tipo TrParrafoTipoDocumentoDAO.
	 */
	protected TrParrafoTipoDocumentoDAO obtenerParrafoTipoDocumentoDAO(ConexionRalreria pConexion) {
		return new TrParrafoTipoDocumentoDAOOra(pConexion);
	}

}
