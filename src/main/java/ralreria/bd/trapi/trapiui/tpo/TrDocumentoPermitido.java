package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** Clase DocumentoPermitido
 * Almacena la información en la BD referente a Documento Permitido (a la hora de que un tipo de expediente tenga Documentos Permitidos
 * pueden tener una serie de características asociadas)
 */

public class TrDocumentoPermitido implements Serializable, Cloneable 
{
  private static final long serialVersionUID = 8542849623357580623L;
  /**
   * Every field starts null and no setter checks its argument, so any field may be null when
   * equals, hashCode or toString run.
   */
  private TpoPK REFDOCPER =null; // Referencia Documento Permitido
  /**
   * This is kept as a plain string. The setter does not limit it to "S" or "N", and equals
   * compares it case-sensitively, so "s" and "S" differ.
   */
  private String OBLIGATORIO = null; //Indica si el documento asociado al expediente es obligatorio
  private String PERMISO = null; //indica qué tipo de permiso tendrá el usuario interno del organo sobre dicho documento --> ESCRITURA ó LECTURA
  private TrTipoDocumento TIPODOC = null; //Tipo de Documento
  private String INFORMAR= null; //Indica si está "informado"(relleno el formulario al crear el expediente donde se lleva el documento) el documento asociado al expediente
  private String ETIQUETA= null; //Etiqueta al documento permitido.
  private String DESCRIPCION= null; //Descripcion o texto asociado a este documento
  private String ETIQLARGA= null;
  private TrPlazo PLAZO = null; //Plazo disponible para llevar a cabo una acción--> trámite,... (todos los días hábiles a partir de la fecha del registro)
  private Integer ORDEN; //orden

