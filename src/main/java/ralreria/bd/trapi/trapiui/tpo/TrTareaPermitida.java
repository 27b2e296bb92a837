package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>
 * Title: TrTareaPermitida.java
 * </p>
 * <p>
 * Description: Represents a permitted task.
 * </p>
 */
public class TrTareaPermitida
                       implements Serializable, Cloneable
{

   /**
    * Fixed so that serialized instances stay readable across builds. Changing it makes copies
    * stored or sent with the old value fail to deserialize.
    */
   private static final long serialVersionUID = -435903616299318826L;

   /**
    * Reference of task/phase.
    */
   private TpoPK REFTAREAFASE = null;

   /**
    * Reference of task.
    */
   private TpoPK REFTAREA = null;

   /**
    * Task
    */
   private String TAREA = null;
   
   /**
    * Short name of the permitted task.
    */
   private String ETIQUETA = null;

   /**
    * Long name of the permitted task.
    */
   private String ETIQUETALARGA = null;

   /**
    * Description of permitted task.
    */
   private String DESCRIPCION = null;

   /**
    * Type of permitted task.
    */
   private String TIPO = null;

   /**
    * Permission associated to the permitted task.
    */
   private String PERMISO = null;

   /**
    * Flag of mandatory. Values Y or N.
    */
   private String OBLIGATORIA = null;

   /**
    * Flag of bus informing. Values Y or N.
    */
   private String INFORMARBUS = null;

   /**
    * Flag of multiline in text item of permitted task,
    */
   private String MULTIPLE = null;

   /**
    * Default value of text item of permitted task.
    */
   private String TEXTOAUXILIAR = null;

   /**
    * Time limit associated to the permitted task.
    */
   private TrPlazo PLAZO = null;
   
   /**
    * Reference of calling task.
    */
   private TpoPK REFTAREALLAMANTE = null;

   /**
    * Calling task.
    */
   private String TAREALLAMANTE = null;

   /**
 * Order for permitted task
 */
private Integer ORDEN = null;
   

   
   // CAMPOS DE LA BASE DE DATOS
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFTAREAFASE       = new CampoSimple("TAREAS_PERMITIDAS.REF_TAREA_FASE",         TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFTAREA           = new CampoSimple("TAREAS_PERMITIDAS.REF_TAREA",              TipoCampo.TIPO_NUMBER);
   /**
    * Text column stored beside the numeric CAMPO_REFTAREA. The TAREA field holds its value, and
    * equals compares it separately from the key.
    */
   public static final Campo   CAMPO_TAREA              = new CampoSimple("TAREAS_PERMITIDAS.TAREA",                  TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_REFTAREALLAMANTE   = new CampoSimple("TAREAS_PERMITIDAS.REF_TAREA_LLAMANTE",     TipoCampo.TIPO_NUMBER);
   /**
    * Text column stored beside the numeric CAMPO_REFTAREALLAMANTE. The TAREALLAMANTE field holds
    * its value.
    */
   public static final Campo   CAMPO_TAREALLAMANTE      = new CampoSimple("TAREAS_PERMITIDAS.TAREA_LLAMANTE",         TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_ETIQUETA           = new CampoSimple("TAREAS_PERMITIDAS.T_ETIQUETA",             TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_ETIQUETALARGA      = new CampoSimple("TAREAS_PERMITIDAS.T_ETIQ_LARGA",           TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_DESCRIPCION        = new CampoSimple("TAREAS_PERMITIDAS.D_DESCRIPCION",          TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_TIPO               = new CampoSimple("TAREAS_PERMITIDAS.TIPO",                   TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_PERMISO            = new CampoSimple("TAREAS_PERMITIDAS.V_PERMISO",              TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_OBLIGATORIA        = new CampoSimple("TAREAS_PERMITIDAS.L_OBLIGATORIO",          TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_INFORMARBUS        = new CampoSimple("TAREAS_PERMITIDAS.L_INFORMAR",             TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_MULTIPLE           = new CampoSimple("TAREAS_PERMITIDAS.L_MULTIPLE",             TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_TEXTOAUXILIAR      = new CampoSimple("TAREAS_PERMITIDAS.T_AUXILIAR",             TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_DESCPLAZO          = new CampoSimple("TAREAS_PERMITIDAS.D_FECHA_LIMITE",         TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_UNIDAD             = new CampoSimple("TAREAS_PERMITIDAS.V_UNIDAD",               TipoCampo.TIPO_VARCHAR2);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_NUMUNIDADES        = new CampoSimple("TAREAS_PERMITIDAS.N_UNIDADES",             TipoCampo.TIPO_NUMBER);
   /**
    * Field of database table. It is used to identify data by fields.
    */
   public static final Campo   CAMPO_ORDEN        		= new CampoSimple("TAREAS_PERMITIDAS.N_ORDEN",             TipoCampo.TIPO_NUMBER);
   
   /**
    * Default constructor. Creates an instance and initializes the optional properties associated.
    */
   public TrTareaPermitida()
   {
      // Only the optional descriptive fields are reset here. The reference fields, TAREA and
      // TAREALLAMANTE stay null from their initializers, so a new instance has every field null.
      ETIQUETA = null;
      ETIQUETALARGA = null;
      DESCRIPCION = null;
      TIPO = null;
      PERMISO = null;
      OBLIGATORIA = null;
      INFORMARBUS = null;
      MULTIPLE = null;
      TEXTOAUXILIAR = null;
      PLAZO = null;
	// ORDEN is an Integer rather than an int, so "no order" can be kept as null instead of being
	// confused with order 0.
	ORDEN = null;
   }


   /**
    * Returns the value corresponding to reference of task/phase.   
    * @return the value corresponding to reference of task/phase.
    */
   public TpoPK getREFTAREAFASE()
   {
      return this.REFTAREAFASE;
   }


   /**
    * Establishes the value corresponding to reference of task/phase.
    * @param reftareafase the value corresponding to reference of task/phase.
    */
   public void setREFTAREAFASE(TpoPK reftareafase)
   {
      this.REFTAREAFASE = reftareafase;
   }


   /**
    * Returns the value corresponding to reference of task.
    * @return the value corresponding to reference of task.
    */
   public TpoPK getREFTAREA()
   {
      return this.REFTAREA;
   }


   /**
    * Establishes the value corresponding to reference of task.
    * @param reftarea the value corresponding to reference of task.
    */
   public void setREFTAREA(TpoPK reftarea)
   {
      this.REFTAREA = reftarea;
   }
   
   /**
    * Returns the value corresponding to task.
    * @return the value corresponding to task.
    */
   public String getTAREA()
   {
	   return this.TAREA;
   }
   /**
    * Establishes the value corresponding to task.
    * @param tarea the value corresponding to task.
    */
   public void setTAREA(String tarea)
   {
	   this.TAREA = tarea;
   }


   /**
    * Returns the value corresponding to reference of calling task.
    * @return the value corresponding to reference of calling task.
    */
   public TpoPK getREFTAREALLAMANTE()
   {
      return this.REFTAREALLAMANTE;
   }


   /**
    * Establishes the value corresponding to reference of calling task.
    * @param reftareallamante the value corresponding to reference of calling task.
    */
   public void setREFTAREALLAMANTE(TpoPK reftareallamante)
   {
      this.REFTAREALLAMANTE = reftareallamante;
   }
   
   /**
    * Returns the value corresponding to calling task.
    * @return the value corresponding to calling task.
    */
   public String getTAREALLAMANTE()
   {
	   return this.TAREALLAMANTE;
   }
   /**
    * Establishes the value corresponding to calling task.
    * @param tareallamante the value corresponding to calling task.
    */
   public void setTAREALLAMANTE(String tareallamante)
   {
	   this.TAREALLAMANTE = tareallamante;
   }


   /**
    * Returns the value corresponding to short name of the permitted task.
    * @return the value corresponding to short name of the permitted task.
    */
   public String getETIQUETA()
   {
      return this.ETIQUETA;
   }


   /**
    * Establishes the value corresponding to short name of the permitted task.
    * @param etiqueta the value corresponding to short name of the permitted task.
    */
   public void setETIQUETA(String etiqueta)
   {
      this.ETIQUETA = etiqueta;
   }


   /**
    * Returns the value corresponding to long name of the permitted task.
    * @return the value corresponding to long name of the permitted task.
    */
   public String getETIQUETALARGA()
   {
      return this.ETIQUETALARGA;
   }


   /**
    * Establishes the value corresponding to long name of the permitted task.
    * @param etiquetalarga the value corresponding to long name of the permitted task.
    */
   public void setETIQUETALARGA(String etiquetalarga)
   {
      this.ETIQUETALARGA = etiquetalarga;
   }


   /**
    * Returns the value corresponding to description of permitted task.
    * @return the value corresponding to description of permitted task.
    */
   public String getDESCRIPCION()
   {
      return this.DESCRIPCION;
   }


   /**
    * Establishes the value corresponding to description of permitted task.
    * @param descripcion the value corresponding to description of permitted task.
    */
   public void setDESCRIPCION(String descripcion)
   {
      this.DESCRIPCION = descripcion;
   }


   /**
    * Returns the value corresponding to type of permitted task.
    * @return the value corresponding to type of permitted task.
    */
   public String getTIPO()
   {
      return this.TIPO;
   }


   /**
    * Establishes the value corresponding to type of permitted task.
    * @param tipo the value corresponding to type of permitted task.
    */
   public void setTIPO(String tipo)
   {
      this.TIPO = tipo;
   }


   /**
    * Returns the value corresponding to permission associated to the permitted task.
    * @return the value corresponding to permission associated to the permitted task.
    */
   public String getPERMISO()
   {
      return this.PERMISO;
   }


   /**
    * Establishes the value corresponding to permission associated to the permitted task.
    * @param permiso the value corresponding to permission associated to the permitted task.
    */
   public void setPERMISO(String permiso)
   {
      this.PERMISO = permiso;
   }


   /**
    * Returns the value corresponding to flag of mandatory. Values Y or N.
    * @return the value corresponding to flag of mandatory. Values Y or N.
    */
   public String getOBLIGATORIA()
   {
      return this.OBLIGATORIA;
   }


   /**
    * Establishes the value corresponding to flag of mandatory. Values Y or N.
    * @param obligatoria the value corresponding to flag of mandatory. Values Y or N.
    */
   public void setOBLIGATORIA(String obligatoria)
   {
      this.OBLIGATORIA = obligatoria;
   }


   /**
    * Returns the value corresponding to flag of bus informing. Values Y or N.
    * @return the value corresponding to flag of bus informing. Values Y or N.
    */
   public String getINFORMARBUS()
   {
      return this.INFORMARBUS;
   }


   /**
    * Establishes the value corresponding to flag of bus informing. Values Y or N.
    * @param informarbus the value corresponding to flag of bus informing. Values Y or N.
    */
   public void setINFORMARBUS(String informarbus)
   {
      this.INFORMARBUS = informarbus;
   }


   /**
    * Returns the value corresponding to flag of multiline in text item of permitted task.
    * @return the value corresponding to flag of multiline in text item of permitted task.
    */
   public String getMULTIPLE()
   {
      return this.MULTIPLE;
   }


   /**
    * Establishes the value corresponding to flag of multiline in text item of permitted task.
    * @param multiple the value corresponding to flag of multiline in text item of permitted task.
    */
   public void setMULTIPLE(String multiple)
   {
      this.MULTIPLE = multiple;
   }


   /**
    * Returns the value corresponding to default value of text item of permitted task.
    * @return the value corresponding to default value of text item of permitted task.
    */
   public String getTEXTOAUXILIAR()
   {
      return this.TEXTOAUXILIAR;
   }


   /**
    * Establishes the value corresponding to default value of text item of permitted task.
    * @param textoauxiliar the value corresponding to default value of text item of permitted task.
    */
   public void setTEXTOAUXILIAR(String textoauxiliar)
   {
      this.TEXTOAUXILIAR = textoauxiliar;
   }


   /**
    * Returns the value corresponding to time limit associated to the permitted task.
    * @return the value corresponding to time limit associated to the permitted task.
    */
   public TrPlazo getPLAZO()
   {
      return this.PLAZO;
   }


   /**
    * Establishes the value corresponding to time limit associated to the permitted task.
    * @param plazo the value corresponding to time limit associated to the permitted task.
    */
   public void setPLAZO(TrPlazo plazo)
   {
      this.PLAZO = plazo;
   }

   /**
    * Establishes the value corresponding to order for permitted task.
    * @param orden the value corresponding to order for permitted task.
    */
   public void setORDEN(Integer orden){
   	this.ORDEN = orden;
   }
   /**
    * Returns the value corresponding to order for permitted task.
    * @return the value corresponding to order for permitted task.
    */
   public Integer getORDEN(){
   	return ORDEN;
   }
   
   /**
    * Indicates whether objects are equals.
    * @param o Object with which to compare
    * @return true if the objects are equals or false in other case.
    */
   public boolean equals(Object o)
   {
      // Two instances are equal only when all sixteen fields match, including ORDEN and the nested
      // PLAZO. Two rows with the same key but a different label therefore compare unequal.
      TrTareaPermitida obj = null;

      // instanceof is false for a null argument, so equals(null) falls through to the final false
      // branch without dereferencing anything.
      if (o instanceof TrTareaPermitida)
      {
         obj = (TrTareaPermitida) o;
         if (obj == null)
         {
            return false;
         }
         // Each field below follows the same null-tolerant rule. Both null counts as a match,
         // exactly one null is a mismatch, and otherwise the field's own equals decides.
         if (this.REFTAREAFASE == null)
         {
            if (obj.REFTAREAFASE != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFTAREAFASE.equals(obj.REFTAREAFASE) == false)
            {
               return false;
            }
         }
         if (this.REFTAREA == null)
         {
            if (obj.REFTAREA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFTAREA.equals(obj.REFTAREA) == false)
            {
               return false;
            }
         }
         if (this.TAREA == null)
         {
        	 if (obj.TAREA != null)
        	 {
        		 return false;
        	 }
         }
         else
         {
        	 if (this.TAREA.equals(obj.TAREA) == false)
        	 {
        		 return false;
        	 }
         }
         if (this.REFTAREALLAMANTE == null)
         {
            if (obj.REFTAREALLAMANTE != null)
            {
               return false;
            }
         }
         else
         {
            if (this.REFTAREALLAMANTE.equals(obj.REFTAREALLAMANTE) == false)
            {
               return false;
            }
         }
         if (this.TAREALLAMANTE == null)
         {
        	 if (obj.TAREALLAMANTE != null)
        	 {
        		 return false;
        	 }
         }
         else
         {
        	 if (this.TAREALLAMANTE.equals(obj.TAREALLAMANTE) == false)
        	 {
        		 return false;
        	 }
         }
         if (this.ETIQUETA == null)
         {
            if (obj.ETIQUETA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.ETIQUETA.equals(obj.ETIQUETA) == false)
            {
               return false;
            }
         }
         if (this.ETIQUETALARGA == null)
         {
            if (obj.ETIQUETALARGA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.ETIQUETALARGA.equals(obj.ETIQUETALARGA) == false)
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
         if (this.PERMISO == null)
         {
            if (obj.PERMISO != null)
            {
               return false;
            }
         }
         else
         {
            if (this.PERMISO.equals(obj.PERMISO) == false)
            {
               return false;
            }
         }
         if (this.OBLIGATORIA == null)
         {
            if (obj.OBLIGATORIA != null)
            {
               return false;
            }
         }
         else
         {
            if (this.OBLIGATORIA.equals(obj.OBLIGATORIA) == false)
            {
               return false;
            }
         }
         if (this.INFORMARBUS == null)
         {
            if (obj.INFORMARBUS != null)
            {
               return false;
            }
         }
         else
         {
            if (this.INFORMARBUS.equals(obj.INFORMARBUS) == false)
            {
               return false;
            }
         }
         if (this.MULTIPLE == null)
         {
            if (obj.MULTIPLE != null)
            {
               return false;
            }
         }
         else
         {
            if (this.MULTIPLE.equals(obj.MULTIPLE) == false)
            {
               return false;
            }
         }
         if (this.TEXTOAUXILIAR == null)
         {
            if (obj.TEXTOAUXILIAR != null)
            {
               return false;
            }
         }
         else
         {
            if (this.TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR) == false)
            {
               return false;
            }
         }
         // The time limit is compared through TrPlazo.equals, so its notion of equality decides
         // whether two permitted tasks match.
         if (this.PLAZO == null)
         {
            if (obj.PLAZO != null)
            {
               return false;
            }
         }
         else
         {
            if (this.PLAZO.equals(obj.PLAZO) == false)
            {
               return false;
            }
         }
         // Integer.equals compares by value, so two separately boxed orders of 128 still match
         // where == would not.
         if (this.ORDEN == null)
         {
            if (obj.ORDEN != null)
            {
               return false;
            }
         }
         else
         {
            if (this.ORDEN.equals(obj.ORDEN) == false)
            {
               return false;
            }
         }

         // Reached only after every field has matched. Any single difference returns false
         // earlier.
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
      // The copy shares the String and Integer fields with this object, since those types are
      // immutable. The key objects and the time limit are cloned instead, so the copy does not
      // hold the same instances as the original.
      Object obj = null;

      try
      {
         // Object.clone copies every field reference. The steps below then replace the
         // non-immutable ones with their own copies.
         obj =  super.clone();

         // Null references are left as copied. Calling clone on them would throw
         // NullPointerException.
         if (this.REFTAREALLAMANTE != null)
         {
            ( (TrTareaPermitida) obj).setREFTAREALLAMANTE( (TpoPK) this.REFTAREALLAMANTE.clone());
         }
         if (this.REFTAREA != null)
         {
            ( (TrTareaPermitida) obj).setREFTAREA( (TpoPK) this.REFTAREA.clone());
         }
         if (this.REFTAREAFASE != null)
         {
            ( (TrTareaPermitida) obj).setREFTAREAFASE( (TpoPK) this.REFTAREAFASE.clone());
         }
         // PLAZO is cloned like the keys, so the copy gets its own TrPlazo instance rather than
         // the original's reference.
         if (this.PLAZO != null)
         {
            ( (TrTareaPermitida) obj).setPLAZO( (TrPlazo) this.PLAZO.clone());
         }
         
      }
      catch (CloneNotSupportedException ex)
      {
         // A failure in any nested clone is caught and only printed. The method then returns
         // whatever obj holds at that point instead of throwing.
         System.out.println("No se pudo generar la copia del objeto");
      }

      // After a caught failure this is the partly copied object, or null if super.clone itself
      // failed.
      return obj;
   }


   /**
    * Returns a String containing all object fields.
    * @return a String containing all object fields.
    */
   public String toString()
   {
      // Null fields print as the text "null" through StringBuffer.append(Object), so the slot
      // count stays fixed at sixteen.
      StringBuffer texto = new StringBuffer();

      // Fields print as "a / b / ... / p" in this order, which differs from the declaration order.
      // Anything that parses this text depends on this sequence.
      texto.append(this.REFTAREAFASE).append(" / ");
      texto.append(this.REFTAREA).append(" / ");
      texto.append(this.TAREA).append(" / ");      
      texto.append(this.REFTAREALLAMANTE).append(" / ");
      texto.append(this.TAREALLAMANTE).append(" / ");
      texto.append(this.ETIQUETA).append(" / ");
      texto.append(this.ETIQUETALARGA).append(" / ");
      texto.append(this.DESCRIPCION).append(" / ");
      texto.append(this.TIPO).append(" / ");
      texto.append(this.PERMISO).append(" / ");
      texto.append(this.OBLIGATORIA).append(" / ");
      texto.append(this.INFORMARBUS).append(" / ");
      texto.append(this.MULTIPLE).append(" / ");
      texto.append(this.TEXTOAUXILIAR).append(" / ");
      // The time limit appears as whatever TrPlazo.toString returns.
      texto.append(this.PLAZO).append(" / ");
      // The last field gets no trailing separator, so the output has fifteen " / " separators.
      texto.append(this.ORDEN);
      
      return texto.toString();
   }


   /**
    * Returns a hash code for this object.
    * @return a hash code for this object.
    */
   public int hashCode()
   {
      // The hash uses only the task/phase key, which equals also requires to match. When that key
      // is set, equal instances therefore share a hash.
      // A null key gives 0, so equal instances still share a hash.
      return this.REFTAREAFASE != null ? this.REFTAREAFASE.hashCode() : 0;
   }

}
