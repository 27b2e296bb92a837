/*
 * Holds one GN_SISTEMAS row as a serializable, cloneable value object: a system key, a code, a
 * description, bus connection text and seven TrComponente slots, each with static Campo
 * descriptors naming its columns and types. Every component slot has the same trio of methods: a
 * getter, a setter for the whole object, and a key setter that creates an empty TrComponente on
 * first use and writes only its key. equals compares all eleven fields null-safely in a fixed
 * order. hashCode uses REFSTMA alone, and clone deep-copies the key and every non-null component.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrSistema implements Serializable,Cloneable {

	private static final long serialVersionUID = 3274132415046568480L;

	/**
	 * System key. Both equals and hashCode read it, so changing it while the object is stored in a
	 * hash-based collection leaves the object under its old hash.
	 */
	private TpoPK REFSTMA = null;

	private String CODSTMA = null;

	private String DESCRIPCION = null;

	/**
	 * Unlike the other fields, this one has no initializer. The constructor sets it to null, which
	 * is also the value it would get by default.
	 */
	private String CONEXIONBUS;
	
	private TrComponente COMPONENTEINF = null;

    private TrComponente COMPONENTEAVI = null;

    private TrComponente COMPONENTEGUAR = null;

    private TrComponente COMPONENTEARCH = null;

    private TrComponente COMPONENTEREG = null;

    private TrComponente COMPONENTEFIRMA = null;

    private TrComponente COMPONENTENOTI = null;
    
	/**
	 * Each descriptor pairs a GN_SISTEMAS column with its TipoCampo: the key columns use
	 * TIPO_NUMBER and the text columns use TIPO_VARCHAR2.
	 */
	public final static Campo CAMPO_REFSTMA = new CampoSimple("GN_SISTEMAS.X_STMA",TipoCampo.TIPO_NUMBER);

	public final static Campo CAMPO_CODSTMA = new CampoSimple("GN_SISTEMAS.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);

	public final static Campo CAMPO_DESCRIPCION = new CampoSimple("GN_SISTEMAS.D_SISTEMA",TipoCampo.TIPO_VARCHAR2);

	public final static Campo CAMPO_CONEXIONBUS = new CampoSimple("GN_SISTEMAS.V_CONEX_BUS",TipoCampo.TIPO_VARCHAR2);

	/**
	 * The key descriptors for the seven components point at GN_SISTEMAS columns. Each matching
	 * name descriptor is qualified by a short prefix (INF, AVI, GUAR, ARCH, REG, FIRMA, NOTI)
	 * instead of the table name, and no field of this class stores those names directly.
	 */
	public final static Campo CAMPO_REFCOMPINF = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_INF",TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPINF = new CampoSimple("INF.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPAVI = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_AVI", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPAVI = new CampoSimple("AVI.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPGUAR = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_GUAR", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPGUAR = new CampoSimple("GUAR.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPARCH = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_ARCH", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPARCH = new CampoSimple("ARCH.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPREG = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_REG", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPREG = new CampoSimple("REG.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPFIRMA = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_FIRMA", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPFIRMA = new CampoSimple("FIRMA.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public final static Campo CAMPO_REFCOMPNOTI = new CampoSimple("GN_SISTEMAS.COMP_X_COMP_NOTI", TipoCampo.TIPO_NUMBER);

    public final static Campo CAMPO_NOMBRECOMPNOTI = new CampoSimple("NOTI.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);


	/**
	 * Leaves every field null. The explicit assignment only repeats the default Java already gives
	 * a reference field.
	 */
	public TrSistema() {
		this.CONEXIONBUS = null;		
	}

	public void setREFSTMA(TpoPK new_REFSTMA) {			
		this.REFSTMA = new_REFSTMA;
	}
				
	public TpoPK getREFSTMA() {
		return this.REFSTMA;
	}

	
	public void setCODSTMA(String new_CODSTMA) {			
		this.CODSTMA = new_CODSTMA;
	}


	public String getCODSTMA() {
		return this.CODSTMA;
	}

	
	public void setDESCRIPCION(String new_DESCRIPCION) {			
		this.DESCRIPCION = new_DESCRIPCION;
	}

	
	public String getDESCRIPCION() {
		return this.DESCRIPCION;
	}
			
	
	/**
	 * Copies REFSTMA and each non-null component by cloning, so the copy can be edited without
	 * touching this object. The String fields stay shared, which is harmless because Strings are
	 * immutable. Components are cloned in alphabetical slot order. If one clone throws, the
	 * message is printed and obj is returned as it stands: null when super.clone failed, otherwise
	 * a copy whose later slots still point at this object's instances.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null; 
		
		try
		{
			obj = super.clone();
			
			if (this.REFSTMA != null)
				((TrSistema)obj).setREFSTMA((TpoPK)this.REFSTMA.clone());
			if (this.COMPONENTEARCH != null)
				((TrSistema)obj).setCOMPONENTEARCH((TrComponente)this.COMPONENTEARCH.clone());
			if (this.COMPONENTEAVI != null)
				((TrSistema)obj).setCOMPONENTEAVI((TrComponente)this.COMPONENTEAVI.clone());
			if (this.COMPONENTEFIRMA != null)
				((TrSistema)obj).setCOMPONENTEFIRMA((TrComponente)this.COMPONENTEFIRMA.clone());
			if (this.COMPONENTEGUAR != null)
				((TrSistema)obj).setCOMPONENTEGUAR((TrComponente)this.COMPONENTEGUAR.clone());	
			if (this.COMPONENTEINF != null)
				((TrSistema)obj).setCOMPONENTEINF((TrComponente)this.COMPONENTEINF.clone());	
			if (this.COMPONENTENOTI != null)
				((TrSistema)obj).setCOMPONENTENOTI((TrComponente)this.COMPONENTENOTI.clone());	
			if (this.COMPONENTEREG != null)
				((TrSistema)obj).setCOMPONENTEREG((TrComponente)this.COMPONENTEREG.clone());
		}	
		catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		
		return obj;
	}
	

	public TrComponente getCOMPONENTEINF() {
		return this.COMPONENTEINF;
	}
	
	/**
	 * Creates an empty TrComponente only when the slot is null, then sets its key. If the slot
	 * holds an instance passed to setCOMPONENTEINF, that shared instance is changed in place. The
	 * other six key setters below follow the same rule for their own slots.
	 */
	public void setREFCOMPINF(TpoPK new_REFCOMPINF) {
		if (this.COMPONENTEINF == null)
		{
			this.COMPONENTEINF = new TrComponente();
		}
		
		this.COMPONENTEINF.setREFCOMPONENTE(new_REFCOMPINF);
	}

	/**
	 * Stores the reference as given, with no copy. Passing null empties the slot, so the next
	 * setREFCOMPINF starts from a fresh component; the six matching setters below behave the same
	 * way.
	 */
	public void setCOMPONENTEINF(TrComponente new_COMPONENTEINF) {			
		this.COMPONENTEINF = new_COMPONENTEINF;
	}
	
    public TrComponente getCOMPONENTEAVI() {
        return this.COMPONENTEAVI;
    }

    public void setREFCOMPAVI(TpoPK new_REFCOMPAVI) {
        if (this.COMPONENTEAVI == null) {
            this.COMPONENTEAVI = new TrComponente();
        }

        this.COMPONENTEAVI.setREFCOMPONENTE(new_REFCOMPAVI);
    }

    public void setCOMPONENTEAVI(TrComponente new_COMPONENTEAVI) {
        this.COMPONENTEAVI = new_COMPONENTEAVI;
    }

    public TrComponente getCOMPONENTEGUAR() {
        return this.COMPONENTEGUAR;
    }

    public void setREFCOMPGUAR(TpoPK new_REFCOMPGUAR) {
        if (this.COMPONENTEGUAR == null) {
            this.COMPONENTEGUAR = new TrComponente();
        }

        this.COMPONENTEGUAR.setREFCOMPONENTE(new_REFCOMPGUAR);
    }

    public void setCOMPONENTEGUAR(TrComponente new_COMPONENTEGUAR) {
        this.COMPONENTEGUAR = new_COMPONENTEGUAR;
    }

    public TrComponente getCOMPONENTEARCH() {
        return this.COMPONENTEARCH;
    }

    public void setREFCOMPARCH(TpoPK new_REFCOMPARCH) {
        if (this.COMPONENTEARCH == null) {
            this.COMPONENTEARCH = new TrComponente();
        }

        this.COMPONENTEARCH.setREFCOMPONENTE(new_REFCOMPARCH);
    }

    public void setCOMPONENTEARCH(TrComponente new_COMPONENTEARCH) {
        this.COMPONENTEARCH = new_COMPONENTEARCH;
    }

    public TrComponente getCOMPONENTEREG() {
        return this.COMPONENTEREG;
    }

    public void setREFCOMPREG(TpoPK new_REFCOMPREG) {
        if (this.COMPONENTEREG == null) {
            this.COMPONENTEREG = new TrComponente();
        }

        this.COMPONENTEREG.setREFCOMPONENTE(new_REFCOMPREG);
    }

    public void setCOMPONENTEREG(TrComponente new_COMPONENTEREG) {
        this.COMPONENTEREG = new_COMPONENTEREG;
    }

    public TrComponente getCOMPONENTEFIRMA() {
        return this.COMPONENTEFIRMA;
    }

    public void setREFCOMPFIRMA(TpoPK new_REFCOMPFIRMA) {
        if (this.COMPONENTEFIRMA == null) {
            this.COMPONENTEFIRMA = new TrComponente();
        }

        this.COMPONENTEFIRMA.setREFCOMPONENTE(new_REFCOMPFIRMA);
    }

    public void setCOMPONENTEFIRMA(TrComponente new_COMPONENTEFIRMA) {
        this.COMPONENTEFIRMA = new_COMPONENTEFIRMA;
    }

    public TrComponente getCOMPONENTENOTI() {
        return this.COMPONENTENOTI;
    }

    public void setREFCOMPNOTI(TpoPK new_REFCOMPNOTI) {
        if (this.COMPONENTENOTI == null) {
            this.COMPONENTENOTI = new TrComponente();
        }

        this.COMPONENTENOTI.setREFCOMPONENTE(new_REFCOMPNOTI);
    }

    public void setCOMPONENTENOTI(TrComponente new_COMPONENTENOTI) {
        this.COMPONENTENOTI = new_COMPONENTENOTI;
    }

	public void setCONEXIONBUS(String new_CONEXIONBUS) {			
		this.CONEXIONBUS = new_CONEXIONBUS;
	}

	
	public String getCONEXIONBUS() {
		return this.CONEXIONBUS;
	}
	
	/**
	 * Any argument that is not a TrSistema, null included, gives false. Otherwise fields are
	 * compared in the order REFSTMA, CONEXIONBUS, CODSTMA, DESCRIPCION, then the seven components,
	 * stopping at the first difference. Two nulls count as equal, a null against a value does not,
	 * and non-null values use their own equals. Because hashCode reads only REFSTMA, two systems
	 * with the same key but different descriptions are unequal yet share a hash code.
	 */
	public boolean equals(Object o) 
	{
		TrSistema obj = null;
		
		if (o instanceof TrSistema)
		{
			obj = (TrSistema) o;
			
			if (obj == null)
			{
				return false;
			}
			if (this.REFSTMA == null)
			{
				if (obj.REFSTMA != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.REFSTMA.equals(obj.REFSTMA))
				{
					return false;
				}
			}
			
			if (this.CONEXIONBUS == null)
			{
				if (obj.CONEXIONBUS != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.CONEXIONBUS.equals(obj.CONEXIONBUS))
				{
					return false;
				}
			}

			
			if (this.CODSTMA == null)
			{
				if (obj.CODSTMA != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.CODSTMA.equals(obj.CODSTMA))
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
				if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
				{
					return false;
				}
			}
			
			// The seven component comparisons delegate to TrComponente.equals, so what counts as
			// the same component is decided there. The order of the checks affects only which
			// difference ends the method first, not the result.
			if (this.COMPONENTEINF == null)
			{
				if (obj.COMPONENTEINF != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEINF.equals(obj.COMPONENTEINF))
				{
					return false;
				}
			}
			if (this.COMPONENTEAVI == null)
			{
				if (obj.COMPONENTEAVI != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEAVI.equals(obj.COMPONENTEAVI))
				{
					return false;
				}
			}

			if (this.COMPONENTEGUAR == null)
			{
				if (obj.COMPONENTEGUAR != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEGUAR.equals(obj.COMPONENTEGUAR))
				{
					return false;
				}
			}

			if (this.COMPONENTEARCH == null)
			{
				if (obj.COMPONENTEARCH != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEARCH.equals(obj.COMPONENTEARCH))
				{
					return false;
				}
			}

			if (this.COMPONENTEREG == null)
			{
				if (obj.COMPONENTEREG != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEREG.equals(obj.COMPONENTEREG))
				{
					return false;
				}
			}

			if (this.COMPONENTEFIRMA == null)
			{
				if (obj.COMPONENTEFIRMA != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTEFIRMA.equals(obj.COMPONENTEFIRMA))
				{
					return false;
				}
			}
			
			if (this.COMPONENTENOTI == null)
			{
				if (obj.COMPONENTENOTI != null)
				{
					return false;
				}
			}
			else 
			{
				if (!this.COMPONENTENOTI.equals(obj.COMPONENTENOTI))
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
	 * Prints the four scalar fields, then the components in alphabetical slot order rather than
	 * declaration order, separated by " / ". Empty slots appear as the text null.
	 */
	public String toString() {
		return this.getREFSTMA() + " / " +
			this.getCODSTMA() + " / " +
			this.getDESCRIPCION() + " / " +
			this.getCONEXIONBUS() + " / " +
			this.getCOMPONENTEARCH() + " / " +
			this.getCOMPONENTEAVI() + " / " +		
			this.getCOMPONENTEFIRMA() + " / " +	
			this.getCOMPONENTEGUAR() + " / " +
			this.getCOMPONENTEINF() + " / " +
			this.getCOMPONENTENOTI() + " / " +
			this.getCOMPONENTEREG();
	}
	
	/**
	 * Only REFSTMA feeds the hash. When it is null, the hash is 0.
	 */
	public int hashCode()
	{
		int hash = 0;
		if(this.REFSTMA != null)
			hash = this.REFSTMA.hashCode();
		return hash;
	}

}
