/*
 * Places a TrParametro at a numbered position, ORDEN, as a serializable, cloneable value. The
 * CAMPO_ constants name columns in two tables: the parameter's own columns in TR_PARAMETROS and
 * the position in TR_PARAMETROS_BLOQUES.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrParametroBloque implements Serializable, Cloneable 
{
	private static final long serialVersionUID = -5377772143472422861L;
	private TrParametro PARAMETRO = null;
	private long ORDEN = 0;
	
	 
	public static final Campo CAMPO_NOMBRE =  new CampoSimple("TR_PARAMETROS.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_PARAMETROS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("TR_PARAMETROS.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TAMANIO = new CampoSimple("TR_PARAMETROS.N_TAMANIO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ORDEN = new CampoSimple("TR_PARAMETROS_BLOQUES.N_ORDEN", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_PARAMETROS.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
	
	public void setPARAMETRO(TrParametro parametro) 
	{
		this.PARAMETRO = parametro;
	}
	
	public TrParametro getPARAMETRO() 
	{
		return PARAMETRO;
	}
	
	public void setORDEN(long orden) 
	{
		this.ORDEN = orden;
	}
	
	public long getORDEN() 
	{
		return ORDEN;
	}	
	
	/**
	 * Two entries match only when their parameters are equal by TrParametro.equals, or both null,
	 * and their ORDEN values are the same; a null argument or another class yields false.
	 */
	public boolean equals(Object o)
	{
		TrParametroBloque obj = null;
		
		if (o instanceof TrParametroBloque)
		{
			obj = (TrParametroBloque)o;
	
			if (obj == null)
			{
				return false;
			}
			if (PARAMETRO == null)
			{
				if (obj.PARAMETRO != null)
					return false;
			}
			else if(!PARAMETRO.equals(obj.PARAMETRO))
			{
				return false;
			}
		
			if (ORDEN != obj.ORDEN)
				return false;

			return true;
		}
		else
		{
			return false;
		}
	}	
	
	/**
	 * Replaces the shared PARAMETRO with its clone, which in turn clones its own key and
	 * TrSistema, so the copy is independent down to those members. ORDEN is a primitive and is
	 * already copied by super.clone.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
		
		try
		{
			obj = super.clone();
			if (PARAMETRO != null)
			{
				((TrParametroBloque)obj).setPARAMETRO((TrParametro)PARAMETRO.clone());
			}				
		}
		catch (CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}	
	
	public String toString()
	{
		return new StringBuffer(
		).append(PARAMETRO
		).append(" / "
		).append(ORDEN
		).toString();
	}
	
	 /**
	  * Hashes on PARAMETRO only; equal entries have equal parameters and so equal hashes. The same
	  * parameter at ORDEN 1 and at ORDEN 2 gives two unequal entries with the same hash.
	  */
	 public int hashCode()
	 {
		 return (PARAMETRO!=null?PARAMETRO.hashCode():0);
		 
	 }	
}
