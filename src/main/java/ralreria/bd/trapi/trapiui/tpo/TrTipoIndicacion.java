/*
 * Holds one row of TR_TIPOS_INDICACION as a mutable bean: a TpoPK key and four String columns,
 * each with a getter and setter. The CAMPO_ constants pair each field with its column and type for
 * use by query code. Equality compares all five fields, the hash reads only the key, and clone
 * replaces the key with its own clone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase de acceso a la tabla TR_TIPOS_INDICACION
 *
 * <p> Título: TrTipoIndicacion </p>
 */
public class TrTipoIndicacion implements Serializable, Cloneable {

  private static final long serialVersionUID = 2036834269604481111L;
  private TpoPK REFTIPOIND = null;
  private String ABREVIATURA = null;
  private String DESCRIPCION = null;
  private String CODWANDA = null;
  private String OBSOLETO = null;


  /**
   * The key is the only NUMBER column; the description field pairs with D_TIPO_INDICA rather than
   * a column named after the field.
   */
  public final static Campo CAMPO_REFTIPOIND = new CampoSimple("TR_TIPOS_INDICACION.X_TIIN", TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ABREVIATURA = new CampoSimple("TR_TIPOS_INDICACION.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TIPOS_INDICACION.D_TIPO_INDICA", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_CODWANDA = new CampoSimple("TR_TIPOS_INDICACION.C_NIWA", TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_OBSOLETO = new CampoSimple("TR_TIPOS_INDICACION.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Leaves every field null until the setters are called.
   */
  public TrTipoIndicacion() {
  }

  public TpoPK getREFTIPOIND() {
    return REFTIPOIND;
  }

  public void setREFTIPOIND(TpoPK reftipoind) {
    this.REFTIPOIND = reftipoind;
  }

  public String getABREVIATURA() {
    return ABREVIATURA;
  }

  public void setABREVIATURA(String abreviatura) {
    this.ABREVIATURA = abreviatura;
  }

  public String getDESCRIPCION() {
    return DESCRIPCION;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  public String getCODWANDA() {
    return CODWANDA;
  }

  public void setCODWANDA(String codwanda) {
    this.CODWANDA = codwanda;
  }

  public void setOBSOLETO(String obsoleto) {
    this.OBSOLETO = obsoleto;
  }

  public String getOBSOLETO() {
    return OBSOLETO;
  }

  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try {
      obj = super.clone();
      // Only the key is replaced after super.clone; the four Strings are immutable and can stay
      // shared with the copy.
      if (REFTIPOIND != null) {
        ( (TrTipoIndicacion) obj).setREFTIPOIND( (TpoPK) REFTIPOIND.clone());
      }
    }
    catch (CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public boolean equals(Object o) {
    TrTipoIndicacion obj = null;
    if (o instanceof TrTipoIndicacion) {
      obj = (TrTipoIndicacion) o;
      if (obj == null) {
        return false;
      }
      // Null-safe check per field; two nulls match and a null against a non-null fails.
      // DESCRIPCION is checked before ABREVIATURA here, which changes only which mismatch is found
      // first, never the result.
      if (REFTIPOIND == null) {
        if (obj.REFTIPOIND != null) {
          return false;
        }
      }
      else if (!REFTIPOIND.equals(obj.REFTIPOIND)) {
        return false;
      }
      if (DESCRIPCION == null) {
        if (obj.DESCRIPCION != null) {
          return false;
        }
      } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
        return false;
      }
      if (ABREVIATURA == null) {
        if (obj.ABREVIATURA != null) {
          return false;
        }
      } else if (!ABREVIATURA.equals(obj.ABREVIATURA)) {
        return false;
      }
      if (CODWANDA == null) {
        if (obj.CODWANDA != null) {
          return false;
        }
      } else if (!CODWANDA.equals(obj.CODWANDA)) {
        return false;
      }
      if (OBSOLETO == null) {
        if (obj.OBSOLETO != null) {
          return false;
        }
      } else if (!OBSOLETO.equals(obj.OBSOLETO)) {
        return false;
      }
      return true;
    }
    return false;
  }

  public String toString() {
    // Field order in the output differs from the declarations: OBSOLETO comes before CODWANDA,
    // giving key / ABREVIATURA / DESCRIPCION / OBSOLETO / CODWANDA. Null fields print as null.
    return new StringBuffer().append(REFTIPOIND).append(" / ").append(
        ABREVIATURA).append(" / ").append(DESCRIPCION).append(" / ").append(
            OBSOLETO).append(" / ").append(CODWANDA).toString();
  }

  public int hashCode() {
    // Hashes only the key, consistent with equals since equal objects have equal keys; a null key
    // gives 0.
    return (REFTIPOIND != null) ? REFTIPOIND.hashCode() : 0;
  }

}
