/*
 * Holds one parameter name and its value as plain strings, with null-safe equality over both
 * fields, a shallow clone, and a hash keyed on the name alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

public class TrValorParametro implements Serializable, Cloneable
{
  private static final long serialVersionUID = -1976009731105301742L;
  private String PARAMETRO = null;
  private String VALOR = null;

  public void setPARAMETRO(String parametro)
  {
    PARAMETRO = parametro;
  }
  
  public String getPARAMETRO()
  {
    return PARAMETRO;
  }
  
  public void setVALOR(String valor)
  {
    VALOR = valor;
  }
  
  public String getVALOR()
  {
    return VALOR;
  }

  public boolean equals(Object o)
  {
    TrValorParametro obj=null;
    if(o instanceof TrValorParametro)
    {
      obj = (TrValorParametro)o;
      if(obj==null)
        return false;
      if(PARAMETRO==null)
      {
        if(obj.PARAMETRO!=null)
          return false;
      }
      else if(!PARAMETRO.equals(obj.PARAMETRO))
        return false;
      if(VALOR==null)
      {
        if(obj.VALOR!=null)
          return false;
      }
      else if(!VALOR.equals(obj.VALOR))
      return false;
      return true;
    }
    else
      return false;
  }

  /**
   * A shallow copy is enough here because both fields are immutable strings. If super.clone
   * throws, the message is printed and null is returned.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public String toString()
  {
    // A null field prints as "null", so name "x" with no value gives "x / null".
    return new StringBuffer().append(PARAMETRO).append(" / ").append(VALOR).toString();
  }
  
  /**
   * Pairs with the same name but different values hash alike yet compare unequal; a null name
   * hashes to 0.
   */
  public int hashCode()
  {
    return PARAMETRO!=null?PARAMETRO.hashCode():0;
  }
}
