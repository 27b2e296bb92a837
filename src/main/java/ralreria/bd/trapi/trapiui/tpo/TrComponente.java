package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que almacena la información de los componentes de Ralreria 
 */

public class TrComponente implements Serializable, Cloneable {

	/**
	 * The fixed serialVersionUID keeps previously serialized components readable after compatible
	 * edits to the class. Every Campo constant is qualified with TR_COMPONENTES, which is the name
	 * queries must give the table.
	 */
	private static final long serialVersionUID = 1618192213494136404L;

	/**
     * PK de TR_COMPONENTES
     */
    private TpoPK REFCOMPONENTE = null;

    /**
     * Nombre del componente
     */
    private String NOMBRE = null;

    /**
     * Descripcion del componente
     */
    private String DESCRIPCION = null;

    /**
     * Tipo de componente
     */
    private TrTipoComponente TIPOCOMPONENTE = null;

    /**
     * Codigo de WANDA
     */
    private Long CODWANDA = null;

    /**
     * Organismo al que pertenece el componente
     */
    private TpoPK REFORGANISMO = null;

    /**
     * Direccion IP del componente
     */
    private String DIRECCIONIP;

	/**
	 * Usuario
	 */	
    private String USUARIO;

	/**
	 * Password
	 */
    private String PASSWORD;

    // Constantes

    /**
     * Campo que representa el REFCOMPONENTE
     */
    public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple("TR_COMPONENTES.X_COMP", TipoCampo.TIPO_NUMBER);

    /**
     * Campo que representa el NOMBRE
     */
    public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_COMPONENTES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo que representa el DESCRIPCION
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_COMPONENTES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo que representa el REFTIPOCOMP
     */
    public static final Campo CAMPO_REFTIPOCOMP = new CampoSimple("TR_COMPONENTES.TICO_X_TICO", TipoCampo.TIPO_NUMBER);

    /**
     * Campo Wanda del componente
     */
    public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_COMPONENTES.C_NIWA", TipoCampo.TIPO_NUMBER);

    /**
     * Campo RefOrganismo del componente
     */
    public static final Campo CAMPO_REFORGANISMO = new CampoSimple("TR_COMPONENTES.UORG_X_UORG", TipoCampo.TIPO_NUMBER);

