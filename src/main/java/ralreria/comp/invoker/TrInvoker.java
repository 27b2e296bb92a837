package ralreria.comp.invoker;

import java.util.Properties;

import ralreria.exception.TrException;
import ralreria.util.ParametroMetodo;

/**
 * Interfaz que deberan implementar todas las clases que quieran ofrecer el servicio de
 * invocacion de codigo en un ambiente de ejecucion determinado.
 */
public interface TrInvoker {

	/**
	 * Implementacion por defecto de la interfaz.
	 */
	public static final String DEFAULT_IMPL = "ralreria.comp.invoker.TrLocalInvoker";

	/**
	 * Nombre de la clave con la que buscar en el conjunto de propiedades a la instancia de la TrAPIUI que debe utilizar
	 * el componente de acceso a la interfaz grafica si esta accediendo a la base a traves del componente remoto de gestion
	 * de ejecucion. 
	 */
	public static final String INSTANCIA_TRAPIUI = "INSTANCIA_TRAPIUI";

	/**
	 * Nombre de la clave con la que buscar en el conjunto de propiedades el nombre (descripcion) de la condicion de acceso a variable
	 * en curso.
	 */
	public static final String NOMBRE_CONDACCVAR = "NOMBRE_CONDACCVAR";	
	
	/**
	 * Nombre de la clave con la que almacenar / buscar el identificador del procedimiento de ejecucion en curso.
	 */
	public static final String ID_PROCEDIMIENTO = "ID_PROCEDIMIENTO";	

	/**
	 * Nombre de la clave con la que almacenar / buscar la abreviatura del procedimiento de ejecucion en curso.
	 */
	public static final String ABREV_PROCEDIMIENTO = "ABREV_PROCEDIMIENTO";	
	
	/**
	 * Metodo que permite la invocacion del codigo
	 * 
	 * @param className nombre de la clase a ejecutar
	 * @param methodName nombre del metodo a invocar
	 * @param params parametros del metodo
	 * @param properties propiedades necesarias para la ejecucion del codigo.
	 * @return objeto resultante de la invocacion.
	 * @throws TrException
	 */
	public Object invokeMethod(String className, String methodName, ParametroMetodo[] params, Properties properties) throws TrException;
}
