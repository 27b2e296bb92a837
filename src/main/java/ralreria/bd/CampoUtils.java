package ralreria.bd;

import java.io.Serializable;

/**
 * Campo &uacute;til de una cl&aacute;usula WHERE: no filtra, sino que aporta informaci&oacute;n a
 * la consulta (por ejemplo el n&uacute;mero m&aacute;ximo de filas, MAX_ROW).
 */
public final class CampoUtils implements Serializable {

  private static final long serialVersionUID = -1754936508470526283L;

  /** Nombre del campo &uacute;til. */
  private String nombreCampo;

  /**
   * Constructor.
   * @param nombre Nombre del campo &uacute;til.
   */
  public CampoUtils(String nombre) {
    this.nombreCampo = nombre;
  }

  /** @return Nombre del campo &uacute;til. */
  public String getNombreCampo() {
    return nombreCampo;
  }
}
