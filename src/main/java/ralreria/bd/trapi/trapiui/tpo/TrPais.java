/*
 * Carries one country row, a code, a name and a description, as a serializable and cloneable
 * value; the CAMPO_ constants name the matching GN_PAISES columns and their types.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrPais implements Serializable, Cloneable 
{
	private static final long serialVersionUID = 6379294846157305949L;
	private String CODPAIS = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	
	public static final Campo CAMPO_CODPAIS = new CampoSimple("GN_PAISES.C_PAIS", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple("GN_PAISES.S_PAIS", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_PAISES.D_PAIS", TipoCampo.TIPO_VARCHAR2);

	public String getCODPAIS() 
	{
		return CODPAIS;
	}

	public void setCODPAIS(String codpais) 
	{
		CODPAIS = codpais;
	}

	public String getNOMBRE() 
	{
		return NOMBRE;
	}

	public void setNOMBRE(String nombre) 
	{
		NOMBRE = nombre;
	}

	public String getDESCRIPCION() 
	{
		return DESCRIPCION;
	}

	public void setDESCRIPCION(String descripcion) 
	{
		DESCRIPCION = descripcion;
	}

	
	/**
	 * The shallow copy from super.clone is enough here, because all three fields are immutable
	 * Strings that the copy can share. If cloning fails, the message is printed and null is
	 * returned.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
		
		try
		{
			obj = super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	/**
	 * Null-safe comparison of code, name and description in that order: two nulls match, a single
	 * null does not, and the first mismatch returns false. A null argument or another class yields
	 * false.
	 */
	public boolean equals(Object o)
	{
		TrPais obj = null;
		
		if (o instanceof TrPais)
		{
			obj = (TrPais)o;
	
			if (obj == null)
			{
				return false;
			}
			if (CODPAIS == null)
			{
				if (obj.CODPAIS != null)
					return false;
			}
			else if(!CODPAIS.equals(obj.CODPAIS))
			{
				return false;
			}
		
			if (NOMBRE == null)
			{
				if (obj.NOMBRE != null)
					return false;
			}
			else if(!NOMBRE.equals(obj.NOMBRE))
			{
				return false;
			}
		
			if (DESCRIPCION == null)
			{
				if (obj.DESCRIPCION != null)
					return false;
			}
			else if(!DESCRIPCION.equals(obj.DESCRIPCION))
			{
				return false;
			}
		
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Null fields print as "null", so a country with only CODPAIS "AB" set gives "AB / null /
	 * null".
	 */
	public String toString()
	{
		return new StringBuffer(
		).append(CODPAIS
		).append(" / "
		).append(NOMBRE
		).append(" / "
		).append(DESCRIPCION
		).toString();
	}
	
	 /**
	  * Hashes on the code alone, which equal objects always share. When the code is null, the
	  * value zero is used.
	  */
	 public int hashCode()
	 {
		 return (CODPAIS!=null?CODPAIS.hashCode():0);
		 
	 }	
}
