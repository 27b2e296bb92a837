/*
 * JUnit tests that call the administration API for each catalogue and definition entity: they
 * insert rows, read them back, modify and delete them, and check the returned values and
 * affected-row counts. setUp opens the API with autocommit off and tearDown rolls back and closes,
 * so a test leaves no data unless it commits, as one does after locking a definition. The helpers
 * defProc, fases and definicion build a chain of definition, metaphase, phases, transition, blocks
 * and document type, and store the new keys in instance fields. Many API calls also take empty
 * TpoPK or TpoString holders that they fill with keys or codes.
 */
package ralreria.bd.trapi.trapiadm;

import static org.junit.Assert.*;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.xml.sax.InputSource;

import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.*;
import ralreria.exception.TrException;

/**
 * Pruebas del API de administración a través de TrAPIADMFactory con el perfil por defecto, sobre
 * la base de datos local. Cada prueba trabaja sin autocommit y deshace sus cambios al terminar.
 */
public class TrAPIADMTest {

	/**
	 * System under which the tests create their data; its code is expected to read back as
	 * RALRERIA.
	 */
	private static final TpoPK STMA = new TpoPK(1);
	private TrAPIADM api;
	/**
	 * Keys filled by fases and definicion; JUnit builds a new instance for each test, so every
	 * test starts with these fields null.
	 */
	private TpoPK idDp, idMf, idF1, idF2, idTr, idB1, idB2, idBp, idTd;

	@Before
	public void setUp() {
		api = TrAPIADMFactory.crearAPIADM("default");
		// Fails early if the default profile does not yield the PostgreSQL implementation.
		assertTrue(api instanceof TrAPIADMPostgreSQLImpl);
		// With autocommit off, every write in a test stays uncommitted until tearDown rolls it
		// back.
		api.setAutoCommit(false);
	}

	@After
	public void tearDown() {
		// Rollback runs first, while the session is still open, undoing the test's uncommitted
		// writes.
		api.rollback();
		api.cerrarSesion(true);
	}

	/**
	 * Empty key holder passed where the API writes back a key as an output parameter; idTr, for
	 * instance, is read later, after insertarTransicionDefProcedimiento has filled it.
	 */
	private static TpoPK pk() {
		return new TpoPK();
	}

	/**
	 * Minimal definition with only its system set; returns the new key.
	 */
	private TpoPK defProc() throws TrException {
		TrDefProcedimiento dp = new TrDefProcedimiento();
		dp.setREFSTMA(STMA);
		return api.insertarDefProcedimiento(dp);
	}

	/** Definición con dos fases propias (sin definición) y una transición entre ellas. */
	private void fases() throws TrException {
		idDp = defProc();
		TrMetafase mf = new TrMetafase();
		mf.setREFSTMA(STMA);
		TrFase f = new TrFase();
		f.setREFSTMA(STMA);
		// The same bean f is inserted twice, so both phases share the metaphase idMf and differ
		// only in their generated keys.
		f.setREFMETAFASE(idMf = api.insertarMetafase(mf));
		idF1 = api.insertarFase(f);
		idF2 = api.insertarFase(f);
		TrTransicionDefProcedimiento tdp = new TrTransicionDefProcedimiento();
		tdp.setTRANSICION(new TrTransicion());
		tdp.getTRANSICION().setREFFASEINI(idF1);
		tdp.getTRANSICION().setREFFASEFIN(idF2);
		tdp.setREFDEFPROC(idDp);
		// idTr receives the transition's key; the value in the second holder is not used.
		api.insertarTransicionDefProcedimiento(tdp, idTr = pk(), pk());
	}

