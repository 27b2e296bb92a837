package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase para recoger información sobre la tabla TR_AMBITOS_LEY.
 */
public class TrAmbitoLey implements Serializable, Cloneable {

    /**
     * Serial.
     */
    private static final long serialVersionUID = -4058707432418077221L;

    /**
     * Referencia.
     */
    private TpoPK REFAMBITOLEY = null;

    /**
     * Abreviatura.
     */
    private String ABREVIATURA = null;

    /**
     * Descripción.
     */
    private String DESCRIPCION = null;

    /**
     * Varchar que indica si está obsoleto o no.
     */
    private String OBSOLETO = null;

    /**
     * Código Wanda.
     */
    private String CODWANDA = null;

    /**
     * Campo referencia para indicar a la tabla TR_AMBITOS_LEY.
     */
    public static final Campo CAMPO_REFAMBITOLEY =
        new CampoSimple("TR_AMBITOS_LEY.X_AMLE", TipoCampo.TIPO_NUMBER);

    /**
     * Campo abreviatura para indicar a la tabla TR_AMBITOS_LEY.
     */
    public static final Campo CAMPO_ABREVIATURA =
        new CampoSimple("TR_AMBITOS_LEY.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo descripción para indicar a la tabla TR_AMBITOS_LEY.
     */
    public static final Campo CAMPO_DESCRIPCION =
        new CampoSimple("TR_AMBITOS_LEY.D_AMBITO_LEY", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo obsoleto para indicar a la tabla TR_AMBITOS_LEY.
     */
    public static final Campo CAMPO_OBSOLETO =
        new CampoSimple("TR_AMBITOS_LEY.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo código Wanda para indicar a la tabla TR_AMBITOS_LEY.
     */
    public static final Campo CAMPO_CODWANDA =
        new CampoSimple("TR_AMBITOS_LEY.C_NIWA", TipoCampo.TIPO_VARCHAR2);

    /**
     * Constructor por defecto.
     */
    public TrAmbitoLey() {
    }

    /**
     * Devuelve la referencia al ámbito.
     * @return la referencia al ámbito.
     */
    public TpoPK getREFAMBITOLEY() {
        return REFAMBITOLEY;
    }

    /**
     * Fija la referencia al ámbito.
     * @param refambitoley la referencia al ámbito.
     */
    public void setREFAMBITOLEY(TpoPK refambitoley) {
        // The key is stored as given, not copied, so changes made to it elsewhere show up in this
        // object.
        REFAMBITOLEY = refambitoley;
    }

    /**
     * Devuelve la abreviatura del ámbito.
     * @return la abreviatura del ámbito.
     */
    public String getABREVIATURA() {
        return ABREVIATURA;
    }

    /**
     * Fija la abreviatura del ámbito.
     * @param abreviatura la abreviatura del ámbito.
     */
    public void setABREVIATURA(String abreviatura) {
        this.ABREVIATURA = abreviatura;
    }

    /**
     * Devuelve la descripción del ámbito.
     * @return la descripción del ámbito.
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * Fija la descripción del ámbito.
     * @param descripcion la descripción del ámbito.
     */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    /**
     * Devuelve un varchar que indica si está obsoleto o no.
     * @return un varchar que indica si está obsoleto o no.
     */
    public String getOBSOLETO() {
        return OBSOLETO;
    }

    /**
     * Fija un varchar que indica si está obsoleto o no.
     * @param obsoleto un varchar que indica si está obsoleto o no.
     */
    public void setOBSOLETO(String obsoleto) {
        this.OBSOLETO = obsoleto;
    }

    /**
     * Devuelve el código Wanda.
     * @return el código Wanda.
     */
    public String getCODWANDA() {
        return CODWANDA;
    }

    /**
     * Fija el código Wanda.
     * @param codwanda el código Wanda.
     */
    public void setCODWANDA(String codwanda) {
        this.CODWANDA = codwanda;
    }

    /** Compara dos objetos de clase TrAmbitoLey teniendo en cuenta
     * todos sus atributos.
     * @param o Objeto con el que se realizará la comparación.
     * @return true si son iguales, false si no lo son.
     */
    public boolean equals(Object o) {
        // The key and all four texts must match. Two rows with the same key but a different
        // abbreviation, description, obsolete flag or code are not equal.
        TrAmbitoLey obj;

        // instanceof rejects null, so a null argument returns false at this point.
        if (o instanceof TrAmbitoLey) {
            obj = (TrAmbitoLey) o;
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // Both null counts as a match. Otherwise the first non-equal field ends the comparison
        // with false.
        if (REFAMBITOLEY == null) {
            if (obj.REFAMBITOLEY != null) {
                return false;
            }
        } else if (!REFAMBITOLEY.equals(obj.REFAMBITOLEY)) {
            return false;
        }

        if (ABREVIATURA == null) {
            if (obj.ABREVIATURA != null) {
                return false;
            }
        } else if (!ABREVIATURA.equals(obj.ABREVIATURA)) {
            return false;
        }

        if (DESCRIPCION == null) {
            if (obj.DESCRIPCION != null) {
                return false;
            }
        } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
            return false;
        }

        if (OBSOLETO == null) {
            if (obj.OBSOLETO != null) {
                return false;
            }
        } else if (!OBSOLETO.equals(obj.OBSOLETO)) {
            return false;
        }

        if (CODWANDA == null) {
            if (obj.CODWANDA != null) {
                return false;
            }
        } else if (!CODWANDA.equals(obj.CODWANDA)) {
            return false;
        }

        return true;
    }
    
    /**
     * Clona el objeto.
     * @return el objeto clonado.
     * @throws CloneNotSupportedException en caso de error.
     */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        try {
            // Only REFAMBITOLEY is a mutable reference, so it is the one field cloned after the
            // shallow copy. The four Strings stay shared, which is harmless since strings are
            // immutable.
            obj = super.clone();

            if (REFAMBITOLEY != null) {
                ((TrAmbitoLey) obj).setREFAMBITOLEY((TpoPK) REFAMBITOLEY.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // The exception is swallowed. If the key's clone fails, the copy keeps the original
            // key instance, and if super.clone fails, null is returned.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }


    /**
     * Devuelve una cadena con el contenido del objeto.
     * @return la cadena con el contenido del objeto.
     */
    public String toString() {
        // Unset fields print as "null". An empty object gives five "null" values separated by " /
        // ".
        return new StringBuffer().append(REFAMBITOLEY).append(" / ")
            .append(ABREVIATURA).append(" / ")
            .append(DESCRIPCION).append(" / ")
            .append(OBSOLETO).append(" / ")
            .append(CODWANDA).toString();
    }

    /**
     * Devuelve el hashCode.
     * @return el hashCode.
     */
    public int hashCode() {
        // The hash uses the key only, which fits equals: equal objects have equal keys. With no
        // key set, zero is used.
        return (REFAMBITOLEY != null) ? REFAMBITOLEY.hashCode()
                                      : 0;
    }
}
