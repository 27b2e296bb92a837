/*
 * Tests the SOAP case service over HTTP. definicion runs once and builds, through TrAPIADM, a
 * definition with phases F1 and F2 and two transitions plus the reference codes, all under the
 * run-unique C. It also creates an interested party through TrAPIUI, writes its CIWA directly in
 * the database and builds the generated client ws. Each test uses alta to create cases over SOAP
 * related to cases made by crearPorApi, then checks consultarExpediente and borrarExpediente.
 * Service errors arrive as AxisFault whose fault code local part is the error number.
 */
package ralreria.ws.server;

import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.axis.AxisFault;
import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrMunicipio;
import ralreria.bd.trapi.tpo.TrProvincia;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.bd.trapi.tpo.TrTransicion;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiadm.TrAPIADMFactory;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.exception.TrException;
import ralreria.ws.cliente.TrServicioWS;
import ralreria.ws.cliente.TrServicioWSServiceLocator;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrDatoContacto;
import ralreria.ws.tpo.TrDatosExpediente;
import ralreria.ws.tpo.TrExpedienteRelacionado;
import ralreria.ws.tpo.TrInteresadoExpediente;

/**
 * altaExpediente, consultarExpediente y borrarExpediente como llamadas SOAP al TrServicioWS
 * publicado en Jetty: alta con expediente relacionado, interesado y primera transición; consulta
 * de datos, relaciones, fases actuales, transiciones posibles e interesados con su contacto; falta
 * de un parámetro obligatorio (-20126); borrado sin fases actuales y rechazo con ellas (-20130).
 */
public class TrServicioWSExpedienteIT {

	/**
	 * System key 1, used for every definition row created here.
	 */
	private static final TpoPK STMA = new TpoPK(1);
	private static final String C = "W" + System.currentTimeMillis();
	/**
	 * Filled once by definicion and read by both tests and by the helpers; idDp must be set before
	 * transicion runs.
	 */
	private static TpoPK idDp, idF1, idT1;
	private static TrServicioWS ws;
	/**
	 * Shared request object; its user is set at the end of definicion.
	 */
	private static final BusObject BO = new BusObject();

	/**
	 * Definición con transición inicial (a F1) y otra de F1 a F2; razón de interés, tipo de vía,
	 * municipio e interesado para el alta.
	 */
	@BeforeClass
	public static void definicion() throws Exception {
		TrAPIADM adm = TrAPIADMFactory.crearAPIADM("default");
		try {
			TrTipoExpediente te = new TrTipoExpediente();
			te.setREFSTMA(STMA);
			te.setABREVIATURA(C);
			TrDefProcedimiento dp = new TrDefProcedimiento();
			dp.setREFSTMA(STMA);
			dp.setABREVIATURA(C);
			dp.setDESCRIPCION("Procedimiento " + C);
			dp.setCODWANDA(C);
			idDp = adm.insertarDefProcedimiento(dp);
			TrVersionDefProcedimiento v = new TrVersionDefProcedimiento();
			v.setREFDEFPROC(idDp);
			v.setREFTIPOEXP(adm.insertarTipoExpediente(te));
			adm.insertarVersionDefProcedimiento(v, new TpoPK(), new TpoPK());
			TrMetafase mf = new TrMetafase();
			mf.setREFSTMA(STMA);
			// One TrFase object is inserted as F1, then renamed and inserted again as F2.
			TrFase f = new TrFase();
			f.setREFSTMA(STMA);
			f.setREFMETAFASE(adm.insertarMetafase(mf));
			f.setNOMBRE("F1");
			idF1 = adm.insertarFase(f);
			f.setNOMBRE("F2");
			// Start transition into F1; its key is not kept.
			transicion(adm, null, idF1);
			// F1 to F2: after the start transition it is the only possible transition, which
			// altaYConsulta checks.
			idT1 = transicion(adm, idF1, adm.insertarFase(f));
			TrRazonInteres ri = new TrRazonInteres();
			// Reason, street type, province and municipality all use code C, as do the interested
			// party and contact data that alta sends.
			ri.setCODWANDA(C);
			adm.insertarRazonInteres(ri);
			TrTipoVia via = new TrTipoVia();
			via.setCODWANDA(C);
			adm.insertarTipoVia(via);
			TrProvincia prov = new TrProvincia();
			prov.setCODPROVINCIA(C);
			adm.insertarProvincia(prov);
			TrMunicipio muni = new TrMunicipio();
			muni.setCODMUNICIPIO(C);
			muni.setCODPROVINCIA(C);
			adm.insertarMunicipio(muni, new TpoString(), new TpoString());
		} finally {
			adm.cerrarSesion();
		}
		// The party is created with no contact data; alta supplies the contact.
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		TrInteresado i = new TrInteresado();
		i.setNOMBRE("Ana");
		try {
			i.setREFINTERESADO(api.insertarInteresado(i, null));
		} finally {
			api.cerrarSesion();
		}
		// El CIWA lo asigna el bus (TrInteresadoDAO.actualizarCiwa).
		Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
		// Giving the party CIWA C lets alta name it by that code.
		c.createStatement().executeUpdate("UPDATE TR_INTERESADOS SET C_CIWA = '" + C + "' WHERE X_INTE = "
				+ i.getREFINTERESADO());
		c.close();
		// Client bound to the Jetty port from jetty.http.port, defaulting to 8080.
		ws = new TrServicioWSServiceLocator().getTrServicioWS(new URL("http://localhost:"
				+ System.getProperty("jetty.http.port", "8080") + "/ralreria/services/TrServicioWS"));
		BO.setUsuario("ralreria");
	}

