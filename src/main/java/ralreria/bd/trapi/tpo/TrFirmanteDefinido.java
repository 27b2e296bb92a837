package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa a un firmante definido. Es una tabla auxiliar hija de 
 * la tabla TextoDisposicion.
 *
 */
public class TrFirmanteDefinido implements Serializable, Cloneable 
{
  private static final long serialVersionUID = 4729943463070988460L;

  /**
   * Primary key of the row. hashCode uses only this field, while equals compares every field.
   */
  private TpoPK REFFIRMDEF = null;
  private String TIPO = null;
  private Timestamp FECHAINIVIG = null;
  private Timestamp FECHAFINVIG = null;
  /**
   * May hold only a key when it was set through setREFTEXTODISP rather than setTEXTODISPOSICION.
   */
  private TrTextoDisposicionFirma TEXTODISPOSICION = null;
  /**
   * Held as a bare TpoPK rather than an object, so clone copies just this key.
   */
  private TpoPK REFDELEGSUST = null;
  private TrPuestoTrabajo PTOTRABAJO = null;
  private TrOrganismo ORGANISMO = null;

  // Campos concretos 
  public static final Campo CAMPO_REFFIRMDEF = new CampoSimple( "TR_FIRMANTES_DEFINIDOS.X_FIDE",
                                               TipoCampo.TIPO_NUMBER );
  public static final Campo CAMPO_TIPO = new CampoSimple( "TR_FIRMANTES_DEFINIDOS.V_TIPO",
                                         TipoCampo.TIPO_VARCHAR2 );
  public static final Campo CAMPO_FECHAINIVIGE = new CampoSimple( "TR_FIRMANTES_DEFINIDOS.F_INI_VIG",
                                                 TipoCampo.TIPO_DATE );
  public static final Campo CAMPO_FECHAFINVIG = new CampoSimple( "TR_FIRMANTES_DEFINIDOS.F_FIN_VIG",
                                                TipoCampo.TIPO_DATE );
  public static final Campo CAMPO_TEXTODISPOSICION = new CampoSimple("TR_FIRMANTES_DEFINIDOS.TEDI_X_TEDI",
                                                     TipoCampo.TIPO_NUMBER );
  public static final Campo CAMPO_REFDELEGSUST = new CampoSimple("TR_FIRMANTES_DEFINIDOS.FIDE_X_FIDE",
                                                 TipoCampo.TIPO_NUMBER );
  public static final Campo CAMPO_CODPTOTRAB = new CampoSimple("TR_FIRMANTES_DEFINIDOS.PTUO_X_PUTR",
                                               TipoCampo.TIPO_VARCHAR2 );
  public static final Campo CAMPO_REFORGANISMO = new CampoSimple("TR_FIRMANTES_DEFINIDOS.PTUO_X_UORG",
                                                 TipoCampo.TIPO_NUMBER );


  /**
   * setea la Clave Física
   * @param reffirmdef Clave Física
   */
  public void setREFFIRMDEF( TpoPK reffirmdef )
  {
    this.REFFIRMDEF = reffirmdef;
  }

  /**
   * getRer la Clave Física
   * @return Clave Física
   */
  public TpoPK getREFFIRMDEF()
  {
    return REFFIRMDEF;
  }

 /**
  * setea el tipo del firmante
  * @param tipo Tipo del firmante
  */
  public void setTIPO (String tipo)
  {
    this.TIPO = tipo;
  }
  /**
   * getRe el tipo del firmante
   * @return tipo del firmante
   */
  public String getTIPO()
  {
    return TIPO;
  }

 /**
  * setea la fecha inicio de vigencia
  * @param fechainivig 
  */
  public void setFECHAINIVIG (Timestamp fechainivig)
  {
    this.FECHAINIVIG = fechainivig;
  }
  /**
   * getRe la fecha inicio de vigencia
   * @return fecha inicio vigencia
   */
  public Timestamp getFECHAINIVIG()
  {
    return FECHAINIVIG;
  }

