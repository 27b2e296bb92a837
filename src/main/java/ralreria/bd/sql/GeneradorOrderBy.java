package ralreria.bd.sql;

import java.io.Serializable;

import ralreria.bd.sql.exception.GeneradorOrderByException;

/**
 * Genera la cláusula ORDER BY que se añadirá al final de cualquier sentencia
 * SELECT.
 * 
 */
public final class GeneradorOrderBy implements Serializable {
    private static final long serialVersionUID = -4490861473072844897L;


    /**
     * Genera la cláusula order by en función de la expresión. Si la cláusula
     * es nula o está vacía la cadena devuelta estará vacía.
     * 
     * @param cOrderBy Clausula order by
     * @return Cadena con la expresión
     * @throws GeneradorOrderByException
     *             Si se produce alguna excepción al generar la cláusula
     */
    public static String generarOrderBy(ClausulaOrderBy cOrderBy) throws GeneradorOrderByException {

        // variable en la que se va a devolver el order by
        String strCadenaOrden = "";

        // expresión actual de la cláusula
        ExpresionOrderBy expresion = null;
        // si la cláusula order es nula
        if (cOrderBy == null) {
            // se devuelve una cadena vacia
            return "";
        }
        // obtener el número de expresiones de la cláusula
        int nNumExpresiones = cOrderBy.obtenerNumExpresiones();

        // The first expression starts the text with " ORDER BY ", and later ones are separated by
        // " , ". For example, two expressions give " ORDER BY A x , B y", where x and y are each
        // order's toString. The leading space lets the result be appended directly. An empty
        // clause returns "". A null field or order fails inside the loop and is rethrown with the
        // original message.
        try {
            // recorrer las distintas expresiones
            for (int i = 0; i < nNumExpresiones; i++) {
                // obtener la i-ésima expresión
                expresion = cOrderBy.obtenerExpresion(i);
                // si la cadena del order by ya tiene información
                if (!strCadenaOrden.equals("")) {
                    // añadir separador
                    strCadenaOrden = strCadenaOrden + " , ";
                } else {
                    // se añade el order by
                    strCadenaOrden = " ORDER BY ";
                }

                // obtener el nombre del campo
                String cmp = expresion.getCampo().getNombreCampo();
                // generar la nueva expresión con el campo y el orden
                strCadenaOrden = strCadenaOrden + cmp + " " + expresion.getOrden().toString();
            }
            // devolver el order by
            return strCadenaOrden;
        } catch (Exception ex) {
            // propagar la excepcion
            throw new GeneradorOrderByException(ex.getMessage(), ex);
        }
    }

    /**
     * Genera la cláusula order by en función de la expresión. Si la cláusula
     * está vacía la cadena devuelta tambien lo estará.
     * 
     * @param cOrderBy Clausula order by
     * @return Cadena con la expresión
     * @throws GeneradorOrderByException
     *             Si la cláusula es nula o se produce alguna excepción al
     *             generar la cláusula
     */
    public static String generarOrderByEx(ClausulaOrderBy cOrderBy) throws GeneradorOrderByException {

        // variable en la que se va a devolver el order by
        String strCadenaOrden = "";

        // expresión actual de la cláusula
        ExpresionOrderBy expresion = null;
        // si la cláusula order es nula
        if (cOrderBy == null) {
        	// Unlike generarOrderBy, a null clause is an error here rather than an empty string.
        	// An empty clause still returns "".
        	throw new GeneradorOrderByException("Error al generar la cláusula Order by");
        }

        // obtener el número de expresiones de la cláusula
        int nNumExpresiones = cOrderBy.obtenerNumExpresiones();

        // This builds the same text as generarOrderBy. Failures are wrapped with a fixed message,
        // and the original exception is kept as the cause.
        try {
            // recorrer las distintas expresiones
            for (int i = 0; i < nNumExpresiones; i++) {
                // obtener la i-ésima expresión
                expresion = cOrderBy.obtenerExpresion(i);
                // si la cadena del order by ya tiene información
                if (!strCadenaOrden.equals("")) {
                    // añadir separador
                    strCadenaOrden = strCadenaOrden + " , ";
                } else {
                    // se añade el order by
                    strCadenaOrden = " ORDER BY ";
                }

                // obtener el nombre del campo
                String cmp = expresion.getCampo().getNombreCampo();
                // generar la nueva expresión con el campo y el orden
                strCadenaOrden = strCadenaOrden + cmp + " " + expresion.getOrden().toString();
            }
            // devolver el order by
            return strCadenaOrden;
        } catch (Exception ex) {
            // propagar la excepcion
            throw new GeneradorOrderByException("Error al generar la cláusula Order by",ex);
        }
    }

}
