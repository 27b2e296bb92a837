package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Clase que se corresponde con el Objeto de Transferencia de Informaci&oacute;n de las FASES
 * que componen los procedimientos. Cada fase est&aacute; formada por:
 *
 * <UL>
 * <LI>Nombre.</LI>
 * <LI>Descripci&oacute;n.</LI>
 * <LI>Meta Fase.</LI>
 * <LI>Definici&oacute;n de procedimiento.</LI>
 * <LI>Aplicaci&oacute;n.</LI>
 * <LI>Informar en el Bus.</LI>
 * <LI>Texto Auxiliar.</LI>
 * <LI>Orden.</LI>
 * </UL>
 *  
 */
public class TrFase implements Serializable, Cloneable {

  /**
   * Changing this value makes previously serialized TrFase instances fail to deserialize with
   * InvalidClassException.
   */
  private static final long serialVersionUID = 8194397118187905316L;

  //Atributos de la clase  
  
  /** Atributo que identifica una fase de un procedimiento almacenado en la BD. */
  private TpoPK REFFASE = null;
  
  /** Nombre de la fase.*/
  private String NOMBRE = null;
  
  /** Descripción de la fase.*/
  private String DESCRIPCION = null;
  
  /** Metafase a la que pertenece la fase.*/
  private TrMetafase METAFASE = null;
  
  /** Definici&oacute;n del procedimiento a la que pertenece la fase. */
  private TrDefProcedimiento DEFPROC = null;
  
  /** Aplicación a la cual pertenece la fase. */
  private TrSistema STMA = null;

  /** Informar en el bus. */
  private String INFORMARBUS = null;
  
  /** Texto auxiliar de la fase. */
  private String TEXTOAUXILIAR = null;
  
  /** Orden en el que se encuentra la fase en el procedimiento.*/ 
  private Integer ORDEN;

  //Constantes estáticas para los campos
  
  /**   Campo asociado al atributo REFFASE. Valor: FA.X_FASE (number)  */
  public static final Campo CAMPO_REFFASE = new CampoSimple("FA.X_FASE", TipoCampo.TIPO_NUMBER);
  
