/*
 * Holds one attribute and value for a component, along with the row's own key and the owning
 * component, and declares as Campo constants the columns they map to. The component can be set
 * whole or from a key alone, which creates an empty TrComponente on first use. clone copies the
 * row key and the component, equals compares all four fields, and hashCode uses the row key and
 * falls back to the attribute.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrDatoComponente implements Serializable, Cloneable {

    private static final long serialVersionUID = -391003901024081286L;

    // /////////////////////ATRIBUTOS/////////////////////

    private TpoPK REFDATOCOMP = null;
    /**
     * REFDATOCOMP is this row's own key, while the component's key lives inside COMPONENTE, so the
     * two NUMBER columns below feed different objects.
     */
    private TrComponente COMPONENTE = null;
    private String ATRIBUTO = null;
    private String VALOR = null;

    // /////////////////////CAMPOS//////////////////////

    public static final Campo CAMPO_REFDATOCOMP = new CampoSimple(
            "TR_DATOS_COMPONENTE.X_DATC", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFCOMP = new CampoSimple(
            "TR_DATOS_COMPONENTE.COMP_X_COMP", TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ATRIBUTO = new CampoSimple(
            "TR_DATOS_COMPONENTE.C_ATRIBUTO", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VALOR = new CampoSimple(
            "TR_DATOS_COMPONENTE.T_VALOR", TipoCampo.TIPO_VARCHAR2);

    // /////////////////////METODOS ACCESO//////////////
    public TpoPK getREFDATOCOMP() {
        return REFDATOCOMP;
    }

    public void setREFDATOCOMP(TpoPK refdatocomp) {
        // The key object is stored as given, so the caller and this row hold the same instance.
        REFDATOCOMP = refdatocomp;
        return;
    }

    public TrComponente getCOMPONENTE() {
        return COMPONENTE;
    }

    public void setCOMPONENTE(TrComponente componente) {
        // This replaces the whole component, so a key set before through setREFCOMPONENTE is
        // dropped.
        COMPONENTE = componente;
    }

    public void setREFCOMPONENTE(TpoPK refcomponente) {
        // An empty component is created only when none is held; otherwise the key goes to the
        // component already held.
        if (this.COMPONENTE == null)
            this.COMPONENTE = new TrComponente();
        this.COMPONENTE.setREFCOMPONENTE(refcomponente);
    }

    public String getATRIBUTO() {
        return ATRIBUTO;
    }

    public void setATRIBUTO(String atributo) {
        ATRIBUTO = atributo;
        return;
    }

    public String getVALOR() {
        return VALOR;
    }

    public void setVALOR(String valor) {
        VALOR = valor;
        return;
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
            // Both the row key and the component get their own copies; the two Strings are
            // immutable and stay shared.
            if (this.REFDATOCOMP != null)
                ((TrDatoComponente) obj).setREFDATOCOMP((TpoPK) REFDATOCOMP
                        .clone());
            if (this.COMPONENTE != null)
                ((TrDatoComponente) obj).setCOMPONENTE((TrComponente) COMPONENTE
                        .clone());

        } catch (CloneNotSupportedException ex) {
            // On failure the message goes to standard output and obj is returned as it stands,
            // null if super.clone threw.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    public boolean equals(Object o) {
        TrDatoComponente obj = null;

        // Anything not a TrDatoComponente gives false; key, component, attribute and value must
        // all match, with null matching only null.
        if (o instanceof TrDatoComponente) {
            obj = (TrDatoComponente) o;

            if (obj == null)
                return false;

            if (this.REFDATOCOMP == null) {
                if (obj.REFDATOCOMP != null)
                    return false;
            } else {
                if (!this.REFDATOCOMP.equals(obj.REFDATOCOMP))
                    return false;
            }

            if (this.COMPONENTE == null) {
                if (obj.COMPONENTE != null)
                    return false;
            } else {
                if (!this.COMPONENTE.equals(obj.COMPONENTE))
                    return false;
            }

            if (this.ATRIBUTO == null) {
                if (obj.ATRIBUTO != null)
                    return false;
            } else {
                if (!this.ATRIBUTO.equals(obj.ATRIBUTO))
                    return false;
            }

            if (this.VALOR == null) {
                if (obj.VALOR != null)
                    return false;
            } else {
                if (!this.VALOR.equals(obj.VALOR))
                    return false;
            }

            return true;
        } else
            return false;
    }

    public String toString() {
        // With only attribute "X" set this gives "null / null / X / null".
        return REFDATOCOMP + " / " + COMPONENTE + " / " + ATRIBUTO + " / "
                + VALOR;
    }

    /**
     * equals compares both REFDATOCOMP and ATRIBUTO, so whichever of them the hash uses, equal
     * rows get the same hash.
     */
    public int hashCode() {
        // The hash uses only the row's own key. Rows not yet given one fall back to the hash of
        // the attribute.
        return (REFDATOCOMP != null) ? REFDATOCOMP.hashCode()
                : ((ATRIBUTO != null) ? ATRIBUTO.hashCode() : 0);
    }

    // ////////////FIN METODOS ACCESO DE LA TABLA /////////
}
