package ralreria.bd.sql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.Campo;

/**
 * Cláusula que recoge las expresiones de una sentencia SELECT con la cláusula
 * ORDER BY
 * 
 */
public final class ClausulaOrderBy implements Serializable {
    private static final long serialVersionUID = 1789145439869370854L;
  
    /**
     * Holds only ExpresionOrderBy items. obtenerExpresion casts every element to that type, so
     * nothing else may be added to this list.
     */
    private List listaExpresiones = null;
    
    /**
     * Inicializa la lista de expresiones a vacía
     */
    public ClausulaOrderBy() {
        
        listaExpresiones = new ArrayList();
    }


    /**
     * Añade una nueva expresión a la cláusula order
     * 
     * @param campo
     *            Nuevo campo por el que ordenar
     * @param op
     *            Operador indicando ascendente o descendente
     * @return true si la operación se ha ejecutado correctamente y false en
     *         caso contrario.
     */
    public boolean addExpresion(Campo campo, OperadorOrderBy op) {
    
        // Neither argument is checked here. A null campo or operator is stored as is, unlike the
        // other overload, which rejects a null expression.
        ExpresionOrderBy expresion =
            new ExpresionOrderBy(campo, op);

        return listaExpresiones.add(expresion);
    }

    /**
     * 
     * Añade una nueva expresión a la cláusula order
     * 
     * @param nuevaExpresion
     *            Expresión a añadir
     * @return True si la operación se ha realizado corretamente y falso en caso
     *         contrario.
     */
    public boolean addExpresion(ExpresionOrderBy nuevaExpresion) {
    
        // si nueva expresión es nula
        if (nuevaExpresion == null) {
        
            // error. Cancelar
            return false;
        }
        // añadir expresión a lista
        return listaExpresiones.add(nuevaExpresion);
    }

    /**
     * 
     * Retorna el número de expresiones de la cláusula order by
     * 
     * @return Número de expresiones de la cláusula.
     */
    public int obtenerNumExpresiones() {
    
        // retornar número de expresiones
        return listaExpresiones.size();
    }

    /**
     * Obtiene la expresión ordenada por la posición proporcionada. 0 es la
     * primera posición de la cláusula. Si el orden proporcionado no es
     * correcto devuelve null.
     * 
     * @param nOrden
     *            Orden de la expresión. 0 es la primera posición de la cláusula.
     * @return La expresión en caso de que exista y null en caso contrario.
     */
    public ExpresionOrderBy obtenerExpresion(int nOrden) {
    	
        // si el orden proporcionado es incorrecto
        if ((nOrden < 0) || (nOrden >= listaExpresiones.size())) {
            // devolver null
            return null;
        }
        // obtener las expresion correspondiente
        return (ExpresionOrderBy) listaExpresiones.get(nOrden);
    }

    /**
     * 
     * Elimina la expresión correspondiente a la posición en la cláusula order by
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
        // Expressions after nOrden have shifted down one position, so indexes a caller kept from
        // before now point one place further on.
        return true;
    }
    
    /**
     * Comprueba si el campo se utiliza en la cláusula order by 
     * @param cmp Campo a buscar en la cláusula
     * @return True si la cláusula contiene el campo y false en caso contrario 
     */
    public boolean contieneCampo(Campo cmp) {
    	
    	// Fields are compared by getNombreCampo only, so two Campo objects with the same name
    	// count as the same field. The sort direction is ignored, and the loop stops at the first
    	// match.
    	boolean enc = false;
    	Object obj = null;
    	//recorrer la lista buscando el campo
    	for (int i=0; i<listaExpresiones.size() && !enc; i++) {
    	    
    		//obtener el objeto en la posición actual
    		obj = listaExpresiones.get(i);
    		
    		// Every element is an ExpresionOrderBy, so this check always passes. cmp is only
    		// dereferenced when the list is not empty.
    		if (obj instanceof ExpresionOrderBy) {
    		    //obtener la expresión
    			Campo cmpExp = ((ExpresionOrderBy)obj).getCampo();
    			if (cmp.getNombreCampo().equals(cmpExp.getNombreCampo())) {
    				//campo encontrado
    				enc = true;
    			}
    		}			
    	}
    	
    	return enc;
    }
    
    /**
     * Limpia la clausula order by
     */
    public void limpiar() {
        // The list is emptied in place, and the same clause can be filled again.
        listaExpresiones.clear();
    }    
}
