/*
 * Tests case files against the user API after a one-time setup through the admin API. That setup
 * creates a case-file type, a definition with a version joining the two, and a phase under a new
 * metaphase. The main test follows two case files from creation through listing, exploring,
 * reservation, relations, assignment and archiving to deletion. One SQL insert puts a case file in
 * the phase. A second test checks the error codes for a missing case file and for modifying an
 * archived one.
 */
package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.BeforeClass;
import org.junit.Test;

import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.bd.trapi.trapiadm.TrAPIADM;
import ralreria.bd.trapi.trapiadm.TrAPIADMFactory;
import ralreria.bd.trapi.trapiui.tpo.TrCambioProcedimientoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.exception.TrException;

/**
 * Expedientes a través de TrAPIUIFactory: alta, lectura, modificación, listado y
 * exploración con condiciones y exclusiones, reserva, relaciones, usuarios asignados, archivo y
 * borrado; y los rechazos de un expediente inexistente (-20001) y de uno archivado (-20132).
 */
public class TrAPIUIExpedienteTest {

	/**
	 * System id 1, the same system the other test class uses in its SQL inserts.
	 */
	private static final TpoPK STMA = new TpoPK(1);
	private static final String C = "E" + System.currentTimeMillis();
	private static TpoPK idDp, idTe, idFase;

	/** Definición con un tipo de expediente (versión) y una fase, por el API de administración. */
	@BeforeClass
	public static void definicion() throws Exception {
		// Insert order matters: the version needs both the type and the definition ids, and the
		// phase needs the metaphase id.
		TrAPIADM adm = TrAPIADMFactory.crearAPIADM("default");
		try {
			TrTipoExpediente te = new TrTipoExpediente();
			te.setREFSTMA(STMA);
			te.setABREVIATURA(C);
			idTe = adm.insertarTipoExpediente(te);
			TrDefProcedimiento dp = new TrDefProcedimiento();
			dp.setREFSTMA(STMA);
			dp.setABREVIATURA(C);
			dp.setDESCRIPCION(C + "D");
			idDp = adm.insertarDefProcedimiento(dp);
			TrVersionDefProcedimiento v = new TrVersionDefProcedimiento();
			v.setREFDEFPROC(idDp);
			v.setREFTIPOEXP(idTe);
			adm.insertarVersionDefProcedimiento(v, new TpoPK(), new TpoPK());
			TrMetafase mf = new TrMetafase();
			mf.setREFSTMA(STMA);
			TrFase f = new TrFase();
			f.setREFSTMA(STMA);
			f.setREFMETAFASE(adm.insertarMetafase(mf));
			idFase = adm.insertarFase(f);
		} finally {
			adm.cerrarSesion();
		}
	}

	@Test
	public void expedienteDelAltaAlBorrado() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			// No type is passed, yet the next assertions expect idTe. The type comes from the
			// definition's version.
			TpoPK a = api.crearExpediente(null, idDp, null, C + "A", "Título", "Obs", null, null);
			TpoPK b = api.crearExpediente(idTe, idDp, null, C + "B", "Otro", null, null, null);
			TrExpediente e = api.obtenerDatosExpediente(a);
			assertEquals(C + "A", e.getNUMEXP());
			assertEquals(idTe, e.getTIPOEXP().getREFTIPOEXP());
			assertEquals(idDp, e.getDEFPROC().getREFDEFPROC());
			assertEquals("ralreria", e.getPROPIETARIO());
			ClausulaWhere wd = new ClausulaWhere();
			wd.addExpresion(TrCambioProcedimientoExpediente.CAMPO_DESCDEFPROC, OperadorWhere.OP_IGUAL, C + "D");
			// Filtering on the definition description C + "D" matches this one case file.
			assertEquals(1, api.obtenerDatosExpediente(a, wd, null).length);
			api.modificarDatosExpediente(a, C + "A", "Nuevo", null, null, null, "http://wanda/1");

			ClausulaWhere w = new ClausulaWhere();
			w.addExpresion(TrExpediente.CAMPO_NUMEXP, OperadorWhere.OP_LIKE, C + "%");
			ClausulaOrderBy o = new ClausulaOrderBy();
			o.addExpresion(TrExpediente.CAMPO_NUMEXP, OperadorOrderBy.ASCENDENTE);
			ClausulaExclusion x = new ClausulaExclusion();
			x.addExclusion(TrExpediente.EXCL_SISTEMA);
			// Both numbers start with C. Ascending order puts C + "A" before C + "B", so l[0] is a
			// with its new title and URL.
			TrExpediente[] l = api.obtenerExpedientes(null, w, o, x);
			assertEquals(2, l.length);
			assertEquals("Nuevo", l[0].getTITULOEXP());
			assertEquals("http://wanda/1", l[0].getURLWANDA());
			// EXCL_SISTEMA leaves the system code unset.
			assertNull(l[0].getSTMA().getCODSTMA());

