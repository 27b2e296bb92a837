/*
 * Holds one interested party's link to an expediente document: the document reference, the
 * party-in-expediente object, the reason of interest, observations and the document type. Several
 * setters create the nested TrInteresadoExpediente or TrRazonInteres on first use and then write
 * into it, so callers can fill key fields one at a time without building those objects first.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

public class TrInteresadoDocumento implements Serializable, Cloneable {
    private static final long serialVersionUID = -6041509684226785778L;
    
	private TpoPK REFDOCEXP = null;



	private TrInteresadoExpediente INTERESADOEXP;
	
	private TrRazonInteres RAZONINT = null;
	
	
	private String OBSERVACIONES = null;

	/** Tipo de documento del documento del expediente */
	private TpoPK REFTIPODOC = null;

	/** Nombre del tipo de documento del documento del expediente */
	private String NOMBRETIPODOC = null;

	
	
	
	
	public TpoPK getREFDOCEXP() {
		return REFDOCEXP;
	}

	public void setREFDOCEXP(TpoPK refdocexp) {
		this.REFDOCEXP = refdocexp;
	}

	public TrInteresadoExpediente getINTERESADOEXP() {
		return INTERESADOEXP;
	}

	public void setINTERESADOEXP(TrInteresadoExpediente interesadoexp) {
		this.INTERESADOEXP = interesadoexp;
	}

	
	/**
	 * Creates INTERESADOEXP if it is null, so a later setINTERESADOEXP call replaces the object
	 * and drops any references set here. The two setters below follow the same rule.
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
	 * The reason set here goes into INTERESADOEXP, not into RAZONINT. setREFRAZONINT below fills
	 * RAZONINT instead, and the two values are kept apart.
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

	public TpoPK getREFTIPODOC() {
		return REFTIPODOC;
	}

	public void setREFTIPODOC(TpoPK reftipodoc) {
		this.REFTIPODOC = reftipodoc;
	}

	public String getNOMBRETIPODOC() {
		return NOMBRETIPODOC;
	}

	public void setNOMBRETIPODOC(String nombretipodoc) {
		this.NOMBRETIPODOC = nombretipodoc;
	}
	

	
	
	/**
	 * Prints only the reference, the party link, the reason and the observations. REFTIPODOC and
	 * NOMBRETIPODOC are not included.
	 */
	public String toString() {
		return new StringBuffer().append(this.REFDOCEXP).append(" / ").
								 append(this.INTERESADOEXP).append(" / ").
								 append(this.RAZONINT).append(" / ").
								 append(this.OBSERVACIONES)
								 .toString();
	}
	
	
}
