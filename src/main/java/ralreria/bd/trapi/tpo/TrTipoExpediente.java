package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa un tipo de expediente de la tabla TR_tipos_expedientes
 */
public class TrTipoExpediente
    implements Serializable, Cloneable
{
  /**
   * Fixed so that serialized instances stay readable across compatible class changes. Change it
   * only when old serialized data must be rejected.
   */
  private static final long serialVersionUID = -1482359673747576505L;
    private TpoPK REFTIPOEXP = null; //X_TIEX (PK)
  private String DESCRIPCION = null; //D_DESCRIPCION
  private String ABREVIATURA = null; //C_ABREVIATURA
  private String VIGENTE = null; //L_VIGENTE
  private TrSistema STMA = null;
  
    /**
     * Each constant names a table-qualified column with its database type. The key and the system
     * reference are NUMBER; text and flag columns are VARCHAR2.
     */
    public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("TR_TIPOS_EXPEDIENTES.X_TIEX", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_EXPEDIENTES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_EXPEDIENTES.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VIGENTE = new CampoSimple("TR_TIPOS_EXPEDIENTES.L_VIGENTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * This foreign key has no field of its own. Its value lives inside STMA and is filled by
     * setREFSTMA.
     */
    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_EXPEDIENTES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
    
    /**
   * @param reftipoexp ID del tipo de expediente 
   */
  public void setREFTIPOEXP(TpoPK reftipoexp) {
    this.REFTIPOEXP = reftipoexp;
  }

  /**
   * @return El ID del tipo de expediente
   */
  public TpoPK getREFTIPOEXP() {
    return this.REFTIPOEXP;
  }
  
  /**
   * @param descripcion Descripción del tipo de expediente
   */
  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  /**
   * @return La descripción del tipo de expediente
   */
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }

  /**
   * @param abreviatura Abreviatura del Tipo de Expediente
   */
  public void setABREVIATURA(String abreviatura) {
    this.ABREVIATURA = abreviatura;
  }

  /**
   * @return La abreviatura del tipo de expediente
   */
  public String getABREVIATURA() {
    return this.ABREVIATURA;
  }
  /**
   * @param vigente Indica si es vigente el tipo de expediente
   */
  public void setVIGENTE(String vigente) {
    this.VIGENTE = vigente;
  }
  
  /**
   * @return Si es vigente el tipo de expediente
   */
  public String getVIGENTE() {
    return this.VIGENTE;
  }
  
  /**
   * @param stma Sistema al que pertenece el tipo de expediente
   */
  public void setSTMA(TrSistema stma)
  {
    this.STMA = stma;
  }
  /**
   * Creates an empty TrSistema on first use so that only its key is set. A later setSTMA replaces
   * that object and drops this key. If STMA is shared with another object, that object sees the
   * new key too.
   */
  public void setREFSTMA(TpoPK refstma)
  {
      if (this.STMA == null) this.STMA = new TrSistema();
      this.STMA.setREFSTMA(refstma);
  } 

  /**
   * @return TrSistema
   */
  public TrSistema getSTMA()
  {
    return this.STMA;
  }
  
  /**
   * @return Clone
   */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies references only. The key and the system are therefore replaced with their
    // own clones, so the copy can change without touching this object. Strings are immutable and
    // are shared.
    Object obj = null;
    try {
      obj = super.clone();
      if (REFTIPOEXP != null)
        ((TrTipoExpediente) obj).setREFTIPOEXP((TpoPK) REFTIPOEXP.clone());
      if (STMA != null)
        ((TrTipoExpediente) obj).setSTMA((TrSistema) STMA.clone());
    }
    catch(CloneNotSupportedException e) {
      // The exception is not rethrown: the message goes to standard output and null is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }
  
  /**
   * @return true si son iguales, en caso contrario false
   */
  public boolean equals(Object o) {
    // All five fields must match, with two nulls counting as equal. The system comparison is
    // delegated to TrSistema.equals.
    TrTipoExpediente obj = null;
    if (o instanceof TrTipoExpediente) {
      obj = (TrTipoExpediente) o;
      if (obj == null) return false;
      if (REFTIPOEXP == null) {
        if (obj.REFTIPOEXP != null) return false;
      }
      else if(!REFTIPOEXP.equals(obj.REFTIPOEXP)) {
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
      if (VIGENTE == null) {
        if (obj.VIGENTE != null) return false;
      }
      else if(!VIGENTE.equals(obj.VIGENTE)) {
        return false;
      }
      if (STMA == null) {
        if (obj.STMA != null) return false;
      }
      else if(!STMA.equals(obj.STMA)) {
        return false;
      }
      return true;
    }
    else {
      return false;
    }
  }

  /**
   * Convierte el objeto a una cadena alfanumérica
   * @return La cadena alfanumérica que representa al tipo de expediente
   */
  public String toString() {
    // Fields follow declaration order separated by " / ", and null fields print as "null".
    return new StringBuffer()
               .append(REFTIPOEXP)     .append(" / ")
               .append(DESCRIPCION)    .append(" / ")
               .append(ABREVIATURA)    .append(" / ")
               .append(VIGENTE)        .append(" / ")
               .append(STMA)
               .toString();
  }
  
  /**
   * Devuelve el HashCode del objeto
   * @return El HashCode
   */
  public int hashCode() {
    // Only the key feeds the hash, and equals also compares the key. So equal objects with a
    // non-null key hash alike, while every object with a null key hashes to 0.
    return (REFTIPOEXP != null) ? REFTIPOEXP.hashCode() : 0;
  }  
}
