package ralreria.bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.dao.TrConstanteGnDAO;

/**
 * Abre la conexión con el perfil por defecto, como hacen las API, y lee la constante TRSTMA de
 * los datos iniciales.
 */
public class ConexionRalreriaTest {

	@Test
	public void conectaConElPerfilPorDefectoYLeeTRSTMA() throws Exception {
		CreadorConexionRalreria.setTipoAcceso(TipoAcceso.CONEXION_POSTGRESQL);
		ConexionRalreria con = (ConexionRalreria) CreadorConexionRalreria.creaConexion("ralreria.conf.perfiles.default");
		assertNotNull(con);
		try {
			assertTrue(con.hayConexion());
			TrConstanteGn[] constantes = new TrConstanteGnDAO(con).obtenerConstanteGn("TRSTMA", null, null);
			assertEquals(1, constantes.length);
			assertEquals("RALRERIA", constantes[0].getVALOR());
		} finally {
			con.kill();
		}
	}
}
