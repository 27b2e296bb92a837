package ralreria.bd.trapi.trapiui.servlet;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.comp.office.TrOffice;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.RalreriaServletConfig;

/**
 * <P><B>FUNCION:</B> Servlet para la descarga de documentos
 * Se recibe el parámetro docExp
 * Se genera el XML para la descarga del documento
 *
 * @see HttpServlet
 */
public class OODescargaXML extends HttpServlet {
	
  	private static final long serialVersionUID = 792880134022834947L;
  	private final Log log = new Log(this.getClass().getName());

  /**
   * Método por el cual se reciben los parámetros de la configuración. La 1º vez
   * que se recibe una petición se ejecuta este método.
   *
   * @param config config
   * @throws ServletException ServletException
   */
  public void init(ServletConfig config) throws ServletException {

    super.init(config);
  }

  /**
   * <p>doGet</p>
   * Método llamado en las peticiones GET recibidas por el servlet
   *
   * @param request  Información de la petición realizada
   * @param response Objeto para devolver la información
   * @throws ServletException ServletException
   * @throws IOException      IOException
   */
  public void doGet(HttpServletRequest request, HttpServletResponse response)throws ServletException, java.io.IOException{
	boolean bAPIcreada=false;
	TrAPIUI apiUI=null;
    try{
    	log.debug("Entramos en doGet del servlet OODescargaXML");
    	String tipoApertura = request.getParameter("modo");
  		String componente = request.getParameter("comp");
  		String docExp = request.getParameter("docExp"); //Identificador del documento
  		log.debug("Parámetros: modo="+tipoApertura+" comp="+componente+" docExp="+docExp);
  		if(docExp!=null && !docExp.equals("")){     		
	   		String urlDescarga = request.getParameter("url");
		  	log.debug("Url recibida por parámetros: "+urlDescarga);
		  	if(urlDescarga==null || urlDescarga.equals(""))
		  		urlDescarga=""+request.getRequestURL(); //url de descarga	  		
		  	urlDescarga = urlDescarga.substring(0,urlDescarga.lastIndexOf("/"));
		  	log.debug("url descarga:"+urlDescarga);
  			//Obtenemos el API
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
				  log.error("Error a acceder al API.");
				  throw new TrException("Error a acceder al API");
				}
				bAPIcreada=true;
			}
			TrOffice office = new TrOffice(apiUI,componente);
			Cookie [] cookies = request.getCookies();
			String jsessionid="";
			if(cookies!=null && cookies.length>0){
				for(int i=0;i<cookies.length;i++){
					Cookie cookie = cookies[i];
					if(cookie.getName().equalsIgnoreCase("JSESSIONID"))jsessionid=cookie.getValue();
				}
			}
			String xml=new String(office.generaXML(docExp, tipoApertura, urlDescarga,jsessionid));
		    byte[] buffer = xml.getBytes("UTF-8");		    
		    OutputStream outS = response.getOutputStream();
		    response.setContentType("application/xml");			
			outS.write(buffer,0,buffer.length);
			outS.flush();
			outS.close();
 			log.debug("Fin servlet OODescargaXML");    
  		}   
    }
    catch(Exception ex){
      //Se pinta log en  fichero
      log.error(ex);
      if(!response.isCommitted())response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
    }finally{
        if(bAPIcreada && apiUI!=null)apiUI.cerrarSesion();
    }
  }

}
