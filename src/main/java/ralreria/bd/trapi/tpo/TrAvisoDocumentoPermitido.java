package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Esta clase define la vista TR_CONDACC_X_DOCPERTIPEVOS.
 */
public class TrAvisoDocumentoPermitido implements Serializable, Cloneable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 7604819610871543383L;

    /**
     * REFTIPODOC
     */
    private TrTipoDocumento TIPODOC = null;
    /**
     * REFDEFPROC
     */
    private TrDefProcedimiento DEFPROC = null;
    /**
     * REFFASE
     */
    private TrFase FASE = null;
    /**
     * REFAVISO
     */
    private TrAviso AVISO = null;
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
     * Campo REFTIPODOC
     */
    public final static Campo CAMPO_REFTIPODOC = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFDEFPROC
     */
    public final static Campo CAMPO_REFDEFPROC = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFFASE
     */
    public final static Campo CAMPO_REFFASE = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE", TipoCampo.TIPO_NUMBER);

    /**
     * Campo REFAVISO
     */
    public final static Campo CAMPO_REFAVISO = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo MENSAJEOK
     */
    public final static Campo CAMPO_MENSAJEOK = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo VALIDA
     */
    public final static Campo CAMPO_VALIDA = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.L_VALIDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo COMPROBAR
     */
    public final static Campo CAMPO_COMPROBAR = new CampoSimple(
        "TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Establece el valor de TIPODOC.
     *
     * @param tipodoc  Valor para TIPODOC.
     */
    public void setTIPODOC(TrTipoDocumento tipodoc) {
        // This replaces the whole TIPODOC, including any key set earlier through setREFTIPODOC.
        this.TIPODOC = tipodoc;
    }

    /**
     * Establece el valor de REFTIPODOC.
     *
     * @param reftipodoc   Valor para REFTIPODOC.
     */
    public void setREFTIPODOC(TpoPK reftipodoc) {
        // An empty TrTipoDocumento is created when absent so that a bare key can be stored. An
        // existing one keeps its other data, and only its key is replaced.
        if (this.TIPODOC == null) {
            this.TIPODOC = new TrTipoDocumento();
        }

        this.TIPODOC.setREFTIPODOC(reftipodoc);
    }

    /**
     * Devuelve el  valor de TIPODOC.
     *
     * @return Valor de TIPODOC.
     */
    public TrTipoDocumento getTIPODOC() {
        return this.TIPODOC;
    }

    /**
     * Establece el valor de DEFPROC.
     *
     * @param defproc  Valor para DEFPROC.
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
        // An empty TrDefProcedimiento is created when absent so that the key has a holder. An
        // existing one is kept.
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
     * Establece el valor de FASE.
     *
     * @param fase  Valor para FASE.
     */
    public void setFASE(TrFase fase) {
        this.FASE = fase;
    }

    /**
     * Establece el valor de REFFASE.
     *
     * @param reffase   Valor para REFFASE.
     */
    public void setREFFASE(TpoPK reffase) {
        // The phase is a direct member of this class, so only one level has to be created before
        // the key is stored.
        if (this.FASE == null) {
            this.FASE = new TrFase();
        }

        this.FASE.setREFFASE(reffase);
    }

    /**
     * Devuelve el  valor de FASE.
     *
     * @return Valor de FASE.
     */
    public TrFase getFASE() {
        return this.FASE;
    }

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
        // An empty TrAviso is created when absent. An existing one keeps its other data, and only
        // its key is replaced.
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
     * Copia el objeto mediante el método clone de Object
     * y clona además los objetos miembro no nulos.
     * <p>
     * @return              Copia del objeto
     * @throws CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;

        try {
            // super.clone copies only the references of the four object members. Each non-null one
            // is then replaced by its own clone, so the copy and the original do not share nested
            // objects.
            obj = super.clone();

            if (this.TIPODOC != null) {
                ((TrAvisoDocumentoPermitido) obj).setTIPODOC(
                    (TrTipoDocumento) this.TIPODOC.clone());
            }

            if (this.DEFPROC != null) {
                ((TrAvisoDocumentoPermitido) obj).setDEFPROC(
                    (TrDefProcedimiento) this.DEFPROC.clone());
            }

            if (this.FASE != null) {
                ((TrAvisoDocumentoPermitido) obj).setFASE(
                    (TrFase) this.FASE.clone());
            }

            if (this.AVISO != null) {
                ((TrAvisoDocumentoPermitido) obj).setAVISO(
                    (TrAviso) this.AVISO.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // The exception is not rethrown; only a message is printed. If super.clone failed,
            // null is returned. If a nested clone failed, the partly deep copy is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }

        //Los campos MENSAJEOK, VALIDA y COMPROBAR son String
        //inmutables, por lo que basta con la copia por defecto.
        return obj;
    }

    /**
     * Compara un objeto TrAvisoDocumentoPermitido con esta clase y devuelve si
     * los contenidos del objeto son iguales.
     * @param o    Objeto a comparar.
     * @return Valor booleano con el resultado de la comparación.
     */
    public boolean equals(Object o) {
        TrAvisoDocumentoPermitido obj = null;

        // A null argument fails instanceof and yields false.
        if (o instanceof TrAvisoDocumentoPermitido) {
            obj = ((TrAvisoDocumentoPermitido) o);
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // Each member is compared null-safely: two nulls count as equal, and nested objects use
        // their own equals. All seven members must match.
        if (this.TIPODOC == null) {
            if (obj.TIPODOC != null) {
                return false;
            }
        } else if (!this.TIPODOC.equals(obj.TIPODOC)) {
            return false;
        }

        if (this.DEFPROC == null) {
            if (obj.DEFPROC != null) {
                return false;
            }
        } else if (!this.DEFPROC.equals(obj.DEFPROC)) {
            return false;
        }

        if (this.FASE == null) {
            if (obj.FASE != null) {
                return false;
            }
        } else if (!this.FASE.equals(obj.FASE)) {
            return false;
        }

        if (this.AVISO == null) {
            if (obj.AVISO != null) {
                return false;
            }
        } else if (!this.AVISO.equals(obj.AVISO)) {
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
     * @return       String con la representación del objeto.
     */
    public String toString() {
        // Null members are written as the text "null", so the seven slots and their separators are
        // always present.
        return (new StringBuffer().append(this.TIPODOC).append(" / ").append(this.DEFPROC)
                                  .append(" / ").append(this.FASE)
                                  .append(" / ").append(this.AVISO)
                                  .append(" / ").append(this.MENSAJEOK)
                                  .append(" / ").append(this.VALIDA)
                                  .append(" / ").append(this.COMPROBAR)).toString();
    }

    /**
     * Devuelve el hashCode del objeto.
     */
    public int hashCode() {
        // Only AVISO feeds the hash, although equals compares every member. When AVISO is null,
        // the hash is 0.
        return (this.AVISO != null) ? this.AVISO.hashCode() : 0;
    }

}
