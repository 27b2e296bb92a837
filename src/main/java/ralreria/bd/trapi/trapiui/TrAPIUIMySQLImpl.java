/*
 * MySQL variant of TrAPIUIImpl: both constructors clear conexion, the second also stores the
 * profile, and getTipoAcceso reports CONEXION_MYSQL.
 */
package ralreria.bd.trapi.trapiui;

import ralreria.bd.TipoAcceso;

public final class TrAPIUIMySQLImpl extends TrAPIUIImpl{

	private static final long serialVersionUID = -6689372877170274365L;

	public TrAPIUIMySQLImpl(){
        	conexion = null;    
    	}

    	public TrAPIUIMySQLImpl(String perfil){
        	conexion = null;
        	strPerfil = perfil;
    	}

	protected int getTipoAcceso()
    	{
        	return TipoAcceso.CONEXION_MYSQL;
    	}
}
