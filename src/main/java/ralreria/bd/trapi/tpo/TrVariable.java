package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Tipo de objeto que representa una variable.
 */
public class TrVariable  implements Serializable, Cloneable{

	/**
	 * Kept fixed so instances serialized earlier still deserialize; changing it makes Java reject
	 * them.
	 */
	private static final long serialVersionUID = 7320263898105618216L;

	/** Referencia de la variable. */
	private TpoPK REFVARIABLE = null;

	/** nombre de la variable. */
	private String NOMBRE = null;

	/** Descripción de la variable. */
	private String DESCRIPCION = null;

	/** nombre de la función de la variable. */
	private String FUNCION = null;

	/** Sistema. */
	private TrSistema STMA = null;

	/** Tipo de acto. */
	private TrTipoActo TIPOACTO = null;

	/** Nombre paquete. */
	private String PAQUETE = null;

	/** Nombre de implementación. */
	private String IMPLEMENTACION = null;

	/** campo que representa REFVARIABLE. */
	public static final Campo CAMPO_REFVARIABLE = new CampoSimple("TR_VARIABLES.X_VARI", TipoCampo.TIPO_NUMBER);

	/** campo que representa NOMBRE. */
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_VARIABLES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa DESCRIPCION. */
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_VARIABLES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa FUNCION. */
	public static final Campo CAMPO_FUNCION = new CampoSimple("TR_VARIABLES.T_NOMB_FUNCION", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa STMA. */
	public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_VARIABLES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

	/** campo que representa REFTIPOACTO. */
	public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_VARIABLES.TIAC_X_TIAC", TipoCampo.TIPO_NUMBER);

	/** campo que representa PAQUETE. */
	public static final Campo CAMPO_PAQUETE = new CampoSimple("TR_VARIABLES.T_PAQUETE", TipoCampo.TIPO_VARCHAR2);

	/** campo que representa IMPLEMENTACION. */
	public static final Campo CAMPO_IMPLEMENTACION = new CampoSimple("TR_VARIABLES.V_IMPLEMENTACION", TipoCampo.TIPO_VARCHAR2);

	/**
	 * Establece la referencia de la variable.
	 * @param refvariable La referencia de la variable a establecer.
	 */
	public void setREFVARIABLE(TpoPK refvariable) {
		REFVARIABLE = refvariable;
	}
	/**
	 * Obtiene la referencia de la variable.
	 * @return Devuelve la referencia de la variable a establecer.
	 */
	public TpoPK getREFVARIABLE() {
		return REFVARIABLE;
	}
	/**
	 * Establece el nombre de la variable.
	 * @param nombre El nombre de la variable a establecer.
	 */
	public void setNOMBRE(String nombre) {
		NOMBRE = nombre;
	}
	/**
	 * Obtiene el nombre de la variable.
	 * @return Devuelve el nombre de la variable.
	 */
	public String getNOMBRE() {
		return NOMBRE;
	}
	/**
	 * Establece la descripción de la variable.
	 * @param descripcion La descripción de la variable a establecer.
	 */
	public void setDESCRIPCION(String descripcion) {
		DESCRIPCION = descripcion;
	}
	/**
	 * Obtiene la descripción de la variable.
	 * @return Devuelve la descripción de la variable.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}
	/**
	 * Establece la función de la variable.
	 * @param funcion La función de la variable a establecer.
	 */
	public void setFUNCION(String funcion) {
		FUNCION = funcion;
	}
	/**
	 * Obtiene el nombre de la función de la variable.
	 * @return Devuelve el nombre de la función de la variable.
	 */
	public String getFUNCION() {
		return FUNCION;
	}
	/**
	 * Establece el sistema.
	 * @param stma El sistema como objeto a establecer.
	 */
	public void setSTMA(TrSistema stma) {
		STMA = stma;
	}
	/**
	 * Establece el código del sistema.
	 * @param refstma El código del sistema como TpoPK a establecer.
	 */
	public void setREFSTMA(TpoPK refstma) {
		// Creates an empty TrSistema on first use, so only the system key needs to be known. Later
		// calls rewrite the key of the system already held, including one given to setSTMA.
		if (STMA == null) STMA = new TrSistema();
		this.STMA.setREFSTMA(refstma);
	}
	/**
	 * Obtiene el sistema.
	 * @return Devuelve el sistema como objeto.
	 */
	public TrSistema getSTMA() {
		return STMA;
	}
	/**
	 * Establece tipo de acto, expediente o documento.
	 * @param tipoacto tipo de acto, expediente o documento.
	 */
	public void setTIPOACTO(TrTipoActo tipoacto) {
		TIPOACTO = tipoacto;
	}
	/**
	 * Establece código tipo de acto, expediente o documento.
	 * @param reftipoacto El código tipo de acto, expediente o documento.
	 */
	public void setREFTIPOACTO(TpoPK reftipoacto) {
		// Uses the same lazy creation for the act type; the key goes into the TrTipoActo already
		// held, if there is one.
		if (TIPOACTO == null) TIPOACTO = new TrTipoActo();
		this.TIPOACTO.setREFTIPOACTO(reftipoacto);
	}
	/**
	 * Obtiene tipo de acto, expediente o documento.
	 * @return tipo de acto, expediente o documento.
	 */
	public TrTipoActo getTIPOACTO() {
		return TIPOACTO;
	}
	/**
	 * Establece el paquete.
	 * @param paquete El paquete a establecer.
	 */
	public void setPAQUETE(String paquete) {
		PAQUETE = paquete;
	}
	/**
	 * Obtiene el paquete.
	 * @return Devuelve el paquete.
	 */
	public String getPAQUETE() {
		return PAQUETE;
	}
	/**
	 * Establece el nombre de la implementación.
	 * @param implementacion El nombre de la implementación a establecer.
	 */
	public void setIMPLEMENTACION(String implementacion) {
		IMPLEMENTACION = implementacion;
	}
	/**
	 * Obtiene el nombre de la implementación.
	 * @return Devuelve el nombre de la implementación.
	 */
	public String getIMPLEMENTACION() {
		return IMPLEMENTACION;
	}

	/**
	 * Copia el objeto.
	 * @return Copia del objeto
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try{
			// Makes a shallow copy first. The key, system and act type are then replaced by their
			// own clones, while NOMBRE, DESCRIPCION, FUNCION, PAQUETE and IMPLEMENTACION are
			// strings and stay shared.
			obj=super.clone();
			if (REFVARIABLE!=null)((TrVariable)obj).setREFVARIABLE((TpoPK)REFVARIABLE.clone());
			if (STMA!=null)((TrVariable)obj).setSTMA((TrSistema)STMA.clone());
			if (TIPOACTO!=null)((TrVariable)obj).setTIPOACTO((TrTipoActo)this.TIPOACTO.clone());
		}catch(CloneNotSupportedException ex){
			// If a nested clone throws, only this message is printed. The returned copy may still
			// share the nested objects not yet replaced.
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
		TrVariable obj=null;
		// Null and objects of other classes give false. All eight fields must match, with two
		// nulls counting as equal.
		if(o instanceof TrVariable){
			obj=(TrVariable)o;
			if(obj==null){return false;}
			if (REFVARIABLE==null){if (obj.REFVARIABLE!=null){return false;}}
			else if (!REFVARIABLE.equals(obj.REFVARIABLE)){return false;}
			if (NOMBRE==null){if (obj.NOMBRE!=null){return false;}}
			else if (!NOMBRE.equals(obj.NOMBRE)){return false;}
			if (DESCRIPCION==null){if (obj.DESCRIPCION!=null){return false;}}
			else if (!DESCRIPCION.equals(obj.DESCRIPCION)){return false;}
			if (FUNCION==null){if (obj.FUNCION!=null){return false;}}
			else if (!FUNCION.equals(obj.FUNCION)){return false;}
			if (STMA==null){if (obj.STMA!=null){return false;}}
			else if (!STMA.equals(obj.STMA)){return false;}
			if (TIPOACTO==null){if (obj.TIPOACTO!=null){return false;}}
			else if (!TIPOACTO.equals(obj.TIPOACTO)){return false;}
			if (PAQUETE==null){if (obj.PAQUETE!=null){return false;}}
			else if (!PAQUETE.equals(obj.PAQUETE)){return false;}
			if (IMPLEMENTACION==null){if (obj.IMPLEMENTACION!=null){return false;}}
			else if (!IMPLEMENTACION.equals(obj.IMPLEMENTACION)){return false;}
			return true;
		}
		return false;
	}
	/**
	 * Obtiene el string con los valores del objeto.
	 * @return Devuelve el cadena con los datos del objeto
	 */
	public String toString(){
		// The order differs from the field order, since IMPLEMENTACION and PAQUETE come before
		// FUNCION. Anything reading this text must expect that order. Eight values always give
		// seven " / " separators, and null values print as "null".
		return new StringBuffer().append(REFVARIABLE).append(" / ").
				   append(NOMBRE).append(" / ").
				   append(DESCRIPCION).append(" / ").
				   append(IMPLEMENTACION).append(" / ").
				   append(PAQUETE).append(" / ").
				   append(FUNCION).append(" / ").
				   append(STMA).append(" / ").
				   append(TIPOACTO).toString();
	}
	/**
	 * Obtiene el hash del identificador de la variable.
	 * @return Devuelve el código hash.
	 */
	public int hashCode(){
		// Only REFVARIABLE feeds the hash, and equals requires equal REFVARIABLE. Variables
		// without a key all share the hash 0.
		return REFVARIABLE != null ? REFVARIABLE.hashCode():0;
	}

}
