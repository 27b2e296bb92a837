/*
 * Holds a TpoPK reference, a name, a description, a numeric ORDEN, a TrSistema and a text
 * INFORMARBUS as one serializable, cloneable value. Accessors store and return references as
 * given. equals compares all six fields, and hashCode depends on REFMETAFASE alone, so equal
 * objects share a hash. clone also clones the key and the system object instead of leaving those
 * references shared.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

public class TrMetafase implements Serializable, Cloneable {

  private static final long serialVersionUID = -5409749060751906028L;
  private TpoPK REFMETAFASE = null;
  private String NOMBRE = null;
  private String DESCRIPCION = null;
  /**
   * A primitive defaulting to 0 rather than null, so equals compares it directly with != and
   * toString always prints a number.
   */
  private long ORDEN = 0;
  private TrSistema STMA = null;
  private String INFORMARBUS = null;

  public TrMetafase() {
  }

  public void setREFMETAFASE(TpoPK refmetafase) {
    this.REFMETAFASE = refmetafase;
  }

  public TpoPK getREFMETAFASE(){
    return this.REFMETAFASE;
  }
  
  public void setSTMA(TrSistema stma) {
    this.STMA = stma;
  }

  public TrSistema getSTMA(){
    return this.STMA;
  }
  
  public void setNOMBRE(String nombre) {
    this.NOMBRE = nombre;
  }
  
  public String getNOMBRE() {
    return this.NOMBRE;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }
  
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }
  
  public void setORDEN(long orden) {
    this.ORDEN = orden;
  }
  
  public long getORDEN() {
    return this.ORDEN;
  }
  
  public void setINFORMARBUS(String informarbus) {
    this.INFORMARBUS = informarbus;
  }
  
  public String getINFORMARBUS() {
    return this.INFORMARBUS;
  }
  
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      // super.clone shares every reference and copies ORDEN by value. The two non-String object
      // fields are then replaced with the results of their own clone methods.
      obj = super.clone();
      // This null guard, like the one for STMA, leaves a missing key or system as null in the copy
      // instead of raising a NullPointerException.
      if (REFMETAFASE != null) {
        ((TrMetafase)obj).setREFMETAFASE((TpoPK)this.REFMETAFASE.clone());
      }
      if (STMA != null) {
        ((TrMetafase)obj).setSTMA((TrSistema)this.STMA.clone());
      }
    } catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }
  
  /**
   * Every field is checked with no early exit, and a null matches only a null. STMA is compared
   * through TrSistema.equals, so two objects with equal own fields but unequal systems are
   * unequal.
   */
  public boolean equals(Object o) {
    boolean iguales = true;
    TrMetafase obj = null;

    if (o instanceof TrMetafase) {
      obj = (TrMetafase)o;
      if (obj == null) {
          iguales = false;
      } else {

        if (this.REFMETAFASE == null) {
          if (obj.REFMETAFASE != null)
            iguales = false;
        } else
          if (!this.REFMETAFASE.equals(obj.REFMETAFASE))
            iguales = false;
        if (this.NOMBRE == null) {
          if (obj.NOMBRE != null)
            iguales = false;
        } else
          if (!this.NOMBRE.equals(obj.NOMBRE))
            iguales = false;
        if (this.DESCRIPCION == null) {
          if (obj.DESCRIPCION != null)
            iguales = false;
        } else
          if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
            iguales = false;
        if (this.ORDEN != obj.ORDEN)
            iguales = false;
        if (this.STMA == null) {
          if (obj.STMA != null)
            iguales = false;
        } else
          if (!this.STMA.equals(obj.STMA))
            iguales = false;
        if (this.INFORMARBUS == null) {
          if (obj.INFORMARBUS != null)
            iguales = false;
        } else
          if (!this.INFORMARBUS.equals(obj.INFORMARBUS))
            iguales = false;

      }
    } else
    {
      iguales = false;
    }
    return iguales;
  }

  public String toString() {
    return new StringBuffer().append(this.REFMETAFASE).append(" / ").append(this.NOMBRE).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.ORDEN).append(" / ").append(this.STMA).append(" / ").append(this.INFORMARBUS).toString();
  }

  /**
   * Uses only REFMETAFASE, which equals also compares, so equal objects always get the same hash.
   * Every object with a null key hashes to 0.
   */
  public int hashCode() {
    if (this.REFMETAFASE != null) {
      return this.REFMETAFASE.hashCode();
    }
    
    return 0;
  }
}
