/*
 * Stand-in for the outside signature portal: keeps in static memory the requests it is sent with
 * their data, documents, document actions, recipients and notification states, and the deliveries
 * it makes (one per document and recipient, state NUEVO). Hashes come from a counter. The users it
 * knows are the recipients it has been given; the document types and states it reports are those
 * it has stored. No operation of the callers signs a document, so no PKCS7 or observation is kept.
 */
package pfirma.client;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import pfirma.ws.DocumentoWS;
import pfirma.ws.EntregaWS;
import pfirma.ws.PeticionWS;
import pfirma.ws.UsuarioWS;

/** Portafirmas en memoria. */
class PfServicioWSEnMemoria implements PfServicioWS {

	/** Estado de una entrega reci&eacute;n hecha. */
	private static final String ESTADO_NUEVO = "NUEVO";

	private static final Map<String, Peticion> PETICIONES = new LinkedHashMap<String, Peticion>();
	private static final Map<String, Documento> DOCUMENTOS = new LinkedHashMap<String, Documento>();
	private static final TreeSet<String> USUARIOS = new TreeSet<String>();
	private static long contador = 0;

	private static class Peticion {
		String hash, usuario, aplicacion, remitenteNombre, remitenteEmail, remitenteMovil, referencia, asunto,
				usuarioActualiza, petChash, texto;
		boolean firmaCascada, firmaOrdenada, notificaEmail, notificaMovil, notificaAviso, entregada;
		Calendar inicio, caducidad;
		BigDecimal prioridad;
		final List<String> destinatarios = new ArrayList<String>();
		final List<String> documentos = new ArrayList<String>();
		final List<String> notificaciones = new ArrayList<String>();
		final List<EntregaWS> entregas = new ArrayList<EntregaWS>();
	}

	private static class Documento {
		String hash, peticion, tipo, nombre, mime;
		byte[] contenido;
		final Map<String, String[]> acciones = new HashMap<String, String[]>();
	}

