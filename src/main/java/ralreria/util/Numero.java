package ralreria.util;

/**
 * Esta clase contiene n&uacute;meros. Es una clase de apoyo usada por la plataforma.
 */
public class Numero {
    
    /** Valor que podemos utilizar para realizar comparaciones o saltos numericos. */
    public static final int I_1 = 1;
    /**
     * Each name states its own value; add a new constant instead of changing one, or every use of
     * the name reads wrongly.
     */
    public static final int I_2 = 2;
    public static final int I_3 = 3;
    public static final int I_4 = 4;
    public static final int I_5 = 5;
    public static final int I_6 = 6;
    public static final int I_7 = 7;
    public static final int I_8 = 8;
    public static final int I_9 = 9;
    public static final int I_10 = 10;
    public static final int I_11 = 11;
    public static final int I_12 = 12;
    public static final int I_13 = 13;
    public static final int I_14 = 14;
    public static final int I_15 = 15;
    public static final int I_16 = 16;
    public static final int I_17 = 17;
    public static final int I_18 = 18;
    public static final int I_19 = 19;
    
    public static final int I_26 = 26;

    public static final int I_43 = 43;

    public static final int I_47 = 47;
    public static final int I_48 = 48;

    public static final int I_52 = 52;

    public static final int I_57 = 57;
    public static final int I_62 = 62;
    public static final int I_63 = 63;
    public static final int I_64 = 64;
    public static final int I_65 = 65;
    
    public static final int I_90 = 90;
    
    public static final int I_97 = 97;
    
    public static final int I_100 = 100;

    public static final int I_122 = 122;
    
    public static final int I_256 = 256;

    public static final int I_400 = 400;
    
    public static final int I_1000 = 1000;

    /**
     * Contiene el valor 0xFF
     */
    public static final int H_FF = 0xFF;
    /**
     * Hex forms: H_FF is 255 and H_3F is 63, the same value as I_63.
     */
    public static final int H_3F = 0x3F;

    /** Constructor privado, para evitar crear objetos de esta clase. */
    private Numero() {
    }
}
