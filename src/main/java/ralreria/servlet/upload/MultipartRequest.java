package ralreria.servlet.upload;

import java.io.InputStream;
import java.util.Enumeration;

/**
 * Petici&oacute;n multipart/form-data ya analizada: los ficheros enviados y los par&aacute;metros de
 * la URL de la petici&oacute;n.
 */
public interface MultipartRequest {

    /**
     * Nombres de los campos de tipo fichero de la petici&oacute;n.
     */
    Enumeration getFileParameterNames();

    /**
     * Contenido del fichero enviado en el campo indicado, null si el campo no existe o no trae
     * fichero.
     */
    InputStream getFileContents(String name);

    /**
     * Nombre del fichero enviado en el campo indicado, sin la ruta del cliente.
     */
    String getBaseFilename(String name);

    /**
     * Tipo MIME con el que el cliente env&iacute;a el fichero del campo indicado.
     */
    String getContentType(String name);

    /**
     * Valor de un par&aacute;metro de la URL (query string) de la petici&oacute;n, null si no viene.
     */
    String getURLParameter(String name);

    /**
     * Tama&ntilde;o en bytes del fichero del campo indicado, -1 si el campo no existe.
     */
    long getFileSize(String name);
}
