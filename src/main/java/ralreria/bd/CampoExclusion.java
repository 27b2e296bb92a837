package ralreria.bd;

import java.io.Serializable;

/**
 * Exclusi&oacute;n aplicable a una consulta: indica un grupo de datos que no se desea obtener.
 * Dos exclusiones son iguales si tienen el mismo nombre.
 */
public final class CampoExclusion implements Serializable {

  private static final long serialVersionUID = 2893472604511283710L;

  /** Nombre de la exclusi&oacute;n. */
  private String nombre;

  /**
   * Constructor.
   * @param nombre Nombre de la exclusi&oacute;n.
   */
  public CampoExclusion(String nombre) {
    this.nombre = nombre;
  }

  public boolean equals(Object obj) {
    if (!(obj instanceof CampoExclusion))
      return false;
    String otro = ((CampoExclusion) obj).nombre;
    return nombre == null ? otro == null : nombre.equals(otro);
  }

  public int hashCode() {
    return nombre == null ? 0 : nombre.hashCode();
  }

  public String toString() {
    return nombre;
  }
}
