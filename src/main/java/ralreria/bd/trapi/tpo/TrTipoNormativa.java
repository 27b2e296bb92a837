package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Interfaz para la tabla que almacena los diferentes tipos de normativa
 * que se pueden emplear en el sistema Wanda.
 */
public class TrTipoNormativa
    implements Serializable, Cloneable
{

  /**
   * Fixed so that serialized instances stay readable across compatible class changes.
   */
  private static final long serialVersionUID = -7808673543021649635L;

    /**
     * The numeric X_TINO key held as TpoPK. It is the only mutable field that clone copies on its
     * own.
     */
    private TpoPK REFTIPONORM = null; //X_TINO (PK)
  private String ABREVIATURA = null; //C_ABREVIATURA
  private String DESCRIPCION = null; //D_TIPO_NORMA
  private String CODWANDA = null; //C_NIWA
  /**
   * Kept as the raw text of L_OBSOLETO with no boolean conversion, so equals compares the text
   * exactly.
   */
  private String OBSOLETO = null; //L_OBSOLETO

    /**
     * Column constants of TR_TIPOS_NORMATIVA: the key is NUMBER, the other columns VARCHAR2.
     */
    public static final Campo CAMPO_REFTIPONORM = new CampoSimple("TR_TIPOS_NORMATIVA.X_TINO", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_NORMATIVA.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_NORMATIVA.D_TIPO_NORMA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_TIPOS_NORMATIVA.C_NIWA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSOLETO = new CampoSimple("TR_TIPOS_NORMATIVA.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * @return El id del tipo de normativa
     */
    public TpoPK getREFTIPONORM() {
        return REFTIPONORM;
    }
    
    /**
     * @param reftiponorm El id del tipo de normativa a establecer
     */
    public void setREFTIPONORM(TpoPK reftiponorm) {
        REFTIPONORM = reftiponorm;
    }
    
    /**
     * @return La abreviatura del tipo de normativa
     */
    public String getABREVIATURA() {
        return ABREVIATURA;
    }
    
    /**
     * @param abreviatura La abreviatura del tipo de normativa a establecer
     */
    public void setABREVIATURA(String abreviatura) {
        ABREVIATURA = abreviatura;
    }

    /**
     * @return La información del campo D_TIPO_NORMA
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }
    
    /**
     * @param descripcion El valor del campo D_TIPO_NORMA
     */
    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    /**
     * @return El valor del campo C_NIWA
     */
    public String getCODWANDA() {
        return CODWANDA;
    }
    
    /**
     * @param codwanda El valor del campo C_NIWA
     */
    public void setCODWANDA(String codwanda) {
        CODWANDA = codwanda;
    }
    
    /**
     * Establece el flag de obsoleto al tipo de normativa
     * @param obsoleto El valor del flag de obsoleto
     */
    public void setOBSOLETO(String obsoleto) {
      OBSOLETO = obsoleto;
    }
    
    /**
     * Devuelve el flag de obsoleto del tipo de normativa
     * @return El valor del flag de obsoleto
     */
    public String getOBSOLETO() {
      return OBSOLETO;
    }
    
  /**
   * Crea una copia del objeto
   * @return La copia del objeto
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone shares references, so the key gets its own clone. Later changes to the copy's
    // key then do not reach this object. Strings are immutable and are shared.
    Object obj = null;
    try {
      obj = super.clone();
      if (REFTIPONORM != null)
        ((TrTipoNormativa) obj).setREFTIPONORM((TpoPK) REFTIPONORM.clone());
    }
    catch(CloneNotSupportedException e) {
      // The exception is not rethrown: the message is printed and null is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }
  
  /**
   * Compara 2 tipos de normativa para comprobar su igualdad
   * @return True si son iguales false si no lo son
   */
  public boolean equals(Object o) {
    // All five fields must match, with two nulls counting as equal. The check order does not
    // affect the result.
    TrTipoNormativa obj = null;
    if (o instanceof TrTipoNormativa) {
      obj = (TrTipoNormativa) o;
      if (obj == null) 
          return false;
      if (REFTIPONORM == null) {
        if (obj.REFTIPONORM != null) return false;
      }
      else if(!REFTIPONORM.equals(obj.REFTIPONORM)) {
        return false;
      }
      if (DESCRIPCION == null) {
        if (obj.DESCRIPCION != null) return false;
      }
      else if(!DESCRIPCION.equals(obj.DESCRIPCION)) {
        return false;
      }
      if (ABREVIATURA == null) {
        if (obj.ABREVIATURA != null) return false;
      }
      else if(!ABREVIATURA.equals(obj.ABREVIATURA)) {
        return false;
      }
      if (CODWANDA == null) {
        if (obj.CODWANDA != null) return false;
      }
      else if(!CODWANDA.equals(obj.CODWANDA)) {
        return false;
      }
      if (OBSOLETO == null) {
        if (obj.OBSOLETO != null) return false;
      }
      else if(!OBSOLETO.equals(obj.OBSOLETO)) {
        return false;
      }
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Transforma el tipo de normativa en una cadena alfanumérica
   * @return La cadena que representa al tipo de normativa
   */
  public String toString() {
    // Prints key, abbreviation, description, obsolete flag and code in that order, so the flag
    // comes before the code. Nulls print as "null".
    return new StringBuffer()
               .append(REFTIPONORM)                .append(" / ")
               .append(ABREVIATURA)     .append(" / ")
               .append(DESCRIPCION)                  .append(" / ")
               .append(OBSOLETO)           .append(" / ")
               .append(CODWANDA)
               .toString();
  }
  
  /**
   * Devuelve el HashCode del objeto
   * @return El HashCode
   */
  public int hashCode() {
    // The hash uses only the key, which equals also compares. Equal objects with a non-null key
    // thus share a hash, and a null key gives a fixed hash of zero.
    return (REFTIPONORM != null) ? REFTIPONORM.hashCode() : 0;
  }  
}
