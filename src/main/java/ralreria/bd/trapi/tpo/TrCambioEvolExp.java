/*
 * Holds one row of TR_CAMBIOS_EVOLEXPS: a change record for an expediente, with the user, the
 * expediente type and the procedure definition involved, plus observations, an association
 * timestamp and an active flag. The four related objects can be set whole or built as shells by
 * setREFEXPEDIENTE, setCODUSUARIO, setREFTIPOEXP and setREFDEFPROC, each holding only its
 * identifier. clone gives the copy its own key and four related objects. equals compares all eight
 * fields, and hashCode uses only the key.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Representación de los atributos de la tabla TR_CAMBIOS_EVOLEXPS
 */
public class TrCambioEvolExp implements Serializable, Cloneable 
{
    /**
   * Serial version UID
   */
  private static final long serialVersionUID = 6816602007855242197L;

  private TpoPK REFCAMBIOEVOLEXP = null;

  private TrExpediente EXPEDIENTE = null;
  /**
   * Unlike the other references, these four fields have no initializer and are set to null in the
   * constructor.
   */
  private TrUsuario USUARIO;
  private TrTipoExpediente TIPOEXP = null;
  private TrDefProcedimiento DEFPROC = null;
  
  private String OBSERVACIONES;
  private Timestamp FECHAASOCIACION;
  private String ACTIVO;

