/*
 * Holds one document record as a serializable bean: each private field mirrors the column named in
 * its trailing comment, and the public Campo constants pair qualified column names with a
 * TipoCampo for use by query code elsewhere. Values enter and leave only through setter and getter
 * pairs, which store and return references unchanged with no checks or conversion. equals compares
 * every field null-safely, hashCode reads only REFDOCEXP, and clone returns a copy whose TpoPK and
 * TrTipoDocumento references are cloned in turn. No method depends on another having been called
 * first.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Cloneable lets super.clone in clone() copy the fields instead of throwing, and Serializable lets
 * instances be written with object streams, which at write time also requires the TpoPK and
 * TrTipoDocumento values held here to be serializable.
 */
public class TrDocumentoExpedienteSimple implements Serializable,Cloneable
{
  /**
   * Fixed version id: reading a stream written under a different value fails with
   * InvalidClassException, so changing it rejects every previously serialized form.
   */
  private static final long serialVersionUID = -7014472042544392777L;
  // Atributos
  private TpoPK REFDOCEXP = null; // Cpo: X_DOEX.
  private Timestamp FECHA = null; // Cpo: F_ALTA.
  private String PRESENTADO = null; // Cpo: L_PRESENTADO.
  private String CORRECTO = null; // Cpo: L_CORRECTO.
  private Timestamp FECHALIMITE = null; // Cpo: F_LIMITE.
  private String ESTADO = null; // Cpo: V_ESTADO.
  private String OBSERVACIONES = null; // Cpo: T_OBSERVACIONES.
  private TpoPK REFEXPXFAS = null; // Cpo: EXEF_X_EXEF.
  private String USUARIO = null; // Cpo: USUA_C_USUARIO.
  /**
   * Holds a whole type-document object rather than a key; equals delegates to
   * TrTipoDocumento.equals and clone replaces it with that object's own clone.
   */
  private TrTipoDocumento TIPODOC = null; // Cpo: X_TIDO.
  /**
   * Fields from here on have no initializer, yet they still start as null by Java defaults, and
   * the constructor assigns null to them again.
   */
  private Timestamp FECHAFIN; // Cpo: F_FINALIZACION.
  private Timestamp FECHAARCHIVO; // Cpo: F_ARCHIVO.
  private Timestamp FECHACADUCIDAD; // Cpo: F_CADUCIDAD.
  private String INFORMADO; // Cpo: L_INFORMADO.
  private String REUTILIZABLE; // Cpo: L_REUTILIZABLE.
  private String FIRMADIG; // Cpo: L_FIRMA_DIGI.
  private String VERSION = null; // Cpo: T_VERSION.
  /**
   * A second TpoPK separate from REFDOCEXP; equals, clone and toString handle the two
   * independently, and setting one never touches the other.
   */
  private TpoPK REFDOCEXPVERS; // Cpo: DOEX_X_DOEX.
  private String MODOGEN; // Cpo: V_MODOGEN.
  private String CODHASH; // Cpo: C_HASH.
  private TpoPK REFEXPEDIENTE; // Cpo: EXPE_X_EXPE.
  private String REFWARDA; // Cpo: REF_WARDA.
  private String REFWARDAANX; // Cpo: REF_WARDA_ANX.
  private TpoPK REFCOMPONENTE; // Cpo: COMP_X_COMP.
  private String NOMBREFICHERO; // Cpo: T_NOMB_FICHERO.
  private String FORMATO; // Cpo: T_FORMATO.
  // Campos
  public static final Campo CAMPO_REFDOCEXP = new CampoSimple("DE.X_DOEX",TipoCampo.TIPO_NUMBER);
  /**
   * Constants with the DE. prefix name columns that match fields of this class, while the TD.
   * ones, starting here, have no field in this class and exist only as constants; each pairs the
   * qualified column text with a TipoCampo, and the date columns use TIPO_DATE although their
   * fields hold Timestamp values.
   */
  public static final Campo CAMPO_ETIQUETA = new CampoSimple("TD.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBRE = new CampoSimple("TD.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TD.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHA = new CampoSimple("DE.F_ALTA",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_PRESENTADO = new CampoSimple("DE.L_PRESENTADO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_CORRECTO = new CampoSimple("DE.L_CORRECTO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHALIMITE = new CampoSimple("DE.F_LIMITE",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_ESTADO = new CampoSimple("DE.V_ESTADO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("DE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ENTRADASALIDA = new CampoSimple("TD.V_ENT_SAL",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_INCGEN = new CampoSimple("TD.V_INC_GEN",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("DE.EXEF_X_EXEF",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_USUARIO = new CampoSimple("DE.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FECHAFIN = new CampoSimple("DE.F_FINALIZACION",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_FECHACADUCIDAD = new CampoSimple("DE.F_CADUCIDAD",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_FECHAARCHIVO = new CampoSimple("DE.F_ARCHIVO",TipoCampo.TIPO_DATE);
  public static final Campo CAMPO_MULTIPLE = new CampoSimple("TD.L_MULTIPLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("TD.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_MODOGEN = new CampoSimple("DE.V_MODOGEN",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_VERSIONABLE = new CampoSimple("TD.L_VERSIONABLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REGISTRABLE = new CampoSimple("TD.L_REGISTRABLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOTIFICABLE = new CampoSimple("TD.L_NOTIFICABLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REUTILIZABLE = new CampoSimple("DE.L_REUTILIZABLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FIRMADIG = new CampoSimple("DE.L_FIRMA_DIGI",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TIPOFIRMA = new CampoSimple("TD.V_TIPO_FIRMA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_CODHASH = new CampoSimple("DE.C_HASH",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_VERSION = new CampoSimple("DE.T_VERSION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFDOCEXPVERS = new CampoSimple("DE.DOEX_X_DOEX",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_INFORMADO = new CampoSimple("DE.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TD.X_TIDO",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("DE.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFWARDA = new CampoSimple("DE.REF_WARDA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFWARDAANX = new CampoSimple("DE.REF_WARDA_ANX",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple("DE.COMP_X_COMP",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("DE.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FORMATO = new CampoSimple("DE.T_FORMATO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFSISTEMA = new CampoSimple("TD.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
  

  // Constructores
  public TrDocumentoExpedienteSimple()
  {
	// Every assignment here repeats the Java default, so a new instance has every field null,
	// equals another new instance, and hashes to 0.
	INFORMADO = null;
	REUTILIZABLE = null;
	FIRMADIG = null;
	FECHAFIN = null;
    FECHAARCHIVO = null;
    FECHACADUCIDAD = null;
    REFDOCEXPVERS = null;
    MODOGEN = null;
	REUTILIZABLE = null;
  }
  
  /**
   * Setters store the given reference as is, with no null check or copy; a null value is accepted
   * and later matches only another null in equals.
   */
  public void setREFDOCEXP(TpoPK refdocexp)
  {
    REFDOCEXP = refdocexp;
  }

  /**
   * Returns the stored reference itself, not a copy.
   */
  public TpoPK getREFDOCEXP()
  {
    return REFDOCEXP;
  }

 
  /**
   * Timestamp is mutable, so after this call the caller and this object share one instance;
   * changing it outside also changes what getFECHA, equals and toString see.
   */
  public void setFECHA(Timestamp fecha)
  {
    FECHA = fecha;
  }

  public Timestamp getFECHA()
  {
    return FECHA;
  }

 
  public void setPRESENTADO(String presentado)
  {
    PRESENTADO = presentado;
  }

  public String getPRESENTADO()
  {
    return PRESENTADO;
  }

 
  public void setCORRECTO(String correcto)
  {
    CORRECTO = correcto;
  }

  public String getCORRECTO()
  {
    return CORRECTO;
  }

 
  public void setFECHALIMITE(Timestamp fechalimite)
  {
    FECHALIMITE = fechalimite;
  }

  public Timestamp getFECHALIMITE()
  {
    return FECHALIMITE;
  }

 
  public void setESTADO(String estado)
  {
    ESTADO = estado;
  }

  public String getESTADO()
  {
    return ESTADO;
  }

 
  public void setOBSERVACIONES(String observaciones)
  {
    OBSERVACIONES = observaciones;
  }

  public String getOBSERVACIONES()
  {
    return OBSERVACIONES;
  }

 
  public void setREFEXPXFAS(TpoPK refexpxfas)
  {
    REFEXPXFAS = refexpxfas;
  }

  public TpoPK getREFEXPXFAS()
  {
    return REFEXPXFAS;
  }

 
  public void setUSUARIO(String usuario)
  {
    USUARIO = usuario;
  }

  public String getUSUARIO()
  {
    return USUARIO;
  }

 
  public void setTIPODOC(TrTipoDocumento tipodoc)
  {
    TIPODOC = tipodoc;
  }

  public TrTipoDocumento getTIPODOC()
  {
    return TIPODOC;
  }

 
  public String getVERSION()
  {
    return VERSION;
  }

  /**
   * VERSION is free text stored independently of REFDOCEXPVERS; setting either leaves the other
   * unchanged.
   */
  public void setVERSION(String version)
  {
    VERSION = version;
  }

 
  public String getINFORMADO()
  {
    return INFORMADO;
  }

  /**
   * Flag fields such as this one are plain Strings; nothing in this class restricts which values
   * they may hold.
   */
  public void setINFORMADO(String informado)
  {
    INFORMADO = informado;
  }
  
  public String getREUTILIZABLE()
  {
    return REUTILIZABLE;
  }

  public void setREUTILIZABLE(String reutilizable)
  {
    REUTILIZABLE = reutilizable;
  }
  
  public String getFIRMADIG()
  {
    return FIRMADIG;
  }

  public void setFIRMADIG(String firmadig)
  {
    FIRMADIG = firmadig;
  }

 
  public java.sql.Timestamp getFECHAFIN()
  {
    return FECHAFIN;
  }

  public void setFECHAFIN(java.sql.Timestamp fechafin)
  {
    FECHAFIN = fechafin;
  }
  
  public java.sql.Timestamp getFECHAARCHIVO()
  {
    return FECHAARCHIVO;
  }

  public void setFECHAARCHIVO(java.sql.Timestamp fechaarchivo)
  {
    FECHAARCHIVO = fechaarchivo;
  }

 
  public java.sql.Timestamp getFECHACADUCIDAD()
  {
    return FECHACADUCIDAD;
  }

  public void setFECHACADUCIDAD(java.sql.Timestamp fechacaducidad)
  {
    FECHACADUCIDAD = fechacaducidad;
  }

  /**
   * Devuelve el TpoPK de la versión.
   * @return TpoPK.
   */
  public TpoPK getREFDOCEXPVERS()
  {
    return REFDOCEXPVERS;
  }

  /**
   * Se establece el TpoPK de la versión.
   * @param refdocexpvers
   */
  public void setREFDOCEXPVERS(TpoPK refdocexpvers)
  {
    this.REFDOCEXPVERS = refdocexpvers;
  }
  
  /**
   * Devuelve el modo de generación.
   * @return String.
   */
  public String getMODOGEN()
  {
    return MODOGEN;
  }

  /**
   * Se establece el modo de generación.
   * @param modoGen
   */
  public void setMODOGEN(String modoGen)
  {
    this.MODOGEN = modoGen;
  }
  
  /**
   * Se establece el código hash.
   * @param codHash
   */
  public void setCODHASH(String codHash)
  {
    // The hash text is stored as given; nothing here computes it or checks it against any content.
    this.CODHASH = codHash;
  }
  
  /**
   * Devuelve el código hash.
   * @return String.
   */
  public String getCODHASH()
  {
    return CODHASH;
  }

  public void setREFEXPEDIENTE(TpoPK refExpediente)
  {
    REFEXPEDIENTE = refExpediente;
  }

  public TpoPK getREFEXPEDIENTE()
  {
    return REFEXPEDIENTE;
  }
  
  public void setREFWARDA(String refWarda)
  {
    this.REFWARDA = refWarda;
  }

  public String getREFWARDA()
  {
    return REFWARDA;
  }

  public void setREFWARDAANX(String refWardaAnx)
  {
    this.REFWARDAANX = refWardaAnx;
  }

  public String getREFWARDAANX()
  {
    return REFWARDAANX;
  }
  
  public void setREFCOMPONENTE(TpoPK refComponente)
  {
    this.REFCOMPONENTE = refComponente;
  }

  public TpoPK getREFCOMPONENTE()
  {
    return REFCOMPONENTE;
  }

  public void setNOMBREFICHERO(String nombrefichero)
  {
    NOMBREFICHERO = nombrefichero;
  }

  public String getNOMBREFICHERO()
  {
    return NOMBREFICHERO;
  }
  
  public void setFORMATO(String formato)
  {
    FORMATO = formato;
  }

  public String getFORMATO()
  {
    return FORMATO;
  }

  /**
   * Compares field by field and returns false at the first pair that differs, so later fields are
   * not examined; because instanceof is used, an instance of a subclass can compare equal to an
   * instance of this class. For example, two objects with the same REFDOCEXP and FECHA but ESTADO
   * values null and a non-null string return false at the ESTADO block.
   */
  public boolean equals(Object o)
  {
    
    TrDocumentoExpedienteSimple obj = null;
    if ((o == null) || !(o instanceof TrDocumentoExpedienteSimple)) {
      return false;
    }
    obj = (TrDocumentoExpedienteSimple)o;
    // Each block follows one null-safe pattern: when this side is null the other must be null too,
    // otherwise the other side goes to this side's equals, and String and Timestamp equals return
    // false for a null argument.
    if (this.REFDOCEXP == null) {
      if (obj.REFDOCEXP != null) return false;
    } else if (!this.REFDOCEXP.equals(obj.REFDOCEXP)) return false;
    // Timestamp.equals also compares the nanosecond part, so two values with the same milliseconds
    // but different nanos are not equal.
    if (this.FECHA == null) {
      if (obj.FECHA != null) return false;
    } else if (!this.FECHA.equals(obj.FECHA)) return false;
    if (this.PRESENTADO == null) {
      if (obj.PRESENTADO != null) return false;
    } else if (!this.PRESENTADO.equals(obj.PRESENTADO)) return false;
    if (this.CORRECTO == null) {
      if (obj.CORRECTO != null) return false;
    } else if (!this.CORRECTO.equals(obj.CORRECTO)) return false;
    if (this.FECHALIMITE == null) {
      if (obj.FECHALIMITE != null) return false;
    } else if (!this.FECHALIMITE.equals(obj.FECHALIMITE)) return false;
    if (this.ESTADO == null) {
      if (obj.ESTADO != null) return false;
    } else if (!this.ESTADO.equals(obj.ESTADO)) return false;
    if (this.OBSERVACIONES == null) {
      if (obj.OBSERVACIONES != null) return false;
    } else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) return false;
    if (this.REFEXPXFAS == null) {
      if (obj.REFEXPXFAS != null) return false;
    } else if (!this.REFEXPXFAS.equals(obj.REFEXPXFAS)) return false;
    if (this.USUARIO == null) {
      if (obj.USUARIO != null) return false;
    } else if (!this.USUARIO.equals(obj.USUARIO)) return false;
    // Equality of the type document depends entirely on TrTipoDocumento.equals.
    if (this.TIPODOC == null) {
      if (obj.TIPODOC != null) return false;
    } else if (!this.TIPODOC.equals(obj.TIPODOC)) return false;
    if (this.VERSION == null) {
      if (obj.VERSION != null) return false;
    } else if (!this.VERSION.equals(obj.VERSION)) return false;
    if (this.INFORMADO == null) {
        if (obj.INFORMADO != null) return false;
      } else if (!this.INFORMADO.equals(obj.INFORMADO)) return false;
    if (this.REUTILIZABLE == null) {
        if (obj.REUTILIZABLE != null) return false;
    } else if (!this.REUTILIZABLE.equals(obj.REUTILIZABLE)) return false;
    if (this.FIRMADIG == null) {
        if (obj.FIRMADIG != null) return false;
      } else if (!this.FIRMADIG.equals(obj.FIRMADIG)) return false;
    if (this.FECHAFIN == null) {
        if (obj.FECHAFIN != null) return false;
      } else if (!this.FECHAFIN.equals(obj.FECHAFIN)) return false;
    if (this.FECHAARCHIVO == null) {
        if (obj.FECHAARCHIVO != null) return false;
    } else if (!this.FECHAARCHIVO.equals(obj.FECHAARCHIVO)) return false;
    if (this.FECHACADUCIDAD == null) {
        if (obj.FECHACADUCIDAD != null) return false;
      } else if (!this.FECHACADUCIDAD.equals(obj.FECHACADUCIDAD)) return false;
    if (this.REFDOCEXPVERS == null) {
      if (obj.REFDOCEXPVERS != null) return false;
    } else if (!this.REFDOCEXPVERS.equals(obj.REFDOCEXPVERS)) return false;    
    if (this.REUTILIZABLE == null) {
        if (obj.REUTILIZABLE != null) return false;
      } else if (!this.REUTILIZABLE.equals(obj.REUTILIZABLE)) return false;
    if (this.MODOGEN == null) {
        if (obj.MODOGEN != null) return false;
      } else if (!this.MODOGEN.equals(obj.MODOGEN)) return false;
    if (this.CODHASH == null) {
        if (obj.CODHASH != null) return false;
      } else if (!this.CODHASH.equals(obj.CODHASH)) return false;
    if (this.REFEXPEDIENTE == null) {
        if (obj.REFEXPEDIENTE != null) return false;
      } else if (!this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) return false;
    if (this.REFWARDA == null) {
        if (obj.REFWARDA != null) return false;
      } else if (!this.REFWARDA.equals(obj.REFWARDA)) return false;
    if (this.REFWARDAANX == null) {
        if (obj.REFWARDAANX != null) return false;
      } else if (!this.REFWARDAANX.equals(obj.REFWARDAANX)) return false;
    if (this.REFCOMPONENTE == null) {
        if (obj.REFCOMPONENTE != null) return false;
    } else if (!this.REFCOMPONENTE.equals(obj.REFCOMPONENTE)) return false;
    if (this.NOMBREFICHERO == null) {
        if (obj.NOMBREFICHERO != null) return false;
      } else if (!this.NOMBREFICHERO.equals(obj.NOMBREFICHERO)) return false;
    if (this.FORMATO== null) {
      if (obj.FORMATO != null) return false;
    } else if (!this.FORMATO.equals(obj.FORMATO)) return false;
    // Reached only when every compared field matched.
    return true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#clone()
   */
  public Object clone() throws CloneNotSupportedException
  {
    // Starts from super.clone, a shallow copy of every field, then gives the copy its own clones
    // of the TpoPK and TrTipoDocumento references so the two objects do not share them; Strings
    // are immutable, and the Timestamp fields stay shared with the original.
    Object obj = null;
    try
    {
      obj = super.clone();
      // Each replacement is guarded by a null check, so a null reference stays null in the copy
      // instead of raising a NullPointerException.
      if(REFDOCEXP!=null) ((TrDocumentoExpedienteSimple)obj).setREFDOCEXP((TpoPK)REFDOCEXP.clone());
      if(REFEXPXFAS!=null) ((TrDocumentoExpedienteSimple)obj).setREFEXPXFAS((TpoPK)REFEXPXFAS.clone());
      if(TIPODOC!=null) ((TrDocumentoExpedienteSimple)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
      if(REFDOCEXPVERS!=null) ((TrDocumentoExpedienteSimple)obj).setREFDOCEXPVERS((TpoPK)REFDOCEXPVERS.clone());
      if(REFEXPEDIENTE!=null) ((TrDocumentoExpedienteSimple)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());
      if(REFCOMPONENTE!=null) ((TrDocumentoExpedienteSimple)obj).setREFCOMPONENTE((TpoPK)REFCOMPONENTE.clone());
    }
    catch (CloneNotSupportedException ex)
    {
      // When a clone call throws, the only report is this message on standard output, and the
      // method goes on to return obj as it stands: null if super.clone threw, otherwise a copy in
      // which only the references replaced before the failure are separate.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Joins the field values with " / " in a fixed sequence; null fields appear as the text null
    // and the TpoPK and TIPODOC values use their own toString, so a record with a null REFDOCEXP
    // yields a string beginning with "null / ".
    return REFDOCEXP +" / "+ FECHA +" / "+ PRESENTADO +" / "+ CORRECTO +" / "+ FECHALIMITE +" / "+ ESTADO +" / "+ OBSERVACIONES +" / "+ REFEXPXFAS +" / "+ USUARIO +" / "+ TIPODOC +" / "+ VERSION + " / "+ INFORMADO + " / "+ REUTILIZABLE +
    " / "+ FIRMADIG + " / "+ FECHAFIN + " / "+ FECHAARCHIVO + " / "+ FECHACADUCIDAD + " / "+ REFDOCEXPVERS + " / "+ REUTILIZABLE + " / "+ MODOGEN+  " / "+ " / "+
    CODHASH + " / "+ REFEXPEDIENTE + " / "+REFWARDA + " / "+REFWARDAANX + " / "+REFCOMPONENTE + " / "+ NOMBREFICHERO+" / "+ FORMATO;
  }
  
  /* Sobrecarga del método hashCode. Genera el hashCode a partir de REFDOCEXP
     si está informado.*/
  public int hashCode() {
      // Uses only REFDOCEXP, so any two objects that equals accepts, which must have equal
      // REFDOCEXP values, get the same hash as long as TpoPK keeps its own equals and hashCode
      // consistent. Every record with a null key hashes to 0 and is told apart only by equals in
      // hash-based collections; adding fields to equals keeps this valid, while making equals
      // ignore REFDOCEXP would not.
      if (REFDOCEXP != null)
          return REFDOCEXP.hashCode();
      return 0;
  }

 
}
