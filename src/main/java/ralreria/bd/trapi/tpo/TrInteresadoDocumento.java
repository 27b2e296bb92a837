/*
 * Holds one row of TR_INTERESADOS_DOCUMENTO, which ties a document key to a TrInteresadoExpediente
 * and a TrRazonInteres plus free-text observations. The three INEX_ columns are not fields of this
 * class; they live inside the nested TrInteresadoExpediente, which the setREF... setters create on
 * first use. The row's own reason is a separate TrRazonInteres, filled the same lazy way. equals,
 * clone and toString all walk the same four fields.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrInteresadoDocumento implements Serializable, Cloneable {
    private static final long serialVersionUID = -6041509684226785778L;
    
	private TpoPK REFDOCEXP = null;



	/**
	 * Holds the values for the three INEX_ columns. It has no initializer, so it stays null until
	 * setINTERESADOEXP or one of the setREF... setters below fills it.
	 */
	private TrInteresadoExpediente INTERESADOEXP;
	
	private TrRazonInteres RAZONINT = null;
	
	
	private String OBSERVACIONES = null;

	
	
	
	public static final Campo CAMPO_REFDOCEXP=new CampoSimple("TR_INTERESADOS_DOCUMENTO.DOEX_X_DOEX",TipoCampo.TIPO_NUMBER);
	
	/**
	 * This column and the next two are filled through INTERESADOEXP, not through fields of this
	 * class.
	 */
	public static final Campo CAMPO_REFEXPEDIENTE=new CampoSimple("TR_INTERESADOS_DOCUMENTO.INEX_X_EXPE",TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_REFINTERESADO=new CampoSimple("TR_INTERESADOS_DOCUMENTO.INEX_X_INTE",TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_REFRAZONINTEXP=new CampoSimple("TR_INTERESADOS_DOCUMENTO.INEX_X_RAIN",TipoCampo.TIPO_NUMBER);

	/**
	 * Reason column of the document row itself. It is distinct from INEX_X_RAIN above, which
	 * belongs to the nested TrInteresadoExpediente.
	 */
	public static final Campo CAMPO_REFRAZONINT=new CampoSimple("TR_INTERESADOS_DOCUMENTO.RAIN_X_RAIN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_OBSERVACIONES=new CampoSimple("TR_INTERESADOS_DOCUMENTO.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);

	
	public TpoPK getREFDOCEXP() {
		return REFDOCEXP;
	}

	public void setREFDOCEXP(TpoPK refdocexp) {
		this.REFDOCEXP = refdocexp;
	}

	public TrInteresadoExpediente getINTERESADOEXP() {
		return INTERESADOEXP;
	}

	/**
	 * Replaces the nested object outright, so keys set earlier through setREFEXPEDIENTE and the
	 * like are dropped.
	 */
	public void setINTERESADOEXP(TrInteresadoExpediente interesadoexp) {
		this.INTERESADOEXP = interesadoexp;
	}

	
	/**
	 * Creating the nested object on demand lets the three setREF... calls run in any order and
	 * fill the same instance. For example, setREFINTERESADO followed by setREFEXPEDIENTE leaves
	 * both keys in one TrInteresadoExpediente.
	 */
	public void setREFEXPEDIENTE(TpoPK refexpediente) {
        if(this.INTERESADOEXP==null)INTERESADOEXP=new TrInteresadoExpediente();
		this.INTERESADOEXP.setREFEXPEDIENTE(refexpediente);
	}
	
	public void setREFINTERESADO(TpoPK refinteresado) {
        if(this.INTERESADOEXP==null)INTERESADOEXP=new TrInteresadoExpediente();
		this.INTERESADOEXP.setREFINTERESADO(refinteresado);
	}
	
	/**
	 * Sets the reason inside INTERESADOEXP, not RAZONINT; setREFRAZONINT sets the document's own
	 * reason.
	 */
	public void setREFRAZONINTEXP(TpoPK refrazonintexp) {
        if(this.INTERESADOEXP==null)INTERESADOEXP=new TrInteresadoExpediente();
		this.INTERESADOEXP.setREFRAZONINT(refrazonintexp);
	}
	
	public TrRazonInteres getRAZONINT() {
		return RAZONINT;
	}

	public void setREFRAZONINT(TpoPK tpopk) {
		if(this.RAZONINT==null) this.RAZONINT =new TrRazonInteres();
		this.RAZONINT.setREFRAZONINT(tpopk);
	}
	public void setRAZONINT(TrRazonInteres razonint) {
		this.RAZONINT = razonint;
	}
	
	
	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}


	public void setOBSERVACIONES(String observaciones) {
		this.OBSERVACIONES = observaciones;
	}
	

	
	
	/**
	 * Compares the four fields null-safely, the nested objects through their own equals, and stops
	 * at the first difference.
	 */
	public boolean equals(Object obj) {
		TrInteresadoDocumento aux=null;
		if (obj instanceof TrInteresadoDocumento) {
			aux=(TrInteresadoDocumento)obj;
			if (aux==null) return false;
			
			if (this.REFDOCEXP==null) {
				if (aux.REFDOCEXP!=null) return false;
			}
			else 
				if (!this.REFDOCEXP.equals(aux.REFDOCEXP)) return false;
			
			if (this.INTERESADOEXP==null) {
				if (aux.INTERESADOEXP!=null) return false;
			}
			else 
				if (!this.INTERESADOEXP.equals(aux.INTERESADOEXP)) return false;					
			
			
			if (this.RAZONINT==null) {
				if (aux.RAZONINT!=null) return false;
			}
			else 
				if (!this.RAZONINT.equals(aux.RAZONINT)) return false;
			
			
			if (this.OBSERVACIONES==null) {
				if (aux.OBSERVACIONES!=null) return false;
			}
			else 
				if (!this.OBSERVACIONES.equals(aux.OBSERVACIONES)) return false;		
				
			return true;
		}
		return false;
	}

	/**
	 * Clones the key and both nested objects, so the copy shares none of them with the original.
	 * OBSERVACIONES is an immutable String and stays shared.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.REFDOCEXP != null) ((TrInteresadoDocumento)obj).setREFDOCEXP((TpoPK)this.REFDOCEXP.clone());
			if (this.INTERESADOEXP !=null)((TrInteresadoDocumento)obj).setINTERESADOEXP((TrInteresadoExpediente)this.INTERESADOEXP.clone());
			if (this.RAZONINT !=null)((TrInteresadoDocumento)obj).setRAZONINT((TrRazonInteres)this.RAZONINT.clone());
			
		}
		catch (CloneNotSupportedException ex) {
			System.out.println ("No se pudo generar la copia del objeto");
		}			
		return obj;
	}
	
	public String toString() {
		return new StringBuffer().append(this.REFDOCEXP).append(" / ").
								 append(this.INTERESADOEXP).append(" / ").
								 append(this.RAZONINT).append(" / ").
								 append(this.OBSERVACIONES)
								 .toString();
	}
	
	/**
	 * The hash comes only from INTERESADOEXP. Equal documents have equal INTERESADOEXP, so they
	 * hash alike.
	 */
	public int hashCode() {
		return (this.INTERESADOEXP==null? 0:this.INTERESADOEXP.hashCode());
	}

	
}
