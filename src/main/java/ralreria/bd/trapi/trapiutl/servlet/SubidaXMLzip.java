/*
 * Imports a procedure definition uploaded in form field "fileXML", either as a bare XML file or as
 * a zip holding the definition XML and its attachments. The XML goes to the TrAPIUTL API through
 * subidaDDP. Attachments named in the TrAPIUTLIO that call fills are matched to zip entries by
 * name and annexed, then the definition is unlocked and committed. The outcome is reported by
 * redirecting to info.jsp or, on any exception, to error.jsp with the URL-encoded message. The API
 * comes from the "apiUTL" session attribute or is opened from session attributes alone, and only
 * an API opened here is closed.
 */
package ralreria.bd.trapi.trapiutl.servlet;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiutl.TrAPIUTL;
import ralreria.bd.trapi.trapiutl.TrAPIUTLArchivo;
import ralreria.bd.trapi.trapiutl.TrAPIUTLIO;
import ralreria.exception.TrException;
import ralreria.servlet.upload.MultipartRequest;
import ralreria.servlet.upload.ServletMultipartRequest;
import ralreria.util.Log;
import ralreria.util.RalreriaServletConfig;

public class SubidaXMLzip extends HttpServlet {
	private static final long serialVersionUID = 5966660270202306290L;
	private final Log log = new Log(getClass().getName());

	/** Manejador Peticiones POST */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		HttpSession session = request.getSession();
		TrAPIUTL apiUTL = (TrAPIUTL) session.getAttribute("apiUTL");
		boolean bUtlCreada = false;

