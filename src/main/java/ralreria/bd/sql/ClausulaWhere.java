package ralreria.bd.sql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ralreria.bd.Campo;
import ralreria.bd.CampoUtils;
import ralreria.util.TpoFecha;

/**
 * Cláusula que recoge las expresiones de una sentencia SELECT con la cláusula
 * WHERE
 * 
 */
public final class ClausulaWhere implements Serializable {
    private static final long serialVersionUID = 4271016282505719222L;
  
    // lista con las expresiones que forman parte de la cláusula
    private List listaExpresiones = null;
    
    //lista de campos utiles
    private Map camposUtils = null;

    // operador lógico que concatena las expresiones
    private OperadorLogico opLogigo;


    /**
     * Inicializa el operador lógico con AND y la lista de expresiones a vacía
     */
    public ClausulaWhere() {
        
        // Elements are either ExpresionWhere or nested ClausulaWhere objects, so callers of
        // obtenerExpresion must check the type. camposUtils stays null until the first CampoUtils
        // value is added.
        listaExpresiones = new ArrayList();
        opLogigo = OperadorLogico.AND;
    }


    /**
     * Inicializa el operador lógico con nuevoOpLog y la lista de expresiones a
     * vacía
     * 
     * @param nuevoOpLog
     *            Operador lógico con el que concatenar las expresiones
     */
    public ClausulaWhere(OperadorLogico nuevoOpLog) {
        // inicializar
        listaExpresiones = new ArrayList();
        // The operator is stored as given, including null.
        opLogigo = nuevoOpLog;
    }


    /**
     * Añade una nueva expresión a la cláusula where
     * @param campo Nuevo campo a comprobar en la sentencia
     * @param op Operador aplicado sobre el campo
     * @return True si la operación se ha realizado corretamente y falso en caso
     *         contrario.
     */
    public boolean addExpresion(Campo campo, OperadorWhere op) {
        
    	
    	ExpresionWhere expresion = 
            new ExpresionWhere(campo, op);

        // This goes through addExpresionComprobar, so negative operators get an IS NULL
        // alternative.
        return addExpresionComprobar(expresion);
    }


    /**
     * Añade una nueva expresión a la cláusula where
     * @param campo Nuevo campo a comprobar
     * @param op Operador a aplicar sobre el campo
     * @param strValor Valor a comparar
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresion(Campo campo, OperadorWhere op, String strValor) {
        
        
        ExpresionWhere expresion =
            new ExpresionWhere(campo, op, strValor);

        return addExpresionComprobar(expresion);               
    }
    
    /**
     * Añade una nueva expresión de fecha a la cláusula where. Si la fecha es
     * nula o no es válida, la expresión se crea sin valor.
     * 
     * @param campo
     *            Nuevo campo a comprobar
     * @param op
     *            Operador a aplicar sobre el campo
     * @param fecha
     *            Valor a comparar
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresionFecha(Campo campo, OperadorWhere op, TpoFecha fecha) {
    
    
        ExpresionWhere expresion;
        // A null or invalid date is not rejected. It still adds an expression, with no value.
        if (fecha != null && fecha.isValid()) {
        	 // The TpoFecha object itself is kept as the value, not converted to text.
        	 expresion = new ExpresionWhere(campo, op, fecha);
        }else{
        	// A bare null selects the List constructor, the most specific overload. So aValores
        	// becomes null and sValor stays null.
        	expresion = new ExpresionWhere(campo, op, null);
        }

        return addExpresionComprobar(expresion);

    }
    
    
    /**
     * Añade una expresión IN a la cláusula where con el campo y valor
     * especificados.
     * @param campo El campo para el operador IN
     * @param aValor Valor del campo para el operador IN
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresionIn(Campo campo, ArrayList aValor) {
        
    	// This delegates to the List overload, which always uses OP_IN.
    	return addExpresionIn(campo, (List)aValor);
    }


    /**
     * Añade una expresión IN a la cláusula where con el campo y valor
     * especificados. Solo aplica en los operadores OP_IN/OP_NOT_IN
     * @param campo El campo para el operador IN
     * @param opNuevo Operador IN/NOT IN
     * @param aValor Valor del campo para el operador IN
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresionIn(Campo campo, OperadorWhere opNuevo, ArrayList aValor) {
        
    	return addExpresionIn(campo, opNuevo, (List)aValor);
    }
    
    /**
     * This always uses OP_IN and adds directly, without addExpresionComprobar. A null or empty
     * list adds nothing and returns false.
     */
    public boolean addExpresionIn(Campo campo, List aValor) {
         
    	boolean resultado = false;
    	
        // si el array de valores no tiene valores es incorrecto 
        if ((aValor == null) || (aValor.size() == 0)) {
            // error. Cancelar
            return resultado;
        }
        ExpresionWhere expresion = 
            new ExpresionWhere(campo,  OperadorWhere.OP_IN,aValor);
        return listaExpresiones.add(expresion);
    }


