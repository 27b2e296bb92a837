package ralreria.util;

import java.io.Serializable;
import java.lang.reflect.Method;

import org.apache.log4j.Logger;

import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.exception.TrException;
import ralreria.ext.TrAccesoUI;

/**
  * Clase que se utiliza para lanzar un m&eacute;todo de una clase.
  */
public class LanzadorClase implements Serializable {

  /** Nombre de la clase a ejecutar. */
  public String nombreClase;
  
  /**
   * Cargador, clase e instancia inicializada de la clase a ejecutar
   */
  private ClassLoader cargadorClase;
  /**
   * Both stay null until crearInstancia succeeds; existeMetodo and obtenerMetodos refuse to run
   * before that.
   */
  private Class       claseEjecutable;
  private Object      instanciaClase;
  
  private static Logger log = Logger.getLogger((LanzadorClase.lanzadorClaseClass == null) ? (LanzadorClase.lanzadorClaseClass = classForName("ralreria.util.LanzadorClase")) : LanzadorClase.lanzadorClaseClass);
  
  /**
   * Instancia la clase con la que va a trabajar este objeto.
   * @param clase  String con el nombre de la clase que se desea instanciar
   * @throws ralreria.exception.TrException
   * @return objeto instanciado para el nombre de la clase
   */
  public Object crearInstancia(String clase, TrAPIUI apiUI, String nombreVarCondAcc) throws TrException {
    // Requires a public no-argument constructor. The context class loader is kept so that
    // parameter types later resolve through the same loader.
    try {
      cargadorClase = Thread.currentThread().getContextClassLoader();

      // Initialising the class here runs its static initialisers before newInstance.
      if (cargadorClase!=null)
        claseEjecutable = Class.forName(clase, true, cargadorClase);

      else
        claseEjecutable = Class.forName(clase);

      // Set before construction, so it holds the new name even if newInstance fails.
      nombreClase = clase;
      instanciaClase = claseEjecutable.newInstance();

      // setApiUI and setNombre are called on the class, not on the new object, so their values
      // reach beyond this instance.
      if (instanciaClase instanceof TrAccesoUI) {
        TrAccesoUI.setApiUI(apiUI);
        TrAccesoUI.setNombre(nombreVarCondAcc);
      }

    } catch (ClassNotFoundException exNF) {
      log.error("No se encontró la clase: " + clase);
      throw new TrException("No se encontró la clase: " + clase);
    } catch (Exception ex) {
      // Only the message is passed on to TrException.
      throw new TrException(ex.getMessage());
    }

    return instanciaClase;
  }

  /**
   * Comprueba si en la clase instanciada existe el metodo con el nombre dado
   * @param strMetodo  Nombre del m&eacute;todo
   * @throws ralreria.exception.TrException
   * @return true si existe del metodo
   */
  public boolean existeMetodo(String strMetodo) throws TrException{
    if (claseEjecutable == null)
      throw new TrException("Antes debe crear una instancia de la clase");

    boolean enc = false;
    Method[] metodos = claseEjecutable.getMethods();

    // Matches by name only, over public methods including inherited ones, so any overload counts.
    for (int i=0; i<metodos.length && !enc; i++)
      if (strMetodo.equals(metodos[i].getName()))
        enc = true;

    return enc;
  }
   
  /**
   * Obtiene los metodos de la clase instanciada
   * @throws ralreria.exception.TrException
   * @return array con todos los metodos de la clase
   */
  public Method[] obtenerMetodos() throws TrException{
    if (claseEjecutable == null)
      throw new TrException("Antes debe crear una instancia de la clase");

    return claseEjecutable.getMethods();
  }
  
  /**
   * Ejecuta el metodo con el nombre dado y devuelve el resultado
   * @param nombreMetodo  Nombre del m&eacute;todo que se desea ejecutar
   * @param parametros  Array de ParametroMetodo con los parametros del metodo
   * @throws ralreria.exception.TrException
   * @return Object con el resultado de la ejecucion del metodo
   * @see ralreria.util.ParametroMetodo
   */
  public Object ejecutarMetodo(String nombreMetodo, ParametroMetodo[] parametros) throws TrException{
    int numParam = 0;
    Object res = null;
    
    // Without a prior crearInstancia, or with a type name that cannot be loaded, the failure
    // reaches the caller as TrException.
    try{
      if (parametros != null)
        numParam = parametros.length;

      // A null parametros array means a method with no arguments.
      Class[] clasesParametrosMetodo = new Class[numParam];
      Object[] parametrosMetodo = new Object[numParam];

      // Sacamos los parametros y los convertimos al Class correspondiente
      if (cargadorClase!=null)
        for (int i=0; i<numParam; i++)
          clasesParametrosMetodo[i] = Class.forName(parametros[i].getTipoParametro(), true, cargadorClase);
      else
        for (int i=0; i<numParam; i++)
          clasesParametrosMetodo[i] = Class.forName(parametros[i].getTipoParametro());

      // Obtenemos el metodo correspondiente
      Method metodo = claseEjecutable.getMethod(nombreMetodo, clasesParametrosMetodo);

      // getMethod needs the exact declared parameter types; a subtype name finds nothing and
      // throws NoSuchMethodException.
      if (metodo != null) {
        for (int i=0; i<numParam; i++)
          parametrosMetodo[i] = parametros[i].getValor();

        // After eliminarInstancia the target is null, so only static methods can still be invoked.
        res = metodo.invoke(instanciaClase, parametrosMetodo);
      }
      
    } catch (Exception e) {
      e.printStackTrace();
      throw new TrException(e.getMessage());
    }
  
    return res;
  }
  
  /**
   * The class and loader are kept, so existeMetodo and obtenerMetodos keep working.
   */
  public void eliminarInstancia() {
    instanciaClase = null;
  }

  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
    }
  }
  static Class lanzadorClaseClass;
  private static final long serialVersionUID = 4020377080781307893L;
}
