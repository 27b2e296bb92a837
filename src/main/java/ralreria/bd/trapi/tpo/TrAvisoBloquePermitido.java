package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Esta clase define la vista TR_CONDACC_X_BLOQPERTIPEVOS.
 */
public class TrAvisoBloquePermitido implements Serializable, Cloneable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5242911313276262930L;

    /**
     * REFAVISO
     */
    private TrAviso AVISO = null;
    /**
     * REFBLOQUEPER
     */
    private TrBloquePermitido BLOQUEPER = null;
    /**
     * REFDEFPROC
     */
    private TrDefProcedimiento DEFPROC = null;
    /**
     * MENSAJEOK
     */
    private String MENSAJEOK = null;
    /**
     * VALIDA
     */
    private String VALIDA = null;
    /**
     * COMPROBAR
     */
    private String COMPROBAR = null;

    /**
     * Campo REFAVISO
     */
    public static final Campo CAMPO_REFAVISO = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFDEFPROC
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV", TipoCampo.TIPO_NUMBER);
    /**
     * Campo REFBLOQUEPER
     */
    public static final Campo CAMPO_REFBLOQUEPER = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE", TipoCampo.TIPO_NUMBER);
    /**
     * Campo REFFASE
     */
    public static final Campo CAMPO_REFFASE = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE", TipoCampo.TIPO_NUMBER);
    /**
     * Campo REFBLOQUEINI
     */
    public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI", TipoCampo.TIPO_NUMBER);
    /**
     * Campo REFBLOQUEFIN
     */
    public static final Campo CAMPO_REFBLOQUEFIN = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN", TipoCampo.TIPO_NUMBER);
    /**
     * Campo VALIDA
     */
    public static final Campo CAMPO_VALIDA = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA", TipoCampo.TIPO_VARCHAR2);
    /**
     * Campo COMPROBAR
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo MENSAJEOK
     */
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple(
        "TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Crea un nuevo objeto TrAvisoBloquePermitido.
     */
    public TrAvisoBloquePermitido() {
        // Every member starts as null. The REF setters below create nested objects only when a key
        // is first set.
        this.MENSAJEOK = null;
    }

    /**
     * Devuelve el valor de AVISO.
     *
     * @return Valor de AVISO.
     */
    public TrAviso getAVISO() {
        return this.AVISO;
    }

    /**
     * Establece el valor de AVISO.
     *
     * @param aviso Valor para AVISO.
     */
    public void setAVISO(TrAviso aviso) {
        this.AVISO = aviso;
    }

    /**
     * Establece el REFAVISO para el tipo de aviso.
     *
     * @param refaviso Valor para REFAVISO.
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
     * Devuelve el valor de BLOQUEPER.
     *
     * @return Valor de BLOQUEPER.
     */
    public TrBloquePermitido getBLOQUEPER() {
        return this.BLOQUEPER;
    }

    /**
     * Establece el valor de BLOQUEPER.
     *
     * @param bloqueper Valor para BLOQUEPER.
     */
    public void setBLOQUEPER(TrBloquePermitido bloqueper) {
        this.BLOQUEPER = bloqueper;
    }

    /**
     * Establece el REFBLOQUEINI para el tipo de bloque inicial.
     *
     * @param refbloqueini Valor para REFBLOQUEINI.
     */
    public void setREFBLOQUEINI(TpoPK refbloqueini) {
        // BLOQUEPER must exist before getBLOQUEINI is called, or that call throws a
        // NullPointerException. The initial block is then created the same way. Both steps keep
        // objects that are already present.
        if (this.BLOQUEPER == null) {
            this.BLOQUEPER = new TrBloquePermitido();
        }

        if (this.BLOQUEPER.getBLOQUEINI() == null) {
            this.BLOQUEPER.setBLOQUEINI(new TrBloque());
        }

        this.BLOQUEPER.setREFBLOQUEINI(refbloqueini);
    }

    /**
     * Establece el REFBLOQUEFIN  para el tipo de bloque final.
     *
     * @param refbloquefin Valor para REFBLOQUEFIN.
     */
    public void setREFBLOQUEFIN(TpoPK refbloquefin) {
        // This follows the same two-step order as the initial block: first BLOQUEPER, then its
        // final block. Whatever already exists is kept.
        if (this.BLOQUEPER == null) {
            this.BLOQUEPER = new TrBloquePermitido();
        }

        if (this.BLOQUEPER.getBLOQUEFIN() == null) {
            this.BLOQUEPER.setBLOQUEFIN(new TrBloque());
        }

        this.BLOQUEPER.setREFBLOQUEFIN(refbloquefin);
    }

    /**
     * Establece el REFBLOQUEPER para el tipo de bloque permitido.
     *
     * @param refbloqueper Valor para REFBLOQUEPER.
     */
    public void setREFBLOQUEPER(TpoPK refbloqueper) {
        // Only the outer BLOQUEPER is created here. Its initial block, final block and phase stay
        // null until their own setters are called.
        if (this.BLOQUEPER == null) {
            this.BLOQUEPER = new TrBloquePermitido();
        }

        this.BLOQUEPER.setREFBLOQUEPER(refbloqueper);
    }

    /**
     * Establece el REFFASE para el tipo de bloque permitido.
     *
     * @param reffase Valor para REFFASE.
     */
    public void setREFFASE(TpoPK reffase) {
        // The phase has no member of its own in this class; it lives inside BLOQUEPER. BLOQUEPER
        // and then its TrFase are created if missing, in that order.
        if (this.BLOQUEPER == null) {
            this.BLOQUEPER = new TrBloquePermitido();
        }

        if (this.BLOQUEPER.getFASE() == null) {
            this.BLOQUEPER.setFASE(new TrFase());
        }

        this.BLOQUEPER.setREFFASE(reffase);
    }

    /**
     * Establece el REFDEFPROC para el tipo de evento de proceso.
     *
     * @param refdefproc Valor para REFDEFPROC.
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        // An empty TrDefProcedimiento is created when absent so that a bare key can be stored. An
        // existing one keeps its other data.
        if (this.DEFPROC == null) {
            this.DEFPROC = new TrDefProcedimiento();
        }

        this.DEFPROC.setREFDEFPROC(refdefproc);
    }

    /**
     * Devuelve el valor de DEFPROC.
     *
     * @return Valor de DEFPROC.
     */
    public TrDefProcedimiento getDEFPROC() {
        return this.DEFPROC;
    }

    /**
     * Establece el valor de DEFPROC.
     *
     * @param defproc Valor para DEFPROC.
     */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        this.DEFPROC = defproc;
    }

    /**
     * Establece el valor de MENSAJEOK.
     *
     * @param mensajeok Valor para MENSAJEOK.
     */
    public void setMENSAJEOK(String mensajeok) {
        this.MENSAJEOK = mensajeok;
    }

    /**
     * Devuelve el valor de MENSAJEOK.
     *
     * @return Valor de MENSAJEOK.
     */
    public String getMENSAJEOK() {
        return this.MENSAJEOK;
    }

    /**
     * Establece el valor de VALIDA.
     *
     * @param valida Valor para VALIDA.
     */
    public void setVALIDA(String valida) {
        this.VALIDA = valida;
    }

    /**
     * Devuelve el valor de VALIDA.
     *
     * @return Valor de VALIDA.
     */
    public String getVALIDA() {
        return this.VALIDA;
    }

    /**
     * Establece el valor de COMPROBAR.
     *
     * @param comprobar Valor para COMPROBAR.
     */
    public void setCOMPROBAR(String comprobar) {
        this.COMPROBAR = comprobar;
    }

    /**
     * Devuelve el valor de COMPROBAR.
     *
     * @return Valor de COMPROBAR.
     */
    public String getCOMPROBAR() {
        return this.COMPROBAR;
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
            // nested objects. The String members are shared as they are.
            obj = super.clone();

            if (this.AVISO != null) {
                ((TrAvisoBloquePermitido) obj).setAVISO((TrAviso) this.AVISO.clone());
            }

            if (this.BLOQUEPER != null) {
                ((TrAvisoBloquePermitido) obj).setBLOQUEPER((TrBloquePermitido) this.BLOQUEPER.clone());
            }

            if (this.DEFPROC != null) {
                ((TrAvisoBloquePermitido) obj).setDEFPROC((TrDefProcedimiento) this.DEFPROC.clone());
            }

            //Los campos MENSAJEOK, VALIDA y COMPROBAR son String
            //inmutables, por lo que basta con la copia por defecto.
        } catch (CloneNotSupportedException ex) {
            // The exception is not rethrown; only a message is printed. If super.clone failed,
            // null is returned. If a nested clone failed, the partly deep copy is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    /**
     * Compara un objeto TrAvisoBloquePermitido con esta clase y devuelve si
     * los contenidos del objeto son iguales.
     * @param o     Objeto a comparar.
     * @return      Valor booleano con el resultado de la comparación.
     */
    public boolean equals(Object o) {
        TrAvisoBloquePermitido obj = null;

        // A null argument fails instanceof and yields false.
        if (o instanceof TrAvisoBloquePermitido) {
            obj = ((TrAvisoBloquePermitido) o);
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

        if (this.DEFPROC == null) {
            if (obj.DEFPROC != null) {
                return false;
            }
        } else if (!this.DEFPROC.equals(obj.DEFPROC)) {
            return false;
        }

        if (this.BLOQUEPER == null) {
            if (obj.BLOQUEPER != null) {
                return false;
            }
        } else if (!this.BLOQUEPER.equals(obj.BLOQUEPER)) {
            return false;
        }

        if (this.MENSAJEOK == null) {
            if (obj.MENSAJEOK != null) {
                return false;
            }
        } else if (!this.MENSAJEOK.equals(obj.MENSAJEOK)) {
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

        return true;
    }

    /**
     * Este método puede ser útil para imprimir el contenido de los datos
     * del objeto, con los valores separados por " / ".
     * @return  String con la representación del objeto.
     */
    public String toString() {
        // Null members are written as the text "null", so every slot and separator is always
        // present.
        return (new StringBuffer().append(this.AVISO).append(" / ").append(this.DEFPROC)
                                  .append(" / ").append(this.BLOQUEPER)
                                  .append(" / ").append(this.AVISO)
                                  .append(" / ").append(this.MENSAJEOK)
                                  .append(" / ").append(this.VALIDA)
                                  .append(" / ").append(this.COMPROBAR)).toString();
    }

    /**
     * Devuelve el hashCode del objeto.
     */
    public int hashCode() {
        // Only AVISO feeds the hash. When AVISO is null, the hash is 0.
        return (this.AVISO != null) ? this.AVISO.hashCode() : 0;
    }

}
