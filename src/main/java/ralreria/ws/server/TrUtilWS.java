package ralreria.ws.server;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;

import ralreria.bd.tpo.TpoDate;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.exception.TrException;
import ralreria.ws.tpo.BusObject;

/**
 * Clase utilizada por varios servicios Web para distinta
 * gesti—n, como la transformaci—n de fechas entre objetos
 * TpoDate/Timestamp y String, la generaci—n de excepciones o la
 * captura de las mismas
 * 
 */
public class TrUtilWS {
	
	/**
	 * Constante con el nombre del componente
	 * por defecto
	 */
	public static final String COMPONENTE_POR_DEFECTO = "TREW@";
	/**
	 * Constante usada cuando se pueda contemplar 
	 * otros datos que no aparezcan en el mensaje
	 */
	public static final String OTROS_DATOS_POR_DEFECTO = "SIN DETALLES";
	/**
	 * Formato de la fecha usada en los mensajes
	 */
	public static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Operaci—n de inserci—n en BD
	 */
	public static final String OPERACION_INSERTAR = "I";
	/**
	 * Operaci—n de actualizaci—n en BD
	 */
	public static final String OPERACION_ACTUALIZAR = "A";
	/**
	 * Operaci—n de borrado en BD
	 */
	public static final String OPERACION_BORRAR = "B";
	/**
	 * Constante usada para definir la tabla tiposcont
	 */
	public static final int TABLA_TIPO_CONTACTO = 1;
	/**
	 * Constante usada para definir la tabla componentes
	 */
	public static final int TABLA_TIPO_COMPONENTE = 2;
	/**
	 * Constante usada para definir la tabla viastipo
	 */
	public static final int TABLA_TIPO_VIA = 3;
	/**
	 * Constante usada para definir la tabla estadesc
	 */
	public static final int TABLA_ESTADO_DESCRIPTOR = 4;
	/**
	 * Constante usada para definir la tabla tdoc
	 */
	public static final int TABLA_TIPO_DOCUMENTO = 5;
	/**
	 * Constante usada para definir la tabla dest
	 */
	public static final int TABLA_ESTADO_DOCUMENTO = 6;
	/**
	 * Constante usada para definir la tabla eestado
	 */
	public static final int TABLA_ESTADO_EXPEDIENTE = 7;
	/**
	 * Constante usada para definir la tabla festado
	 */
	public static final int TABLA_ESTADO_FASE = 8;
	/**
	 * Constante usada para definir la tabla tidenti
	 */
	public static final int TABLA_TIPO_IDENTIFICADOR = 9;
	/**
	 * Constante usada para definir la tabla tpromnor
	 */
	public static final int TABLA_TIPO_NORMATIVA = 10;
	/**
	 * Constante usada para definir la tabla tprocglp
	 */
	public static final int TABLA_LINEA_PROCEDIMIENTO = 11;
	/**
	 * Constante usada para definir la tabla se_estado
	 */
	public static final int TABLA_ESTADO_SERIE_DOCUMENTAL = 12;
	/**
	 * Constante usada para definir la tabla uni_estado
	 */
	public static final int TABLA_ESTADO_UNIDAD_ADMIN = 13;
	/**
	 * Constante usada para definir la tabla festecs 
	 */
	public static final int TABLA_TIPO_INDICACION_FICHA = 14;
	/**
	 * Constante usada para definir la tabla trazintv
	 */
	public static final int TABLA_RAZON_INTERES = 15;
	/**
	 * Constante usada para definir la tabla org_tipos
	 */
	public static final int TABLA_TIPO_ORGANISMO = 16;
	/**
	 * Constante usada para definir la tabla pub_tipo
	 */
	public static final int TABLA_TIPO_PUBLICACION = 17;
	
