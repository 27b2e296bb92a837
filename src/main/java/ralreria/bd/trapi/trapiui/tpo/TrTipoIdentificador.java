/*
 * Holds one row of GN_TIPOS_IDENTIFICADOR as a mutable bean of five String fields, each with a
 * plain getter and setter. The CAMPO_ constants give the column and type behind each field, all
 * VARCHAR2, so query code can refer to the same columns. The code read by hashCode is a String
 * here rather than a TpoPK, and equals compares all five fields.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * <p>Clase de acceso a la tabla GN_TIPOS_IDENTIFICADOR
 *
 * <p>Título: TrTipoIdentificador </p>
 */
public class TrTipoIdentificador implements Serializable, Cloneable {

  private static final long serialVersionUID = 5053161208071044172L;
  /**
   * Sole input to hashCode; CAMPO_CODTIPOIDENT pairs it with the C_ABREVIATURA column, not with a
   * column of its own name.
   */
  private String CODTIPOIDENT = null;
  private String DESCRIPCION = null;
  private String TIPOIDENT = null;
  private String CODWANDA = null;
  private String OBSOLETO = null;

  /**
   * Field and column names differ: DESCRIPCION pairs with D_TIPO_IDENT and TIPOIDENT with
   * V_TIPO_IDENT. When building queries, go by these constants rather than the field names.
   */
  public final static Campo CAMPO_CODTIPOIDENT = new CampoSimple("GN_TIPOS_IDENTIFICADOR.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_IDENTIFICADOR.D_TIPO_IDENT",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_TIPOIDENT = new CampoSimple("GN_TIPOS_IDENTIFICADOR.V_TIPO_IDENT",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_IDENTIFICADOR.C_NIWA",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_IDENTIFICADOR.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);

  /**
   * getCODTIPOIDENT
   *
   * @return String
   */
  public String getCODTIPOIDENT() {
    return this.CODTIPOIDENT;
  }

  /**
   * setCODTIPOIDENT
   *
   * @param codtipoident String
   */
  public void setCODTIPOIDENT(String codtipoident) {
    this.CODTIPOIDENT = codtipoident;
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
   * getTIPOIDENT
   *
   * @return String
   */
  public String getTIPOIDENT() {
    return this.TIPOIDENT;
  }

  /**
   * setTIPOIDENT
   *
   * @param tipoident String
   */
  public void setTIPOIDENT(String tipoident) {
    this.TIPOIDENT = tipoident;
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
    TrTipoIdentificador obj = null;
    if (o instanceof TrTipoIdentificador) {
      obj = (TrTipoIdentificador) o;
      if (obj == null) {
        return false;
      }
      // Null-safe comparison per field: two nulls match, and null against non-null fails.
      // Otherwise String.equals decides, so the comparison is case-sensitive and the first
      // mismatch returns false.
      if (this.CODTIPOIDENT == null) {
        if (obj.CODTIPOIDENT != null) {
          return false;
        }
      }
      else if (! this.CODTIPOIDENT.equals(obj.CODTIPOIDENT)) {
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
      if (this.TIPOIDENT == null) {
        if (obj.TIPOIDENT != null) {
          return false;
        }
      }
      else if (! this.TIPOIDENT.equals(obj.TIPOIDENT)) {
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
      // Every field is an immutable String, so the shallow copy from super.clone is enough and no
      // field needs its own clone.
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
    // Joins the five fields with " / " in declaration order; a null field prints as null.
    return new StringBuffer().append(this.CODTIPOIDENT).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.TIPOIDENT).append(" / ").append(this.CODWANDA).append(" / ").append(this.OBSOLETO).toString();
  }

  /**
   * hashCode
   *
   * @return int
   */
  public int hashCode() {
    // Hashes only CODTIPOIDENT, consistent with equals because equal objects share that code. Two
    // rows with code "A" but different descriptions hash alike yet are not equal. A null code
    // hashes to 0.
    return (this.CODTIPOIDENT != null) ? this.CODTIPOIDENT.hashCode() : 0;
  }
}
