/*
 * Holds one row of TR_DOCUMENTOS_PERMITIDOS as a serializable bean: a key, flag and label strings,
 * a display order, and references to a document type and a phase. The static Campo constants pair
 * each qualified column name with its SQL type for code that builds queries. setREFTIPODOC and
 * setREFFASE create an empty related object when none is present, so a row read from the table can
 * carry only the foreign keys. clone gives the copy its own clones of the key, type and phase, and
 * equals compares every attribute, including the two related objects.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Title: TrDocumentoPermitido</p>
 * <p>Description: Modela los datos de la tabla TR_DOCUMENTOS_PERMITIDOS</p>
 */

public class TrDocumentoPermitido implements Serializable,Cloneable{

  // Atributos
  
	private static final long serialVersionUID = 1903232541771137083L;
	
  /**
   * Primary key; stays null until set, and equals treats two null keys as matching on this field.
   */
  private TpoPK REFDOCPER = null;
  /**
   * The three flag strings are stored exactly as given, and equals compares them with
   * String.equals, so case and spacing count.
   */
  private String OBLIGATORIO = null;
  private String VALIDO = null;
  /**
   * Nullable wrapper, so a row without an order value keeps null rather than zero.
   */
  private Integer ORDEN = null;
  /**
   * Related document type; it may hold nothing but its key when filled through setREFTIPODOC.
   */
  private TrTipoDocumento TIPODOC = null;
  private TrFase FASE = null;
  private String INFORMAR = null;
  private String ETIQUETA = null;
  private String DESCRIPCION = null;
  private String ETIQLARGA = null;


  // Campos

  public static final Campo CAMPO_REFDOCPER = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.X_DOPE", TipoCampo.TIPO_NUMBER);
  /**
   * The type and phase columns hold numeric foreign keys, while the bean keeps whole
   * TrTipoDocumento and TrFase objects for them.
   */
  public static final Campo CAMPO_OBLIGATORIO = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.L_OBLIGATORIO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_VALIDO = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.L_VALIDO", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.N_ORDEN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.TIDO_X_TIDO", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFFASE = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.FASE_X_FASE", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQLARGA = new CampoSimple("TR_DOCUMENTOS_PERMITIDOS.T_ETIQ_LARGA", TipoCampo.TIPO_VARCHAR2);
 

  // Metodos

  public void setREFDOCPER(TpoPK refdocper) {
    this.REFDOCPER = refdocper;
  }
  public TpoPK getREFDOCPER() {
    return this.REFDOCPER;
  }

  public void setOBLIGATORIO(String obligatorio) {
    this.OBLIGATORIO = obligatorio;
  }
  public String getOBLIGATORIO() {
    return this.OBLIGATORIO;
  }

  public void setVALIDO(String valido) {
    this.VALIDO = valido;
  }
  public String getVALIDO() {
    return this.VALIDO;
  }

  public void setORDEN(Integer orden) {
    this.ORDEN = orden;
  }
  public Integer getORDEN() {
    return this.ORDEN;
  }

  public void setTIPODOC(TrTipoDocumento tipodoc) {
    this.TIPODOC = tipodoc;
  }

  public void setREFTIPODOC(TpoPK reftipodoc) {
    // If a type object is already present, only its key is changed, so any other holder of that
    // same instance sees the new key as well.
    if (this.TIPODOC == null) this.TIPODOC = new TrTipoDocumento();
    this.TIPODOC.setREFTIPODOC(reftipodoc);
  }

  public TrTipoDocumento getTIPODOC() {
    return this.TIPODOC;
  }

  public void setFASE(TrFase fase) {
    this.FASE = fase;
  }

  public void setREFFASE(TpoPK reffase) {
    // Same rule as setREFTIPODOC: an existing phase object is reused and only its key is
    // overwritten.
    if (this.FASE == null) this.FASE = new TrFase();
    this.FASE.setREFFASE(reffase);
  }

  public TrFase getFASE() {
    return this.FASE;
  }

  public void setINFORMAR(String informar) {
    this.INFORMAR = informar;
  }
  public String getINFORMAR() {
    return this.INFORMAR;
  }

  public void setETIQUETA(String etiqueta) {
    this.ETIQUETA = etiqueta;
  }

  public String getETIQUETA() {
    return this.ETIQUETA;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }

  public void setETIQLARGA(String etiqlarga) {
    this.ETIQLARGA = etiqlarga;
  }
  public String getETIQLARGA() {
    return this.ETIQLARGA;
  }


// Metodos generales
  /**
   * Genera una copia del objeto TrDocumentoPermitido
   *
   * @exception Excepcion no compatible con la ejecucion
   * @return un objeto Object
   */
  public Object clone()
    throws CloneNotSupportedException {
    Object obj = null;
    try {
      // super.clone copies every field reference; the strings and the Integer cannot change, so
      // only the key, type and phase are replaced with their own clones below.
      obj = super.clone();
      if (this.REFDOCPER != null) {
        ((TrDocumentoPermitido) obj).setREFDOCPER( (TpoPK) this.REFDOCPER.clone());
      }
      if (this.TIPODOC != null) {
        ((TrDocumentoPermitido) obj).setTIPODOC( (TrTipoDocumento) this.TIPODOC.clone());
      }
      if (this.FASE != null) {
        ((TrDocumentoPermitido) obj).setFASE( (TrFase) this.FASE.clone());
      }
    }
    catch (CloneNotSupportedException ex) {
      // On failure obj is still null, so the method returns null instead of throwing.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }


  /**
  * Compara dos objetos de la clase TrDocumentoPermitido
  * @param o valor Object
  * @return boolean
  */
  public boolean equals(java.lang.Object o) {

	TrDocumentoPermitido obj = null;

	// A null argument fails instanceof and yields false; instances of subclasses pass this check.
	if (o instanceof TrDocumentoPermitido) {
	  obj = (TrDocumentoPermitido) o;
	} else {
	  return false;
	}


    if (obj == null) return false;

    // Every field follows one rule: both null matches, exactly one null fails, otherwise the
    // field's own equals decides.
    if (this.REFDOCPER == null) {
      if (obj.REFDOCPER != null) return false;
    } else {
      if (!this.REFDOCPER.equals(obj.REFDOCPER)) return false;
    }

    if (this.OBLIGATORIO == null) {
      if (obj.OBLIGATORIO != null)
        return false;
    }
    else if (!this.OBLIGATORIO.equals(obj.OBLIGATORIO)) {
      return false;
    }

    if (this.VALIDO == null) {
      if (obj.VALIDO != null)
        return false;
    }
    else if (!this.VALIDO.equals(obj.VALIDO)) {
      return false;
    }

    if (this.ORDEN == null) {
      if (obj.ORDEN != null)
        return false;
    }
    else if (!this.ORDEN.equals(obj.ORDEN)) {
      return false;
    }

    // Comparison goes through TrTipoDocumento.equals, so two beans whose type objects were built
    // by setREFTIPODOC match only as far as that class says they do.
    if (this.TIPODOC == null) {
      if (obj.TIPODOC != null)
        return false;
    }
    else if (!this.TIPODOC.equals(obj.TIPODOC)) {
      return false;
    }

    // Same delegation for the phase, through TrFase.equals.
    if (this.FASE == null) {
      if (obj.FASE != null)
        return false;
    }
    else if (!this.FASE.equals(obj.FASE)) {
      return false;
    }

    if (this.INFORMAR == null) {
      if (obj.INFORMAR != null)
        return false;
    }
    else if (!this.INFORMAR.equals(obj.INFORMAR)) {
      return false;
    }

    if (this.ETIQUETA == null) {
      if (obj.ETIQUETA != null) {
        return false;
      }
    }
    else if (!this.ETIQUETA.equals(obj.ETIQUETA)) {
      return false;
    }

    if (this.DESCRIPCION == null) {
      if (obj.DESCRIPCION != null)
        return false;
    }
    else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) {
      return false;
    }

    if (this.ETIQLARGA == null) {
      if (obj.ETIQLARGA != null)
        return false;
    }
    else if (!this.ETIQLARGA.equals(obj.ETIQLARGA)) {
      return false;
    }

    return true;

  }

  /**
   * Devuelve una cadena a partir de los atributos del objeto
   * @return String
   */
  public String toString() {
    // Fields are joined with " / " in a different order from their declarations (INFORMAR comes
    // before ORDEN); a null field is written as "null", and the type and phase appear through
    // their own toString.
    return new StringBuffer().append(this.REFDOCPER).append(" / ").append(this.
        OBLIGATORIO).append(" / ")
        .append(this.VALIDO).append(" / ").append(this.INFORMAR).append(" / ")
        .append(this.ORDEN).append(" / ").append(this.ETIQUETA).append(" / ")
        .append(this.DESCRIPCION).append(" / ").append(this.ETIQLARGA).append(
        " / ")
        .append(this.TIPODOC).append(" / ").append(this.FASE).
        toString();
  }

  /**
   * Devuelve el hash del objeto basado en el del objeto TpoPK
   * @return int
   */
  public int hashCode() {
    // With no key the hash is built from the simple fields compared in equals. When keys are
    // present, equal objects share the key and therefore share the hash.
    return (REFDOCPER != null) ? REFDOCPER.hashCode()
        : java.util.Arrays.hashCode(new Object[] {OBLIGATORIO, VALIDO, ORDEN, INFORMAR, ETIQUETA,
            DESCRIPCION, ETIQLARGA});
  }
}