 /**
  * setea la fecha de fin de vigencia
  * @param fechafinvig
  */
  public void setFECHAFINVIG (Timestamp fechafinvig)
  {
    this.FECHAFINVIG = fechafinvig;
  }
  /**
   * getRe la fecha de fin de vigencia
   * @return fecha fin vigencia
   */
  public Timestamp getFECHAFINVIG()
  {
    return FECHAFINVIG;
  }

  /**
   * setea la referencia a la tabla TextoDisposicion
   * @param reftextodisp referencia a la tabla TextoDisposic
   */
  public void setREFTEXTODISP( TpoPK reftextodisp )
  {
    // Creates a TrTextoDisposicionFirma holding only the key when none exists yet. An existing
    // object is updated in place and keeps its other fields.
    if(TEXTODISPOSICION == null)
      TEXTODISPOSICION = new TrTextoDisposicionFirma();
    TEXTODISPOSICION.setREFTEXTODISP( reftextodisp );
  }

 /**
  * setea el objeto TextoDisposicionFirma
  * @param textodisposicion
  */
  public void setTEXTODISPOSICION (TrTextoDisposicionFirma textodisposicion)
  {
    this.TEXTODISPOSICION = textodisposicion;
  }
  /**
   * getRe el objeto TextoDisposicionFirma
   * @return  objeto TextoDisposicionFirma
   */
  public TrTextoDisposicionFirma getTEXTODISPOSICION()
  {
    return TEXTODISPOSICION;
  }

 /**
  * setea la referencia a la delegacion de sustitucion
  * @param refdelegsust
  */
  public void setREFDELEGSUST (TpoPK refdelegsust)
  {
    this.REFDELEGSUST = refdelegsust;
  }
  /**
   * getRe la referencia a la delegacion de sustitucion
   * @return referencia a la delegacion de sustitucion
   */
  public TpoPK getREFDELEGSUST()
  {
    return REFDELEGSUST;
  }

 /**
  * setea la el objeto TrPuestoTrabajo
  * @param ptotrabajo
  */
  public void setPTOTRABAJO (TrPuestoTrabajo ptotrabajo)
  {
    this.PTOTRABAJO = ptotrabajo;
  }

  /**
   * setea la referencia al PuestoTrabajo
   * @param codptotrab referencia la PuestoTrabajo
   */
  public void setCODPTOTRAB( String codptotrab )
  {
    // Same lazy creation as setREFTEXTODISP. An existing TrPuestoTrabajo is changed in place, so
    // every holder of that instance sees the new code.
    if(PTOTRABAJO == null)
      PTOTRABAJO = new TrPuestoTrabajo();
    PTOTRABAJO.setCODPTOTRAB( codptotrab );
  }

  /**
   * getRe el objeto PuestoTrabajo
   * @return  objeto PuestoTrabajo
   */
  public TrPuestoTrabajo getPTOTRABAJO()
  {
    return PTOTRABAJO;
  }

 /**
  * setea la e objeto Organismo
  * @param organismo
  */
  public void setORGANISMO (TrOrganismo organismo)
  {
    this.ORGANISMO = organismo;
  }

  /**
   * setea la referencia al Organismo
   * @param reforganismo referencia a Organismo
   */
  public void setREFORGANISMO( TpoPK reforganismo )
  {
    // Same lazy creation. An already assigned TrOrganismo is modified rather than replaced.
    if(ORGANISMO == null)
      ORGANISMO = new TrOrganismo();
    ORGANISMO.setREFORGANISMO( reforganismo );
  }

  /**
   * getRe el objeto Organismo
   * @return  objeto Organismo
   */
  public TrOrganismo getORGANISMO()
  {
    return ORGANISMO;
  }