  /**   Campo asociado al atributo NOMBRE. Valor: FA.NOMBFASE (VARCHAR2) */
  public static final Campo CAMPO_NOMBRE = new CampoSimple("FA.NOMBFASE", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al atributo DESCRIPCION. Valor: FA.DESCFASE (VARCHAR2) */
  
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("FA.DESCFASE", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al  atributo METAFASE. Valor: FA.NOMBMETA (varchar2)   */
  public static final Campo CAMPO_METAFASE = new CampoSimple("FA.NOMBMETA", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al  atributo REFSTMA. Valor: FA.STMA_X_STMA (number)     */
  public static final Campo CAMPO_REFSTMA = new CampoSimple("FA.STMA_X_STMA", TipoCampo.TIPO_NUMBER);    
  
  /**   Campo asociado al  atributo TEXTOAUXILIAR. Valor: FA.T_AUXILIAR (varchar2)    */
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("FA.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al  atributo ORDENFASE. Valor:  FA.ORDENFASE (number)   */
  public static final Campo CAMPO_ORDENFASE = new CampoSimple("FA.ORDENFASE", TipoCampo.TIPO_NUMBER);
  
  /**   Campo asociado al  atributo REFDEFPROC. Valor:  FA.TIEV_X_TIEV (number)   */
  public static final Campo CAMPO_REFDEFPROC = new CampoSimple("FA.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al  atributo DESCDEFPROC. Valor:  FA.DESCTIEV (varchar2)   */
  public static final Campo CAMPO_DESCDEFPROC = new CampoSimple("FA.DESCTIEV", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al  atributo REFMETAFASE. Valor:  FA.X_META (number)   */
  public static final Campo CAMPO_REFMETAFASE = new CampoSimple("FA.X_META", TipoCampo.TIPO_NUMBER);
  
  /**   Campo asociado al  atributo DESCMETAFASE. Valor:  FA.DESCMETA  (varchar2)   */
  public static final Campo CAMPO_DESCMETAFASE = new CampoSimple("FA.DESCMETA", TipoCampo.TIPO_VARCHAR2);
  
  /**   Campo asociado al  atributo ORDENMETAFASE. Valor:  FA.ORDENMETA (number)   */
  public static final Campo CAMPO_ORDENMETAFASE = new CampoSimple("FA.ORDENMETA", TipoCampo.TIPO_NUMBER);
  
  /**   Campo asociado al  atributo INFORMARBUSFASE. Valor:  FA.INFFASE (varchar2)   */
  public static final Campo CAMPO_INFORMARBUSFASE = new CampoSimple("FA.INFFASE", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al  atributo INFORMARBUSMETAFASE. Valor:  FA.INFMETA (varchar2)   */
  public static final Campo CAMPO_INFORMARBUSMETAFASE = new CampoSimple("FA.INFMETA", TipoCampo.TIPO_VARCHAR2);
  
  /**
   * Contructor por defecto.
   */
  public TrFase() { }
  
  /**
   * Asigna el identificador de la fase a la que pertenece.
   * @param REFFASE Clave primaria del TPO que identifica a la fase.
   */
  public void setREFFASE(TpoPK REFFASE) {
    // Keeps the caller's TpoPK reference. clone() is what gives a copy its own key.
    this.REFFASE = REFFASE;
  }
  
  /**
   * Obtiene el identificador de la fase a la que pertenece.
   * @return Identificador de la fase.
   */
  public TpoPK getREFFASE() {
    return this.REFFASE;
  }

  /**
   * Asigna el nombre de la fase.
   * @param NOMBRE Nombre de la fase.
   */
  public void setNOMBRE(String NOMBRE) {
    this.NOMBRE = NOMBRE;
  }

  /**
   * Obtiene el nombre de la fase.
   * @return NOMBRE Nombre de la fase.
   */
  public String getNOMBRE() {
    return this.NOMBRE;
  }

  /**
   * Asigna la descripción de la fase.
   * @param descripcion 
   */
  public void setDESCRIPCION(String descripcion) {
    DESCRIPCION = descripcion;
  }
  
  /**
   * Obtiene la descripción de la fase.
   * @return DESCRIPCION.descripcion de la fase.
   */
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }
  
  /**
   * Asigna la METAFASE a la cual pertenece la fase.
   * @param METAFASE METAFASE a la que pertenece la fase.
   */
  public void setMETAFASE(TrMetafase METAFASE) {
    // The reference is stored as given, so the metaphase object is shared with the caller until
    // clone() replaces it.
    this.METAFASE = METAFASE;
  }
  
  /**
   * Obtiene la METAFASE a la cual pertenece la fase.
   * @return METAFASE METAFASE a la que pertenece la fase.
   */
  public TrMetafase getMETAFASE() {
    return this.METAFASE;
  }

  /**
   * Asigna la definición del procedimiento al que pertenece la fase.
   * @param DEFPROC Definición del procedimiento al que pertenece la fase.
   */
  public void setDEFPROC(TrDefProcedimiento DEFPROC) {
    this.DEFPROC = DEFPROC;
  }
  /**
   * Obtiene la definición del procedimiento al que pertenece la fase.
   * @return DEFPROC : definición a la que pertenece la fase.
   */
  public TrDefProcedimiento getDEFPROC() {
    return this.DEFPROC;
  }

  /**
   * Asigna el STMA tramitador de la fase.
   * @param STMA STMA tramitador de la fase.
   */
  public void setSTMA(TrSistema STMA) {
    this.STMA = STMA;
  }
   /**
    * Obtiene el stma aplicación de la fase.
    * @return STMA aplicación de la fase.
    */
  public TrSistema getSTMA() {
    return this.STMA;
  }
  /**
   * AsignaInformarBus.
   * @param INFORMARBUS valor S/N informar bus.
   */
  public void setINFORMARBUS(String INFORMARBUS) {
    // Expected to be 'S' or 'N', but the setter accepts any string unchecked.
    this.INFORMARBUS = INFORMARBUS;
  }

   /**
    * Obtiene INFORMARBUS de la fase.
    * @return INFORMARBUS valor S/N informar bus.
    */
  public String getINFORMARBUS() {
    return this.INFORMARBUS;
  }
  
  /**
   * Asigna el texto auxiliar.
   * @param TEXTOAUXILIAR Texto auxiliar.
   */
  public void setTEXTOAUXILIAR(String TEXTOAUXILIAR) {
    this.TEXTOAUXILIAR = TEXTOAUXILIAR;
  }
  
   /**
    * Obtiene el texto auxiliar.
    * @return TEXTOAUXILIAR texto auxiliar.
    */
  public String getTEXTOAUXILIAR() {
    return this.TEXTOAUXILIAR;
  }

  /**
   * Asigna el orden de la fase en el procedimiento.
   * @param ORDEN Orden de la fase.
   */
  public void setORDEN(Integer ORDEN) {
    // An Integer rather than an int, so null can mean "no order set". equals() handles a null
    // ORDEN explicitly.
    this.ORDEN = ORDEN;
  }

  /**
   * Obtiene el orden de la fase.
   * @return ORDEN.orden de la fase.
   */
  public Integer getORDEN() {
    return this.ORDEN;
  }

  
  /**
   * Compara con el objeto recibido
   * @param o Objeto a comparar
   * @return TRUE si todos los atributos son iguales, FALSE en caso contrario
   */
  public boolean equals(Object o)
  {
    TrFase obj = null;

    // A null argument or an object of another class returns false through the final else.
    if (o instanceof TrFase) {
      obj = (TrFase)o;
      
      if (obj == null)
         return false;
      // Each field pair is equal when both are null or when the field's equals() holds. The nested
      // METAFASE, DEFPROC and STMA are compared through their own equals(), not by reference.
      if (this.REFFASE == null) {
         if (obj.REFFASE != null)
             return false;
      }else if (!this.REFFASE.equals(obj.REFFASE))
        return false;
      if (this.NOMBRE == null) {
         if (obj.NOMBRE != null)
             return false;
      }else if (!this.NOMBRE.equals(obj.NOMBRE))
        return false;
      if (this.DESCRIPCION == null) {
         if (obj.DESCRIPCION != null)
             return false;
      }else if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
        return false;
      if (this.METAFASE == null) {
         if (obj.METAFASE != null)
             return false;
      }else if (!this.METAFASE.equals(obj.METAFASE))
        return false;
      if (this.DEFPROC== null) {
         if (obj.DEFPROC != null)
             return false;
      }else if (!this.DEFPROC.equals(obj.DEFPROC))
        return false;
      if (this.STMA == null) {
         if (obj.STMA != null)
             return false;
      }else if (!this.STMA.equals(obj.STMA))
        return false;
      if (this.INFORMARBUS == null) {
         if (obj.INFORMARBUS != null)
             return false;
      }else if (!this.INFORMARBUS.equals(obj.INFORMARBUS))
        return false;
      if (this.TEXTOAUXILIAR == null) {
         if (obj.TEXTOAUXILIAR != null)
             return false;
      }else if (!this.TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR))
        return false;
      // Compared with Integer.equals, not ==. For example, two Integer.valueOf(200) instances can
      // be different objects (== false) yet still equal here.
      if (this.ORDEN == null) {
         if (obj.ORDEN != null)
             return false;
      }else if (!this.ORDEN.equals(obj.ORDEN))
        return false;
    }else 
           return false;
    // Reached only when all nine fields matched.
    return true;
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
      // The field-by-field copy shares NOMBRE, DESCRIPCION, INFORMARBUS, TEXTOAUXILIAR and ORDEN,
      // all immutable. REFFASE, METAFASE, DEFPROC and STMA are then replaced by clones, so the
      // copy does not share them.
      obj = super.clone();
      //Clonamos REFFASE
      if (this.REFFASE != null)
        ((TrFase)obj).setREFFASE((TpoPK)this.REFFASE.clone());
      //Clonamos METAFASE
      if (this.METAFASE != null)
        ((TrFase)obj).setMETAFASE((TrMetafase)this.METAFASE.clone());
      //Clonamos Definici&oacute;n del Procedimiento.
      if (this.DEFPROC != null)
        ((TrFase)obj).setDEFPROC((TrDefProcedimiento)this.DEFPROC.clone());
      //Clonamos STMA
      if (this.STMA != null)
        ((TrFase)obj).setSTMA((TrSistema)this.STMA.clone());
    }
    catch (CloneNotSupportedException ex) {
      //Se ha intentado duplicar un objeto no clonable.
      System.out.println("No se pudo generar la copia del objeto");
    }

    // Null if any of the clone steps threw. The exception is caught and only a message is printed.
    return obj;
  }
  /**
   * String que representa a la clase.
   * @return Cadena que representa a la clase
   */
  public String toString()
  {
    // Nine values with " / " between them and no trailing separator. Nested objects appear through
    // their own toString(), and nulls appear as "null".
    return new StringBuffer()
               .append(REFFASE).append(" / ")
               .append(NOMBRE).append(" / ")
               .append(DESCRIPCION).append(" / ")
               .append(METAFASE).append(" / ")
               .append(DEFPROC).append(" / ")
               .append(STMA).append(" / ")
               .append(INFORMARBUS).append(" / ")
               .append(TEXTOAUXILIAR).append(" / ")
               .append(ORDEN).toString();
  }
  /**
   * Devuelve un código hash del objeto.
   * @return Código hash del objeto
   */
  public int hashCode() 
  {
    // REFFASE feeds the hash, or NOMBRE when there is no key yet. Phases with the same key hash
    // alike whatever their names, order or nested objects hold.
    return (REFFASE != null) ? (REFFASE.hashCode()) : ((NOMBRE != null) ? NOMBRE.hashCode() : 0);
  }
}
