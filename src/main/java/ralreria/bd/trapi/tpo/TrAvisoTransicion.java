package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Esta clase define la vista TR_CONDACC_X_TRANSICIONES.
 */
public class TrAvisoTransicion implements Serializable, Cloneable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 592056500270624445L;

    /**
     * REFAVISO
     */
    private TrAviso AVISO = null;
    /**
     * REFTRANSICION
     */
    private TrTransicion TRANSICION = null;
    /**
     * REFDEFPROC
     */
    private TrDefProcedimiento DEFPROC = null;
    /**
     * VALIDA
     */
    private String VALIDA = null;
    /**
     * COMPROBAR
     */
    private String COMPROBAR = null;
    /**
     * MENSAJEOK
     */
    private String MENSAJEOK = null;

    /**
     * Campo REFAVISO
     */
    public static final Campo CAMPO_REFAVISO = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFTRANSICION
     */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFDEFPROC
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Campo VALIDA
     */
    public static final Campo CAMPO_VALIDA = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.L_VALIDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo COMPROBAR
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo MENSAJEOK
     */
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple(
        "TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Establece el valor de AVISO.
     *
     * @param aviso  Valor para AVISO.
     */
    public void setAVISO(TrAviso aviso) {
        this.AVISO = aviso;
    }

    /**
     * Establece el valor de REFAVISO.
     *
     * @param refaviso   Valor para REFAVISO.
     */
    public void setREFAVISO(TpoPK refaviso) {
        // A key can arrive before any TrAviso exists, so an empty one is created to hold it. An
        // existing TrAviso is kept, and only its key is replaced.
        if (this.AVISO == null) {
            this.AVISO = new TrAviso();
        }

        this.AVISO.setREFAVISO(refaviso);
    }

    /**
     * Devuelve el  valor de AVISO.
     *
     * @return Valor de AVISO.
     */
    public TrAviso getAVISO() {
        return this.AVISO;
    }

    /**
     * Establece el valor de TRANSICION.
     *
     * @param transicion    Valor para TRANSICION.
     */
    public void setTRANSICION(TrTransicion transicion) {
        this.TRANSICION = transicion;
    }

    /**
     * Establece el valor de REFTRANSICION.
     *
     * @param reftransicion   Valor para REFTRANSICION.
     */
    public void setREFTRANSICION(TpoPK reftransicion) {
        // An empty TrTransicion is created when absent so that the key has a holder. An existing
        // one keeps its other data.
        if (this.TRANSICION == null) {
            this.TRANSICION = new TrTransicion();
        }

        this.TRANSICION.setREFTRANSICION(reftransicion);
    }

    /**
     * Devuelve el  valor de TRANSICION.
     *
     * @return Valor de TRANSICION.
     */
    public TrTransicion getTRANSICION() {
        return this.TRANSICION;
    }

    /**
     * Establece el valor de DEFPROC.
     *
     * @param defproc   Valor para DEFPROC.
     */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        this.DEFPROC = defproc;
    }

    /**
     * Establece el valor de REFDEFPROC.
     *
     * @param refdefproc   Valor para REFDEFPROC.
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        // An empty TrDefProcedimiento is created when absent. An existing one is kept, and only
        // its key is replaced.
        if (this.DEFPROC == null) {
            this.DEFPROC = new TrDefProcedimiento();
        }

        this.DEFPROC.setREFDEFPROC(refdefproc);
    }

    /**
     * Devuelve el  valor de DEFPROC.
     *
     * @return Valor de DEFPROC.
     */
    public TrDefProcedimiento getDEFPROC() {
        return this.DEFPROC;
    }

    /**
     * Establece el valor de VALIDA.
     *
     * @param valida    Valor para VALIDA.
     */
    public void setVALIDA(String valida) {
        this.VALIDA = valida;
    }

    /**
     * Devuelve el  valor de VALIDA.
     *
     * @return Valor de VALIDA.
     */
    public String getVALIDA() {
        return this.VALIDA;
    }

    /**
     * Establece el valor de COMPROBAR.
     *
     * @param comprobar   Valor para COMPROBAR.
     */
    public void setCOMPROBAR(String comprobar) {
        this.COMPROBAR = comprobar;
    }

    /**
     * Devuelve el  valor de COMPROBAR.
     *
     * @return Valor de COMPROBAR.
     */
    public String getCOMPROBAR() {
        return this.COMPROBAR;
    }

    /**
     * Establece el valor de MENSAJEOK.
     *
     * @param mensajeok   Valor para MENSAJEOK.
     */
    public void setMENSAJEOK(String mensajeok) {
        this.MENSAJEOK = mensajeok;
    }

    /**
     * Devuelve el  valor de MENSAJEOK.
     *
     * @return Valor de MENSAJEOK.
     */
    public String getMENSAJEOK() {
        return this.MENSAJEOK;
    }

    /**
     * Copia el objeto mediante el método clone de Object
     * y clona además los objetos miembro no nulos.
     * <p>
     * @return              Copia del objeto
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;

        try {
            // super.clone copies only the references of the three object members. Each non-null
            // one is then replaced by its own clone, so the copy and the original do not share
            // nested objects.
            obj = super.clone();

            if (this.AVISO != null) {
                ((TrAvisoTransicion) obj).setAVISO((TrAviso) this.AVISO.clone());
            }

            if (this.TRANSICION != null) {
                ((TrAvisoTransicion) obj).setTRANSICION((TrTransicion) this.TRANSICION.clone());
            }

            if (this.DEFPROC != null) {
                ((TrAvisoTransicion) obj).setDEFPROC((TrDefProcedimiento) this.DEFPROC.clone());
            }

            //Los campos VALIDA, COMPROBAR y MENSAJEOK son String
            //inmutables, por lo que basta con la copia por defecto.
        } catch (CloneNotSupportedException ex) {
            // The exception is not rethrown; only a message is printed. If super.clone failed,
            // null is returned. If a nested clone failed, the partly deep copy is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    /**
     * Compara un objeto TrAvisoTransicion con esta clase y devuelve si
     * los contenidos del objeto son iguales.
     * @param o     Objeto a comparar.
     * @return    Valor booleano con el resultado de la comparación.
     */
    public boolean equals(Object o) {
        TrAvisoTransicion obj = null;

        // A null argument fails instanceof and yields false.
        if (o instanceof TrAvisoTransicion) {
            obj = ((TrAvisoTransicion) o);
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // Each member is compared null-safely: two nulls count as equal, and nested objects use
        // their own equals. All six members must match.
        if (this.AVISO == null) {
            if (obj.AVISO != null) {
                return false;
            }
        } else if (!this.AVISO.equals(obj.AVISO)) {
            return false;
        }

        if (this.TRANSICION == null) {
            if (obj.TRANSICION != null) {
                return false;
            }
        } else if (!this.TRANSICION.equals(obj.TRANSICION)) {
            return false;
        }

        if (this.DEFPROC == null) {
            if (obj.DEFPROC != null) {
                return false;
            }
        } else if (!this.DEFPROC.equals(obj.DEFPROC)) {
            return false;
        }

        if (this.VALIDA == null) {
            if (obj.VALIDA != null) {
                return false;
            }
        } else if (!this.VALIDA.equals(obj.VALIDA)) {
            return false;
        }

        if (this.COMPROBAR == null) {
            if (obj.COMPROBAR != null) {
                return false;
            }
        } else if (!this.COMPROBAR.equals(obj.COMPROBAR)) {
            return false;
        }

        if (this.MENSAJEOK == null) {
            if (obj.MENSAJEOK != null) {
                return false;
            }
        } else if (!this.MENSAJEOK.equals(obj.MENSAJEOK)) {
            return false;
        }

        return true;
    }

    /**
     * Este método puede ser útil para imprimir el contenido de los datos
     * del objeto, con los valores separados por " / ".
     * @return    String con la representación del objeto.
     */
    public String toString() {
        // Null members are written as the text "null", so the six slots and their separators are
        // always present.
        return (new StringBuffer().append(this.AVISO).append(" / ").append(this.TRANSICION)
                                  .append(" / ").append(this.DEFPROC)
                                  .append(" / ").append(this.VALIDA)
                                  .append(" / ").append(this.COMPROBAR)
                                  .append(" / ").append(this.MENSAJEOK)).toString();
    }

    /**
     * Devuelve el hashCode del objeto.
     */
    public int hashCode() {
        // Only AVISO feeds the hash. When AVISO is null, the hash is 0.
        return (this.AVISO != null) ? this.AVISO.hashCode() : 0;
    }

}
