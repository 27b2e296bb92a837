/*
 * Takes a multipart POST and loads each uploaded file part into the TrAPIUTL API as a procedure
 * definition via subidaDDP. It then reads the attachments that call reports from the server
 * directory named by "ruta", annexes them and unlocks the definition. Progress and errors are
 * written to the response as HTML fragments. The API comes from the "apiUTL" session attribute or
 * is opened from session settings, and only an API opened here is closed at the end.
 */
package ralreria.bd.trapi.trapiutl.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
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

public class SubidaXML extends HttpServlet {
	private static final long serialVersionUID = -4570039519646141869L;
	private final Log log = new Log(getClass().getName());

	/** Manejador Peticiones POST */
	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		ServletOutputStream out = response.getOutputStream();
		boolean act = false;
		TrAPIUTL apiUTL = null;
		boolean bUtlCreada = false;
		HttpSession session = request.getSession();

		TrAPIUTLIO flujos = new TrAPIUTLIO();
		String path = null;

		try {
			// 1073741824 is 2^30 bytes, a 1 GiB limit handed to the parser.
			MultipartRequest parser = new ServletMultipartRequest(request, 1073741824, 100, null);
			
			// Reparto de Parametros
			String auxAct = parser.getURLParameter("act");

			// "true" and "on" set act, "false" clears it, and any other value or no value leaves
			// it false.
			if (auxAct != null) {
				auxAct = auxAct.toLowerCase();

				if (auxAct.equals("true")) {
					act = true;
				} else if (auxAct.equals("false")) {
					act = false;
				} else if (auxAct.equals("on")) {
					act = true;
				}
			} else {
				act = false;
			}

			// ruta is read from the plain request, not the multipart parser.
			path = request.getParameter("ruta");
			if (path != null) {
				path = path.trim();
			}
			// Fin reparto parametros

			apiUTL = (TrAPIUTL) session.getAttribute("apiUTL");

			if (apiUTL == null) {

				String trPerfilConexion = (String) session.getAttribute("trPerfilConexion");
				if (trPerfilConexion == null || "".equals(trPerfilConexion))
					trPerfilConexion = parser.getURLParameter("perfil");

				String trUsuarioConexion = (String) session.getAttribute("trUsuarioConexion");
				if (trUsuarioConexion == null || "".equals(trUsuarioConexion))
					trUsuarioConexion = (String) session.getAttribute("usuario");

				String trClaveConexion = (String) session.getAttribute("trClaveConexion");
				if (trClaveConexion == null || "".equals(trClaveConexion))
					trClaveConexion = (String) session.getAttribute("clave");

				// Unlike the other settings this one has no fallback, so a null attribute is
				// passed on as is.
				String trUsuarioEstablecer = (String) session.getAttribute("trUsuarioEstablecer");

				apiUTL = new RalreriaServletConfig().getTrAPIUTLInstance(trPerfilConexion, trUsuarioConexion, trClaveConexion,
						trUsuarioEstablecer);

				if (apiUTL == null) {
					log.error("Error al acceder al API");
					throw new TrException("Error al acceder al API");
				}
				bUtlCreada = true;
			}
			
			Enumeration e = parser.getFileParameterNames();		
			
			// The connection is rechecked before each file part, and one TrAPIUTLIO instance is
			// reused for every part.
			while (apiUTL != null && apiUTL.hayConexion() && e.hasMoreElements()) {

				String name = (String) e.nextElement();
				InputStream in = parser.getFileContents(name);

				if (in != null) {
					
					TpoPK idDefProc = apiUTL.subidaDDP(act, in, flujos);					

					TrAPIUTLArchivo[] listaArhivos = flujos.getArchivos();
					
					log.debug("Fichero XML subido correctamente.");
					out.println("<b>Fichero XML subido correctamente.</b><br><br>");

					// Se anexan los archivos NO XML

					for (int i = 0; listaArhivos != null && i < listaArhivos.length; i++) {
						String fileName = listaArhivos[i].getNombre();
						// Canonical forms resolve ".." and links, so an attachment name that
						// resolves outside ruta is refused with a TrException. Because ruta and
						// the name are joined without a separator, ruta must end with one:
						// "/datos/" plus "a.pdf" gives "/datos/a.pdf" and passes, while "/datos"
						// gives "/datosa.pdf" and is refused.
						File base = new File(path).getCanonicalFile();
						File archivo = new File(path + fileName).getCanonicalFile();
						if (!archivo.getPath().startsWith(base.getPath() + File.separator)) {
							throw new TrException("Ruta de archivo no valida: " + fileName);
						}
						InputStream inputStream = new FileInputStream(archivo);
						apiUTL.anexarArchivo(listaArhivos[i], inputStream);
					}
					
					out.println("<b>Anexos subidos correctamente</b><br><br>");
					
					out.println(
							"<center><INPUT TYPE=\"button\" VALUE=\"Cerrar\" class=\"botongeneral\" onClick=\"javascript: window.close();\"></center>");
					
					// Desbloqueo el procedimiento
					if (idDefProc != null) {
						// The unlock runs only after every attachment is annexed; an exception
						// earlier skips it.
						apiUTL.desbloquearDefProcedimiento(idDefProc);
					}
				}
			}

		} catch (Exception ex) {
			log.error(ex);
			// The exception message becomes the body text, after any fragments already printed.
			out.println(ex.getMessage());
		} finally {
			if (bUtlCreada && apiUTL != null) {
				apiUTL.cerrarSesion();
			}
		}
	}

}
