/*
 * Holds one paragraph template row that belongs to a document type, as a serializable, cloneable
 * bean. Its Campo constants map properties to TR_PARRAFOS_TIPDOCS columns. The document-type and
 * paragraph-type keys have no fields of their own; setREFTIPODOC and setREFTIPOPARR build the
 * nested TrTipoDocumento and TrTipoParrafo on demand and store those keys in them. clone gives the
 * copy its own key and nested objects. equals compares the fields it checks one by one, and
 * hashCode falls back to the text when there is no key.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrParrafoTipoDocumento implements Serializable,Cloneable

{
  private static final long serialVersionUID = 4130215813266215086L;
  private TpoPK REFPARRTIPODOC = null;
  private String PARRAFO = null;
  /**
   * Unlike TrParrafo's long, this is an Integer, so a null order is allowed and handled in equals.
   */
  private Integer ORDEN = null;
  private String ALINEACION = null;
  private String ETIQUETA = null;
  private String EDITABLE = null;
  private String ESTILO = null;
  private String ESTILOETIQ = null;
  private TrTipoDocumento TIPODOC = null;
  private TrTipoParrafo TIPOPARR = null;
  /**
   * Kept as a string from a VARCHAR2 column. No value is checked or converted here.
   */
  private String FUSIONAR = null;
  private byte[] IMAGEN = null;
  private String FORMATO = null;
  private String NOMBREFICHERO = null;

  /**
   * Each constant names a column of TR_PARRAFOS_TIPDOCS, with the type used to read or bind it.
   */
  public static final Campo CAMPO_REFPARRTIPODOC =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.X_PATI", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_PARRAFO =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.B_PARRAFO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.N_ORDEN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ALINEACION =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ALINEACION", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQUETA =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_EDITABLE =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.L_EDITABLE", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ESTILO =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ESTILO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ESTILOETIQ =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ESTILO_ETIQ", TipoCampo.TIPO_VARCHAR2);
  /**
   * These two columns carry foreign keys. Their values reach the nested objects through
   * setREFTIPODOC and setREFTIPOPARR, not through fields.
   */
  public static final Campo CAMPO_REFTIPODOC =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.TIDO_X_TIDO", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFTIPOPARR =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.TIPA_X_TIPA", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_FUSIONAR =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.L_FUSIONAR_VAR", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FORMATO =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.T_FORMATO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBREFICHERO =
      new CampoSimple("TR_PARRAFOS_TIPDOCS.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);



  public void setREFPARRTIPODOC(TpoPK refparrtipodoc)
  {
      REFPARRTIPODOC=refparrtipodoc;
  }

  public TpoPK getREFPARRTIPODOC()
  {
      return REFPARRTIPODOC;
  }


  public void setPARRAFO (String parrafo)
  {
      PARRAFO=parrafo;
  }

  public String getPARRAFO ()
  {
      return PARRAFO;
  }

  public void setORDEN (Integer orden)
  {
      ORDEN=orden;
  }

  public Integer getORDEN ()
  {
      return ORDEN;
  }

  public void setALINEACION (String alineacion)
  {
      ALINEACION=alineacion;
  }

  public String getALINEACION ()
  {
      return ALINEACION;
  }

  public void setETIQUETA (String etiqueta)
  {
      ETIQUETA=etiqueta;
  }

  public String getETIQUETA ()
  {
      return ETIQUETA;
  }

  public void setEDITABLE (String editable)
  {
      EDITABLE=editable;
  }

  public String getEDITABLE ()
  {
      return EDITABLE;
  }

  public void setESTILO (String estilo)
  {
      ESTILO=estilo;
  }

  public String getESTILO ()
  {
      return ESTILO;
  }

  public void setESTILOETIQ (String estiloetiq)
  {
      ESTILOETIQ=estiloetiq;
  }

  public String getESTILOETIQ ()
  {
      return ESTILOETIQ;
  }

  /**
   * Stores the reference as given, so a later setREFTIPODOC call changes this shared instance in
   * place.
   */
  public void setTIPODOC (TrTipoDocumento tipodoc)
  {
      TIPODOC=tipodoc;
  }

  /**
   * Creates an empty TrTipoDocumento on the first call, so a query can set only its key. After
   * that, each call overwrites the key on the same nested object.
   */
  public void setREFTIPODOC (TpoPK reftipodoc)
  {
      if (TIPODOC==null)
          TIPODOC = new TrTipoDocumento();

      TIPODOC.setREFTIPODOC(reftipodoc);
  }

  public TrTipoDocumento getTIPODOC ()
  {
      return TIPODOC;
  }


  public void setTIPOPARR (TrTipoParrafo tipoparr)
  {
      TIPOPARR=tipoparr;
  }



  /**
   * Works the same way as setREFTIPODOC, but for the paragraph type. The TrTipoParrafo is created
   * once and then changed in place.
   */
  public void setREFTIPOPARR (TpoPK reftipoparr)
  {
      if (TIPOPARR==null)
          TIPOPARR = new TrTipoParrafo();

      TIPOPARR.setREFTIPOPARR(reftipoparr);
  }

  public TrTipoParrafo getTIPOPARR ()
  {
      return TIPOPARR;
  }



  public void setFUSIONAR (String fusionar)
  {
      FUSIONAR=fusionar;
  }

  public String getFUSIONAR ()
  {
      return FUSIONAR;
  }

  /**
   * The array is stored as given, without a copy.
   */
  public void setIMAGEN (byte[] imagen)
  {
      IMAGEN=imagen;
  }


  public byte[] getIMAGEN ()
  {
      return IMAGEN;
  }

  public void setFORMATO (String formato)
  {
      FORMATO=formato;
  }


  public String getFORMATO ()
  {
      return FORMATO;
  }

  public void setNOMBREFICHERO (String nombrefichero)
  {
      NOMBREFICHERO=nombrefichero;
  }


  public String getNOMBREFICHERO ()
  {
      return NOMBREFICHERO;
  }



  /**
   * super.clone copies each field by reference. The key and the two nested type objects are then
   * cloned, so editing them on the copy leaves the original unchanged. Strings, ORDEN and IMAGEN
   * stay shared.
   */
  public Object clone()
          throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();
      if(REFPARRTIPODOC!=null)
          ((TrParrafoTipoDocumento)obj).setREFPARRTIPODOC((TpoPK)REFPARRTIPODOC.clone());
      if(TIPODOC!=null)
          ((TrParrafoTipoDocumento)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
      if(TIPOPARR!=null)
          ((TrParrafoTipoDocumento)obj).setTIPOPARR((TrTipoParrafo)TIPOPARR.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;

  }

  /**
   * A null field matches only another null field. Otherwise the values are compared with their own
   * equals. Equal objects share REFPARRTIPODOC and PARRAFO, so both hashCode paths give them the
   * same hash.
   */
  public boolean equals(Object o)
  {
     TrParrafoTipoDocumento obj = null;

     if(o instanceof TrParrafoTipoDocumento)
       obj=(TrParrafoTipoDocumento) o;
     else
       return false;

     if(obj == null)
     {
          return false;
     }
     if (REFPARRTIPODOC == null)
     {
       if(obj.REFPARRTIPODOC != null)
       {
         return false;
       }
     }
     else if (!REFPARRTIPODOC.equals(obj.REFPARRTIPODOC))
     {
       return false;
     }
     if (PARRAFO == null)
     {
       if(obj.PARRAFO != null)
       {
         return false;
       }
     }
     else if (!PARRAFO.equals(obj.PARRAFO))
     {
       return false;
     }
     // ORDEN is an Integer, so it is compared by value with equals. For example, two Integer 5
     // objects match even when they are different instances.
     if (ORDEN == null)
     {
       if(obj.ORDEN != null)
       {
         return false;
       }
     }
     else if (!ORDEN.equals(obj.ORDEN))
     {
       return false;
     }
     if (ETIQUETA == null)
     {
       if(obj.ETIQUETA != null)
       {
         return false;
       }
     }
     else if (!ETIQUETA.equals(obj.ETIQUETA))
     {
       return false;
     }
     if (EDITABLE == null)
     {
       if(obj.EDITABLE != null)
       {
         return false;
       }
     }
     else if (!EDITABLE.equals(obj.EDITABLE))
     {
       return false;
     }
     if (ESTILO == null)
     {
       if(obj.ESTILO != null)
       {
         return false;
       }
     }
     else if (!ESTILO.equals(obj.ESTILO))
     {
       return false;
     }
     if (ESTILOETIQ == null)
     {
       if(obj.ESTILOETIQ != null)
       {
         return false;
       }
     }
     else if (!ESTILOETIQ.equals(obj.ESTILOETIQ))
     {
       return false;
     }
     // The nested type objects are compared through their own equals, not by their keys alone.
     if (TIPODOC == null)
     {
       if(obj.TIPODOC != null)
       {
         return false;
       }
     }
     else if (!TIPODOC.equals(obj.TIPODOC))
     {
       return false;
     }
     if (TIPOPARR == null)
     {
       if(obj.TIPOPARR != null)
       {
         return false;
       }
     }
     else if (!TIPOPARR.equals(obj.TIPOPARR))
     {
       return false;
     }
     if (FUSIONAR == null)
     {
       if(obj.FUSIONAR != null)
       {
         return false;
       }
     }
     else if (!FUSIONAR.equals(obj.FUSIONAR))
     {
       return false;
     }
     if (FORMATO == null)
     {
       if(obj.FORMATO != null)
       {
         return false;
       }
     }
     else if (!FORMATO.equals(obj.FORMATO))
     {
       return false;
     }
     if (NOMBREFICHERO == null)
     {
       if(obj.NOMBREFICHERO != null)
       {
         return false;
       }
     }
     else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO))
     {
       return false;
     }
     return true;
  }


  /**
   * Joins the values with " / ". The nested document type and paragraph type come last, after the
   * file name, and a null prints as "null".
   */
  public String toString ()
  {
    return REFPARRTIPODOC + " / " +
           PARRAFO + " / " +
           ORDEN + " / " +
           ALINEACION + " / " +
           ETIQUETA + " / " +
           EDITABLE + " / " +
           ESTILO + " / " +
           ESTILOETIQ + " / " +
           FUSIONAR + " / " +
           FORMATO + " / " +
           NOMBREFICHERO + " / " +
           TIPODOC + " / " +
           TIPOPARR;
  }


  /**
   * Only REFPARRTIPODOC feeds the hash, so changing it while the object is a key in a hash map or
   * set makes it unreachable there. Without a key, the hash comes from PARRAFO, or is zero.
   */
  public int hashCode()
  {
    // For example, with no key and PARRAFO "ab", the hash is 97*31+98 = 3105. Two keyless objects
    // with the same text therefore land in the same bucket.
    return ((REFPARRTIPODOC != null) ? REFPARRTIPODOC.hashCode():((PARRAFO != null) ? PARRAFO.hashCode():0));
  }



}
