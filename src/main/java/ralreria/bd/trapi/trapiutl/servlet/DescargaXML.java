/*
 * Serves a download chosen by the "tipo" request parameter. "ddp" and "expediente" stream straight
 * from the TrAPIUTL API into the response, while "des" is buffered first so its XML can be sent
 * alone or zipped with its attached files. The API is taken from the "apiUTL" session attribute
 * or, failing that, opened from connection settings. An API opened here is always closed in the
 * finally block, and the session's own API is closed only when "cerrarSesion=S" is sent. Any
 * exception is logged and becomes a 500 error if the response is not yet committed.
 */
package ralreria.bd.trapi.trapiutl.servlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiutl.TrAPIUTL;
import ralreria.bd.trapi.trapiutl.TrAPIUTLIO;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.RalreriaServletConfig;

public class DescargaXML extends HttpServlet {

	private static final long serialVersionUID = 5819121452594284888L;
	private final Log log = new Log(getClass().getName());

	public void init(ServletConfig config) throws ServletException {
		super.init(config);
	}

	/** Manejador Peticiones GET */

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		log.debug("doGet() DescargaXML");

		ServletOutputStream out = response.getOutputStream();

		String tipo = null;
		TpoPK id = new TpoPK();
		TrAPIUTL apiUTL = null;
		HttpSession session = request.getSession();
		// bUtlCreada marks an API opened by this request, which must not outlive it; cerrarAPI
		// extends the closing to the session's API.
		boolean bUtlCreada = false;
		boolean cerrarAPI = false;

		try {
			apiUTL = (TrAPIUTL) session.getAttribute("apiUTL");

			String cerrar = request.getParameter("cerrarSesion");
			if (cerrar != null && cerrar.equals("S")) {
				cerrarAPI = true;
			}

			tipo = request.getParameter("tipo");
			if (tipo != null) {
				// Lower-casing makes the match case-insensitive, so "DES" selects the same branch
				// as "des".
				tipo = tipo.toLowerCase();
			} else {
				throw new TrException("Falta el parámetro tipo");
			}

			String auxID = request.getParameter("id");

			// An absent or empty id leaves the TpoPK unset; a non-numeric id throws
			// NumberFormatException, which the outer catch turns into a 500.
			if (auxID != null && !auxID.equals("")) {
				id.setPkVal(new BigDecimal(auxID));
			}

			if (apiUTL == null) {

				// Each setting prefers its tr-prefixed session attribute when that is non-empty.
				// Otherwise perfil and usuarioAPI come from request parameters, and user and
				// password come from the "usuario" and "clave" session attributes.
				String trPerfilConexion = (String) session.getAttribute("trPerfilConexion");
				if (trPerfilConexion == null || "".equals(trPerfilConexion))
					trPerfilConexion = request.getParameter("perfil");

				String trUsuarioConexion = (String) session.getAttribute("trUsuarioConexion");
				if (trUsuarioConexion == null || "".equals(trUsuarioConexion))
					trUsuarioConexion = (String) session.getAttribute("usuario");

				String trClaveConexion = (String) session.getAttribute("trClaveConexion");
				if (trClaveConexion == null || "".equals(trClaveConexion))
					trClaveConexion = (String) session.getAttribute("clave");

				String trUsuarioEstablecer = (String) session.getAttribute("trUsuarioEstablecer");
				if (trUsuarioEstablecer == null || "".equals(trUsuarioEstablecer))
					trUsuarioEstablecer = request.getParameter("usuarioAPI");

				apiUTL = new RalreriaServletConfig().getTrAPIUTLInstance(trPerfilConexion, trUsuarioConexion, trClaveConexion,
						trUsuarioEstablecer);

				if (apiUTL == null) {
					log.error("Error al acceder al API");
					throw new TrException("Error al acceder al API");
				}
				bUtlCreada = true;
			}

			// Only DES output goes to this buffer. Whether it is sent raw or zipped depends on the
			// archivos list, which is checked only after descargaDES returns, so nothing can reach
			// the response before then.
			ByteArrayOutputStream o = new ByteArrayOutputStream();

			if (apiUTL != null && apiUTL.hayConexion()) {
				response.setContentType("text/xml");
				
				TrAPIUTLIO archivos = new TrAPIUTLIO();
				
				if (tipo.equals("ddp")) {
					apiUTL.descargaDDP(id, out, archivos);
				}
				else if (tipo.equals("expediente")) {
					apiUTL.descargaExpediente(id, out, archivos);
				} else if (tipo.equals("des")) {
					apiUTL.descargaDES(id, o, archivos);
				} else {
					throw new TrException("El tipo indicado no es correcto: " + tipo + ". Válidos 'ddp', 'expediente' o 'des'.");
				}
				
				ZipOutputStream zip = null;
				ZipEntry xml = null;
				
				if (tipo.equals("des")) {					
					// With attachments the response becomes an archive named from the TpoPK's
					// string form, whose first entry is the buffered DES XML; without them the XML
					// is sent as is, keeping text/xml.
					if (archivos.getArchivos().length > 0) {
						response.setContentType("application/octet-stream");
						response.setHeader("Content-Disposition", "attachment; filename=DES_" + id + ".zip");
						zip = new ZipOutputStream(out);
						xml = new ZipEntry("DES_" + id + ".xml");
						zip.putNextEntry(xml);
						zip.write(o.toByteArray());						
					}
					else {
						response.setHeader("Content-Disposition", "attachment; filename=DES_" + id + ".xml");
						out.write(o.toByteArray());
					}
					// The zip != null condition confines this loop to the archive branch. Each
					// attachment is buffered whole before its entry is written, and a failure on
					// one is logged and skipped so the rest still go in.
					for (int i=0; i <archivos.getArchivos().length && zip != null; i++) {
						try {
							ByteArrayOutputStream aux = new ByteArrayOutputStream();
							apiUTL.obtenerArchivo(archivos.getArchivos()[i], aux);
							ZipEntry entry = new ZipEntry(archivos.getArchivos()[i].getNombre());
							zip.putNextEntry(entry);
							zip.write(aux.toByteArray());
						}
						catch (Exception ex){
							log.error(ex.getMessage());
						}						
					}
					// Closing writes the zip's central directory and closes the wrapped response
					// stream.
					if (zip != null)
						zip.close();					
				}
			}

		} catch (Exception ex) {

			log.error(ex.getMessage());
			log.error(ex);
			// Once streaming has committed the response, the status can no longer change, so the
			// error is only logged.
			if (!response.isCommitted()) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			}

		} finally {
			if (bUtlCreada || cerrarAPI) {
				if (apiUTL != null) {
					apiUTL.cerrarSesion();
				}
			}
		}
	}

}
