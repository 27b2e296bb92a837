package ralreria.bd;

import java.io.Serializable;

/**
 * Define el tipo de los campos de la base de datos: NUMBER, VARCHAR2, BOOLEAN y DATE.
 */
public class TipoCampo implements Serializable {

    private static final long serialVersionUID = 3419884350939646474L;
    private String sTipoCampo = "";

    /**
     * The constructors are private, so these four are the only instances this class creates. A
     * deserialized TipoCampo is a new object, so == against these constants fails for it.
     */
    public static final TipoCampo TIPO_NUMBER = new TipoCampo("NUMBER");
    public static final TipoCampo TIPO_VARCHAR2 = new TipoCampo("VARCHAR2");
    public static final TipoCampo TIPO_BOOLEAN = new TipoCampo("BOOLEAN");
    public static final TipoCampo TIPO_DATE = new TipoCampo("DATE");

    private TipoCampo() {
        super();
        this.sTipoCampo = "";
    }

    private TipoCampo(String sVal) {
        super();
        this.sTipoCampo = sVal;
    }

    public String toString() {
        return sTipoCampo;
    }

}
