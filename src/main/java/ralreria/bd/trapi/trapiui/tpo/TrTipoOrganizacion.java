/*
 * Holds one row of GN_TIPOS_ORGANIZACION as a mutable bean of three String fields: a code, a
 * description and VIGENTE. The CAMPO_ constants tie each field to its VARCHAR2 column. equals
 * compares all three fields, and hashCode reads only the code. Since every field is an immutable
 * String, clone needs only the shallow copy from super.clone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * <p>Clase de acceso a la tabla GN_TIPOS_ORGANIZACION
 *
 * <p>Título: TrTipoOrganizacion </p>
 * <p>Descripción: Enumeración de posibles tipos de organizaciones </p>
 */
public class TrTipoOrganizacion implements Serializable, Cloneable{

  private static final long serialVersionUID = -3516270136443305577L;
  /**
   * The code is the identifying field, held as a String and not a TpoPK; hashCode reads only this
   * field.
   */
  private String CODTIPOORGZ = null;
  private String DESCRIPCION = null;
  private String VIGENTE = null;

  /**
   * All three columns are VARCHAR2; the code pairs with C_TIPO_ORGZ.
   */
  public final static Campo CAMPO_CODTIPOORGZ = new CampoSimple("GN_TIPOS_ORGANIZACION.C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_ORGANIZACION.D_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_VIGENTE = new CampoSimple("GN_TIPOS_ORGANIZACION.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);

  /**
   * getCODTIPOORGZ
   *
   * @return String
   */
  public String getCODTIPOORGZ() {
    return this.CODTIPOORGZ;
  }

  /**
   * setCODTIPOORGZ
   *
   * @param codtipoorgz String
   */
  public void setCODTIPOORGZ(String codtipoorgz) {
    this.CODTIPOORGZ = codtipoorgz;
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
   * getVIGENTE
   *
   * @return String
   */
  public String getVIGENTE() {
    return this.VIGENTE;
  }

  /**
   * setVIGENTE
   *
   * @param vigente String
   */
  public void setVIGENTE(String vigente) {
    this.VIGENTE = vigente;
  }

  /**
   * equals
   *
   * @param o Object
   * @return boolean
   */
  public boolean equals(Object o) {
    TrTipoOrganizacion obj = null;
    if (o instanceof TrTipoOrganizacion) {
      obj = (TrTipoOrganizacion) o;
      if (obj == null) {
        return false;
      }
      // Null-safe comparison per field: two nulls match, and null against non-null fails;
      // otherwise String.equals decides, case-sensitively.
      if (this.CODTIPOORGZ == null) {
        if (obj.CODTIPOORGZ != null) {
          return false;
        }
      }
      else if (! this.CODTIPOORGZ.equals(obj.CODTIPOORGZ)) {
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
      // The shallow copy is complete because String fields are immutable.
      obj = super.clone();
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
    // Three fields joined with " / "; a null field prints as null.
    return new StringBuffer().append(this.CODTIPOORGZ).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.VIGENTE).toString();
  }

   /**
    * hashCode
    *
    * @return int
    */
   public int hashCode() {
    // Hashes only the code, consistent with equals since equal objects share it; a null code gives
    // 0.
    return (this.CODTIPOORGZ != null) ? this.CODTIPOORGZ.hashCode() : 0;
  }
}
