package ralreria.comp.office;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.Map;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.util.criptografia.StaticDesEncrypter;

/**
 * La clase TrOffice implementa los mecanismos de edición en OO.ORG
 * mediante tratamiento de XML.
 */
public class TrOffice implements Serializable {

	/**
	 * Identificador de versi&oacute;n.
	 */
	private static final long serialVersionUID = -4132211083645761765L;
	/**
	 * Instancia del API de Ralreria Web.
	 */
	private TrAPIUI apiUI = null;
	/**
	 * Sistema de Log de la clase
	 *
	 */
	private Log log;
	
	/**
	 * Identificador de la Componente
	 */
	public static final String OO_COMP = "WEBOFFICE";

	/**
	 * Identificadores de datos de Componente
	 */
	private static String OO_COPIES_NOMBRE = "OO_COPIES";
	private static String OO_TIPO_APERT_NOMBRE = "OO_TIPO_APERT_DOC";
	private static String OO_TIPO_DESTINO_NOMBRE = "OO_TIPO_DESTINO";
	private static String OO_MARCA_VARIABLE_NOMBRE = "OO_MARCA_VARIABLE";
	private static String OO_SEPARADOR_COLUMNA_NOMBRE = "OO_SEPARADOR_COLUMNA";
	private static String OO_SEPARADOR_FILA_NOMBRE = "OO_SEPARADOR_FILA";
	private static String OO_FORMATO_TABLA_NOMBRE = "OO_FORMATO_TABLA";
	private static String OO_AUTO_AJUSTE_TABLA_NOMBRE = "OO_AUTO_AJUSTE_TABLA";	
	private static String OO_MODO_APERTURA_NOMBRE = "OO_MODO_APERTURA_APP";
	private static String OO_AUTO_GUARDA_NOMBRE = "OO_AUTO_GUARDA";
	private static String OO_PREFIJO_TABLA_NOMBRE = "OO_PREFIJO_TABLA";
	private static String OO_PREFIJO_IMAGEN_NOMBRE = "OO_PREFIJO_IMAGEN";
	private static String OO_DATOS_ALFRESCO_NOMBRE = "OO_DATOS_ALFRESCO";
	private static String OO_SERVLET_WEBDAV = "OO_SERVLET_WEBDAV";
	
	/**
	 * Tipo Apertura
	 */
	private static String OO_TIPO_APERT_LOADED = "loaded";
	private static String OO_TIPO_APERT_LOADED_ALFRESCO = "loaded_alfresco";
	
	//Valores por defecto del componente
	private static String OO_COPIES_VALOR = "1";
	private static String OO_TIPO_APERT_VALOR = OO_TIPO_APERT_LOADED;
	private static String OO_TIPO_DESTINO_VALOR = "StarOffice XML (Writer)";
	private static String OO_MARCA_VARIABLE_VALOR = "$$";
	private static String OO_SEPARADOR_COLUMNA_VALOR = ",";
	private static String OO_SEPARADOR_FILA_VALOR = ";";		
	private static String OO_FORMATO_TABLA_VALOR = "Ninguno";
	private static String OO_AUTO_AJUSTE_TABLA_VALOR = "false";
	private static String OO_MODO_APERTURA_VALOR = "view";
	private static String OO_AUTO_GUARDA_VALOR = "false";
	private static String OO_PREFIJO_TABLA_VALOR = "TAB_";
	private static String OO_PREFIJO_IMAGEN_VALOR = "IMG_";
	
	/**
	 * Número de copias.
	 */
	private String copies = null;
	/**
	 * Tipo de Apertura del Documento
	 */
	private String tipoSource = null;
	
	private String tipoDocPorDefecto = null;
	
	private String marcaVariable = null;
	
	private String separadorColumna = null;
	
	private String separadorFila = null;

	private String formatoTabla = null;
	private String autoAjusteTabla = null;
	private String modoApertura = null;
	private String autosave = null;
	private String preTabla = null;
	private String preImagen = null;
	private String datosAlfresco = null;
	private boolean servletWebDAV = true;

	/**
	 * Código de excepción.<br>
	 * Valor = -30008L<br>
	 */
	private static final long EXCP_SERVICIO = -30008L;
	