	/** Definición mínima: dos fases, una transición, un bloque permitido y un documento permitido. */
	private void definicion() throws TrException {
		fases();
		TrBloque b = new TrBloque();
		b.setREFSTMA(STMA);
		TrBloquePermitidoDefProc bpd = new TrBloquePermitidoDefProc();
		bpd.setBLOQUEPER(new TrBloquePermitido());
		bpd.getBLOQUEPER().setREFFASE(idF1);
		// Blocks idB1 and idB2 are the start and end of the single permitted block in phase idF1,
		// and that block's key lands in idBp.
		bpd.getBLOQUEPER().setREFBLOQUEINI(idB1 = api.insertarBloque(b));
		bpd.getBLOQUEPER().setREFBLOQUEFIN(idB2 = api.insertarBloque(b));
		bpd.setREFDEFPROC(idDp);
		api.insertarBloquePermitidoDefProc(bpd, idBp = pk(), pk());
		TrTipoDocumento td = new TrTipoDocumento();
		td.setREFSTMA(STMA);
		TrDocumentoPermitidoDefProc dpd = new TrDocumentoPermitidoDefProc();
		dpd.setDOCPER(new TrDocumentoPermitido());
		dpd.getDOCPER().setREFFASE(idF1);
		dpd.getDOCPER().setREFTIPODOC(idTd = api.insertarTipoDocumento(td));
		dpd.setREFDEFPROC(idDp);
		api.insertarDocumentoPermitidoDefProc(dpd, pk(), pk());
	}

	/** Codificadoras y geografía. */
	@Test
	public void catalogosYGeografia() throws Exception {
		TrTipoVia via = new TrTipoVia();
		via.setCODTIPOVIA("ZZ");
		// Street types, provinces and municipalities are keyed by the codes given, so these
		// inserts return the code rather than a generated key.
		assertEquals("ZZ", api.insertarTipoVia(via));
		TrTipoContacto tc = new TrTipoContacto();
		TpoPK idTc = api.insertarTipoContacto(tc);
		tc.setDESCRIPCION("Teléfono");
		assertEquals(1, api.modificarTipoContacto(tc));
		assertEquals("Teléfono", api.obtenerTipoContacto(idTc, null, null)[0].getDESCRIPCION());
		TrProvincia prov = new TrProvincia();
		prov.setCODPROVINCIA("99");
		assertEquals("99", api.insertarProvincia(prov));
		TrMunicipio muni = new TrMunicipio();
		muni.setCODMUNICIPIO("999");
		muni.setCODPROVINCIA("99");
		muni.setNOMBRE("Villa");
		api.insertarMunicipio(muni, new TpoString(), new TpoString());
		assertEquals("Villa", api.obtenerMunicipio("999", "99", null, null)[0].getNOMBRE());
		assertEquals(1, api.eliminarMunicipio("999", "99"));
	}

	/** Organismos, puestos, ámbitos de ley y normativas con su enlace a una definición. */
	@Test
	public void organismosYNormativa() throws Exception {
		TrOrganismo org = new TrOrganismo();
		org.setCIWA("ORG1");
		TpoPK idOrg = api.insertarOrganismo(org);
		TrPuestoTrabajo pto = new TrPuestoTrabajo();
		pto.setCODPTOTRAB("JEF");
		assertEquals("JEF", api.insertarPuestoTrabajo(pto));
		pto.setNOMBRE("Jefatura");
		assertEquals(1, api.modificarPuestoTrabajo(pto));
		assertEquals("Jefatura", api.obtenerPuestoTrabajo("JEF", null, null)[0].getNOMBRE());
		TrPtoTrabOrganismo po = new TrPtoTrabOrganismo();
		po.setCODPTOTRAB("JEF");
		po.setREFORGANISMO(idOrg);
		api.insertarPtoTrabOrganismo(po, new TpoString(), pk());
		assertEquals("ORG1", api.obtenerPtoTrabOrganismo("JEF", idOrg, null, null)[0].getORGANISMO().getCIWA());
		// The link between the post and the organisation is deleted before the post itself.
		assertEquals(1, api.eliminarPtoTrabOrganismo("JEF", idOrg));
		assertEquals(1, api.eliminarPuestoTrabajo("JEF"));
		TrNormativa norma = new TrNormativa();
		// Empty beans are enough for the law scope, the rule type and the publication type, since
		// only their new keys are used as references.
		norma.setREFAMBITOLEY(api.insertarAmbitoLey(new TrAmbitoLey()));
		norma.setREFTIPONORMA(api.insertarTipoNormativa(new TrTipoNormativa()));
		norma.setREFTIPOPUBLI(api.insertarTipoPublicacion(new TrTipoPublicacion()));
		norma.setNUMERO(new Long(1));
		norma.setNUMPUBLI(new Long(5));
		norma.setANYO(new Integer(2024));
		TrNormativaDefProcedimiento nd = new TrNormativaDefProcedimiento();
		nd.setREFDEFPROC(defProc());
		nd.setREFNORMATIVA(api.insertarNormativa(norma));
		api.insertarNormativaDefProcedimiento(nd, pk(), pk());
		// Deleting by definition key removes the single rule linked above, hence a count of 1.
		assertEquals(1, api.eliminarNormativasDefProcedimiento(nd.getREFDEFPROC()));
	}

