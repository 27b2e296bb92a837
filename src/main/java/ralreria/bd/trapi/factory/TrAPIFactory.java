package ralreria.bd.trapi.factory;

import java.io.Serializable;

/**
 * <p>T&iacute;tulo: 				TrAPIFactory</p>
 * <p>Descripci&oacute;n: 			
 * 		La clase TrAPIFactory
 * 		Clase TrAPIFactory <code>implements Serializable</code>.Proporciona el conjunto de m&eacute;todos
 * 		est&aacute;ticos para construir objetos de la API.
 *  </p>
 *
 * <p>Nombre Fichero: TrAPIFactory.java</p>
 * <p>Paquete: ralreria.bd.trapi.factory</p>
 */

public class TrAPIFactory implements Serializable {
	
  /**
	 * serialVersionUID
	 * long
	 */
	private static final long serialVersionUID = -3204809208188995761L;

	protected final static String ORACLE = "ORACLE";

 	protected final static String MYSQL = "MYSQL";
 
 	protected final static String POSTGRESQL = "POSTGRESQL";
	
	 /**
     * @return el nombre del paquete que contiene los perfiles existentes en Ralreria y que usa la factor&iacute;a.
   */
	protected static String montarPerfil(){
		
			// The prefix keeps its trailing dot so a caller can append a simple class name to get
			// a fully qualified one. For example, the prefix plus "X" gives
			// "ralreria.conf.perfiles.X".
			return "ralreria.conf.perfiles."; 
	}
}
