package ralreria.bd.sql.exception;

/** Error producido al generar la cl&aacute;usula WHERE de una sentencia. */
public class GeneradorWhereException extends Exception {

  private static final long serialVersionUID = 3870151266148531270L;

  /**
   * Constructor.
   * @param msg Mensaje de error.
   */
  public GeneradorWhereException(String msg) {
    super(msg);
  }

  /**
   * Constructor.
   * @param msg Mensaje de error.
   * @param causa Excepci&oacute;n que origina el error.
   */
  public GeneradorWhereException(String msg, Throwable causa) {
    super(msg, causa);
  }
}