	public boolean entregadaPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			return p != null && p.entregada;
		}
	}

	public int entregarPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return -1;
			if (p.documentos.isEmpty() || p.destinatarios.isEmpty()) return -2;
			if (p.entregada) return -3;
			for (String hashDoc : p.documentos) {
				for (String dni : p.destinatarios) {
					EntregaWS e = new EntregaWS();
					e.setHashDocumento(hashDoc);
					e.setDni(dni);
					e.setEstado(ESTADO_NUEVO);
					p.entregas.add(e);
				}
			}
			p.entregada = true;
			return 0;
		}
	}

	public String insertarPeticion(String usuario) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = new Peticion();
			p.hash = "PET-" + (++contador);
			p.usuario = usuario;
			PETICIONES.put(p.hash, p);
			return p.hash;
		}
	}

	public int actualizarPeticion(String chash, String aplicacion, boolean firmaCascada, boolean firmaOrdenada,
			boolean notificaEmail, boolean notificaMovil, boolean notificaAviso, Calendar fInicio, Calendar fCaducidad,
			String remitenteNombre, String remitenteEmail, String remitenteMovil, String dReferencia, String dAsunto,
			BigDecimal nPrioridad, String usuario, String petChash, String tTexto) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(chash);
			if (p == null) return -1;
			if (p.entregada) return -2;
			p.aplicacion = aplicacion;
			p.firmaCascada = firmaCascada;
			p.firmaOrdenada = firmaOrdenada;
			p.notificaEmail = notificaEmail;
			p.notificaMovil = notificaMovil;
			p.notificaAviso = notificaAviso;
			p.inicio = fInicio;
			p.caducidad = fCaducidad;
			p.remitenteNombre = remitenteNombre;
			p.remitenteEmail = remitenteEmail;
			p.remitenteMovil = remitenteMovil;
			p.referencia = dReferencia;
			p.asunto = dAsunto;
			p.prioridad = nPrioridad;
			p.usuarioActualiza = usuario;
			p.petChash = petChash;
			p.texto = tTexto;
			return 0;
		}
	}

	public PeticionWS consultarPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return null;
			PeticionWS pet = new PeticionWS();
			pet.setHash(p.hash);
			pet.setReferencia(p.referencia);
			return pet;
		}
	}

	public UsuarioWS[] consultarDestinatariosPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return null;
			UsuarioWS[] usuarios = new UsuarioWS[p.destinatarios.size()];
			for (int i = 0; i < usuarios.length; i++) {
				usuarios[i] = usuario(p.destinatarios.get(i));
			}
			return usuarios;
		}
	}

	public int insertarDestinatarioPeticion(String dni, String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return -1;
			if (dni == null || dni.equals("")) return -2;
			if (p.destinatarios.contains(dni)) return -3;
			p.destinatarios.add(dni);
			USUARIOS.add(dni);
			return 0;
		}
	}

	public int eliminarDestinatarioPeticion(String dni, String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return -1;
			return p.destinatarios.remove(dni) ? 0 : -2;
		}
	}

	public UsuarioWS consultarUsuario(String dni) throws RemoteException {
		synchronized (PETICIONES) {
			return USUARIOS.contains(dni) ? usuario(dni) : null;
		}
	}

	public DocumentoWS[] consultarDocumentosPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return null;
			DocumentoWS[] documentos = new DocumentoWS[p.documentos.size()];
			for (int i = 0; i < documentos.length; i++) {
				Documento d = DOCUMENTOS.get(p.documentos.get(i));
				documentos[i] = new DocumentoWS();
				documentos[i].setHash(d.hash);
				documentos[i].setNombre(d.nombre);
			}
			return documentos;
		}
	}

	public byte[] descargarDocumento(String documento) throws RemoteException {
		synchronized (PETICIONES) {
			Documento d = DOCUMENTOS.get(documento);
			return d == null ? null : d.contenido.clone();
		}
	}

	public int eliminarDocumentoPeticion(String documento) throws RemoteException {
		synchronized (PETICIONES) {
			Documento d = DOCUMENTOS.remove(documento);
			if (d == null) return -1;
			PETICIONES.get(d.peticion).documentos.remove(documento);
			return 0;
		}
	}

	public String insertarDocumentoPeticion(String peticion, String tipoDoc, String nombreDoc, String tipoMime,
			byte[] documento) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null || documento == null || p.entregada) return null;
			Documento d = new Documento();
			d.hash = "DOC-" + (++contador);
			d.peticion = peticion;
			d.tipo = tipoDoc;
			d.nombre = nombreDoc;
			d.mime = tipoMime;
			d.contenido = documento.clone();
			DOCUMENTOS.put(d.hash, d);
			p.documentos.add(d.hash);
			return d.hash;
		}
	}

	public String[] valoresTiposDocumento() throws RemoteException {
		synchronized (PETICIONES) {
			TreeSet<String> tipos = new TreeSet<String>();
			for (Documento d : DOCUMENTOS.values()) {
				if (d.tipo != null) tipos.add(d.tipo);
			}
			return tipos.toArray(new String[tipos.size()]);
		}
	}

	public String[] consultarNotificacionesPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			return p == null ? null : p.notificaciones.toArray(new String[p.notificaciones.size()]);
		}
	}

	public int insertarNotificacionPeticion(String peticion, String estado) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return -1;
			if (estado == null || p.notificaciones.contains(estado)) return -2;
			p.notificaciones.add(estado);
			return 0;
		}
	}

	public int eliminarNotificacionPeticion(String peticion, String estado) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			if (p == null) return -1;
			return p.notificaciones.remove(estado) ? 0 : -2;
		}
	}

	public EntregaWS[] consultarEntregasPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.get(peticion);
			return p == null ? null : p.entregas.toArray(new EntregaWS[p.entregas.size()]);
		}
	}

	public String[] valoresEstados() throws RemoteException {
		synchronized (PETICIONES) {
			TreeSet<String> estados = new TreeSet<String>();
			for (Peticion p : PETICIONES.values()) {
				for (EntregaWS e : p.entregas) estados.add(e.getEstado());
				estados.addAll(p.notificaciones);
			}
			for (Documento d : DOCUMENTOS.values()) {
				estados.addAll(d.acciones.keySet());
			}
			return estados.toArray(new String[estados.size()]);
		}
	}

	public byte[] descargarPKCS7(String documento, String idTransaccion) throws RemoteException {
		// Ninguna operación firma en este sustituto: no hay PKCS7 guardado.
		return null;
	}

	public int documentoAccion(String hashDoc, String estado, String accion, String tipo) throws RemoteException {
		synchronized (PETICIONES) {
			Documento d = DOCUMENTOS.get(hashDoc);
			if (d == null) return -1;
			if (estado == null) return -2;
			d.acciones.put(estado, new String[] {accion, tipo});
			return 0;
		}
	}

	public String consultarObservacionesEntrega(String hashDoc, String dni) throws RemoteException {
		// Los destinatarios no dejan observaciones en este sustituto.
		return null;
	}

	public int eliminarPeticion(String peticion) throws RemoteException {
		synchronized (PETICIONES) {
			Peticion p = PETICIONES.remove(peticion);
			if (p == null) return -1;
			for (String hashDoc : p.documentos) DOCUMENTOS.remove(hashDoc);
			return 0;
		}
	}

	private static UsuarioWS usuario(String dni) {
		UsuarioWS u = new UsuarioWS();
		u.setDni(dni);
		return u;
	}
}
