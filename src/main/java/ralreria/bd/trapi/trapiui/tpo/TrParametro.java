/*
 * Describes one parameter, with its key, name, description, type, size and a TrSistema reference,
 * as a serializable, cloneable value; unlike the other classes here, it declares no CAMPO_ column
 * constants. clone gives the copy its own key and TrSistema, equals compares all six fields, and
 * hashCode uses the key when one is present and falls back to name and size.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

public class TrParametro implements Serializable, Cloneable 
{
	private static final long serialVersionUID = -6115435912305267338L;
	private TpoPK REFPARAM = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	private String TIPO = null;
	/**
	 * Primitive, so it starts at 0 rather than null, and equals compares it with != instead of a
	 * null-safe test.
	 */
	private long TAMANIO = 0;
	private TrSistema STMA = null;
	
	
	public void setREFPARAM(TpoPK refparam) 
	{
		this.REFPARAM = refparam;
	}

	public TpoPK getREFPARAM() 
	{
		return REFPARAM;
	}

	public void setSTMA(TrSistema stma) 
	{
		this.STMA = stma;
	}

	public TrSistema getSTMA() 
	{
		return STMA;
	}
	
	public void setNOMBRE(String nombre) 
	{
		this.NOMBRE = nombre;
	}
	
	public String getNOMBRE() 
	{
		return NOMBRE;
	}
	
	public void setDESCRIPCION(String descripcion) 
	{
		this.DESCRIPCION = descripcion;
	}
	
	public String getDESCRIPCION() 
	{
		return DESCRIPCION;
	}
	
	public void setTIPO(String tipo) 
	{
		this.TIPO = tipo;
	}
	
	public String getTIPO() 
	{
		return TIPO;
	}
	
	public void setTAMANIO(long tamanio) 
	{
		this.TAMANIO = tamanio;
	}
	
	public long getTAMANIO() 
	{
		return TAMANIO;
	}	

	
	/**
	 * On top of the shallow super.clone, this replaces REFPARAM and STMA with their own clones, so
	 * the copy can change them without touching the source; the Strings stay shared.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
		
		try
		{
			obj = super.clone();
			if (REFPARAM != null)
			{
				((TrParametro)obj).setREFPARAM((TpoPK)REFPARAM.clone());
			}				
			if (STMA != null)
			{
				((TrParametro)obj).setSTMA((TrSistema)STMA.clone());
			}				
		}
		catch (CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	public boolean equals(Object o)
	{
		TrParametro obj = null;
		
		if (o instanceof TrParametro)
		{
			obj = (TrParametro)o;
	
			if (obj == null)
			{
				return false;
			}
			if (REFPARAM == null)
			{
				if (obj.REFPARAM != null)
					return false;
			}
			else if(!REFPARAM.equals(obj.REFPARAM))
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
		
			if (TIPO == null)
			{
				if (obj.TIPO != null)
					return false;
			}
			else if(!TIPO.equals(obj.TIPO))
			{
				return false;
			}
			
			// Compared directly, because a primitive long can never be null.
			if (TAMANIO != obj.TAMANIO)
				return false;
			
			if (STMA == null)
			{
				if (obj.STMA != null)
					return false;
			}
			else if(!STMA.equals(obj.STMA))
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
	
	public String toString()
	{
		return new StringBuffer(
		).append(REFPARAM
		).append(" / "
		).append(NOMBRE
		).append(" / "
		).append(DESCRIPCION
		).append(" / "
		).append(TIPO
		).append(" / "
		).append(TAMANIO
		).append(" / "
		).append(STMA
		).toString();
	}
	
	 /**
	  * Hashes on REFPARAM alone, which equal objects always share. When it is null, NOMBRE and
	  * TAMANIO are hashed instead.
	  */
	 public int hashCode()
	 {
		 // Worked case with REFPARAM null: NOMBRE null and TAMANIO 5 give 0 * 31 + 5 = 5. TAMANIO
		 // ^ (TAMANIO >>> 32) folds the high half of the long into the low half before the int
		 // cast, as Long.hashCode does. Equal objects with no key share NOMBRE and TAMANIO, so
		 // they still hash alike.
		 return (REFPARAM!=null?REFPARAM.hashCode():(NOMBRE!=null?NOMBRE.hashCode():0) * 31 + (int)(TAMANIO ^ (TAMANIO >>> 32)));
		 
	 }
}