	/**
	 * Constructor.
	 * @param  apiUI API de acceso a Ralreria Web.
	 * @param  comp Nombre de la Componente.
	 * @throws TrException en caso de error en la comunicación con BBDD.
	 */
	public TrOffice(TrAPIUI apiUI, String comp) throws TrException {
		
		try {
		
			log = new Log(this.getClass().getName());
		    log.info("Inicializando componente TrOffice.");
			
		    this.apiUI = apiUI;
		    if (this.apiUI == null) {
			  throw new TrException("Error a acceder al API");
		    } 
		
		    String componente = comp;
	        if(componente == null || componente.equals("")){
	        				
			  //Componente por defecto
			  componente = OO_COMP;
	        }
					
			log.debug("Recupero la Componente.");
			//Recuperamos los datos del Componente
			ClausulaWhere where = new ClausulaWhere();
			where.addExpresion(TrComponente.CAMPO_NOMBRE, OperadorWhere.OP_LIKE, componente);
			TrComponente[] componentes = this.apiUI.obtenerComponentes(null,where, null);
			if(componentes != null && componentes.length > 0){
			  copies = getDatoComponente(OO_COPIES_NOMBRE,componentes[0].getREFCOMPONENTE());
			  
			  tipoDocPorDefecto = getDatoComponente(OO_TIPO_DESTINO_NOMBRE,componentes[0].getREFCOMPONENTE());
			  tipoSource = getDatoComponente(OO_TIPO_APERT_NOMBRE,componentes[0].getREFCOMPONENTE());
			  marcaVariable = getDatoComponente(OO_MARCA_VARIABLE_NOMBRE,componentes[0].getREFCOMPONENTE());
			  separadorColumna = getDatoComponente(OO_SEPARADOR_COLUMNA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  separadorFila = getDatoComponente(OO_SEPARADOR_FILA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  formatoTabla = getDatoComponente(OO_FORMATO_TABLA_NOMBRE,componentes[0].getREFCOMPONENTE());			  
			  autoAjusteTabla = getDatoComponente(OO_AUTO_AJUSTE_TABLA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  modoApertura = getDatoComponente(OO_MODO_APERTURA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  autosave = getDatoComponente(OO_AUTO_GUARDA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  preTabla = getDatoComponente(OO_PREFIJO_TABLA_NOMBRE,componentes[0].getREFCOMPONENTE());
			  preImagen = getDatoComponente(OO_PREFIJO_IMAGEN_NOMBRE,componentes[0].getREFCOMPONENTE());
			  datosAlfresco = getDatoComponente(OO_DATOS_ALFRESCO_NOMBRE,componentes[0].getREFCOMPONENTE());
			  
			  String webdav = getDatoComponente(OO_SERVLET_WEBDAV,componentes[0].getREFCOMPONENTE());
			  if(webdav != null)
				  servletWebDAV = "TRUE".equalsIgnoreCase(webdav);
			}
											
			log.debug("Recupero los Datos Componente.");
			log.debug("separadorColumna: " + separadorColumna);
			log.debug("separadorFila: " + separadorFila);
			log.debug("formatoTabla: " + formatoTabla);
			log.debug("modoApertura: " + modoApertura);
			log.debug("autosave: " + autosave);
			log.debug("preTabla: " + preTabla);
			log.debug("preImagen: " + preImagen);
			log.debug("datosAlfresco: " + datosAlfresco);
			log.debug("servletWebDAV: " + servletWebDAV);
			
		    comprobarNulos();
		        		
		}catch (TrException tre) {
			  log.error("Error no esperado: " + tre.getErrorCode());
			  throw tre;
		}catch (Exception e) {
			  log.error(e.getMessage());
			  throw new TrException(EXCP_SERVICIO,e.getMessage());
		}
		
	}	
	
	/**
	 * Constructor.
	 * @param  apiUI API de acceso a Ralreria Web.
	 * @throws TrException en caso de error en la comunicación con BBDD.
	 */
	public TrOffice(TrAPIUI apiUI) throws TrException {
		this(apiUI, OO_COMP);
	}
	
	/**
	 * Constructor.
	 * @param  apiUI API de acceso a Ralreria Web.
	 * @param  copies Número de copias.
	 * @param tipoSource Tipo del source
	 * @param tipoDocPorDefecto Formato por defecto de salida
	 * @param marcaVariable Marca de reconocimiento de valores dentro del XML
	 * @param separadorColumna de los campos de la tabla
	 * @param separadorFila de los campos de la tabla
	 * @param formatoTabla Formato en el que se presentan las tablas
	 * @param autoAjusteTabla Auto ajuste de tablas de datos
	 * @param autosave Atributo del componente que indica si se va autosalvar
	 * @param prefijoTabla Nomenclatura para la definición de variables tipo Tabla
	 * @param prefijoImagen Nomenclatura para la definición de variables tipo Imagen
	 */
	public TrOffice(TrAPIUI apiUI, String copies, String tipoSource, String tipoDocPorDefecto, 
					String marcaVariable, String separadorColumna, String separadorFila, 
					String formatoTabla, String autoAjusteTabla, String autosave, String prefijoTabla, String prefijoImagen) {	
		
		this.apiUI = apiUI;
		this.copies = copies;
		this.tipoSource = tipoSource;
		this.tipoDocPorDefecto = tipoDocPorDefecto;
		this.marcaVariable = marcaVariable;
		this.separadorColumna = separadorColumna;
		this.separadorFila = separadorFila;		
		this.formatoTabla = formatoTabla;
		this.autoAjusteTabla = autoAjusteTabla;
		this.autosave = autosave;
		this.preTabla = prefijoTabla;
		this.preImagen = prefijoImagen;
		comprobarNulos();
		
	}	
	
	
	/**
	 * Asigna los valores por defecto a los atributos nulos o vacíos.
	 */
	private void comprobarNulos(){
		
		if (copies == null || copies.equals(""))
		  copies = OO_COPIES_VALOR;
		
		if (tipoSource == null || tipoSource.equals(""))
		  tipoSource = OO_TIPO_APERT_VALOR;
		
		if (tipoDocPorDefecto == null || tipoDocPorDefecto.equals(""))
		  tipoDocPorDefecto = OO_TIPO_DESTINO_VALOR;

		if (marcaVariable == null || marcaVariable.equals(""))
		  marcaVariable = OO_MARCA_VARIABLE_VALOR;
		
		if (separadorColumna == null || separadorColumna.equals(""))
		  separadorColumna = OO_SEPARADOR_COLUMNA_VALOR;
		
		if (separadorFila == null || separadorFila.equals(""))
		  separadorFila = OO_SEPARADOR_FILA_VALOR;
		  
		if (formatoTabla == null || formatoTabla.equals(""))
		  formatoTabla = OO_FORMATO_TABLA_VALOR;
		
		if (autoAjusteTabla == null || autoAjusteTabla.equals(""))
		  autoAjusteTabla = OO_AUTO_AJUSTE_TABLA_VALOR;
		
		if (modoApertura == null || modoApertura.equals(""))
		  modoApertura = OO_MODO_APERTURA_VALOR;
		
		if (autosave == null || autosave.equals(""))
		  autosave = OO_AUTO_GUARDA_VALOR;
		  
		if (preTabla == null || preTabla.equals(""))
		  preTabla = OO_PREFIJO_TABLA_VALOR;
		
		if (preImagen == null || preImagen.equals(""))
		  preImagen = OO_PREFIJO_IMAGEN_VALOR;
		
	}
	
	
	/**
	 * generaXML Generar XML asociado al documento y las variables contenidas en el fichero.
	 * @param  docExp Identificador del documento asociado al expediente.
	 * @return containing an XML structure for OO.ORG, or null on error.
	 */
	public StringBuffer generaXML(String docExp, String modoApertura, String urlDescarga, String sesion) {

		try{
			log.debug("Entramos en generaXML");
			log.debug("Parámetros: " + docExp + " , " +modoApertura + " , " + urlDescarga + " , " + sesion);
			
			StringBuffer xml = new StringBuffer();
			
			//Modo de apertura del documento
			if (modoApertura != null && !modoApertura.equals("")) this.modoApertura = modoApertura;
	
			if(docExp == null || docExp.equals("") || 
				urlDescarga == null || urlDescarga.equals("") || 
					sesion == null || sesion.equals(""))
				throw new TrException(EXCP_SERVICIO,"EL IDENTIFICADOR DE DOCUMENTO NO ES CORRECTO");
			
			BigDecimal doc = new BigDecimal(docExp);
			TpoPK pk = new TpoPK(doc);
			String nombreDoc = null;
			//Recuperar el documento del expediente
			ClausulaWhere where = new ClausulaWhere();
			where.addExpresion(TrDocumentoExpediente.CAMPO_REFDOCEXP, OperadorWhere.OP_IGUAL, pk.toString());
			TrDocumentoExpediente[] documentoExp = this.apiUI.obtenerDocumentosExpediente(null, false, where, null);
			//obtengo el usuario del sistema
			String usuario = apiUI.obtenerUsuarioSistema(new TpoString());
			String sist = "";
			//Datos necesarios para el modo LOADED_ALFRESCO
			String refWardaAnx = "";
			String idCompWarda = "";
			String idCompWardaSistema = "";
			if(documentoExp != null && documentoExp.length > 0){
				nombreDoc = documentoExp[0].getNOMBREFICHERO();
				//referencia del gestor documental para el documento
				refWardaAnx = documentoExp[0].getREFWARDAANX();
				//id del componente de gestor documental
				idCompWarda = (documentoExp[0].getREFCOMPONENTE() != null?documentoExp[0].getREFCOMPONENTE().toString():null);
				TrComponente compGuar = apiUI.obtenerSistemaEstablecido().getCOMPONENTEGUAR();
				if(compGuar != null && compGuar.getREFCOMPONENTE() != null && compGuar.getREFCOMPONENTE().getPkVal() != null){
					//id del componente de gestor documental del sistema establecido actual
					idCompWardaSistema = compGuar.getREFCOMPONENTE().toString();
				}
				TrSistema[] sistema = null;
				if(documentoExp[0].getTIPODOC() != null && documentoExp[0].getTIPODOC().getSTMA() != null && documentoExp[0].getTIPODOC().getSTMA().getREFSTMA() != null){
					sistema = apiUI.obtenerSistemas(documentoExp[0].getTIPODOC().getSTMA().getREFSTMA(), null, null);
					if(sistema != null && sistema.length > 0){
						sist = sistema[0].getCODSTMA();
					}
				}
			    
			}
	
			xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
			xml.append("<ooconfig>\n");
	
			//Modo de apertura del documento
			xml.append("<document type=\"" + this.modoApertura + "\" copies=\"" + copies + "\" autosave=\"" + autosave + "\">\n");
			String sPath = (urlDescarga + "/ralreria/DescargaDoc;jsessionid=" + sesion + "?docExp=" + docExp);
			String paramAlfresco = "";
			//Tratamiento en caso de que el tipo de apertura sea LOADED_ALFRESCO
			if(OO_TIPO_APERT_LOADED_ALFRESCO.equals(tipoSource)){
				if(datosAlfresco != null && !"".equals(datosAlfresco) && refWardaAnx != null && !"".equals(refWardaAnx)){
					// el formato para el paramAlfresco en este primer caso es:
					// "$datosAlfresco#$refWardaAnx"
					paramAlfresco = datosAlfresco + "#" + refWardaAnx;
					sPath = StaticDesEncrypter.getInstance().encode(paramAlfresco);
				} else {
					log.debug("refWardaAnx: " + refWardaAnx);
					log.debug("idCompWarda: " + idCompWarda);
					log.debug("idCompWardaSistema: " + idCompWardaSistema);
					if(refWardaAnx == null || "".equals(refWardaAnx) || idCompWarda == null || "".equals(idCompWarda) || 
							idCompWardaSistema == null || "".equals(idCompWardaSistema) || !idCompWarda.equals(idCompWardaSistema)){
						// Si no tiene REF_WARDA_ANX o el componente dónde se guardó no es el mismo que hay en el Sistema
						// Establecido abriremos weboffice en modo LOADED
						log.info("El documento no tiene REF_WARDA_ANX o el componente dónde se guardó no es el mismo que hay en el sistema establecido. Abrimos weboffice en modo LOADED");
						tipoSource = OO_TIPO_APERT_LOADED;
					} else {
						String usuAlfresco = "";
						String passAlfresco = "";
						String location = "";
						String rootSpace = "";
						String spaceStore = "";
						//hay que obtener el usuario, el password, el location, el rootSpace y el spaceStore
						//del componente de gestor documental del sistema establecido
						TrComponente[] compWarda = apiUI.obtenerComponentes(new TpoPK(idCompWardaSistema), null, null);
						if(compWarda != null && compWarda.length > 0){
							usuAlfresco = compWarda[0].getUSUARIO();
							passAlfresco = compWarda[0].getPASSWORD();
						}
				
						ClausulaWhere wDatoComp = new ClausulaWhere();
						wDatoComp.addExpresion(TrDatoComponente.CAMPO_REFCOMP, OperadorWhere.OP_IGUAL, idCompWardaSistema);
						TrDatoComponente[] datosComp = apiUI.obtenerDatosComponente(null,wDatoComp, null);
						if(datosComp != null && datosComp.length > 0){
							for(int i = 0; i < datosComp.length; i++){
								if("LOCATION".equalsIgnoreCase(datosComp[i].getATRIBUTO())){
									location = datosComp[i].getVALOR();
								} else if("ROOTSPACE".equalsIgnoreCase(datosComp[i].getATRIBUTO())){
									rootSpace = datosComp[i].getVALOR();
								} else if("SPACESTORE".equalsIgnoreCase(datosComp[i].getATRIBUTO())){
									spaceStore = datosComp[i].getVALOR();
								}							
							}									
						}
						log.debug("usuAlfresco: " + usuAlfresco);
						log.debug("location: " + location);
						log.debug("rootSpace: " + rootSpace);
						log.debug("spaceStore: " + spaceStore);
						if(usuAlfresco == null || "".equals(usuAlfresco) || passAlfresco == null || "".equals(passAlfresco)
								 || location == null || "".equals(location)
								 || rootSpace == null || "".equals(rootSpace) || spaceStore == null || "".equals(spaceStore)){
							//Si alguno de los datos del componente para Alfresco no está definido correctamente
							//abriremos weboffice en modo LOADED
							log.info("Algunos de los datos del componente para Alfresco no está definido correctamente.");
							tipoSource = OO_TIPO_APERT_LOADED;
						} else {
							// el formato para el paramAlfresco en este segundo caso es:
							// "#$COMP_LOCATION#$COMP_USUARIO#$COMP_PASSWORD#$COMP_ROOTSPACE#$COMP_SPACESTORE#$refWardaAnx":
							paramAlfresco = "#" + location + "#" + usuAlfresco + "#" + passAlfresco + "#" + rootSpace + "#" + spaceStore + "#" + refWardaAnx;
							sPath = StaticDesEncrypter.getInstance().encode(paramAlfresco);
						}
												
					}
				}
			}
			//Dirección del servicio de descarga
			xml.append("<source type=\"" + tipoSource + "\">\n");
			xml.append("<path>");
			xml.append(sPath);
			xml.append("</path>\n");
			xml.append("</source>\n");
	
			//Guarda doc (según el formato especificado + sist)
			xml.append("<storage>\n");
			xml.append("<path>");
			//Dirección del servicio de subida
			if(servletWebDAV){
				xml.append( "" + urlDescarga + "/ralreria/OOSubidaDoc/" + nombreDoc + "?docExp=" + docExp + ";" + sist + ";" + usuario + ";" + tipoDocPorDefecto);
			} else {
				xml.append("" + urlDescarga + "/ralreria/SubidaDoc/?doc=" + docExp + "&amp;nombDoc=" + nombreDoc);				
			}
			xml.append("</path>\n");
			xml.append("<defaulttype>");
			xml.append(tipoDocPorDefecto);
			xml.append("</defaulttype>\n");
			xml.append("</storage>\n");
	
			//Variables del documento y sus valores por copia
			Map vars = this.apiUI.obtenerValoresVariablesDocumento(pk, false);
	
			xml.append("<variables mark=\"" + marcaVariable + "\" columnseparator=\"" + separadorColumna + "\" rowseparator=\"" + separadorFila + "\" defaultformattable=\"" + formatoTabla + "\">\n");
	
			if(vars != null) {
			  Iterator itVariables = vars.keySet().iterator();
			  while(itVariables.hasNext()) {
				String nombreVariable = (String)itVariables.next();
				String valorVariable = (String)vars.get(nombreVariable);
	
				if(nombreVariable.indexOf(preTabla) > -1){
					xml.append("<table formattable=\"" + formatoTabla + "\" autofit=\"" + autoAjusteTabla + "\">\n");
					xml.append("<name>");
					xml.append(nombreVariable);
					xml.append("</name>\n");
					for(int j=1; j<= new Integer(copies).intValue(); j++) {
					  xml.append("<value copy=\"" + j + "\">");
					  if(null != valorVariable){
						xml.append(codificar(valorVariable));
					  }
					  xml.append("</value>\n");
					}
					xml.append("</table>\n");
				}else
					if(nombreVariable.indexOf(preImagen) > -1){
						xml.append("<image>\n");
						xml.append("<name>");
						xml.append(nombreVariable);
						xml.append("</name>\n");
						for(int j=1; j<= new Integer(copies).intValue(); j++) {
						  xml.append("<path copy=\"" + j + "\">");
						  if(null != valorVariable){
							xml.append(codificar(valorVariable));
						  }
						  xml.append("</path>\n");
						}
						xml.append("</image>\n");				
					}else{
						xml.append("<normal>\n");
						xml.append("<name>");
						xml.append(nombreVariable);
						xml.append("</name>\n");
						for(int j=1; j<= new Integer(copies).intValue(); j++) {
						xml.append("<value copy=\"" + j + "\">");
						if(null != valorVariable){
							xml.append(codificar(valorVariable));
						}
						xml.append("</value>\n");
					  }
					  xml.append("</normal>\n");
				}
			  }
			}
	 		  xml.append("</variables>\n");
			  xml.append("</document>\n");
	

		xml.append("</ooconfig>\n");

		log.debug("---------------------- xml weboffice -------------------------------");
		log.debug(xml.toString());
		log.debug("--------------------------------------------------------------------");
		return xml;
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;

	}
		
	/* 	Public String - codificar
	 *
	 *  parametros : cadena
	 *
	 *  devuelve
	 *          cadena codificada para tratarla como texto XML.
	  *********************************************************/
	public String codificar(String cadena) {

		if (cadena == null){
			return null;
		}

		char comillasDobles = 34;
		String strComillasDobles = new String(""+comillasDobles);
		String resultado = cadena.replaceAll("&","&amp;");
		resultado = resultado.replaceAll("<","&lt;");
		resultado = resultado.replaceAll(">","&gt;");
		resultado = resultado.replaceAll("'","&apos;");
		resultado = resultado.replaceAll(strComillasDobles,"&quot;");
		resultado = resultado.replaceAll("\n","&#xA;");

		return resultado;
	}
	
	/**
	 * Obtiene el Valor del Dato de Componente.
	 * @param datoComponente Nombre del Dato de Componente a buscar.
	 * @param idComponente Identificador de la Componente.
	 * @throws TrException en caso de error en el acceso a la base de datos.
	 */
	private String getDatoComponente(String datoComponente, TpoPK idComponente) throws TrException{
		if(idComponente != null){
			ClausulaWhere whereD = new ClausulaWhere();
			whereD.addExpresion(TrDatoComponente.CAMPO_REFCOMP, OperadorWhere.OP_IGUAL, idComponente.toString());
			whereD.addExpresion(TrDatoComponente.CAMPO_ATRIBUTO, OperadorWhere.OP_LIKE, datoComponente);
			TrDatoComponente[] comp = apiUI.obtenerDatosComponente(null, whereD, null);
			if(comp != null && comp.length > 0){
				return comp[0].getVALOR();
			}
		}
		return null;
	}

}
