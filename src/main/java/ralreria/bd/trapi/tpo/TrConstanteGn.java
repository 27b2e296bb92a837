/*
 * Holds one constant as three strings, a code, a description and a value, with Campo constants
 * naming the matching columns of a table other than the one TrConstante uses. With no reference
 * fields, clone is a plain field copy, equals compares the three strings, and hashCode uses the
 * code only.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

public class TrConstanteGn implements Serializable, Cloneable {

    private static final long serialVersionUID = -4229207927058677277L;

    // /////////////////////ATRIBUTOS/////////////////////

    private String CODCONSTANTE = null;
    private String DESCRIPCION = null;
    private String VALOR = null;

    // /////////////////////CAMPOS//////////////////////
    public static final Campo CAMPO_CODCONSTANTE = new CampoSimple(
            "GN_CONSTANTES.C_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
            "GN_CONSTANTES.D_CONSTANTE", TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VALOR = new CampoSimple(
            "GN_CONSTANTES.V_CONSTANTE", TipoCampo.TIPO_VARCHAR2);

    // /////////////////////METODOS ACCESO//////////////
    public String getCODCONSTANTE() {
        return CODCONSTANTE;
    }

    public void setCODCONSTANTE(String codconstante) {
        // Setters store the string as given, null included, with no check.
        CODCONSTANTE = codconstante;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setDESCRIPCION(String descripcion) {
        DESCRIPCION = descripcion;
    }

    public String getVALOR() {
        return VALOR;
    }

    public void setVALOR(String valor) {
        VALOR = valor;
    }

    public boolean equals(Object o) {
        TrConstanteGn obj = null;

        // Anything not a TrConstanteGn gives false; each of the three strings must match, with
        // null matching only null.
        if (o instanceof TrConstanteGn) {
            obj = (TrConstanteGn) o;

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

            return true;
        } else
            return false;
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            // super.clone alone is enough because every field is an immutable String, and the
            // setters replace references rather than change them, so the copy and this object stay
            // independent.
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            // On failure the message goes to standard output and null is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    public String toString() {
        // With only the code "A" set this gives "A / null / null".
        return CODCONSTANTE + " / " + DESCRIPCION + " / " + VALOR;
    }

    public int hashCode() {
        // The hash uses only the constant code. Without one, the hash is 0.
        return (CODCONSTANTE != null) ? CODCONSTANTE.hashCode() : 0;
    }

}
