package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Datos de una condición de acción para documentos, incluyendo qué documento se debe comprobar y si debe existir o no.
 */
public class TrCondicionDocumento implements Serializable, Cloneable {
    private static final long serialVersionUID = -2901306740645927882L;
    private TrCondicion CONDICION = null;
    private String COMPROBAR = null;
    private String OBLIGATORIA = null;

    /** Constructor por defecto */
    public TrCondicionDocumento() {
        // Constructor por defecto
    }

    /**
     * Contiene el nombre de la condicion
     */
    public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene la descripcion de la condicion
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene el nombre del documento a comprobar
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);
    /**
     * Contiene la informacion sobre la obligatoriedad del documento
     */
    public static final Campo CAMPO_OBLIGATORIA = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.L_OBLIGATORIA", TipoCampo.TIPO_VARCHAR2);
    /**
     * Number column with the system reference of the condition; no field of this class holds its
     * value.
     */
    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);


    /** Método "setter" de la condición */
    public void setCONDICION(TrCondicion CONDICION) {
        this.CONDICION = CONDICION;
    }

    /** Método "getter" de la condición */
    public TrCondicion getCONDICION() {
        return CONDICION;
    }

    /** Método "setter" del documento a comprobar */
    public void setCOMPROBAR(String COMPROBAR) {
        this.COMPROBAR = COMPROBAR;
    }

    /** Método "getter" del documento a comprobar */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }

    /** Método "setter" de la obligatoriedad del documento */
    public void setOBLIGATORIA(String OBLIGATORIA) {
        this.OBLIGATORIA = OBLIGATORIA;
    }

    /** Método "getter" de la obligatoriedad del documento */
    public String getOBLIGATORIA() {
        return OBLIGATORIA;
    }

    /** Comprueba igualdad de estructura */
    public boolean equals(Object obj) {
        // Two instances are equal only when condition, document and obligation all match, with two
        // nulls counted as equal. CONDICION is compared through its own equals.
        TrCondicionDocumento o = null;
        if (obj instanceof TrCondicionDocumento) {
            o = (TrCondicionDocumento) obj;
        } else return false;
        if (o == null) return false;
        if (CONDICION == null) {
            if (o.CONDICION != null) return false;
        } else {
            if (!CONDICION.equals(o.CONDICION)) return false;
        }
        if (COMPROBAR == null) {
            if (o.COMPROBAR != null) return false;
        } else {
            if (!COMPROBAR.equals(o.COMPROBAR)) return false;
        }
        if (OBLIGATORIA == null) {
            if (o.OBLIGATORIA != null) return false;
        } else {
            if (!OBLIGATORIA.equals(o.OBLIGATORIA)) return false;
        }

        return true;
    }

    /** El clon hace una copia en profundidad de la condición */
    public Object clone() throws CloneNotSupportedException {
        Object o = null;
        // If super.clone throws, the message is printed and null is returned. If CONDICION.clone
        // throws, the shallow copy is returned still sharing CONDICION with this object.
        try {
            // The copy starts shallow. The two strings stay shared, which is harmless because
            // strings cannot change. Only CONDICION gets its own copy.
            o = super.clone();
            if (this.CONDICION != null) ((TrCondicionDocumento) o).setCONDICION((TrCondicion) this.CONDICION.clone());
        } catch (CloneNotSupportedException e1) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return o;
    }

    /** Pasa el objeto de una forma a String */
    public String toString() {
        // A null field is written as "null". For example, no condition, document "D1" and no
        // obligation give "null / D1 / null".
        return new StringBuffer().append(CONDICION).append(" / ").append(COMPROBAR).append(" / ").append(OBLIGATORIA).toString();
    }

    /** Sobrecargo hashCode, en función de la condición */
    public int hashCode() {
        // Only CONDICION feeds the hash, so items with the same condition but a different document
        // or obligation share a hash code.
        return (CONDICION != null) ? CONDICION.hashCode() : 0;
    }
}