	/** Constante que corresponde con los errores genericos */
	public static final long EXCP_ERROR_GENERICO = -20129;
	/** Constante que corresponde con la ausencia de algun parametro. */
	public static final long EXCP_NO_PARAMETROS = -20126;
	/** C—digo de error que se produce al llamar a un metodo
	 * disponible pero en desarrollo de la capa de l—gica. */
	public static final long EXCP_NO_FUNCIONALIDAD = -20127;
	/**
	 * C—digo de error que indica que el documento en estudio
	 * no existe en la BD
	 */
	public static final long EXCP_NO_DOCUMENTO = -20125;
	/**
	 * C—digo de error que indica que el procedimiento en estudio
	 * no existe en la BD
	 */
	public static final long EXCP_NO_PROCEDIMIENTO = -20003;
	/**
	 * C—digo de error que indica que el expediente en estudio
	 * no existe en la BD
	 */
	public static final long EXCP_NO_EXPEDIENTE = -20001;
	/**
	 * C—digo de error que indica que la fase en estudio
	 * no existe en la BD
	 */
	public static final long EXCP_NO_FASE = -20091;
	/**
	 * C—digo de error que indica que el tipo de documento en estudio
	 * no existe en la BD
	 */
	public static final long EXCP_NO_TIPO_DOC = -20031;
	/**
	 * C—digo de error de la BD que indica que no existe la transici—n
	 * en estudio
	 */
	public static final long EXCP_NO_TRANSICION = -20098;
	/**
	 * C—digo de error que indica que la analog’a de ValoracionSTR
	 * existe en la BD pero no es v‡lida para la relaci—n entre
	 * el expediente y la acci—n.
	 */
	public static final long EXCP_NO_ACCION_EXP = -20130;
	
	/**
	 * Constante con el mensaje de error gen&eacute;rico
	 */
	public static final String MSG_ERROR_GENERICO = "ERROR GEN\u00c9RICO DE SERVICIO";
	/**
	 * Constante con el mensaje que se produce cuando
	 * faltan parametros o son incorrectos.
	 */
	public static final String MSG_NO_PARAMETROS = "ALGUNO DE LOS PAR\u00c1METROS NO ES CORRECTO O NO SE HA INDICADO";
	/**
	 * Mensaje de error para m&eacute;todos pendientes de desarrollar
	 * en la capa de l&oacute;gica
	 */
	public static final String MSG_NO_FUNCIONALIDAD = "ESTA FUNCIONALIDAD NO EST\u00c1 DISPONIBLE";
	/**
	 * Detalle que se indica cuando se llama a un servicio
	 * de Warda en Ralreria.
	 */
	public static final String MSG_DETALLE_WARDA = 
		"ESTE SERVICIO NO EST\u00c1 DISPONIBLE DADO QUE " + COMPONENTE_POR_DEFECTO +
		" NO REALIZA OPERACIONES DE ENTRADA DE WARD@" + 
		". S\u00d3LO PODR\u00c1 CONSULTAR DOCUMENTOS YA EXISTENTES.";
	
	/**
	 *  Nombre del fichero de properties de los servicios web
	 */
	public static final String PROPERTIES_TREWAWS = "ralreria.conf.trewaws";
	
	/**
	 * Genera una excepci&oacute;n del tipo AxisFault 
	 * 
	 * @param codigo Long con el c&oacute;digo de la excepci&oacute;n
	 * @param texto Cadena con el texto del faultstring de la excepci&oacute;n
	 * @param componente Cadena con el nombre del componente que
	 * lanz&oacute; la excepci&oacute;n, el cual por defecto es TREW@
	 * @param otrosDatos Cadena con otros datos que puedan considerarse
	 * en la excepci&oacute;n y que ayuden a resolver su problem&aacute;tica
	 * @return Objeto AxisFault con dicha excepci&oacute;n
	 */
	public static AxisFault generarFault(long codigo, String texto, String componente, String otrosDatos){
		AxisFault fault = new AxisFault();
		// The numeric code becomes the QName local part as text, so -20126 turns into "-20126".
		fault.setFaultCode(new QName (codigo + "") );		
		fault.setFaultString (texto);
		
		// Only the actor and the detail get defaults. A null texto is passed to setFaultString as
		// is.
		String comp = componente;
		if ( comp == null){
			comp = COMPONENTE_POR_DEFECTO;
		}		
		fault.setFaultActor (comp);
		
		String otros = otrosDatos;
		if ( otros == null){
			otros = OTROS_DATOS_POR_DEFECTO;
		}	
		fault.setFaultDetailString (otros);
		
		return fault;
	}
	
