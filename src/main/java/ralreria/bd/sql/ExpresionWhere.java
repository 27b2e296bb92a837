package ralreria.bd.sql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Campo;

/**
 * Expresión modelada con campo, operador y valor que forman el núcleo de la
 * cláusula WHERE
 * 
 */
public final class ExpresionWhere implements Serializable {
    private static final long serialVersionUID = -8953521931811130717L;

    /**
     * Constructor que recibe como parámetros el campo, el operador y el valor
     * que forman las expresiones WHERE simples
     * @param campoNuevo Campo de la expresión
     * @param opNuevo Operador de la expresión
     * @param sValNuevo Valor de la expresión
     */
    public ExpresionWhere(Campo campoNuevo, OperadorWhere opNuevo, Object sValNuevo) {
    
        // This is for single values. sValor may be a String, a TpoFecha or any object, and
        // aValores keeps its empty list.
        campo = campoNuevo;
        op = opNuevo;
        sValor = sValNuevo;
    }
        
    /**
     * Constructor que recibe como parámetros el campo y el operador
     * @param campoNuevo Campo de la expresión
     * @param opNuevo Operador de la expresión
     */
    public ExpresionWhere(Campo campoNuevo, OperadorWhere opNuevo) {
    
        // This is for operators without a value, such as IS NULL. sValor stays null and aValores
        // stays an empty list.
        campo = campoNuevo;
        op = opNuevo;
    }
    

    /**
     * Constructor que recibe como argumentos el campo, el operador y el array
     * de valores de la expresión.
     * @param campoNuevo Campo de la expresión
     * @param opNuevo Operador IN/NOT IN
     * @param sValNuevo Array de valores de la expresión
     */
    public ExpresionWhere(Campo campoNuevo, OperadorWhere opNuevo, List sValNuevo) {
    
        // A bare null argument selects this constructor rather than the Object one, since List is
        // more specific; aValores then becomes null. The list is stored by reference, so later
        // changes made by the caller show up here.
        campo = campoNuevo;
        op = opNuevo;
        aValores = sValNuevo;
    }

    /**
     * Campo utilizado en la expresión
     */
    private Campo campo = null;

    /**
     * Operador utilizado en la expresión
     */
    private OperadorWhere op = null;

    /**
     * Valor utilizado en la expresión
     */
    private Object sValor = null;

    /**
     * Array de valores para la expresión IN/NOT IN.
     */
    private List aValores = new ArrayList();


    /**
     * Establece el campo utilizado en la expresión
     * @param campo Campo a utilizar en la expresión. 
     */
    public void setCampo(Campo campo) {
    
        this.campo = campo;
    }


    /**
     * Recupera el campo utilizado en la expresión
     * @return El campo de la expresión.
     */
    public Campo getCampo() {
    
        return campo;
    }


    /**
     * Asigna el operador a la expresión 
     * @param op Operador a utilizar en la expresión
     */
    public void setOperador(OperadorWhere op) {
    
        this.op = op;
    }


    /**
     * Recupera el operador utilizado en la expresión
     * 
     * @return Operador de la expresión.
     */
    public OperadorWhere getOperador() {
    
        return op;
    }


    /**
     * Asigna el valor que utilizará la expresión
     * @param sValor Valor de la expresión
     */
    public void setValor(String sValor) {
    
        // This accepts only String, although the constructor allows any Object.
        this.sValor = sValor;
    }

    /**
     * Recupera el valor utilizado en la expresión
     * 
     * @return Valor de la expresión.
     */
    public Object getValor() {
    
        // The result can be null, for example for IS NULL expressions, so callers that convert it
        // to text must check for null first.
        return sValor;
    }


    /**
     * Asigna el array de valores para la expresión
     * @param aValores Array de valores para una expresión con operador IN/NOT IN
     */
    public void setArrayValores(List aValores) {
    
        // This replaces the reference, which may be null.
        this.aValores = aValores;
    }


    /**
     * Recupera el array de valores para la expresión
     * @return Array de valores para una expresión con operador IN/NOT IN
     */
    public List getArrayValores() {
    
        return aValores;
    }

}
