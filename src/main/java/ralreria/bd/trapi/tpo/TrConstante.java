/*
 * Holds one constant, with its code, description, value and owning system, and declares as Campo
 * constants the columns they map to. The system can be set whole or from a key alone; in the
 * second case an empty TrSistema is created on first use to carry the key. clone copies the
 * system, equals compares all four fields, and hashCode uses the code only.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrConstante implements Serializable, Cloneable {

    private static final long serialVersionUID = 7917429966844620909L;

    private String CODCONSTANTE = null;
    private String DESCRIPCION = null;
    private String VALOR = null;
    private TrSistema STMA = null;

    // CAMPOS

    public static final Campo CAMPO_CODIGOCTE = new CampoSimple(
            "TR_CONSTANTES.C_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
            "TR_CONSTANTES.D_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VALOR = new CampoSimple(
            "TR_CONSTANTES.V_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    /**
     * The system is stored as a key in a NUMBER column, unlike the three text columns above.
     */
    public static final Campo CAMPO_REFSTMA = new CampoSimple(
            "TR_CONSTANTES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

    // FIN CAMPOS

    public void setCODCONSTANTE(String codconstante) {
        this.CODCONSTANTE = codconstante;
    }

    public String getCODCONSTANTE() {
        return CODCONSTANTE;
    }

    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setVALOR(String valor) {
        this.VALOR = valor;
    }

    public String getVALOR() {
        return VALOR;
    }

    public void setSTMA(TrSistema stma) {
        // This replaces the whole system object, so a key set before through setREFSTMA is
        // dropped.
        STMA = stma;
    }

    public void setREFSTMA(TpoPK stmapk) {
        // An empty system is created only when none is held; otherwise the key goes to the object
        // already held, which a caller of setSTMA may still share.
        if (STMA == null)
            STMA = new TrSistema();
        STMA.setREFSTMA(stmapk);
    }

    public TrSistema getSTMA() {
        return STMA;
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
            // The system gets its own copy so the clone does not share it; the three Strings are
            // immutable and stay shared.
            if (this.STMA != null)
                ((TrConstante) obj).setSTMA((TrSistema) this.STMA.clone());

        } catch (CloneNotSupportedException ex) {
            // On failure the message goes to standard output and obj is returned as it stands,
            // null if super.clone threw.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    public boolean equals(Object o) {
        TrConstante obj = null;
        // Anything not a TrConstante gives false; fields are checked in order, with null matching
        // only null.
        if (o instanceof TrConstante) {
            obj = (TrConstante) o;
            if (obj == null)
                return false;
            if (this.CODCONSTANTE == null) {
                if (obj.CODCONSTANTE != null)
                    return false;
            } else {
                if (!this.CODCONSTANTE.equals(obj.CODCONSTANTE))
                    return false;
            }
            if (this.DESCRIPCION == null) {
                if (obj.DESCRIPCION != null)
                    return false;
            } else {
                if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
                    return false;
            }

            if (this.VALOR == null) {
                if (obj.VALOR != null)
                    return false;
            } else {
                if (!this.VALOR.equals(obj.VALOR))
                    return false;
            }

            if (this.STMA == null) {
                if (obj.STMA != null)
                    return false;
            } else {
                if (!this.STMA.equals(obj.STMA))
                    return false;
            }

            return true;
        } else
            return false;
    }

    public String toString() {
        // With code "A" and nothing else set this gives "A / null / null / null".
        return CODCONSTANTE + " / " + DESCRIPCION + " / " + VALOR + " / "
                + STMA;
    }

    /**
     * equals compares the code, so equal constants always share a hash.
     */
    public int hashCode() {
        // The hash uses only the constant code, so it stays the same when the description or value
        // change. Without a code, the hash is 0.
        return (CODCONSTANTE != null) ? CODCONSTANTE.hashCode() : 0;
    }
}
