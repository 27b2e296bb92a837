/*
 * A serializable value object for one row of GN_MUNICIPIOS, with public Campo constants pairing
 * each column name with its SQL type. The province is held as a nested TrProvincia;
 * setCODPROVINCIA creates an empty one on first use and sets only its code. equals compares all
 * four fields, clone copies the province, and hashCode uses only CODMUNICIPIO, returning 0 when it
 * is null.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Clase que modeliza el objeto TrMunicipio del modelo del Ralreria
 *
 */
public class TrMunicipio  implements Serializable, Cloneable { 
	
	/** Constante serialVersionUID */
  private static final long serialVersionUID = -7656499644453193362L;

  
	/** Atributo CODMUNICIPIO */
	private String CODMUNICIPIO = null;
	/** Atributo PROVINCIA */
	private TrProvincia PROVINCIA = null;
	/** Atributo NOMBRE */
	private String NOMBRE = null;
	/** Atributo DESCRIPCION */
	private String DESCRIPCION = null;
	
	
	
	/** Atributos */
	public final static Campo CAMPO_CODMUNICIPIO = new CampoSimple("GN_MUNICIPIOS.C_MUNICIPIO",TipoCampo.TIPO_VARCHAR2);
	/**
	 * CAMPO_NOMBRE maps to the S_MUNICIPIO column and CAMPO_DESCRIPCION to D_MUNICIPIO, so the
	 * field and column names differ.
	 */
	public final static Campo CAMPO_CODPROVINCIA = new CampoSimple("GN_MUNICIPIOS.PROV_C_PROVINCIA",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_NOMBRE = new CampoSimple("GN_MUNICIPIOS.S_MUNICIPIO",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_DESCRIPCION = new CampoSimple("GN_MUNICIPIOS.D_MUNICIPIO",TipoCampo.TIPO_VARCHAR2);
	
	
	public String getCODMUNICIPIO() { return CODMUNICIPIO; }
	public void setCODMUNICIPIO(String codmunicipio)
	{ CODMUNICIPIO=codmunicipio; }
	public TrProvincia getPROVINCIA() { return PROVINCIA; }
	/**
	 * If a TrProvincia was already set, its code is overwritten in place and every holder of that
	 * object sees the change.
	 */
	public void setCODPROVINCIA(String codprovincia)
  { if(PROVINCIA==null) PROVINCIA=new TrProvincia();
    PROVINCIA.setCODPROVINCIA(codprovincia);
  }
	public void setPROVINCIA(TrProvincia provincia)
	{ PROVINCIA=provincia; }
	public String getNOMBRE() { return NOMBRE; }
	public void setNOMBRE(String nombre)
	{ NOMBRE=nombre; }
	public String getDESCRIPCION() { return DESCRIPCION; }
	public void setDESCRIPCION(String descripcion)
	{ DESCRIPCION=descripcion; }
	
		
	
	/** Equals */
  public boolean equals(Object o)
  { TrMunicipio obj=null;
    if (o instanceof TrMunicipio)
    {	obj=(TrMunicipio)o;
	    if (obj==null) return false;
	    // Fields are compared null-safely: two nulls match, a null against a value does not,
	    // otherwise equals decides.
	    if (CODMUNICIPIO==null) { if (obj.CODMUNICIPIO!=null) return false; }
			else if (!CODMUNICIPIO.equals(obj.CODMUNICIPIO)) return false;
      // The province compares through TrProvincia.equals, so two objects with the same
      // CODMUNICIPIO can still be unequal when their provinces differ.
      if (PROVINCIA==null) { if (obj.PROVINCIA!=null) return false; }
      else if (!PROVINCIA.equals(obj.PROVINCIA)) return false;
	    if (NOMBRE==null) { if (obj.NOMBRE!=null) return false; }
			else if (!NOMBRE.equals(obj.NOMBRE)) return false;
	    if (DESCRIPCION==null) { if (obj.DESCRIPCION!=null) return false; }
			else if (!DESCRIPCION.equals(obj.DESCRIPCION)) return false;
	    return true;
    } else return false;
  }
	
	
	/** Clone */
  public Object clone() throws CloneNotSupportedException
	{ Object obj=null;
		try {
			obj=super.clone();
			// Only the province needs a separate copy; the remaining fields are Strings, which are
			// immutable and can be shared.
			if (PROVINCIA!=null) ((TrMunicipio)obj).setPROVINCIA((TrProvincia)PROVINCIA.clone());
		} catch (CloneNotSupportedException ex) {
			// The exception is printed and swallowed; if super.clone failed, null is returned.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

  /** toString */
  public String toString() 
	{ return new StringBuffer().append(CODMUNICIPIO).append(" / ")
														 .append(PROVINCIA).append(" / ")
														 .append(NOMBRE).append(" / ")
														 .append(DESCRIPCION).toString();
	}
	
	
	/** hashCode */
  public int hashCode() 
  {  return((CODMUNICIPIO!=null)?CODMUNICIPIO.hashCode():0); }
	
	
}
