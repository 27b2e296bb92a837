package ralreria.comp.invoker;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Properties;

import org.apache.log4j.Logger;

import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.exception.TrException;
import ralreria.ext.TrAccesoUI;
import ralreria.util.ParametroMetodo;

public class TrLocalInvoker implements TrInvoker, Serializable {

	private static final long serialVersionUID = -1707339307403593032L;
	
	private static Logger log = Logger.getLogger(TrLocalInvoker.class);	

	/* (non-Javadoc)
	 * @see ralreria.comp.invoker.TrInvoker#invokeMethod(java.lang.String, java.lang.String, ralreria.util.ParametroMetodo[], java.util.Properties)
	 */
	public Object invokeMethod(String className, String methodName, ParametroMetodo[] params, Properties properties) throws TrException {
		// A null className or methodName throws NullPointerException here, outside the try, so it
		// is not wrapped in TrException.
		log.info("Entrando en invokeMethod(" + className.trim() + "," + methodName.trim() + "," + params + "," + properties + ")");
		Object result = null;
		try {
			//Obtenemos Clase
			Class clase = Class.forName(className.trim());
			// With null params both arrays stay null, which getMethod and invoke treat as no
			// arguments.
			Class[] tipoParams = null;
			Object [] valorParams = null;
			if (params != null) {
				tipoParams = new Class[params.length];
				valorParams = new Object[params.length];
				for (int i = 0; i < params.length; i++) {
					// Types are loaded by fully qualified name and must match the declared
					// parameters exactly; primitive names such as "int" fail here.
					tipoParams[i] = Class.forName(params[i].getTipoParametro());
					valorParams[i] = params[i].getValor();
				}

			}
				
			//Obtenemos de la clase el metodo
			Method metodo = clase.getMethod(methodName.trim(), tipoParams);

			//Si la clase hereda de TrAccesoUI entonces se pone la APIUI y el nombre de la condicion de acceso (BD)
			if (TrAccesoUI.class.isAssignableFrom (clase) && (properties != null && properties.size() > 0)) {
				// The static setters run before invocation so the invoked code sees them.
				TrAccesoUI.setApiUI((TrAPIUI)properties.get(INSTANCIA_TRAPIUI));
				TrAccesoUI.setNombre(properties.getProperty(NOMBRE_CONDACCVAR));
			}

			
			//Si el metodo es static entonces se invoca el metodo
			if (Modifier.isStatic(metodo.getModifiers())) {
				// Non-static methods get a fresh instance per call, built by its no-argument
				// constructor.
				result = metodo.invoke(null, valorParams);
			} else {
				//En caso contrario se invoca sobre una nueva instancia de la clase
				result = metodo.invoke(clase.newInstance(), valorParams);
			}

		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new TrException(e.getMessage(), e);
		}
		return result;
	}

}
