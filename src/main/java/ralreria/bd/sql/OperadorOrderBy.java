/*
 * Holds the ASC or DESC keyword for a sort order, which toString() returns.
 */
package ralreria.bd.sql;

import java.io.Serializable;

/** Clase que define el operador Order by*/

public final class OperadorOrderBy implements Serializable {
  /**
   * Campo serialVersionUID
   */
  private static final long serialVersionUID = 3704611663935088156L;

  private String sOrden;

  public static final OperadorOrderBy ASCENDENTE = new OperadorOrderBy("ASC");
  public static final OperadorOrderBy DESCENDENTE = new OperadorOrderBy("DESC");

  /**
   * Because this constructor is private, ASCENDENTE and DESCENDENTE are the only values other code
   * can obtain.
   */
  private OperadorOrderBy(String sVal) {
    sOrden = sVal;
  }

  public String toString() {
    return sOrden;
  }
}
