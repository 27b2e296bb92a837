/*
 * Holds one TR_EXPEDIENTE row as a serializable value object. The record key, the component key
 * and two organism keys are TpoPK values, and the rest are strings plus one archive timestamp.
 * Each getter and setter returns or stores the reference as given, with no checks. The CAMPO_
 * constants give the column and column type for each field, for code that builds or reads queries
 * on this table. equals compares all ten fields, hashCode uses only the record key, and clone
 * gives the copy its own key objects.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrExpediente implements Serializable, Cloneable
{
  private static final long serialVersionUID = -6812407882345785304L;

  /**
   * The fields map one to one onto the columns in the CAMPO_ constants. The four TpoPK fields
   * correspond to the four numeric columns, F_ARCHIVO is the only date column, and the rest are
   * text.
   */
  private TpoPK REFEXP            = null;
  private String INFORMAR         = null;
  private String NUMEXP           = null;
  private String TITULOEXP        = null;
  private Timestamp FECHAARCHIVO  = null;
  private String OBSERVACIONES    = null;
  private TpoPK REFCOMPONENTE     = null;
  private TpoPK REFORGANISMO      = null;
  private TpoPK REFORGENVIA       = null;
  private String URLWANDA         = null;

// REFEXP, INFORMAR, NUMEXP, TITULOEXP, FECHAARCHIVO, OBSERVACIONES, COMP_X_COMP, UORG_X_UORG, UORG_X_UORG_ENVIA, T_URL_WANDA
  public static final Campo CAMPO_REFEXP          = new CampoSimple("TR_EXPEDIENTE.X_EXPE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_INFORMAR        = new CampoSimple("TR_EXPEDIENTE.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NUMEXP          = new CampoSimple("TR_EXPEDIENTE.T_NUM_EXP",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TITULOEXP       = new CampoSimple("TR_EXPEDIENTE.T_TITULO_EXP",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHAARCHIVO    = new CampoSimple("TR_EXPEDIENTE.F_ARCHIVO",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_OBSERVACIONES   = new CampoSimple("TR_EXPEDIENTE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPONENTE   = new CampoSimple("TR_EXPEDIENTE.COMP_X_COMP",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFORGANISMO    = new CampoSimple("TR_EXPEDIENTE.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFORGENVIA     = new CampoSimple("TR_EXPEDIENTE.UORG_X_UORG_ENVIA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_URLWANDA        = new CampoSimple("TR_EXPEDIENTE.T_URL_WANDA",TipoCampo.TIPO_VARCHAR2);


  public TrExpediente()
  {
  }

  public void setREFEXP(TpoPK refExp)
  {
    this.REFEXP = refExp;
  }
  
  public TpoPK getREFEXP()
  {
    return this.REFEXP;
  }
  
  public void setINFORMAR(String informar)
  {
    this.INFORMAR = informar;
  }
  
  public String getINFORMAR()
  {
    return this.INFORMAR;
  }
  
  public void setNUMEXP(String numExp)
  {
    this.NUMEXP = numExp;
  }
  
  public String getNUMEXP()
  {
    return this.NUMEXP;
  }
  
  public void setTITULOEXP(String tituloExp)
  {
    this.TITULOEXP = tituloExp;
  }
  
  public String getTITULOEXP()
  {
    return TITULOEXP;
  }
  
  /**
   * The Timestamp is stored by reference, so if the caller later changes that object, this
   * record's archive date changes too.
   */
  public void setFECHAARCHIVO(Timestamp fechaArchivo)
  {
    this.FECHAARCHIVO = fechaArchivo;
  }
  
  public Timestamp getFECHAARCHIVO()
  {
    return FECHAARCHIVO;
  }
  
  public void setOBSERVACIONES(String observaciones)
  {
    this.OBSERVACIONES = observaciones;
  }
  
  public String getOBSERVACIONES()
  {
    return OBSERVACIONES;
  }
  
  public void setREFCOMPONENTE(TpoPK refComponente)
  {
    this.REFCOMPONENTE = refComponente;
  }
  
  public TpoPK getREFCOMPONENTE()
  {
    return REFCOMPONENTE;
  }
  
  public void setREFORGANISMO(TpoPK refOrganismo)
  {
    this.REFORGANISMO = refOrganismo;
  }
  
  public TpoPK getREFORGANISMO()
  {
    return REFORGANISMO;
  }
  
  public void setREFORGENVIA(TpoPK refOrgEnvia)
  {
    this.REFORGENVIA = refOrgEnvia;
  }
  
  public TpoPK getREFORGENVIA()
  {
    return REFORGENVIA;
  }
  
  public void setURLWANDA(String urlwanda)
  {
    this.URLWANDA = urlwanda;
  }
  
  public String getURLWANDA()
  {
    return URLWANDA;
  }

  /**
   * Null or a non-TrExpediente gives false. Otherwise the ten fields are compared in declaration
   * order, with null equal only to null, stopping at the first difference. Two records with the
   * same key but different titles are therefore not equal.
   */
  public boolean equals(Object o)
  {
    TrExpediente obj = null;
    if(o instanceof TrExpediente)
    {
      obj = (TrExpediente) o;
      if(obj==null) return false;
      if(this.REFEXP==null)
      {
        if (obj.REFEXP != null) return false;
      }
      else if (!this.REFEXP.equals(obj.REFEXP)) return false;
      if(this.INFORMAR==null)
      {
        if (obj.INFORMAR != null) return false;
      }
      else if (!this.INFORMAR.equals(obj.INFORMAR)) return false;
      if(this.NUMEXP==null)
      {
        if (obj.NUMEXP != null) return false;
      }
      else if (!this.NUMEXP.equals(obj.NUMEXP)) return false;
      if(this.TITULOEXP==null)
      {
        if (obj.TITULOEXP != null) return false;
      }
      else if (!this.TITULOEXP.equals(obj.TITULOEXP)) return false;
      if(this.FECHAARCHIVO==null)
      {
        if (obj.FECHAARCHIVO != null) return false;
      }
      else if (!this.FECHAARCHIVO.equals(obj.FECHAARCHIVO)) return false;
      if(this.OBSERVACIONES==null)
      {
        if (obj.OBSERVACIONES != null) return false;
      }
      else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) return false;
      if(this.REFCOMPONENTE==null)
      {
        if (obj.REFCOMPONENTE != null) return false;
      }
      else if (!this.REFCOMPONENTE.equals(obj.REFCOMPONENTE)) return false;
      if(this.REFORGANISMO==null)
      {
        if (obj.REFORGANISMO != null) return false;
      }
      else if (!this.REFORGANISMO.equals(obj.REFORGANISMO)) return false;
      if(this.REFORGENVIA==null)
      {
        if (obj.REFORGENVIA != null) return false;
      }
      else if (!this.REFORGENVIA.equals(obj.REFORGENVIA)) return false;
      if(this.URLWANDA==null)
      {
        if (obj.URLWANDA != null) return false;
      }
      else if (!this.URLWANDA.equals(obj.URLWANDA)) return false;
    }
    else return false;

    return true;
  }

  /**
   * After super.clone copies all references, each non-null key among REFEXP, REFCOMPONENTE,
   * REFORGANISMO and REFORGENVIA is replaced by its own clone. The strings are immutable, but
   * FECHAARCHIVO stays shared between the copy and the original. If a key clone throws, the
   * message is printed and the partial copy is returned with the remaining keys still shared. If
   * super.clone throws, null is returned.
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(this.REFEXP!=null) ((TrExpediente) obj).setREFEXP((TpoPK)this.REFEXP.clone());
      if(this.REFCOMPONENTE!=null)
      {
        ((TrExpediente) obj).setREFCOMPONENTE((TpoPK)this.REFCOMPONENTE.clone());
      }

      if(this.REFORGANISMO!=null)
      {
        ((TrExpediente) obj).setREFORGANISMO((TpoPK)this.REFORGANISMO.clone());
      }

      if(this.REFORGENVIA!=null)
      {
        ((TrExpediente) obj).setREFORGENVIA((TpoPK)this.REFORGENVIA.clone());
      }
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * Joins all ten fields with " / ", printing "null" for unset ones. For example, a record with
   * only NUMEXP "E-7" set gives "null / null / E-7 / null / null / null / null / null / null /
   * null".
   */
  public String toString()
  {
    return this.REFEXP+ " / "
    +this.INFORMAR+ " / "
    +this.NUMEXP+ " / "
    +this.TITULOEXP+ " / "
    +this.FECHAARCHIVO+ " / "
    +this.OBSERVACIONES+ " / "
    +this.REFCOMPONENTE+ " / "
    +this.REFORGANISMO+ " / "
    +this.REFORGENVIA+ " / "
    +this.URLWANDA;
  }  

  /**
   * Hashes the record key alone, or 0 when it is null. Two records equal under equals have equal
   * keys, and every record without a key hashes to 0.
   */
  public int hashCode()
  {
    return (this.REFEXP!=null ? this.REFEXP.hashCode() : 0);
  }
}