  /**
   * The text before each dot qualifies the column, so any query built from these fields must give
   * its tables the names DP, TD, DXP and DTE.
   */
  public static final Campo CAMPO_REFDOCPER  = new CampoSimple("DP.X_DOPE", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_OBLIGATORIO = new CampoSimple("DP.L_OBLIGATORIO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_INFORMAR = new CampoSimple("DP.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
  /**
   * CAMPO_ETIQUETADOC and CAMPO_DESCRIPCIONDOC hold the DP columns. CAMPO_ETIQUETA and
   * CAMPO_DESCRIPCION below have shorter names but point at the same-named TD columns instead.
   */
  public static final Campo CAMPO_ETIQUETADOC = new CampoSimple("DP.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCIONDOC = new CampoSimple("DP.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQLARGA = new CampoSimple("DP.T_ETIQ_LARGA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN = new CampoSimple("DP.N_ORDEN", TipoCampo.TIPO_NUMBER);

  public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TD.X_TIDO", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ETIQUETA = new CampoSimple("TD.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBRE = new CampoSimple("TD.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TD.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ENTRADASALIDA = new CampoSimple("TD.V_ENT_SAL", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_INCGEN = new CampoSimple("TD.V_INC_GEN", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_MULTIPLE = new CampoSimple("TD.L_MULTIPLE", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("TD.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_PERMISO = new CampoSimple("DXP.V_PERMISO", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_UNIDAD = new CampoSimple("DTE.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("DTE.N_UNIDADES", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_DESCFECHALIMITE = new CampoSimple("DTE.D_FECHA_LIMITE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Método para establecer el valor de REFDOCPER
   *
   * @param refdocper Referencia al documento permitido
   */
  public void setREFDOCPER( TpoPK refdocper ) 
  {
    REFDOCPER = refdocper;
  }

  /**
   * Método para recuperar el valor de REFDOCPER
   *
   * @return Referencia al documento permitido
   */
  public TpoPK getREFDOCPER() 
  {
    return REFDOCPER;
  }

  /**
   * Método para establecer el valor de OBLIGATORIO
   * Obligatoriedad del documento permitido
   *
   * @param obligatorio S=Si, N=No
   */
  public void setOBLIGATORIO( String obligatorio ) 
  {
    OBLIGATORIO = obligatorio;
  }

  /**
   * Método para recuperar el valor de OBLIGATORIO
   * Obligatoriedad del documento permitido
   *
   * @return S=Si, N=No
   */
  public String getOBLIGATORIO() 
  {
    return OBLIGATORIO;
  }

  /**
   * Método para establecer el valor de PERMISO
   * Permiso sobe el documento (Lectura=L,Escritura=E), por defecto
   *
   * @param permiso L=lectura, E=Escritura
   */
  public void setPERMISO( String permiso ) 
  {
    PERMISO = permiso;
  }

  /**
   * Método para recuperar el valor de PERMISO
   * Permiso sobe el documento (Lectura=L,Escritura=E), por defecto
   *
   * @return L=Lectura, E=Escritura
   */
  public String getPERMISO() 
  {
    return PERMISO;
  }

  /**
   * Método para establecer el modelo de tipo de documento asociado al documento permitido
   *
   * @param tipodoc Tipo de documento
   */
  public void setTIPODOC( TrTipoDocumento tipodoc ) 
  {
    TIPODOC = tipodoc;
  }

  /**
   * Método para recuperar el modelo de tipo de documento asociado al documento permitido
   *
   * @return Tipo de documento
   */
  public TrTipoDocumento getTIPODOC() 
  {
    return TIPODOC;
  }

  /**
   * Método para establecer el valor de INFORMAR
   * indica si se está informado el documento asociado al expediente
   *
   * @param informar S=Si, N=No
   */
  public void setINFORMAR( String informar ) 
  {
    INFORMAR = informar;
  }

  /**
   * Método para recuperar el valor de INFORMAR
   * indica si se está informado el documento asociado al expediente
   *
   * @return S=Si, N=No
   */
  public String getINFORMAR() 
  {
    return INFORMAR;
  }

  /**
   * Método para establecer la etiqueta del documento permitido
   *
   * @param etiqueta Etiqueta del documento permitido
   */
  public void setETIQUETA( String etiqueta ) 
  {
    ETIQUETA= etiqueta;
  }

  /**
   * Método para recuperar la etiqueta del documento permitido
   *
   * @return Etiqueta del documento permitido
   */
  public String getETIQUETA() 
  {
    return ETIQUETA;
  }

  /**
   * Método para establecer la descripción del documento permitido
   *
   * @param descripcion Descripcion o texto asociado a este documento
   */
  public void setDESCRIPCION(String descripcion) 
  {
    DESCRIPCION = descripcion;
  }

  /**
   * Método para recuperar la descripción del documento permitido
   *
   * @return Descripción del documento permitido
   */
  public String getDESCRIPCION() 
  {
    return DESCRIPCION;
  }
  
  /**
   * Método para establecer la etiqueta larga del documento permitido
   *
   * @param etiqlarga Etiqueta del documento permitido
   */
  public void setETIQLARGA(String etiqlarga) 
  {
    ETIQLARGA = etiqlarga;
  }

  /**
   * Método para recuperar la etiqueta larga del documento permitido
   *
   * @return Etiqueta del documento permitido
   */
  public String getETIQLARGA() 
  {
    return ETIQLARGA;
  }
  
  /**
   * Método para establecer el plazo asociado al documento permitido
   *
   * @param plazo Plazo disponible para llevar a cabo una acción--> trámite,... (todos los días hábiles a partir de la fecha del registro)
   */
  public void setPLAZO(TrPlazo plazo) 
  {
    PLAZO = plazo;
  }

  /**
   * Método para recuperar el plazo asociado al documento permitido
   *
   * @return Plazo disponible para llevar a cabo una acción--> trámite,... (todos los días hábiles a partir de la fecha del registro)
   */
  public TrPlazo getPLAZO() 
  {
    return PLAZO;
  }

  /**
   * Método para establecer el orden del documento permitido
   *
   * @param orden Orden
   */
  public void setORDEN(Integer orden) 
  {
    ORDEN = orden;
  }

  /**
   * Método para recuperar el orden del documento permitido
   *
   * @return Orden
   */
  public Integer getORDEN() 
  {
    return ORDEN;
  }
  
  /*** Método para comparación de dos objetos DocumentoPermitido **/
  public boolean equals(Object o) 
  {
    TrDocumentoPermitido obj=null;
    // Anything that is not a TrDocumentoPermitido, null included, is never equal. After that check
    // every field is compared null-safely, so two fields that are both null count as equal.
    if (o instanceof TrDocumentoPermitido) 
    {
      obj=(TrDocumentoPermitido)o;
      if (obj==null) return false;
      if (REFDOCPER==null) 
      {
        if (obj.REFDOCPER!=null) return false;
      }
      else 
      {
        if (!REFDOCPER.equals(obj.REFDOCPER)) return false;
      }
      if (OBLIGATORIO==null) 
      {
        if (obj.OBLIGATORIO!=null) return false;
      }
      else 
      {
        if (!OBLIGATORIO.equals(obj.OBLIGATORIO)) return false;
      }
      if (PERMISO==null) 
      {
        if (obj.PERMISO!=null) return false;
      }
      else 
      {
        if (!PERMISO.equals(obj.PERMISO)) return false;
      }
      if (TIPODOC==null) 
      {
        if (obj.TIPODOC!=null) return false;
      }
      else 
      {
        if (!TIPODOC.equals(obj.TIPODOC)) return false;
      }
      if (INFORMAR==null) 
      {
        if (obj.INFORMAR!=null) return false;
      }
      else 
      {
        if (!INFORMAR.equals(obj.INFORMAR)) return false;
      }
      if (ETIQUETA==null) 
      {
        if (obj.ETIQUETA!=null) return false;
      }
      else 
      {
        if (!ETIQUETA.equals(obj.ETIQUETA)) return false;
      }
      if (DESCRIPCION==null) 
      {
        if (obj.DESCRIPCION!=null) return false;
      }
      else 
      {
        if (!DESCRIPCION.equals(obj.DESCRIPCION)) return false;
      }
      if (ETIQLARGA==null) 
      {
        if (obj.ETIQLARGA!=null) return false;
      }
      else 
      {
        if (!ETIQLARGA.equals(obj.ETIQLARGA)) return false;
      }
      if (PLAZO==null) 
      {
        if (obj.PLAZO!=null) return false;
      }
      else 
      {
        if (!PLAZO.equals(obj.PLAZO)) return false;
      }
      // ORDEN is compared by value with Integer.equals, so two distinct Integer objects holding 3
      // are equal.
      if (ORDEN==null) 
      {
        if (obj.ORDEN != null) return false;
      }
      else 
      {
        if (!ORDEN.equals(obj.ORDEN)) return false;
      }
      return true;
    }
    else 
    {
      return false;
    }
  }

 /*** Método de clonación de objetos DocumentoPermitido **/
  public Object clone() throws CloneNotSupportedException 
  {
    Object obj = null;
    try 
    {
      // super.clone copies every field by reference. Only REFDOCPER and TIPODOC are then replaced
      // by their own copies. PLAZO stays shared with the original, while the strings and ORDEN are
      // immutable.
      obj = super.clone();

      if(REFDOCPER != null)
        ((TrDocumentoPermitido)obj).setREFDOCPER((TpoPK)REFDOCPER.clone());

      if(TIPODOC != null)
        ((TrDocumentoPermitido)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
    }
    catch (CloneNotSupportedException ex) 
    {
      // The exception is not propagated. The method returns null if super.clone failed. If
      // TIPODOC.clone failed, it returns a copy with its own REFDOCPER but the original's TIPODOC.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

 /************ Método de salida **/
  public String toString() {
    // Fields are joined with " / " in this order, with TIPODOC last, and a null field prints as
    // "null". For example, an object with only OBLIGATORIO set to "S" gives "null / S / null /
    // null / null / null / null / null / null / null".
    return new StringBuffer()
      .append(REFDOCPER)
      .append(" / ")
      .append(OBLIGATORIO)
      .append(" / ")
      .append(PERMISO)
      .append(" / ")
      .append(INFORMAR)
      .append(" / ")
      .append(ETIQUETA)
      .append(" / ")
      .append(DESCRIPCION)
      .append(" / ")
      .append(ETIQLARGA)
      .append(" / ")
      .append(PLAZO)
      .append(" / ")
      .append(ORDEN)
      .append(" / ")
      .append(TIPODOC)
      .toString();
  }
   /************  Método hashCode **/
   public int hashCode() {
   // Only REFDOCPER feeds the hash. Because equals also compares REFDOCPER, equal objects with a
   // non-null key hash alike. With a null key the hash is 0. Replacing
   // REFDOCPER changes this value, so it must not change while the object is a key in a hash
   // collection.
   return (REFDOCPER != null ? REFDOCPER.hashCode() : 0);
   }

}
