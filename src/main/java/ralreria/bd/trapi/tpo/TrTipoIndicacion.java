package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Interfaz para la tabla que almacena los diferentes tipos de indicación
 * que se pueden emplear en el sistema Wanda.
 */
public class TrTipoIndicacion
    implements Serializable, Cloneable
{
  /**
   * Fixed so that serialized instances stay readable across compatible class changes.
   */
  private static final long serialVersionUID = -5276520155989116388L;
    /**
     * The numeric X_TIIN key held as TpoPK. It is the only field clone copies deeply.
     */
    private TpoPK REFTIPOIND = null; //X_TIIN (PK)
  private String ABREVIATURA = null; //C_ABREVIATURA
  private String DESCRIPCION = null; //D_TIPO_INDICA
  private String CODWANDA = null; //C_NIWA
  /**
   * Kept as the raw text of L_OBSOLETO, so equals compares that text exactly.
   */
  private String OBSOLETO = null; //L_OBSOLETO


    /**
     * Column constants of TR_TIPOS_INDICACION: the key is NUMBER and the rest VARCHAR2.
     */
    public static final Campo CAMPO_REFTIPOIND = new CampoSimple("TR_TIPOS_INDICACION.X_TIIN", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_INDICACION.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_INDICACION.D_TIPO_INDICA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_TIPOS_INDICACION.C_NIWA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSOLETO = new CampoSimple("TR_TIPOS_INDICACION.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
        
    /**
     * @return el id del tipo de indicación
     */
    public TpoPK getREFTIPOIND() {
        return REFTIPOIND;
    }
    
    /**
     * @param reftipoind El id del tipo de indicación a establecer
     */
    public void setREFTIPOIND(TpoPK reftipoind) {
        REFTIPOIND = reftipoind;
    }
    
    /**
     * @return La abreviatura del tipo de indicación
     */
    public String getABREVIATURA() {
        return ABREVIATURA;
    }
    
    /**
     * @param abreviatura La abreviatura del tipo de indicación a establecer
     */
    public void setABREVIATURA(String abreviatura) {
        ABREVIATURA = abreviatura;
    }
    
    /**
     * @return La información del campo D_TIPO_INDICA
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }
    
    /**
     * @param descripcion El valor del campo D_TIPO_INDICA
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
     * Establece el flag de obsoleto al tipo de indicación
     * @param obsoleto El valor del flag de obsoleto
     */
    public void setOBSOLETO(String obsoleto) {
      OBSOLETO = obsoleto;
    }
    
    /**
     * Devuelve el flag de obsoleto del tipo de indicación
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
    // super.clone shares references, so the key is replaced by its own clone. Changing the key on
    // the copy then leaves this object alone. The String fields are immutable and can stay shared.
    Object obj = null;
    try {
      obj = super.clone();
      if (REFTIPOIND != null)
        ((TrTipoIndicacion) obj).setREFTIPOIND((TpoPK) REFTIPOIND.clone());
    }
    catch(CloneNotSupportedException e) {
      // Failure is not rethrown: the message is printed and null is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }
  
  /**
   * Compara 2 tipos de indicación para comprobar su igualdad
   * @return True si son iguales false si no lo son
   */
  public boolean equals(Object o) {
    // All five fields must match, with nulls equal only to nulls. The order of the checks does not
    // change the result.
    TrTipoIndicacion obj = null;
    if (o instanceof TrTipoIndicacion) {
      obj = (TrTipoIndicacion) o;
      if (obj == null) 
          return false;
      if (REFTIPOIND == null) {
        if (obj.REFTIPOIND != null) return false;
      }
      else if(!REFTIPOIND.equals(obj.REFTIPOIND)) {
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
   * Transforma el tipo de indicación en una cadena alfanumérica
   * @return La cadena que representa al tipo de indicación
   */
  public String toString() {
    // Output order is key, abbreviation, description, obsolete flag and then code, unlike the
    // declaration order. Nulls print as "null".
    return new StringBuffer()
               .append(REFTIPOIND)                .append(" / ")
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
    // Only the key feeds the hash, and equals compares it too. Equal objects therefore hash
    // alike; a null key hashes to 0.
    return (REFTIPOIND != null) ? REFTIPOIND.hashCode() : 0;
  }  
}