  /**
   * Generación de copia del objeto
   * @return              object Objeto copiado
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      // Shallow copy first, so TIPO and both Timestamps refer to the same instances as the
      // original. The blocks below swap each key and nested object for its own clone.
      obj = super.clone ();

      // Copiado de atributos
      if (REFFIRMDEF != null)
        ((TrFirmanteDefinido) obj).setREFFIRMDEF((TpoPK)REFFIRMDEF.clone());
      if (REFDELEGSUST != null)
        ((TrFirmanteDefinido) obj).setREFDELEGSUST((TpoPK)REFDELEGSUST.clone());
      if (TEXTODISPOSICION != null)
        ((TrFirmanteDefinido) obj).setTEXTODISPOSICION((TrTextoDisposicionFirma)TEXTODISPOSICION.clone());
      if (PTOTRABAJO != null)
        ((TrFirmanteDefinido) obj).setPTOTRABAJO((TrPuestoTrabajo)PTOTRABAJO.clone());
      if (ORGANISMO != null)
        ((TrFirmanteDefinido) obj).setORGANISMO((TrOrganismo)ORGANISMO.clone());
    }
    catch (CloneNotSupportedException ex)
    {
      // The exception is only printed. If super.clone fails, null is returned. If a nested clone
      // fails, the partly copied object is returned, still sharing the fields not yet replaced.
      System.out.println( "No se pudo generar la copia del objeto" );
    }
    return obj;
  } // clone

  /**
   * Comprobación igualdad del objeto
   * @param  o Objeto a comparar con this
   * @return            boolean true : son iguales
   */
  @Override
  public boolean equals(Object o)
  {
    TrFirmanteDefinido obj = null;

    if (o instanceof TrFirmanteDefinido)
      obj = (TrFirmanteDefinido)o;
    else
      return false;
    if(obj == null)
      return false;
    // Each field is compared null-safely, and nested objects use their own equals. Two signers are
    // equal only when all eight fields match, not just the key.
    if (REFFIRMDEF == null)
    {
      if (obj.REFFIRMDEF != null)
        return false;
    }
    else if (!REFFIRMDEF.equals(obj.REFFIRMDEF))
      return false;
    if (TIPO == null)
    {
      if (obj.TIPO != null)
        return false;
    }
    else if (!TIPO.equals(obj.TIPO))
      return false;
    if (FECHAINIVIG == null)
    {
      if (obj.FECHAINIVIG != null)
        return false;
    }
    else if (!FECHAINIVIG.equals(obj.FECHAINIVIG))
      return false;
    if (FECHAFINVIG == null)
    {
      if (obj.FECHAFINVIG != null)
        return false;
    }
    else if (!FECHAFINVIG.equals(obj.FECHAFINVIG))
      return false;
    if (TEXTODISPOSICION == null)
    {
      if (obj.TEXTODISPOSICION != null)
        return false;
    }
    else if (!TEXTODISPOSICION.equals(obj.TEXTODISPOSICION))
      return false;
    if (REFDELEGSUST == null)
    {
      if (obj.REFDELEGSUST != null)
        return false;
    }
    else if (!REFDELEGSUST.equals(obj.REFDELEGSUST))
      return false;
    if (PTOTRABAJO == null)
    {
      if (obj.PTOTRABAJO != null)
        return false;
    }
    else if (!PTOTRABAJO.equals(obj.PTOTRABAJO))
      return false;
    if (ORGANISMO == null)
    {
      if (obj.ORGANISMO != null)
        return false;
    }
    else if (!ORGANISMO.equals(obj.ORGANISMO))
      return false;
    return true;

  } // equals

  /**
   * Presentación del objeto
   * @return String
   */
  @Override
  public String toString()
  {
    // StringBuffer writes "null" for unset fields, so a fresh object prints as eight "null" joined
    // by " / ".
    return new StringBuffer()
        .append( REFFIRMDEF           ).append( " / " )
        .append( TIPO       ).append( " / " )
        .append( FECHAINIVIG ).append( " / " )
        .append( FECHAFINVIG ).append( " / " )
        .append( TEXTODISPOSICION      ).append( " / " )
        .append( REFDELEGSUST      ).append( " / " )
        .append( PTOTRABAJO      ).append( " / " )
        .append( ORGANISMO             ).toString();
  } // toString

  /**
   * Obtención Hash código
   * @return                   Hash código
   */
  @Override
  public int hashCode()
  {
    // Hashes by key alone, so it agrees with equals whenever both keys are set. With no key it
    // falls back to 0.
    return REFFIRMDEF != null ? REFFIRMDEF.hashCode() : 0;
  }

}
