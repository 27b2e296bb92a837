/*
 * Holds a component key and a bus connection flag whose codes are the three CONEXION_BUS
 * constants, with the flag starting at the "no" code. clone copies the key, equals compares both
 * fields, and hashCode uses the key only.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

public class TrConfiguracionBus implements Serializable, Cloneable {

    private static final long serialVersionUID = -6271607384028166934L;

    // /////////////////////ATRIBUTOS/////////////////////

    private String CONEXIONBUS = "N";
    private TpoPK REFCOMPONENTE = null;

    // /////////////////////VALORES/////////////////////
    public static final String CONEXION_BUS_SI = "S";
    public static final String CONEXION_BUS_NO = "N";
    public static final String CONEXION_BUS_OPCIONAL = "O";

    // /////////////////////METODOS ACCESO//////////////
    public void setCONEXIONBUS(String conexionbus) {
        // Any string is accepted, null included; nothing checks it against the three codes.
        CONEXIONBUS = conexionbus;
        return;
    }

    public String getCONEXIONBUS() {
        return CONEXIONBUS;
    }

    public void setREFCOMPONENTE(TpoPK refcomponente) {
        REFCOMPONENTE = refcomponente;
        return;
    }

    public TpoPK getREFCOMPONENTE() {
        return REFCOMPONENTE;
    }

    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            obj = super.clone();
            // Only the key needs its own copy; the flag is an immutable String and can stay
            // shared.
            if (this.REFCOMPONENTE != null)
                ((TrConfiguracionBus) obj).setREFCOMPONENTE((TpoPK) REFCOMPONENTE
                        .clone());
        } catch (CloneNotSupportedException ex) {
            // On failure the message goes to standard output and obj is returned as it stands,
            // null if super.clone threw.
            System.out.println("No se pudo generar la copia del objeto");
        }

        return obj;
    }

    public boolean equals(Object o) {
        TrConfiguracionBus obj = null;

        // Anything not a TrConfiguracionBus gives false; a null in the same field on both sides
        // counts as equal.
        if (o instanceof TrConfiguracionBus) {
            obj = (TrConfiguracionBus) o;

            if (obj == null)
                return false;

            if (this.CONEXIONBUS == null) {
                if (obj.CONEXIONBUS != null)
                    return false;
            } else {
                if (!this.CONEXIONBUS.equals(obj.CONEXIONBUS))
                    return false;
            }

            if (this.REFCOMPONENTE == null) {
                if (obj.REFCOMPONENTE != null)
                    return false;
            } else {
                if (!this.REFCOMPONENTE.equals(obj.REFCOMPONENTE))
                    return false;
            }

            return true;
        } else
            return false;
    }

    public String toString() {
        // With the default flag and no key this gives "N / null".
        return CONEXIONBUS + " / " + REFCOMPONENTE;
    }

    public int hashCode() {
        // The hash uses only the component key and falls back to zero when the key is null.
        return (REFCOMPONENTE != null) ? REFCOMPONENTE.hashCode() : 0;
    }

    // ////////////FIN METODOS ACCESO DE LA TABLA /////////
    
}
