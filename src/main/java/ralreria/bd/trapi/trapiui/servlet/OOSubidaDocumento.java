/*
 * Acts as a small WebDAV endpoint so an office client can save a document back. OPTIONS advertises
 * the allowed methods, PROPFIND answers with a single multistatus entry, and PUT takes the request
 * body and attaches it to an expedient document through the API. The connection profile is read
 * once in init into a static field shared by every instance, and each PUT builds its own API from
 * that profile and the system named in the request. Any other method, or any failure, reaches the
 * container as an IOException.
 */
package ralreria.bd.trapi.trapiui.servlet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.TrUtil;

/**
 * <p><b>OOSubidaDocumento</b>
 * <br>
 * Servlet para la subida de ficheros de office
 *
 */
public class OOSubidaDocumento extends HttpServlet {

  	private static final long serialVersionUID = -6820135122518237021L;
  	private static String PROPERTIES_WEBOFFICE = "ralreria/conf/weboffice";
	/**
	 * Set by init; stays null when the properties resource is missing, unreadable or has no perfil
	 * key, and is then passed as is to the API factory.
	 */
	private static String perfil = null;
	private final Log log = new Log(this.getClass().getName());

	
  	public void init(ServletConfig config) throws ServletException {
		    log.debug("Entramos en init del servlet OOSubidaDocumento");
    		// Passing the wrapper means getServletConfig returns an OOServletConfig with its
    		// resolved settings.
    		super.init(new OOServletConfig(config));
    		//parametros de conexion
    		Properties configuracion = new Properties();
    		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(PROPERTIES_WEBOFFICE+".properties");
			if(in!=null){
				try{	
					configuracion.load(in);					
				}catch(IOException e){
					log.error("Error al leer el fichero "+PROPERTIES_WEBOFFICE+".properties");
				}finally{
					try{in.close();}catch(Throwable ignore){}
				}
			}
			//Obtenemos el perfil
			perfil=configuracion.getProperty("perfil");
			log.debug("Perfil leido de weboffice.properties: "+perfil);
    }
    
