/*
 * Holds one GN_EMPLEADOS row as a serializable value object. The user, organism and job-post links
 * are nested TrUsuario, TrOrganismo and TrPuestoTrabajo objects, and the other fields are plain
 * strings and timestamps. The CAMPO_ constants name the column and column type behind each field.
 * The key-only setters create a nested object on first use, so a row reader can fill the links
 * from bare key columns. equals compares every field, hashCode uses only the user, and clone
 * copies the nested objects but shares the timestamps.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrEmpleado implements Serializable, Cloneable
{
  private static final long serialVersionUID = 5790458767265107182L;

  private TrUsuario USUARIO                 = null;
  private TrOrganismo ORGANISMO             = null;
  private TrPuestoTrabajo PTOTRABAJO         = null;
  private String TIPO                       = null;
  private Timestamp FECHANOMBRAMIENTO       = null;
  private Timestamp FECHACESE               = null;
  private String TRATAMIENTO                = null;
  private String TXTREFERENCIA              = null;
  

  /**
   * There is one constant per field, each pairing a GN_EMPLEADOS column name with its column type.
   * The first three columns hold only the keys of the nested user, organism and job post, not
   * whole objects.
   */
  public static final Campo CAMPO_USUARIO             = new CampoSimple("GN_EMPLEADOS.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFORGANISMO        = new CampoSimple("GN_EMPLEADOS.PUOR_X_UORG",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_CODPTOTRAB          = new CampoSimple("GN_EMPLEADOS.PUOR_C_PUESTO_TRAB",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TIPO                = new CampoSimple("GN_EMPLEADOS.V_TIPO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHANOMBRAMIENTO   = new CampoSimple("GN_EMPLEADOS.F_NOMBRAMIENTO",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_FECHACESE           = new CampoSimple("GN_EMPLEADOS.F_CESE",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_TRATAMIENTO         = new CampoSimple("GN_EMPLEADOS.T_TRATAMIENTO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TXTREFERENCIA       = new CampoSimple("GN_EMPLEADOS.T_REFERENCIA",TipoCampo.TIPO_VARCHAR2);

  
  public TrEmpleado()
  {
  }

  public TrUsuario getUSUARIO()
  {
    return this.USUARIO;
  }
    
  /**
   * Creates an empty TrUsuario only when none is present, then sets its code. setUSUARIO stores
   * the reference as given, so if the current user came from there, the caller's object is changed
   * too.
   */
  public void setCODUSUARIO(String codusuario)
  {
    if(this.USUARIO==null) this.USUARIO = new TrUsuario();
    this.USUARIO.setCODUSUARIO(codusuario);
  }
    
  public void setUSUARIO(TrUsuario usuario)
  {
    this.USUARIO = usuario;
  }

  public TrOrganismo getORGANISMO()
  {
    return this.ORGANISMO;
  }
    
  /**
   * Follows the same lazy pattern as setCODUSUARIO: an existing TrOrganismo, shared or not, is
   * updated in place with the key.
   */
  public void setREFORGANISMO(TpoPK reforganismo)
  {
    if(this.ORGANISMO==null) this.ORGANISMO = new TrOrganismo();
    this.ORGANISMO.setREFORGANISMO(reforganismo);
  }
    
  public void setORGANISMO(TrOrganismo organismo)
  {
    this.ORGANISMO = organismo;
  }

  public TrPuestoTrabajo getPTOTRABAJO()
  {
    return this.PTOTRABAJO;
  }
    
  public void setCODPTOTRAB(String codptotrab)
  {
    if(this.PTOTRABAJO==null) this.PTOTRABAJO = new TrPuestoTrabajo();
    this.PTOTRABAJO.setCODPTOTRAB(codptotrab);
  }
    
  public void setPTOTRABAJO(TrPuestoTrabajo ptotrabajo)
  {
    this.PTOTRABAJO = ptotrabajo;
  }

  public String getTIPO()
  {
    return this.TIPO;
  }
    
  public void setTIPO(String tipo)
  {
    this.TIPO = tipo;
  }

  public Timestamp getFECHANOMBRAMIENTO()
  {
    return this.FECHANOMBRAMIENTO;
  }
    
  public void setFECHANOMBRAMIENTO(Timestamp fechanombramiento)
  {
    this.FECHANOMBRAMIENTO = fechanombramiento;
  }

  public Timestamp getFECHACESE()
  {
    return this.FECHACESE;
  }
    
  public void setFECHACESE(Timestamp fechacese)
  {
    this.FECHACESE = fechacese;
  }

  public String getTRATAMIENTO()
  {
    return this.TRATAMIENTO;
  }
    
  public void setTRATAMIENTO(String tratamiento)
  {
    this.TRATAMIENTO = tratamiento;
  }

  public String getTXTREFERENCIA()
  {
    return this.TXTREFERENCIA;
  }
    
  public void setTXTREFERENCIA(String txtreferencia)
  {
    this.TXTREFERENCIA = txtreferencia;
  }

  /**
   * Returns false for null or any non-TrEmpleado. It then compares the eight fields in turn, with
   * two nulls counting as equal and the first mismatch returning false. Under Timestamp.equals the
   * timestamps must match down to the nanoseconds.
   */
  public boolean equals(Object o)
  {
    TrEmpleado obj = null;
    if(o instanceof TrEmpleado)
    {
      obj = (TrEmpleado) o;
      if(obj==null) return false;
      if(this.USUARIO==null)
      {
        if (obj.USUARIO != null) return false;
      }
      else if (!this.USUARIO.equals(obj.USUARIO)) return false;
      if(this.ORGANISMO==null)
      {
        if (obj.ORGANISMO != null) return false;
      }
      else if (!this.ORGANISMO.equals(obj.ORGANISMO)) return false;
      if(this.PTOTRABAJO==null)
      {
        if (obj.PTOTRABAJO != null) return false;
      }
      else if (!this.PTOTRABAJO.equals(obj.PTOTRABAJO)) return false;
      if(this.TIPO==null)
      {
        if (obj.TIPO != null) return false;
      }
      else if (!this.TIPO.equals(obj.TIPO)) return false;
      if(this.FECHANOMBRAMIENTO==null)
      {
        if (obj.FECHANOMBRAMIENTO != null) return false;
      }
      else if (!this.FECHANOMBRAMIENTO.equals(obj.FECHANOMBRAMIENTO)) return false;
      if(this.FECHACESE==null)
      {
        if (obj.FECHACESE != null) return false;
      }
      else if (!this.FECHACESE.equals(obj.FECHACESE)) return false;
      if(this.TRATAMIENTO==null)
      {
        if (obj.TRATAMIENTO != null) return false;
      }
      else if (!this.TRATAMIENTO.equals(obj.TRATAMIENTO)) return false;
      if(this.TXTREFERENCIA==null)
      {
        if (obj.TXTREFERENCIA != null) return false;
      }
      else if (!this.TXTREFERENCIA.equals(obj.TXTREFERENCIA)) return false;
    } 
    else return false;

    return true;
  }

  /**
   * super.clone copies every field reference, then each non-null nested object is replaced by its
   * own clone. The two Timestamp fields stay shared, so setTime on one copy shows in the other. If
   * a nested clone throws, the message is printed and the copy is returned as built so far. If
   * super.clone fails, null is returned.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(this.ORGANISMO!=null) ((TrEmpleado) obj).setORGANISMO((TrOrganismo)this.ORGANISMO.clone());
      if(this.USUARIO!=null) ((TrEmpleado) obj).setUSUARIO((TrUsuario)this.USUARIO.clone());
      if(this.PTOTRABAJO!=null) ((TrEmpleado) obj).setPTOTRABAJO((TrPuestoTrabajo)this.PTOTRABAJO.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * Joins all eight fields with " / " in declaration order, and a null field prints as "null". For
   * example, an employee with only TIPO "A" set gives "null / null / null / A / null / null / null
   * / null".
   */
  public String toString()
  {
    return this.USUARIO+ " / "
    +this.ORGANISMO+ " / "
    +this.PTOTRABAJO+ " / "
    +this.TIPO+ " / "
    +this.FECHANOMBRAMIENTO+ " / "
    +this.FECHACESE+ " / "
    +this.TRATAMIENTO+ " / "
    +this.TXTREFERENCIA;
  }  

  /**
   * Uses only the user's hash, or 0 without one. Two rows sharing one TrUsuario instance but
   * differing in organism or post therefore hash alike, yet they are unequal.
   */
  public int hashCode()
  {
    return (this.USUARIO!=null ? this.USUARIO.hashCode() : 0);
  }

}
