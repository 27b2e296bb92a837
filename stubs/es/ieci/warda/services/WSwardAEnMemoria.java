/*
 * Stand-in for the outside document archive service: keeps in static memory the header documents,
 * their annexes (content and name) and the signatures of the annexes it is sent, with identifiers
 * from a counter, and answers from what it keeps. An unknown identifier gives a fault.
 */
package es.ieci.warda.services;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.axis.AxisFault;

import es.ieci.warda.Anexo;
import es.ieci.warda.BusObject;
import es.ieci.warda.Documento;
import es.ieci.warda.Interesado;

/** Archivo de documentos en memoria. */
class WSwardAEnMemoria implements WSwardA {

	/**
	 * These three static maps are the archive's whole store, so they are shared by every instance
	 * the locator hands out. They live only as long as this JVM, which differs from the remote
	 * archive, which keeps what it is sent between runs.
	 */
	private static final Map<String, Cabecera> DOCUMENTOS = new HashMap<String, Cabecera>();
	private static final Map<String, AnexoGuardado> ANEXOS = new HashMap<String, AnexoGuardado>();
	private static final Map<String, Firma> FIRMAS = new HashMap<String, Firma>();
	private static long contador = 0;

	private static class Cabecera {
		String idOrganismo, unidadProductora, tipo, estado, reutilizable, version, tipoProcedimiento,
				numeroExpediente, descripcionExpediente;
		Calendar fechaCreacion;
		Interesado[] interesados;
		final List<String> anexos = new ArrayList<String>();
	}

	private static class AnexoGuardado {
		String idDocumento, nombre;
		byte[] contenido;
		final List<String> firmas = new ArrayList<String>();
	}

	private static class Firma {
		String idAnexo, nif, nombre, cargo, idAplicacion, servidor, datosFirma;
		Calendar fecha;
		double idTransaccion;
		byte[] pkcs7;
	}

	public String crearDocumentoCabecera(BusObject bo, String idOrganismo, String unidadProductora,
			Calendar fechaCreacion, String tipo, String estado, String reutilizable, String version,
			String tipoProcedimiento, String numeroExpediente, String descripcionExpediente,
			Interesado[] interesados) throws RemoteException {
		synchronized (DOCUMENTOS) {
			Cabecera c = new Cabecera();
			c.idOrganismo = idOrganismo;
			c.unidadProductora = unidadProductora;
			c.fechaCreacion = fechaCreacion;
			c.tipo = tipo;
			String id = "DOC-" + (++contador);
			DOCUMENTOS.put(id, c);
			datosCabecera(c, estado, reutilizable, version, tipoProcedimiento, numeroExpediente,
					descripcionExpediente, interesados);
			return id;
		}
	}

	public Documento consultarDocumentoCabecera(BusObject bo, String idDocumento) throws RemoteException {
		synchronized (DOCUMENTOS) {
			Cabecera c = cabecera(idDocumento);
			Anexo[] anexos = new Anexo[c.anexos.size()];
			for (int i = 0; i < anexos.length; i++) {
				anexos[i] = new Anexo();
				anexos[i].setId(c.anexos.get(i));
			}
			Documento d = new Documento();
			d.setAnexos(anexos);
			return d;
		}
	}

	public String modificarDocumentoCabecera(BusObject bo, String idDocumento, String estado, String reutilizable,
			String version, String tipoProcedimiento, String numeroExpediente, String descripcionExpediente,
			Interesado[] interesados) throws RemoteException {
		synchronized (DOCUMENTOS) {
			datosCabecera(cabecera(idDocumento), estado, reutilizable, version, tipoProcedimiento, numeroExpediente,
					descripcionExpediente, interesados);
			return idDocumento;
		}
	}

