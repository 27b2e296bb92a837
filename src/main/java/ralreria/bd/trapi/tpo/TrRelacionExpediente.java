/*
 * Holds one row of TR_RELACIONES_EXPEDIENTE as a serializable, cloneable value object. It has nine
 * mutable fields with plain getters and setters, plus static Campo descriptors that pair each
 * qualified column name with its TipoCampo type. The component is held as a whole TrComponente,
 * and setREFCOMPONENTE creates one on demand so that a bare key can be stored. equals compares
 * every field null-safely, hashCode uses only the relation key, and clone copies the object and
 * replaces the component and the four TpoPK references with their own clones.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrRelacionExpediente implements Serializable,Cloneable {

	private static final long serialVersionUID = -8197977546739727924L;


	/**
	 * Key of the relation row itself. Both equals and hashCode read it, so changing it while the
	 * object sits in a hash-based collection leaves the object under its old hash.
	 */
	private TpoPK REFRELACIONEXP = null;

	private TpoPK REFEXPEDIENTE = null;

	private String TIPORELACION = null;

	private String OBSERVACIONES = null;

	/**
	 * There is no separate key field for CAMPO_REFCOMP. That key lives inside this TrComponente
	 * and is written through setREFCOMPONENTE.
	 */
	private TrComponente COMPONENTE = null;
	
	private TpoPK REFEXPINT = null;
	
	private TpoPK REFEXPEXT = null;
	
	private String NUMEXP = null;
	
	private String TITULOEXP = null;


	/**
	 * Each descriptor pairs a TR_RELACIONES_EXPEDIENTE column with its type: the key columns use
	 * TIPO_NUMBER and the text columns use TIPO_VARCHAR2.
	 */
	public static final Campo CAMPO_REFRELACIONEXP = new CampoSimple("TR_RELACIONES_EXPEDIENTE.X_REEX", TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_RELACIONES_EXPEDIENTE.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_TIPORELACION = new CampoSimple("TR_RELACIONES_EXPEDIENTE.V_TIPO_RELACION", TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_RELACIONES_EXPEDIENTE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_REFCOMP = new CampoSimple("TR_RELACIONES_EXPEDIENTE.COMP_X_COMP", TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_REFEXPINT = new CampoSimple("TR_RELACIONES_EXPEDIENTE.EXPE_X_EXPE_INT", TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_REFEXPEXT = new CampoSimple("TR_RELACIONES_EXPEDIENTE.EXPE_X_EXPE_EXT", TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_NUMEXP = new CampoSimple("TR_RELACIONES_EXPEDIENTE.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_TITULOEXP = new CampoSimple("TR_RELACIONES_EXPEDIENTE.T_TITULO_EXP", TipoCampo.TIPO_VARCHAR2);


	


	public TpoPK getREFRELACIONEXP() {
		return this.REFRELACIONEXP;
	}
	
	public void setREFRELACIONEXP(TpoPK new_REFRELACIONEXP) {			
		this.REFRELACIONEXP = new_REFRELACIONEXP;
	}
					

	public TpoPK getREFEXPEDIENTE() {
		return this.REFEXPEDIENTE;
	}
	
	public void setREFEXPEDIENTE(TpoPK new_REFEXPEDIENTE) {			
		this.REFEXPEDIENTE = new_REFEXPEDIENTE;
	}
					

	public String getTIPORELACION() {
		return this.TIPORELACION;
	}
	
	public void setTIPORELACION(String new_TIPORELACION) {			
		this.TIPORELACION = new_TIPORELACION;
	}
					

	public String getOBSERVACIONES() {
		return this.OBSERVACIONES;
	}
	
	public void setOBSERVACIONES(String new_OBSERVACIONES) {			
		this.OBSERVACIONES = new_OBSERVACIONES;
	}
					

	public TrComponente getCOMPONENTE() {
		return this.COMPONENTE;
	}
	
	/**
	 * Sets only the component key. When no component exists yet, an empty TrComponente is created
	 * first. Otherwise the existing one is changed in place, which also affects any other holder
	 * of an instance that was passed in through setCOMPONENTE.
	 */
	public void setREFCOMPONENTE(TpoPK new_REFCOMPONENTE) {
		if (this.COMPONENTE == null)
		{
			this.COMPONENTE = new TrComponente();
		}
		
		this.COMPONENTE.setREFCOMPONENTE(new_REFCOMPONENTE);
	}

	/**
	 * Stores the reference as given, so the caller and this object share the same TrComponente
	 * afterwards. Passing null empties the slot, and the next setREFCOMPONENTE then starts from a
	 * fresh component.
	 */
	public void setCOMPONENTE(TrComponente new_COMPONENTE) {			
		this.COMPONENTE = new_COMPONENTE;
	}
		
	
	public TpoPK getREFEXPINT() {
		return this.REFEXPINT;
	}
	
	public void setREFEXPINT(TpoPK new_REFEXPINT) {			
		this.REFEXPINT = new_REFEXPINT;
	}
	
	
	public TpoPK getREFEXPEXT() {
		return this.REFEXPEXT;
	}
	
	public void setREFEXPEXT(TpoPK new_REFEXPEXT) {			
		this.REFEXPEXT = new_REFEXPEXT;
	}
	
	
	public void setNUMEXP(String numExp)
	{
		this.NUMEXP = numExp;
	}
	
	public String getNUMEXP()
	{
		return this.NUMEXP;
	}
	
	public void setTITULOEXP(String tituloExp)
	{
		this.TITULOEXP = tituloExp;
	}
	
	public String getTITULOEXP()
	{
		return this.TITULOEXP;
	}
	
	
	/**
	 * Returns false for anything that is not a TrRelacionExpediente, including null, since
	 * instanceof fails for null. Otherwise it walks the nine fields and returns false at the first
	 * pair where one side is null and the other is not, or where equals on the non-null side
	 * fails. For example, two objects with the same REFRELACIONEXP but different OBSERVACIONES are
	 * unequal yet share a hash code.
	 */
	public boolean equals(Object o) 
	{
		TrRelacionExpediente obj = null;
		
		if (o instanceof TrRelacionExpediente)
		{
			obj = (TrRelacionExpediente) o;
			
			if (obj == null)
			{
				return false;
			}
			if (this.REFRELACIONEXP == null)
			{
				if (obj.REFRELACIONEXP != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.REFRELACIONEXP.equals(obj.REFRELACIONEXP))
				{
					return false;
				}
			}
			
			if (this.REFEXPEDIENTE == null)
			{
				if (obj.REFEXPEDIENTE != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE))
				{
					return false;
				}
			}
			
			if (this.TIPORELACION == null)
			{
				if (obj.TIPORELACION != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.TIPORELACION.equals(obj.TIPORELACION))
				{
					return false;
				}
			}
			
			if (this.OBSERVACIONES == null)
			{
				if (obj.OBSERVACIONES != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES))
				{
					return false;
				}
			}
			
			// Delegates to TrComponente.equals, so what counts as the same component is decided in
			// that class.
			if (this.COMPONENTE == null)
			{
				if (obj.COMPONENTE != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTE.equals(obj.COMPONENTE))
				{
					return false;
				}
			}
			
			if (this.REFEXPINT == null)
			{
				if (obj.REFEXPINT != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.REFEXPINT.equals(obj.REFEXPINT))
				{
					return false;
				}
			}
			
			if (this.REFEXPEXT == null)
			{
				if (obj.REFEXPEXT != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.REFEXPEXT.equals(obj.REFEXPEXT))
				{
					return false;
				}
			}
			
			if (this.NUMEXP == null)
			{
				if (obj.NUMEXP != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.NUMEXP.equals(obj.NUMEXP))
				{
					return false;
				}
			}
			
			if (this.TITULOEXP == null)
			{
				if (obj.TITULOEXP != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.TITULOEXP.equals(obj.TITULOEXP))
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
	 * Starts from the shallow copy made by super.clone, so the String fields are shared, which is
	 * harmless because Strings are immutable. It then swaps in clones of the component and of each
	 * non-null TpoPK, so edits to those in the copy do not reach this object. If a clone throws,
	 * the message is printed and obj is returned as it stands: null when super.clone failed,
	 * otherwise a copy whose remaining references are still shared.
	 */
	public Object clone() throws CloneNotSupportedException
	{

		Object obj = null;
		
		try
		{
			obj = super.clone();
			
			if (this.COMPONENTE != null)
				((TrRelacionExpediente)obj).setCOMPONENTE((TrComponente)this.COMPONENTE.clone());	
			if (this.REFEXPEDIENTE != null)
				((TrRelacionExpediente)obj).setREFEXPEDIENTE((TpoPK)this.REFEXPEDIENTE.clone());	
			if (this.REFEXPEXT != null)
				((TrRelacionExpediente)obj).setREFEXPEXT((TpoPK)this.REFEXPEXT.clone());	
			if (this.REFEXPINT != null)
				((TrRelacionExpediente)obj).setREFEXPINT((TpoPK)this.REFEXPINT.clone());
			if (this.REFRELACIONEXP != null)
				((TrRelacionExpediente)obj).setREFRELACIONEXP((TpoPK)this.REFRELACIONEXP.clone());
		}
		
		catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		
		return obj;
	}
	
	

	/**
	 * Joins all nine values with " / " in field order. Null fields print as the text null through
	 * string concatenation, and the component is rendered by its own toString.
	 */
	public String toString() {
		return this.getREFRELACIONEXP() + " / " +
			this.getREFEXPEDIENTE() + " / " +
			this.getTIPORELACION() + " / " +
			this.getOBSERVACIONES() + " / " +		
			this.getCOMPONENTE() + " / " +	
			this.getREFEXPINT() + " / " +		
			this.getREFEXPEXT() + " / " +
			this.getNUMEXP() + " / " +
			this.getTITULOEXP();
	}

	/**
	 * Only REFRELACIONEXP feeds the hash. When it is null, the hash is 0.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(this.REFRELACIONEXP != null)
			hash = this.REFRELACIONEXP.hashCode();
		return hash;
	}
	
}
