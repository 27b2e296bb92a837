package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>
 * Title: TrTipoComponente.java
 * </p>
 * <p>
 * Description: Represents a type of component.
 * </p>
 */
public class TrTipoComponente
                        implements Serializable, Cloneable
{

   /**
    * Fixed so that serialized instances stay readable across builds. Changing it makes copies
    * stored or sent with the old value fail to deserialize.
    */
   private static final long serialVersionUID = -2627868772910433468L;

   /**
    * Reference of type of component.
    */
   private TpoPK REFTIPOCOMP = null;

   /**
    * Abbreviation of type of component.
    */
   private String ABREVIATURA  = null;

   /**
    * Description of type of component.
    */
   private String DESCRIPCION = null;

   /**
    * Code of the Wanda component.
    */
   private Integer CODWANDA = null;

   /**
    * Flag of obsolete.
    */
   private String OBSOLETO = null;

   // CAMPOS DE LA BASE DE DATOS
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFTIPOCOMP    = new CampoSimple("TR_TIPOS_COMPONENTE.X_TICO",        TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_ABREVIATURA    = new CampoSimple("TR_TIPOS_COMPONENTE.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_DESCRIPCION    = new CampoSimple("TR_TIPOS_COMPONENTE.D_TIPO_COMP",   TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_CODWANDA       = new CampoSimple("TR_TIPOS_COMPONENTE.C_NIWA",        TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_OBSOLETO       = new CampoSimple("TR_TIPOS_COMPONENTE.L_OBSOLETO",    TipoCampo.TIPO_VARCHAR2);


   /**
    * Returns the value corresponding to reference of type of component.
    * @return the value corresponding to reference of type of component.
    */
   public TpoPK getREFTIPOCOMP()
   {
      return this.REFTIPOCOMP;
   }


   /**
    * Establishes the value corresponding to reference of type of component.
    * @param reftipocomp the value corresponding to reference of type of component.
    */
   public void setREFTIPOCOMP(TpoPK reftipocomp)
   {
      this.REFTIPOCOMP = reftipocomp;
   }


   /**
    * Returns the value corresponding to abbreviation of type of component.
    * @return the value corresponding to abbreviation of type of component.
    */
   public String getABREVIATURA()
   {
      return this.ABREVIATURA;
   }


   /**
    * Establishes the value corresponding to abbreviation of type of component.
    * @param abreviatura the value corresponding to abbreviation of type of component.
    */
   public void setABREVIATURA(String abreviatura)
   {
      this.ABREVIATURA = abreviatura;
   }


   /**
    * Returns the value corresponding to description of type of component.
    * @return the value corresponding to description of type of component.
    */
   public String getDESCRIPCION()
   {
      return this.DESCRIPCION;
   }


   /**
    * Establishes the value corresponding to description of type of component.
    * @param descripcion the value corresponding to description of type of component.
    */
   public void setDESCRIPCION(String descripcion)
   {
      this.DESCRIPCION = descripcion;
   }


   /**
    * Establishes the value corresponding to code of the Wanda component.
    * @param codwanda the value corresponding to code of the Wanda component.
    */
   public void setCODWANDA(Integer codwanda)
   {
      this.CODWANDA = codwanda;
   }


   /**
    * Returns the value corresponding to code of the Wanda component.
    * @return the value corresponding to code of the Wanda component.
    */
   public Integer getCODWANDA()
   {
      return this.CODWANDA;
   }


   /**
    * Establishes the value corresponding to obsolete.
    * @param obsoleto the value corresponding to obsolete.
    */
   public void setOBSOLETO(String obsoleto)
   {
      this.OBSOLETO = obsoleto;
   }


   /**
    * Returns the value corresponding to obsolete.
    * @return the value corresponding to obsolete.
    */
   public String getOBSOLETO()
   {
      return this.OBSOLETO;
   }


   /**
    * Returns a copy of this object.
    * @return a copy of this object.
    * @throws CloneNotSupportedException if there is any problem.
    */
   public Object clone()
        throws CloneNotSupportedException
   {
      Object obj = null;

      try
      {
         // Object.clone copies every reference. The String and Integer fields are immutable and
         // can be shared, so only the key is replaced with its own copy.
         obj =  super.clone();

         // A null key is left as copied. Calling clone on it would throw NullPointerException.
         if (this.REFTIPOCOMP != null)
         {
            ( (TrTipoComponente) obj).setREFTIPOCOMP( (TpoPK) this.REFTIPOCOMP.clone());
         }
      }
      catch (CloneNotSupportedException ex)
      {
         // A failure in the key clone is only printed. The method then returns the shallow copy,
         // still sharing the key, or null if super.clone itself failed.
         System.out.println("No se pudo generar la copia del objeto");
      }

      return obj;
   }


   /**
    * Indicates whether objects are equals.
    * @param o Object with which to compare
    * @return true if the objects are equals or false in other case.
    */
   public boolean equals(Object o)
   {
      // Equality requires all five fields to match. Fields are checked in a different order than
      // they are declared, which does not change the result.
      TrTipoComponente obj = null;

      // instanceof is false for a null argument, so equals(null) returns false from the else
      // branch.
      if (o instanceof TrTipoComponente)
      {
         obj = (TrTipoComponente) o;
         if (obj == null)
         {
            return false;
         }
         // Each field uses the same null-tolerant rule. Both null counts as a match, exactly one
         // null is a mismatch, and otherwise the field's own equals decides.
         if (this.REFTIPOCOMP == null)
         {
            if (obj.REFTIPOCOMP != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFTIPOCOMP.equals(obj.REFTIPOCOMP) == false)
            {
               return false;
            }
         }
         if (this.DESCRIPCION == null)
         {
            if (obj.DESCRIPCION != null)
            {
               return false;
            }
         }
         else
         {
            if (this.DESCRIPCION.equals(obj.DESCRIPCION) == false)
            {
               return false;
            }
         }
         if (this.ABREVIATURA == null)
         {
            if (obj.ABREVIATURA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.ABREVIATURA.equals(obj.ABREVIATURA) == false)
            {
               return false;
            }
         }
         // Integer.equals compares by value, so two separately boxed codes of 128 still match
         // where == would not.
         if (this.CODWANDA == null)
         {
            if (obj.CODWANDA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.CODWANDA.equals(obj.CODWANDA) == false)
            {
               return false;
            }
         }
         if (this.OBSOLETO == null)
         {
            if (obj.OBSOLETO != null)
            {
               return false;
            }
         }
         else
         {
            if (this.OBSOLETO.equals(obj.OBSOLETO) == false)
            {
               return false;
            }
         }

         return true;
      }
      else
      {
         return false;
      }
   }


   /**
    * Returns a String containing all object fields.
    * @return a String containing all object fields.
    */
   public String toString()
   {
      StringBuffer texto = new StringBuffer();

      // Output is "key / abbreviation / description / obsolete / code". The obsolete flag comes
      // before the code, unlike the declaration order, and nulls appear as the text "null".
      texto.append(this.REFTIPOCOMP).append(" / ");
      texto.append(this.ABREVIATURA).append(" / ");
      texto.append(this.DESCRIPCION).append(" / ");
      texto.append(this.OBSOLETO).append(" / ");
      texto.append(this.CODWANDA);

      return texto.toString();
   }


   /**
    * Returns a hash code for this object.
    * @return a hash code for this object.
    */
   public int hashCode()
   {
      // The hash uses only the key, which equals also requires to match, so equal instances with a
      // set key share a hash. A null key hashes to 0, so equal instances without a key also share one.
      return this.REFTIPOCOMP != null ? this.REFTIPOCOMP.hashCode() : 0;
   }

}
