/*
 * Holds the values of the TR_MODIFICACIONES_CADUCIDADES columns named in its Campo constants: a
 * type, a unit, a unit count, start and final timestamps, and a user. Accessors store and return
 * references as given, so the Timestamp objects are shared with callers. equals compares all six
 * fields, and hashCode uses only FECHA. clone is a shallow copy.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrModificacionCaducidadExpediente implements Serializable, Cloneable {

  private static final long serialVersionUID = 2093986785554759110L;
  
  private String TIPO = null;
  private String UNIDAD = null;
  /**
   * A primitive count defaulting to 0, so an unset value cannot be told apart from an explicit
   * zero.
   */
  private long NUMUNIDADES = 0;
  private Timestamp FECHA = null;
  private Timestamp FECHAFINAL = null;
  private String USUARIO = null;
  
  /**
   * Each constant pairs a table-qualified column name with its TipoCampo. Field and column names
   * differ, for example FECHA maps to F_INICIO and NUMUNIDADES to N_UNIDADES, so the mapping must
   * be read from these constants.
   */
  public static final Campo CAMPO_TIPO = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.V_TIPO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_UNIDAD = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.N_UNIDADES", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_FECHA = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.F_INICIO", TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_FECHAFINAL = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.F_FINAL", TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_USUARIO = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);
  
  public void setTIPO(String tipo) {
    this.TIPO = tipo;
  }
  
  public String getTIPO() {
    return this.TIPO;
  }
  
  public void setUNIDAD(String unidad) {
    this.UNIDAD = unidad;
  }
  
  public String getUNIDAD() {
    return this.UNIDAD;
  }
  
  public void setNUMUNIDADES(long numunidades) {
    this.NUMUNIDADES = numunidades;
  }
  
  public long getNUMUNIDADES() {
    return this.NUMUNIDADES;
  }
  
  /**
   * Stores the caller's Timestamp without copying it, so later setTime or setNanos calls on that
   * object show up here.
   */
  public void setFECHA(Timestamp fecha) {
    this.FECHA = fecha;
  }
  
  public Timestamp getFECHA() {
    return this.FECHA;
  }
  
  public void setFECHAFINAL(Timestamp fechafinal) {
    this.FECHAFINAL = fechafinal;
  }
  
  public Timestamp getFECHAFINAL() {
    return this.FECHAFINAL;
  }
  
  public void setUSUARIO(String usuario){
    this.USUARIO = usuario;
  }
  
  public String getUSUARIO() {
    return this.USUARIO;
  }
  
  /**
   * Uses the same null-safe, no-early-exit comparison over all six fields. Timestamp.equals also
   * compares nanoseconds, so two times that differ only below the millisecond are unequal.
   */
  public boolean equals(Object o) {
    boolean iguales = true;
    TrModificacionCaducidadExpediente obj = null;

    if (o instanceof TrModificacionCaducidadExpediente) {
      obj = (TrModificacionCaducidadExpediente)o;
      if (obj == null) {
          iguales = false;
      } else {

        if (this.TIPO == null) {
          if (obj.TIPO != null)
            iguales = false;
        } else
          if (!this.TIPO.equals(obj.TIPO))
            iguales = false;
        if (this.UNIDAD == null) {
          if (obj.UNIDAD != null)
            iguales = false;
        } else
          if (!this.UNIDAD.equals(obj.UNIDAD))
            iguales = false;
        if (this.NUMUNIDADES != obj.NUMUNIDADES)
            iguales = false;
        if (this.FECHA == null) {
          if (obj.FECHA != null)
            iguales = false;
        } else
          if (!this.FECHA.equals(obj.FECHA))
            iguales = false;
        if (this.FECHAFINAL == null) {
          if (obj.FECHAFINAL != null)
            iguales = false;
        } else
          if (!this.FECHAFINAL.equals(obj.FECHAFINAL))
            iguales = false;
        if (this.USUARIO == null) {
          if (obj.USUARIO != null)
            iguales = false;
        } else
          if (!this.USUARIO.equals(obj.USUARIO))
            iguales = false;
      }
    } else
    {
      iguales = false;
    }
    return iguales;
  }
  
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;

    try {
      // This is a shallow copy, so the original and the copy share the same Timestamp instances.
      obj = super.clone();
    } catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }
  
  public String toString() {
    return new StringBuffer().append(this.TIPO).append(" / ").append(this.UNIDAD).append(" / ").append(this.NUMUNIDADES).append(" / ").append(this.FECHA).append(" / ").append(this.FECHAFINAL).append(" / ").append(this.USUARIO).toString();
  }

  /**
   * The hash comes from FECHA alone, which equals also compares, so equal objects keep equal
   * hashes. Every object without a start timestamp hashes to 0.
   */
  public int hashCode() {
    if (this.FECHA != null) {
      return this.FECHA.hashCode();
    }
    
    return 0;
  }
}