	/**
	 * Transforma una cadena de fecha con formato
	 * DD/MM/AAAA HH:MI:SS a un objeto del tipo TpoDate.
	 * 
	 * @param fecha Cadena de la fecha que va a transformarse
	 * @return El objeto TpoDate con la fecha o null si la
	 * cadena es nula o vac&iacute;a
	 * @throws AxisFault La fecha no tiene el formato DD/MM/AAAA HH:MI:SS
	 */
	public static TpoDate stringToDate ( String fecha) throws AxisFault{
		
		try{
			// Null and "" both map to null rather than a fault, so callers must accept a missing
			// date.
			if ((fecha == null) || (fecha.equals(""))){
				return null;		
			}
			
			// Timestamp.valueOf needs yyyy-mm-dd hh:mm:ss[.f...], so the fixed positions of the
			// DD/MM/AAAA HH:MI:SS input are copied in that order. Year comes from chars 6-9, month
			// from 3-4, day from 0-1, hour from 11-12, minute from 14-15 and second from 17-18.
			// The separators at 2, 5, 10, 13 and 16 are never read, and anything past char 18 is
			// ignored.
			String aux = "";
			aux+= fecha.substring(6,7);
			aux+= fecha.substring(7,8);
			aux+= fecha.substring(8,9);
			aux+= fecha.substring(9,10);
			aux+= "-";
			aux+= fecha.substring(3,4);
			aux+= fecha.substring(4,5);
			aux+= "-";
			aux+= fecha.substring(0,1);
			aux+= fecha.substring(1,2);
			aux+= " ";
			aux+= fecha.substring(11,12);
			aux+= fecha.substring(12,13);
			aux+= ":";
			aux+= fecha.substring(14,15);
			aux+= fecha.substring(15,16);
			aux+= ":";
			aux+= fecha.substring(17,18);
			aux+= fecha.substring(18,19);
			
			// This gives the fractional part valueOf accepts, so the result always has zero
			// nanoseconds.
			aux+= ".000000000";
			
			return new TpoDate(Timestamp.valueOf(aux));
		}catch (Exception e){
			e.printStackTrace();
			throw TrUtilWS.generarFault(
					TrUtilWS.EXCP_NO_PARAMETROS,
					TrUtilWS.MSG_NO_PARAMETROS,
					null,
					"EL FORMATO DE LA FECHA NO ES CORRECTO");
		}
		
	}
	
	/**
	 * Transforma un objeto del tipo Timestamp a una Cadena.
	 * 
	 * @param fecha El objeto Timestamp con la fecha a transformar
	 * @return La fecha en una cadena con el formato FORMATO_FECHA
	 */
	public static String dateToString (Timestamp fecha) throws AxisFault{
		// Null in gives null out, mirroring stringToDate.
		if (fecha == null){
			return null;
		}
						
		// A new SimpleDateFormat is created on each call because instances are not thread-safe and
		// this method can run for concurrent requests.
		SimpleDateFormat sdfEnt = new SimpleDateFormat (FORMATO_FECHA);
		return sdfEnt.format(fecha); 
		
	}
	
	/**
	 * Comprueba que el objeto busObject tenga sus 
	 * campos informados y correctos.
	 * 
	 * @param busObject El objeto busObject a comprobar
	 * @throws AxisFault Si los campos del busObject 
	 * no son correctos
	 */
	public static void comprobarBusObject(BusObject busObject)throws AxisFault{
		
		// Only the user is checked. A null object, a null user or an empty user all give the same
		// EXCP_NO_PARAMETROS fault.
		if ((busObject == null) ||
			 (busObject.getUsuario() == null) ||
			 (busObject.getUsuario().equals(""))
			 ){
			throw generarFault(EXCP_NO_PARAMETROS,
								MSG_NO_PARAMETROS,
								null,
								"LOS CAMPOS DEL BUSOBJECT NO SON CORRECTOS");
		}
		
	}
	
