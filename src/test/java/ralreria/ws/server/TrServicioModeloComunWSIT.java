/*
 * Runs one test that sends SOAP calls over HTTP with Axis and then checks the results through a
 * TrAPIADM session rather than over HTTP. Order matters: the codificadora calls register c and pub
 * in tables that the organism and norm records later name by those codes. The admin session is
 * closed in the finally block.
 */
package ralreria.ws.server;

import static org.junit.Assert.*;

import java.net.URL;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.junit.Test;

import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiadm.TrAPIADMFactory;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.RegistroCodificadora;
import ralreria.ws.tpo.RegistroNormativa;
import ralreria.ws.tpo.RegistroOrganismo;

/**
 * actualizarCodificadoras, actualizarOrganismos y actualizarNormativas como llamadas SOAP por HTTP al
 * TrServicioModeloComunWS publicado en Jetty: alta, modificación y baja lógica; tabla no disponible, -20127.
 */
public class TrServicioModeloComunWSIT {

	/**
	 * Builds a new Call for every invocation, pointed at the service on the jetty.http.port
	 * property with the operation in the service's namespace. It registers bean serializers for
	 * the four record types under their simple class names, so the arrays travel as beans and a
	 * service error surfaces as AxisFault from invoke.
	 */
	private Object llamar(String op, Object... args) throws Exception {
		Call call = (Call) new Service().createCall();
		call.setTargetEndpointAddress(new URL("http://localhost:" + System.getProperty("jetty.http.port", "8080")
				+ "/ralreria/services/TrServicioModeloComunWS"));
		call.setOperationName(new QName("TrServicioModeloComunWS", op));
		for (Class<?> c : new Class<?>[] { BusObject.class, RegistroCodificadora.class, RegistroOrganismo.class,
				RegistroNormativa.class }) {
			QName q = new QName("http://tpo.ws.ralreria", c.getSimpleName());
			call.registerTypeMapping(c, q, new BeanSerializerFactory(c, q), new BeanDeserializerFactory(c, q));
		}
		return call.invoke(args);
	}

	/**
	 * Every record is sent with obsolete "N"; only the action, code and value vary.
	 */
	private static RegistroCodificadora cod(String accion, String codigo, String valor) {
		RegistroCodificadora r = new RegistroCodificadora();
		r.setAccion(accion);
		r.setCodigo(codigo);
		r.setValor(valor);
		r.setObsoleto("N");
		return r;
	}

	/**
	 * Single equality condition on one field, used to look rows up by code.
	 */
	private static ClausulaWhere donde(ralreria.bd.Campo campo, String valor) throws Exception {
		ClausulaWhere w = new ClausulaWhere();
		w.addExpresion(campo, OperadorWhere.OP_IGUAL, valor);
		return w;
	}

