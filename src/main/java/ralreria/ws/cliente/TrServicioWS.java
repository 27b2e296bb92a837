/*
 * Exposes each operation of the remote TrServicioWS SOAP service as a typed Java method. Each
 * method hands invocar its operation name, its return class and three parallel arrays: parameter
 * names, parameter classes and values. invocar builds a new Axis Call for every request and points
 * it at the stored address. It registers bean serializers for every class in BEANS, declares each
 * parameter with the XML type chosen by tipoXml, sets the return type and sends the values by
 * position. The only state is the Service and URL fixed at construction, so one instance serves
 * any sequence of calls, and a service fault surfaces as the method's RemoteException.
 */
package ralreria.ws.cliente;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrDatoContacto;
import ralreria.ws.tpo.TrDatosExpediente;
import ralreria.ws.tpo.TrExpedienteRelacionado;
import ralreria.ws.tpo.TrFase;
import ralreria.ws.tpo.TrFaseActual;
import ralreria.ws.tpo.TrInteresadoExpediente;
import ralreria.ws.tpo.TrMensajeCondicionAccion;
import ralreria.ws.tpo.TrProcedimiento;
import ralreria.ws.tpo.TrTransicionPosible;

/**
 * Cliente Axis (RPC/encoded) del servicio web TrServicioWS de Ralreria. Cada
 * operaci&oacute;n se invoca por HTTP contra la direcci&oacute;n del servicio, con los
 * objetos de ralreria.ws.tpo serializados como beans en el espacio de nombres
 * con el que los publica el servicio (server-config.wsdd).
 */
public class TrServicioWS implements Serializable {

	private static final long serialVersionUID = 4215803264497125530L;

	/** Espacio de nombres de los beans de ralreria.ws.tpo en el servicio. */
	private static final String NS_TPO = "http://tpo.ws.ralreria";
	/** Espacio de nombres de las operaciones. */
	private static final String NS_SERVICIO = "http://server.ws.ralreria";

	/** Beans que viajan en las operaciones, directamente o dentro de otros. */
	private static final Class[] BEANS = { BusObject.class, TrProcedimiento.class, TrExpedienteRelacionado.class,
			TrInteresadoExpediente.class, TrDatoContacto.class, TrDatosExpediente.class, TrFaseActual.class,
			TrFase.class, TrTransicionPosible.class, TrMensajeCondicionAccion.class };

	/**
	 * Axis Service that creates the Call for each invocation; the locator passes itself here.
	 */
	private final Service servicio;
	/**
	 * Endpoint that every Call is sent to; the locator shown rejects a null address before
	 * constructing this class.
	 */
	private final URL direccion;

	/**
	 * Package-private, so code outside ralreria.ws.cliente gets instances through
	 * TrServicioWSServiceLocator.getTrServicioWS.
	 */
	TrServicioWS(Service servicio, URL direccion) {
		this.servicio = servicio;
		this.direccion = direccion;
	}

	/**
	 * Index i of the names, classes and values arrays describes one parameter. The three arrays
	 * must keep the same length and order, because invocar declares parameters in that order and
	 * invoke matches the values by position.
	 */
	public TrProcedimiento[] consultarProcedimientos(BusObject busObject, String idProcedimiento,
			String procedimiento, String sistema) throws RemoteException {
		return (TrProcedimiento[]) invocar("consultarProcedimientos", TrProcedimiento[].class,
				new String[] { "busObject", "idProcedimiento", "procedimiento", "sistema" },
				new Class[] { BusObject.class, String.class, String.class, String.class },
				new Object[] { busObject, idProcedimiento, procedimiento, sistema });
	}