			// El expediente a entra en la fase (la primera transición es de TrAPIUITramitacionTest).
			Connection c = DriverManager.getConnection("jdbc:postgresql://localhost:5432/ralreria", "ralreria", "ralreria");
			// idDp goes into TIEV_X_TIEV. Only a gets a phase row, so exploring finds one case
			// file.
			c.createStatement().executeUpdate("INSERT INTO TR_EXPEDIENTES_EN_FASE (X_EXEF, EXPE_X_EXPE, FASE_X_FASE,"
					+ " TIEV_X_TIEV, F_ENTRADA) VALUES (nextval('TR_S_EXEF'), " + a + ", " + idFase + ", " + idDp + ", now())");
			c.close();
			ClausulaWhere wx = new ClausulaWhere();
			wx.addExpresion(TrExplorador.CAMPO_NUMEXP, OperadorWhere.OP_LIKE, C + "%");
			ClausulaExclusion sinCaducidades = new ClausulaExclusion();
			sinCaducidades.addExclusion(TrExplorador.EXCL_CADUCIDADES);
			TrExplorador[] explorados = api.explorarExpedientes(STMA, null, wx, null, sinCaducidades);
			assertEquals(1, explorados.length);
			assertEquals(a, explorados[0].getEXPEDIENTE().getREFEXP());
			assertEquals("N", explorados[0].getRESERVADOS());
			// With caducidades excluded, CADUCADOS stays null.
			assertNull(explorados[0].getCADUCADOS());
			ClausulaWhere wi = new ClausulaWhere();
			wi.addExpresion(TrExplorador.FILTRO_CIWA_INTE, OperadorWhere.OP_LIKE, C);
			// The FILTRO_CIWA_INTE filter with C matches none of these case files.
			assertEquals(0, api.explorarExpedientes(STMA, null, wi, null, sinCaducidades).length);
			// Reserving flips RESERVADOS to "S" and makes the extra RESERVADOS = "S" condition
			// still match one row. The reservation is removed afterwards.
			api.reservarExpediente(a, idFase);
			assertEquals("S", api.explorarExpedientes(STMA, null, wx, null)[0].getRESERVADOS());
			wx.addExpresion(TrExplorador.CAMPO_RESERVADOS, OperadorWhere.OP_IGUAL, "S");
			assertEquals(1, api.explorarExpedientes(STMA, null, wx, null).length);
			assertEquals(a, api.obtenerExpedientesEnFase(STMA, idFase)[0].getREFEXP());
			api.eliminarReservaExpediente(a, idFase);

			TrRelacionExpediente r = new TrRelacionExpediente();
			r.setREFEXPEDIENTE(b);
			r.setTIPORELACION("M");
			// A relation of type "M" from a to b is read from b's side as type "D" pointing at a,
			// with a's number and current title.
			api.insertarRelacionExpediente(a, r);
			TrRelacionExpediente[] rb = api.obtenerRelacionesExpediente(b, null, null);
			assertEquals(a, rb[0].getREFEXPEDIENTE());
			assertEquals("D", rb[0].getTIPORELACION());
			assertEquals(C + "A", rb[0].getNUMEXP());
			assertEquals("Nuevo", rb[0].getTITULOEXP());
			TrUsuario u = new TrUsuario();
			u.setCODUSUARIO("ralreria");
			TrUsuarioAsignado ua = new TrUsuarioAsignado();
			ua.setUSUARIO(u);
			ua.setRAZONASIGNACION("Revisión");
			api.insertarUsuarioAsignadoExpediente(a, ua);
			assertEquals("Revisión", api.obtenerUsuariosAsignadosExpediente(a, null, null)[0].getRAZONASIGNACION());

			// Archiving sets the archive date and anular clears it again.
			api.archivarExpediente(a, null);
			assertNotNull(api.obtenerDatosExpediente(a).getFECHAARCHIVO());
			api.anularArchivoExpediente(a);
			assertNull(api.obtenerDatosExpediente(a).getFECHAARCHIVO());

			// Deleting b also removes the relation as seen from a.
			api.eliminarExpediente(b);
			assertEquals(0, api.obtenerRelacionesExpediente(a, null, null).length);
			api.eliminarExpediente(a);
			assertEquals(0, api.obtenerExpedientes(null, w, null).length);
		} finally {
			api.cerrarSesion();
		}
	}

	@Test
	public void rechazos() throws Exception {
		TrAPIUI api = TrAPIUIFactory.crearAPIUI(null);
		try {
			try {
				// Id -1 matches no case file, so the call fails with -20001.
				api.obtenerDatosExpediente(new TpoPK(-1));
				fail();
			} catch (TrException ex) {
				assertEquals(-20001, ex.getErrorCode());
			}
			TpoPK a = api.crearExpediente(null, idDp, null);
			// Once archived, modifying the case file fails with -20132. The test then unarchives
			// it and deletes it.
			api.archivarExpediente(a, null);
			try {
				api.modificarDatosExpediente(a, "X", null, null, null, null);
				fail();
			} catch (TrException ex) {
				assertEquals(-20132, ex.getErrorCode());
			}
			api.anularArchivoExpediente(a);
			api.eliminarExpediente(a);
		} finally {
			api.cerrarSesion();
		}
	}
}
