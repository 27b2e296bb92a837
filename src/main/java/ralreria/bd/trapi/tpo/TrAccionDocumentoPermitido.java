package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase para almacenar información sobre un condicionado de una acción sobre un tipo de documento.
 */
public class TrAccionDocumentoPermitido implements Serializable, Cloneable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 4487496001202085746L;

    /**
     * Referencia al tipo de documento al que se puede aplicar el permiso de una acción.
     */
    private TrTipoDocumento TIPODOC = null;

    /**
     * Referencia a la definición de procedimiento a la que se puede
     * aplicar el permiso de una acción.
     */
    private TrDefProcedimiento DEFPROC = null;

    /**
     * Referencia a la fase al que se puede aplicar el permiso de una acción.
     */
    private TrFase FASE = null;

    /**
     * Referencia a la acción a la que se añaden permisos.
     */
    private TrAccion ACCION = null;

    /**
     * Texto con el mensaje principal que se muestra cuando se ha cumplido la condición.
     */
    private String MENSAJEOK = null;

    /**
     * Texto con el mensaje principal que se muestra cuando no se ha cumplido la condición.
     */
    private String MENSAJENOOK = null;

    /**
     * Varchar que indica si la condición en sí es válida o no.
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
     * Campo para indicar el TIPODOC.
     */
    public static final Campo CAMPO_REFTIPODOC =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar el DEFPROC.
     */
    public static final Campo CAMPO_REFDEFPROC =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar la FASE.
     */
    public static final Campo CAMPO_REFFASE =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar la ACCION.
     */
    public static final Campo CAMPO_REFACCION =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo para indicar el MENSAJEOK (mensaje de seguimiento que se muestra
     * cuando se ha cumplido la condición).
     */
    public static final Campo CAMPO_MENSAJEOK =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar el MENSAJENOOK (mensaje de seguimiento que se muestra
     * cuando NO se ha cumplido la condición).
     */
    public static final Campo CAMPO_MENSAJENOOK =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_NO_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar la VALIDA.
     */
    public static final Campo CAMPO_VALIDA =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.L_VALIDA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar si se mostrará el mensaje asociado.
     */
    public static final Campo CAMPO_MOSTRARMSJ =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_MOSTRAR_MSJ", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo para indicar el COMPROBAR.
     */
    public static final Campo CAMPO_COMPROBAR =
        new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);

    /**
     * Fija el tipo de documento.
     * @param tipoDoc el tipo de documento.
     */
    public void setTIPODOC(TrTipoDocumento tipoDoc) {
        // Stores the given instance itself, not a copy. Later calls to setREFTIPODOC change the
        // key on that same object, so every other holder of it sees the change. Passing null
        // clears the reference.
        TIPODOC = tipoDoc;
    }

    /**
     * Fija el tipo de documento.
     * @param refTipoDoc la referencia al tipo de documento.
     */
    public void setREFTIPODOC(TpoPK refTipoDoc) {
        // When no document type is set yet, an empty TrTipoDocumento is created to carry only the
        // key, so a row read with just its foreign key still gives a non-null TIPODOC.
        if (TIPODOC == null) {
            TIPODOC = new TrTipoDocumento();
        }

        // If a full TrTipoDocumento was set before, only its key is overwritten here and its other
        // fields are kept as they were.
        TIPODOC.setREFTIPODOC(refTipoDoc);
    }

    /**
     * Devuelve la referencia al tipo de documento.
     * @return la referencia al tipo de documento.
     */
    public TrTipoDocumento getTIPODOC() {
        return TIPODOC;
    }

    /**
     * Fija la defproc.
     * @param defProc la defproc.
     */
    public void setDEFPROC(TrDefProcedimiento defProc) {
        DEFPROC = defProc;
    }

    /**
     * Fija la defproc.
     * @param refDefProc la referencia a la defproc.
     */
    public void setREFDEFPROC(TpoPK refDefProc) {
        // Same lazy creation as setREFTIPODOC: an empty TrDefProcedimiento is made only when none
        // is held. An existing one has its key replaced in place.
        if (DEFPROC == null) {
            DEFPROC = new TrDefProcedimiento();
        }

        DEFPROC.setREFDEFPROC(refDefProc);
    }

    /**
     * Devuelve la referencia a la defproc.
     * @return la referencia a la defproc.
     */
    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
    }

    /**
     * Fija la fase.
     * @param fase la fase.
     */
    public void setFASE(TrFase fase) {
        FASE = fase;
    }

    /**
     * Fija la fase.
     * @param refFase la referencia a la fase.
     */
    public void setREFFASE(TpoPK refFase) {
        // An empty TrFase is built only when FASE is still null. Otherwise the key of the instance
        // already held, possibly shared, is overwritten.
        if (FASE == null) {
            FASE = new TrFase();
        }

        FASE.setREFFASE(refFase);
    }

    /**
     * Devuelve la referencia a la fase.
     * @return la referencia a la fase.
     */
    public TrFase getFASE() {
        return FASE;
    }

    /**
     * Fija la acción.
     * @param accion la acción.
     */
    public void setACCION(TrAccion accion) {
        ACCION = accion;
    }

    /**
     * Fija la acción.
     * @param refAccion la referencia a la acción.
     */
    public void setREFACCION(TpoPK refAccion) {
        // An empty TrAccion is built only when ACCION is still null. Otherwise the key of the
        // current instance is replaced in place, which also changes the value hashCode reads.
        if (ACCION == null) {
            ACCION = new TrAccion();
        }

        ACCION.setREFACCION(refAccion);
    }

    /**
     * Devuelve la referencia a la acción.
     * @return la referencia a la acción.
     */
    public TrAccion getACCION() {
        return ACCION;
    }

    /**
     * Fija el mensajeOK.
     * @param mensajeOK el mensajeOK.
     */
    public void setMENSAJEOK(String mensajeOK) {
        MENSAJEOK = mensajeOK;
    }

    /**
     * Devuelve el mensajeOK.
     * @return el mensajeOK.
     */
    public String getMENSAJEOK() {
        return MENSAJEOK;
    }

    /**
     * Fija el mensajeNoOK.
     * @param mensajeNoOK el mensajeNoOK.
     */
    public void setMENSAJENOOK(String mensajeNoOK) {
        MENSAJENOOK = mensajeNoOK;
    }

    /**
     * Devuelve el mensajeNoOK.
     * @return el mensajeNoOK.
     */
    public String getMENSAJENOOK() {
        return MENSAJENOOK;
    }

    /**
     * Fija la valida.
     * @param valida la valida.
     */
    public void setVALIDA(String valida) {
        VALIDA = valida;
    }

    /**
     * Devuelve la valida.
     * @return la valida.
     */
    public String getVALIDA() {
        return VALIDA;
    }

    /**
     * Fija mostrarMsj.
     * @param mostrarMsj el mostrarMsj.
     */
    public void setMOSTRARMSJ(String mostrarMsj) {
        MOSTRARMSJ = mostrarMsj;
    }

    /**
     * Devuelve el mostrarMsj.
     * @return el mostrarMsj.
     */
    public String getMOSTRARMSJ() {
        return MOSTRARMSJ;
    }

    /**
     * Fija el comprobar.
     * @param comprobar el comprobar.
     */
    public void setCOMPROBAR(String comprobar) {
        COMPROBAR = comprobar;
    }

    /**
     * Devuelve el comprobar.
     * @return el comprobar.
     */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }

    /**
     * Clona el objeto.
     * @return el objeto clonado.
     * @throws CloneNotSupportedException en caso de error.
     */
    public Object clone() throws CloneNotSupportedException {

        // Starts as null, so if super.clone itself fails the method returns null rather than
        // throwing.
        Object obj = null;

        try {
            // super.clone copies every field by reference. The String fields can stay shared
            // because strings are immutable. The four object references are swapped below for
            // their own copies, so changing the clone's parts does not reach this object.
            obj = super.clone();

            // Each nested copy is made only when the field is set; a null field stays null in the
            // clone.
            if (TIPODOC != null) {
                ((TrAccionDocumentoPermitido) obj).setTIPODOC(
                    (TrTipoDocumento) TIPODOC.clone());
            }

            if (DEFPROC != null) {
                ((TrAccionDocumentoPermitido) obj).setDEFPROC(
                    (TrDefProcedimiento) DEFPROC.clone());
            }

            if (FASE != null) {
                ((TrAccionDocumentoPermitido) obj).setFASE((TrFase) FASE.clone());
            }

            if (ACCION != null) {
                ((TrAccionDocumentoPermitido) obj).setACCION(
                    (TrAccion) ACCION.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // The exception is caught and not rethrown. If a nested clone fails, that field and
            // any later ones keep pointing at this object's instances, and callers never receive
            // the declared exception.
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

        TrAccionDocumentoPermitido obj = null;

        // instanceof is false for null, so a null argument returns false here. Subclass instances
        // pass this test.
        if (o instanceof TrAccionDocumentoPermitido) {
            obj = (TrAccionDocumentoPermitido) o;
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // Each field matches when both sides are null or when this side's equals returns true. The
        // first field that differs returns false. All nine fields count, including the message
        // texts, so two rows with the same keys but different messages are not equal.
        if (TIPODOC == null) {
            if (obj.TIPODOC != null) {
                return false;
            }
        } else if (!TIPODOC.equals(obj.TIPODOC)) {
            return false;
        }

        if (DEFPROC == null) {
            if (obj.DEFPROC != null) {
                return false;
            }
        } else if (!DEFPROC.equals(obj.DEFPROC)) {
            return false;
        }

        if (FASE == null) {
            if (obj.FASE != null) {
                return false;
            }
        } else if (!FASE.equals(obj.FASE)) {
            return false;
        }

        if (ACCION == null) {
            if (obj.ACCION != null) {
                return false;
            }
        } else if (!ACCION.equals(obj.ACCION)) {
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

        return true;
    }

    /**
     * Devuelve una cadena con el contenido del objeto.
     * @return la cadena con el contenido del objeto.
     */
    public String toString() {
        // StringBuffer.append writes a null field as the text "null". With every field unset the
        // result is nine "null" values joined by eight " / " separators.
        return new StringBuffer().append(TIPODOC).append(" / ").append(
            DEFPROC).append(" / ").append(FASE).append(" / ")
            .append(ACCION).append(" / ").append(MENSAJEOK).append(" / ")
            .append(MENSAJENOOK).append(" / ").append(VALIDA).append(" / ")
            .append(MOSTRARMSJ).append(" / ").append(COMPROBAR).toString();
    }

    /**
     * Devuelve el hashCode.
     * @return el hashCode.
     */
    public int hashCode() {
        // The hash follows ACCION alone, so objects that differ only in other fields share a hash.
        // When ACCION is null, the hash is 0.
        return (ACCION != null) ? ACCION.hashCode() : 0;
    }
}
