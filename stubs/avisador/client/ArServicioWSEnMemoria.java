/*
 * Stand-in for the outside alert service: keeps in static memory the alerts it is sent (text,
 * subject, period, repetitions, dates), their recipient users, groups and e-mails and their
 * activation, with hashes from a counter. Each answer is the alert's hash, or "" when the alert is
 * unknown or the call is not valid.
 */
package avisador.client;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Servicio de avisos en memoria. */
class ArServicioWSEnMemoria implements ArServicioWS {

	private static final Map<String, Aviso> AVISOS = new LinkedHashMap<String, Aviso>();
	private static long contador = 0;

	private static class Aviso {
		String texto, asunto;
		BigDecimal periodicidad, repeticiones;
		Calendar fechaInicio, fechaFin;
		boolean activo;
		final List<String> usuarios = new ArrayList<String>();
		final List<String> grupos = new ArrayList<String>();
		final List<String> emails = new ArrayList<String>();
	}

	public String avisoNuevo(String texto, BigDecimal periodicidad, Calendar fechaInicio, Calendar fechaFin,
			String asunto, BigDecimal repeticiones) throws RemoteException {
		synchronized (AVISOS) {
			if (texto == null || texto.equals("") || asunto == null || asunto.equals("")) return "";
			Aviso a = new Aviso();
			a.texto = texto;
			a.asunto = asunto;
			a.periodicidad = periodicidad;
			a.repeticiones = repeticiones;
			a.fechaInicio = fechaInicio;
			a.fechaFin = fechaFin;
			String hash = "AVI-" + (++contador);
			AVISOS.put(hash, a);
			return hash;
		}
	}

	public String avisoAnadeUsuario(String usuario, String hash) throws RemoteException {
		synchronized (AVISOS) {
			return anade(usuario, hash, 0);
		}
	}

	public String avisoAnadeGrupo(String grupo, String hash) throws RemoteException {
		synchronized (AVISOS) {
			return anade(grupo, hash, 1);
		}
	}

	public String avisoAnadeEmail(String email, String hash) throws RemoteException {
		synchronized (AVISOS) {
			return anade(email, hash, 2);
		}
	}

	public String avisoEstadoActivacion(String hash) throws RemoteException {
		synchronized (AVISOS) {
			Aviso a = AVISOS.get(hash);
			if (a == null || a.activo) return "";
			a.activo = true;
			return hash;
		}
	}

	/** A&ntilde;ade un destinatario (0 usuario, 1 grupo, 2 e-mail) a un aviso no activado. */
	private static String anade(String destinatario, String hash, int tipo) {
		Aviso a = AVISOS.get(hash);
		if (a == null || a.activo || destinatario == null || destinatario.equals("")) return "";
		List<String> lista = tipo == 0 ? a.usuarios : (tipo == 1 ? a.grupos : a.emails);
		if (!lista.contains(destinatario)) lista.add(destinatario);
		return hash;
	}
}
