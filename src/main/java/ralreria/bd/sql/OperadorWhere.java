/*
 * Holds the comparison text that GeneradorWhere writes after the field name. The private
 * constructor limits it to the constants below. GeneradorWhere tells operators apart by their
 * toString() text, not by identity.
 */
package ralreria.bd.sql;

import java.io.Serializable;

/** Clase que define los operadores de comparación de las expresiones Where */

public final class OperadorWhere implements Serializable {

  /**
   * Campo serialVersionUID
   */
  private static final long serialVersionUID = -3437567634473833666L;

  private String sOperador = "";

  public static final OperadorWhere OP_LIKE = new OperadorWhere("LIKE");
  public static final OperadorWhere OP_NOT_LIKE = new OperadorWhere("NOT LIKE");
  public static final OperadorWhere OP_IGUAL = new OperadorWhere("=");
  public static final OperadorWhere OP_DISTINTO = new OperadorWhere("!=");
  /**
   * For these two operators GeneradorWhere writes no value and adds no parameter.
   */
  public static final OperadorWhere OP_IS_NULL = new OperadorWhere("IS NULL");
  public static final OperadorWhere OP_IS_NOT_NULL = new OperadorWhere("IS NOT NULL");
  public static final OperadorWhere OP_MAYOR = new OperadorWhere(">");
  public static final OperadorWhere OP_MENOR = new OperadorWhere("<");
  public static final OperadorWhere OP_MAYOR_IGUAL = new OperadorWhere(">=");
  public static final OperadorWhere OP_MENOR_IGUAL = new OperadorWhere("<=");
  /**
   * For IN and NOT IN the values come from the expression's value list. Each value becomes a ? or
   * a literal, listed inside parentheses.
   */
  public static final OperadorWhere OP_IN = new OperadorWhere("IN");
  public static final OperadorWhere OP_NOT_IN = new OperadorWhere("NOT IN");
  /**
   * The leading space keeps these apart from OP_LIKE and OP_NOT_LIKE when operators are compared
   * by text. For them the field is wrapped in UPPER(...) and the value is upper-cased, e.g. "ana"
   * gives UPPER(nombre)  LIKE 'ANA'.
   */
  public static final OperadorWhere OP_LIKE_IGNORE_CASE = new OperadorWhere(" LIKE");
  public static final OperadorWhere OP_NOT_LIKE_IGNORE_CASE = new OperadorWhere(" NOT LIKE");

  private OperadorWhere(String sVal) {
    this.sOperador = sVal;
  }

  @Override
  public String toString() {
    return sOperador;
  }

}