  	public void service(HttpServletRequest request, HttpServletResponse response)throws IOException, ServletException{
  		try{
  			log.debug("Entramos en service() del servlet OOSubidaDocumento");
	  		int status = HttpServletResponse.SC_OK;
			String methodName = request.getMethod();
			log.debug("methodName: "+methodName);
		    if (methodName.equals("OPTIONS")) {
	      		status = HttpServletResponse.SC_OK;
	      		response.setStatus(status);
	      		response.setContentType("text/plain; charset=\"utf-8\"");
	      		response.setHeader("ALLOW", "PUT, OPTIONS, PROPFIND");
	      		response.setHeader("DAV", "1,2");
		    } 
		    else if (methodName.equals("PROPFIND")) {			    		    		    		
		    	// 207 is the WebDAV Multi-Status code that a PROPFIND answer carries.
		    	status = 207;
		    	response.setStatus(status);
		    	response.setContentType("text/plain; charset=\"utf-8\"");
			    PrintWriter out = response.getWriter();
			    out.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
			    out.println("<multistatus xmlns=\"DAV:\">");
			    out.println("<response>");
			    // The session id is appended as a path parameter so requests following this href
			    // stay in the same HTTP session.
			    out.println("<href>"+request.getRequestURL()+";jsessionid="+request.getSession().getId()+"</href>");
			    out.println("<propstat>");
			    out.println("<status>HTTP/1.1 200 OK</status>");
			    out.println("<prop>");
			    out.println("<resourcetype>");
			    out.println("<collection/>");//Indicamos si es colección o fichero
			    out.println("</resourcetype>");
			    out.println("</prop>");
			    out.println("</propstat>");
			    out.println("</response>");
			    out.println("</multistatus>");
			    out.close();
		    	
		    } 
		    else if (methodName.equals("PUT")) { //PUT=Petición para subir el fichero
		    	//Fijamos parámetros de salida
	      		status = HttpServletResponse.SC_OK;
	      		response.setStatus(status);
	      		response.setContentType("text/plain");
		    					
			    //Obtenemos los parámetros		    
			    String doc = request.getParameter("docExp");
			    //docExp = subruta+nombre fichero
			    String nombre = doc.substring(doc.indexOf("/")+1);
			    // docExp must contain a slash: the part after the first slash is the file name and
			    // the part before it the key, optionally followed by system, user and document
			    // type separated by semicolons, as in "45;S1;U1;writer_pdf_Export/acta.odt".
			    // Without a slash, indexOf gives -1 and this substring throws.
			    doc=doc.substring(0,doc.indexOf("/"));
				log.debug("Parámetros: "+doc);
			    		    
			    String sistema=null;
			    String usuario=null;
			    String tipoDoc = null;
			    if(doc.indexOf(";")>-1){
			    	StringTokenizer st = new StringTokenizer(doc,";");
			    	// When a semicolon is present all four tokens are read, so fewer than four
			    	// makes nextToken throw NoSuchElementException.
			    	if(st.hasMoreTokens()){
			    		doc=st.nextToken();
			    		sistema=st.nextToken();
			    		usuario=st.nextToken();
			    		tipoDoc=st.nextToken();
			    	}
			    }
	
			    InputStream in = request.getInputStream();
			    int index = 0;
			    String mime = "application/octet-stream";
			    if(tipoDoc!=null && tipoDoc.equals("writer_pdf_Export")){//Subida desde weboffice
			    	//Nos desacemos de puntos dentro del nombre
			    	if(nombre.lastIndexOf(".")>-1){
			        	index = nombre.lastIndexOf(".");
			        	// Only the last dot becomes an underscore, since the tail from that dot
			        	// holds no other: "acta.v2.odt" becomes "acta.v2_odt", and after the
			        	// 60-character cut ".pdf" is added, giving "acta.v2_odt.pdf".
			        	nombre=nombre.substring(0,index)+nombre.substring(index).replace('.','_');
			    	}
			    	if(nombre.length()>60){
			    		nombre=nombre.substring(0,60);
			    	}
			    	
			    	nombre = nombre+".pdf";
			    }
			    // The MIME type comes from the text after the last dot, "pdf" in the example
			    // above; a name with no dot keeps application/octet-stream.
			    if(nombre.lastIndexOf(".")>-1){//Obtenemos el tipo mime de la extension
			        index = nombre.lastIndexOf(".")+1;
			        mime = TrUtil.devolverTipoMime(nombre.substring(index));
			      }
			    //Obtenemos el API
				TrAPIUI apiUI = TrAPIUIFactory.crearAPIUI(perfil,sistema);
				if(apiUI==null) {
					 log.error("Error a acceder al API. No se pudo crear el api con el perfil "+perfil);
					throw new TrException("Error a acceder al API");
				}
				File file = null;
				FileOutputStream out = null;
				FileInputStream fin = null;
				try{
				if(usuario!=null && !usuario.equals("") )apiUI.establecerUsuarioSistema(usuario);
			  		
				TpoPK pkDoc = new TpoPK(new BigDecimal(doc));
				// The whole body is read into memory first; its length is what is later passed as
				// the attachment size.
				byte[] array = TrUtil.inputStreamToByte(in);
				
				//Fichero temporal
				String sFichero = null, sDirTemporal = null;
				//Se usa la propiedad java.io.tmpdir; si no existe se coge c:/
				log.debug("Obtenemos directorio temporal de la propiedad java.io.tmpdir");
				sDirTemporal = System.getProperty("java.io.tmpdir", "c:/");
				log.debug("Directorio temporal: "+sDirTemporal);
				if(!sDirTemporal.endsWith("/") && !sDirTemporal.endsWith("\\")) {
					sDirTemporal+=System.getProperty("file.separator");
				} 
				// createTempFile picks a unique name in the chosen directory, so concurrent
				// uploads do not overwrite each other's files.
				file = File.createTempFile("WebOfficeServ_", ".tmp", new File(sDirTemporal));
				sFichero = file.getPath();
				log.debug("[***] Ruta para fichero temporal: " +sFichero);
				out = new FileOutputStream(file);
				out.write(array);
				out.close();
				
				// The bytes are written to disk and reopened so the API receives a file stream of
				// known length.
				fin = new FileInputStream(file);
				apiUI.adjuntarFicheroDocumento(pkDoc,fin,nombre,mime,array.length);
				}finally{
					if(out!=null) try{out.close();}catch(Throwable ignore){}
					if(fin!=null) try{fin.close();}catch(Throwable ignore){}
					// Runs whether or not the attach succeeds: streams are closed, the temporary
					// file is removed and the API session created above is ended.
					if(file!=null) file.delete();
					apiUI.cerrarSesion();
				}
    			log.debug("Fin del servlet OOSubidaDocumento");
		    }
		    else{
		    	throw new TrException("Error en servlet de subida");
		    }
  		}catch(Exception e){
  			log.error(e);
  			// Every failure, including an unsupported method, is rethrown as an IOException that
  			// keeps the original cause, so the container sees the request as failed.
  			throw (IOException) new IOException(e.getMessage()).initCause(e);
  		}
  	}
  	
}
