package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase TrDatosContacto
 */
public class TrDatosContacto implements Serializable, Cloneable {

    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -7972641655940264197L;
    // Atributos privados
    private TpoPK REFDATOCONT = null;
    private TrMunicipio MUNICIPIO = null;
    private TrPais PAIS = null;
    private TrTipoVia TIPOVIA = null;
    private String NOMBREVIA = null;
    private Integer NUMERO = null;
    private String LETRA = null;
    private String ESCALERA = null;
    private Integer PISO = null;
    private String PUERTA = null;
    private Integer CODPOSTAL = null;
    private String TELEFONO = null;
    private String TLFMOVIL = null;
    private String FAX = null;
    private String EMAIL = null;
    private String PORDEFECTO = null;
    // Atributos static
    public static final Campo CAMPO_REFDATOCONT = new CampoSimple("DATOS_CONTACTO.X_DACO", TipoCampo.TIPO_NUMBER);
    /**
     * The municipality and province columns have no attribute of their own. Their codes are stored
     * inside MUNICIPIO.
     */
    public static final Campo CAMPO_CODMUNICIPIO = new CampoSimple("DATOS_CONTACTO.MUNI_C_MUNICIPIO",
            TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_MUNICIPIO = new CampoSimple("DATOS_CONTACTO.S_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODPROVINCIA = new CampoSimple("DATOS_CONTACTO.MUNI_C_PROVINCIA",
            TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_PROVINCIA = new CampoSimple("DATOS_CONTACTO.S_PROVINCIA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODPAIS = new CampoSimple("DATOS_CONTACTO.PAIS_C_PAIS", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_PAIS = new CampoSimple("DATOS_CONTACTO.S_PAIS", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_TIPOVIA = new CampoSimple("DATOS_CONTACTO.TIVA_C_TIPO_VIA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_NOMBREVIA = new CampoSimple("DATOS_CONTACTO.T_NOMBRE_VIA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_NUMERO = new CampoSimple("DATOS_CONTACTO.N_NUMERO", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_LETRA = new CampoSimple("DATOS_CONTACTO.T_LETRA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_ESCALERA = new CampoSimple("DATOS_CONTACTO.T_ESCALERA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_PISO = new CampoSimple("DATOS_CONTACTO.N_PISO", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_PUERTA = new CampoSimple("DATOS_CONTACTO.T_PUERTA", TipoCampo.TIPO_VARCHAR2);
    /**
     * The postal code is numeric here and in CODPOSTAL, so leading zeros are not kept. For
     * example, 04001 is held as 4001.
     */
    public static final Campo CAMPO_CODPOSTAL = new CampoSimple("DATOS_CONTACTO.C_POSTAL", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_TELEFONO = new CampoSimple("DATOS_CONTACTO.T_TELEFONO", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_TLFMOVIL = new CampoSimple("DATOS_CONTACTO.T_TLFMOVIL", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_FAX = new CampoSimple("DATOS_CONTACTO.T_FAX", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_EMAIL = new CampoSimple("DATOS_CONTACTO.T_EMAIL", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_PORDEFECTO = new CampoSimple("DATOS_CONTACTO.PORDEFECTO", TipoCampo.TIPO_VARCHAR2);
    /** Constructor y Metodos*******************************************************/

    public TrDatosContacto() {
    }

    /**
     * Devuelve el valor de MUNICIPIO
     *
     * @return TrMunicipio
     */
    public TrMunicipio getMUNICIPIO() {
        // This returns the object held by this contact, so a caller that changes it also changes
        // this contact.
        return MUNICIPIO;
    }

    /**
     * Establece el codigo de municipio de MUNICIPIO
     *
     * @param codmunicipio
     *            Constante TSTR
     */
    public void setCODMUNICIPIO(String codmunicipio) {
        // MUNICIPIO is created on demand, so a code can be set before any municipality has been
        // assigned. This setter and setCODPROVINCIA fill the same instance, whichever runs first.
        if (this.MUNICIPIO == null)
            this.MUNICIPIO = new TrMunicipio();
        this.MUNICIPIO.setCODMUNICIPIO(codmunicipio);
    }
    /**
     * Establece el codigo de provincia de MUNICIPIO
     *
     * @param codprovincia
     *            Constante TSTR
     */
    public void setCODPROVINCIA(String codprovincia) {
        if (this.MUNICIPIO == null)
            this.MUNICIPIO = new TrMunicipio();
        this.MUNICIPIO.setCODPROVINCIA(codprovincia);
    }


    /**
     * Establece el valor de MUNICIPIO
     *
     * @param municipio
     *            Constante TrMunicipio
     */
    public void setMUNICIPIO(TrMunicipio municipio) {
    	// This replaces the whole object, so any codes set earlier through setCODMUNICIPIO or
    	// setCODPROVINCIA are dropped. Passing null clears them as well.
    	this.MUNICIPIO = municipio;
    }

    /**
     * Devuelve el valor de PAIS
     *
     * @return TrPais
     */
    public TrPais getPAIS() {
        return PAIS;
    }
    /**
     * Establece el codigo de pais de PAIS
     *
     * @param codpais
     *            Constante TSTR
     */
    public void setCODPAIS(String codpais) {
        // PAIS is created on demand, so the country code can be set without calling setPAIS first.
        if (this.PAIS == null)
            this.PAIS = new TrPais();
        this.PAIS.setCODPAIS(codpais);
    }

    /**
     * Establece el valor de PAIS
     *
     * @param pais
     *            Constante TrPais
     */
    public void setPAIS(TrPais pais) {
    	this.PAIS = pais;
    }

    /**
     * Devuelve el valor de TIPOVIA
     *
     * @return TrTipoVia
     */
    public TrTipoVia getTIPOVIA() {
        return TIPOVIA;
    }
    /**
     * Establece el codigo de tipo de via de TIPOVIA
     *
     * @param codtipovia
     *            Constante TSTR
     */
    public void setCODTIPOVIA(String codtipovia) {
        // TIPOVIA is created on demand, in the same way as MUNICIPIO and PAIS.
        if (this.TIPOVIA == null)
            this.TIPOVIA = new TrTipoVia();
        this.TIPOVIA.setCODTIPOVIA(codtipovia);
    }

    /**
     * Establece el valor de TIPOVIA
     *
     * @param tipovia
     *            Constante TrTipoVia
     */
    public void setTIPOVIA(TrTipoVia tipovia) {
    	this.TIPOVIA = tipovia;
    }


    /**
     * Devuelve el valor de NOMBREVIA
     *
     * @return String
     */
    public String getNOMBREVIA() {
        return NOMBREVIA;
    }
    /**
     * Establece el valor de NOMBREVIA
     *
     * @param nombrevia
     *            Constante TSTR
     */
    public void setNOMBREVIA(String nombrevia) {
        this.NOMBREVIA = nombrevia;
    }

    /**
     * Devuelve el valor de NUMERO
     *
     * @return Integer
     */
    public Integer getNUMERO() {
        return NUMERO;
    }
    /**
     * Establece el valor de NUMERO
     *
     * @param numero
     *            Constante TNUM
     */
    public void setNUMERO(Integer numero) {
        this.NUMERO = numero;
    }

    /**
     * Devuelve el valor de LETRA
     *
     * @return String
     */
    public String getLETRA() {
        return LETRA;
    }
    /**
     * Establece el valor de LETRA
     *
     * @param letra
     *            Constante TSTR
     */
    public void setLETRA(String letra) {
        this.LETRA = letra;
    }

    /**
     * Devuelve el valor de ESCALERA
     *
     * @return String
     */
    public String getESCALERA() {
        return ESCALERA;
    }
    /**
     * Establece el valor de ESCALERA
     *
     * @param escalera
     *            Constante TSTR
     */
    public void setESCALERA(String escalera) {
        this.ESCALERA = escalera;
    }

    /**
     * Devuelve el valor de PISO
     *
     * @return Integer
     */
    public Integer getPISO() {
        return PISO;
    }
    /**
     * Establece el valor de PISO
     *
     * @param piso
     *            Constante TNUM
     */
    public void setPISO(Integer piso) {
        this.PISO = piso;
    }

    /**
     * Devuelve el valor de PUERTA
     *
     * @return String
     */
    public String getPUERTA() {
        return PUERTA;
    }
    /**
     * Establece el valor de PUERTA
     *
     * @param puerta
     *            Constante TSTR
     */
    public void setPUERTA(String puerta) {
        this.PUERTA = puerta;
    }

    /**
     * Devuelve el valor de CODPOSTAL
     *
     * @return Integer
     */
    public Integer getCODPOSTAL() {
        return CODPOSTAL;
    }
    /**
     * Establece el valor de CODPOSTAL
     *
     * @param codpostal
     *            Constante TNUM
     */
    public void setCODPOSTAL(Integer codpostal) {
        this.CODPOSTAL = codpostal;
    }

    /**
     * Devuelve el valor de TELEFONO
     *
     * @return String
     */
    public String getTELEFONO() {
        return TELEFONO;
    }
    /**
     * Establece el valor de TELEFONO
     *
     * @param telefono
     *            Constante TSTR
     */
    public void setTELEFONO(String telefono) {
        this.TELEFONO = telefono;
    }

    /**
     * Devuelve el valor de TLFMOVIL
     *
     * @return String
     */
    public String getTLFMOVIL() {
        return TLFMOVIL;
    }
    /**
     * Establece el valor de TLFMOVIL
     *
     * @param tlfmovil
     *            Constante TSTR
     */
    public void setTLFMOVIL(String tlfmovil) {
        this.TLFMOVIL = tlfmovil;
    }

    /**
     * Devuelve el valor de FAX
     *
     * @return String
     */
    public String getFAX() {
        return FAX;
    }
    /**
     * Establece el valor de FAX
     *
     * @param fax
     *            Constante TSTR
     */
    public void setFAX(String fax) {
        this.FAX = fax;
    }

    /**
     * Devuelve el valor de EMAIL
     *
     * @return String
     */
    public String getEMAIL() {
        return EMAIL;
    }
    /**
     * Establece el valor de EMAIL
     *
     * @param email
     *            Constante TSTR
     */
    public void setEMAIL(String email) {
        this.EMAIL= email;
    }

    /**
     * @param pordefecto El pordefecto a establecer.
     */
    public void setPORDEFECTO(String pordefecto) {
        this.PORDEFECTO = pordefecto;
    }

    /**
     * @return Returns the pordefecto.
     */
    public String getPORDEFECTO() {
        return PORDEFECTO;
    }

    public void setREFDATOCONT(TpoPK refdatocont) {
        this.REFDATOCONT = refdatocont;
    }

    public TpoPK getREFDATOCONT() {
        return REFDATOCONT;
    }

    /**
     * Metodo equals Se comparan todos los campos
     */
	public boolean equals(Object o) {
		// Every attribute takes part in the comparison. Two nulls count as equal, and nested
		// objects are compared with their own equals.
		TrDatosContacto obj = null;
		if (o instanceof TrDatosContacto) {
			obj = (TrDatosContacto) o;
		} else {
			return false;
		}
		if (obj == null)
			return false;
		if (this.REFDATOCONT == null) {
			 if (obj.REFDATOCONT != null) {
				return false;
			}
		} else if (!this.REFDATOCONT.equals(obj.REFDATOCONT))
			return false;
		if (this.MUNICIPIO == null) {
			 if (obj.MUNICIPIO != null) {
				return false;
			}
		} else if (!this.MUNICIPIO.equals(obj.MUNICIPIO))
			return false;
		if (this.PAIS == null) {
			 if (obj.PAIS != null) {
				return false;
			}
		} else if (!this.PAIS.equals(obj.PAIS))
			return false;
		if (this.TIPOVIA == null) {
			 if (obj.TIPOVIA != null) {
				return false;
			}
		} else if (!this.TIPOVIA.equals(obj.TIPOVIA))
			return false;
		if (this.NOMBREVIA == null) {
			 if (obj.NOMBREVIA != null) {
				return false;
			}
		} else if (!this.NOMBREVIA.equals(obj.NOMBREVIA))
			return false;
		if (this.NUMERO == null) {
			 if (obj.NUMERO != null) {
				return false;
			}
		} else if (!this.NUMERO.equals(obj.NUMERO))
			return false;
		if (this.LETRA == null) {
			 if (obj.LETRA != null) {
				return false;
			}
		} else if (!this.LETRA.equals(obj.LETRA))
			return false;
		if (this.ESCALERA == null) {
			 if (obj.ESCALERA != null) {
				return false;
			}
		} else if (!this.ESCALERA.equals(obj.ESCALERA))
			return false;
		if (this.PISO == null) {
			 if (obj.PISO != null) {
				return false;
			}
		} else if (!this.PISO.equals(obj.PISO))
			return false;
		if (this.PUERTA == null) {
			 if (obj.PUERTA != null) {
				return false;
			}
		} else if (!this.PUERTA.equals(obj.PUERTA))
			return false;
		if (this.CODPOSTAL == null) {
			 if (obj.CODPOSTAL != null) {
				return false;
			}
		} else if (!this.CODPOSTAL.equals(obj.CODPOSTAL))
			return false;
		if (this.TELEFONO == null) {
			 if (obj.TELEFONO != null) {
				return false;
			}
		} else if (!this.TELEFONO.equals(obj.TELEFONO))
			return false;
		if (this.TLFMOVIL == null) {
			 if (obj.TLFMOVIL != null) {
				return false;
			}
		} else if (!this.TLFMOVIL.equals(obj.TLFMOVIL))
			return false;
		if (this.FAX == null) {
			 if (obj.FAX != null) {
				return false;
			}
		} else if (!this.FAX.equals(obj.FAX))
			return false;
		if (this.EMAIL == null) {
			 if (obj.EMAIL != null) {
				return false;
			}
		} else if (!this.EMAIL.equals(obj.EMAIL))
			return false;
		if (this.PORDEFECTO == null) {
			 if (obj.PORDEFECTO != null) {
				return false;
			}
		} else if (!this.PORDEFECTO.equals(obj.PORDEFECTO))
			return false;
		return true;

	}

	/**
	 * REFDATOCONT, MUNICIPIO, PAIS and TIPOVIA get their own copies. The String and Integer
	 * fields are immutable, so sharing them is harmless.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (this.REFDATOCONT != null) {
				((TrDatosContacto) obj).setREFDATOCONT((TpoPK) this.REFDATOCONT
						.clone());
			}
			if (this.MUNICIPIO != null) {
				((TrDatosContacto) obj)
						.setMUNICIPIO((TrMunicipio) this.MUNICIPIO
								.clone());
			}
			if (this.PAIS != null) {
				((TrDatosContacto) obj).setPAIS((TrPais) this.PAIS
						.clone());
			}
			if (this.TIPOVIA != null) {
				((TrDatosContacto) obj).setTIPOVIA((TrTipoVia) this.TIPOVIA
						.clone());
			}
		} catch (CloneNotSupportedException ex) {
			// The exception is not rethrown. The caller gets null if super.clone() failed, or a
			// copy with only some nested objects duplicated if a nested clone failed.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

    public String toString() {
        // Fields are printed in a fixed order, separated by " / ". A null field prints as the text
        // "null", so the number of separators never changes.
        return new StringBuffer().append(this.REFDATOCONT).append(" / ")
                .append(this.MUNICIPIO).append(" / ").append(this.PAIS).append(
                        " / ").append(this.TIPOVIA).append(" / ").append(
                        this.NOMBREVIA).append(" / ").append(this.NUMERO)
                .append(" / ").append(this.LETRA).append(" / ").append(
                        this.ESCALERA).append(" / ").append(this.PISO).append(
                        " / ").append(this.PUERTA).append(" / ").append(
                        this.CODPOSTAL).append(" / ").append(this.TELEFONO)
                .append(" / ").append(this.TLFMOVIL).append(" / ").append(
                        this.FAX).append(" / ").append(this.EMAIL).append(
                        " / ").append(this.PORDEFECTO).toString();
    }

	/**
	 * Hash Code. Devuelve el hash code del primer campo no null, por orden de
	 * prioridad; 1 si todos son null
	 * 
	 * @return int hash code
	 */
	public int hashCode() {
		// The hash comes from the first non-null value in a fixed order, not from all fields. For
		// example, a contact with only EMAIL set hashes as EMAIL.hashCode(), while one with both
		// NOMBREVIA and EMAIL hashes as NOMBREVIA alone. TIPOVIA and PORDEFECTO are never
		// consulted, and 1 is returned when none of the listed values is set. A field added to
		// equals must keep objects that are equal under equals hashing alike.
		if (this.REFDATOCONT != null)
			return this.REFDATOCONT != null ? this.REFDATOCONT.hashCode()
					: super.hashCode();
		else if (this.MUNICIPIO != null
				&& this.MUNICIPIO.getCODMUNICIPIO() != null)
			return this.MUNICIPIO.getCODMUNICIPIO().hashCode();
		else if (this.MUNICIPIO != null
				&& this.MUNICIPIO.getPROVINCIA() != null
				&& this.MUNICIPIO.getPROVINCIA().getCODPROVINCIA() != null)
			return this.MUNICIPIO.getPROVINCIA().getCODPROVINCIA().hashCode();
		else if (this.PAIS != null && this.PAIS.getCODPAIS() != null)
			return this.PAIS.getCODPAIS().hashCode();
		else if (this.NOMBREVIA != null)
			return this.NOMBREVIA != null ? this.NOMBREVIA.hashCode()
					: super.hashCode();
		else if (this.NUMERO != null)
			return this.NUMERO != null ? this.NUMERO.hashCode() : super
					.hashCode();
		else if (this.LETRA != null)
			return this.LETRA != null ? this.LETRA.hashCode() : super
					.hashCode();
		else if (this.ESCALERA != null)
			return this.ESCALERA != null ? this.ESCALERA.hashCode() : super
					.hashCode();
		else if (this.PISO != null)
			return this.PISO != null ? this.PISO.hashCode() : super.hashCode();
		else if (this.PUERTA != null)
			return this.PUERTA != null ? this.PUERTA.hashCode() : super
					.hashCode();
		else if (this.CODPOSTAL != null)
			return this.CODPOSTAL != null ? this.CODPOSTAL.hashCode() : super
					.hashCode();
		else if (this.TELEFONO != null)
			return this.TELEFONO != null ? this.TELEFONO.hashCode() : super
					.hashCode();
		else if (this.TLFMOVIL != null)
			return this.TLFMOVIL != null ? this.TLFMOVIL.hashCode() : super
					.hashCode();
		else if (this.FAX != null)
			return this.FAX != null ? this.FAX.hashCode() : super.hashCode();
		else if (this.EMAIL != null)
			return this.EMAIL != null ? this.EMAIL.hashCode() : super
					.hashCode();
		else
            return 1;
	}
}
