package ralreria.bd.sql;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

import ralreria.bd.TipoCampo;
import ralreria.bd.sql.exception.GeneradorWhereException;
import ralreria.util.TpoFecha;
import ralreria.util.TrUtil;

/**
 * Esta clase será utilizada para transformar las claúsulas Where diseñadas por
 * el usuario a tipo String y ese String insertarlo en la expresión SQL.<br>
 * De esta forma el diseñador de este tipo de expresiones puede utilizar los
 * diferentes objetos que se ofrecen en el propio Time como:<br>
 * <b>ParametroWhere,ExpresionWhere, ClausulaWhere</b><br>
 * para ello lo que tendrán que hacer es invocar este metodo pasandole como
 * argumento el objeto ClausulaWhere creado y un ArrayList para los
 * <b>ParametroWhere</b> en caso de que sean utilizados.
 * 
 */

public final class GeneradorWhere implements Serializable {
  private static final long serialVersionUID = -3639031748375164798L;

  /**
   * Mètodo para obtener la cadena y los parametros de las expresiones
   * "OR - AND" una detrás de la otra.
   * 
   * @param cWhere
   *          : <b>La claúsula desde donde se generará el Where</b> y se devolverà
   *          como argumento.
   * @param listaParametros
   *          : <b>ArrayList con los posible parametros</b> que contenga la
   *          claúsula.
   * @return. <b>String con las expresiones SQL resolta</b> para la invocaciòn a un
   *          ClausulaWhere.
   * @exception Excepción
   *              genérica.
   */
  public static String generarWhere(ClausulaWhere cWhere, ArrayList listaParametros) throws GeneradorWhereException {
    // The result stays empty until the first expression is written. A null clause or a clause with
    // no expressions therefore yields "" with no WHERE keyword.
    String strWhere = "";
    Object obj = null;

    if (cWhere == null)
      return "";

    int nNumExpresiones = cWhere.obtenerNumExpresiones();

    try {
      for (int i = 0; i < nNumExpresiones; i++) {
        // The first expression opens " WHERE  ( ". Every later one is preceded by this clause's
        // logical operator. The closing " ) " is added only when something was written.
        if (!strWhere.equals(""))
          strWhere += " " + cWhere.getOpLogico() + " ";
        else {
          strWhere = " WHERE ";
          strWhere += " ( ";
        }

        obj = cWhere.obtenerExpresion(i);

        if (obj instanceof ExpresionWhere) {
          strWhere = expWhereToString((ExpresionWhere) obj, cWhere.getOpLogico(), strWhere, listaParametros);
        } else if (obj instanceof ClausulaWhere) {
          // A nested clause is wrapped in its own parentheses, so a grouping such as "a AND (b OR
          // c)" is kept.
          strWhere = cWhereToString((ClausulaWhere) obj, strWhere, listaParametros);
        }
      }

      if (!strWhere.equals(""))
        strWhere += " ) ";

      return strWhere;
    } catch (Exception ex) {
      // Any failure, including a runtime exception from an expression, is rethrown as
      // GeneradorWhereException with the cause attached.
      throw new GeneradorWhereException(ex.getMessage(), ex);
    }
  }

  /**
   * Método (Privado) <b>Que se utilizará cuando existan subclàusulas Where</b> dentro
   * de la clausula principal.
   * 
   * @param cWhere
   *          : <b>ClausulaWhere</b> que está dentro de otra claùsula Where.
   * @param listaParametros
   *          : <b>ArrayList con los posibles parámetros</b> de la claúsula
   *          Where.
   * @return String : <b>String con las expresiones SQL resolta</b> para la invocaciòn
   *         a un ClausulaWhere.
   * @exception Excepción
   *              genérica.
   */

  private static String cWhereToString(ClausulaWhere cWhere, String strWhere, ArrayList listaParametros) throws
      GeneradorWhereException {
    int nNumExpresiones;
    Object obj = null;

    // Unlike the top level, a null nested clause is an error rather than an empty string.
    if (cWhere == null)
      throw new GeneradorWhereException("Error al generar la claúsula Where");

    nNumExpresiones = cWhere.obtenerNumExpresiones();

    try {
      // The opening paren is written before the loop so that the check below can see it.
      strWhere += " ( ";

      for (int i = 0; i < nNumExpresiones; i++) {
        if (!strWhere.equals("")) {
          // Right after the opening paren the text ends in "( ", so the character two from the end
          // is '(' and no operator goes before the first expression of the group. A sub-clause
          // with no expressions yields " (  ) ".
          if (strWhere.charAt(strWhere.length() - 2) != '(')
            strWhere += " " + cWhere.getOpLogico() + " ";
        } else
          strWhere = " WHERE ";

        obj = cWhere.obtenerExpresion(i);

        if (obj instanceof ExpresionWhere) {
          strWhere = expWhereToString((ExpresionWhere) obj, cWhere.getOpLogico(), strWhere, listaParametros);
        } else if (obj instanceof ClausulaWhere) {
          strWhere = cWhereToString((ClausulaWhere) obj, strWhere, listaParametros);
        }
      }

      strWhere += " ) ";
      return strWhere;
    } catch (Exception ex) {
      throw new GeneradorWhereException("Error al generar la claúsula Where", ex);
    }
  }

