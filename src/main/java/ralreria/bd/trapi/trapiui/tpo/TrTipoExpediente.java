/*
 * Holds one row of TR_TIPOS_EXPEDIENTES as a mutable bean: a TpoPK key, three String columns and a
 * linked TrSistema. The public CAMPO_ constants pair each column name with its database type, so
 * query code elsewhere can use the same columns the getters and setters expose. Equality compares
 * all five fields, while the hash reads only the key. Clone takes a shallow copy, then replaces
 * the two object-typed fields with their own clones.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase de acceso a la tabla TR_TIPOS_EXPEDIENTES
 *
 * <p> Título: TrTipoExpediente </p>
 */
public class TrTipoExpediente implements Serializable, Cloneable {

  private static final long serialVersionUID = -1367088795372666021L;
  /**
   * Key of the row; equals, hashCode and toString all read it, and null is allowed.
   */
  private TpoPK REFTIPOEXP = null;
  private String ABREVIATURA = null;
  private String DESCRIPCION = null;
  private String VIGENTE = null;
  /**
   * Besides the key, the only field that is not a String; equals defers to TrSistema.equals for it
   * and clone replaces it with its own clone.
   */
  private TrSistema STMA = null;

  /**
   * Each constant names a column as TABLE.COLUMN with its type; the key and the STMA_X_STMA
   * reference are NUMBER columns, and the rest are VARCHAR2.
   */
  public final static Campo CAMPO_REFTIPOEXP = new CampoSimple("TR_TIPOS_EXPEDIENTES.X_TIEX", TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_EXPEDIENTES.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_EXPEDIENTES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_VIGENTE = new CampoSimple("TR_TIPOS_EXPEDIENTES.L_VIGENTE", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_EXPEDIENTES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

  public void setREFTIPOEXP(TpoPK reftipoexp) {
    this.REFTIPOEXP = reftipoexp;
  }

  public TpoPK getREFTIPOEXP() {
    return this.REFTIPOEXP;
  }

  public void setABREVIATURA(String abreviatura) {
    this.ABREVIATURA = abreviatura;
  }

  public String getABREVIATURA() {
    return this.ABREVIATURA;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }

  public void setVIGENTE(String vigente) {
    this.VIGENTE = vigente;
  }

  public String getVIGENTE() {
    return this.VIGENTE;
  }

  public void setSTMA(TrSistema stma) {
    this.STMA = stma;
  }

  public TrSistema getSTMA() {
    return this.STMA;
  }

  /**
   * equals
   *
   * @param o Object
   * @return boolean
   */
  public boolean equals(Object o) {
    TrTipoExpediente obj = null;
    if (o instanceof TrTipoExpediente) {
      obj = (TrTipoExpediente) o;
      if (obj == null) {
        return false;
      }
      // Each field is compared null-safely: two nulls match, and a null against a non-null fails.
      // Otherwise the field's own equals decides, and the first mismatch returns false.
      if (this.REFTIPOEXP == null) {
        if (obj.REFTIPOEXP != null) {
          return false;
        }
      }
      else if (! this.REFTIPOEXP.equals(obj.REFTIPOEXP)) {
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
      if (this.VIGENTE == null) {
        if (obj.VIGENTE != null) {
          return false;
        }
      }
      else if (! this.VIGENTE.equals(obj.VIGENTE)) {
        return false;
      }
      // STMA is compared through TrSistema.equals rather than by reference, so two distinct
      // TrSistema instances that are equal by that method still match.
      if (this.STMA == null) {
        if (obj.STMA != null) {
          return false;
        }
      }
      else if (! this.STMA.equals(obj.STMA)) {
        return false;
      }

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
      // super.clone shares every field with the copy; the key and STMA are then set to whatever
      // their own clone() returns. The Strings need no such step because they are immutable.
      if (this.REFTIPOEXP != null) {
        ( (TrTipoExpediente) obj).setREFTIPOEXP( (TpoPK) this.REFTIPOEXP.clone());
      }
      if (this.STMA != null) {
        ( (TrTipoExpediente) obj).setSTMA( (TrSistema) this.STMA.clone());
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
    // Joins all five fields with " / " in declaration order, and a null field prints as the text
    // null.
    return new StringBuffer().append(this.REFTIPOEXP).append(" / ").append(this.ABREVIATURA).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.VIGENTE).append(" / ").append(this.STMA).toString();
  }

  /**
   * hashCode
   *
   * @return int
   */
  public int hashCode() {
    // Hashes only the key, which stays consistent with equals: equal objects have equal keys and
    // so equal hashes. Every row with a null key hashes to 0.
    return (this.REFTIPOEXP != null) ? this.REFTIPOEXP.hashCode() : 0;
  }
}