	/** Definición de procedimiento con condiciones, avisos, parámetros y párrafos. */
	@Test
	public void definicionesDeProcedimiento() throws Exception {
		definicion();
		TrDefProcedimiento dp = api.obtenerDefProcedimiento(idDp, null, null)[0];
		assertEquals("RALRERIA", dp.getSTMA().getCODSTMA());
		dp.setDESCRIPCION("Licencias");
		assertEquals(1, api.modificarDefProcedimiento(dp));
		TrCondicion c = new TrCondicion();
		c.setREFSTMA(STMA);
		c.setEXPRESION("1 = 1");
		TpoPK idC = api.insertarCondicion(c);
		assertEquals("1 = 1", api.obtenerCondicion(idC, null, null)[0].getEXPRESION());
		TrCondicionBloquePermitido cb = new TrCondicionBloquePermitido();
		cb.setREFCONDICION(idC);
		cb.setREFDEFPROC(idDp);
		cb.setREFBLOQUEPER(idBp);
		cb.setREFFASE(idF1);
		cb.setREFBLOQUEFIN(idB2);
		api.insertarCondicionBloquePermitido(cb, pk(), pk(), pk());
		// OBLIGATORIA was never set on cb, yet it reads back as N.
		assertEquals("N", api.obtenerCondicionBloquePermitido(idC, idDp, idBp, null, null)[0].getOBLIGATORIA());
		TrCondicionDocumentoPermitido cd = new TrCondicionDocumentoPermitido();
		cd.setREFCONDICION(idC);
		cd.setREFDEFPROC(idDp);
		cd.setREFTIPODOC(idTd);
		cd.setREFFASE(idF1);
		api.insertarCondicionDocumentoPermitido(cd, pk(), pk(), pk(), pk());
		assertEquals(1, api.obtenerCondicionDocumentoPermitido(idTd, idDp, idF1, idC, null, null).length);
		TrAviso av = new TrAviso();
		av.setREFSTMA(STMA);
		TrAvisoBloquePermitido ab = new TrAvisoBloquePermitido();
		// insertarAviso also stores the new key in av, which is read back below through
		// av.getREFAVISO(); insertarParametro does the same for pa.
		ab.setREFAVISO(api.insertarAviso(av));
		ab.setREFDEFPROC(idDp);
		ab.setREFBLOQUEPER(idBp);
		ab.setREFFASE(idF1);
		ab.setREFBLOQUEFIN(idB2);
		ab.setMENSAJEOK("Aviso");
		api.insertarAvisoBloquePermitido(ab, pk(), pk(), pk());
		assertEquals("Aviso", api.obtenerAvisoBloquePermitido(av.getREFAVISO(), idDp, idBp, null, null)[0].getMENSAJEOK());
		TrParametro pa = new TrParametro();
		pa.setREFSTMA(STMA);
		TrParametroBloque pb = new TrParametroBloque();
		pb.setREFPARAM(api.insertarParametro(pa));
		pb.setREFBLOQUE(idB1);
		pb.setORDEN(new Integer(2));
		api.insertarParametroBloque(pb, pk(), pk());
		assertEquals(2, api.obtenerParametroBloque(pa.getREFPARAM(), idB1, null, null)[0].getORDEN().intValue());
		TrTipoParrafo tp = new TrTipoParrafo();
		tp.setREFSTMA(STMA);
		TrParrafoTipoDocumento par = new TrParrafoTipoDocumento();
		par.setREFTIPODOC(idTd);
		par.setREFTIPOPARR(api.insertarTipoParrafo(tp));
		par.setPARRAFO("Se concede la licencia.");
		TpoPK idPar = api.insertarParrafoTipoDocumento(par);
		assertEquals("Se concede la licencia.", api.obtenerParrafoTipoDocumento(idPar, null, null)[0].getPARRAFO());
		// The condition link is removed before the definition it references.
		assertEquals(1, api.eliminarCondicionBloquePermitido(idC, idDp, idBp));
		assertEquals(1, api.eliminarDefProcedimiento(idDp));
	}

