package ralreria.bd.sql.exception;

/** Error producido al generar la cl&aacute;usula ORDER BY de una sentencia. */
public class GeneradorOrderByException extends Exception {

  private static final long serialVersionUID = -5512337459821643170L;

  /**
   * Constructor.
   * @param msg Mensaje de error.
   */
  public GeneradorOrderByException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * @param msg Mensaje de error.
   * @param causa Excepci&oacute;n que origina el error.
   */
  public GeneradorOrderByException(String msg, Throwable causa) {
    super(msg, causa);
  }
}
