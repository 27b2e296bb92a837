/*
 * Holds one row linking a condition, a transition and a procedure definition, together with six
 * text values, and declares as Campo constants the table column each value maps to. Each of the
 * three references can be set whole or built from a key alone: the setREF methods create an empty
 * nested object on first use and then hand it the key. clone also copies the nested objects,
 * equals compares all nine fields with null matching only null, and hashCode depends on the
 * condition alone.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrCondicionTransicion implements Serializable, Cloneable {

    private static final long serialVersionUID = -1189629149954897691L;

    /**
     * The three reference fields hold whole objects, not bare keys; each stays null until its
     * setter gives it a value or its setREF method creates one.
     */
    private TrCondicion CONDICION = null;
    private TrTransicion TRANSICION = null;
    private TrDefProcedimiento DEFPROC = null;
    private String OBLIGATORIA = null;
    private String VALIDA = null;
    private String MOSTRARMSJ = null;
    private String COMPROBAR = null;
    private String MENSAJEOK = null;
    private String MENSAJENOOK = null;

    // CAMPOS

    public static final Campo CAMPO_REFCONDICION = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.COAC_X_COAC", TipoCampo.TIPO_NUMBER);
    /**
     * Each Campo pairs a qualified column name with its type; the NUMBER columns, this one and its
     * neighbours above and below, carry the keys of the three references, and the VARCHAR2 ones
     * carry the six strings.
     */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_OBLIGATORIA = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.L_OBLIGATORIA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VALIDA = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.L_VALIDA", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_MOSTRARMSJ = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.V_MOSTRAR_MSJ", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_COMPROBAR = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_MENSAJENOOK = new CampoSimple(
            "TR_CONDACC_X_TRANSICIONES.T_MENSAJE_NO_OK",
            TipoCampo.TIPO_VARCHAR2);

    // Metodos para asignar/obtener los valores de los campos de la tabla

    public void setCONDICION(TrCondicion condicion) {
        // This replaces the reference outright, so a key set earlier through setREFCONDICION goes
        // away with the object that held it.
        this.CONDICION = condicion;
    }

    public void setREFCONDICION(TpoPK refcondicion) {
        // Creating an empty condition only when none is held lets a caller set just the key; if
        // one is already held, the key goes to that same object, which may also be held by whoever
        // passed it to setCONDICION.
        if (CONDICION == null)
            CONDICION = new TrCondicion();
        CONDICION.setREFCONDICION(refcondicion);
    }

    public TrCondicion getCONDICION() {
        return CONDICION;
    }

    public void setTRANSICION(TrTransicion transicion) {
        this.TRANSICION = transicion;
    }

    public void setREFTRANSICION(TpoPK reftransicion) {
        // Same rule as setREFCONDICION: an empty transition is created only when none is held,
        // then it is given the key.
        if (this.TRANSICION == null)
            this.TRANSICION = new TrTransicion();
        this.TRANSICION.setREFTRANSICION(reftransicion);
    }

    public TrTransicion getTRANSICION() {
        return this.TRANSICION;
    }

    public void setDEFPROC(TrDefProcedimiento defproc) {
        this.DEFPROC = defproc;
    }

    public void setREFDEFPROC(TpoPK refdefproc) {
        // Same rule again for the procedure definition: create on first use, otherwise reuse the
        // object already held.
        if (DEFPROC == null)
            DEFPROC = new TrDefProcedimiento();
        DEFPROC.setREFDEFPROC(refdefproc);
    }

    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
    }

    public void setOBLIGATORIA(String obligatoria) {
        // The string is stored as given, null included; nothing checks it against a set of allowed
        // values, and the same holds for the five setters below.
        this.OBLIGATORIA = obligatoria;
    }

    public String getOBLIGATORIA() {
        return OBLIGATORIA;
    }

    public void setVALIDA(String valida) {
        this.VALIDA = valida;
    }

    public String getVALIDA() {
        return VALIDA;
    }

    public void setMOSTRARMSJ(String mostrarmsj) {
        this.MOSTRARMSJ = mostrarmsj;
    }

    public String getMOSTRARMSJ() {
        return MOSTRARMSJ;
    }

    public void setCOMPROBAR(String comprobar) {
        this.COMPROBAR = comprobar;
    }

    public String getCOMPROBAR() {
        return COMPROBAR;
    }

    public void setMENSAJEOK(String mensajeok) {
        this.MENSAJEOK = mensajeok;
    }

    public String getMENSAJEOK() {
        return MENSAJEOK;
    }

    public void setMENSAJENOOK(String mensajenook) {
        this.MENSAJENOOK = mensajenook;
    }

    public String getMENSAJENOOK() {
        return MENSAJENOOK;
    }

    // FIN Metodos

    // Metodos de implementacion de Cloneable y heredados de Object (salvo
    // finalize())
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            // super.clone copies every field by reference; the three nested objects are then
            // replaced with their own clones so the copy does not share them, while the Strings
            // can stay shared because they are immutable.
            obj = super.clone();
            if (this.CONDICION != null)
                ((TrCondicionTransicion) obj)
                        .setCONDICION((TrCondicion) this.CONDICION.clone());
            if (this.TRANSICION != null)
                ((TrCondicionTransicion) obj)
                        .setTRANSICION((TrTransicion) this.TRANSICION.clone());
            if (this.DEFPROC != null)
                ((TrCondicionTransicion) obj)
                        .setDEFPROC((TrDefProcedimiento) this.DEFPROC.clone());
        } catch (CloneNotSupportedException ex) {
            // The exception is caught and only reported on standard output, so the caller gets obj
            // as it stands: null if super.clone threw, or a copy with some nested objects still
            // shared if a nested clone threw.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    public boolean equals(Object o) {
        TrCondicionTransicion obj = null;

        // An argument that is not a TrCondicionTransicion, null included, gives false; otherwise
        // fields are checked in declaration order and the first mismatch returns false.
        if (o instanceof TrCondicionTransicion) {
            obj = (TrCondicionTransicion) o;

            if (obj == null)
                return false;

            if (this.CONDICION == null) {
                if (obj.CONDICION != null)
                    return false;
            } else {
                // Nested objects are compared through their own equals, so two references count as
                // equal when that method says so, not only when they are the same object.
                if (!this.CONDICION.equals(obj.CONDICION))
                    return false;
            }

            if (this.TRANSICION == null) {
                if (obj.TRANSICION != null)
                    return false;
            } else {
                if (!this.TRANSICION.equals(obj.TRANSICION))
                    return false;
            }

            if (this.DEFPROC == null) {
                if (obj.DEFPROC != null)
                    return false;
            } else {
                if (!this.DEFPROC.equals(obj.DEFPROC))
                    return false;
            }

            if (this.OBLIGATORIA == null) {
                if (obj.OBLIGATORIA != null)
                    return false;
            } else {
                if (!this.OBLIGATORIA.equals(obj.OBLIGATORIA))
                    return false;
            }

            if (this.VALIDA == null) {
                if (obj.VALIDA != null)
                    return false;
            } else {
                if (!this.VALIDA.equals(obj.VALIDA))
                    return false;
            }

            if (this.MOSTRARMSJ == null) {
                if (obj.MOSTRARMSJ != null)
                    return false;
            } else {
                if (!this.MOSTRARMSJ.equals(obj.MOSTRARMSJ))
                    return false;
            }

            if (this.COMPROBAR == null) {
                if (obj.COMPROBAR != null)
                    return false;
            } else {
                if (!this.COMPROBAR.equals(obj.COMPROBAR))
                    return false;
            }

            if (this.MENSAJEOK == null) {
                if (obj.MENSAJEOK != null)
                    return false;
            } else {
                if (!this.MENSAJEOK.equals(obj.MENSAJEOK))
                    return false;
            }

            if (this.MENSAJENOOK == null) {
                if (obj.MENSAJENOOK != null)
                    return false;
            } else {
                if (!this.MENSAJENOOK.equals(obj.MENSAJENOOK))
                    return false;
            }

            return true;
        } else
            return false;
    }

    public String toString() {
        // Fields are joined with " / " in declaration order; a null field prints as null and a
        // nested object prints through its own toString.
        return CONDICION + " / " + TRANSICION + " / " + DEFPROC + " / "
                + OBLIGATORIA + " / " + VALIDA + " / " + MOSTRARMSJ + " / "
                + COMPROBAR + " / " + MENSAJEOK + " / " + MENSAJENOOK;
    }

    /**
     * equals compares CONDICION, so equal objects always get the same hash, as the hashCode
     * contract requires.
     */
    public int hashCode() {
        // The hash comes from the condition alone, so rows with the same condition but different
        // transitions fall in the same bucket. Without a condition, the hash is 0.
        return (CONDICION != null) ? CONDICION.hashCode() : 0;
    }

    // FIN Metodos de implementacion de Cloneable y heredados de Object
}