	/** Usuarios, perfiles, empleados y sus permisos sobre transiciones, documentos y bloques. */
	@Test
	public void usuariosPerfilesYPermisos() throws Exception {
		definicion();
		TrUsuario u = new TrUsuario();
		u.setCODUSUARIO("tramitador");
		assertEquals("tramitador", api.insertarUsuario(u));
		TrPerfilUsuario p = new TrPerfilUsuario();
		p.setREFSTMA(STMA);
		TpoPK idP = api.insertarPerfilUsuario(p);
		TrUsuarioPerfilUsuario up = new TrUsuarioPerfilUsuario();
		up.setREFPERFILUSU(idP);
		up.setCODUSUARIO("tramitador");
		TpoString usu = new TpoString();
		// The last holder receives the user code, which is checked right after.
		api.insertarUsuarioPerfilUsuario(up, pk(), usu);
		assertEquals("tramitador", usu.getStrVal());
		TrEmpleado e = new TrEmpleado();
		e.setCODUSUARIO("tramitador");
		e.setREFORGANISMO(api.insertarOrganismo(new TrOrganismo()));
		e.setCODPTOTRAB("JEF");
		api.insertarEmpleado(e, new TpoString(), pk(), new TpoString());
		assertEquals(1, api.obtenerEmpleado("tramitador", null, null, null, null).length);
		TrTransicionPerfil tp = new TrTransicionPerfil();
		tp.setREFPERFILUSU(idP);
		// The transition link is read back so that the profile permission carries the whole object
		// rather than only its keys.
		tp.setTRANDEFPROC(api.obtenerTransicionDefProcedimiento(idTr, idDp, null, null)[0]);
		api.insertarTransicionPerfil(tp, pk(), pk(), pk());
		assertEquals(1, api.obtenerTransicionPerfil(idDp, idTr, idP, null, null).length);
		TrDocumentoPermitidoPerfil dpp = new TrDocumentoPermitidoPerfil();
		dpp.setPERMISO("E");
		dpp.setREFPERFILUSU(idP);
		dpp.setREFTIPODOC(idTd);
		dpp.setREFFASE(idF1);
		dpp.setREFDEFPROC(idDp);
		// PERMISO E is part of the lookup and of the delete below, together with the profile,
		// document type, phase and definition keys.
		api.insertarDocumentoPermitidoPerfil(dpp, new TpoString(), pk(), pk(), pk(), pk());
		assertEquals("E", api.obtenerDocumentoPermitidoPerfil(null, idP, idTd, idF1, idDp, null, null)[0].getPERMISO());
		assertEquals(1, api.eliminarDocumentoPermitidoPerfil("E", idP, idTd, idF1, idDp));
		TrBloquePermitidoPerfil bpp = new TrBloquePermitidoPerfil();
		bpp.setREFPERFILUSU(idP);
		bpp.setREFDEFPROC(idDp);
		bpp.setREFFASE(idF1);
		bpp.setREFBLOQUEFIN(idB2);
		bpp.setREFBLOQUEPER(idBp);
		api.insertarBloquePermitidoPerfil(bpp, pk(), pk(), pk());
		assertEquals(1, api.obtenerBloquePermitidoPerfil(idP, idDp, idBp, null, null).length);
		assertEquals(1, api.eliminarUsuarioPerfilUsuario(idP, "tramitador"));
	}