	/**
	 * The two bean arrays go out as soapenc:Array. Their elements, including a TrDatoContacto
	 * nested in an interested party, are serialized through the bean mappings registered in
	 * invocar, and the new key comes back as xsd:decimal read into a BigDecimal.
	 */
	public BigDecimal altaExpediente(BusObject busObject, String idProcedimiento, String numExpediente,
			String tituloExpediente, TrExpedienteRelacionado[] expedientesRelacionados, String fechaAlta,
			TrInteresadoExpediente[] interesados, String organismoPertenece, String organismoEnvia,
			String observaciones) throws RemoteException {
		return (BigDecimal) invocar("altaExpediente", BigDecimal.class,
				new String[] { "busObject", "idProcedimiento", "numExpediente", "tituloExpediente",
						"expedientesRelacionados", "fechaAlta", "interesados", "organismoPertenece", "organismoEnvia",
						"observaciones" },
				new Class[] { BusObject.class, String.class, String.class, String.class,
						TrExpedienteRelacionado[].class, String.class, TrInteresadoExpediente[].class, String.class,
						String.class, String.class },
				new Object[] { busObject, idProcedimiento, numExpediente, tituloExpediente, expedientesRelacionados,
						fechaAlta, interesados, organismoPertenece, organismoEnvia, observaciones });
	}

	public TrDatosExpediente consultarExpediente(BusObject busObject, String idExpediente) throws RemoteException {
		return (TrDatosExpediente) invocar("consultarExpediente", TrDatosExpediente.class,
				new String[] { "busObject", "idExpediente" }, new Class[] { BusObject.class, String.class },
				new Object[] { busObject, idExpediente });
	}

	public TrFaseActual[] consultarFaseActual(BusObject busObject, String idExpediente) throws RemoteException {
		return (TrFaseActual[]) invocar("consultarFaseActual", TrFaseActual[].class,
				new String[] { "busObject", "idExpediente" }, new Class[] { BusObject.class, String.class },
				new Object[] { busObject, idExpediente });
	}

	public TrTransicionPosible[] consultarTransiciones(BusObject busObject, String idExpediente, BigDecimal idFase)
			throws RemoteException {
		return (TrTransicionPosible[]) invocar("consultarTransiciones", TrTransicionPosible[].class,
				new String[] { "busObject", "idExpediente", "idFase" },
				new Class[] { BusObject.class, String.class, BigDecimal.class },
				new Object[] { busObject, idExpediente, idFase });
	}

	/**
	 * Dates travel as plain strings, so their format is whatever the caller supplies; the reply is
	 * an array of TrMensajeCondicionAccion beans.
	 */
	public TrMensajeCondicionAccion[] tramitarExpediente(BusObject busObject, String idExpediente,
			BigDecimal idTransicion, BigDecimal idFase, String fecha, String fechaLimite, String tipoReserva,
			String observaciones) throws RemoteException {
		return (TrMensajeCondicionAccion[]) invocar("tramitarExpediente", TrMensajeCondicionAccion[].class,
				new String[] { "busObject", "idExpediente", "idTransicion", "idFase", "fecha", "fechaLimite",
						"tipoReserva", "observaciones" },
				new Class[] { BusObject.class, String.class, BigDecimal.class, BigDecimal.class, String.class,
						String.class, String.class, String.class },
				new Object[] { busObject, idExpediente, idTransicion, idFase, fecha, fechaLimite, tipoReserva,
						observaciones });
	}

	/**
	 * A null return class makes invocar declare a void return, and the value that invoke gives
	 * back is discarded.
	 */
	public void enviarDatosExpediente(BusObject busObject, String idExpediente, String mensajeXML)
			throws RemoteException {
		invocar("enviarDatosExpediente", null, new String[] { "busObject", "idExpediente", "mensajeXML" },
				new Class[] { BusObject.class, String.class, String.class },
				new Object[] { busObject, idExpediente, mensajeXML });
	}

	public String devolverDatosExpediente(BusObject busObject, String idExpediente) throws RemoteException {
		return (String) invocar("devolverDatosExpediente", String.class, new String[] { "busObject", "idExpediente" },
				new Class[] { BusObject.class, String.class }, new Object[] { busObject, idExpediente });
	}