	/**
	 * Comprueba que el objeto busObject tenga sus 
	 * campos informados y correctos (Warda).
	 * 
	 * @param busObject El objeto busObject a comprobar
	 * @throws AxisFault Si los campos del busObject 
	 * no son correctos
	 */
	public static void comprobarBusObject(es.ieci.warda.BusObject busObject)throws AxisFault{
		
		// Same check as the overload above, for the Warda BusObject type.
		if ((busObject == null) ||
			 (busObject.getUsuario() == null) ||
			 (busObject.getUsuario().equals(""))
			 ){
			throw generarFault(EXCP_NO_PARAMETROS,
								MSG_NO_PARAMETROS,
								null,
								"LOS CAMPOS DEL BUSOBJECT NO SON CORRECTOS");
		}
		
	}
	
	/**
	 * Captura una excepci&oacute;n en los m&eacute;todos
	 * de trapiui.
	 * @param api El api de la capa de negocio del que se
	 * han extraido los datos
	 * @param e Excepci&oacute;n del tipo Exception.
	 * @throws AxisFault donde se encapsulan los
	 * datos de la misma
	 */
	public static void capturarExcepcion(TrAPIUI api, Exception e) throws AxisFault{
		// Cerramos la sesi—n siempre que haya sido introducido el api.
		if (api != null)
			api.cerrarSesion(false);
		
		// The session is closed before anything is thrown, so it is released on every path. The
		// method never returns normally.
		e.printStackTrace();
		
		// A fault built earlier, for example by comprobarBusObject, is rethrown unchanged so its
		// code and detail survive.
		if (e instanceof AxisFault){
			throw (AxisFault) e;
		}
		else if (e instanceof TrException){
			TrException t = (TrException) e;
			// A TrException with a message and a code other than -1 keeps its own code and message
			// as the fault code and string.
			if ( (t.getMessage() != null) && (t.getErrorCode() != -1 )){
				throw TrUtilWS.generarFault(t.getErrorCode(),
						t.getMessage(),
						null,
						null);
			}	
			else{
				// With code -1 the generic code is used and the message goes into the detail. With
				// a null message and any other code the detail stays null, so generarFault fills
				// in SIN DETALLES.
				String message = null;
				if ( t.getErrorCode() == -1){
					message = t.getMessage();
				}
				throw TrUtilWS.generarFault(EXCP_ERROR_GENERICO, 
									   MSG_ERROR_GENERICO, 
									   null, 
									   message);
			}
		}
		else{
			// Any other exception gets the generic code, with its own message, possibly null, as
			// the detail.
			throw TrUtilWS.generarFault(EXCP_ERROR_GENERICO, 
									   MSG_ERROR_GENERICO, 
									   null, 
									   e.getMessage());
		}
	}
	
	/**
	 * Captura una excepci&oacute;n en los m&eacute;todos
	 * de trapiadm.
	 * @param api El api de la capa de negocio del que se
	 * han extraido los datos
	 * @param e Excepci&oacute;n del tipo Exception.
	 * @throws AxisFault donde se encapsulan los
	 * datos de la misma
	 */
	public static void capturarExcepcion(TrAPIADM api, Exception e) throws AxisFault{
		// Cerramos la sesi—n siempre que haya sido introducido el api.
		if (api != null)
			api.cerrarSesion(false);
		
		e.printStackTrace();
		
		// Same mapping as the TrAPIUI overload: faults pass through, and TrException codes are
		// kept unless the code is -1 or the message is null.
		if (e instanceof AxisFault){
			throw (AxisFault) e;
		}
		else if (e instanceof TrException){
			TrException t = (TrException) e;
			if ( (t.getMessage() != null) && (t.getErrorCode() != -1 )){
				throw TrUtilWS.generarFault(t.getErrorCode(),
						t.getMessage(),
						null,
						null);
			}	
			else{
				String message = null;
				if ( t.getErrorCode() == -1){
					message = t.getMessage();
				}
				throw TrUtilWS.generarFault(EXCP_ERROR_GENERICO, 
									   MSG_ERROR_GENERICO, 
									   null,
									   message);
			}
		}
		else{
			throw TrUtilWS.generarFault(EXCP_ERROR_GENERICO, 
									   MSG_ERROR_GENERICO, 
									   null, 
									   e.getMessage());
		}
	}
}
