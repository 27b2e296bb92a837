/*
 * Holds one row of GN_TIPOS_ORGANISMO as a mutable bean: a TpoPK key and four String columns
 * reached through getters and setters. The CAMPO_ constants pair each field with its TABLE.COLUMN
 * name and type for query code. equals compares every field null-safely, and hashCode reads only
 * the key, so equal objects always hash alike. clone copies the object and then replaces the key
 * with the key's own clone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase de acceso a la tabla GN_TIPOS_ORGANISMO
 *
 * <p>Título: TrTipoOrganismo </p>
 */
public class TrTipoOrganismo implements Serializable, Cloneable {

  private static final long serialVersionUID = -8022982574341896942L;
  /**
   * Key of the row and the only non-String field; it is compared through TpoPK.equals and may be
   * null.
   */
  private TpoPK REFTIPOORG = null;
  private String ABREVIATURA = null;
  private String DESCRIPCION = null;
  private String CODWANDA = null;
  private String OBSOLETO = null;

  /**
   * X_TIOR is the only NUMBER column; the description field pairs with D_TIPO_ORGANISMO rather
   * than a column named after the field.
   */
  public final static Campo CAMPO_REFTIPOORG = new CampoSimple("GN_TIPOS_ORGANISMO.X_TIOR",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ABREVIATURA = new CampoSimple("GN_TIPOS_ORGANISMO.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_ORGANISMO.D_TIPO_ORGANISMO",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_ORGANISMO.C_NIWA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_ORGANISMO.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);

  /**
   * getREFTIPOORG
   *
   * @return TpoPK
   */
  public TpoPK getREFTIPOORG() {
    return this.REFTIPOORG;
  }

  /**
   * setREFTIPOORG
   *
   * @param reftipoorg TpoPK
   */
  public void setREFTIPOORG(TpoPK reftipoorg) {
    this.REFTIPOORG = reftipoorg;
  }

  /**
   * getABREVIATURA
   *
   * @return String
   */
  public String getABREVIATURA() {
    return this.ABREVIATURA;
  }

  /**
   * setABREVIATURA
   *
   * @param abreviatura String
   */
  public void setABREVIATURA(String abreviatura) {
    this.ABREVIATURA = abreviatura;
  }

  /**
   * getDESCRIPCION
   *
   * @return String
   */
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }

  /**
   * setDESCRIPCION
   *
   * @param descripcion String
   */
  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  /**
   * getCODWANDA
   *
   * @return String
   */
  public String getCODWANDA() {
    return this.CODWANDA;
  }

  /**
   * setCODWANDA
   *
   * @param codwanda String
   */
  public void setCODWANDA(String codwanda) {
    this.CODWANDA = codwanda;
  }

  /**
   * getOBSOLETO
   *
   * @return String
   */
  public String getOBSOLETO() {
    return this.OBSOLETO;
  }

  /**
   * setOBSOLETO
   *
   * @param obsoleto String
   */
  public void setOBSOLETO(String obsoleto) {
    this.OBSOLETO = obsoleto;
  }

  /**
   * equals
   *
   * @param o Object
   * @return boolean
   */
  public boolean equals(Object o) {
    TrTipoOrganismo obj = null;
    if (o instanceof TrTipoOrganismo) {
      obj = (TrTipoOrganismo) o;
      if (obj == null) {
        return false;
      }
      // Each field follows the same rule: two nulls match, and null against non-null fails.
      // Otherwise the field's equals decides, and the method returns false at the first mismatch.
      if (this.REFTIPOORG == null) {
        if (obj.REFTIPOORG != null) {
          return false;
        }
      }
      else if (! this.REFTIPOORG.equals(obj.REFTIPOORG)) {
        return false;
      }
      if (this.ABREVIATURA == null) {
        if (obj.ABREVIATURA != null) {
          return false;
        }
      }
      else if (! this.ABREVIATURA.equals(obj.ABREVIATURA)) {
        return false;
      }
      if (this.DESCRIPCION == null) {
        if (obj.DESCRIPCION != null) {
          return false;
        }
      }
      else if (! this.DESCRIPCION.equals(obj.DESCRIPCION)) {
        return false;
      }
      if (this.CODWANDA == null) {
        if (obj.CODWANDA != null) {
          return false;
        }
      }
      else if (! this.CODWANDA.equals(obj.CODWANDA)) {
        return false;
      }
      if (this.OBSOLETO == null) {
        if (obj.OBSOLETO != null) {
          return false;
        }
      }
      else if (! this.OBSOLETO.equals(obj.OBSOLETO)) {
        return false;
      }

      // Reached only when all five fields matched under the rule above.
      return true;
    }

    return false;
  }

  /**
   * clone
   *
   * @return Object
   * @exception CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      obj = super.clone();
      // super.clone leaves the copy sharing the key; the key is then set to whatever TpoPK.clone
      // returns. The Strings stay shared because they are immutable.
      if (this.REFTIPOORG != null) {
        ( (TrTipoOrganismo) obj).setREFTIPOORG( (TpoPK) this.REFTIPOORG.clone());
      }
    }
    catch (CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * toString
   *
   * @return String
   */
  public String toString() {
    // Output order differs from the declarations: OBSOLETO is printed before CODWANDA. A row with
    // all fields null prints "null / null / null / null / null".
    return new StringBuffer().append(this.REFTIPOORG).append(" / ").append(this.ABREVIATURA).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.OBSOLETO).append(" / ").append(this.CODWANDA).toString();
  }

  /**
   * hashCode
   *
   * @return int
   */
  public int hashCode() {
    // Only the key feeds the hash, which keeps it consistent with equals; rows with a null key all
    // hash to 0.
    return (this.REFTIPOORG != null) ? this.REFTIPOORG.hashCode() : 0;
  }
}
