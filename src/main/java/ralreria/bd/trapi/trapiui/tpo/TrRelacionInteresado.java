package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Links an interested party with a contact type and a direction of the relation. It has no key of
 * its own, so hashCode relies on the interested party instead.
 */
public class TrRelacionInteresado implements Serializable,Cloneable {
	/**
	 * Keep this value fixed while the serialized form stays the same. A different value makes
	 * instances serialized earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -2517237608803724480L;

	/** Interesado al que pertenece la relacion definida */
	private TrInteresado INTERESADO=null;
	/** Tipo de Contacto al que pertenece la relacion definida **/
	private TrTipoContacto TIPOCONTACTO=null;
	/** Sentido de la relacion definida */
	private String SENTIDORELACION=null;

	/**
	 * These columns belong to TR_INTERESADOS and the two contact type ones below to
	 * TR_TIPOS_CONTACTO, so a query that uses both groups must include both tables.
	 */
	public static final Campo CAMPO_REFINTERESADO = new CampoSimple("TR_INTERESADOS.X_INTE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_CODTIPOIDENT = new CampoSimple("TR_INTERESADOS.TIID_C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMIDENT = new CampoSimple("TR_INTERESADOS.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_APELLIDO1 = new CampoSimple("TR_INTERESADOS.T_APELLIDO1",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_APELLIDO2 = new CampoSimple("TR_INTERESADOS.T_APELLIDO2",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_INTERESADOS.T_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_SEXO = new CampoSimple("TR_INTERESADOS.V_SEXO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("TR_INTERESADOS.T_DIGITO_CONTROL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CIWA = new CampoSimple("TR_INTERESADOS.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHANACIM = new CampoSimple("TR_INTERESADOS.F_NACIMIENTO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHABAJA = new CampoSimple("TR_INTERESADOS.F_BAJA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_NUMREGMER = new CampoSimple("TR_INTERESADOS.T_NUM_RM",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHARCA = new CampoSimple("TR_INTERESADOS.F_RCA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_EPIGRAFEIAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_IAE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_EPIGRAFECNAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_CNAE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_COMENTARIOS = new CampoSimple("TR_INTERESADOS.T_COMENTARIOS",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("TR_INTERESADOS.TORZ_C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
	/** Campo clave primaria del tipo de contacto **/
	public static final Campo CAMPO_REFTIPOCONT = new CampoSimple("TR_TIPOS_CONTACTO.X_TCON",TipoCampo.TIPO_NUMBER);
	/** Campo auxiliar de Tipo de Contacto para obtener C_ABREVIATURA de TR_TIPOS_CONTACTO **/
	public static final Campo CAMPO_ABREVTIPOCONTACTO = new CampoSimple("TR_TIPOS_CONTACTO.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ANAGRAMAFISCAL = new CampoSimple("TR_INTERESADOS.C_ANAGRAMA_FISCAL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFDATOCONT = new CampoSimple("TR_INTERESADOS.DACO_X_DACO",TipoCampo.TIPO_NUMBER);


	public TrInteresado getINTERESADO(){
		return this.INTERESADO;
	}

	/** Guarda la clave primaria del interesado
	* @param refinteresado Clave primaria del interesado
	*/
	public void setREFINTERESADO(TpoPK refinteresado) {
		// An empty TrInteresado is created only to carry the key. An existing one keeps its other
		// fields and is changed in place, which also affects any other holder of that instance.
		if (this.INTERESADO==null) this.INTERESADO=new TrInteresado();
		this.INTERESADO.setREFINTERESADO(refinteresado);
	}

	/** Guarda un objeto tipo interesado
	* @param interesado El interesado
	*/
	public void setINTERESADO(TrInteresado interesado) {
		this.INTERESADO = interesado;
	}


	/** Obtiene el sentido de la relacion definida */
	public String getSENTIDORELACION(){
		return this.SENTIDORELACION;
	}

	/** Guarda el sentido de la relacion definida
	* @param sentidorelacion El sentido de la relacion definida
	*/
	public void setSENTIDORELACION(String sentidorelacion) {
		this.SENTIDORELACION = sentidorelacion;
	}

	/** Guarda un objeto tipo TipoContacto
	* @param tipocontacto El tipo de contacto
	*/
	public void setTIPOCONTACTO(TrTipoContacto tipocontacto) {
		this.TIPOCONTACTO = tipocontacto;
	}

	public void setREFTIPOCONTACTO(TpoPK reftipocontacto) {
		// Same rule as setREFINTERESADO: an empty TrTipoContacto is created only when none is
		// held, and an existing one is changed in place.
		if (this.TIPOCONTACTO==null) this.TIPOCONTACTO=new TrTipoContacto();
		this.TIPOCONTACTO.setREFTIPOCONT(reftipocontacto);
	}

	/** Obtiene el Tipo Contacto al que pertenece la relacion definida */
	public TrTipoContacto getTIPOCONTACTO(){
		return this.TIPOCONTACTO;
	}

	
	/** Te dice si dos objetos Clase son iguales */
	public boolean equals(Object o) {
		TrRelacionInteresado obj = null;
		if (!(o instanceof TrRelacionInteresado)) {
			return false;
		} else {
			obj = (TrRelacionInteresado)o;
			if (obj == null) {
				return false;
			}
            // All three fields take part in equality, each compared null-safely. Two nulls match,
            // null against a value does not, and otherwise the field's own equals decides.
            if (this.INTERESADO == null) {
                if (obj.INTERESADO != null) {
                    return false;
                }
	        } else if (!this.INTERESADO.equals(obj.INTERESADO)) {
                return false;
	        }
			if (this.SENTIDORELACION == null) {
                if (obj.SENTIDORELACION != null) {
                    return false;
                }
			} else if (!this.SENTIDORELACION.equals(obj.SENTIDORELACION)) {
                return false;
			}
			if (this.TIPOCONTACTO == null) {
                if (obj.TIPOCONTACTO != null) {
                    return false;
                }
			} else if (!this.TIPOCONTACTO.equals(obj.TIPOCONTACTO)) {
                return false;
			}
			return true;
		}
	}

	/** Realiza una copia profunda */
	public Object clone() throws CloneNotSupportedException {
		Object obj=null;
		try{
			// super.clone copies references as is, and both object fields are then replaced with
			// their own clones. SENTIDORELACION stays shared because String is immutable.
			obj=super.clone();
			if(this.INTERESADO != null){
				((TrRelacionInteresado)obj).setINTERESADO((TrInteresado)this.INTERESADO.clone());
			}
			if(this.TIPOCONTACTO != null){
				((TrRelacionInteresado)obj).setTIPOCONTACTO((TrTipoContacto)this.TIPOCONTACTO.clone());
			}
		}catch(CloneNotSupportedException ex){
            // Only printed. The result is null if super.clone failed, or a copy still sharing
            // TIPOCONTACTO if only its clone failed.
            System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

    /** Obtiene la representaci&oacute;n de un objeto TrRelacionInteresado */
	public String toString() {
		StringBuffer sb = new StringBuffer();
        sb.append(this.INTERESADO).append(" / ");
		sb.append(this.TIPOCONTACTO).append(" / ");
		sb.append(this.SENTIDORELACION);
		return sb.toString();
	}

	public int hashCode() {
	    // The hash comes from INTERESADO alone, which equals also requires to match. Equal
	    // instances therefore share a hash as long as TrInteresado keeps its own equals and
	    // hashCode consistent.
	    return (this.INTERESADO!=null) ? this.INTERESADO.hashCode() : 0;
	}

}