	/** El XML de un perfil cuyo nombre lleva '&' está bien formado y devuelve el nombre. */
	@Test
	public void perfilConAmpersandEnXML() throws Exception {
		TrPerfilUsuario p = new TrPerfilUsuario();
		p.setREFSTMA(STMA);
		p.setNOMBRE("Registro & Archivo");
		// Builds the XML from the stored profile and parses it with the JDK DOM parser, which
		// rejects an unescaped '&'; the attribute value comes back unescaped.
		String xml = api.obtenerPerfilUsuario(api.insertarPerfilUsuario(p), null, null)[0].toXML();
		assertEquals("Registro & Archivo", DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new InputSource(new StringReader(xml))).getDocumentElement().getAttribute("nombre"));
	}

	/** Sistemas, componentes con sus datos y constantes. */
	@Test
	public void sistemasComponentesYConstantes() throws Exception {
		TrSistema s = new TrSistema();
		s.setCODSTMA("OTRO");
		TpoPK idS = api.insertarSistema(s);
		TrComponente comp = new TrComponente();
		comp.setREFTIPOCOMP(api.insertarTipoComponente(new TrTipoComponente()));
		comp.setREFORGANISMO(api.insertarOrganismo(new TrOrganismo()));
		TrDatoComponente dato = new TrDatoComponente();
		dato.setREFCOMPONENTE(api.insertarComponente(comp));
		dato.setATRIBUTO("URL");
		TpoPK idDato = api.insertarDatoComponente(dato);
		assertEquals("URL", api.obtenerDatoComponente(idDato, null, null)[0].getATRIBUTO());
		// insertarComponente left the component key in comp, so it can be set on the system and
		// saved through modificarSistema.
		s.setREFCOMPARCH(comp.getREFCOMPONENTE());
		assertEquals(1, api.modificarSistema(s));
		TrConstante cte = new TrConstante();
		cte.setCODCONSTANTE("URL_BASE");
		cte.setVALOR("http://localhost");
		cte.setREFSTMA(idS);
		assertEquals("URL_BASE", api.insertarConstante(cte));
		assertEquals("http://localhost", api.obtenerConstante("URL_BASE", idS, null, null)[0].getVALOR());
		// The constant under the new system is removed before the system itself.
		assertEquals(1, api.eliminarConstante("URL_BASE", idS));
		assertEquals(1, api.eliminarSistema(idS));
	}

	/** Diseño gráfico, otros datos y bloqueo de una definición. */
	@Test
	public void disenoGraficoOtrosDatosYBloqueo() throws Exception {
		definicion();
		TrDefProcedimientoGr dg = new TrDefProcedimientoGr();
		dg.setREFDEFPROC(idDp);
		TpoPK idDg = api.insertarDefProcedimientoGr(dg);
		Integer v = new Integer(40);
		TrMetafaseGr mg = new TrMetafaseGr();
		mg.setXIZQ(v);
		mg.setYARR(v);
		mg.setANCHO(v);
		mg.setALTO(v);
		mg.setREFDEFPROCGR(idDg);
		mg.setREFMETAFASE(idMf);
		TpoPK idMg = api.insertarMetafaseGr(mg);
		assertEquals(40, api.obtenerMetafaseGr(idMg, null, null)[0].getXIZQ().intValue());
		TrExtremoTransicionGr ext = new TrExtremoTransicionGr();
		ext.setXIZQ(v);
		ext.setYARR(v);
		ext.setANCHO(v);
		ext.setALTO(v);
		ext.setREFDEFPROCGR(idDg);
		ext.setREFFASE(idF1);
		TrTransicionGr tg = new TrTransicionGr();
		tg.setREFEXTGRINI(api.insertarExtremoTransicionGr(ext));
		// The same bean is inserted again with the second phase, giving the start and end points
		// of the transition's drawing.
		ext.setREFFASE(idF2);
		tg.setREFEXTGRIFIN(api.insertarExtremoTransicionGr(ext));
		tg.setREFTRANSICION(idTr);
		tg.setREFDEFPROCGR(idDg);
		assertEquals(1, api.obtenerTransicionGr(api.insertarTransicionGr(tg), null, null).length);
		api.actualizarOtrosDatosDefProcedimiento(idDp, "<datos/>");
		assertEquals("<datos/>", api.obtenerOtrosDatosDefProcedimiento(idDp));
		// Discards the graphical design and the definition built so far, so the locking part
		// starts from new rows.
		api.rollback();
		// bloquearDefProcedimiento confirma la transacción: la definición se borra al final.
		fases();
		TpoString nombre = new TpoString();
		api.bloquearDefProcedimiento(idDp);
		// The lock is reported under user ralreria, and that user's name is placed in the holder,
		// trailing space included.
		assertEquals("ralreria", api.procedimientoBloqueadoPor(idDp, nombre));
		assertEquals("Usuario Ralreria ", nombre.getStrVal());
		api.desbloquearDefProcedimiento(idDp);
		// After unlocking, no locking user is returned, and a null holder is accepted.
		assertNull(api.procedimientoBloqueadoPor(idDp, null));
		// Rows are deleted child before parent (transition, phases, metaphase, then definition),
		// and the commit makes the deletion durable.
		api.eliminarTransicionDefProcedimiento(idTr, idDp);
		api.eliminarFase(idF1);
		api.eliminarFase(idF2);
		api.eliminarMetafase(idMf);
		api.eliminarDefProcedimiento(idDp);
		api.commit();
	}

	/** Sin el perfil TR_R_ADMINISTRADOR una escritura se rechaza con el error -20000. */
	@Test
	public void escrituraSinPerfilAdministrador() throws Exception {
		TrUsuarioPerfilUsuario up = new TrUsuarioPerfilUsuario();
		// While the default user is still acting, this links user consulta to profile key 1 and
		// creates a definition, before the acting user is switched.
		up.setREFPERFILUSU(new TpoPK(1));
		up.setCODUSUARIO("consulta");
		api.insertarUsuarioPerfilUsuario(up, pk(), new TpoString());
		TpoPK dp = defProc();
		// Switches the acting user for the calls that follow.
		api.establecerUsuarioSistema("consulta");
		try {
			api.actualizarOtrosDatosDefProcedimiento(dp, "<datos/>");
			fail();
		} catch (TrException e) {
			assertEquals(-20000, e.getErrorCode());
		}
		// The rejected update left no other data stored on the definition.
		assertNull(api.obtenerOtrosDatosDefProcedimiento(dp));
		TrPais pais = new TrPais();
		pais.setCODPAIS("ZY");
		try {
			api.insertarPais(pais);
			fail();
		} catch (TrException e) {
			assertEquals(-20000, e.getErrorCode());
			assertEquals("No tiene los permisos necesarios para realizar esta acción.", e.getMessage());
		}
		// The rejected country insert left no row with code ZY.
		assertEquals(0, api.obtenerPais("ZY", null, null).length);
	}

	/** Un tipo de documento modificado sin sistema guarda STMA_X_STMA a NULL, como el alta. */
	@Test
	public void tipoDocumentoModificadoSinSistema() throws Exception {
		TrTipoDocumento td = new TrTipoDocumento();
		td.setREFSTMA(STMA);
		TpoPK idTipDoc = api.insertarTipoDocumento(td);
		// Clearing the system bean before modifying is what sends no system; the stored type then
		// reads back with a system whose key value is null.
		td.setSTMA(null);
		assertEquals(1, api.modificarTipoDocumento(td));
		assertNull(api.obtenerTipoDocumento(idTipDoc, null, null)[0].getSTMA().getREFSTMA().getPkVal());
	}
}
