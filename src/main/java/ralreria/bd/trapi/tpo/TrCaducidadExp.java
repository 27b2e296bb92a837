/*
 * Holds one row of TR_CADUCIDADES_EXPS, linking an expediente to a TrCaducidad with an active flag
 * and start and limit timestamps. Each Campo names a column and its SQL type. Either linked object
 * can be set whole or built as a key-only shell by setREFEXPEDIENTE or setREFCADUCIDAD. clone
 * gives the copy its own key and linked objects. equals compares all six fields, and hashCode uses
 * only the key.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Título: TrCaducidadExp</p>
 * <p>Descripción: Representación de la tabla TR_CADUCIDADES_EXPS</p>
 */
public class TrCaducidadExp implements Serializable, Cloneable 
{
  /**
	 * Serial UID
	 */
	private static final long serialVersionUID = 1133514544243898529L;

	/**
	 * Primary key and the only input to hashCode.
	 */
	private TpoPK REFCADUCIDADEXP = null;

  private TrExpediente EXPEDIENTE = null;
  private TrCaducidad CADUCIDAD = null;
  private String ACTIVADA = null;
  /**
   * clone does not copy these Timestamps, so the original and the copy share the same instances,
   * and a change made through setTime is seen by both.
   */
  private Timestamp FECHAINICIO = null;
  private Timestamp FECHALIMITE = null;