    /**
     * Añade una expresión IN/NOT IN a la cláusula where con el campo y valor
     * especificados.
     * @param campo El campo para el operador IN/NOT IN
     * @param opNuevo Operador IN/NOT IN
     * @param aValor Valor del campo para el operador IN
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresionIn(Campo campo, OperadorWhere opNuevo, List aValor) {
    
 
        // si el array de valores no tiene valores es incorrecto 
        if ((aValor == null) || (aValor.size() == 0)) {
            // error. Cancelar
            return false;
        }
        // opNuevo is not limited to IN/NOT IN. With OP_NOT_IN, addExpresionComprobar wraps the
        // list with an IS NULL check.
        ExpresionWhere expresion = 
            new ExpresionWhere(campo, opNuevo,aValor);

        return addExpresionComprobar(expresion);
    }

    /**
     * Añade una nueva expresión a la cláusula where basándose en la expresión 
     * proporcionada.
     * @param nuevaExpresion Expresión a añadir
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresion(ExpresionWhere nuevaExpresion) {
    
        // si nueva expresión es nula
        if (nuevaExpresion == null) {
            // error. Cancelar
            return false;
        }
        
        // añadir expresión a la lista
        return listaExpresiones.add(nuevaExpresion);
    }

    /**
     * Añade una cláusula where ya construida como una expresión a la cláusula
     * where actual.
     * @param cWhere Nueva cláusula a añadir
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    public boolean addExpresion(ClausulaWhere cWhere) {
    
        // si nueva expresión es nula
        if (cWhere == null) {
            // error. Cancelar
            return false;
        }

        // añadir expresión a la lista
        return listaExpresiones.add(cWhere);
    }


    /**
     * Retorna el número de expresiones de la cláusula where
     * 
     * @return Número de expresiones de la cláusula.
     */
    public int obtenerNumExpresiones() {
    
        // retornar número de expresiones
        return listaExpresiones.size();
    }


    /**
     * Obtiene la expresión ordenada por la posición proporcionada. 0 es la
     * primera posición de la cláusula. Si el orden proporcionado no es correcto
     * devuelve null.
     * 
     * @param nOrden
     *            Orden de la expresión. 0 es la primera posición de la cláusula
     * @return ExpresionWhere o ClausulaWhere en caso de que exista la expresión
     *         en la posición nOrden. En caso contrario devuelve null.
     */
    public Object obtenerExpresion(int nOrden) {
    	
        // si el orden proporcionado es incorrecto
        if ((nOrden < 0) || (nOrden >= listaExpresiones.size())) {
            // devolver null
            return null;
        }
        // obtener las expresión correspondiente
        return listaExpresiones.get(nOrden);
    }


    /**
     * 
     * Elimina la expresión correspondiente a la posición en la cláusula where
     * facilitada como argumento. Las posiciones se enumeran coherentemente con
     * el método obtenerExpresion
     * 
     * @param nOrden
     *            Posición de la expresión a eliminar
     * @return True si se ha eliminado la expresión y false en caso contrario.
     */
    public boolean eliminarExpresion(int nOrden) {
        
        // comprobar si la expresión está dentro del rango
        if ((nOrden < 0) || (nOrden >= listaExpresiones.size())) {
            // expresión fuera del rango. Cancelar
            return false;
        }
        // borrar expresión indicada
        listaExpresiones.remove(nOrden);
        // Positions after nOrden have shifted down by one.
        return true;
    }


