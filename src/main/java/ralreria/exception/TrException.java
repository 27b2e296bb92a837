package ralreria.exception;

/**
 * Excepci&oacute;n de la plataforma Ralreria. Lleva un c&oacute;digo num&eacute;rico de error
 * (los de negocio son negativos: -20xxx de TR_ERRORES, -30xxx de componentes). Si no se indica
 * c&oacute;digo vale -1, que los servicios web tratan como error gen&eacute;rico.
 */
public class TrException extends Exception {

  private static final long serialVersionUID = -2470361093573315829L;

  /** C&oacute;digo de error; -1 cuando no se ha indicado. */
  private long errorCode = -1;

  /**
   * Constructor.
   * @param msg Mensaje de error.
   */
  public TrException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * @param msg Mensaje de error.
   * @param causa Excepci&oacute;n que origina el error.
   */
  public TrException(String msg, Throwable causa) {
    super(msg, causa);
  }

  /**
   * Constructor.
   * @param codigo C&oacute;digo de error.
   * @param msg Mensaje de error.
   */
  public TrException(long codigo, String msg) {
    super(msg);
    this.errorCode = codigo;
  }

  /**
   * Devuelve el c&oacute;digo de error.
   * @return C&oacute;digo de error o -1 si no se indic&oacute;.
   */
  public long getErrorCode() {
    return errorCode;
  }
}
