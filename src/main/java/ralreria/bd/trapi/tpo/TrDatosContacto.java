package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.tpo.TpoPK;

/**
 * Clase que modeliza los datos de contacto (dirección, teléfonos y correo) de un interesado.
 * <br>Tabla persistente: TR_DATOS_CONTACTO.
 */
public class TrDatosContacto implements Serializable, Cloneable {

  /** Constante serialVersionUID */
  private static final long serialVersionUID = 3861270452618839517L;

  /** Identificador de los datos de contacto. */
  private TpoPK REFDATCONTACTO = null;
  /** Municipio, con su provincia. */
  private TrMunicipio MUNICIPIO = null;
  /** Código del país. */
  private String CODPAIS = null;
  /** Código del tipo de vía. */
  private String TIPOVIA = null;
  /** Nombre de la vía. */
  private String NOMBREVIA = null;
  /** Número de la vía. */
  private Integer NUMERO = null;
  /** Letra. */
  private String LETRA = null;
  /** Escalera. */
  private String ESCALERA = null;
  /** Piso. */
  private Integer PISO = null;
  /** Puerta. */
  private String PUERTA = null;
  /** Código postal. */
  private Integer CODPOSTAL = null;
  /** Teléfono. */
  private String TELEFONO = null;
  /** Teléfono móvil. */
  private String TLFMOVIL = null;
  /** Fax. */
  private String FAX = null;
  /** Correo electrónico. */
  private String EMAIL = null;

  /** Constructor de la clase. */
  public TrDatosContacto() {
  }

  /** @return REFDATCONTACTO del tipo TpoPK */
  public TpoPK getREFDATCONTACTO() { return REFDATCONTACTO; }
  /** @param refdatcontacto del tipo TpoPK */
  public void setREFDATCONTACTO(TpoPK refdatcontacto) { REFDATCONTACTO = refdatcontacto; }

  /** @return MUNICIPIO del tipo TrMunicipio */
  public TrMunicipio getMUNICIPIO() { return MUNICIPIO; }
  /** @param municipio del tipo TrMunicipio */
  public void setMUNICIPIO(TrMunicipio municipio) { MUNICIPIO = municipio; }

  /**
   * Establece el código de municipio; MUNICIPIO se crea si no existe.
   * @param codmunicipio del tipo String
   */
  public void setCODMUNICIPIO(String codmunicipio) {
    if (MUNICIPIO == null) MUNICIPIO = new TrMunicipio();
    MUNICIPIO.setCODMUNICIPIO(codmunicipio);
  }

  /**
   * Establece el código de provincia del municipio; MUNICIPIO se crea si no existe.
   * @param codprovincia del tipo String
   */
  public void setCODPROVINCIA(String codprovincia) {
    if (MUNICIPIO == null) MUNICIPIO = new TrMunicipio();
    MUNICIPIO.setCODPROVINCIA(codprovincia);
  }

  /** @return CODPAIS del tipo String */
  public String getCODPAIS() { return CODPAIS; }
  /** @param codpais del tipo String */
  public void setCODPAIS(String codpais) { CODPAIS = codpais; }

  /** @return TIPOVIA del tipo String */
  public String getTIPOVIA() { return TIPOVIA; }
  /** @param tipovia del tipo String */
  public void setTIPOVIA(String tipovia) { TIPOVIA = tipovia; }

  /** @return NOMBREVIA del tipo String */
  public String getNOMBREVIA() { return NOMBREVIA; }
  /** @param nombrevia del tipo String */
  public void setNOMBREVIA(String nombrevia) { NOMBREVIA = nombrevia; }

  /** @return NUMERO del tipo Integer */
  public Integer getNUMERO() { return NUMERO; }
  /** @param numero del tipo Integer */
  public void setNUMERO(Integer numero) { NUMERO = numero; }

  /** @return LETRA del tipo String */
  public String getLETRA() { return LETRA; }
  /** @param letra del tipo String */
  public void setLETRA(String letra) { LETRA = letra; }

  /** @return ESCALERA del tipo String */
  public String getESCALERA() { return ESCALERA; }
  /** @param escalera del tipo String */
  public void setESCALERA(String escalera) { ESCALERA = escalera; }

  /** @return PISO del tipo Integer */
  public Integer getPISO() { return PISO; }
  /** @param piso del tipo Integer */
  public void setPISO(Integer piso) { PISO = piso; }

  /** @return PUERTA del tipo String */
  public String getPUERTA() { return PUERTA; }
  /** @param puerta del tipo String */
  public void setPUERTA(String puerta) { PUERTA = puerta; }

  /** @return CODPOSTAL del tipo Integer */
  public Integer getCODPOSTAL() { return CODPOSTAL; }
  /** @param codpostal del tipo Integer */
  public void setCODPOSTAL(Integer codpostal) { CODPOSTAL = codpostal; }

  /** @return TELEFONO del tipo String */
  public String getTELEFONO() { return TELEFONO; }
  /** @param telefono del tipo String */
  public void setTELEFONO(String telefono) { TELEFONO = telefono; }

