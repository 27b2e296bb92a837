package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase para almacenar información sobre un condicionado de una transicion.
 */
public class TrAccionTransicion implements Serializable, Cloneable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = -1972547860538965298L;

    /**
     * Referencia a la accion a la que se añaden permisos.
     */
    private TrAccion ACCION = null;

    /**
     * Referencia a la transicion a la que se aplican restricciones.
     */
    private TrTransicion TRANSICION = null;

    /**
     * Referencia a la definicion de procedimiento a la que se puede
     * aplicar el permiso de una accion
     */
    private TrDefProcedimiento DEFPROC = null;

    /**
     * Varchar que indica si la condicion en si es valida o no.
     */
    private String VALIDA = null;

    /**
     * Varchar que indica si se ha de mostrar el mensaje.
     */
    private String MOSTRARMSJ = null;

    /**
     * Texto con las comprobaciones que se han de realizar.
     */
    private String COMPROBAR = null;

    /**
     * Texto con el mensaje principal que se muestra cuando se ha cumplido la condicion.
     */
    private String MENSAJEOK = null;

    /**
     * Texto con el mensaje principal que se muestra cuando no se ha cumplido la condicion.
     */
    private String MENSAJENOOK = null;

    /**
     * Campo para indicar el ACCION.
     */
    public static final Campo CAMPO_REFACCION =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar el TRANSICION.
     */
    public static final Campo CAMPO_REFTRANSICION =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar el DEFPROC.
     */
    public static final Campo CAMPO_REFDEFPROC =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar la VALIDA.
     */
    public static final Campo CAMPO_VALIDA =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.L_VALIDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar si se mostrará el mensaje asociado.
     */
    public static final Campo CAMPO_MOSTRARMSJ =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.V_MOSTRAR_MSJ", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar el COMPROBAR.
     */
    public static final Campo CAMPO_COMPROBAR =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar el MENSAJEOK (mensaje de seguimiento que se muestra
     * cuando se ha cumplido la condición).
     */
    public static final Campo CAMPO_MENSAJEOK =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar el MENSAJENOOK (mensaje de seguimiento que se muestra
     * cuando NO se ha cumplido la condición).
     */
    public static final Campo CAMPO_MENSAJENOOK =
        new CampoSimple("TR_CONDACC_X_TRANSICIONES.T_MENSAJE_NO_OK", TipoCampo.TIPO_VARCHAR2);

    /** constructor por defecto.
     */
    public TrAccionTransicion() {
    }

    /** Fija la accion.
     *  @param accion La accion.
     */
    public void setACCION(TrAccion accion) {
        // Keeps the given instance as is. A later setREFACCION call edits the key of this same
        // object rather than a copy.
        ACCION = accion;
    }

    /** Fija la accion.
     *  @param refaccion La referencia a la accion.
     */
    public void setREFACCION(TpoPK refaccion) {
        // When no action is held, an empty TrAccion is created just to carry the key. If one is
        // already held, its key is overwritten in place and any other holder of that instance sees
        // it.
        if (ACCION == null) {
            ACCION = new TrAccion();
        }

        ACCION.setREFACCION(refaccion);
    }

    /** Devuelve la referencia a la accion.
     *  @return La referencia a la accion.
     */
    public TrAccion getACCION() {
        return ACCION;
    }

    /** Fija la transicion.
     *  @param transicion La transicion.
     */
    public void setTRANSICION(TrTransicion transicion) {
        TRANSICION = transicion;
    }

    /** Fija la transicion.
     *  @param reftransicion La referencia a la transicion.
     */
    public void setREFTRANSICION(TpoPK reftransicion) {
        // An empty TrTransicion is created only while TRANSICION is null. An instance already set
        // keeps its other fields and only has its key replaced.
        if (TRANSICION == null) {
            TRANSICION = new TrTransicion();
        }

        TRANSICION.setREFTRANSICION(reftransicion);
    }

    /** Devuelve la referencia a la transicion.
     *  @return La referencia a la transicion.
     */
    public TrTransicion getTRANSICION() {
        return TRANSICION;
    }

    /** Fija la TrDefProcedimiento.
     *  @param defproc La TrDefProcedimiento.
     */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        DEFPROC = defproc;
    }

    /** Fija la defproc.
     *  @param refdefproc La referencia a la defproc.
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        // Same rule for DEFPROC: it is created empty on first use, and afterwards only its key is
        // changed in place.
        if (DEFPROC == null) {
            DEFPROC = new TrDefProcedimiento();
        }

        DEFPROC.setREFDEFPROC(refdefproc);
    }

    /** Devuelve la referencia a la defproc.
     *  @return La referencia a la defproc.
     */
    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
    }

    /** Fija la valida.
     *  @param valida La valida.
     */
    public void setVALIDA(String valida) {
        VALIDA = valida;
    }

    /** Devuelve la valida.
     *  @return La valida.
     */
    public String getVALIDA() {
        return VALIDA;
    }

    /** Fija mostrarmsj.
     *  @param mostrarmsj El mostrarmsj.
     */
    public void setMOSTRARMSJ(String mostrarmsj) {
        MOSTRARMSJ = mostrarmsj;
    }

    /** Devuelve el mostrarmsj.
     *  @return El mostrarmsj.
     */
    public String getMOSTRARMSJ() {
        return MOSTRARMSJ;
    }

    /** Fija el comprobar.
     *  @param comprobar El comprobar.
     */
    public void setCOMPROBAR(String comprobar) {
        COMPROBAR = comprobar;
    }

    /** Devuelve el comprobar.
     *  @return El comprobar.
     */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }

    /** Fija el mensaje ok.
     *  @param mensajeok El mensaje ok.
     */
    public void setMENSAJEOK(String mensajeok) {
        MENSAJEOK = mensajeok;
    }

    /** Devuelve el mensaje ok.
     *  @return El mensaje ok.
     */
    public String getMENSAJEOK() {
        return MENSAJEOK;
    }

    /** Fija el mensaje no ok.
     *  @param mensajenook El mensaje no ok.
     */
    public void setMENSAJENOOK(String mensajenook) {
        MENSAJENOOK = mensajenook;
    }

    /** Devuelve el mensaje no ok.
     *  @return El mensaje no ok.
     */
    public String getMENSAJENOOK() {
        return MENSAJENOOK;
    }

    /** Clona el objeto.
     *  @return El objeto clonado.
     *  @exception CloneNotSupportedException En caso de que no se clone.
     */
    public Object clone() throws CloneNotSupportedException {

        // Stays null if super.clone throws, and that null is what gets returned.
        Object obj = null;

        try {
            // The shallow copy shares every field. The Strings may stay shared since they are
            // immutable. ACCION, TRANSICION and DEFPROC are replaced below with their own clones,
            // so the copy and the original no longer share those objects.
            obj = super.clone();

            if (ACCION != null) {
                ((TrAccionTransicion) obj).setACCION((TrAccion) ACCION.clone());
            }

            if (TRANSICION != null) {
                ((TrAccionTransicion) obj).setTRANSICION(
                    (TrTransicion) TRANSICION.clone());
            }

            if (DEFPROC != null) {
                ((TrAccionTransicion) obj).setDEFPROC(
                    (TrDefProcedimiento) DEFPROC.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // The failure is only printed. A nested clone that throws leaves that field and the
            // ones after it shared with the original, and the exception does not reach the caller.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    /**
     * Compara el objeto con otro.
     * @param o el objeto con que se compara.
     * @return true si son iguales, false en otro caso.
     */
    public boolean equals(Object o) {

        TrAccionTransicion obj = null;

        // A null argument fails instanceof and returns false here.
        if (o instanceof TrAccionTransicion) {
            obj = (TrAccionTransicion) o;
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // Fields are compared in declaration order with null-safe checks: both null counts as
        // equal, otherwise this side's equals decides. All eight fields must match, the texts
        // included.
        if (ACCION == null) {
            if (obj.ACCION != null) {
                return false;
            }
        } else if (!ACCION.equals(obj.ACCION)) {
            return false;
        }

        if (TRANSICION == null) {
            if (obj.TRANSICION != null) {
                return false;
            }
        } else if (!TRANSICION.equals(obj.TRANSICION)) {
            return false;
        }

        if (DEFPROC == null) {
            if (obj.DEFPROC != null) {
                return false;
            }
        } else if (!DEFPROC.equals(obj.DEFPROC)) {
            return false;
        }

        if (VALIDA == null) {
            if (obj.VALIDA != null) {
                return false;
            }
        } else if (!VALIDA.equals(obj.VALIDA)) {
            return false;
        }

        if (MOSTRARMSJ == null) {
            if (obj.MOSTRARMSJ != null) {
                return false;
            }
        } else if (!MOSTRARMSJ.equals(obj.MOSTRARMSJ)) {
            return false;
        }

        if (COMPROBAR == null) {
            if (obj.COMPROBAR != null) {
                return false;
            }
        } else if (!COMPROBAR.equals(obj.COMPROBAR)) {
            return false;
        }

        if (MENSAJEOK == null) {
            if (obj.MENSAJEOK != null) {
                return false;
            }
        } else if (!MENSAJEOK.equals(obj.MENSAJEOK)) {
            return false;
        }

        if (MENSAJENOOK == null) {
            if (obj.MENSAJENOOK != null) {
                return false;
            }
        } else if (!MENSAJENOOK.equals(obj.MENSAJENOOK)) {
            return false;
        }

        return true;
    }

    /** Formatea el objeto como String.
     *  @return Cadena con el contenido del objeto.
     */
    public String toString() {
        // The order here is ACCION, TRANSICION, DEFPROC, VALIDA, MOSTRARMSJ, COMPROBAR, MENSAJEOK,
        // MENSAJENOOK, which differs from the per-document class. Unset fields print as "null", so
        // an empty object gives eight "null" values and seven " / " separators.
        return new StringBuffer().append(ACCION).append(" / ").append(
            TRANSICION).append(" / ").append(DEFPROC).append(" / ").append(
            VALIDA).append(" / ").append(MOSTRARMSJ).append(" / ").append(
            COMPROBAR).append(" / ").append(MENSAJEOK).append(" / ").append(
            MENSAJENOOK).toString();
    }

    /**
     * Devuelve el hashCode.
     * @return el hashCode.
     */
    public int hashCode() {
        // Only ACCION feeds the hash. Objects differing only in transition, procedure or texts
        // share a hash. With ACCION null, 0 is returned.
        return (ACCION != null) ? ACCION.hashCode() : 0;
    }
}
