package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que representa una indicación de una ficha de un procedimiento.
 * Es una entidad débil de la tabla DEF_PROCEDIMIENTO.
 */
public class TrIndicacionFicha implements Serializable, Cloneable
{
  private static final long serialVersionUID = -3025800499258659653L;
  
  /**
   * Primary key. It is the only field that clone copies and the only one hashCode reads.
   */
  private TpoPK REFINDFICHA        = null;
  private TrDefProcedimiento DEFPROC   = null;
  private TrTipoIndicacion   TIPOINDICA = null;
  private String             DESCRIPCION = null;


  // Campos concretos 
  public static final Campo CAMPO_REFINDFICHA    = new CampoSimple("TR_INDICACIONES_FICHA.X_INFI",
                                                                TipoCampo.TIPO_NUMBER     );
  public static final Campo CAMPO_REFDEFPROC    = new CampoSimple("TR_INDICACIONES_FICHA.TIEV_X_TIEV",
                                                                TipoCampo.TIPO_NUMBER     );
  public static final Campo CAMPO_REFTIPOINDICA = new CampoSimple("TR_INDICACIONES_FICHA.TIIN_X_TIIN",
                                                                TipoCampo.TIPO_NUMBER     );
  public static final Campo CAMPO_DESCRIPCION  = new CampoSimple("TR_INDICACIONES_FICHA.D_DESCRIPCION",
                                                                TipoCampo.TIPO_VARCHAR2   );


  /**
   * getRer la referencia IndicacioFicha
   * @return REFINDFICHA
   */
  public TpoPK getREFINDFICHA()
  {
    return REFINDFICHA;
  }

/**
   * setea REFINDFICHA
  
   * @param refindficha REFINDFICHA
   */


 public void setREFINDFICHA(TpoPK refindficha)
 {
    REFINDFICHA = refindficha;
  }
   /**
   * getRer la referencia a la Definicion del Procedimiento
   * @return DEFPROC
   */

  public TrDefProcedimiento getDEFPROC()
  {
    return DEFPROC;
  }

/**
   * setea DEFPROC
  
   * @param defproc DEFPROC
   */

  public void setDEFPROC(TrDefProcedimiento defproc)
 {
    DEFPROC = defproc;
  }

  /**
   * setea REFDEFPROC
   * @param refdefproc referencia DefProcedimiento
   */
  public void setREFDEFPROC( TpoPK refdefproc )
  {
    // Creates a TrDefProcedimiento holding only the key when none is set. Otherwise the existing
    // instance is updated in place.
    if(DEFPROC == null)
      DEFPROC = new TrDefProcedimiento();
    DEFPROC.setREFDEFPROC( refdefproc );
  }


   /**
   * getRer la referencia al Tipo de la Indicacion
   * @return TIPOINDICA
   */

  public TrTipoIndicacion getTIPOINDICA()
  {
    return TIPOINDICA;
  }

/**
   * setea TIPOINDICA
  
   * @param tipoindica TIPOINDICA
   */

 public void setTIPOINDICA(TrTipoIndicacion tipoindica)
 {
    TIPOINDICA = tipoindica;
  }

  /**
   * setea REFTIPOINDICA
   * @param reftipoindica referencia TipoIndicacion
   */
  public void setREFTIPOINDICA( TpoPK reftipoindica)
  {
    // Same lazy creation. Note that the nested setter is named setREFTIPOIND.
    if(TIPOINDICA == null)
      TIPOINDICA = new TrTipoIndicacion();
    TIPOINDICA.setREFTIPOIND( reftipoindica );
  }

   /**
   * getRer la descripcion de la indicacion 
   * @return DESCRIPCION
   */

  public String getDESCRIPCION()
  {
    return DESCRIPCION;
  }

/**
   * setea DESCRIPCION
  
   * @param descripcion DESCRIPCION
   */

 public void setDESCRIPCION(String descripcion)
 {
    DESCRIPCION = descripcion;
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
     // Only REFINDFICHA gets its own copy. DEFPROC and TIPOINDICA stay shared with the original,
     // so setREFDEFPROC or setREFTIPOINDICA on the copy also changes the original's nested
     // objects.
     obj = super.clone();

     // Copiado de atributos
     if (REFINDFICHA!= null)
      ((TrIndicacionFicha) obj).setREFINDFICHA((TpoPK)REFINDFICHA.clone());
   }
   catch (CloneNotSupportedException ex)
   {
       // The exception is only printed, and null is returned when super.clone itself fails.
       System.out.println( "No se pudo generar la copia del objeto" );
   }
   return obj;
 } // clone

 /**
  * Comprobación igualdad del objeto
  * @param  o Objeto a comparar con this
  * @return            boolean true : son iguales
  */
 public boolean equals(Object o)
 {
   TrIndicacionFicha obj = null;

   if (o instanceof TrIndicacionFicha)
    obj = (TrIndicacionFicha)o;
       else
    return false;
   if(obj == null)
     return false;
   // All four fields, including DESCRIPCION, must match. Nested objects are compared with their
   // own equals.
   if (REFINDFICHA== null)
   {
     if (obj.REFINDFICHA!= null)
       return false;
   }
   else if (!REFINDFICHA.equals(obj.REFINDFICHA))
     return false;
   if (DEFPROC== null)
   {
     if (obj.DEFPROC!= null)
       return false;
   }
   else if (!DEFPROC.equals(obj.DEFPROC))
     return false;
   if (TIPOINDICA== null)
   {
     if (obj.TIPOINDICA!= null)
       return false;
   }
   else if (!TIPOINDICA.equals(obj.TIPOINDICA))
     return false;

   if (DESCRIPCION== null)
   {
     if (obj.DESCRIPCION!= null)
       return false;
   }
   else if (!DESCRIPCION.equals(obj.DESCRIPCION))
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
   // Unset fields print as "null", for example "null / null / null / null" for a fresh object.
   return new StringBuffer()
     .append( REFINDFICHA             ).append( " / " )
     .append( DEFPROC     ).append( " / " )
     .append( TIPOINDICA  ).append( " / " )
     .append( DESCRIPCION  ).toString();
 } // toString

 /**
  * Obtención Hash código
  * @return                   Hash código
  */
 @Override
 public int hashCode()
 {
   // Hashes by key alone and returns a constant when the key is unset.
   return REFINDFICHA != null ? REFINDFICHA.hashCode() : 0;
 }
}