    /**
     * Asigna un nuevo operador lógico donde el valor posible es AND, OR. El
     * operador lógico indica como se conectan todas las expresiones de la
     * cláusula where excepto subcláusulas
     * 
     * @param nuevoOpLog
     *            Nuevo operador lógico que conecta las expresiones de la
     *            cláusula
     */
    public void setOpLogigo(OperadorLogico nuevoOpLog) {
    
        // el operador lógico de la cláusula es el argumento
        setOpLogico(nuevoOpLog);
    }

    /**
     * Asigna el operador del enumerado OperadorLogico. El operador lógico indica como se conectan todas las expresiones 
     * de la cláusula where excepto subcláusulas.
     * @param nuevoOpLog Nuevo operador lógico que conecta las expresiones de la cláusula
     */
    public void setOpLogico(OperadorLogico nuevoOpLog) {    
    	
        // el operador lógico de la cláusula es el argumento
        opLogigo = nuevoOpLog;
    }

    /**
     * Obtiene el operador del enumerado OperadorLogico. El operador lógico
     * indica como se conectan todas las expresiones de la cláusula where excepto 
     * subcláusulas
     * 
     * @return Operador lógico que conecta las expresiones de la cláusula
     *         actual
     */
    public OperadorLogico getOpLogico() {
    
        // retornar el operador lógico
        return opLogigo;
    }
    
    /**
     * Limpia la clausula where
     */
    public void limpiar() {
        // Only the expressions are cleared. The logical operator and the camposUtils values are
        // kept.
        listaExpresiones.clear();
    }

    
    /**
     * Elimina todas las expresiones de la cláusula where del campo indicado
     * @param cmp Campo a borrar de la cláusula
     */
    
    public void eliminaCampo(Campo cmp) {
    	
    	// Nested clauses are cleaned recursively. A nested clause left with no expressions stays
    	// in the list.
    	Object obj = null;
    	//recorrer la lista buscando el campo
    	for (int i=0; i<listaExpresiones.size(); i++) {
    	    
    		//obtener el objeto en la posición actual
    		obj = listaExpresiones.get(i);
    		//puede ser una expresión where o una cláusula
    		if (obj instanceof ClausulaWhere) {
    			((ClausulaWhere)obj).eliminaCampo(cmp);
    		}else if (obj instanceof ExpresionWhere) {
    		    //obtener la expresión
    			Campo cmpExp = ((ExpresionWhere)obj).getCampo();
    			// Fields are matched by name only. cmp must not be null once a direct expression
    			// is reached.
    			if (cmp.getNombreCampo().equals(cmpExp.getNombreCampo())) {
    				//campo encontrado. Borrarlo y revisar de nuevo la posición actual
    				eliminarExpresion(i);
    				// Removing shifts the next element into position i, so i is stepped back to
    				// check it. For example, with matches at positions 2 and 3, both are removed.
    				i--;
    			}
    		}			
    	}
    	
    }

