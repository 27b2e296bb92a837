package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Interfaz para la tabla que almacena los diferentes tipos de identificadores
 * que se pueden emplear en el sistema Wanda. Por ejemplo: NIF, NIE, ...
 */
public class TrTipoIdentificador
    implements Serializable, Cloneable
{
  /**
   * Fixed so that serialized instances stay readable across compatible class changes.
   */
  private static final long serialVersionUID = -1225481354188146426L;
    /**
     * Unlike the numeric keys of the other type tables, this key is the text abbreviation. It
     * therefore compares with String.equals and is case-sensitive.
     */
    private String CODTIPOIDENT = null; //C_ABREVIATURA (PK)
  private String DESCRIPCION = null; //D_TIPO_IDENT
  private String TIPOIDENT = null; //V_TIPO_IDENT
  private String CODWANDA = null; //C_NIWA
  /**
   * Kept as the raw text of L_OBSOLETO with no boolean conversion, so equals compares the text
   * exactly.
   */
  private String OBSOLETO = null; //L_OBSOLETO


    /**
     * Columns of GN_TIPOS_IDENTIFICADOR. All are VARCHAR2, matching the String fields.
     */
    public static final Campo CAMPO_CODTIPOIDENT = new CampoSimple("GN_TIPOS_IDENTIFICADOR.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_IDENTIFICADOR.D_TIPO_IDENT", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_TIPOIDENT = new CampoSimple("GN_TIPOS_IDENTIFICADOR.V_TIPO_IDENT", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_IDENTIFICADOR.C_NIWA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_IDENTIFICADOR.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
    
  /** Devuelve la abreviatura del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public String getCODTIPOIDENT() {
    return(CODTIPOIDENT);
  }

  /** Establece el valor de la abreviatura del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public void setCODTIPOIDENT(String codtipoident) {
    this.CODTIPOIDENT = codtipoident;
  }
  
  /** Devuelve la descripción del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public String getDESCRIPCION() {
    return(DESCRIPCION);
  }
  
  /** Establece el valor de la descripción del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }
  
  /** Devuelve el identificador del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public String getTIPOIDENT() {
    return(TIPOIDENT);
  }
  
  /** Establece el valor del identificador del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public void setTIPOIDENT(String tipoident) {
    this.TIPOIDENT = tipoident;
  }
  
  /** Devuelve el código NIWA del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public String getCODWANDA() {
    return(CODWANDA);
  }
  
  /** Establece el valor del código NIWA del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public void setCODWANDA(String codwanda) {
    this.CODWANDA = codwanda;
  }
  
  /** Devuelve el flag de obsoleto del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public String getOBSOLETO() {
    return(OBSOLETO);
  }
  
  /** Establece el valor del flag de obsoleto del tipo de identificador. Se corresponde con un campo de GN_TIPOS_IDENTIFICADOR*/
  public void setOBSOLETO(String obsoleto) {
    this.OBSOLETO = obsoleto;
  }
  
  /** Indica si dos tipos de identificador son iguales comparando todos sus campos */
  public boolean equals(Object o) {
    // All five fields must match, with nulls equal only to nulls. Two objects with the same key
    // but a different description are not equal.
    TrTipoIdentificador obj = null;
    if (o instanceof TrTipoIdentificador) {
      obj = (TrTipoIdentificador) o;
      if (obj == null) return false;
      if (this.CODTIPOIDENT == null) {
        if (obj.CODTIPOIDENT != null) return false;
      }
      else if(!this.CODTIPOIDENT.equals(obj.CODTIPOIDENT)) {
        return false;
      }
      if (this.DESCRIPCION == null) {
        if (obj.DESCRIPCION != null) return false;
      }
      else if(!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
        return false;
      }
      if (this.TIPOIDENT == null) {
        if (obj.TIPOIDENT != null) return false;
      }
      else if(!this.TIPOIDENT.equals(obj.TIPOIDENT)) {
        return false;
      }
      if (this.CODWANDA == null) {
        if (obj.CODWANDA != null) return false;
      }
      else if(!this.CODWANDA.equals(obj.CODWANDA)) {
        return false;
      }
      if (this.OBSOLETO == null) {
        if (obj.OBSOLETO != null) return false;
      }
      else if(!this.OBSOLETO.equals(obj.OBSOLETO)) {
        return false;
      }
      return(true);
    }
    else {
      return(false);
    }
  }

  /** Devuelve una copia del tipo de identificador */
  public Object clone() throws CloneNotSupportedException {
    // Every field is an immutable String, so the shallow copy made by super.clone is already
    // independent of this object.
    Object obj = null;
    try {
      obj = super.clone();
    }
    catch(CloneNotSupportedException e) {
      // The exception is not rethrown: the message goes to standard output and null is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return (obj);
  }

  /** Convierte el objeto en una cadena alfanumérica */
  public String toString() {
    // Order follows the field declarations, with " / " between values and nulls printed as "null".
    return new StringBuffer()
               .append(CODTIPOIDENT)                .append(" / ")
               .append(DESCRIPCION)     .append(" / ")
               .append(TIPOIDENT)                  .append(" / ")
               .append(CODWANDA)           .append(" / ")
               .append(OBSOLETO)
               .toString();
  }
  
  /**
   * Devuelve el HashCode del objeto
   * @return El HashCode
   */
  public int hashCode() {
    // Only the key feeds the hash, and equals also compares it. Equal objects with a non-null key
    // therefore hash alike; a null key hashes to zero.
    return (CODTIPOIDENT != null) ? CODTIPOIDENT.hashCode() : 0;
  }   
}