	/**
	 * With ini null no start phase is set, which makes it the initial transition. The insert fills
	 * id with the new key, and profile 1 then gets permission 'T' on it.
	 */
	private static TpoPK transicion(TrAPIADM adm, TpoPK ini, TpoPK fin) throws TrException {
		TrTransicion t = new TrTransicion();
		if (ini != null)
			t.setREFFASEINI(ini);
		t.setREFFASEFIN(fin);
		TrTransicionDefProcedimiento tdp = new TrTransicionDefProcedimiento();
		tdp.setTRANSICION(t);
		tdp.setREFDEFPROC(idDp);
		TpoPK id = new TpoPK();
		adm.insertarTransicionDefProcedimiento(tdp, id, new TpoPK());
		TrTransicionPerfil tp = new TrTransicionPerfil();
		tp.setTRANDEFPROC(tdp);
		tp.setREFPERFILUSU(new TpoPK(1));
		tp.setPERMISO("T");
		adm.insertarTransicionPerfil(tp, new TpoPK(), new TpoPK(), new TpoPK());
		return id;
	}

	/** Alta de un expediente relacionado con otro (creado por el API) y con un interesado. */
	private static BigDecimal alta(String num, String idRelacionado) throws Exception {
		// Relation type "M" to the case whose key is idRelacionado.
		TrExpedienteRelacionado rel = new TrExpedienteRelacionado();
		rel.setIdExpediente(idRelacionado);
		rel.setTipoRelacion("M");
		TrInteresadoExpediente ie = new TrInteresadoExpediente();
		// The interested party and reason are named by code C, both created in definicion.
		ie.setCiwaInteresado(C);
		ie.setIdRazonInteres(C);
		TrDatoContacto dc = new TrDatoContacto();
		dc.setTipoVia(C);
		dc.setCodProvincia(C);
		dc.setCodMunicipio(C);
		dc.setEmail("ana@ralreria.es");
		ie.setDatoContacto(dc);
		return ws.altaExpediente(BO, C, num, "Título " + num, new TrExpedienteRelacionado[] { rel },
				"01/02/2024 15:30:00", new TrInteresadoExpediente[] { ie }, "NO" + C, null, "Obs");
	}

	/**
	 * Uses its own session, closed in finally; no transition is taken, so the case has no current
	 * phases.
	 */
	private static TpoPK crearPorApi(String num) throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			return api.crearExpediente(null, idDp, null, num, null, null, null, null);
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void altaYConsulta() throws Exception {
		TpoPK otro = crearPorApi(C + "R");
		BigDecimal id = alta(C + "A", otro.toString());
		TrDatosExpediente d = ws.consultarExpediente(BO, id.toString());
		assertEquals(C + "A", d.getNumExpediente());
		// The registration date comes back in the same text format it was sent in.
		assertEquals("01/02/2024 15:30:00", d.getFechaAlta());
		assertEquals("Procedimiento " + C, d.getNombreProcedimiento());
		assertNull(d.getOrganismoPertenece());
		assertEquals(otro.toString(), d.getExpedientesRelacionados()[0].getIdExpediente());
		// The start transition ran during the alta, so the current phase is F1.
		assertEquals(idF1.getPkVal(), d.getFasesActuales()[0].getFase().getIdFase());
		assertEquals(idT1.getPkVal(), d.getTransicionesPosibles()[0].getIdTransicion());
		assertEquals(C, d.getInteresados()[0].getCiwaInteresado());
		assertEquals("ana@ralreria.es", d.getInteresados()[0].getDatoContacto().getEmail());
		assertEquals(C, d.getInteresados()[0].getDatoContacto().getTipoVia());
		// The relation is also visible from the other case, carrying the new case's number and
		// title.
		TrExpedienteRelacionado inversa = ws.consultarExpediente(BO, otro.toString()).getExpedientesRelacionados()[0];
		assertEquals(id.toString(), inversa.getIdExpediente());
		assertEquals(C + "A", inversa.getNumero());
		assertEquals("Título " + C + "A", inversa.getTitulo());
		try {
			// A null number with an empty related record is rejected with -20126.
			ws.altaExpediente(BO, C, null, "Sin número", new TrExpedienteRelacionado[] { new TrExpedienteRelacionado() },
					null, null, null, null, null);
			fail();
		} catch (AxisFault f) {
			assertEquals("-20126", f.getFaultCode().getLocalPart());
		}
	}

	@Test
	public void borrado() throws Exception {
		// With no current phases the delete succeeds, and a later read fails with -20001.
		TpoPK sinFases = crearPorApi(C + "S");
		ws.borrarExpediente(BO, sinFases.toString());
		try {
			ws.consultarExpediente(BO, sinFases.toString());
			fail();
		} catch (AxisFault f) {
			assertEquals("-20001", f.getFaultCode().getLocalPart());
		}
		// Created through alta, this case is in F1, so the delete must be refused with -20130 and
		// the case must still be readable afterwards.
		BigDecimal conFases = alta(C + "F", crearPorApi(C + "G").toString());
		try {
			ws.borrarExpediente(BO, conFases.toString());
			fail();
		} catch (AxisFault f) {
			assertEquals("-20130", f.getFaultCode().getLocalPart());
		}
		assertEquals(C + "F", ws.consultarExpediente(BO, conFases.toString()).getNumExpediente());
	}
}
