package ralreria.bd;

import java.io.Serializable;

/**
 * Define el tipo de acceso y sus constantes.
 */
public class TipoAcceso implements Serializable {

    private static final long serialVersionUID = -3345228383522052308L;
    /**
     * These are plain int codes, so renumbering one changes the meaning of any code already stored
     * or passed around.
     */
    public static final int CONEXION_ORACLE = 1;
    public static final int CONEXION_MYSQL = 2;
    public static final int CONEXION_POSTGRESQL = 3;
}
