package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>
 * Title: TrTextoDisposicion.java
 * </p>
 * <p>
 * Description: Represents the text of a disposition.
 * </p>
 */
public class TrTextoDisposicion
                         implements Serializable, Cloneable
{

   /**
    * Fixed so that serialized instances stay readable across builds. Changing it makes copies
    * stored or sent with the old value fail to deserialize.
    */
   private static final long serialVersionUID = 8535098915423209208L;

   /**
    * Reference of disposition.
    */
   private TpoPK REFDISPOSICION = null;

   /**
    * Description of text of disposition.
    */
   private String DESCRIPCION = null;

   /**
    * Type of text of disposition.
    */
   private String TIPO = null;

   // CAMPOS DE LA BASE DE DATOS
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFDISPOSICION = new CampoSimple("TR_TEXTOS_DISPOSICIONES.X_TEDI",  TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_DESCRIPCION    = new CampoSimple("TR_TEXTOS_DISPOSICIONES.T_TEXTO",  TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_TIPO           = new CampoSimple("TR_TEXTOS_DISPOSICIONES.V_TIPO",   TipoCampo.TIPO_VARCHAR2);


   /**
    * Establishes the value corresponding to reference of disposition.
    * @param refdisposicion the value corresponding to reference of disposition.
    */
   public void setREFDISPOSICION(TpoPK refdisposicion)
   {
      this.REFDISPOSICION = refdisposicion;
   }


   /**
    * Returns the value corresponding to reference of disposition.
    * @return the value corresponding to reference of disposition.
    */
   public TpoPK getREFDISPOSICION()
   {
      return this.REFDISPOSICION;
   }


   /**
    * Establishes the value corresponding to description of text of disposition.
    * @param descripcion the value corresponding to description of text of disposition.
    */
   public void setDESCRIPCION(String descripcion)
   {
      this.DESCRIPCION = descripcion;
   }


   /**
    * Returns the value corresponding to description of text of disposition.
    * @return the value corresponding to description of text of disposition.
    */
   public String getDESCRIPCION()
   {
      return this.DESCRIPCION;
   }


   /**
    * Establishes the value corresponding to type of text of disposition.
    * @param tipo the value corresponding to type of text of disposition.
    */
   public void setTIPO(String tipo)
   {
      this.TIPO = tipo;
   }


   /**
    * Returns the value corresponding to type of text of disposition.
    * @return the value corresponding to type of text of disposition.
    */
   public String getTIPO()
   {
      return this.TIPO;
   }


   /**
    * Indicates whether objects are equals.
    * @param o Object with which to compare
    * @return true if the objects are equals or false in other case.
    */
   public boolean equals(Object o)
   {
      // Equality requires the key, the text and the type all to match.
      TrTextoDisposicion obj = null;

      // instanceof is false for a null argument, so equals(null) returns false from the else
      // branch.
      if (o instanceof TrTextoDisposicion)
      {
         obj = (TrTextoDisposicion) o;
         if (obj == null)
         {
            return false;
         }
         // Each field uses the same null-tolerant rule. Both null counts as a match, exactly one
         // null is a mismatch, and otherwise the field's own equals decides.
         if (this.REFDISPOSICION == null)
         {
            if (obj.REFDISPOSICION != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFDISPOSICION.equals(obj.REFDISPOSICION) == false)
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
         if (this.TIPO == null)
         {
            if (obj.TIPO != null)
            {
               return false;
            }
         }
         else
         {
            if (this.TIPO.equals(obj.TIPO) == false)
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
         // Object.clone copies every reference. DESCRIPCION and TIPO are Strings and can be
         // shared, so only the key is replaced with its own copy.
         obj =  super.clone();

         if (this.REFDISPOSICION != null)
         {
            ( (TrTextoDisposicion) obj).setREFDISPOSICION( (TpoPK) this.REFDISPOSICION.clone());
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
    * Returns a String containing all object fields.
    * @return a String containing all object fields.
    */
   public String toString()
   {
      // Output is "key / text / type". Null fields appear as the text "null".
      StringBuffer texto = new StringBuffer();

      texto.append(this.REFDISPOSICION).append(" / ");
      texto.append(this.DESCRIPCION).append(" / ");
      texto.append(this.TIPO);

      return texto.toString();
   }


   /**
    * Returns a hash code for this object.
    * @return a hash code for this object.
    */
   public int hashCode()
   {
      // The hash uses only the key, which equals also requires to match, so equal instances with a
      // set key share a hash. A null key gives a fixed hash, so equal instances still share it.
      return this.REFDISPOSICION != null ? this.REFDISPOSICION.hashCode() : 0;
   }

}
