package ralreria.bd.trapi.trapiui.servlet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.net.URLEncoder;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.RalreriaServletConfig;

/**
 * <B>FUNCIÓN:</B> Recibe los datos de la petición y prepara la recuperación del
 * documento, desde Ralreria.<BR>
 * Parámetros: docExp, multiple, pieFirma, versionados.
 *
 */
public class DescargaDocumento extends HttpServlet {

	private static final long serialVersionUID = -174542016721275621L;
	private final Log log = new Log(this.getClass().getName());

/**
 * <p><b>init</b></p>
 * Método por el cual se reciben los parametros de la configuración.
 * La 1º vez que se recibe una petición se ejecuta este método.
 *
 * @param	config	Parametros definidos.
 */

public void init (ServletConfig config) throws ServletException {
	super.init(config);
}

/**
* <p><b>doGet</b></p>
* @param	request		http request
* @param	response	http response
*/
public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, java.io.IOException {

	boolean bAPICreada=false;
	TrAPIUI apiUI =null;
	InputStream fichero = null;
	InputStream in = null;
	try {
		log.info("doGet() Servlet DescargaDocumento");
		HttpSession session = request.getSession();
		apiUI = (TrAPIUI)session.getAttribute("apiUI");
		if(apiUI == null){
			String trPerfilConexion = (String)session.getAttribute("trPerfilConexion");
			String trUsuarioConexion = (String)session.getAttribute("trUsuarioConexion");
			String trClaveConexion = (String)session.getAttribute("trClaveConexion");
			String trSistemaEstablecer = (String)session.getAttribute("trSistemaEstablecer");
			String trUsuarioEstablecer = (String)session.getAttribute("trUsuarioEstablecer");

			apiUI = new RalreriaServletConfig().getTrAPIUIInstance(trPerfilConexion,trUsuarioConexion,trClaveConexion,trSistemaEstablecer,
							trUsuarioEstablecer);
			if (apiUI==null) {
				//Se pinta log en  fichero
				log.error("Error al acceder al API");
				throw new TrException("Error al acceder al API");
			}
			bAPICreada=true;
		}
		String docExp = request.getParameter("docExp");
		String multiple = request.getParameter("multiple");
		String pieFirma = request.getParameter("pieFirma");
		String versionados = request.getParameter("versionados");
		log.debug("docExp: "+docExp);
		log.debug("multiple: "+multiple);
		log.debug("pieFirma: "+pieFirma);
		log.debug("versionados: "+versionados);

		//el fichero; tipo y name son parámetros de salida con el tipo y el nombre del documento
		TpoString tipo = new TpoString();
		TpoString name = new TpoString();

		fichero = apiUI.recuperarDocumentoExpediente( new TpoPK(new BigDecimal(docExp)),tipo,name);
		log.debug("fichero: "+fichero);

		//comprobar el estado del documento
		//obtener el documento
		ClausulaWhere whereDoc = new ClausulaWhere();
		whereDoc.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP,OperadorWhere.OP_IGUAL,docExp);
		TrDocumentoExpediente[] documento = apiUI.obtenerDocumentosExpediente(null,false,whereDoc,null);

		if(documento == null){
			log.info("El documento "+docExp+" no se ha recuperado.");
			return;
		}

		String estadoDoc = documento[0].getESTADO();
		// Los documentos incorporados pueden no tener modo de generación
		String modoGen = documento[0].getMODOGEN() != null ? documento[0].getMODOGEN() : "";
		String incGen  = documento[0].getTIPODOC().getINCGEN();

		if((modoGen.equals("R") && incGen.equals("G") && (!(estadoDoc.equals("E") || estadoDoc.equals("F") || estadoDoc.equals("T") || estadoDoc.equals("V")) || (estadoDoc.equals("E") && fichero==null)))){//REPORT SERVER
			log.info("El documento es Report Server");
			log.info("Su estado es distinto de (E,F,T,V) ó si es E el fichero está vacío");
			String url=apiUI.obtenerURLDocumentoGenerado (new TpoPK(new BigDecimal(docExp)),multiple);
			log.debug(url);
			if (url!=null) {
				URL urlDoc = new URL(url);
				in = urlDoc.openStream();
				int max = 4*1024;
				byte[] buffer = new byte[max];
				int nBytes=in.read(buffer);
				if (nBytes==-1) {
					log.error("El documento no está disponible");
					throw new TrException ("El documento no está disponible");
				}
				OutputStream outS = response.getOutputStream();
				response.setContentType("application/pdf");
				while ( nBytes != -1 ) {
					outS.write(buffer,0,nBytes);
					nBytes=in.read(buffer);
				}
				in.close();
				outS.flush();
				outS.close();
			}
		}else if((incGen.equals("G") && modoGen.equals("R") && (estadoDoc.equals("F") || estadoDoc.equals("T") || estadoDoc.equals("V") || (estadoDoc.equals("E")&&fichero!=null))) || (incGen.equals("G") && modoGen.equals("O")) || (incGen.equals("I"))){//REPORT SERVER,WEBOFFICE o incorporado
			if(modoGen.equals("R"))
				log.info("El documento es Report Server, su estado es (F,T,V) ó si es E el fichero está relleno");
			else
				log.info("El documento es WebOffice ó Incorporado");
			int max = 4*1024;
			byte[] buffer = new byte[max];
			int nBytes=fichero.read(buffer);
			if (nBytes==-1) {
				log.error("El documento no está disponible");
				throw new TrException ("El documento no está disponible");
			}
			OutputStream outS = response.getOutputStream();
			response.setContentType("application/octet-stream");
			//creo necesario indicar al navegador que se quiere descargar el fichero
			response.setHeader("Content-Disposition", adjunto(String.valueOf(name.getStrVal())));

			while ( nBytes != -1 ) {
				outS.write(buffer,0,nBytes);
				nBytes=fichero.read(buffer);
			}
			fichero.close();
			outS.flush();
			outS.close();
		}else if(modoGen.equals("P") && incGen.equals("G")){//JAVA PDF
			log.info("El documento es Java PDF");
			boolean bMultiple = multiple!=null&&multiple.equals("S");
			boolean bPieFirma = pieFirma!=null&&pieFirma.equals("S");

			byte[] buffer = apiUI.generarDocumentoPDF(new TpoPK[]{new
				TpoPK(new BigDecimal( docExp))},bMultiple,bPieFirma,versionados);
			if (buffer==null) {
				log.error("El documento no está disponible");
				throw new TrException ("El documento no está disponible");
			}
			log.debug("Tamaño del documento "+buffer.length+" bytes");
			OutputStream outS = response.getOutputStream();
			response.setContentType("application/pdf");
			//creo necesario indicar al navegador que se quiere descargar el fichero
			response.setHeader("Content-Disposition", adjunto(documento[0].getTIPODOC().getETIQUETA()+".pdf"));
			outS.write(buffer);
			outS.flush();
			outS.close();
		}else{
			String str = new String("El documento no está disponible.");
			log.error(str);
			throw new TrException(str);
		}
	} catch (Exception ex) {
		//Se pinta log en  fichero
		log.error("Log: "+ex.getMessage());
		if (!response.isCommitted()) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "El documento no está disponible");
		}
	}finally{
		if(fichero!=null)try{fichero.close();}catch(IOException e){log.error("Log: "+e.getMessage());}
		if(in!=null)try{in.close();}catch(IOException e){log.error("Log: "+e.getMessage());}
		if(bAPICreada && apiUI!=null)apiUI.cerrarSesion();
	}
	return;
}

/**
 * Cabecera de descarga: el nombre tal cual, o entre comillas y en UTF-8 si lleva caracteres que
 * hay que codificar.
 */
private static String adjunto(String nombre) throws java.io.IOException {
	String nombreCod = URLEncoder.encode(nombre, "UTF-8").replace("+", "%20");
	return "attachment; filename="+(nombreCod.equals(nombre) ? nombre : "\""+nombreCod+"\"; filename*=UTF-8''"+nombreCod);
}
}
