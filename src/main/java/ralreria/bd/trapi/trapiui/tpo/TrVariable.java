/*
 * Describes a variable record: its key, name, description, function name, package and
 * implementation strings, plus the system and act type it belongs to, held as nested objects. The
 * Campo constants name its columns under the alias V and two act-type columns under the alias TA,
 * so a query using them has to alias its tables that way. The setters for the system and act-type
 * keys build the nested object when it is absent. Equality covers every field, cloning deep-copies
 * the key and both nested objects, and the hash uses the key only.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrVariable implements Serializable, Cloneable
{
  private static final long serialVersionUID = -4832220513107764817L;
  /**
   * Compared in equals, cloned in clone, and the only input to hashCode.
   */
  private TpoPK REFVARIABLE = null;
  private String NOMBRE = null;
  private String DESCRIPCION = null;
  private String FUNCION = null;
  private TrSistema STMA = null;
  private TrTipoActo TIPOACTO = null;
  private String PAQUETE = null;
  private String IMPLEMENTACION = null;
  public static final Campo CAMPO_REFVARIABLE = new CampoSimple("V.X_VARI",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_NOMBRE = new CampoSimple("V.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("V.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FUNCION = new CampoSimple("V.T_NOMB_FUNCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFSTMA = new CampoSimple("V.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("V.TIAC_X_TIAC",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_PAQUETE = new CampoSimple("V.T_PAQUETE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_IMPLEMENTACION = new CampoSimple("V.V_IMPLEMENTACION",TipoCampo.TIPO_VARCHAR2);

  /**
   * These two act-type columns have no field of their own in this class.
   */
  public static final Campo CAMPO_ABREVTIPOACTO = new CampoSimple("TA.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCTIPOACTO = new CampoSimple("TA.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

  public void setREFVARIABLE(TpoPK refvariable)
  {
    REFVARIABLE = refvariable;
  }
  
  public TpoPK getREFVARIABLE()
  {
    return REFVARIABLE;
  }
  
  public void setNOMBRE(String nombre)
  {
    NOMBRE = nombre;
  }
  
  public String getNOMBRE()
  {
    return NOMBRE;
  }

  public void setDESCRIPCION(String descripcion)
  {
    DESCRIPCION = descripcion;
  }
  
  public String getDESCRIPCION()
  {
    return DESCRIPCION;
  }

  public void setFUNCION(String funcion)
  {
    FUNCION = funcion;
  }
  
  public String getFUNCION()
  {
    return FUNCION;
  }
  
  public void setSTMA(TrSistema stma)
  {
    STMA = stma;
  }

  /**
   * Creates an empty TrSistema when none is held, then sets its key. A TrSistema given earlier
   * through setSTMA is changed in place rather than replaced, since the reference is shared.
   */
  public void setREFSTMA(TpoPK refstma)
  {
    if(STMA==null)
      STMA= new TrSistema();
    STMA.setREFSTMA(refstma);
  }
  
  public TrSistema getSTMA()
  {
    return STMA;
  }
  
  public void setTIPOACTO(TrTipoActo tipoacto)
  {
    TIPOACTO = tipoacto;
  }

  /**
   * Same pattern as setREFSTMA: an empty TrTipoActo is made when absent, otherwise the held one,
   * possibly the caller's, gets the new key.
   */
  public void setREFTIPOACTO(TpoPK reftipoacto)
  {
    if(TIPOACTO==null)
      TIPOACTO= new TrTipoActo();
    TIPOACTO.setREFTIPOACTO(reftipoacto);
  }
  
  public TrTipoActo getTIPOACTO()
  {
    return TIPOACTO;
  }
  
  public void setPAQUETE(String paquete)
  {
    PAQUETE = paquete;
  }
  
  public String getPAQUETE()
  {
    return PAQUETE;
  }
  
  public void setIMPLEMENTACION(String implementacion)
  {
    IMPLEMENTACION = implementacion;
  }
  
  public String getIMPLEMENTACION()
  {
    return IMPLEMENTACION;
  }
  
  /**
   * Every field must match, with nulls matching only nulls; the system and the act type are
   * compared through their own equals.
   */
  public boolean equals(Object o)
  {
    TrVariable obj=null;
    if(o instanceof TrVariable)
    {
      obj = (TrVariable)o;
      if(obj==null)
        return false;
      if(REFVARIABLE==null)
      {
        if(obj.REFVARIABLE!=null)
          return false;
      }
      else if(!REFVARIABLE.equals(obj.REFVARIABLE))
        return false;
      if(NOMBRE==null)
      {
        if(obj.NOMBRE!=null)
          return false;
      }
      else if(!NOMBRE.equals(obj.NOMBRE))
        return false;
      if(DESCRIPCION==null)
      {
        if(obj.DESCRIPCION!=null)
          return false;
      }
      else if(!DESCRIPCION.equals(obj.DESCRIPCION))
        return false;
      if(FUNCION==null)
      {
        if(obj.FUNCION!=null)
          return false;
      }
      else if(!FUNCION.equals(obj.FUNCION))
        return false;
      if(STMA==null)
      {
        if(obj.STMA!=null)
          return false;
      }
      else if(!STMA.equals(obj.STMA))
        return false;
      if(TIPOACTO==null)
      {
        if(obj.TIPOACTO!=null)
          return false;
      }
      else if(!TIPOACTO.equals(obj.TIPOACTO))
        return false;
      if(PAQUETE==null)
      {
        if(obj.PAQUETE!=null)
          return false;
      }
      else if(!PAQUETE.equals(obj.PAQUETE))
        return false;
      if(IMPLEMENTACION==null)
      {
        if(obj.IMPLEMENTACION!=null)
          return false;
      }
      else if(!IMPLEMENTACION.equals(obj.IMPLEMENTACION))
        return false;
      return true;
    }
    else
      return false;
  }
  
  /**
   * After the shallow super.clone, the key, the system and the act type are replaced with their
   * own clones, so the copy shares none of them. The four strings stay shared because they are
   * immutable. If super.clone throws, null is returned after the message.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(REFVARIABLE!=null)
        ((TrVariable)obj).setREFVARIABLE((TpoPK)REFVARIABLE.clone());
      if(STMA!=null)
        ((TrVariable)obj).setSTMA((TrSistema)STMA.clone());
      if(TIPOACTO!=null)
        ((TrVariable)obj).setTIPOACTO((TrTipoActo)TIPOACTO.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }
  
  public String toString()
  {
    // The output order differs from the field order: implementation and package come before
    // function, followed by system and act type. Any null field prints as "null".
    return new StringBuffer().append(REFVARIABLE).append(" / ").append(NOMBRE).append(" / ").append(DESCRIPCION).append(" / ").append(IMPLEMENTACION).append(" / ").append(PAQUETE).append(" / ").append(FUNCION).append(" / ").append(STMA).append(" / ").append(TIPOACTO).toString();
  }
  
  /**
   * Two variables with the same key but different other fields hash alike and compare unequal; a
   * missing key gives 0.
   */
  public int hashCode()
  {
    return REFVARIABLE!=null?REFVARIABLE.hashCode():0;
  }

}
