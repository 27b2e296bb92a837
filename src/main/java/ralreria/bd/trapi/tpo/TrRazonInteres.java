/*
 * Holds one row of TR_RAZONES_INTERES: a TpoPK key plus four String columns, with one Campo
 * constant per column giving its qualified name and TipoCampo type. Plain getters and setters fill
 * the fields. equals compares all five fields, hashCode uses only the key, and clone copies the
 * key so that the copy does not share it.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;


public class TrRazonInteres implements Serializable, Cloneable 
{
	private static final long serialVersionUID = 102797848086432736L;

	/**
	 * Row key, mapped by CAMPO_REFRAZONINT as a TIPO_NUMBER column; it is the only non-String
	 * field and the only one that clone copies.
	 */
	private TpoPK REFRAZONINT=null;
	private String ABREVIATURA=null;
	private String DESCRIPCION=null;
	/**
	 * OBSOLETO is kept as a String, matching its VARCHAR2 column, not as a boolean.
	 */
	private String OBSOLETO=null;
	private String CODWANDA=null;


	

	public static final Campo CAMPO_REFRAZONINT = new CampoSimple("TR_RAZONES_INTERES.X_RAIN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_RAZONES_INTERES.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_RAZONES_INTERES.D_RAZON_INTERES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSOLETO = new CampoSimple("TR_RAZONES_INTERES.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
	/**
	 * Maps the CODWANDA field to column C_NIWA, so the field name and the column name differ.
	 */
	public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_RAZONES_INTERES.C_NIWA",TipoCampo.TIPO_VARCHAR2);

	
	public TpoPK getREFRAZONINT () {
		return this.REFRAZONINT;
	}

	public void setREFRAZONINT (TpoPK refrazonint) {
		this.REFRAZONINT = refrazonint;
	}

	public String getABREVIATURA () {
		return this.ABREVIATURA;
	}

	public void setABREVIATURA (String abreviatura) {
		this.ABREVIATURA = abreviatura;
	}

	public String getDESCRIPCION () {
		return this.DESCRIPCION;
	}

	public void setDESCRIPCION (String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	public String getOBSOLETO () {
		return this.OBSOLETO;
	}

	public void setOBSOLETO (String obsoleto) {
		this.OBSOLETO = obsoleto;
	}

	public String getCODWANDA () {
		return this.CODWANDA;
	}

	public void setCODWANDA (String codwanda) {
		this.CODWANDA = codwanda;
	}


	

	/**
	 * Compares the fields null-safely in declaration order and stops at the first difference; the
	 * key is compared through TpoPK.equals.
	 */
	public boolean equals(Object o) {
		TrRazonInteres obj=null;
		if(o instanceof TrRazonInteres) {
			obj = (TrRazonInteres) o;
		} else {
			return false;
		}
		if (obj==null) {
			return false;
		}
		if (this.REFRAZONINT == null) {
			if (obj.REFRAZONINT!=null) {
				return false;
			}
		} else if (!this.REFRAZONINT.equals(obj.REFRAZONINT)) {
			return false;
		}
		if (this.ABREVIATURA == null) {
			if (obj.ABREVIATURA!=null) {
				return false;
			}
		} else if (!this.ABREVIATURA.equals(obj.ABREVIATURA)) {
			return false;
		}
		if (this.DESCRIPCION == null) {
			if (obj.DESCRIPCION!=null) {
				return false;
			}
		} else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
			return false;
		}
		if (this.OBSOLETO == null) {
			if (obj.OBSOLETO!=null) {
				return false;
			}
		} else if (!this.OBSOLETO.equals(obj.OBSOLETO)) {
			return false;
		}
		if (this.CODWANDA == null) {
			if (obj.CODWANDA!=null) {
				return false;
			}
		} else if (!this.CODWANDA.equals(obj.CODWANDA)) {
			return false;
		}
		return true;
	}
	/**
	 * The Strings are immutable and can be shared, so only the TpoPK key is cloned. If super.clone
	 * throws, the message is printed and null is returned. If the key's clone throws, the copy is
	 * returned still sharing the original key.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.REFRAZONINT !=null) {
				((TrRazonInteres)obj).setREFRAZONINT((TpoPK)this.REFRAZONINT.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	public String toString() {
		return (new StringBuffer(
			).append(this.REFRAZONINT).append(" / "
			).append(this.ABREVIATURA).append(" / "
			).append(this.DESCRIPCION).append(" / "
			).append(this.OBSOLETO).append(" / "
			).append(this.CODWANDA).toString());
	}

	/**
	 * Hashes the key only, so two reasons with the same key but different descriptions get the
	 * same hash yet are unequal. A null key gives 0.
	 */
	public int hashCode() {
		return (this.REFRAZONINT != null) ? REFRAZONINT.hashCode() : 0 ;
	}

}
