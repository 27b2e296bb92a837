package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Tipo de objeto que representa una versión de una definición de procedimiento.
 */
public class TrVersionDefProcedimiento implements Serializable,Cloneable{

	private static final long serialVersionUID = 3070538537730114798L;

	/** Definición de procedimiento. */
	private TrDefProcedimiento DEFPROC = null;

	/** Tipo expedientes. */
	private TrTipoExpediente TIPOEXP = null;

	/** Fecha vigencia. */
	private Timestamp FECHAVIGOR = null;

	/** Descripción. */
	private String DESCRIPCION = null;

	/** campo que representa REFDEFPROC. */
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_VERSIONES_FLUJOS.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

	/** campo que representa TIPOEXP. */
	public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("TR_VERSIONES_FLUJOS.TIEX_X_TIEX", TipoCampo.TIPO_NUMBER);

	/** campo que representa FECHAVIGOR. */
	public static final Campo CAMPO_FECHAVIGOR = new CampoSimple("TR_VERSIONES_FLUJOS.F_VIGOR", TipoCampo.TIPO_DATE);

	/** campo que representa DESCRIPCION. */
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_VERSIONES_FLUJOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

	/**
	 * Establece la definición de procedimiento.
	 * @param defproc La definición de procedimiento a establecer.
	 */
	public void setDEFPROC(TrDefProcedimiento defproc) {
		DEFPROC = defproc;
	}
	/**
	 * Establece el código de la definición de procedimiento.
	 * @param refdefproc El código de la definición de procedimiento a establecer.
	 */
	public void setREFDEFPROC(TpoPK refdefproc) {
		// Creates an empty TrDefProcedimiento on first use, so only the key needs setting. The key
		// goes into the definition already held, including one given to setDEFPROC.
		if (DEFPROC == null) DEFPROC = new TrDefProcedimiento();
		this.DEFPROC.setREFDEFPROC(refdefproc);
	}
	/**
	 * Obtiene la definición de procedimiento.
	 * @return Devuelve la definición de procedimiento.
	 */
	public TrDefProcedimiento getDEFPROC() {
		return DEFPROC;
	}
	/**
	 * Establece el tipo de expediente.
	 * @param tipoexp El tipo de expediente a establecer.
	 */
	public void setTIPOEXP(TrTipoExpediente tipoexp) {
		TIPOEXP = tipoexp;
	}
	/**
	 * Establece el código del tipo de expediente.
	 * @param reftipoexp El código del tipo de expediente a establecer.
	 */
	public void setREFTIPOEXP(TpoPK reftipoexp) {
		// Uses the same lazy creation for the expedient type; the key is written into any
		// TrTipoExpediente passed earlier to setTIPOEXP.
		if (TIPOEXP == null) TIPOEXP = new TrTipoExpediente();
		this.TIPOEXP.setREFTIPOEXP(reftipoexp);
	}
	/**
	 * Obtiene el tipo de expediente.
	 * @return Devuelve el tipo de expediente.
	 */
	public TrTipoExpediente getTIPOEXP() {
		return TIPOEXP;
	}
	/**
	 *Establece la fecha de vigencia.
	 * @param fechavigor La fecha de vigencia a establecer.
	 */
	public void setFECHAVIGOR(Timestamp fechavigor) {
		FECHAVIGOR = fechavigor;
	}
	/**
	 * Obtiene la fecha de vigencia.
	 * @return Devuelve la fecha de vigencia.
	 */
	public Timestamp getFECHAVIGOR() {
		return FECHAVIGOR;
	}
	/**
	 * Establece la descripción.
	 * @param descripcion La descripción a establecer.
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}
	/**
	 * Obtiene la descripción.
	 * @return Devuelve la descripción.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * Copia el objeto.
	 *
	 * @return Copia del objeto.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try{
			// Makes a shallow copy, then gives the definition and the expedient type their own
			// clones. FECHAVIGOR and DESCRIPCION stay shared with this object.
			obj=super.clone();
			if (DEFPROC!=null)((TrVersionDefProcedimiento)obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
			if (this.TIPOEXP!=null)((TrVersionDefProcedimiento)obj).setTIPOEXP((TrTipoExpediente)this.TIPOEXP.clone());
		}catch(CloneNotSupportedException ex){
			// If a nested clone throws, only this message is printed and obj is returned as it
			// stood.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	/**
	 * Comprueba si el objeto es igual al parametro.
	 * @param o Objeto para realizar la comparación.
	 * @return true, si son iguales
	 */
	public boolean equals(Object o){
		TrVersionDefProcedimiento obj=null;
		// All four fields must match, with two nulls counting as equal. Null or another class
		// gives false.
		if(o instanceof TrVersionDefProcedimiento){
			obj=(TrVersionDefProcedimiento)o;
			if(obj==null){return false;}
			if (DEFPROC==null){if (obj.DEFPROC!=null){return false;}}
			else if (!DEFPROC.equals(obj.DEFPROC)){return false;}
			if (TIPOEXP==null){if (obj.TIPOEXP!=null){return false;}}
			else if (!TIPOEXP.equals(obj.TIPOEXP)){return false;}
			// This uses Timestamp.equals, so two dates that differ only in nanoseconds are not
			// equal.
			if (FECHAVIGOR==null){if (obj.FECHAVIGOR!=null){return false;}}
			else if (!FECHAVIGOR.equals(obj.FECHAVIGOR)){return false;}
			if (DESCRIPCION==null){if (obj.DESCRIPCION!=null){return false;}}
			else if (!DESCRIPCION.equals(obj.DESCRIPCION)){return false;}
			return true;
		}
		return false;
	}
	/**
	 * Obtiene el string con los valores del objeto.
	 * @return Devuelve el cadena con los datos del objeto.
	 */
	public String toString(){
		return new StringBuffer().append(this.DEFPROC).append(" / ").
				   append(this.TIPOEXP).append(" / ").
				   append(this.FECHAVIGOR).append(" / ").
				   append(this.DESCRIPCION).toString();
	}

	/**
	 * Obteine el hash del identificador del objeto.
	 * @return Devuelve el código hash.
	 */
	public int hashCode(){
		// Only DEFPROC feeds the hash, and equals also requires equal DEFPROC. A version without a
		// definition hashes to 0.
		return DEFPROC != null ? DEFPROC.hashCode():0;
	}

}
