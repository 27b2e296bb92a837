/*
 * PostgreSQL version of TrAPIUTLImpl. Each constructor puts a TrAPIUTLDocXMLPostgreSQL into the
 * inherited xmlDoc and logs whether it is set. getTipoAcceso reports CONEXION_POSTGRESQL and logs
 * that choice each time.
 */
package ralreria.bd.trapi.trapiutl;

import ralreria.bd.TipoAcceso;
import ralreria.util.Log;

public final class TrAPIUTLPostgreSQLImpl extends TrAPIUTLImpl
{	
	private final Log log = new Log(this);
	
	public TrAPIUTLPostgreSQLImpl()
	{
		final String METODO = "TrAPIUTLPostgreSQLImpl()";
		xmlDoc = new TrAPIUTLDocXMLPostgreSQL();
		log.info("xmlDoc: " +(xmlDoc == null ? "ES NULO" : "NO ES NULO"),METODO);
	}
	
	/**
	 * Also stores the profile in the inherited strPerfil before creating the XML helper.
	 */
	public TrAPIUTLPostgreSQLImpl(String perfil)
	{
		final String METODO = "TrAPIUTLPostgreSQLImpl(String)";
		strPerfil = perfil;
		xmlDoc = new TrAPIUTLDocXMLPostgreSQL();
		log.info("xmlDoc: " +(xmlDoc == null ? "ES NULO" : "NO ES NULO"),METODO);
	}

    protected int getTipoAcceso()
	{
    	final String METODO = "getTipoAcceso()";
    	log.info("Devuelvo un tipo de acceso: CONEXION_POSTGRESQL.", METODO);
		return TipoAcceso.CONEXION_POSTGRESQL;
	}
}
