/*
 * Stand-in for the outside notification service: keeps in static memory the services and their
 * subscribers, the identifiers it hands out (from a counter) and the notifications it is sent, with
 * their attachments and, per recipient, the state (0 = pending, set when the notification is made
 * available) and the date of that state. There is no citizen portal here: a citizen is subscribed
 * to a service the first time the service asks for a non-empty NIF, and nobody reads a
 * notification, so states stay pending.
 */
package notificador.services;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Servicio de notificaciones en memoria. */
class NotificadorWSEnMemoria implements NotificadorWS {

	/** C&oacute;digos de estado de abonados y notificaciones, con su descripci&oacute;n. */
	private static final int OK = 0;
	private static final int SERVICIO_DESCONOCIDO = 1;
	private static final int NIF_VACIO = 2;
	private static final int NO_ABONADO = 3;
	private static final int ID_NO_VALIDO = 4;
	// 5 es "leída", estado al que nadie lleva una notificación en este sustituto.
	private static final int SIN_DESTINATARIOS = 6;
	private static final int SIN_ASUNTO_TEXTO = 7;
	private static final int NOTIFICACION_DESCONOCIDA = 8;
	private static final Map<Integer, String> DESCRIPCIONES = new HashMap<Integer, String>();
	static {
		DESCRIPCIONES.put(OK, "Pendiente");
		DESCRIPCIONES.put(SERVICIO_DESCONOCIDO, "Servicio desconocido");
		DESCRIPCIONES.put(NIF_VACIO, "NIF vacío");
		DESCRIPCIONES.put(NO_ABONADO, "No abonado al servicio");
		DESCRIPCIONES.put(ID_NO_VALIDO, "Identificador de notificación no generado o ya usado");
		DESCRIPCIONES.put(SIN_DESTINATARIOS, "Notificación sin destinatarios");
		DESCRIPCIONES.put(SIN_ASUNTO_TEXTO, "Notificación sin asunto o texto");
		DESCRIPCIONES.put(NOTIFICACION_DESCONOCIDA, "Notificación desconocida");
	}

	private static final Map<Integer, Set<String>> ABONADOS = new HashMap<Integer, Set<String>>();
	private static final Set<String> IDS_LIBRES = new HashSet<String>();
	private static final Map<String, Notificacion> NOTIFICACIONES = new LinkedHashMap<String, Notificacion>();
	private static long contador = 0;

	private static class Notificacion {
		int servicio;
		String asunto, texto;
		Adjunto[] adjuntos;
		final Map<String, Integer> estados = new HashMap<String, Integer>();
		final Map<String, Calendar> fechas = new HashMap<String, Calendar>();
	}

	public int checkServicioAbonados(int servicio) throws RemoteException {
		synchronized (NOTIFICACIONES) {
			if (!ABONADOS.containsKey(servicio)) ABONADOS.put(servicio, new HashSet<String>());
			return ABONADOS.get(servicio).size();
		}
	}

	public int checkAbonado(int servicio, String nif) throws RemoteException {
		synchronized (NOTIFICACIONES) {
			Set<String> abonados = ABONADOS.get(servicio);
			if (abonados == null) return SERVICIO_DESCONOCIDO;
			if (nif == null || nif.trim().equals("")) return NIF_VACIO;
			abonados.add(nif);
			return OK;
		}
	}

	public String estadoAbonadoDescripcion(int estado) throws RemoteException {
		return DESCRIPCIONES.get(estado);
	}

	public String generadorIDNotificacion() throws RemoteException {
		synchronized (NOTIFICACIONES) {
			String id = "NTF-" + (++contador);
			IDS_LIBRES.add(id);
			return id;
		}
	}

	public int notificaMultiple(int servicio, String[] nifs, String asunto, String texto, String idNotificacion,
			Adjunto[] adjuntos) throws RemoteException {
		synchronized (NOTIFICACIONES) {
			Set<String> abonados = ABONADOS.get(servicio);
			if (abonados == null) return SERVICIO_DESCONOCIDO;
			if (!IDS_LIBRES.contains(idNotificacion)) return ID_NO_VALIDO;
			if (nifs == null || nifs.length == 0) return SIN_DESTINATARIOS;
			if (asunto == null || asunto.equals("") || texto == null || texto.equals("")) return SIN_ASUNTO_TEXTO;
			for (int i = 0; i < nifs.length; i++) {
				if (!abonados.contains(nifs[i])) return NO_ABONADO;
			}
			Notificacion n = new Notificacion();
			n.servicio = servicio;
			n.asunto = asunto;
			n.texto = texto;
			n.adjuntos = adjuntos;
			Calendar ahora = Calendar.getInstance();
			for (int i = 0; i < nifs.length; i++) {
				n.estados.put(nifs[i], OK);
				n.fechas.put(nifs[i], ahora);
			}
			IDS_LIBRES.remove(idNotificacion);
			NOTIFICACIONES.put(idNotificacion, n);
			return OK;
		}
	}

	public String estadoDescripcion(int estado) throws RemoteException {
		return DESCRIPCIONES.get(estado);
	}

	public int notificacionEstado(int servicio, String nif, String hash) throws RemoteException {
		synchronized (NOTIFICACIONES) {
			Notificacion n = NOTIFICACIONES.get(hash);
			if (n == null || n.servicio != servicio || !n.estados.containsKey(nif)) return NOTIFICACION_DESCONOCIDA;
			return n.estados.get(nif);
		}
	}

	public Calendar notificacionFecha(int servicio, String nif, String hash) throws RemoteException {
		synchronized (NOTIFICACIONES) {
			Notificacion n = NOTIFICACIONES.get(hash);
			if (n == null || n.servicio != servicio || !n.fechas.containsKey(nif)) return null;
			return (Calendar) n.fechas.get(nif).clone();
		}
	}
}
