package ralreria.bd.sql;

import java.io.Serializable;

import ralreria.bd.Campo;

/**
 * Expresión modelada con campo y operador que forman el núcleo de la cláusula ORDER BY
 * 
 */
public final class ExpresionOrderBy implements Serializable {
    private static final long serialVersionUID = 3138103331045047284L;


    /**
     * Constructor que recibe el campo y el orden de la expresión
     * 
     */
    public ExpresionOrderBy(Campo nuevoCampo, OperadorOrderBy nuevoOrden) {
        
        // Neither argument is checked. GeneradorOrderBy reads the field name and the order's
        // toString, so both must be set before generation.
        campo = nuevoCampo;
        orden = nuevoOrden;
    }
  
    //Operador de ordenación
    private OperadorOrderBy orden = null;
    
    //Campo utilizado en la expresión
    private Campo campo = null;
    
    /**
     * Establece el campo utilizado en la expresión
     * @param campo  Campo a utilizar en la expresión. 
     */
    public void setCampo(Campo campo) {
        // Replacing the field changes the output of any clause that already holds this expression.
        this.campo = campo;
    }


    /**
     * Recupera el campo utilizado en la expresión
     * @return Campo de la expresión.
     */
    public Campo getCampo() {
        return campo;
    }


    /**
     * Asigna el operador para ordenar a la expresión 
     * @param orden Orden a aplicar
     */
    public void setOrden(OperadorOrderBy orden) {
        this.orden = orden;
    }


    /**
     * Recupera el orden a aplicar
     * @return Orden a aplicar
     */
    public OperadorOrderBy getOrden() {
        return orden;
    }
}