    /**
     * Añade una nueva expresión a la cláusula where. Si el operador es distinto,
     * NOT IN o NOT LIKE, se añade como subcláusula OR junto con una comprobación
     * de que el campo también pueda ser nulo
     * @param expresion Nueva expresión añadir
     * @return True si se ha añadido la expresión y false en caso contrario.
     */
    private boolean addExpresionComprobar(ExpresionWhere expresion) {
        boolean resultado = false;
        
        // In SQL a NULL column never satisfies <>, NOT IN or NOT LIKE. These are therefore stored
        // as (field op value OR field IS NULL), so rows with null are still included. Operators
        // are compared through their toString values.
        if (expresion.getOperador().toString().equals(OperadorWhere.OP_DISTINTO.toString()) ||
                expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_IN.toString()) ||
                expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_LIKE.toString()) ||
                expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_LIKE_IGNORE_CASE.toString())) {
            //el valor null es diferente de cualquier valor
            
            //crear una clausula
            ClausulaWhere cW = new ClausulaWhere();
            //conectar las condiciones con un or
            cW.setOpLogico(OperadorLogico.OR);
            //añadir el valor diferente
            //añadir en función del tipo de operador
            if (expresion.getOperador().toString().equals(OperadorWhere.OP_NOT_IN.toString())) {
                // NOT IN keeps its value list. Items go straight into the inner list, because
                // addExpresion would wrap this operator again and recurse without end.
                cW.listaExpresiones.add(new ExpresionWhere(expresion.getCampo(), expresion.getOperador(), expresion.getArrayValores()));
            }else{
                // Other operators take the single value as text. A null value stays null;
                // a date value becomes its toString.
                cW.listaExpresiones.add(new ExpresionWhere(expresion.getCampo(), expresion.getOperador(), expresion.getValor() == null ? null : expresion.getValor().toString()));
            }
            //añadir la comprobación a null
            cW.addExpresion(expresion.getCampo(), OperadorWhere.OP_IS_NULL);
            
            //añadir la cláusula a la lista
            resultado = listaExpresiones.add(cW);  
            
        }else{
            // Operators without the null rule are stored as given, without a copy.
            resultado = listaExpresiones.add(expresion);
        }
         
        return resultado;        
  
    }
    
    /**
     * Comprueba si el campo se utiliza en la cláusula where 
     * @param cmp Campo a buscar en la cláusula
     * @return True si la cláusula contiene el campo y false en caso contrario 
     */
    public boolean contieneCampo(Campo cmp) {
    	
    	// Nested clauses are searched recursively. Fields are matched by name, and the search
    	// stops at the first hit.
    	boolean enc = false;
    	Object obj = null;
    	//recorrer la lista buscando el campo
    	for (int i=0; i<listaExpresiones.size() && !enc; i++) {
    	    
    		//obtener el objeto en la posición actual
    		obj = listaExpresiones.get(i);
    		//puede ser una expresión where o una cláusula
    		if (obj instanceof ClausulaWhere) {
    		    //la clausula tiene una función que localiza si contiene el campo
    			enc = ((ClausulaWhere)obj).contieneCampo(cmp);
    		}else if (obj instanceof ExpresionWhere) {
    		    //obtener la expresión
    			Campo cmpExp = ((ExpresionWhere)obj).getCampo();
    			if (cmp.getNombreCampo().equals(cmpExp.getNombreCampo())) {
    				//campo encontrado
    				enc = true;
    			}
    		}			
    	}
    	
    	return enc;
    }
    
    /**
     * Método que permitirá añadir información aplicada en la cláusula
     * @param campoUtils Campo útil a registrar
     * @param valor Valor del campo útil
     * @return Siempre true
     */
    public boolean addExpresion(CampoUtils campoUtils, String valor){

    	//si el map es null se inicializa
    	if (camposUtils == null)
    		camposUtils = new HashMap();
    	// Entries are keyed by field name, so a second value for the same field replaces the
    	// first.
    	camposUtils.put(campoUtils.getNombreCampo(), valor);
    		    	
    	return true;
    }
    
    
    /**
     * Método que permitirá añadir información aplicada en la cláusula
     * @param campoUtils Campo útil a registrar
     * @param valor Valor del campo útil
     * @return Siempre true
     */
    public boolean addExpresion(CampoUtils campoUtils, int valor){

    	//si el map es null se inicializa
    	if (camposUtils == null)
    		camposUtils = new HashMap();
    	// The int is stored as its decimal text, for example 42 becomes "42", so both overloads
    	// share one map of strings.
    	camposUtils.put(campoUtils.getNombreCampo(), String.valueOf(valor));
		    	
    	return true;
    }
    
    /**
     * Devuelve el valor de un campo útil 
     * @param campoUtils Campo útil a consultar
     * @return Valor del campo útil o null si no se ha registrado
     */
    public String obtenerValorCampoUtil(CampoUtils campoUtils){
    	
    	String valor = null; 
    	if (camposUtils != null) {
    		// This returns null both when no value has been registered and when this name is
    		// absent.
    		valor = (String)camposUtils.get(campoUtils.getNombreCampo());
    	}
    	return valor;
    }
    
    
}
