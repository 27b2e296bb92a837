package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * La clase <I>TrIndicacionFicha</I> contiene informacion sobre el campo descripcion de la tabla.
 * Proviene de la tabla TR_INDICACIONES_FICHA. 
 */
public class TrIndicacionFicha implements Serializable, Cloneable {

	/**
	 * Fixed so that instances serialized earlier still deserialize; changing it breaks them.
	 */
	private static final long serialVersionUID = -4206514043575309587L;

	/** Referencia a la indicacion */
	private TpoPK REFINDFICHA = null;

	/** Referencia el procedimiento */
	private TrDefProcedimiento DEFPROC = null;

	/** Referencia al tipo de indicacion */
	private TrTipoIndicacion TIPOINDICA = null;

	/** Descripción de la indicacion */
	private String DESCRIPCION = null;

	/**
	 * La variable <B>CAMPO_REFINDFICHA</B> permite seleccionar por el campo REFINDFICHA
	 * de la tabla correspondiente.
	 */  
	public static final Campo CAMPO_REFINDFICHA =  new CampoSimple("TR_INDICACIONES_FICHA.X_INFI",TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_REFDEFPROC</B> permite seleccionar por el campo REFDEFPROC
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_REFDEFPROC =  new CampoSimple("TR_INDICACIONES_FICHA.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_REFTIPOINDICA</B> permite seleccionar por el campo REFTIPOINDICA
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_REFTIPOINDICA =  new CampoSimple("TR_INDICACIONES_FICHA.TIIN_X_TIIN",TipoCampo.TIPO_NUMBER);

	/**
	 * La variable <B>CAMPO_DESCRIPCION</B> permite seleccionar por el campo DESCRIPCION
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_DESCRIPCION =  new CampoSimple("TR_INDICACIONES_FICHA.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_ABREVTIPOIND</B> permite seleccionar por el campo ABREVTIPOIND
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_ABREVTIPOIND =  new CampoSimple("TR_TIPOS_INDICACION.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_DESCTIPOIND</B> permite seleccionar por el campo DESCTIPOIND
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_DESCTIPOIND =  new CampoSimple("TR_TIPOS_INDICACION.D_TIPO_INDICA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_OBSOLETOTIPOIND</B> permite seleccionar por el campo OBSOLETOTIPOIND
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_OBSOLETOTIPOIND =  new CampoSimple("TR_TIPOS_INDICACION.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);

	/**
	 * La variable <B>CAMPO_CODWANDATIPOIND</B> permite seleccionar por el campo CODWANDATIPOIND
	 * de la tabla correspondiente.
	 */
	public static final Campo CAMPO_CODWANDATIPOIND =  new CampoSimple("TR_TIPOS_INDICACION.C_NIWA",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Metodo para acceder al valor del campo REFINDFICHA de la tabla equivalente.
	 */  
	public TpoPK getREFINDFICHA() {
		return REFINDFICHA;
	}

	/**
	 * Metodo para definir el valor del campo REFINDFICHA de la tabla equivalente.
	 */
	public void setREFINDFICHA( TpoPK refindficha) {
		REFINDFICHA = refindficha;
	}

	/**
	 * Metodo para acceder al valor del campo DEFPROC de la tabla correspondiente.
	 */
	public TrDefProcedimiento getDEFPROC() {
		return DEFPROC;
	}

	/**
	 * Metodo para definir el valor del campo DEFPROC de la tabla correspondiente.
	 */
	public void setDEFPROC( TrDefProcedimiento defproc) {
		DEFPROC = defproc;
	}

	/**
	 *  Define el valor del campo <I> REFDEFPROC </I> de la entidad en curso,
	 *  creando el procedimiento si no existe. 
	 */
	public void setREFDEFPROC (TpoPK refdefproc) {
		// When no procedure is held, an empty TrDefProcedimiento is created so the key has a
		// place. Otherwise the existing instance is changed in place, and any other holder of it
		// sees the new key.
		if( DEFPROC == null )
			DEFPROC = new TrDefProcedimiento();
		DEFPROC.setREFDEFPROC (refdefproc);
	}
	/**
	 * Metodo para acceder al valor del campo TIPOINDICA de la tabla correspondiente.
	 */
	public TrTipoIndicacion getTIPOINDICA() {
		return TIPOINDICA;
	}

	/**
	 * Metodo para definir el valor del campo TIPOINDICA de la tabla correspondiente.
	 */
	public void setTIPOINDICA( TrTipoIndicacion tipoindica) {
		TIPOINDICA = tipoindica;
	}

	/**
	 * Define el valor del campo <I>REFTIPOIND</I> de la entidad en curso,
	 * creando el tipo de indicacion si no existe.
	 */
	public void setREFTIPOINDICA (TpoPK reftipoindica)
	{
		// Same pattern as setREFDEFPROC: a new TrTipoIndicacion is made only when none is held;
		// otherwise the held instance gets the new key.
		if( TIPOINDICA == null )
			TIPOINDICA = new TrTipoIndicacion();

		TIPOINDICA.setREFTIPOIND (reftipoindica);
	}

	/**
	 * Metodo para acceder al valor del campo DESCRIPCION de la tabla equivalente.
	 */
	public String getDESCRIPCION() {
		return DESCRIPCION;
	}

	/**
	 * Metodo para definir el valor del campo DESCRIPCION de la tabla equivalente.
	 */
	public void setDESCRIPCION( String descripcion) {
		DESCRIPCION = descripcion;
	}

	/**
	 * Metodo para realizar el CLONING de un objeto.
	 * @see Object
 	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			// Only REFINDFICHA is cloned; DEFPROC and TIPOINDICA stay the same instances in copy
			// and original, so setREFDEFPROC or setREFTIPOINDICA on one changes both.
			obj = (TrIndicacionFicha) super.clone();
			if (REFINDFICHA != null) {
				((TrIndicacionFicha)obj).setREFINDFICHA((TpoPK)REFINDFICHA.clone());
			}
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Metodo para comprobar mediante la clave la identidad de dos objetos.
	 * @see Object
 	 */
	public boolean equals( Object o)
	{
		TrIndicacionFicha obj =null;
		// instanceof is false for null, so null returns false before any field is read.
		if( o instanceof TrIndicacionFicha)
			obj =(TrIndicacionFicha) o;
		else
			return false;

		if( obj == null)
			return false;

		// The empty "else;" binds to the inner if. Without it, the following "else if" would
		// attach to the inner if: a non-null key would go uncompared, and two null keys would
		// throw NullPointerException.
		if( REFINDFICHA == null)
			if( obj.REFINDFICHA != null)
				return false;
			else;
		else if( !(REFINDFICHA.equals(obj.REFINDFICHA)))
			return false;

		if( DEFPROC == null)
			if( obj.DEFPROC != null)
				return false;
			else;
		else if( !(DEFPROC.equals(  obj.DEFPROC)))
			return false;

		if( TIPOINDICA == null)
			if( obj.TIPOINDICA != null)
				return false;
			else;
		else if( !(TIPOINDICA.equals(  obj.TIPOINDICA)))
			return false;

		if( DESCRIPCION == null)
			if( obj.DESCRIPCION != null)
				return false;
			else;
		else if( !(DESCRIPCION.equals(obj.DESCRIPCION)))
			return false;

		return true;
	}

	/**
	 * Metodo para obtener una representacion en forma de cadena del objeto.
	 * @see Object
 	 */
	public String toString()
	{
		// Nulls print as "null"; with only DESCRIPCION set to "x" the result is "null / null /
		// null / x".
		return (REFINDFICHA+" / "+DEFPROC+" / "+TIPOINDICA+" / "+DESCRIPCION);
	}

	/**
	 * Metodo para obtener el codigo de la clave primaria que identifica al objeto.
	 * @see Object
 	 */
	public int hashCode() {
		// The hash uses only REFINDFICHA, which equal objects always share, so it agrees with
		// equals.
		return ( REFINDFICHA != null) ? REFINDFICHA.hashCode() : 0;
	}
}
