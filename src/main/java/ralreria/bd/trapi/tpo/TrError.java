/*
 * Holds one TR_ERRORES row, an error key and its message text, with CAMPO_ constants naming the
 * matching columns. equals compares both fields, hashCode uses only the key, and clone gives the
 * copy its own key object.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrError implements Serializable, Cloneable
{
  private static final long serialVersionUID = -4354810067859108045L;

  private TpoPK REFERROR            = null;
  private String MENSAJE            = null;

  public static final Campo CAMPO_REFERROR            = new CampoSimple("TR_ERRORES.X_ERRO",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_MENSAJE           = new CampoSimple("TR_ERRORES.T_MENSAJE",TipoCampo.TIPO_VARCHAR2);

  public TrError()
  {
  }

  public void setREFERROR(TpoPK referror)
  {
    this.REFERROR = referror;
  }
  
  public TpoPK getREFERROR()
  {
    return this.REFERROR;
  }
  
  public void setMENSAJE(String mensaje)
  {
    this.MENSAJE = mensaje;
  }
  
  public String getMENSAJE()
  {
    return this.MENSAJE;
  }

  /**
   * The message String is immutable and stays shared. If cloning the key throws, the message is
   * printed and the copy is returned still holding the original key.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(this.REFERROR!=null) ((TrError) obj).setREFERROR((TpoPK)this.REFERROR.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  public boolean equals(Object o)
  {
    TrError obj = null;
    if(o instanceof TrError)
    {
      obj = (TrError) o;
      if(obj==null) return false;
      if(this.REFERROR==null)
      {
        if (obj.REFERROR != null) return false;
      }
      else if (!this.REFERROR.equals(obj.REFERROR)) return false;
      if(this.MENSAJE==null)
      {
        if (obj.MENSAJE != null) return false;
      }
      else if (!this.MENSAJE.equals(obj.MENSAJE)) return false;
    } 
    else return false;

    return true;
  }

  public String toString()
  {
    return this.REFERROR+ " / "
    +this.MENSAJE;
  }  

  /**
   * Uses only the key, or 0 when it is null. Errors with the same key but different messages
   * therefore hash alike yet still differ under equals.
   */
  public int hashCode()
  {
    return (this.REFERROR!=null ? this.REFERROR.hashCode() : 0);
  }
}
