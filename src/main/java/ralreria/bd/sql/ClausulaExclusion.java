package ralreria.bd.sql;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ralreria.bd.CampoExclusion;

/**
 * Cl&aacute;usula que recoge las exclusiones (CampoExclusion) que se aplican a una consulta.
 */
public final class ClausulaExclusion implements Serializable {

  private static final long serialVersionUID = -6390912270164416415L;

  /** Lista de exclusiones. */
  private List exclusiones = new ArrayList();

  /**
   * A&ntilde;ade una exclusi&oacute;n a la cl&aacute;usula.
   * @param campo Exclusi&oacute;n a aplicar.
   * @return True si se ha a&ntilde;adido.
   */
  public boolean addExclusion(CampoExclusion campo) {
    return exclusiones.add(campo);
  }

  /** @return Lista de exclusiones (CampoExclusion). */
  public List getExclusiones() {
    return exclusiones;
  }

  public String toString() {
    return exclusiones.toString();
  }
}
