package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa la información de la asociación de los procedimientos en concreto con sus familias y subfamilias asociadas.
 */
public class TrFamiliaSubfamilia  implements Serializable, Cloneable 
{

  /**
   * Changing this value makes previously serialized instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = -2756054860567201716L;
  /** Définición del Procedimiento */
  private TpoPK REFDEFPROC = null;
  /** Abreviatura : otras iniciales*/
  private String  ABREVIATURA = null;
  /** Campo DESCRIPCION : NOMBDP  */
  private String  DESCRIPCION = null;
  /** Campo CATEGORIA : NOMBTIPR  */
  private String  CATEGORIA = null;
  /** Campo DESCRIPCIONAMP : definición ampliada  */
  private String  DESCRIPCIONAMP = null;
   /** Campo CODWANDA: código de wanda */
  private String  CODWANDA = null;
    
  /**
   * Constructor
   */
  public TrFamiliaSubfamilia() 
  {
    
  }
  
  /**
   *  Asigna la clave primaria del procedimiento
   *  @param REFDEFPROC : Clave primaria
   */
  public void setREFDEFPROC(TpoPK REFDEFPROC) {
    // Stores the caller's TpoPK reference. Only clone() gives a copy its own instance.
    this.REFDEFPROC = REFDEFPROC;
  }
  /**
   *  Obtener la clave primaria del procedimiento
   *  @return REFDEFPROC : Clave primaria
   */
  public TpoPK getREFDEFPROC() {
    return this.REFDEFPROC;
  }

  /**
   * Asigna los datos abreviaturas y otros  iniciales del procedimiento
   * @param ABREVIATURA ; 
   */
  public void setABREVIATURA(String  ABREVIATURA) {
    this.ABREVIATURA = ABREVIATURA;
  }
  /**
   * Obtener los datos abreviaturas y otros  iniciales del procedimiento
   * @return ABREVIATURA : 
   */
  public String  getABREVIATURA() {
    return this.ABREVIATURA;
  }
   /**
   * Asigna la descripción del procedimiento
   * @param DESCRIPCION ; 
   */
  public void setDESCRIPCION(String  DESCRIPCION) {
    this.DESCRIPCION = DESCRIPCION;
  }
  /**
   * Obtener la descripción del procedimiento
   * @return DESCRIPCION ; 
   */
  public String  getDESCRIPCION() {
    return this.DESCRIPCION;
  }
  /**
   * Asigna la Categoría del procedimiento
   * @param CATEGORIA ; 
   */
  public void setCATEGORIA(String CATEGORIA) {
    this.CATEGORIA = CATEGORIA;
  }
  /**
   * Obtiene la Categoría del procedimiento
   * @return CATEGORIA ; 
   */
  public String  getCATEGORIA() {
    return this.CATEGORIA;
  }
  /**
   * Asigna la definición ampliada del procedimiento
   * @param DESCRIPCIONAMP ; 
   */
  public void setDESCRIPCIONAMP(String DESCRIPCIONAMP) {
    this.DESCRIPCIONAMP = DESCRIPCIONAMP;
  }
  
  /**
   * Obtiene el procedimiento con su definición ampliada
   * @return DESCRIPCIONAMP ;
   */
  public String getDESCRIPCIONAMP() {
    return this.DESCRIPCIONAMP;
  }
  
  /**
   * Asigna el codwanda
   * @param CODWANDA ; 
   */
  public void setCODWANDA(String CODWANDA) {
    this.CODWANDA = CODWANDA;
  }
  
  /**
   * Obtiene el codwanda
   * @return CODWANDA ;
   */
  public String getCODWANDA() {
    return this.CODWANDA;
  }
  
  
   /**
   * Hace una copia del objeto siguiendo el criterio de clonación de datos.
   * @return Una copia del objeto
   */
  public Object clone() 
    throws CloneNotSupportedException
  {
    Object obj = null;

    try {
      // The field-by-field copy shares the five strings, which are immutable. Only REFDEFPROC is
      // replaced by its own clone below.
      obj = super.clone();
      //Clonamos definición del procedimiento
      if (this.REFDEFPROC != null)
        ((TrFamiliaSubfamilia)obj).setREFDEFPROC((TpoPK)this.REFDEFPROC.clone());
    }
    catch (CloneNotSupportedException ex) {
      //Se ha intentado duplicar un objeto no clonable.
      System.out.println("No se pudo generar la copia del objeto");
    }

    // Null when cloning failed: the exception is caught, a message is printed and nothing is
    // thrown.
    return obj;
  }
  
  
    /**
   * Compara con el objeto recibido
   * @param o Objeto a comparar
   * @return TRUE si todos los atributos son iguales, FALSE en caso contrario
   */
  public boolean equals(Object o)
  {
    TrFamiliaSubfamilia obj = null;

    // A null argument or an object of another class returns false through the final else.
    if (o instanceof TrFamiliaSubfamilia) {
      obj = (TrFamiliaSubfamilia)o;
      
      if (obj == null)
         return false;
      // Each of the six fields counts as equal when both sides are null or when equals() holds. A
      // null on only one side returns false at once.
      if (this.REFDEFPROC==null){
         if (obj.REFDEFPROC != null)
             return false;
      }else if (!this.REFDEFPROC.equals(obj.REFDEFPROC))
        return false;
      if (this.ABREVIATURA == null) {
         if (obj.ABREVIATURA!= null)
               return false;
      }else if (!this.ABREVIATURA.equals(obj.ABREVIATURA))
        return false;
      if (this.DESCRIPCION == null) {
         if (obj.DESCRIPCION!= null)
               return false;
      }else if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
        return false;
      if (this.CATEGORIA== null) {
         if (obj.CATEGORIA != null)
             return false;
      }else if (!this.CATEGORIA.equals(obj.CATEGORIA))
        return false;
      if (this.DESCRIPCIONAMP== null) {
         if (obj.DESCRIPCIONAMP != null)
             return false;
      }else if (!this.DESCRIPCIONAMP.equals(obj.DESCRIPCIONAMP))
        return false;
      if (this.CODWANDA== null) {
         if (obj.CODWANDA != null)
             return false;
      }else if (!this.CODWANDA.equals(obj.CODWANDA))
        return false;
     
     
     }else 
           return false;
    // Reached only after all six fields matched.
    return true;
  }
  
    
  /**
   * String que representa a la clase.
   * @return Cadena que representa a la clase
   */
  public String toString()
  {
    // Every value, the last included, is followed by " / ", so the text always ends with the
    // separator. With all fields null it gives "null / null / null / null / null / null / ".
    return new StringBuffer()
               .append(REFDEFPROC).append(" / ")
               .append(ABREVIATURA).append(" / ")
               .append(DESCRIPCION).append(" / ")
               .append(CATEGORIA).append(" / ")
               .append(DESCRIPCIONAMP).append(" / ")
                .append(CODWANDA).append(" / ")
               .toString();
  }


   /**
   * Devuelve un código hash del objeto.
   * @return Código hash del objeto
   */
  public int hashCode() 
  {
    // Only REFDEFPROC feeds the hash, so records with the same procedure key fall into the same
    // bucket whatever their texts hold.
    return (REFDEFPROC != null) ? (REFDEFPROC.hashCode()) : 0;
  }
}