		try {

			if (apiUTL == null) {

				String trPerfilConexion = (String) session.getAttribute("trPerfilConexion");

				String trUsuarioConexion = (String) session.getAttribute("trUsuarioConexion");

				String trClaveConexion = (String) session.getAttribute("trClaveConexion");

				String trUsuarioEstablecer = (String) session.getAttribute("trUsuarioEstablecer");

				apiUTL = new RalreriaServletConfig().getTrAPIUTLInstance(trPerfilConexion, trUsuarioConexion, trClaveConexion,
						trUsuarioEstablecer);

				if (apiUTL == null) {
					log.error("Error al acceder al API");
					throw new TrException("Error al acceder al API");
				}
				bUtlCreada = true;
			}

			MultipartRequest parser = new ServletMultipartRequest(request, 1073741824, 100, null);

			TpoPK idDefProc = null;

			// Recuperar datos del fichero subido desde el formulario.
			String mime = parser.getContentType("fileXML");
			String nombreFichero = parser.getBaseFilename("fileXML");

			String act = parser.getURLParameter("act");
			boolean actualizar = false;
			if (act != null && act.equalsIgnoreCase("on")) {
				actualizar = true;
			}

			int tamExtension = 4;
			// The last four characters are taken as the extension: "proc.XML" gives ".XML", which
			// passes the case-insensitive check. Both the MIME type and the extension must agree,
			// and every other upload takes the zip path.
			String ext = nombreFichero.substring(nombreFichero.length() - tamExtension, nombreFichero.length());

			// Si se ha subido un XML simplemente se envía al API
			if (mime.equalsIgnoreCase("text/xml") && ext.equalsIgnoreCase(".xml")) {

				InputStream file = parser.getFileContents("fileXML");
				TrAPIUTLIO utlIO = new TrAPIUTLIO();

				// Se sube el fichero al API
				idDefProc = apiUTL.subidaDDP(actualizar, file, utlIO);

				if (idDefProc != null) {
					apiUTL.desbloquearDefProcedimiento(idDefProc);
				}

				apiUTL.commit();

			}
			// Si se ha subido un ZIP se descomprimen los ficheros, se sube al API el XML
			// del DDP y se anexan los demás
			else {

				// Entries are copied in 2048-byte chunks.
				int BUFFER = 2048;
				InputStream file = parser.getFileContents("fileXML");
				ZipInputStream zis = new ZipInputStream(new BufferedInputStream(file));

				ArrayList lstInput = new ArrayList();
				ZipEntry entry = null;
				int indiceXML = -1;
				int index = 0;

				try {
				// Every entry is buffered whole in memory, so its stream stays readable after the
				// ZipInputStream is closed, when the API reads it.
				while ((entry = zis.getNextEntry()) != null) {

					// Si el nombre del DDP coincide con el nombre del ZIP es que es el XML que hay
					// que subir al API
					String nomb = entry.toString().toLowerCase();
					// For example, an upload "Proc.zip" with entry "Proc.xml" gives "proc.xml",
					// then "proc.zip", which equals the upload name ignoring case, so that entry
					// is taken as the definition. If several entries match, the last one wins.
					nomb = nomb.replaceAll("\\.xml$", ".zip");
										
					if (nombreFichero.equalsIgnoreCase(nomb)) {
						// Es el fichero principal para subirlo a la UTL
						indiceXML = index;
					}

					byte[] data = new byte[BUFFER];
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					int count;
					while ((count = zis.read(data, 0, BUFFER)) != -1) {
						bos.write(data, 0, count);
					}
					bos.flush();
					bos.close();

					ByteArrayInputStream input = new ByteArrayInputStream(bos.toByteArray());
					// Closing a ByteArrayInputStream has no effect, so the buffered data can still
					// be read later.
					input.close();

					String nombre = entry.toString().toLowerCase();
					Object[] aInputs = new Object[2];

					aInputs[0] = nombre;
					aInputs[1] = input;

					// Each slot holds the lower-cased entry name and its stream, in the zip's
					// entry order, so indiceXML indexes straight into the list.
					lstInput.add(index, aInputs);
					index++;
				}
				} finally {
					zis.close();
				}

				// Si no se encuentra XML lanzo excepción
				if (indiceXML == -1) {

					String error = "No se encuentra el archivo xml. Compruebe que está importando un fichero zip y que contenga un xml con el DDP."
							+ "<br><br><b>Importante:</b> El nombre del zip y del xml del DDP debe ser el mismo.";

					throw new Exception(error);
				}

				zis.close();

				TrAPIUTLIO utlIO = new TrAPIUTLIO();

				// Proceso el XML
				InputStream ficheroDDP = (InputStream) ((Object[]) lstInput.get(indiceXML))[1];
				idDefProc = apiUTL.subidaDDP(actualizar, ficheroDDP, utlIO);


				// Anexo los archivos
				TrAPIUTLArchivo archivo[] = utlIO.getArchivos();

				// Each attachment the API reported is compared, ignoring case, with every entry
				// except the definition's. An attachment with no matching entry is not annexed.
				for (int i = 0; i < archivo.length; i++) {

					for (int j = 0; j < lstInput.size(); j++) {

						Object input[] = (Object[]) lstInput.get(j);

						String n = (String) input[0];
						if (n != null) {
							n = n.toLowerCase();
						}

						if (j != indiceXML && n.equalsIgnoreCase(archivo[i].getNombre())) {
							apiUTL.anexarArchivo(archivo[i], (InputStream) input[1]);
						}

					}
				}

				if (idDefProc != null) {
					apiUTL.desbloquearDefProcedimiento(idDefProc);
				}

				// Both branches unlock the definition first and commit afterwards.
				apiUTL.commit();

			}

			String info = "Fichero " + nombreFichero + " importado correctamente con id = " + idDefProc;
			// The message shows "null" as the id when subidaDDP returned none.
			response.sendRedirect("../info.jsp?msginfo=" + URLEncoder.encode(info, "UTF-8"));

		} catch (Exception ex) {
			// String.valueOf turns a null message into "null" so that URLEncoder always gets a
			// value.
			response.sendRedirect("../error.jsp?msgerror=" + URLEncoder.encode(String.valueOf(ex.getMessage()), "UTF-8"));
		} finally {
			if (bUtlCreada && apiUTL != null) {
				apiUTL.cerrarSesion();
			}
		}
	}
}