  /**
   * Dates are declared as DATE columns but held as java.sql.Timestamp values.
   */
  public final static Campo CAMPO_REFCADUCIDADEXP = new CampoSimple("TR_CADUCIDADES_EXPS.X_CAEX",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_ACTIVADA = new CampoSimple("TR_CADUCIDADES_EXPS.L_ACTIVA",TipoCampo.TIPO_VARCHAR2);
  /**
   * Both foreign keys are stored inside the linked objects, not in fields of this class.
   */
  public final static Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_CADUCIDADES_EXPS.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_REFCADUCIDAD = new CampoSimple("TR_CADUCIDADES_EXPS.CADU_X_CADU",TipoCampo.TIPO_NUMBER);
  public final static Campo CAMPO_FECHAINICIO = new CampoSimple("TR_CADUCIDADES_EXPS.F_INICIO",TipoCampo.TIPO_DATE);
  public final static Campo CAMPO_FECHALIMITE = new CampoSimple("TR_CADUCIDADES_EXPS.F_LIMITE",TipoCampo.TIPO_DATE);

  public void setREFCADUCIDADEXP(TpoPK refCaducidadExp)
  {
    REFCADUCIDADEXP = refCaducidadExp;
  }

  public TpoPK getREFCADUCIDADEXP()
  {
    return REFCADUCIDADEXP;
  }

  public void setEXPEDIENTE(TrExpediente expediente)
  {
    EXPEDIENTE = expediente;
  }

  public void setREFEXPEDIENTE(TpoPK refExpediente)
  {
    // A TrExpediente is created only when none is present; otherwise only its key changes through
    // setREFEXP.
    if(EXPEDIENTE==null) EXPEDIENTE = new TrExpediente();

    EXPEDIENTE.setREFEXP(refExpediente);
  }

  public TrExpediente getEXPEDIENTE()
  {
    return EXPEDIENTE;
  }

  public void setCADUCIDAD(TrCaducidad caducidad)
  {
    CADUCIDAD = caducidad;
  }

  public void setREFCADUCIDAD(TpoPK refCaducidad)
  {
    // The shell comes from TrCaducidad's no-argument constructor, so every field except the key
    // stays null.
    if(CADUCIDAD==null) CADUCIDAD = new TrCaducidad();

    CADUCIDAD.setREFCADUCIDAD(refCaducidad);
  }

  public TrCaducidad getCADUCIDAD()
  {
    return CADUCIDAD;
  }

  public void setACTIVADA(String activada)
  {
    ACTIVADA = activada;
  }

  public String getACTIVADA()
  {
    return ACTIVADA;
  }

  public void setFECHAINICIO(Timestamp fechaInicio)
  {
    FECHAINICIO = fechaInicio;
  }

  public Timestamp getFECHAINICIO()
  {
    return FECHAINICIO;
  }

  public void setFECHALIMITE(Timestamp fechaLimite)
  {
    FECHALIMITE = fechaLimite;
  }

  public Timestamp getFECHALIMITE()
  {
    return FECHALIMITE;
  }

  /**
   * Devuelve una copia exacta del objeto
   * @return El nuevo objeto con el contenido
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try
    {
      // The shallow copy shares the Strings and Timestamps, and the next lines replace the key and
      // linked objects with their clones.
      obj = super.clone();
      
      if(REFCADUCIDADEXP!=null) ((TrCaducidadExp)obj).setREFCADUCIDADEXP((TpoPK)REFCADUCIDADEXP.clone());
      if(EXPEDIENTE!=null) ((TrCaducidadExp)obj).setEXPEDIENTE((TrExpediente)EXPEDIENTE.clone());
      if(CADUCIDAD!=null) ((TrCaducidadExp)obj).setCADUCIDAD((TrCaducidad)CADUCIDAD.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      // If super.clone fails, null is returned; if a later nested clone fails, the partly copied
      // object is returned.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public boolean equals(Object o)
  {
    TrCaducidadExp obj = null;

    // Null or a non-TrCaducidadExp argument fails instanceof and ends at the final return false.
    if(o instanceof TrCaducidadExp)
    {
      obj = (TrCaducidadExp)o;

      if(obj == null) return false;

      if(REFCADUCIDADEXP == null)
      {
        if(obj.REFCADUCIDADEXP != null) return false;
      }
      else
        if(!REFCADUCIDADEXP.equals(obj.REFCADUCIDADEXP)) return false;

      if(ACTIVADA == null)
      {
        if(obj.ACTIVADA != null) return false;
      }
      else
        if(!ACTIVADA.equals(obj.ACTIVADA)) return false;

      if(EXPEDIENTE == null)
      {
        if(obj.EXPEDIENTE != null) return false;
      }
      else
        if(!EXPEDIENTE.equals(obj.EXPEDIENTE)) return false;

      // TrCaducidad.equals compares all nine of its fields, so a key-only shell from
      // setREFCADUCIDAD does not equal a fully loaded caducidad with the same key.
      if(CADUCIDAD == null)
      {
        if(obj.CADUCIDAD != null) return false;
      }
      else
        if(!CADUCIDAD.equals(obj.CADUCIDAD)) return false;

      // Timestamp.equals also compares nanoseconds, so two instants that differ only below the
      // millisecond are unequal.
      if(FECHAINICIO == null)
      {
        if(obj.FECHAINICIO != null) return false;
      }
      else
        if(!FECHAINICIO.equals(obj.FECHAINICIO)) return false;

      if(FECHALIMITE == null)
      {
        if(obj.FECHALIMITE != null) return false;
      }
      else
        if(!FECHALIMITE.equals(obj.FECHALIMITE)) return false;

      return true;
    }

    return false;
  }

  public String toString()
  {
    // The nested objects print their own " / "-joined text, so the separators nest inside this
    // output.
    return new StringBuffer()
      .append(REFCADUCIDADEXP)
      .append(" / ").append(EXPEDIENTE)
      .append(" / ").append(CADUCIDAD)
      .append(" / ").append(ACTIVADA)
      .append(" / ").append(FECHAINICIO)
      .append(" / ").append(FECHALIMITE)
      .toString();
  }
  
  /**
   * Only the key feeds the hash; without a key it is 0.
   */
  public int hashCode() {
    // All objects without a key share hash 0.
    return (REFCADUCIDADEXP!=null?REFCADUCIDADEXP.hashCode():0 );
  }
}
