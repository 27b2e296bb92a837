/*
 * Takes a multipart POST carrying one or more files and attaches each one to the document whose id
 * is given in the "doc" URL parameter, through the TrAPIUI held in the HTTP session. When the
 * session holds no TrAPIUI, doPost builds one from connection values stored in the session, and
 * the finally block closes that one. Each stored file writes one confirmation line to the
 * response, with the file name passed through escaparHtml.
 */
package ralreria.bd.trapi.trapiui.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Enumeration;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.exception.TrException;
import ralreria.servlet.upload.MultipartRequest;
import ralreria.servlet.upload.ServletMultipartRequest;
import ralreria.util.Log;
import ralreria.util.TrUtil;
import ralreria.util.RalreriaServletConfig;

public class SubidaDocumento extends HttpServlet
{

    private static final long serialVersionUID = 1483793762044511311L;

    private final Log log = new Log(this.getClass().getName());

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
    }

    /**
     * Any exception is logged and rethrown as an IOException that carries only the message text,
     * so the container sees a failed request. This includes parse errors, a bad "doc" value, a
     * failed attach call and the TrException raised when no API instance is available.
     */
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse res) throws ServletException, IOException
    {
        log.debug("doPost() Servlet SubidaDocumento ");

        ServletOutputStream out = res.getOutputStream();
        TrAPIUI apiUI = null;
        // True only when apiUI was built in this request rather than taken from the session.
        boolean bAPICreada = false;
        try
        {
            // The upload limit is 1024 * 1024 * 1024 = 1,073,741,824 bytes, and the body is parsed
            // before the session is read.
            MultipartRequest parser = new ServletMultipartRequest(req, 1024 * 1024 * 1024, 100, null);

            HttpSession session = req.getSession();
            apiUI = (TrAPIUI) session.getAttribute("apiUI");

            if (apiUI == null)
            {
                String trPerfilConexion = (String) session.getAttribute("trPerfilConexion");
                String trUsuarioConexion = (String) session.getAttribute("trUsuarioConexion");
                String trClaveConexion = (String) session.getAttribute("trClaveConexion");
                String trSistemaEstablecer = (String) session.getAttribute("trSistemaEstablecer");
                String trUsuarioEstablecer = (String) session.getAttribute("trUsuarioEstablecer");

                // The instance built here is not stored in the session, so each such request opens
                // and closes its own.
                apiUI = ( new RalreriaServletConfig()).getTrAPIUIInstance(trPerfilConexion, trUsuarioConexion, trClaveConexion,
                        trSistemaEstablecer, trUsuarioEstablecer);
                if (apiUI == null)
                {
                    String msg = "Error al acceder al API";
                    log.error(msg);
                    throw new TrException(msg);

                }
                bAPICreada = true;
            }

            String tipoMime = "";
            String nombreArchivo = "";
            // Every file field is handled, and nombreArchivo and tipoMime are overwritten on each
            // pass.
            Enumeration e = parser.getFileParameterNames();

            while (e.hasMoreElements())
            {
                String name = (String) e.nextElement();
                InputStream in = parser.getFileContents(name);

                log.debug("InputStream: " + in);

                nombreArchivo = parser.getBaseFilename(name);

                tipoMime = parser.getContentType(name);

                // Con un tipo genérico se deduce el MIME a partir de la extensión
                if ("application/octet-stream".equals(tipoMime) && nombreArchivo.lastIndexOf(".") > -1)
                {
                    // For "foto.JPG", lastIndexOf gives 4, index becomes 5, and "JPG" is passed to
                    // devolverTipoMime.
                    int index = nombreArchivo.lastIndexOf(".") + 1;
                    tipoMime = TrUtil.devolverTipoMime(nombreArchivo.substring(index));
                }

                // Maps image/pjpeg to image/jpeg; any other value passes through unchanged.
                if (tipoMime != null && "image/pjpeg".equals(tipoMime))
                {
                    tipoMime = "image/jpeg";
                }

                log.debug("Formato / Mime: " + tipoMime);
                log.debug("Nombre Archivo: " + nombreArchivo);

                if (in != null)
                {
                    String doc = parser.getURLParameter("doc");
                    // "doc" is read again for each file, so all files in one request go to the
                    // same document. A missing or non-numeric value makes Long.parseLong throw,
                    // which ends the request through the catch block.
                    BigDecimal idDocExp = new BigDecimal( (Long.parseLong(doc)));

                    log.debug("idDocExp: " + doc);
                    apiUI.adjuntarFicheroDocumento(new TpoPK(idDocExp), in, nombreArchivo, tipoMime, parser.getFileSize(name));
                    log.debug("Fichero subido correctamente");
                    // The name comes from the client, so it is escaped before being echoed.
                    out.println("Fichero " + escaparHtml(nombreArchivo) + " subido correctamente");
                }
            }
        }
        catch (Exception ex)
        {
            log.error("Servlet subida documento: " + ex.getMessage());
            log.error(ex);
            throw new IOException("Error al subir el fichero: " + ex.getMessage());
        }
        finally
        {
            // A session-held apiUI belongs to the session and is left open.
            if (bAPICreada && apiUI != null)
            {
                apiUI.cerrarSesion();
            }
        }
    }

    /**
     * Replaces the five HTML-special characters with entities and copies every other character,
     * and null returns null. For example, a<b&"c' becomes a&lt;b&amp;&quot;c&#39;.
     */
    private static String escaparHtml(String texto)
    {
        if (texto == null)
        {
            return null;
        }
        StringBuilder sb = new StringBuilder(texto.length());
        for (int i = 0; i < texto.length(); i++)
        {
            char c = texto.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