  /** @return TLFMOVIL del tipo String */
  public String getTLFMOVIL() { return TLFMOVIL; }
  /** @param tlfmovil del tipo String */
  public void setTLFMOVIL(String tlfmovil) { TLFMOVIL = tlfmovil; }

  /** @return FAX del tipo String */
  public String getFAX() { return FAX; }
  /** @param fax del tipo String */
  public void setFAX(String fax) { FAX = fax; }

  /** @return EMAIL del tipo String */
  public String getEMAIL() { return EMAIL; }
  /** @param email del tipo String */
  public void setEMAIL(String email) { EMAIL = email; }

  /**
   * Comparación de objetos atributo a atributo.
   * @param o Objeto con el que se compara.
   * @return true si son iguales, false en otro caso.
   */
  public boolean equals(Object o) {
    if (!(o instanceof TrDatosContacto)) return false;
    TrDatosContacto obj = (TrDatosContacto) o;
    if (REFDATCONTACTO == null) { if (obj.REFDATCONTACTO != null) return false; }
    else if (!REFDATCONTACTO.equals(obj.REFDATCONTACTO)) return false;
    if (MUNICIPIO == null) { if (obj.MUNICIPIO != null) return false; }
    else if (!MUNICIPIO.equals(obj.MUNICIPIO)) return false;
    if (CODPAIS == null) { if (obj.CODPAIS != null) return false; }
    else if (!CODPAIS.equals(obj.CODPAIS)) return false;
    if (TIPOVIA == null) { if (obj.TIPOVIA != null) return false; }
    else if (!TIPOVIA.equals(obj.TIPOVIA)) return false;
    if (NOMBREVIA == null) { if (obj.NOMBREVIA != null) return false; }
    else if (!NOMBREVIA.equals(obj.NOMBREVIA)) return false;
    if (NUMERO == null) { if (obj.NUMERO != null) return false; }
    else if (!NUMERO.equals(obj.NUMERO)) return false;
    if (LETRA == null) { if (obj.LETRA != null) return false; }
    else if (!LETRA.equals(obj.LETRA)) return false;
    if (ESCALERA == null) { if (obj.ESCALERA != null) return false; }
    else if (!ESCALERA.equals(obj.ESCALERA)) return false;
    if (PISO == null) { if (obj.PISO != null) return false; }
    else if (!PISO.equals(obj.PISO)) return false;
    if (PUERTA == null) { if (obj.PUERTA != null) return false; }
    else if (!PUERTA.equals(obj.PUERTA)) return false;
    if (CODPOSTAL == null) { if (obj.CODPOSTAL != null) return false; }
    else if (!CODPOSTAL.equals(obj.CODPOSTAL)) return false;
    if (TELEFONO == null) { if (obj.TELEFONO != null) return false; }
    else if (!TELEFONO.equals(obj.TELEFONO)) return false;
    if (TLFMOVIL == null) { if (obj.TLFMOVIL != null) return false; }
    else if (!TLFMOVIL.equals(obj.TLFMOVIL)) return false;
    if (FAX == null) { if (obj.FAX != null) return false; }
    else if (!FAX.equals(obj.FAX)) return false;
    if (EMAIL == null) { if (obj.EMAIL != null) return false; }
    else if (!EMAIL.equals(obj.EMAIL)) return false;
    return true;
  }

  /**
   * Redefinición del método clone: copia también la clave y el municipio.
   * @see java.lang.Object#clone
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;
    try {
      obj = super.clone();
      if (REFDATCONTACTO != null) ((TrDatosContacto) obj).setREFDATCONTACTO((TpoPK) REFDATCONTACTO.clone());
      if (MUNICIPIO != null) ((TrDatosContacto) obj).setMUNICIPIO((TrMunicipio) MUNICIPIO.clone());
    } catch (CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Impresión del objeto.
   * @return Cadena resultante.
   */
  public String toString() {
    return new StringBuffer()
      .append(REFDATCONTACTO).append(" / ")
      .append(MUNICIPIO).append(" / ")
      .append(CODPAIS).append(" / ")
      .append(TIPOVIA).append(" / ")
      .append(NOMBREVIA).append(" / ")
      .append(NUMERO).append(" / ")
      .append(LETRA).append(" / ")
      .append(ESCALERA).append(" / ")
      .append(PISO).append(" / ")
      .append(PUERTA).append(" / ")
      .append(CODPOSTAL).append(" / ")
      .append(TELEFONO).append(" / ")
      .append(TLFMOVIL).append(" / ")
      .append(FAX).append(" / ")
      .append(EMAIL).toString();
  }

  /**
   * hashCode para permitir el uso de TrDatosContacto en Hashtables.
   * @return Código hash asociado.
   */
  public int hashCode() {
    return (REFDATCONTACTO != null) ? REFDATCONTACTO.hashCode() : Arrays.hashCode(new Object[] {
      CODPAIS, TIPOVIA, NOMBREVIA, NUMERO, LETRA, ESCALERA, PISO, PUERTA,
      CODPOSTAL, TELEFONO, TLFMOVIL, FAX, EMAIL });
  }
}
