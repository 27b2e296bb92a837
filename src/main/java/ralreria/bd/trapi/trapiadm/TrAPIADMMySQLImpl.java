package ralreria.bd.trapi.trapiadm;

import ralreria.bd.TipoAcceso;

/**
 * Implementación del interface específico para MySQL de TrAPIADM.
 */
public final class TrAPIADMMySQLImpl extends TrAPIADMImpl
{
  /* -------- ATRIBUTOS ---------- */

  /** serialVersionUID */
  private static final long serialVersionUID = -9140906103272333948L;

  /* -------- METODOS ---------- */

  /**
   * Metodo Constructor de la clase.
   */
  public TrAPIADMMySQLImpl()
  {
    this.conexion = null;
  }


  /**
   * Metodo Constructor de la clase.
   * 
   * @param perfil -
   *          String.
   */
  public TrAPIADMMySQLImpl(String perfil)
  {
    this.conexion = null;
    this.strPerfil = perfil;
  }


  /**
   * Método que indica el tipo de BB.DD. a la que realiza el acceso.
   * 
   * @return Tipo de BBDD a la que se conecta. Oracle (1), MySQL (2), PostgreSql
   *         (3)
   */
  protected int getTipoAccceso()
  {
    // Access type code: 1 Oracle, 2 MySQL, 3 PostgreSQL. The factory creates this class when the
    // configured type is "MYSQL".
    return TipoAcceso.CONEXION_MYSQL;
  }
}