  /**
   * Método (privado) que <b>resolverá cada ExpresionWhere</b> para devolver el String
   * correspondiente.
   * 
   * @param expresion
   *          : <b>ExpresionWhere</b> a resolver.
   * @param opLog
   *          : <b>OperadorLogico</b> (AND-OR) de la ExpresionWhere.
   * @param strCadenaWhere
   *          : String donde se irán añadiendo las diferentes <b>expresiones a
   *          resolver</b>.
   * @param listaParametros
   *          : <b>ArrayList con los posibles parámetros</b> a añadir.
   * @return. <b>String con las expresiones SQL resolta</b> para la invocaciòn a un
   *          ClausulaWhere.
   * @exception Excepción
   *              genérica.
   */

  private static String expWhereToString(ExpresionWhere expresion, OperadorLogico opLog, String strCadenaWhere,
      ArrayList listaParametros) throws GeneradorWhereException {
    // A null list means values are written as SQL literals. Otherwise each value becomes a "?" and
    // a ParametroWhere is appended in the same order as the placeholders, which
    // establecerParametrosWhere relies on.
    boolean usarParametros = listaParametros != null;
    String sCondic = "";
    String sCadenaCondic = "";
    try {
      String cmp = expresion.getCampo().getNombreCampo();
      // Operators are told apart by their text. The ignore-case variants wrap the field in UPPER,
      // and the value is upper-cased below, e.g. UPPER(NOMBRE)  LIKE 'ANA%'.
      if (expresion.getOperador().toString().equals(OperadorWhere.OP_LIKE_IGNORE_CASE.toString())
              || expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_LIKE_IGNORE_CASE.toString())) {
        strCadenaWhere = strCadenaWhere + "UPPER(" + cmp + ") " +
              expresion.getOperador().toString();
      } else {
        strCadenaWhere = strCadenaWhere + cmp + " " +expresion.getOperador().toString(); //Campo
      }
      //Si usa IN utilizamos el ArrayList del ExpresionWhere
      if (expresion.getOperador().toString().equals(OperadorWhere.OP_IN.toString()) ||
              expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_IN.toString())) {
        Object sCondicion;
        // Each list element gets its own placeholder or literal. Numbers are joined with "," and
        // other types with ", ". An empty list gives "()".
        Iterator li = expresion.getArrayValores().listIterator();
        sCadenaCondic = "";
        while (li.hasNext()) {
          sCondicion = li.next();
          sCondic = sCondicion.toString();
          if (expresion.getCampo().getTipo().toString().equals(TipoCampo.TIPO_NUMBER.toString())) {
            String elemento;
            if (usarParametros) {
              elemento = "?";
              listaParametros.add(new ParametroWhere(expresion.getCampo().getTipo(), sCondic));
            } else {
              elemento = literalNumerico(sCondic);
            }
            if (sCadenaCondic.equals(""))
              sCadenaCondic = elemento;
            else
              sCadenaCondic = sCadenaCondic + "," + elemento;
          } else {
            String elemento;
            if (usarParametros) {
              elemento = "?";
              listaParametros.add(new ParametroWhere(expresion.getCampo().getTipo(), sCondic));
            } else {
              elemento = literalCadena(sCondic);
            }
            if (sCadenaCondic.equals(""))
              sCadenaCondic = elemento;
            else
              sCadenaCondic = sCadenaCondic + ", " + elemento;
          }
        }
        strCadenaWhere = strCadenaWhere + "  (" + sCadenaCondic + ") ";
      } else if (expresion.getOperador().toString().equals(OperadorWhere.OP_IS_NULL.toString()) ||
              expresion.getOperador().toString().equals(OperadorWhere.OP_IS_NOT_NULL.toString())) {
        //Si el operador es de los de Sistema no introducimos nada.
      } else {
        // For numeric fields an empty string counts as null. Without parameters, null is written
        // as the bare word null.
        if (expresion.getCampo().getTipo().toString().equals(TipoCampo.TIPO_NUMBER.toString())) {
          if (usarParametros) {
            // si en el valor nos pasan una cadena vacía en numerico lo convertimos a null.
            Object valor = expresion.getValor();
            if(valor != null && valor.toString().equals(""))
              valor = null;
            strCadenaWhere = strCadenaWhere + " ?";
            ParametroWhere paramWhere = new ParametroWhere(expresion.getCampo().getTipo(),
                valor);
            listaParametros.add(paramWhere);
          } else {
            // si en el valor nos pasan una cadena vacía en numerico lo convertimos a null.
            Object valor = expresion.getValor();
            if(valor != null && valor.toString().equals(""))
              valor = null;
            strCadenaWhere = strCadenaWhere + " " + literalNumerico(valor);
          }
        } else if (expresion.getValor() instanceof TpoFecha) {
          if (usarParametros) {
            // Two placeholders share one ParametroWhere. establecerParametrosWhere fills them with
            // the formatted date and its format, but only when the parameter's type is TIPO_DATE.
            // Without parameters the value's toString is written as it is.
            strCadenaWhere = strCadenaWhere + "TO_DATE(?,?)";
            ParametroWhere paramWhere = new ParametroWhere(expresion.getCampo().getTipo(),
                expresion.getValor());
            listaParametros.add(paramWhere);
          } else {
            strCadenaWhere = strCadenaWhere + " " + expresion.getValor();
          }
        } else {
          if (expresion.getOperador().toString().equals(OperadorWhere.OP_LIKE_IGNORE_CASE.toString())
                  || expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_LIKE_IGNORE_CASE.toString())) {
            if (usarParametros) {
              strCadenaWhere = strCadenaWhere + " ?";
              ParametroWhere paramWhere = new ParametroWhere(expresion.getCampo().getTipo(),
                  expresion.getValor().toString().toUpperCase());
              listaParametros.add(paramWhere);
            } else {
              strCadenaWhere = strCadenaWhere + " " + literalCadena(expresion.getValor().toString().toUpperCase());
            }
          } else {
            if (usarParametros) {
              strCadenaWhere = strCadenaWhere + " ?";
              ParametroWhere paramWhere = new ParametroWhere(expresion.getCampo().getTipo(),
                  expresion.getValor());
              listaParametros.add(paramWhere);
            } else {
              // String.valueOf turns a null value into the quoted text 'null'.
              strCadenaWhere = strCadenaWhere + " " + literalCadena(String.valueOf(expresion.getValor()));
            }
          }
        }
      }
      return strCadenaWhere;
    } catch (Exception ex) {
      throw new GeneradorWhereException("Error al generar la claúsula Where", ex);
    }
  }

  /**
   * Wraps the value in single quotes and doubles any embedded ones, e.g. O'Neil becomes 'O''Neil'.
   * A null argument fails here.
   */
  private static String literalCadena(String valor) {
    return "'" + valor.replace("'", "''") + "'";
  }

  /**
   * Null becomes the bare word null. Text that TrUtil.esNumerico accepts is written unquoted (12.5
   * stays 12.5), and anything else is quoted, so 12a becomes '12a'.
   */
  private static String literalNumerico(Object valor) {
    if (valor == null || TrUtil.esNumerico(valor.toString()))
      return String.valueOf(valor);
    return literalCadena(valor.toString());
  }

  /**
   * Binds the parameters in list order starting at indice and returns the next free index, so the
   * caller can bind more after them. A TpoFecha in a TIPO_DATE parameter takes two indexes:
   * starting at 1 with one such date, the result is 3.
   */
  public static int establecerParametrosWhere(PreparedStatement pstmt, int indice, ArrayList listaParametros) throws
      SQLException {
    ParametroWhere paramWhere;
    Object valor;
    String pValor;

    for (int i = 0; i < listaParametros.size(); i++) {
      paramWhere = (ParametroWhere) listaParametros.get(i);
      valor = paramWhere.getValor();

      if (paramWhere.getTipo().toString().equals(TipoCampo.TIPO_DATE.toString())) {
        if (valor != null) {
          // The value and then the format fill the two placeholders of TO_DATE(?,?), in that
          // order.
          if (valor instanceof TpoFecha) {
            TpoFecha f = (TpoFecha) valor;
            pValor = TrUtil.obtenerFechaUtil(f.toTimestamp(), f.getFormatoFecha());
            pstmt.setString(indice++, pValor);
            pstmt.setString(indice++, f.getFormatoFecha());
          } else
            pstmt.setString(indice++, valor.toString());
        } else
          pstmt.setString(indice++, null);
      } else if (paramWhere.getTipo().toString().equals(TipoCampo.TIPO_NUMBER.toString())) {
        // Null or empty text binds SQL NULL as a number. Text that TrUtil.esNumerico rejects is
        // bound as a string.
        if (valor != null && !valor.toString().equals("")) {
          if (TrUtil.esNumerico(valor.toString()))
            pstmt.setBigDecimal(indice++, new BigDecimal(valor.toString()));
          else
            pstmt.setString(indice++, valor.toString());
        } else
          pstmt.setBigDecimal(indice++, null);
      } else
        pstmt.setString(indice++, (valor != null ? valor.toString() : null));
    }

    return indice;
  }

}
