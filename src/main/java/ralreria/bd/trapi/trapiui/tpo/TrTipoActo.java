package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>
 * Title: TrTipoActo.java
 * </p>
 * <p>
 * Description: Represents a type of act.
 * </p>
 */
public class TrTipoActo
                  implements Serializable, Cloneable
{

   /**
    * Fixed so that serialized instances stay readable across builds. Changing it makes copies
    * stored or sent with the old value fail to deserialize.
    */
   private static final long serialVersionUID = -1969934988408420881L;

   /**
    * Reference of type of act.
    */
   private TpoPK REFTIPOACTO = null;

   /**
    * Abbreviation of type of act.
    */
   private String ABREVIATURA = null;

   /**
    * Description of type of act.
    */
   private String DESCRIPCION = null;

   /**
    * System related with the type of act.
    */
   private TrSistema STMA = null;

   // CAMPOS DE LA BASE DE DATOS
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFTIPOACTO    = new CampoSimple("TR_TIPOS_ACTOS.X_TIAC",               TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_ABREVIATURA    = new CampoSimple("TR_TIPOS_ACTOS.C_ABREVIATURA",        TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_DESCRIPCION    = new CampoSimple("TR_TIPOS_ACTOS.D_DESCRIPCION",        TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFSTMA        = new CampoSimple("TR_TIPOS_ACTOS.STMA_X_STMA",          TipoCampo.TIPO_NUMBER);


   /**
    * Establishes the value corresponding to reference of type of act.
    * @param reftipoacto the value corresponding to reference of type of act.
    */
   public void setREFTIPOACTO(TpoPK reftipoacto)
   {
      this.REFTIPOACTO = reftipoacto;
   }


   /**
    * Returns the value corresponding to reference of type of act.
    * @return the value corresponding to reference of type of act.
    */
   public TpoPK getREFTIPOACTO()
   {
      return this.REFTIPOACTO;
   }


   /**
    * Establishes the value corresponding to abbreviation of type of act.
    * @param abreviatura the value corresponding to abbreviation of type of act.
    */
   public void setABREVIATURA(String abreviatura)
   {
      this.ABREVIATURA = abreviatura;
   }


   /**
    * Returns the value corresponding to abbreviation of type of act.
    * @return the value corresponding to abbreviation of type of act.
    */
   public String getABREVIATURA()
   {
      return this.ABREVIATURA;
   }


   /**
    * Establishes the value corresponding to description of type of act.
    * @param descripcion the value corresponding to description of type of act.
    */
   public void setDESCRIPCION(String descripcion)
   {
      this.DESCRIPCION = descripcion;
   }


   /**
    * Returns the value corresponding to description of type of act.
    * @return the value corresponding to description of type of act.
    */
   public String getDESCRIPCION()
   {
      return this.DESCRIPCION;
   }


   /**
    * Establishes the value corresponding to system related with the type of act.
    * @param stma the value corresponding to system related with the type of act.
    */
   public void setSTMA(TrSistema stma)
   {
      this.STMA = stma;
   }


   /**
    * Returns the value corresponding to system related with the type of act.
    * @return the value corresponding to system related with the type of act.
    */
   public TrSistema getSTMA()
   {
      return this.STMA;
   }


   /**
    * Indicates whether objects are equals.
    * @param o Object with which to compare
    * @return true if the objects are equals or false in other case.
    */
   public boolean equals(Object o)
   {
      // Equality requires the key, the abbreviation, the description and the related system to
      // match. The system is compared through TrSistema.equals.
      TrTipoActo obj = null;

      // instanceof is false for a null argument, so equals(null) returns false from the else
      // branch.
      if (o instanceof TrTipoActo)
      {
         obj = (TrTipoActo) o;
         if (obj == null)
         {
            return false;
         }
         // Each field uses the same null-tolerant rule. Both null counts as a match, exactly one
         // null is a mismatch, and otherwise the field's own equals decides.
         if (this.REFTIPOACTO == null)
         {
            if (obj.REFTIPOACTO != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFTIPOACTO.equals(obj.REFTIPOACTO) == false)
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
         if (this.STMA == null)
         {
            if (obj.STMA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.STMA.equals(obj.STMA) == false)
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
         // Object.clone copies every reference. The two String fields are immutable and shared,
         // while the key and the related system get their own copies below.
         obj =  super.clone();

         if (this.REFTIPOACTO != null)
         {
            ( (TrTipoActo) obj).setREFTIPOACTO( (TpoPK) this.REFTIPOACTO.clone());
         }
         // STMA is cloned rather than shared, so the copy holds its own TrSistema instance instead
         // of the original's reference.
         if (this.STMA != null)
         {
            ( (TrTipoActo) obj).setSTMA( (TrSistema) this.STMA.clone());
         }
      }
      catch (CloneNotSupportedException ex)
      {
         // A failure in either nested clone is only printed. The method then returns the partly
         // copied object, or null if super.clone itself failed.
         System.out.println("No se pudo generar la copia del objeto");
      }

      return obj;
   }


   /**
    * Returns a String containing all object fields.
    * @return a String containing all object fields.
    */
   public String toString()
   {
      // Output is "key / abbreviation / description / system". The system appears as whatever
      // TrSistema.toString returns, and nulls as the text "null".
      StringBuffer texto = new StringBuffer();

      texto.append(this.REFTIPOACTO).append(" / ");
      texto.append(this.ABREVIATURA).append(" / ");
      texto.append(this.DESCRIPCION).append(" / ");
      texto.append(this.STMA);

      return texto.toString();
   }


   /**
    * Returns a hash code for this object.
    * @return a hash code for this object.
    */
   public int hashCode()
   {
      // The hash uses only the key, which equals also requires to match, so equal instances with a
      // set key share a hash. A null key gives a fixed hash of 0.
      return this.REFTIPOACTO != null ? this.REFTIPOACTO.hashCode() : 0;
   }

}
