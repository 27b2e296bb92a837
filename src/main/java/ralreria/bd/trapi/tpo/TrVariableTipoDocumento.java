package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Tipo de objeto que representa la relación entre variable y tipo de documento.
 */
public class TrVariableTipoDocumento implements Serializable,Cloneable{

	private static final long serialVersionUID = 5360901010786202733L;

	/** Tipo de documento. */
	private TpoPK REFTIPODOC = null;

	/** Variable. */
	private TrVariable VARIABLE = null;

	/** campo que representa REFTIPODOC. */
	public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_VARIABLES_TIPDOC.TIDO_X_TIDO", TipoCampo.TIPO_NUMBER);

	/** campo que representa VARIABLE. */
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
	 * Obtiene el tipo de documento.
	 * @return Devuelve el tipo de documento.
	 */
	public TpoPK getREFTIPODOC() {
		return REFTIPODOC;
	}
	/**
	 * Establece el tipo de documento.
	 * @param reftipodoc El tipo de documento a establecer .
	 */
	public void setREFTIPODOC(TpoPK reftipodoc) {
		REFTIPODOC = reftipodoc;
	}
	/**
	 * Obtiene la variable.
	 * @return Devuelve la variable.
	 */
	public TrVariable getVARIABLE() {
		return VARIABLE;
	}
	/**
	 * Establece la variable.
	 * @param variable La variable a establecer.
	 */
	public void setVARIABLE(TrVariable variable) {
		VARIABLE = variable;
	}

	/**
	 * Establece la referencia de la variable.
	 * @param refvariable La referencia de la variable a establecer.
	 */
	public void setREFVARIABLE(TpoPK refvariable) {
		// Creates an empty TrVariable on first use, so only its key has to be known. The key is
		// written into a variable already held, including one given to setVARIABLE.
		if (VARIABLE == null) VARIABLE = new TrVariable();
		this.VARIABLE.setREFVARIABLE(refvariable);
	}

	/**
	 * Copia el objeto.
	 *
	 * @return Copia del objeto.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try{
			// Makes a shallow copy. The document type key and the variable are then replaced by
			// their own clones, and TrVariable.clone in turn copies its own key, system and act
			// type.
			obj=super.clone();
			if (REFTIPODOC!=null)((TrVariableTipoDocumento)obj).setREFTIPODOC((TpoPK)REFTIPODOC.clone());
			if (this.VARIABLE!=null)((TrVariableTipoDocumento)obj).setVARIABLE((TrVariable)this.VARIABLE.clone());
		}catch(CloneNotSupportedException ex){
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
		TrVariableTipoDocumento obj=null;
		// Both the document type key and the whole variable must match, with two nulls counting as
		// equal. Null or another class gives false.
		if(o instanceof TrVariableTipoDocumento){
			obj=(TrVariableTipoDocumento)o;
			if(obj==null){return false;}
			if (REFTIPODOC==null){if (obj.REFTIPODOC!=null){return false;}}
			else if (!REFTIPODOC.equals(obj.REFTIPODOC)){return false;}
			if (VARIABLE==null){if (obj.VARIABLE!=null){return false;}}
			else if (!VARIABLE.equals(obj.VARIABLE)){return false;}
			return true;
		}
		return false;
	}
	/**
	 * Obtiene el string con los valores del objeto.
	 * @return Devuelve el cadena con los datos del objeto.
	 */
	public String toString(){
		// The variable prints through TrVariable.toString, so its eight values follow the document
		// type key, all joined with " / ".
		return new StringBuffer().append(this.REFTIPODOC).append(" / ").
				   append(this.VARIABLE).toString();
	}

	/**
	 * Obteine el hash del identificador del objeto.
	 * @return Devuelve el código hash del identificador del objeto.
	 */
	public int hashCode(){
		// The hash comes from the document type key alone, which equals always compares, so
		// equal objects share it. The variable never affects it.
		return REFTIPODOC != null ? REFTIPODOC.hashCode() : 0;
	}

}
