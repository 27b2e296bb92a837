package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * 
 * Clase TrRazonInteres
 * 
 * Razón de interés de la tabla TR_RAZONES_INTERES.
 *  
*/
public class TrRazonInteres implements Serializable, Cloneable {

	
	private static final long serialVersionUID = 3408455766411577831L;
	// X_RAIN, PK
    private TpoPK REFRAZONINT = null;
	// C_ABREVIATURA
    private String ABREVIATURA = null;
	// D_RAZON_INTERES
    private String DESCRIPCION = null;
	// L_OBSOLETO
    private String OBSOLETO = null;
	// C_NIWA
    private String CODWANDA = null;
    
	//	CAMPOS de la tabla TR_RAZONES_INTERES
	public static final Campo CAMPO_REFRAZONINT  = new CampoSimple("TR_RAZONES_INTERES.X_RAIN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_RAZONES_INTERES.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_RAZONES_INTERES.D_RAZON_INTERES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSOLETO = new CampoSimple("TR_RAZONES_INTERES.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_RAZONES_INTERES.C_NIWA",TipoCampo.TIPO_VARCHAR2);

	// METODOS DE ACCESO
	public TpoPK getREFRAZONINT() {
		return REFRAZONINT;
	}
	/**
	 * REFRAZONINT is the primary key (X_RAIN). It is stored as given, not copied, so later changes
	 * to the passed object show here.
	 */
	public void setREFRAZONINT(TpoPK refrazonint) {
		this.REFRAZONINT = refrazonint;
	}

	public String getABREVIATURA() {
		return ABREVIATURA;
	}
	public void setABREVIATURA(String abreviatura) {
		this.ABREVIATURA = abreviatura;
	}

	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	public void setDESCRIPCION(String descripcion) {
		this.DESCRIPCION = descripcion;
	}

	public String getOBSOLETO() {
		return OBSOLETO;
	}
	public void setOBSOLETO(String obsoleto) {
		this.OBSOLETO = obsoleto;
	}
	
	public String getCODWANDA() {
		return CODWANDA;
	}
	public void setCODWANDA(String codwanda) {
		this.CODWANDA = codwanda;
	}

	
	/**
	 * metodo equals(Object)
	 * 
	 * @param o          Objeto con el que comparar
	 * @return           Devuelve true si los dos objetos son iguales
	 */
	public boolean equals(Object o){
		TrRazonInteres obj=null;

		if (o instanceof TrRazonInteres){
			obj = (TrRazonInteres) o;
			if (obj == null) return false;
			// All five fields must match, including the key, and null equals only null.
			if (REFRAZONINT == null){
				if (obj.REFRAZONINT != null)
					return false;
			}else if (!REFRAZONINT.equals(obj.REFRAZONINT))
				return false;
			if (ABREVIATURA == null){
				if (obj.ABREVIATURA != null)
					return false;
			}else if (!ABREVIATURA.equals(obj.ABREVIATURA))
				return false;
			if (DESCRIPCION == null){
				if (obj.DESCRIPCION != null)
					return false;
			}else if (!DESCRIPCION.equals(obj.DESCRIPCION))
				return false;
			if (OBSOLETO == null){
				if (obj.OBSOLETO != null)
					return false;
			}else if (!OBSOLETO.equals(obj.OBSOLETO))
				return false;
			if (CODWANDA == null){
				if (obj.CODWANDA != null)
					return false;
			}else if (!CODWANDA.equals(obj.CODWANDA))
				return false;
			return true;
		}else return false;
	}

	/**
	 * metodo clone()
	 * 
	 * @return Object Copia del objeto, con copia de la clave primaria si existe
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;

		try{
			// The class implements Cloneable, so super.clone does not throw here. The key is then
			// replaced by its own clone so the copy's key can change without touching this object.
			// The Strings are immutable and stay shared.
			obj=super.clone();
			if (REFRAZONINT!=null){
				((TrRazonInteres)obj).setREFRAZONINT((TpoPK)this.REFRAZONINT.clone());
			}
		}catch(CloneNotSupportedException ex){
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	

	/**
	 * Devuelve un string con los datos de la RazonInteres
	 */
	public String toString(){
		// Null fields are printed as the text null, e.g. "null / ABC / null / null / null".
		return new StringBuffer().append(REFRAZONINT).append(" / ").append(ABREVIATURA).append(" / ").append(DESCRIPCION).append(" / ").append(OBSOLETO).append(" / ").append(CODWANDA).toString();
	}


	/**
	 * metodo hashCode()
	 * 
	 * @return int  Le pedimos el hashCode a la PK
	 */
	public int hashCode(){

		// Equal objects have equal keys, so hashing only REFRAZONINT stays consistent with equals
		// while the key is set; without a key the hash is 0.
		return REFRAZONINT != null ? REFRAZONINT.hashCode() : 0;
	}	
}
