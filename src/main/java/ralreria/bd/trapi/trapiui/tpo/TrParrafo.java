/*
 * Holds one paragraph row as a serializable, cloneable bean: its key, label, text, order,
 * alignment, styles, editable flag, paragraph type, and image bytes with their format and file
 * name. The static Campo constants pair properties with qualified columns and SQL types, so query
 * code can read a row and pass the values to the setters. The type's key is loaded through
 * setREFTIPOPARR, which builds the nested TrTipoParrafo when it is missing. equals compares all
 * twelve fields, hashCode uses only the key, and clone gives the copy its own key and type
 * objects.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrParrafo implements Serializable,Cloneable

{
  private static final long serialVersionUID = 2295878548175956523L;
  private TpoPK REFPARRDOC = null;
  private String ETIQUETA = null;
  private String PARRAFO = null;
  /**
   * A primitive, so an unset order reads as 0 and can never be null.
   */
  private long ORDEN = 0;
  private String ALINEACION = null;
  private String ESTILO = null;
  private String ESTILOETIQ = null;
  private String EDITABLE = null;
  private TrTipoParrafo TIPOPARRAFO = null;
  /**
   * Raw image content; no copy is made on set or get, so callers share the array with this object.
   */
  private byte[] IMAGEN = null;
  private String FORMATO = null;
  private String NOMBREFICHERO = null;

  /**
   * Each constant ties a property to a column under the PD alias, with the type used to read or
   * bind it.
   */
  public static final Campo CAMPO_REFPARRDOC =
      new CampoSimple("PD.X_PADO", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ETIQUETA =
      new CampoSimple("PD.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_PARRAFO =
      new CampoSimple("PD.B_PARRAFO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN =
      new CampoSimple("PD.N_ORDEN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ALINEACION =
      new CampoSimple("PD.V_ALINEACION", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ESTILO =
      new CampoSimple("PD.V_ESTILO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ESTILOETIQ =
      new CampoSimple("PD.V_ESTILO_ETIQ", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_EDITABLE =
      new CampoSimple("PD.L_EDITABLE", TipoCampo.TIPO_VARCHAR2);
  /**
   * This column has no field of its own; its value goes into the nested TrTipoParrafo through
   * setREFTIPOPARR.
   */
  public static final Campo CAMPO_REFTIPOPARR =
      new CampoSimple("PD.TIPA_X_TIPA", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_FORMATO =
      new CampoSimple("PD.T_FORMATO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMBREFICHERO =
      new CampoSimple("PD.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);

  /**
   * These two use the TP alias, so a query that reads them must also bring in a source under that
   * alias.
   */
  public static final Campo CAMPO_ABREVTIPOPARR =
      new CampoSimple("TP.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCTIPOPARR =
      new CampoSimple("TP.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);



  public void setREFPARRDOC (TpoPK refparrdoc)
  {
      REFPARRDOC = refparrdoc;
  }
  public TpoPK getREFPARRDOC ()
  {
      return REFPARRDOC;
  }

  public void setETIQUETA (String etiqueta)
  {
      ETIQUETA = etiqueta;
  }
  public String getETIQUETA ()
  {
      return ETIQUETA;
  }

  public void setPARRAFO (String parrafo)
  {
      PARRAFO = parrafo;
  }
  public String getPARRAFO ()
  {
      return PARRAFO;
  }

  public void setORDEN (long orden)
  {
      ORDEN = orden;
  }
  public long getORDEN ()
  {
      return ORDEN;
  }

  public void setALINEACION (String alineacion)
  {
      ALINEACION = alineacion;
  }
  public String getALINEACION ()
  {
      return ALINEACION;
  }

  public void setESTILO (String estilo)
  {
      ESTILO = estilo;
  }
  public String getESTILO ()
  {
      return ESTILO;
  }

  public void setESTILOETIQ (String estiloetiq)
  {
      ESTILOETIQ = estiloetiq;
  }
  public String getESTILOETIQ ()
  {
      return ESTILOETIQ;
  }

  public void setEDITABLE (String editable)
  {
      EDITABLE = editable;
  }
  public String getEDITABLE ()
  {
      return EDITABLE;
  }

  /**
   * Stores the reference as given, so later setREFTIPOPARR calls change this same TrTipoParrafo
   * wherever else it is held.
   */
  public void setTIPOPARRAFO (TrTipoParrafo tipoparrafo)
  {
      TIPOPARRAFO = tipoparrafo;
  }
  /**
   * Creates an empty TrTipoParrafo on the first call, so a query can fill in just the type's key.
   * If a type object is already present, that object is changed in place rather than replaced.
   */
  public void setREFTIPOPARR (TpoPK reftipoparr)
  {
      if (TIPOPARRAFO==null)
          TIPOPARRAFO = new TrTipoParrafo();

      TIPOPARRAFO.setREFTIPOPARR(reftipoparr);
  }
  public TrTipoParrafo getTIPOPARRAFO ()
  {
      return TIPOPARRAFO;
  }

  public void setIMAGEN (byte[] imagen)
  {
      IMAGEN = imagen;
  }
  public byte[] getIMAGEN ()
  {
      return IMAGEN;
  }

  public void setFORMATO (String formato)
  {
      FORMATO = formato;
  }
  public String getFORMATO ()
  {
      return FORMATO;
  }

  public void setNOMBREFICHERO (String nombrefichero)
  {
      NOMBREFICHERO = nombrefichero;
  }
  public String getNOMBREFICHERO ()
  {
      return NOMBREFICHERO;
  }

  /**
   * Works field by field. Two null values count as equal, but a null against a value does not. For
   * example, null and "A" make the objects unequal. Equal objects always share REFPARRDOC, which
   * keeps them consistent with hashCode.
   */
  public boolean equals(Object o)
  {
     TrParrafo obj = null;

     if(o instanceof TrParrafo)
       obj=(TrParrafo) o;
     else
       return false;

     if(obj == null)
     {
          return false;
     }
     if (REFPARRDOC == null)
     {
       if(obj.REFPARRDOC != null)
       {
         return false;
       }
     }
     else if (!REFPARRDOC.equals(obj.REFPARRDOC))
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
     // ORDEN is a long, so it is compared with != and no null case arises.
     if (ORDEN != obj.ORDEN)
     {
       return false;
     }
     if (ALINEACION == null)
     {
       if(obj.ALINEACION != null)
       {
         return false;
       }
     }
     else if (!ALINEACION.equals(obj.ALINEACION))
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
     // Relies on TrTipoParrafo.equals, so the whole nested type takes part, not just its key.
     if (TIPOPARRAFO == null)
     {
       if(obj.TIPOPARRAFO != null)
       {
         return false;
       }
     }
     else if (!TIPOPARRAFO.equals(obj.TIPOPARRAFO))
     {
       return false;
     }
     // Arrays.equals compares content. Two different arrays holding the same bytes are equal here.
     if (IMAGEN == null)
     {
       if(obj.IMAGEN != null)
       {
         return false;
       }
     }
     else if (!Arrays.equals(IMAGEN, obj.IMAGEN))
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
   * super.clone copies every field by reference. The key and the type object are then replaced
   * with their own clones, so changing them through setREFTIPOPARR on the copy leaves the original
   * alone. The strings and the IMAGEN array stay shared.
   */
  public Object clone()
          throws CloneNotSupportedException
  {
    Object obj = null;
    try
    {
      obj = super.clone();

      if( REFPARRDOC != null )
          ((TrParrafo)obj).setREFPARRDOC((TpoPK)REFPARRDOC.clone());

      if( TIPOPARRAFO != null )
          ((TrParrafo)obj).setTIPOPARRAFO((TrTipoParrafo)TIPOPARRAFO.clone());

    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;

  }


  /**
   * Joins the fields with " / " in declaration order, and a null prints as "null". IMAGEN appears
   * as the array's default identity text, not its bytes.
   */
  public String toString ()
  {
    return REFPARRDOC + " / " +
           ETIQUETA + " / " +
           PARRAFO + " / " +
           ORDEN + " / " +
           ALINEACION + " / " +
           ESTILO + " / " +
           ESTILOETIQ + " / " +
           EDITABLE + " / " +
           TIPOPARRAFO + " / " +
           IMAGEN + " / " +
           FORMATO + " / " +
           NOMBREFICHERO;
  }


  /**
   * Only REFPARRDOC feeds the hash, so changing it while the object is a key in a hash map or set
   * makes it unreachable there. Without a key, the hash is 0.
   */
  public int hashCode()
  {
    return ((REFPARRDOC != null) ? REFPARRDOC.hashCode():0);
  }



}
