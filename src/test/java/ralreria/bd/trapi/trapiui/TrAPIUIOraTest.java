package ralreria.bd.trapi.trapiui;

import static org.junit.Assert.*;

import java.util.Properties;

import org.junit.Test;

import ralreria.bd.CreadorConexion;

/**
 * TrAPIUIFactory con un perfil ORACLE: crea TrAPIUIOraImpl (tipo de acceso 1, driver de Oracle) y,
 * sin servidor Oracle (puerto cerrado en localhost), la conexión falla sin excepciones y la factoría
 * devuelve null.
 */
public class TrAPIUIOraTest {

	@Test
	public void perfilOracleSinServidorDevuelveNull() {
		Properties perfil = new Properties();
		perfil.setProperty("tipo", "ORACLE");
		perfil.setProperty("nombreMaquina", "jdbc:oracle:thin:@//localhost:1/XE");
		perfil.setProperty("puerto", "");
		perfil.setProperty("nombreBD", "");
		perfil.setProperty("nombreUsuario", "ralreria");
		perfil.setProperty("claveUsuario", "ralreria");
		perfil.setProperty("usaPool", "false");

		assertNull(TrAPIUIFactory.crearAPIUI(perfil, null));
		assertEquals(1, CreadorConexion.getTipoAcceso());
	}
}
