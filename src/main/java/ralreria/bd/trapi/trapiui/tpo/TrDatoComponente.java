package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** POJO que representa un dato particular de componentes, 
 *  <br>  El datos son las propiedades del componente
 *  <br>  a cada propiedad es obligatorio le corresponda un valor  
 * 
 */
public class TrDatoComponente implements Serializable, Cloneable {
    private static final long serialVersionUID = 1560901525307663450L;
    private TpoPK		REFDATOCOMP		= null; //Id del dato del componente
	private TrComponente	COMPONENTE			= null; //Datos del Componente
	private String 		ATRIBUTO		= null; //Identificación del dato (atributo)
	private String		VALOR			= null; //Valor del atributo para un dato


	/**
	 * Contiene el identificador de la informacion del componente
	 */
	public static final Campo CAMPO_REFDATOCOMP = new CampoSimple("TR_DATOS_COMPONENTE.X_DATC", TipoCampo.TIPO_NUMBER);
    /**
     * Contiene el identificador numerico de la propiedad de un componente
     */
    public static final Campo CAMPO_REFCOMP = new CampoSimple("TR_DATOS_COMPONENTE.COMP_X_COMP", TipoCampo.TIPO_NUMBER);
    /**
     * Contiene el nombre de la propiedad de un componente
     */
    public static final Campo CAMPO_ATRIBUTO = new CampoSimple("TR_DATOS_COMPONENTE.C_ATRIBUTO", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene el valor de la propiedad de un componente
     */
    public static final Campo CAMPO_VALOR = new CampoSimple("TR_DATOS_COMPONENTE.T_VALOR", TipoCampo.TIPO_VARCHAR2);

    /** Constructor por defecto */
	public TrDatoComponente() {
		;
	}

	/** 
	 *  Obtener el identificador de la relaccion Id Datos Componentes por Dato.
	 * 
	 * @return identificador de la relaccion Id Datos Componentes por Dato.
	 */
	public TpoPK getREFDATOCOMP() {
		return REFDATOCOMP;
	}

	/**
	 * Establecer el identificador de la relaccion Id Datos Componentes por Dato
	 * 
	 * @param refdatocomp identificador de la relaccion Id Datos Componentes por Dato
	 */
	public void setREFDATOCOMP(TpoPK refdatocomp) {
		this.REFDATOCOMP = refdatocomp;
	}

	/** 
	 *  Obtener los Componentes que estan relacionados  los datos (atributos / valores) sobre el componente.
	 * 
	 * @return Componentes que estan relacionados  los datos (atributos / valores) sobre el componente.
	 */
	public TrComponente getCOMPONENTE() {
		return COMPONENTE;
	}

	/**
	 * Establecer el datos de los componentes  que estan relacionados  los datos (atributos / valores) sobre el componente.
	 * 
	 * @param componente datos de los componentes  que estan relacionados  los datos (atributos / valores) sobre el componente.
	 */
	public void setCOMPONENTE(TrComponente componente) {
		this.COMPONENTE = componente;
	}

	/**
	 * Establecer el identificador del componente  que estan relacionados  los datos (atributos / valores) sobre el componente.
	 * 
	 * @param refcomponente identificador del componente  que estan relacionados  los datos (atributos / valores) sobre el componente.
	 */
	public void setREFCOMPONENTE(TpoPK refcomponente) {
		// An empty TrComponente is created on first use so that a row can carry only the component
		// key. An existing COMPONENTE is changed in place, and setCOMPONENTE keeps the object it
		// receives, so whoever passed it sees the new key.
		if (COMPONENTE == null) this.COMPONENTE = new TrComponente();
		this.COMPONENTE.setREFCOMPONENTE(refcomponente);
	}
	

	/** 
	 *  Obtener el nombre del atributo de un dato.
	 * 
	 * @return nombre del atributo de un dato.
	 */
	public String getATRIBUTO() {
		return ATRIBUTO;
	}

	/**
	 * Establecer el nombre del atributo para una propiedad
	 * 
	 * @param atributo nombre identificativo de una propiedad
	 */
	public void setATRIBUTO(String atributo) {
		this.ATRIBUTO = atributo;
	}

	/** 
	 *  Obtener el valor para un atributo de un componente
	 * 
	 * @return valor de un atributo (propiedad) .
	 */
	public String getVALOR() {
		return VALOR;
	}

	/**
	 * Establecer el valor para una propiedad
	 * 
	 * @param valor valor de la propiedad
	 */
	public void setVALOR(String valor) {
		this.VALOR = valor;
	}
	
	/*hereda documentación de la clase superior*/
	public Object clone() throws CloneNotSupportedException {
		Object o = null;
		try {
            o = super.clone();
            // The key and the component are cloned so that changing either on the copy leaves this
            // object alone. ATRIBUTO and VALOR are strings and stay shared.
            if (this.REFDATOCOMP != null) ((TrDatoComponente) o).setREFDATOCOMP((TpoPK)this.REFDATOCOMP.clone());
            if (this.COMPONENTE != null) ((TrDatoComponente) o).setCOMPONENTE((TrComponente)this.COMPONENTE.clone());

        } catch (CloneNotSupportedException e1) {
            // If super.clone throws, null is returned. If a later clone throws, the copy made so
            // far is returned, with any field not yet cloned still shared with this object.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;		
	}

	/*hereda documentación de la clase superior*/
	public boolean equals(Object obj) {
		TrDatoComponente o = null;
		if (obj instanceof TrDatoComponente) {
			o = (TrDatoComponente) obj;
		} else
			return false;
		if (o == null)
			return false;
        
		// All four fields must match, with two nulls counted as equal. The whole TrComponente is
		// compared through its equals.
		if (REFDATOCOMP == null) {
			if (o.REFDATOCOMP != null)	return false;
        } else {
            if (!REFDATOCOMP.equals(o.REFDATOCOMP)) return false;
		}
        if (COMPONENTE == null) {
			if (o.COMPONENTE != null)	return false;
        } else {
            if (!COMPONENTE.equals(o.COMPONENTE)) return false;
		}
        if (ATRIBUTO == null) {
			if (o.ATRIBUTO != null)	return false;
        } else {
            if (!ATRIBUTO.equals(o.ATRIBUTO)) return false;
		}
        if (VALOR == null) {
			if (o.VALOR != null)	return false;
        } else {
            if (!VALOR.equals(o.VALOR)) return false;
		}

		return true;
	}

	/*hereda documentación de la clase superior*/
	public String toString() {
		// A null field prints as "null". For example, a new instance with only ATRIBUTO "alto" set
		// gives "null / null / alto / null".
		return new StringBuffer().append(REFDATOCOMP).append(" / ").append(
				COMPONENTE).append(" / ").append(ATRIBUTO).append(" / ").append(VALOR).toString(); 
	}

    /*hereda documentacion del metodo superior */
	public int hashCode() {
		// Only the key REFDATOCOMP feeds the hash; component, attribute and value do not change
		// it.
		return (REFDATOCOMP != null) ? REFDATOCOMP.hashCode() : 0;
	}

}