	public String borrarDocumento(BusObject bo, String idDocumento) throws RemoteException {
		synchronized (DOCUMENTOS) {
			Cabecera c = cabecera(idDocumento);
			while (!c.anexos.isEmpty()) {
				borrarDocumentoAnexo(bo, c.anexos.get(0));
			}
			DOCUMENTOS.remove(idDocumento);
			return idDocumento;
		}
	}

	public String crearDocumentoAnexoBA(BusObject bo, String idDocumento, String nombre, byte[] anexo)
			throws RemoteException {
		synchronized (DOCUMENTOS) {
			Cabecera c = cabecera(idDocumento);
			AnexoGuardado a = new AnexoGuardado();
			a.idDocumento = idDocumento;
			a.nombre = nombre;
			a.contenido = copia(anexo);
			String id = "ANX-" + (++contador);
			ANEXOS.put(id, a);
			c.anexos.add(id);
			return id;
		}
	}

	public byte[] consultarDocumentoAnexoBA(BusObject bo, String idAnexo) throws RemoteException {
		synchronized (DOCUMENTOS) {
			return copia(anexo(idAnexo).contenido);
		}
	}

	public String modificarDocumentoAnexoBA(BusObject bo, String idAnexo, byte[] anexo) throws RemoteException {
		synchronized (DOCUMENTOS) {
			anexo(idAnexo).contenido = copia(anexo);
			return idAnexo;
		}
	}

	public String borrarDocumentoAnexo(BusObject bo, String idAnexo) throws RemoteException {
		synchronized (DOCUMENTOS) {
			AnexoGuardado a = anexo(idAnexo);
			for (String idFirma : a.firmas) {
				FIRMAS.remove(idFirma);
			}
			ANEXOS.remove(idAnexo);
			DOCUMENTOS.get(a.idDocumento).anexos.remove(idAnexo);
			return idAnexo;
		}
	}

	public String crearFirmaAnexo(BusObject bo, String idAnexo, String nif, String nombre, String cargo,
			Calendar fecha, String idAplicacion, String servidor, double idTransaccion, String datosFirma,
			byte[] pkcs7) throws RemoteException {
		synchronized (DOCUMENTOS) {
			AnexoGuardado a = anexo(idAnexo);
			Firma f = new Firma();
			f.idAnexo = idAnexo;
			f.nif = nif;
			f.nombre = nombre;
			f.cargo = cargo;
			f.fecha = fecha;
			f.idAplicacion = idAplicacion;
			f.servidor = servidor;
			f.idTransaccion = idTransaccion;
			f.datosFirma = datosFirma;
			f.pkcs7 = copia(pkcs7);
			String id = "FIR-" + (++contador);
			FIRMAS.put(id, f);
			a.firmas.add(id);
			return id;
		}
	}

	public String modificarDocumentoAnexo(BusObject bo, String idAnexo, String nombre) throws RemoteException {
		synchronized (DOCUMENTOS) {
			anexo(idAnexo).nombre = nombre;
			return idAnexo;
		}
	}

	private static void datosCabecera(Cabecera c, String estado, String reutilizable, String version,
			String tipoProcedimiento, String numeroExpediente, String descripcionExpediente, Interesado[] interesados) {
		c.estado = estado;
		c.reutilizable = reutilizable;
		c.version = version;
		c.tipoProcedimiento = tipoProcedimiento;
		c.numeroExpediente = numeroExpediente;
		c.descripcionExpediente = descripcionExpediente;
		c.interesados = interesados;
	}

	private static Cabecera cabecera(String id) throws AxisFault {
		Cabecera c = DOCUMENTOS.get(id);
		if (c == null) throw new AxisFault("No existe el documento " + id);
		return c;
	}

	private static AnexoGuardado anexo(String id) throws AxisFault {
		AnexoGuardado a = ANEXOS.get(id);
		if (a == null) throw new AxisFault("No existe el anexo " + id);
		return a;
	}

	private static byte[] copia(byte[] datos) {
		return datos == null ? null : datos.clone();
	}
}
