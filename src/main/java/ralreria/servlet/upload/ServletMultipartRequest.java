package ralreria.servlet.upload;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

/**
 * MultipartRequest de una petici&oacute;n de servlet. El cuerpo multipart/form-data se analiza al
 * construir el objeto con commons-fileupload; los ficheros peque&ntilde;os quedan en memoria y los
 * grandes en ficheros temporales.
 */
public class ServletMultipartRequest implements MultipartRequest {

    /** Ficheros de la petici&oacute;n por nombre de campo, en el orden en que llegan. */
    private final Map ficheros = new LinkedHashMap();

    /** Par&aacute;metros de la URL de la petici&oacute;n. */
    private final Map parametrosURL = new HashMap();

    /**
     * Analiza la petici&oacute;n.
     *
     * @param request petici&oacute;n multipart/form-data (HTTP)
     * @param intMaxReadBytes n&uacute;mero m&aacute;ximo de bytes que se leen de la petici&oacute;n
     * @param maxBytesExceededMode modo de tratar el exceso de tama&ntilde;o: en todos los casos se
     *          rechaza la petici&oacute;n que supera intMaxReadBytes
     * @param encoding codificaci&oacute;n de las cabeceras y de los par&aacute;metros de la URL, null
     *          para la de la petici&oacute;n (o ISO-8859-1)
     * @throws IllegalArgumentException si la petici&oacute;n no es multipart/form-data
     * @throws IOException si no se puede leer la petici&oacute;n o supera el tama&ntilde;o m&aacute;ximo
     */
    public ServletMultipartRequest(ServletRequest request, int intMaxReadBytes, int maxBytesExceededMode,
            String encoding) throws IllegalArgumentException, IOException {
        if (!(request instanceof HttpServletRequest) || !ServletFileUpload.isMultipartContent((HttpServletRequest) request))
            throw new IllegalArgumentException("La petición no es multipart/form-data");
        HttpServletRequest req = (HttpServletRequest) request;
        String codificacion = encoding != null ? encoding
                : (req.getCharacterEncoding() != null ? req.getCharacterEncoding() : "ISO-8859-1");

        leerParametrosURL(req.getQueryString(), codificacion);

        ServletFileUpload upload = new ServletFileUpload(new DiskFileItemFactory());
        upload.setSizeMax(intMaxReadBytes);
        upload.setHeaderEncoding(codificacion);
        try {
            List items = upload.parseRequest(req);
            for (Iterator it = items.iterator(); it.hasNext();) {
                FileItem item = (FileItem) it.next();
                if (!item.isFormField())
                    ficheros.put(item.getFieldName(), item);
            }
        } catch (FileUploadException ex) {
            throw new IOException(ex.getMessage(), ex);
        }
    }

    private void leerParametrosURL(String query, String codificacion) throws UnsupportedEncodingException {
        if (query == null)
            return;
        String[] pares = query.split("&");
        for (int i = 0; i < pares.length; i++) {
            if (pares[i].length() == 0)
                continue;
            int igual = pares[i].indexOf('=');
            String nombre = URLDecoder.decode(igual < 0 ? pares[i] : pares[i].substring(0, igual), codificacion);
            String valor = igual < 0 ? "" : URLDecoder.decode(pares[i].substring(igual + 1), codificacion);
            if (!parametrosURL.containsKey(nombre))
                parametrosURL.put(nombre, valor);
        }
    }

    public Enumeration getFileParameterNames() {
        return Collections.enumeration(ficheros.keySet());
    }

    public InputStream getFileContents(String name) {
        FileItem item = (FileItem) ficheros.get(name);
        if (item == null || item.getName() == null || item.getName().equals(""))
            return null;
        try {
            return item.getInputStream();
        } catch (IOException ex) {
            return null;
        }
    }

    public String getBaseFilename(String name) {
        FileItem item = (FileItem) ficheros.get(name);
        if (item == null || item.getName() == null)
            return null;
        String nombre = item.getName();
        return nombre.substring(Math.max(nombre.lastIndexOf('/'), nombre.lastIndexOf('\\')) + 1);
    }

    public String getContentType(String name) {
        FileItem item = (FileItem) ficheros.get(name);
        return item == null ? null : item.getContentType();
    }

    public String getURLParameter(String name) {
        return (String) parametrosURL.get(name);
    }

    public long getFileSize(String name) {
        FileItem item = (FileItem) ficheros.get(name);
        return item == null ? -1 : item.getSize();
    }
}