     /**
     * Campo DireccionIP del componente
     */
    public static final Campo CAMPO_DIRECCIONIP = new CampoSimple("TR_COMPONENTES.T_DIRECCION_IP", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo Usuario que accede al componente
     */
    public static final Campo CAMPO_USUARIO = new CampoSimple("TR_COMPONENTES.T_USUARIO", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo Password del componente
     */
    public static final Campo CAMPO_PASSWORD = new CampoSimple("TR_COMPONENTES.T_PASSWORD", TipoCampo.TIPO_VARCHAR2);


    //	Constructores

    /**
     * Constructor por defecto
     */
    public TrComponente() {

    }


    // SETTERS y GETTERS

    /**
     * Obtiene el codigo del componente
     * @return Codigo del componente
     */
    public TpoPK getREFCOMPONENTE() {
        return REFCOMPONENTE;
    }

    /**
     * Establece el codigo del componente
     * @param refcomponente codigo del componente
     */
    public void setREFCOMPONENTE(TpoPK refcomponente) {
        REFCOMPONENTE = refcomponente;
    }

    /**
     * Obtiene el nombre del componente
     * @return Nombre del componente
     */
    public String getNOMBRE() {
        return NOMBRE;
    }

    /**
     * Establece el nombre del componente
     * @param nombre Nombre del componente
     */
    public void setNOMBRE(String nombre) {
        NOMBRE = nombre;
    }

    /**
     * Obtiene la descripcion del componente
     * @return Descripcion del componente
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * Establece la descripcion del componente
     * @param descripcion Descripcion del componente
     */
    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    /**
     * Obtiene el tipo de componente
     * @return TrTipoComponente
     */
    public TrTipoComponente getTIPOCOMPONENTE() {
        return TIPOCOMPONENTE;
    }
    /**
     * Establece El tipo de componente
     * @param tipocomponente Tipo de componente
     */
    public void setTIPOCOMPONENTE(TrTipoComponente tipocomponente) {
        TIPOCOMPONENTE = tipocomponente;
    }

    /**
     * Establece la referencia del tipo de componente, creando el tipo si aun no existe
     * @param reftipocomp Referencia del tipo de componente
     */
    public void setREFTIPOCOMP(TpoPK reftipocomp) {
        // The type object is created on first use, so a type reference can be stored without a
        // TrTipoComponente having been set before. When the type was supplied through
        // setTIPOCOMPONENTE, it is held by reference, and this call changes the caller's instance
        // as well.
        if ( TIPOCOMPONENTE == null ) TIPOCOMPONENTE = new TrTipoComponente();
        TIPOCOMPONENTE.setREFTIPOCOMP(reftipocomp);
    }

    /**
     * Obtiene el codigo de Wanda
     * @return Codigo de Wanda
     */
    public Long getCODWANDA() {
        return CODWANDA;
    }

    /**
     * Establece el codigo de Wanda
     * @param codwanda Codigo de Wanda
     */
    public void setCODWANDA(Long codwanda) {
        CODWANDA = codwanda;
    }

    /**
     * Obtiene la referencia de Organismo
     * @return Referencia de organismo
     */
    public TpoPK getREFORGANISMO() {
        return REFORGANISMO;
    }

    /**
     * Establece la referencia de Organismo
     * @param reforganismo Referencia de organismo
     */
    public void setREFORGANISMO(TpoPK reforganismo) {
        REFORGANISMO = reforganismo;
    }

    /**
     * Obtiene la direccion IP
     * @return Direccion IP
     */
    public String getDIRECCIONIP() {
        return DIRECCIONIP;
    }

    /**
     * Establece la direccion IP
     * @param direccionip Direccion IP
     */
    public void setDIRECCIONIP(String direccionip) {
        DIRECCIONIP = direccionip;
    }

    /**
     * Obtiene el Usuario
     * @return Usuario
     */
    public String getUSUARIO() {
        return USUARIO;
    }

    /**
     * Establece el Usuario
     * @param usuario Usuario
     */
    public void setUSUARIO(String usuario) {
        USUARIO = usuario;
    }

    /**
     * Obtiene el Password
     * @return Password
     */
    public String getPASSWORD() {
        return PASSWORD;
    }

    /**
     * Establece el Password
     * @param password Password
     */
    public void setPASSWORD(String password) {
        PASSWORD = password;
    }

    // Operaciones comunes

    /**
     * Genera una copia de este objeto
     * @return Copia del objeto
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        try {

            // Object.clone shares every field by reference at first. The three object-valued
            // fields below are then replaced with their own copies. CODWANDA and the strings stay
            // shared, which has no side effects because Long and String are immutable.
            obj = super.clone();

            if (REFCOMPONENTE != null) {
               ((TrComponente)obj).setREFCOMPONENTE((TpoPK)REFCOMPONENTE.clone());
            }

            // How deep this copy goes is decided by TrTipoComponente's own clone.
            if (TIPOCOMPONENTE != null) {
               ((TrComponente)obj).setTIPOCOMPONENTE((TrTipoComponente)TIPOCOMPONENTE.clone());
            }
            
            if (REFORGANISMO != null) {
                ((TrComponente)obj).setREFORGANISMO((TpoPK)REFORGANISMO.clone());
            }

            
          } catch (CloneNotSupportedException ex) {
            System.out.println("No se pudo generar la copia del objeto");
          }

          return obj;

    }

    /**
     *  Metodo que compara instancias
     * @param o Objeto con el que se compara el componente
     * @return Resultado de la comparacion
     */
    public boolean equals(Object o) {

        // All nine fields are compared, and null matches only null. A null argument or another
        // class returns false through instanceof. TIPOCOMPONENTE is compared with
        // TrTipoComponente.equals, so the result depends on that class's definition of equality.
        TrComponente obj = null;

        if (o instanceof TrComponente) {

            obj = (TrComponente)o;

            if (obj == null) {
                return false;
            }

            if (REFCOMPONENTE == null) {
                if (obj.REFCOMPONENTE != null) {
                    return false;
                }
            } else {
                if (!REFCOMPONENTE.equals(obj.REFCOMPONENTE)) {
                    return false;
                }
            }
            
            if (NOMBRE == null) {
                if (obj.NOMBRE != null) {
                    return false;
                }
            } else {
                if (!NOMBRE.equals(obj.NOMBRE)) {
                    return false;
                }
            }

            if (DESCRIPCION == null) {
                if (obj.DESCRIPCION != null) {
                    return false;
                }
            } else {
                if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
                    return false;
                }
            }

            if (TIPOCOMPONENTE == null) {
                if (obj.TIPOCOMPONENTE != null) {
                    return false;
                }
            } else {
                if (!TIPOCOMPONENTE.equals(obj.TIPOCOMPONENTE)) {
                    return false;
                }
            }

            // Long.equals compares values, not boxes, so two separately created Long objects
            // holding the same code match here.
            if (CODWANDA == null) {
                if (obj.CODWANDA != null) {
                    return false;
                }
            } else {
                if (!CODWANDA.equals(obj.CODWANDA)) {
                    return false;
                }
            }
            
            if (REFORGANISMO == null) {
                if (obj.REFORGANISMO != null) {
                    return false;
                }
            } else {
                if (!REFORGANISMO.equals(obj.REFORGANISMO)) {
                    return false;
                }
            }

            if (DIRECCIONIP == null) {
                if (obj.DIRECCIONIP != null) {
                    return false;
                }
            } else {
                if (!DIRECCIONIP.equals(obj.DIRECCIONIP)) {
                    return false;
                }
            }
            
            if (USUARIO == null) {
                if (obj.USUARIO != null) {
                    return false;
                }
            } else {
                if (!USUARIO.equals(obj.USUARIO)) {
                    return false;
                }
            }

            if (PASSWORD == null) {
                if (obj.PASSWORD != null) {
                    return false;
                }
            } else {
                if (!PASSWORD.equals(obj.PASSWORD)) {
                    return false;
                }
            }

            return true;

        } else {

            return false;

        }

    }

    /**
     *  Genera representacion String del objeto
     * @return Representacion String del objeto
     */
    public String toString() {
        // The nine fields print in declaration order with " / " between them, the password
        // masked, and null fields print as "null". TIPOCOMPONENTE contributes whatever its own
        // toString returns.
        return new StringBuffer().append(REFCOMPONENTE).append(" / ").append(NOMBRE).append(" / ").append(DESCRIPCION)
                                 .append(" / ").append(TIPOCOMPONENTE).append(" / ").append(CODWANDA)
                                 .append(" / ").append(REFORGANISMO).append(" / ").append(DIRECCIONIP)
                                 .append(" / ").append(USUARIO).append(" / ").append(PASSWORD != null ? "****" : null).toString();
    }

    /**
     * Implementacion del metodo hashCode generico: si la referencia del componente es distinta de
     * null devuelve el hashCode de dicho objeto y, en caso contrario, 0
     * @return hashCode calculado
     */
    public int hashCode() {
        // Only REFCOMPONENTE feeds the hash. Components with the same reference but different
        // names or addresses share a bucket and are told apart by equals. Changing the reference
        // while the object is stored in a hash-based collection leaves it unreachable by lookup.
        return ( (REFCOMPONENTE != null) ? REFCOMPONENTE.hashCode() : 0 );
    }



}
