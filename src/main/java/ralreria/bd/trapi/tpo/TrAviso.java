package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase para almacenar información sobre un aviso
 */
public class TrAviso implements Serializable, Cloneable {

    /**
     * Serial Version UID
     */
    private static final long serialVersionUID = 8328081477683209445L;

    /**
     * Identificador del Aviso.
     */
    private TpoPK REFAVISO = null;

    /**
     * Nombre del aviso.
     */
    private String NOMBRE = null;

    /**
     * Descripcion del aviso.
     */
    private String DESCRIPCION = null;

    /**
     * Referencia al sistema al que se asocia el aviso.
     */
    private TrSistema STMA = null;

    /**
     * Campo referencia para indicar a la tabla TR_CONDICIONES_ACCIONES
     */
    public static final Campo CAMPO_REFAVISO =
        new CampoSimple("TR_CONDICIONES_ACCIONES.X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo nombre para indicar a la tabla TR_CONDICIONES_ACCIONES
     */
    public static final Campo CAMPO_NOMBRE =
        new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo descripcion para indicar a la tabla TR_CONDICIONES_ACCIONES
     */
    public static final Campo CAMPO_DESCRIPCION =
        new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo stma para indicar a la tabla TR_CONDICIONES_ACCIONES
     */
    public static final Campo CAMPO_REFSTMA =
        new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

    /**
     * Asigna el identificador del Aviso
     * @param refaviso identificador del Aviso
     */
    public void setREFAVISO(TpoPK refaviso) {
        // Stores the key instance itself, not a copy.
        this.REFAVISO = refaviso;
    }

    /**
     * Devuelve el identificador del Aviso
     * @return identificador del Aviso
     */
    public TpoPK getREFAVISO() {
        return REFAVISO;
    }

    /**
     * Asigna el nombre del Aviso
     * @param nombre nombre del Aviso
     */
    public void setNOMBRE(String nombre) {
        this.NOMBRE = nombre;
    }

    /**
     * Devuelve el nombre del Aviso
     * @return nombre del Aviso
     */
    public String getNOMBRE() {
        return NOMBRE;
    }

    /**
     * Asigna la descripcion del Aviso
     * @param descripcion descripcion del Aviso
     */
    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    /**
     * Devuelve la descripcion del Aviso
     * @return descripcion del Aviso
     */
    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    /**
     * Asigna la referencia al Sistema al que se asocia el Aviso
     * @param stma referencia al Sistema al que se asocia el Aviso
     */
    public void setSTMA(TrSistema stma) {
        this.STMA = stma;
    }

    /**
     * Asigna la referencia al Sistema al que se asocia el Aviso
     * @param refstma referencia al Sistema al que se asocia el Aviso
     */
    public void setREFSTMA(TpoPK refstma) {
        // Creates an empty TrSistema holding only the key when none is set. An existing one is
        // reused and its key overwritten in place, so other holders of that TrSistema see the new
        // key.
        if (STMA == null) {
            STMA = new TrSistema();
        }
        this.STMA.setREFSTMA(refstma);
    }

    /**
     * Devuelve la referencia al Sistema al que se asocia el Aviso
     * @return referencia al Sistema al que se asocia el Aviso
     */
    public TrSistema getSTMA() {
        return this.STMA;
    }

    /** Clona el objeto.
     * @return El objeto clonado.
     * @exception CloneNotSupportedException En caso de que no se clone.
     */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        try {
            // After the shallow copy the key and the system are cloned, so the copy shares neither
            // with this object. NOMBRE and DESCRIPCION are immutable Strings and stay shared.
            obj = super.clone();

            if (REFAVISO != null) {
                ((TrAviso) obj).setREFAVISO((TpoPK) REFAVISO.clone());
            }
            if (STMA != null) {
                ((TrAviso) obj).setSTMA((TrSistema) STMA.clone());
            }
        } catch (CloneNotSupportedException ex) {
            // The failure is only printed. If a nested clone throws, the copy keeps the original
            // instances for the remaining fields, and if super.clone fails, null is returned.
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

        TrAviso obj = null;

        // A null argument fails instanceof and returns false.
        if (o instanceof TrAviso) {
            obj = (TrAviso) o;
        } else {
            return false;
        }

        if (obj == null) {
            return false;
        }

        // All four fields must match, each compared null-safely: both null is a match, otherwise
        // this side's equals decides.
        if (REFAVISO == null) {
            if (obj.REFAVISO != null) {
                return false;
            }
        } else if (!REFAVISO.equals(obj.REFAVISO)) {
            return false;
        }

        if (NOMBRE == null) {
            if (obj.NOMBRE != null) {
                return false;
            }
        } else if (!NOMBRE.equals(obj.NOMBRE)) {
            return false;
        }

        if (DESCRIPCION == null) {
            if (obj.DESCRIPCION != null) {
                return false;
            }
        } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
            return false;
        }

        if (STMA == null) {
            if (obj.STMA != null) {
                return false;
            }
        } else if (!STMA.equals(obj.STMA)) {
            return false;
        }

        return true;
    }

    /**
     * Devuelve una cadena con el contenido del objeto.
     * @return la cadena con el contenido del objeto.
     */
    public String toString() {
        // Null fields print as "null". An empty aviso gives four "null" values separated by " / ".
        return new StringBuffer().append(REFAVISO).append(" / ")
            .append(NOMBRE).append(" / ").append(DESCRIPCION)
            .append(" / ").append(STMA).toString();
    }

    /**
     * Devuelve el hashCode.
     * @return el hashCode.
     */
    public int hashCode() {
        // Only the key feeds the hash, consistent with equals since equal objects share the key.
        // Without a key, the hash of the name is used, which equal objects also share.
        return (REFAVISO != null) ? REFAVISO.hashCode() : ((NOMBRE != null) ? NOMBRE.hashCode() : 0);
    }
}
