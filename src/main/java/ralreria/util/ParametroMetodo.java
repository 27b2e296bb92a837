package ralreria.util;

/**
 * Esta clase permite almacenar informaci&oacute;n de un par&aacute;metro de un m&eacute;todo.
 * Es una clase de apoyo usada por los agentes de la plataforma.
 * Para que se pueda ejecutar el m&eacute;todo sin que haya problemas de overload
 * hay que indicar el tipo exacto de los par&aacute;metros y el valor que tienen en ese momento.
 */
public class ParametroMetodo {

  /** Cadena de caracteres que identifica el tipo del par&aacute;metro. */
  private String tipoParametro;

  /** Objeto con el valor que tiene el par&aacute;metro. */
  private Object valor;

  /**
     * Asigna el tipo del par&aacute;metro.
     */
  public void setTipoParametro(String tipoParametro) {
    // Must be a fully qualified name that Class.forName can load, such as "java.lang.String";
    // LanzadorClase needs the exact declared type.
    this.tipoParametro = tipoParametro;
  }
   
  public String getTipoParametro() {
    return tipoParametro;
  }
  
  /**
	* Asigna el valor del par&aacute;metro.
	*/
  public void setValor(Object valor) {
    this.valor = valor;
  }
  
  public Object getValor() {
    return valor;
  }


  public String toString(){
    // Prints, for example, "java.lang.String: abc".
    return tipoParametro + ": " + valor;
  }

}
