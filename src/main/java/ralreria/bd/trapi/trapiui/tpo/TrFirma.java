/*
 * Carries a byte array together with a TpoPK key, a user code, a format, a file name and a user
 * name, plus Campo constants that pair four TR_FIRMAS columns with a TipoCampo. The accessors
 * store and return references directly. equals compares all six fields and uses Arrays.equals for
 * the bytes, hashCode reads only the key, and clone deep-copies only the key.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrFirma implements Serializable, Cloneable {

	private static final long serialVersionUID = 8558914346002355838L;

	private TpoPK REFFIRMA = null;
	/**
	 * setFIRMA and getFIRMA pass the same array reference in and out, and clone leaves it shared,
	 * so writing into the array through one holder changes it for every holder.
	 */
	private byte[] FIRMA = null;
	private String USUARIO = null;
	private String FORMATO = null;
	private String NOMBREFICHERO = null;
	private String NOMBREUSUDIGI;

	
	/**
	 * No constant here names a column for FIRMA or NOMBREUSUDIGI.
	 */
	public static final Campo CAMPO_REFFIRMA = new CampoSimple("TR_FIRMAS.X_FIRM",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_USUARIO = new CampoSimple("TR_FIRMAS.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FORMATO = new CampoSimple("TR_FIRMAS.T_FORMATO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("TR_FIRMAS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);

	
	public void setREFFIRMA(TpoPK reffirma){
		REFFIRMA = reffirma;
	}
	
	public TpoPK getREFFIRMA(){
		return REFFIRMA;
	}
	public void setFIRMA(byte[] firma){
		FIRMA = firma;
	}
	
	public byte[] getFIRMA(){
		return FIRMA;
	}
	public void setUSUARIO(String usuario){
		USUARIO = usuario;
	}
	
	public String getUSUARIO(){
		return USUARIO;
	}
	public void setFORMATO(String formato){
		FORMATO = formato;
	}
	
	public String getFORMATO(){
		return FORMATO;
	}
	public void setNOMBREFICHERO(String nombrefichero){
		NOMBREFICHERO = nombrefichero;
	}
	
	public String getNOMBREFICHERO(){
		return NOMBREFICHERO;
	}
	public void setNOMBREUSUDIGI(String nombreUsuDigi) {
		NOMBREUSUDIGI = nombreUsuDigi;
	}

	public String getNOMBREUSUDIGI() {
		return NOMBREUSUDIGI;
	}

	
	/**
	 * Makes a shallow copy and then gives it its own clone of a non-null REFFIRMA. On
	 * CloneNotSupportedException the message is printed and null is returned, since obj is still
	 * unassigned at that point.
	 */
	public Object clone() throws CloneNotSupportedException {
			
		Object obj = null;
		try {

			obj = super.clone();
			if (REFFIRMA != null)
				((TrFirma)obj).setREFFIRMA((TpoPK)REFFIRMA.clone());
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;

	}

	public boolean equals(Object o) {
		TrFirma obj = null;
		if (o instanceof TrFirma) {
			obj = (TrFirma) o;
			if (obj == null)
				return false;
			if (REFFIRMA == null) {
				if (obj.REFFIRMA != null)
					return false;
			} else if (!REFFIRMA.equals(obj.REFFIRMA))
				return false;
			// Arrays.equals compares length and each byte, so two distinct arrays holding the same
			// bytes match, where == would not.
			if (FIRMA == null) {
				if (obj.FIRMA != null)
					return false;
			} else if (!Arrays.equals(FIRMA, obj.FIRMA))
				return false;
			if (USUARIO == null) {
				if (obj.USUARIO != null)
					return false;
			} else if (!USUARIO.equals(obj.USUARIO))
				return false;
			if (FORMATO == null) {
				if (obj.FORMATO != null)
					return false;
			} else if (!FORMATO.equals(obj.FORMATO))
				return false;
			if (NOMBREFICHERO == null) {
				if (obj.NOMBREFICHERO != null)
					return false;
			} else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO))
				return false;					
			if (NOMBREUSUDIGI == null) {
				if (obj.NOMBREUSUDIGI != null)
					return false;
			} else if (!NOMBREUSUDIGI.equals(obj.NOMBREUSUDIGI))
				return false;					
			
			return true;
		}
		return false;
	}
	
	/**
	 * USUARIO is appended after NOMBREFICHERO here, which is not the declaration order, and FIRMA
	 * is appended as an object reference.
	 */
	public String toString() {
		return new StringBuffer().append(REFFIRMA).append(" / ")
								.append(FIRMA).append(" / ")
								.append(FORMATO).append(" / ")
								.append(NOMBREFICHERO).append(" / ")
								.append(USUARIO).append(" / ")
								.append(NOMBREUSUDIGI)
								.toString();
	}
	
	/**
	 * The hash comes from REFFIRMA alone, falling back to 0 when it is null.
	 */
	public int hashCode() { 
		// Objects that are equal share REFFIRMA, so they share a hash whenever TpoPK.hashCode
		// agrees with TpoPK.equals.
		return (REFFIRMA != null ? REFFIRMA.hashCode() : 0); 
	} 
}
