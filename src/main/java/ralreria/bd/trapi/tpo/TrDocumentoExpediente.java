package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Title: TrDocumentoExpediente</p>
 * <p>Description: Modela los datos de un documento de expediente</p>
 */

public class TrDocumentoExpediente implements Serializable,Cloneable{

	private static final long serialVersionUID = -3318838597202490315L;

	// Atributos

  private TpoPK REFDOCEXP = null;
  /**
   * HASH, NOMB_FICHERO and FORMATO start as empty strings, not null, and equals tells an empty
   * string apart from null.
   */
  private String HASH = "";
  private String NOMB_FICHERO = "";
  private String FORMATO = "";
  /**
   * The byte array is held by reference: neither the setter nor the getter copies it, so changes
   * through either side show in this object.
   */
  private byte[] DOCUMENTO = null;
  private String REFWARDA;
  private String REFWARDAANX;


  // Campos

  public static final Campo CAMPO_HASH = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.C_HASH", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_NOMB_FICHERO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_FORMATO = new CampoSimple("TR_DOCUMENTOS_EXPEDIENTES.T_FORMATO", TipoCampo.TIPO_VARCHAR2);

  // Metodos

  public void setREFDOCEXP(TpoPK refDocExp) {
    this.REFDOCEXP = refDocExp;
  }
  public TpoPK getREFDOCEXP() {
    return this.REFDOCEXP;
  }

  public void setHASH(String hash) {
    this.HASH = hash;
  }
  public String getHASH() {
    return this.HASH;
  }

  public void setNOMB_FICHERO(String nombfichero) {
    this.NOMB_FICHERO = nombfichero;
  }
  public String getNOMB_FICHERO() {
    return this.NOMB_FICHERO;
  }

  public void setFORMATO(String formato) {
    this.FORMATO = formato;
  }
  public String getFORMATO() {
    return this.FORMATO;
  }

  public void setDOCUMENTO(byte[] documento) {
    this.DOCUMENTO = documento;
  }
  public byte[] getDOCUMENTO() {
    return this.DOCUMENTO;
  }

	public String getREFWARDAANX() {
		return REFWARDAANX;
	}

	public void setREFWARDAANX(String refwardaanx) {
		REFWARDAANX = refwardaanx;
	}

	public String getREFWARDA() {
		return REFWARDA;
	}

	public void setREFWARDA(String refwarda) {
		REFWARDA = refwarda;
	}

	// Metodos generales
  
  /**
  * Genera una copia del objeto TrDocumentoExpediente
  * @exception Excepcion no compatible con la ejecucion
  * @return un objeto Object
  */
  public Object clone()
    throws CloneNotSupportedException {
    Object obj = null;
    try {
      // super.clone copies every field shallowly. Only the key is replaced below with its own
      // copy, so the clone and the original share the DOCUMENTO array.
      obj = super.clone();
      if (this.REFDOCEXP != null) {
        ((TrDocumentoExpediente)obj).setREFDOCEXP((TpoPK)this.REFDOCEXP.clone());
      }
    } catch (CloneNotSupportedException ex) {
      // On failure the message is printed and null is returned instead of throwing, so callers get
      // null rather than an exception.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
  * Compara dos objetos de la clase TrDocumentoExpediente
  * @param o valor Object
  * @return boolean
  */
  public boolean equals(java.lang.Object o)  {
	
	TrDocumentoExpediente obj = null;
	
	if (o instanceof TrDocumentoExpediente) {
	  obj = (TrDocumentoExpediente) o;
	} else {
	  return false;
	}
    

    if (obj == null) return false;

    // Equality covers only key, hash, file name and format. DOCUMENTO, REFWARDA and REFWARDAANX
    // never affect the result.
    if (this.REFDOCEXP == null) {
      if (obj.REFDOCEXP != null) return false;
    } else {
      if (!this.REFDOCEXP.equals(obj.REFDOCEXP)) return false;
    }

    if (this.HASH == null) {
      if (obj.HASH != null) {
        return false;
      }
    }
    else if (!this.HASH.equals(obj.HASH)) {
      return false;
    }

    if (this.NOMB_FICHERO == null) {
      if (obj.NOMB_FICHERO != null) {
        return false;
      }
    }
    else if (!this.NOMB_FICHERO.equals(obj.NOMB_FICHERO)) {
      return false;
    }

    if (this.FORMATO == null) {
      if (obj.FORMATO != null) {
        return false;
      }
    }
    else if (!this.FORMATO.equals(obj.FORMATO)) {
      return false;
    }

return true;

  }

  /**
  * Devuelve una cadena a partir de los atributos del objeto
  * @return String
  */
  public String toString() {
    // DOCUMENTO is printed as the array's type and identity hash, not its bytes.
    return new StringBuffer().append(REFDOCEXP).append(" / ").append(this.HASH).append(" / ")
                             .append(this.NOMB_FICHERO).append(" / ").append(this.FORMATO).append(" / ")
                             .append(this.DOCUMENTO).append(" / ").append(this.REFWARDA).append(" / ")
												.append(this.REFWARDAANX)
												.toString();
  }

  /**
  * Devuelve el hash del objeto basado en el del objeto TpoPK
  * @return int
  */
  public int hashCode() {
    // Without a key the hash is built from hash, file name and format, the fields equals compares.
    return (REFDOCEXP != null) ? REFDOCEXP.hashCode()
        : java.util.Arrays.hashCode(new Object[] {this.HASH, this.NOMB_FICHERO, this.FORMATO});
  }


}
