package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que contiene los tipos de contacto del Ralreria
 *
 */
public class TrTipoContacto implements Serializable, Cloneable{

	private static final long serialVersionUID = -1350563566837046330L;
	private TpoPK REFTIPOCONT=null;
	private String ABREVIATURA=null;
	private String DESCRIPCION=null;
	private String OBSOLETO=null;
	private String CODWANDA=null;
	/**
	 * Column names carry the full table name TR_TIPOS_CONTACTO, so they fit queries that refer to
	 * that table without an alias.
	 */
	public static final Campo CAMPO_REFTIPOCONT=new CampoSimple("TR_TIPOS_CONTACTO.X_TCON",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVIATURA=new CampoSimple("TR_TIPOS_CONTACTO.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION=new CampoSimple("TR_TIPOS_CONTACTO.D_TIPO_CONTACTO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSOLETO=new CampoSimple("TR_TIPOS_CONTACTO.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODWANDA=new CampoSimple("TR_TIPOS_CONTACTO.C_NIWA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Método que obtiene la clave primaria
	 * @return Clave primaria
	 */
	public TpoPK getREFTIPOCONT()
		{return REFTIPOCONT;}

	/**
	 * Método que fija la clave primaria
	 * @param reftipocont Clave primaria a fijar
	 */
	public void setREFTIPOCONT(TpoPK reftipocont)
		{REFTIPOCONT=reftipocont;}

	/**
	 * Método que obtiene la abreviatura del Tipo de contacto
	 * @return Abreviatura del Tipo de contacto
	 */
	public String getABREVIATURA()
		{return ABREVIATURA;}

	/**
	 * Método que fija la abreviatura del Tipo de contacto
	 * @param abreviatura Abreviatura del Tipo de contacto a fijar
	 */
	public void setABREVIATURA(String abreviatura)
		{ABREVIATURA=abreviatura;}

	/**
	 * Método que obtiene la descripcion del Tipo de contacto
	 * @return Descripcion del Tipo de contacto
	 */
	public String getDESCRIPCION()
		{return DESCRIPCION;}

	/**
	 * Método que fija la descripcion del Tipo de contacto
	 * @param descripcion Descripcion del Tipo de contacto a fijar
	 */
	public void setDESCRIPCION(String descripcion)
		{DESCRIPCION=descripcion;}

	/**
	 * Método que obtiene el indicador de obsoleto del Tipo de contacto
	 * @return Indicador de obsoleto del Tipo de contacto
	 */
	public String getOBSOLETO()
		{return OBSOLETO;}

	/**
	 * Método que fija el indicador de obsoleto del Tipo de contacto
	 * @param obsoleto Indicador de obsoleto del Tipo de contacto a fijar
	 */
	public void setOBSOLETO(String obsoleto)
		{OBSOLETO=obsoleto;}
	
	/**
	 * Método que obtiene el cod de la Wanda
	 * @return cod de la wanda
	 */
	public String getCODWANDA()
		{return CODWANDA;}

	/**
	 * Método que fija el cod de la wanda
	 * @param codwanda cod de la wanda a fijar
	 */
	public void setCODWANDA(String codwanda)
		{CODWANDA=codwanda;}

	/**
	 * Implementación del método equals
	 * @param o Objeto a comparar
	 * @return <i>true</i> Si son iguales, <i> false </i> si son distintos
	 */
	public boolean equals(Object o) {
		TrTipoContacto obj=null;

		// Null or any other type gives false. After that, each field is compared in turn, two
		// nulls count as equal, and the first difference returns false.
		if(o instanceof TrTipoContacto) {
			obj = (TrTipoContacto)o;
			if (obj == null) return false; else {
  			if (this.REFTIPOCONT == null)
  			{if (obj.REFTIPOCONT != null) return false;}
  			else if (!this.REFTIPOCONT.equals(obj.REFTIPOCONT)) return false;

				if(this.ABREVIATURA == null)
				{if (obj.ABREVIATURA != null) return false;}
				else if (!this.ABREVIATURA.equals(obj.ABREVIATURA)) return false;

				if(this.DESCRIPCION == null)
				{if (obj.DESCRIPCION != null) return false;}
				else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) return false;

				if(this.OBSOLETO == null)
				{if (obj.OBSOLETO != null) return false;}
				else if (!this.OBSOLETO.equals(obj.OBSOLETO)) return false;

				if(this.CODWANDA == null)
				{if (obj.CODWANDA != null) return false;}
				else if (!this.CODWANDA.equals(obj.CODWANDA)) return false;
				
				return true;
			}
		} else return false;
	}

	/**
	 * Implementación del método clone
	 * @return Copia del objeto, o null si no se pudo hacer la copia
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj=null;

		// If super.clone succeeds but cloning the key throws, the shallow copy is still returned,
		// and it shares the key with this object.
		try{
			obj=super.clone();
			// The key is cloned so the copy can change it without touching this object. The String
			// fields are immutable and can stay shared.
			if(this.REFTIPOCONT != null)
				((TrTipoContacto)obj).setREFTIPOCONT((TpoPK)this.REFTIPOCONT.clone());
		}catch(CloneNotSupportedException ex){
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Implementación del método que devuelve el objeto como string
	 * @return Objeto como string
	 */
	public String toString(){
		// Null fields print as the text null, so the result always has five parts separated by
		// slashes.
		return REFTIPOCONT+" / "+ABREVIATURA+" / "+DESCRIPCION+" / "+OBSOLETO+" / "+CODWANDA;
	}

	/**
	 * Implementación del método hashCode
	 * @return hashcode
	 */
	public int hashCode(){
		// Only the key feeds the hash, while equals also compares every other field. Two objects
		// with the same key therefore share a hash even when their other fields differ.
		return (this.REFTIPOCONT!=null)?this.REFTIPOCONT.hashCode():0;
	}


}
