package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Value object for one row of GN_TIPOS_VIA. Every field is a nullable String with a matching
 * CAMPO_ column constant below.
 */
public class TrTipoVia implements Serializable, Cloneable {

	private static final long serialVersionUID = -6629841479649510076L;


	private String CODTIPOVIA  = null;
	private String DESCRIPCION  = null;
	private String CODWANDA  = null;
	private String OBSOLETO  = null;

	public static final Campo CAMPO_CODTIPOVIA = new CampoSimple("GN_TIPOS_VIA.C_TIPO_VIA",
	TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_VIA.D_TIPO_VIA",
	TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_VIA.C_NIWA",
	TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_VIA.L_OBSOLETO",
	TipoCampo.TIPO_VARCHAR2);

	/**
	 * Devuelve el/la CODTIPOVIA
	 * @return El/La CODTIPOVIA devuelto como String
	 */
	public String getCODTIPOVIA() {
		return CODTIPOVIA;
	}

	/**
	 * Asigna el/la CODTIPOVIA
	 * @param codtipovia: El/La CODTIPOVIA como String
	 */
	public void setCODTIPOVIA(String codtipovia) {
		CODTIPOVIA=codtipovia;
		}

	/**
	 * Devuelve el/la DESCRIPCION
	 * @return El/La DESCRIPCION devuelto como String
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * Asigna el/la DESCRIPCION
	 * @param descripcion: El/La DESCRIPCION como String
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION=descripcion;
		}

	/**
	 * Devuelve el/la CODWANDA
	 * @return El/La CODWANDA devuelto como String
	 */
	public String getCODWANDA() {
		return CODWANDA;
	}

	/**
	 * Asigna el/la CODWANDA
	 * @param codwanda: El/La CODWANDA como String
	 */
	public void setCODWANDA(String codwanda) {
		CODWANDA=codwanda;
		}

	/**
	 * Devuelve el/la OBSOLETO
	 * @return El/La OBSOLETO devuelto como String
	 */
	public String getOBSOLETO() {
		return OBSOLETO;
	}

	/**
	 * Asigna el/la OBSOLETO
	 * @param obsoleto: El/La OBSOLETO como String
	 */
	public void setOBSOLETO(String obsoleto) {
		OBSOLETO=obsoleto;
		}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(Object)
	 */
	public boolean equals(Object o) {	 
		TrTipoVia obj = null;	 
		// instanceof is false for null and for other classes, so both cases end in the else branch
		// and return false. Two nulls in the same field count as equal.
		if(o instanceof TrTipoVia){
			obj = (TrTipoVia) o; 
			if(obj == null)
				return false;

			if(CODTIPOVIA == null){
				if(obj.CODTIPOVIA  != null)
					return false;
			}
			else if(!CODTIPOVIA.equals(obj.CODTIPOVIA))
				return false;

			if(DESCRIPCION == null){
				if(obj.DESCRIPCION  != null)
					return false;
			}
			else if(!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;

			if(CODWANDA == null){
				if(obj.CODWANDA  != null)
					return false;
			}
			else if(!CODWANDA.equals(obj.CODWANDA))
				return false;

			if(OBSOLETO == null){
				if(obj.OBSOLETO  != null)
					return false;
			}
			else if(!OBSOLETO.equals(obj.OBSOLETO))
				return false;

		} 
		else{
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone() throws CloneNotSupportedException{
		// All fields are immutable Strings, so the shallow copy from super.clone needs no further
		// copying. On failure a message is printed and null is returned.
		Object obj=null;
		try{
			obj=super.clone();
		}
		catch(CloneNotSupportedException ex){
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Null fields print as "null". For example, "01", "X", null, "N" gives "01 / X / null / N".
	 */
	public String toString(){
		return new StringBuffer().append(CODTIPOVIA).append(" / ").append(DESCRIPCION).append(" / ").append(CODWANDA).append(" / ").append(OBSOLETO).toString();
	}

	/**
	 * Equal objects always share CODTIPOVIA, so hashing only that field keeps hashCode consistent
	 * with equals.
	 */
	public int hashCode(){
		return CODTIPOVIA!=null?CODTIPOVIA.hashCode():0;
	}
}