	/**
	 * The document bytes go out as xsd:base64 rather than as a SOAP array, because tipoXml tests
	 * for byte[] before the general array case.
	 */
	public void enviarDocumento(BusObject busObject, String idExpediente, BigDecimal idFase, String idTipoDocumento,
			String nombre, String fecha, String observaciones, String formato, String nombreFichero, byte[] documento)
			throws RemoteException {
		invocar("enviarDocumento", null,
				new String[] { "busObject", "idExpediente", "idFase", "idTipoDocumento", "nombre", "fecha",
						"observaciones", "formato", "nombreFichero", "documento" },
				new Class[] { BusObject.class, String.class, BigDecimal.class, String.class, String.class,
						String.class, String.class, String.class, String.class, byte[].class },
				new Object[] { busObject, idExpediente, idFase, idTipoDocumento, nombre, fecha, observaciones,
						formato, nombreFichero, documento });
	}

	public void borrarExpediente(BusObject busObject, String idExpediente) throws RemoteException {
		invocar("borrarExpediente", null, new String[] { "busObject", "idExpediente" },
				new Class[] { BusObject.class, String.class }, new Object[] { busObject, idExpediente });
	}

	/**
	 * Invoca una operaci&oacute;n del servicio. Un fallo del servicio llega como AxisFault
	 * con el c&oacute;digo y el texto que le dio el servicio.
	 *
	 * @param operacion Nombre de la operaci&oacute;n
	 * @param retorno Clase del resultado (null si no devuelve nada)
	 * @param nombres Nombres de los par&aacute;metros
	 * @param tipos Clases de los par&aacute;metros
	 * @param valores Valores de los par&aacute;metros
	 * @return Resultado de la operaci&oacute;n
	 */
	private Object invocar(String operacion, Class retorno, String[] nombres, Class[] tipos, Object[] valores)
			throws RemoteException {
		Call call;
		try {
			// createCall may throw a checked ServiceException; AxisFault.makeFault wraps it, so
			// every failure leaves this method as a RemoteException, which AxisFault extends.
			call = (Call) servicio.createCall();
		} catch (Exception e) {
			throw AxisFault.makeFault(e);
		}
		call.setTargetEndpointAddress(direccion);
		call.setOperationName(new QName(NS_SERVICIO, operacion));
		// Mappings are registered on this Call, so each request repeats the registration for the
		// full list.
		for (int i = 0; i < BEANS.length; i++) {
			QName qname = tipoXml(BEANS[i]);
			call.registerTypeMapping(BEANS[i], qname, new BeanSerializerFactory(BEANS[i], qname),
					new BeanDeserializerFactory(BEANS[i], qname));
		}
		// Parameters are declared in array order with mode IN; if tipos is shorter than nombres,
		// the loop throws ArrayIndexOutOfBoundsException before anything is sent.
		for (int i = 0; i < nombres.length; i++) {
			call.addParameter(nombres[i], tipoXml(tipos[i]), tipos[i], ParameterMode.IN);
		}
		if (retorno == null) {
			call.setReturnType(XMLType.AXIS_VOID);
		} else {
			// Passing the Java class lets Axis deserialize the reply into that type, and the
			// caller's cast depends on this.
			call.setReturnType(tipoXml(retorno), retorno);
		}
		// Values are matched to the declared parameters by position, so valores must follow the
		// order of nombres.
		return call.invoke(valores);
	}

	/** Tipo XML con que viaja una clase: los beans por su nombre, los arrays como soapenc:Array. */
	private static QName tipoXml(Class clase) {
		if (clase == String.class) return XMLType.XSD_STRING;
		if (clase == BigDecimal.class) return XMLType.XSD_DECIMAL;
		// This test must stay above the isArray test: byte[] is itself an array and would
		// otherwise be sent as soapenc:Array.
		if (clase == byte[].class) return XMLType.XSD_BASE64;
		if (clase.isArray()) return XMLType.SOAP_ARRAY;
		// Any other class is named by its simple name in NS_TPO. For ralreria.ws.tpo.TrFase,
		// lastIndexOf('.') finds the dot before TrFase, and the substring from the next index is
		// TrFase. A class without a package gives -1 + 1 = 0 and keeps its whole name.
		String nombre = clase.getName();
		return new QName(NS_TPO, nombre.substring(nombre.lastIndexOf('.') + 1));
	}
}
