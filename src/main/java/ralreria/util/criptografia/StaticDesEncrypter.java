package ralreria.util.criptografia;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * Cifra textos con Triple DES (DESede/ECB/PKCS5Padding) y devuelve el resultado en Base64, de modo
 * que sea ASCII imprimible (se usa como identificador de transacci&oacute;n en el c&oacute;digo de
 * barras de los PDF y como ruta cifrada en el XML de WebOffice). Solo cifra: el descifrado lo hace
 * el receptor, que debe conocer la misma clave.
 * <p>
 * La clave es un texto: sus bytes UTF-8 se repiten o recortan hasta los 24 bytes de una clave
 * Triple DES. Con getInstance(String) la clave la da el llamante (atributo CLAVE_3DES del
 * componente de firma); con getInstance() se usa la clave de la propiedad <code>clave_3des</code>
 * de <code>ralreria/conf/weboffice.properties</code>, la compartida con el cliente WebOffice.
 */
public final class StaticDesEncrypter {

    /** Fichero de propiedades con la clave por defecto. */
    private static final String PROPERTIES_WEBOFFICE = "ralreria/conf/weboffice.properties";

    /** Propiedad con la clave por defecto. */
    private static final String PROPIEDAD_CLAVE = "clave_3des";

    private final Cipher cifrador;

    private StaticDesEncrypter(String clave) throws GeneralSecurityException {
        if (clave == null || clave.equals(""))
            throw new IllegalArgumentException("La clave de cifrado está vacía");
        byte[] texto = clave.getBytes(StandardCharsets.UTF_8);
        byte[] bytesClave = new byte[24];
        for (int i = 0; i < bytesClave.length; i++)
            bytesClave[i] = texto[i % texto.length];
        SecretKeyFactory factoria = SecretKeyFactory.getInstance("DESede");
        cifrador = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cifrador.init(Cipher.ENCRYPT_MODE, factoria.generateSecret(new DESedeKeySpec(bytesClave)));
    }

    /**
     * Obtiene un cifrador con la clave indicada.
     *
     * @param clave clave de cifrado
     * @return el cifrador
     * @throws GeneralSecurityException si la plataforma no dispone de Triple DES
     */
    public static StaticDesEncrypter getInstance(String clave) throws GeneralSecurityException {
        return new StaticDesEncrypter(clave);
    }

    /**
     * Obtiene un cifrador con la clave por defecto (propiedad clave_3des de
     * ralreria/conf/weboffice.properties).
     *
     * @return el cifrador
     * @throws GeneralSecurityException si la plataforma no dispone de Triple DES
     * @throws IllegalStateException si la clave por defecto no est&aacute; configurada
     */
    public static StaticDesEncrypter getInstance() throws GeneralSecurityException {
        Properties propiedades = new Properties();
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(PROPERTIES_WEBOFFICE);
        try {
            if (in != null) {
                try {
                    propiedades.load(in);
                } finally {
                    in.close();
                }
            }
        } catch (java.io.IOException ex) {
            throw new IllegalStateException("No se pudo leer " + PROPERTIES_WEBOFFICE + ": " + ex.getMessage());
        }
        String clave = propiedades.getProperty(PROPIEDAD_CLAVE);
        if (clave == null || clave.trim().equals(""))
            throw new IllegalStateException("No está configurada la propiedad " + PROPIEDAD_CLAVE + " en " + PROPERTIES_WEBOFFICE);
        return new StaticDesEncrypter(clave.trim());
    }

    /**
     * Cifra un texto.
     *
     * @param texto texto a cifrar (se toman sus bytes UTF-8)
     * @return el texto cifrado en Base64
     * @throws GeneralSecurityException si falla el cifrado
     */
    public synchronized String encode(String texto) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(cifrador.doFinal(texto.getBytes(StandardCharsets.UTF_8)));
    }
}
