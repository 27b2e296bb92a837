/*
 * Holds a code, a TrProvincia, a name and a description for one GN_MUNICIPIOS row as a
 * serializable, cloneable value. The province can be attached whole with setPROVINCIA or built
 * from just its code with setCODPROVINCIA. equals compares all four fields, including the
 * province. hashCode uses only CODMUNICIPIO, and clone copies the province through its own clone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrMunicipio implements Serializable, Cloneable {

  private static final long serialVersionUID = -6400847327043027566L;
  private String CODMUNICIPIO = null;
  private TrProvincia PROVINCIA = null;
  private String NOMBRE = null;
  private String DESCRIPCION = null;
  
  public static final Campo CAMPO_CODMUNICIPIO = new CampoSimple("GN_MUNICIPIOS.C_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
  /**
   * There is no matching field in this class for this column; its value is reached through
   * PROVINCIA.
   */
  public static final Campo CAMPO_CODPROVINCIA = new CampoSimple("GN_MUNICIPIOS.PROV_C_PROVINCIA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBRE = new CampoSimple("GN_MUNICIPIOS.S_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_MUNICIPIOS.D_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
  
  public TrMunicipio() {
  }
  
  public String getCODMUNICIPIO() {
    return CODMUNICIPIO;
  }

  public void setCODMUNICIPIO(String codmunicipio) {
    this.CODMUNICIPIO = codmunicipio;
  }

  public TrProvincia getPROVINCIA() {
    return PROVINCIA;
  }
  
  /**
   * Creates an empty TrProvincia on first use and then sets only its code, keeping any other data
   * already in the province. If the province came from setPROVINCIA, that same caller's object is
   * changed.
   */
  public void setCODPROVINCIA(String codprovincia) {
    if (PROVINCIA == null) {
      PROVINCIA = new TrProvincia();
    }
    this.PROVINCIA.setCODPROVINCIA(codprovincia);
  }
  
  public void setPROVINCIA(TrProvincia provincia) {
    this.PROVINCIA = provincia;
  }

  public String getNOMBRE() {
    return NOMBRE;
  }

  public void setNOMBRE(String nombre) {
    this.NOMBRE = nombre;
  }

  public String getDESCRIPCION() {
    return DESCRIPCION;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  public boolean equals(Object o) {
    boolean iguales = true;
    TrMunicipio obj = null;

    // Checks every field with no early exit. PROVINCIA is compared through TrProvincia.equals, so
    // two objects with the same CODMUNICIPIO but unequal provinces are unequal.
    if (o instanceof TrMunicipio) {
      obj = (TrMunicipio)o;
      if (obj == null) {
          iguales = false;
      } else {

        if (this.CODMUNICIPIO == null) {
          if (obj.CODMUNICIPIO != null)
            iguales = false;
        } else
          if (!this.CODMUNICIPIO.equals(obj.CODMUNICIPIO))
            iguales = false;
        if (this.PROVINCIA == null) {
          if (obj.PROVINCIA != null)
            iguales = false;
        } else
          if (!this.PROVINCIA.equals(obj.PROVINCIA))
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
      }
    } else
    {
      iguales = false;
    }
    return iguales;
  }

  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      // After the shallow copy, PROVINCIA is replaced by the result of its own clone, so
      // setCODPROVINCIA on the copy acts on that cloned province.
      obj = super.clone();
      if (PROVINCIA != null) {
        ((TrMunicipio)obj).setPROVINCIA((TrProvincia)this.PROVINCIA.clone());
      }
    } catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }
  
  public String toString() {
    return new StringBuffer().append(this.CODMUNICIPIO).append(" / ").append(this.PROVINCIA).append(" / ").append(this.NOMBRE).append(" / ").append(this.DESCRIPCION).toString();
  }

  /**
   * Only CODMUNICIPIO feeds the hash, so equal objects share it, and every object without a code
   * hashes to 0.
   */
  public int hashCode() {
    if (this.CODMUNICIPIO != null) {
      return this.CODMUNICIPIO.hashCode();
    }
    
    return 0;
  }
}
