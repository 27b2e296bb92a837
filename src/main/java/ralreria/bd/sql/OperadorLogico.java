/*
 * Holds the SQL keyword that joins the expressions of a clause. GeneradorWhere writes its
 * toString() text between each pair of expressions in a ClausulaWhere and its sub-clauses.
 */
package ralreria.bd.sql;

import java.io.Serializable;

/** Clase que define el operador lógico para unir claùsulas */

public final class OperadorLogico
        implements Serializable {

    /**
     * Campo serialVersionUID
     */
    private static final long serialVersionUID = -3324125888114276265L;

    private String sOperador;

    public static final OperadorLogico AND = new OperadorLogico("AND");
    public static final OperadorLogico OR = new OperadorLogico("OR");

    /**
     * With no argument the operator defaults to AND, the same text as the AND constant.
     */
    public OperadorLogico() {
        sOperador = "AND";
    }

    /**
     * The text is kept exactly as given and is written into the SQL as is.
     */
    public OperadorLogico(String strOpVal) {
        sOperador = strOpVal;
    }

    @Override
    public String toString() {
        return sOperador;
    }
}