	@Test
	public void actualizarModeloComun() throws Exception {
		// c is unique to the run; pub must be numeric because it is later parsed as a long and as
		// an Integer.
		String c = "MC" + System.currentTimeMillis();
		// The modulo keeps the value below one billion, so it fits an int: 1234567890123 %
		// 1000000000 = 567890123.
		String pub = "" + (System.currentTimeMillis() % 1000000000L);
		BusObject bo = new BusObject();
		bo.setUsuario("ralreria");
		TrAPIADM adm = TrAPIADMFactory.crearAPIADM("default");
		try {
			// Codificadoras: tipo de contacto alta, modificación y baja lógica en un lote; los tipos que
			// piden organismos y normativas, por el mismo servicio.
			llamar("actualizarCodificadoras", bo, 1, 1, 1, new RegistroCodificadora[] { cod("I", c, "Uno"),
					cod("A", c, "Dos"), cod("B", c, null) });
			// Insert "Uno", update to "Dos" and action "B" on the same code in one batch leave one
			// row holding "Dos" and obsolete "S", so "B" marks the row instead of deleting it.
			TrTipoContacto[] tc = adm.obtenerTipoContacto(null, donde(TrTipoContacto.CAMPO_CODWANDA, c), null);
			assertEquals(1, tc.length);
			assertEquals("Dos", tc[0].getDESCRIPCION());
			assertEquals("S", tc[0].getOBSOLETO());
			// Registers c and pub in further tables; the checks below read c back as organism type
			// and norm type and pub as publication type.
			llamar("actualizarCodificadoras", bo, 16, 1, 1, new RegistroCodificadora[] { cod("I", c, "Tipo org") });
			llamar("actualizarCodificadoras", bo, 10, 1, 1, new RegistroCodificadora[] { cod("I", c, "Tipo norma") });
			llamar("actualizarCodificadoras", bo, 2, 1, 1, new RegistroCodificadora[] { cod("I", pub, "Componente") });
			llamar("actualizarCodificadoras", bo, 17, 1, 1, new RegistroCodificadora[] { cod("I", pub, "Boletín") });

			// Organismos: padre e hijo con tipo, luego modificación del hijo.
			RegistroOrganismo[] o = new RegistroOrganismo[2];
			// Two organisms, ids c0 and c1, both typed c, which must already exist as an organism
			// type.
			for (int i = 0; i < 2; i++) {
				o[i] = new RegistroOrganismo();
				o[i].setAccion("I");
				o[i].setIdOrganismo(c + i);
				o[i].setCodigo("AR" + i);
				o[i].setNombre("Organismo " + i);
				o[i].setAcronimo("ORG" + i);
				o[i].setFechaAlta("01/02/2020 00:00:00");
				o[i].setTipo(c);
			}
			// The child names the parent by id, and both travel in the same batch with the parent
			// first.
			o[1].setIdOrganismoPadre(c + "0");
			llamar("actualizarOrganismos", bo, 1, 1, o);
			// Only the child is resent, with action "A" and a new name.
			o[1].setAccion("A");
			o[1].setNombre("Organismo hijo");
			llamar("actualizarOrganismos", bo, 1, 1, new RegistroOrganismo[] { o[1] });
			// Both organisms are found by CAMPO_CIWA equal to the id sent, so the sent id ends up
			// in that field.
			TrOrganismo[] p = adm.obtenerOrganismo(null, donde(TrOrganismo.CAMPO_CIWA, c + "0"), null);
			TrOrganismo[] h = adm.obtenerOrganismo(null, donde(TrOrganismo.CAMPO_CIWA, c + "1"), null);
			assertEquals("Organismo hijo", h[0].getDESCRIPCION());
			// Keys are compared as strings: the child's parent reference must be the parent's key.
			assertEquals(p[0].getREFORGANISMO().toString(), h[0].getREFORGPADRE().toString());
			assertEquals(c, adm.obtenerTipoOrganismo(h[0].getTIPOORG().getREFTIPOORG(), null, null)[0].getCODWANDA());

			// Normativas: alta con ámbito nuevo, tipo y tipo de publicación; luego modificación a otro ámbito nuevo.
			RegistroNormativa n = new RegistroNormativa();
			n.setAccion("I");
			n.setIdNormativa(c);
			n.setTipo(c);
			n.setAmbito(c);
			n.setTitulo("Ley " + c);
			n.setAnyo(2020);
			n.setNumero(7);
			// The publication type is sent as a number, which is why pub was kept numeric.
			n.setTipoPublicacion(Long.parseLong(pub));
			n.setNumeroPublicacion(33);
			n.setFechaPublicacion("03/04/2020 00:00:00");
			llamar("actualizarNormativas", bo, 1, 1, new RegistroNormativa[] { n });
			n.setAccion("A");
			n.setTitulo("Ley modificada");
			// The update moves the norm to ámbito c plus "N", a code not created beforehand; the
			// check below expects it to exist afterwards.
			n.setAmbito(c + "N");
			llamar("actualizarNormativas", bo, 1, 1, new RegistroNormativa[] { n });
			// A single row under code c shows the second call updated the norm instead of adding
			// one.
			TrNormativa[] nr = adm.obtenerNormativa(null, donde(TrNormativa.CAMPO_CODWANDA, c), null);
			assertEquals(1, nr.length);
			assertEquals("Ley modificada", nr[0].getTITULO());
			assertEquals(c + "N", adm.obtenerAmbitoLey(nr[0].getAMBITOLEY().getREFAMBITOLEY(), null, null)[0].getCODWANDA());
			assertEquals(c, adm.obtenerTipoNormativa(nr[0].getTIPONORMA().getREFTIPONORM(), null, null)[0].getCODWANDA());
			// assertEquals against Integer.valueOf(pub) passes only when the stored code comes
			// back as an equal Integer.
			assertEquals(Integer.valueOf(pub),
					adm.obtenerTipoPublicacion(nr[0].getTIPOPUBLI().getREFTIPOPUB(), null, null)[0].getCODWANDA());

			// Tabla que el servicio rechaza.
			try {
				// Table argument 5 is rejected; the service's error number arrives as the local
				// part of the fault code.
				llamar("actualizarCodificadoras", bo, 5, 1, 1, new RegistroCodificadora[] { cod("I", c, "x") });
				fail();
			} catch (AxisFault f) {
				assertEquals("-20127", f.getFaultCode().getLocalPart());
			}
		} finally {
			adm.cerrarSesion();
		}
	}
}
