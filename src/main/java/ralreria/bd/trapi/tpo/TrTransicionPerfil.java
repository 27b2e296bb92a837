/*
 * Holds one row of TR_TRANSEVOL_X_PERFILES: a transition-procedure link, a user profile key and a
 * permission string. The Campo constants pair each column name with its type. The setters store
 * values without checks. clone, equals and hashCode define copying and comparison over the three
 * fields.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Transiciones Ralreria Modelo Dinamico
 */
public class TrTransicionPerfil implements Serializable, Cloneable
{
  private static final long serialVersionUID = 1262221050906020403L;

  /**
   * TrTransicionDefProcedimiento
   */
  private TrTransicionDefProcedimiento TRANDEFPROC = null;
  /**
   * TpoPK
   */
  private TpoPK REFPERFILUSU = null;
  /**
   * Permiso a la transición en la relación con el perfil
   */
  private String PERMISO = null;

  public static final Campo CAMPO_REFDEFPROC =
      new CampoSimple("TR_TRANSEVOL_X_PERFILES.TXTE_X_TIEV", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFTRANSICION =
      new CampoSimple("TR_TRANSEVOL_X_PERFILES.TXTE_X_TRAN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFPERFILUSU =
      new CampoSimple("TR_TRANSEVOL_X_PERFILES.PEUS_X_PEUS", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_PERMISO =
      new CampoSimple("TR_TRANSEVOL_X_PERFILES.V_PERMISO", TipoCampo.TIPO_VARCHAR2);

  /**
   * @param refperfilusu TpoPK
   */
  public void setREFPERFILUSU(TpoPK refperfilusu)
  {
      this.REFPERFILUSU = refperfilusu;
  }

  /**
   * @return TpoPK
   */
  public TpoPK getREFPERFILUSU()
  {
    return this.REFPERFILUSU;
  }

  /**
   * @param permiso String
   */
  public void setPERMISO(String permiso)
  {
      this.PERMISO = permiso;
  }

  /**
   * @return String
   */
  public String getPERMISO()
  {
    return this.PERMISO;
  }

  /**
   * @param trandefproc TrTransicionDefProcedimiento
   */
  public void setTRANDEFPROC(TrTransicionDefProcedimiento trandefproc)
  {
      this.TRANDEFPROC = trandefproc;
  }

  /**
   * @return TrTransicionDefProcedimiento
   */
  public TrTransicionDefProcedimiento getTRANDEFPROC()
  {
    return this.TRANDEFPROC;
  }

  /**
   * Clone
   * @return Object
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;

    try
    {
      // super.clone copies field references, so REFPERFILUSU and PERMISO stay shared with the
      // original. Only TRANDEFPROC is replaced, by its own clone on the next line.
      obj = super.clone();

      if(TRANDEFPROC != null) ((TrTransicionPerfil)obj).setTRANDEFPROC((TrTransicionDefProcedimiento)TRANDEFPROC.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      // If copying fails, the message is printed and null is returned instead of the exception
      // reaching the caller, so callers must check the result for null.
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * equals
   * @return boolean
   */
  public boolean equals(Object o)
  {
    TrTransicionPerfil obj = null;

    if(! (o instanceof TrTransicionPerfil)) return false;
    obj = (TrTransicionPerfil)o;

    if(obj == null) return false;

    // Each field is compared null-safely: two nulls match, a null against a value fails, and
    // otherwise the field's own equals decides. All three fields must match, yet hashCode reads
    // only TRANDEFPROC. This stays consistent because equal objects always have equal TRANDEFPROC.
    if (TRANDEFPROC == null)
    {
        if (obj.TRANDEFPROC != null) return false;
    }
    else if (!TRANDEFPROC.equals(obj.TRANDEFPROC)) return false;

    if (REFPERFILUSU == null)
    {
        if (obj.REFPERFILUSU != null) return false;
    }
    else if (!REFPERFILUSU.equals(obj.REFPERFILUSU)) return false;

    if (PERMISO == null)
    {
        if (obj.PERMISO != null) return false;
    }
    else if (!PERMISO.equals(obj.PERMISO)) return false;

    return true;
  }

  /**
   * 'Imprime' el valor del objeto
   * @return String
   */
  public String toString()
  {
    // Null fields print as "null", so a row with only PERMISO set to "R" prints "null / null / R".
    return new StringBuffer()
           .append(this.TRANDEFPROC).append(" / ")
           .append(this.REFPERFILUSU).append(" / ")
           .append(this.PERMISO).toString();
  }

  /**
   * HashCode
   * @return int
   */
  public int hashCode()
  {
    // Only TRANDEFPROC feeds the hash. With no TRANDEFPROC, a fixed value is used.
    return (TRANDEFPROC != null)?TRANDEFPROC.hashCode():0;
  }
}