  /**
   * Each static Campo pairs a qualified column name with its SQL type for use by code that builds
   * queries.
   */
  public final static Campo CAMPO_REFCAMBIOEVOLEXP = new CampoSimple("TR_CAMBIOS_EVOLEXPS.X_MOCA",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_CAMBIOS_EVOLEXPS.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_CAMBIOS_EVOLEXPS.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
  /**
   * The user is referenced by a VARCHAR2 code instead of a numeric key, which matches
   * setCODUSUARIO taking a String.
   */
  public final static Campo CAMPO_CODUSUARIO = new CampoSimple("TR_CAMBIOS_EVOLEXPS.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
  public final static Campo CAMPO_REFTIPOEXP = new CampoSimple("TR_CAMBIOS_EVOLEXPS.VEFL_X_TIEX",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CAMBIOS_EVOLEXPS.VEFL_X_TIEV",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_FECHAASOCIACION = new CampoSimple("TR_CAMBIOS_EVOLEXPS.F_ASOCIACION",TipoCampo.TIPO_DATE);
  public final static Campo CAMPO_ACTIVO = new CampoSimple("TR_CAMBIOS_EVOLEXPS.L_ACTIVO",TipoCampo.TIPO_VARCHAR2);

  /**
   * Sets the four fields without initializers to null; Java already gives reference fields that
   * default, so a new object starts with every field null.
   */
  public TrCambioEvolExp()
  {
    this.USUARIO=null;
    this.OBSERVACIONES=null;
    this.FECHAASOCIACION= null;
    this.ACTIVO= null;
  }

  public void setREFCAMBIOEVOLEXP(TpoPK refCambioEvolExp)
  {
    REFCAMBIOEVOLEXP = refCambioEvolExp;
  }

  public TpoPK getREFCAMBIOEVOLEXP()
  {
    return REFCAMBIOEVOLEXP;
  }

  public void setEXPEDIENTE(TrExpediente expediente)
  {
    EXPEDIENTE = expediente;
  }

  public void setREFEXPEDIENTE(TpoPK refExpediente)
  {
    // A TrExpediente shell is created only when none exists, and otherwise only its key is
    // replaced.
    if(EXPEDIENTE==null) EXPEDIENTE = new TrExpediente();

    EXPEDIENTE.setREFEXP(refExpediente);
  }

  public TrExpediente getEXPEDIENTE()
  {
    return EXPEDIENTE;
  }

  
  public void setUSUARIO(TrUsuario usuario)
  {
    USUARIO=usuario;
  }

  
 public void setCODUSUARIO(String codUsuario)
  {
    // Builds a TrUsuario holding only the code when no user is set, and otherwise updates the code
    // on the existing one.
    if(USUARIO== null) USUARIO = new TrUsuario();

    USUARIO.setCODUSUARIO(codUsuario);
  }

 public TrUsuario getUSUARIO()
  {
    return USUARIO;
  }


  public void setTIPOEXP(TrTipoExpediente tipoExp)
  {
    TIPOEXP = tipoExp;
  }

  public void setREFTIPOEXP(TpoPK refTipoExp)
  {
    // Same lazy shell creation, keyed through TrTipoExpediente.setREFTIPOEXP.
    if(TIPOEXP== null) TIPOEXP = new TrTipoExpediente();

    TIPOEXP.setREFTIPOEXP(refTipoExp);
  }

  public TrTipoExpediente getTIPOEXP()
  {
    return TIPOEXP;
  }

  public void setDEFPROC(TrDefProcedimiento defProc)
  {
    DEFPROC = defProc;
  }

  public void setREFDEFPROC(TpoPK refDefProc)
  {
    // Same lazy shell creation for the procedure definition.
    if(DEFPROC==null) DEFPROC = new TrDefProcedimiento();

    DEFPROC.setREFDEFPROC(refDefProc);
  }

  public TrDefProcedimiento getDEFPROC()
  {
    return DEFPROC;
  }

  public void setOBSERVACIONES(String observaciones)
  {
    OBSERVACIONES = observaciones;
  }

  public String getOBSERVACIONES()
  {
    return OBSERVACIONES;
  }
  
  public void setFECHAASOCIACION(Timestamp fechaAsociacion)
  {
    FECHAASOCIACION = fechaAsociacion;
  }

  public Timestamp getFECHAASOCIACION()
  {
    return FECHAASOCIACION;
  }

  public void setACTIVO(String activo)
  {
    ACTIVO =  activo;
  }

  public String getACTIVO()
  {
    return ACTIVO;
  }
  /**
   * Devuelve una copia exacta del objeto
   * @return El nuevo objeto con el contenido
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try
    {
      // The shallow copy shares the Strings and the Timestamp, and the following lines give the
      // copy its own key and four related objects.
      obj = super.clone();

      // Each clone call is guarded, so a null reference stays null in the copy.
      if(REFCAMBIOEVOLEXP!=null) ((TrCambioEvolExp)obj).setREFCAMBIOEVOLEXP((TpoPK)REFCAMBIOEVOLEXP.clone());
      if(EXPEDIENTE!=null) ((TrCambioEvolExp)obj).setEXPEDIENTE((TrExpediente)EXPEDIENTE.clone());
      if(USUARIO!=null) ((TrCambioEvolExp)obj).setUSUARIO((TrUsuario) USUARIO.clone());
      if(TIPOEXP!=null) ((TrCambioEvolExp)obj).setTIPOEXP((TrTipoExpediente) TIPOEXP.clone());
      if(DEFPROC!=null) ((TrCambioEvolExp)obj).setDEFPROC((TrDefProcedimiento) DEFPROC.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      // If super.clone fails, null is returned; if a nested clone fails, the copy is returned with
      // that reference and any later ones still shared with the original.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public boolean equals(Object o)
  {
    TrCambioEvolExp obj = null;

    // Null and other types fail instanceof and fall through to return false.
    if(o instanceof TrCambioEvolExp)
    {
      obj = (TrCambioEvolExp)o;

      if(obj == null) return false;

      // Each field uses the same rule: both null match, only one null differs, otherwise the
      // field's equals decides.
      if(REFCAMBIOEVOLEXP == null)
      {
        if(obj.REFCAMBIOEVOLEXP != null) return false;
      }
      else
        if(!REFCAMBIOEVOLEXP.equals(obj.REFCAMBIOEVOLEXP)) return false;

       if(EXPEDIENTE == null)
      {
        if(obj.EXPEDIENTE != null) return false;
      }
      else
        if(!EXPEDIENTE.equals(obj.EXPEDIENTE)) return false;

      if(OBSERVACIONES == null)
      {
        if(obj.OBSERVACIONES != null) return false;
      }
      else
        if(!OBSERVACIONES.equals(obj.OBSERVACIONES)) return false;

     // TrUsuario.equals decides here, so a shell built by setCODUSUARIO and a fully loaded user
     // match only if that class compares codes alone.
     if(USUARIO == null)
      {
        if(obj.USUARIO != null) return false;
      }
      else
        if(!USUARIO.equals(obj.USUARIO)) return false;


      if(TIPOEXP == null)
      {
        if(obj.TIPOEXP != null) return false;
      }
      else
        if(!TIPOEXP.equals(obj.TIPOEXP)) return false;


      if(DEFPROC == null)
      {
        if(obj.DEFPROC != null) return false;
      }
      else
        if(!DEFPROC.equals(obj.DEFPROC)) return false;

      // Timestamp.equals includes nanoseconds, so two values that differ only below the
      // millisecond are unequal.
      if(FECHAASOCIACION == null)
      {
        if(obj.FECHAASOCIACION != null) return false;
      }
      else
        if(!FECHAASOCIACION.equals(obj.FECHAASOCIACION)) return false;

            
      if(ACTIVO == null)
      {
        if(obj.ACTIVO != null) return false;
      }
      else
        if(!ACTIVO.equals(obj.ACTIVO)) return false;

      return true;
    }

    return false;
  }

  public String toString()
  {
    // The output order differs from declaration order: the type and procedure come before the
    // user, and the user before the observations.
    return new StringBuffer()
      .append(REFCAMBIOEVOLEXP)
      .append(" / ").append(EXPEDIENTE)
      .append(" / ").append(TIPOEXP)
      .append(" / ").append(DEFPROC)
      .append(" / ").append(USUARIO)
      .append(" / ").append(OBSERVACIONES)
      .append(" / ").append(FECHAASOCIACION)
      .append(" / ").append(ACTIVO)
      .toString();
  }
  
  /**
   * The hash depends only on the key and falls back to 0 when the key is null.
   */
  public int hashCode() {
    // Objects without a key all hash to 0, and objects with equal keys hash alike even when other
    // fields differ.
    return (REFCAMBIOEVOLEXP!=null?REFCAMBIOEVOLEXP.hashCode():0 );
  }
}
