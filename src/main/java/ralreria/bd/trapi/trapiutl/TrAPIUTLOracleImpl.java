/*
 * Oracle version of TrAPIUTLImpl. Each constructor puts a TrAPIUTLDocXMLOracle into the inherited
 * xmlDoc and logs whether it is set. getTipoAcceso reports CONEXION_ORACLE and logs that on every
 * call.
 */
package ralreria.bd.trapi.trapiutl;

import ralreria.bd.TipoAcceso;
import ralreria.util.Log;

public class TrAPIUTLOracleImpl extends TrAPIUTLImpl
{
	private final Log log = new Log(this);
	
	public TrAPIUTLOracleImpl()
	{
		final String METODO = "TrAPIUTLOracleImpl()";
		xmlDoc = new TrAPIUTLDocXMLOracle();
		log.info("xmlDoc: " +(xmlDoc == null ? "ES NULO" : "NO ES NULO"), METODO);		
	}
	
	/**
	 * Also stores the profile in the inherited strPerfil before building the XML helper.
	 */
	public TrAPIUTLOracleImpl(String perfil)
	{
		final String METODO = "TrAPIUTLOracleImpl(Strng)";
		strPerfil = perfil;
		xmlDoc = new TrAPIUTLDocXMLOracle();
		log.info("xmlDoc: " +(xmlDoc == null ? "ES NULO" : "NO ES NULO"), METODO);
	}

    protected int getTipoAcceso()
	{
    	final String METODO = "getTipoAcceso()";
    	log.info("Devuelvo un tipo de acceso: CONEXION_ORACLE.", METODO);
		return TipoAcceso.CONEXION_ORACLE;
	}
}
