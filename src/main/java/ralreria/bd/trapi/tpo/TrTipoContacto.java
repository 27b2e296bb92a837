package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
* Bean que contiene los datos de un tipo de contacto de la tabla Tr_Tipos_Contacto 
*/	
public class TrTipoContacto implements Serializable, Cloneable 
{
	  /**
	  * Atributo para serializaci?n del bean
	  */
	  private static final long serialVersionUID = -3942561157625544052L;
	  
	  /**
	  * Atributo que representa el campo REFTIPOCONT 
	  */		
	  private TpoPK REFTIPOCONT  = null;

	  /**
	  * Atributo que representa el campo ABREVIATURA
	  */
	  private String ABREVIATURA = null; 
	  
	  /**
	  * Atributo que representa el campo DESCRIPCION 
	  */
	  private String DESCRIPCION = null; 
	  
	  /**
	  * Atributo que representa el campo OBSOLETO
	  */
	  private String OBSOLETO = null; 
	  
	  /**
	  * Atributo que representa el campo CODWANDA
	  */
	  private String CODWANDA = null;             
	  
	 
	  //-- DEFINICION DE LOS CAMPOS UTILIZADOS
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_REFTIPOCONT = 
			  new CampoSimple("TR_TIPOS_CONTACTO.X_TCON",TipoCampo.TIPO_NUMBER);
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_ABREVIATURA = 
			  new CampoSimple("TR_TIPOS_CONTACTO.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_DESCRIPCION = 
			  new CampoSimple("TR_TIPOS_CONTACTO.D_TIPO_CONTACTO",TipoCampo.TIPO_VARCHAR2);
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_OBSOLETO = 
			  new CampoSimple("TR_TIPOS_CONTACTO.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
	  
	  /**
	   * Objeto que maneja informacion acerca del campo dentro de la base de datos.
	   */
	  public static final Campo CAMPO_CODWANDA = 
			  new CampoSimple("TR_TIPOS_CONTACTO.C_NIWA",TipoCampo.TIPO_VARCHAR2);


	  /**
	   * Accessors store and return the given references as they are, with no copy and no check,
	   * and null is accepted.
	   */
	  public TpoPK getREFTIPOCONT() { return REFTIPOCONT; } ;
	  public void setREFTIPOCONT(TpoPK reftipocont){ this.REFTIPOCONT = reftipocont;} ;

	  public String getABREVIATURA() { return ABREVIATURA; } ;
	  public void setABREVIATURA(String abreviatura) { this.ABREVIATURA = abreviatura; } ;

	  public String getDESCRIPCION() { return DESCRIPCION; } ;
	  public void setDESCRIPCION(String descripcion){ this.DESCRIPCION = descripcion; } ;
	  	  
	  public String getOBSOLETO() { return OBSOLETO; } ;
	  public void setOBSOLETO(String obsoleto){ this.OBSOLETO = obsoleto; } ;
	  
	  public String getCODWANDA() { return CODWANDA; } ;
	  public void setCODWANDA(String codwanda) {this.CODWANDA = codwanda; } ;
	  
	  /** 
	  * Metodo que hace clone del objeto
	   * @return Object
	   * @throws CloneNotSupportedException
	   */
	  public Object clone() throws CloneNotSupportedException 
	  {
	    // The copy starts from Object.clone(), which copies every field by reference.
	    Object obj = null;
	    // Only the key is cloned again, so changing the copy's key leaves the original's key
	    // untouched. The String fields can stay shared because strings cannot be changed.
	    try 
	    {
	      // Clono el objeto a nivel de clase
	      obj = super.clone();
	      // Si tiene objetos contenidos debo clonarlos por separado
	      if (REFTIPOCONT != null) 
	        ((TrTipoContacto)obj).setREFTIPOCONT((TpoPK)REFTIPOCONT.clone());
	     
	    }catch (CloneNotSupportedException ex) {
	    	System.out.println("No se pudo generar la copia del objeto");
	    }
	    return (obj);
	  } // clone

	  
	  /**
	   * Metodo que compara el objeto con otro
	   * @return Boolean
	   * @param o Object
	   * comparacion
	   */
	  public boolean equals(Object o)
	  {
	     TrTipoContacto obj = null;
	     // instanceof is false for null and for unrelated classes, so both end in the final return
	     // false.
	     if (o instanceof TrTipoContacto) 
	     {
	       obj = (TrTipoContacto)o;
	  	     
	       if (obj == null) 
	        return false;
		    		   
	       // Each field is compared the same way. Two nulls match, and a null never matches a
	       // value. Otherwise the field's own equals decides, and the first mismatch returns
	       // false.
	       if (REFTIPOCONT == null) {
	           if (obj.REFTIPOCONT != null)
	           return false;
	       }
	       else if (!REFTIPOCONT.equals(obj.REFTIPOCONT))
	            return false;
	       
	       if (ABREVIATURA == null) {
		       if (obj.ABREVIATURA != null)
		          return false;
	       }
	       else if (!ABREVIATURA.equals(obj.ABREVIATURA))
		            return false;
	       
	       if (DESCRIPCION == null) {
		       if (obj.DESCRIPCION != null)
		          return false;
	       }
	       else if (!DESCRIPCION.equals(obj.DESCRIPCION))
		            return false;
	     
		   if (OBSOLETO == null) {
				if (obj.OBSOLETO != null)
					  return false;
			   }
			   else if (!OBSOLETO.equals(obj.OBSOLETO))
				     return false;
		  
		   if (CODWANDA == null) {
			   if (obj.CODWANDA != null)
			      return false;
		    }
		   else if (!CODWANDA.equals(obj.CODWANDA))
			    return false;

		   // Reached only when all five fields match.
		   return true;
	     }
	     return false;
	  }
	 
	 
	  /**
	 * Metodo que muestra el objeto en texto
	   * @return String
	  */
	  public String toString() 
	  {
	     // Fields are joined with " / " in declaration order, and a null field prints as null.
	     // With only ABREVIATURA set to "AB" the result is "null / AB / null / null / null".
	     return new StringBuffer().append(this.REFTIPOCONT).append(" / ")
	     							  .append(this.ABREVIATURA).append(" / ")	   
	     					          .append(this.DESCRIPCION).append(" / ")
	     					          .append(this.OBSOLETO).append(" / ")
	     					          .append(this.CODWANDA).toString();
	  }
	  	  
	  
	  /**
	   * Metodo que da un Hascode para el objeto 
	   * @return int
	   */
	  public int hashCode()
	  {
	     // Only the key feeds the hash, so beans with equal keys hash alike whatever their other
	     // fields hold. With no key the hash is 0.
	     return this.REFTIPOCONT!= null?this.REFTIPOCONT.hashCode():0; 
	  }
	  
}
