/*
 * Stand-in for the outside bus: keeps in static memory the interesados (citizens and companies) it
 * registers, under a CIW@ it assigns from a counter (an identifier it already knows keeps its
 * CIW@), and the expedientes of each tramitador with their procedure, interesados and phases, as
 * it is told. Answers carry copies of what it keeps; an operation on something it does not keep is
 * refused with a functional error in the answer header, and then nothing is changed.
 */
package org.openuri.www;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import es.wawa.bus.busExceptionType.BusExceptionType;
import es.wawa.bus.busObjectType.BusObjectType;
import es.wawa.bus.exceptionType.ExceptionType;
import es.wawa.bus.expedienteMultiple.ExpedienteMultiple;
import es.wawa.bus.expedienteType.ExpedienteType;
import es.wawa.bus.expedienteType.ExpedienteTypeInteresados;
import es.wawa.bus.expedienteType.ExpedienteTypeProcedimiento;
import es.wawa.bus.faseType.FaseType;
import es.wawa.bus.interesado.InteresadoMultiple;
import es.wawa.bus.interesadoType.InteresadoType;

/** Bus en memoria: registro de interesados y de expedientes. */
class BusEnMemoria implements ExpedientesSoap, InteresadosSoap {

	private static final int CREAR = 0, MODIFICAR = 1, MODIFICAR_INTERESADOS = 2, ABRIR_FASE = 3, CERRAR_FASE = 4,
			BORRAR_FASE = 5, BORRAR = 6, BORRAR_INTERESADO = 7, CONSULTAR = 8;

	/** Interesados por CIW@. */
	private static final Map<String, InteresadoType> INTERESADOS = new LinkedHashMap<String, InteresadoType>();
	/** Expedientes por tramitador e identificador. */
	private static final Map<String, ExpedienteType> EXPEDIENTES = new LinkedHashMap<String, ExpedienteType>();
	private static long contador = 0;

	// ---------------------------------------------------------------- interesados

	public InteresadoMultiple WANBUS_CrearCiudadanoEmpresa(InteresadoMultiple peticion) throws RemoteException {
		synchronized (EXPEDIENTES) {
			InteresadoType[] entrada = interesados(peticion);
			InteresadoType[] salida = new InteresadoType[entrada.length];
			for (int i = 0; i < entrada.length; i++) {
				// Un hueco de la petición se contesta con un interesado sin CIW@, en su posición.
				if (entrada[i] == null) {
					salida[i] = new InteresadoType();
					continue;
				}
				String ciwa = buscarCiwa(entrada[i]);
				if (ciwa == null) {
					ciwa = "CIWA-" + (++contador);
					InteresadoType nuevo = (InteresadoType) copia(entrada[i]);
					nuevo.setCiwa(ciwa);
					INTERESADOS.put(ciwa, nuevo);
				}
				salida[i] = (InteresadoType) copia(INTERESADOS.get(ciwa));
			}
			return respuesta(peticion, salida, null);
		}
	}

	public InteresadoMultiple WANBUS_ModificarInteresado(InteresadoMultiple peticion) throws RemoteException {
		synchronized (EXPEDIENTES) {
			InteresadoType[] entrada = interesados(peticion);
			String error = comprobarCiwas(entrada);
			if (error != null) return respuesta(peticion, null, error);
			for (int i = 0; i < entrada.length; i++) {
				if (entrada[i] != null) INTERESADOS.put(entrada[i].getCiwa(), (InteresadoType) copia(entrada[i]));
			}
			return respuesta(peticion, (InteresadoType[]) copia(entrada), null);
		}
	}

	public InteresadoMultiple WANBUS_BorrarCiudadanoEmpresa(InteresadoMultiple peticion) throws RemoteException {
		synchronized (EXPEDIENTES) {
			InteresadoType[] entrada = interesados(peticion);
			String error = comprobarCiwas(entrada);
			if (error != null) return respuesta(peticion, null, error);
			for (int i = 0; i < entrada.length; i++) {
				if (entrada[i] != null) INTERESADOS.remove(entrada[i].getCiwa());
			}
			return respuesta(peticion, (InteresadoType[]) copia(entrada), null);
		}
	}

	private static InteresadoType[] interesados(InteresadoMultiple peticion) {
		return peticion == null || peticion.getInteresados() == null ? new InteresadoType[0] : peticion.getInteresados();
	}

	/** CIW@ del interesado ya registrado con el mismo tipo de identificador y NIF/CIF, o null. */
	private static String buscarCiwa(InteresadoType interesado) {
		if (interesado.getNifCif() == null) return null;
		for (InteresadoType registrado : INTERESADOS.values()) {
			if (interesado.getNifCif().equals(registrado.getNifCif())
					&& String.valueOf(interesado.getTipoIdentificador()).equals(String.valueOf(registrado.getTipoIdentificador()))) {
				return registrado.getCiwa();
			}
		}
		return null;
	}

	private static String comprobarCiwas(InteresadoType[] entrada) {
		for (int i = 0; i < entrada.length; i++) {
			if (entrada[i] != null && !INTERESADOS.containsKey(entrada[i].getCiwa())) {
				return "INT-0001#No existe el interesado con CIW@ " + entrada[i].getCiwa();
			}
		}
		return null;
	}

	private static InteresadoMultiple respuesta(InteresadoMultiple peticion, InteresadoType[] interesados, String error) {
		InteresadoMultiple r = new InteresadoMultiple();
		r.setBusObject(cabecera(peticion == null ? null : peticion.getBusObject(), error));
		r.setInteresados(interesados);
		return r;
	}

	// ---------------------------------------------------------------- expedientes

	public ExpedienteMultiple WANBUS_CrearExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, CREAR);
	}

	public ExpedienteMultiple WANBUS_ModificarExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, MODIFICAR);
	}

	public ExpedienteMultiple WANBUS_ModificarInteresadoExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, MODIFICAR_INTERESADOS);
	}

	public ExpedienteMultiple WANBUS_AbrirFase(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, ABRIR_FASE);
	}

	public ExpedienteMultiple WANBUS_CerrarFase(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, CERRAR_FASE);
	}

	public ExpedienteMultiple WANBUS_BorrarFase(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, BORRAR_FASE);
	}

	public ExpedienteMultiple WANBUS_BorrarExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, BORRAR);
	}

	public ExpedienteMultiple WANBUS_BorrarInteresadoExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, BORRAR_INTERESADO);
	}

	public ExpedienteMultiple WANBUS_ConsultarExpediente(ExpedienteMultiple peticion) throws RemoteException {
		return procesar(peticion, CONSULTAR);
	}

	/** Comprueba todos los expedientes de la petici&oacute;n y, si todos valen, aplica la operaci&oacute;n. */
	private static ExpedienteMultiple procesar(ExpedienteMultiple peticion, int operacion) {
		synchronized (EXPEDIENTES) {
			ExpedienteType[] entrada = peticion == null || peticion.getExpedientes() == null
					? new ExpedienteType[0] : peticion.getExpedientes();
			for (int i = 0; i < entrada.length; i++) {
				String error = comprobar(entrada[i], operacion);
				if (error != null) return respuesta(peticion, null, error);
			}
			ExpedienteType[] salida = new ExpedienteType[entrada.length];
			for (int i = 0; i < entrada.length; i++) {
				salida[i] = (ExpedienteType) copia(aplicar(entrada[i], operacion));
			}
			return respuesta(peticion, salida, null);
		}
	}

	private static String comprobar(ExpedienteType exp, int operacion) {
		if (exp == null) return "EXP-0003#Expediente vac\u00edo";
		ExpedienteType guardado = EXPEDIENTES.get(clave(exp));
		if (operacion == CREAR) {
			return guardado == null ? null : "EXP-0002#Ya existe el expediente " + exp.getIdExpediente();
		}
		if (guardado == null) return "EXP-0001#No existe el expediente " + exp.getIdExpediente();
		if (operacion == CERRAR_FASE || operacion == BORRAR_FASE) {
			Map<String, FaseType> fases = fases(guardado);
			for (FaseType fase : lista(exp.getFases())) {
				if (!fases.containsKey(fase.getIdFase())) return "FAS-0001#No existe la fase " + fase.getIdFase();
			}
		}
		if (operacion == BORRAR_INTERESADO) {
			for (InteresadoType inte : lista(interesados(exp))) {
				if (buscar(interesados(guardado), inte) < 0) {
					return "INT-0002#El interesado " + inte.getCiwa() + " no est\u00e1 en el expediente";
				}
			}
		}
		return null;
	}

	private static ExpedienteType aplicar(ExpedienteType exp, int operacion) {
		String clave = clave(exp);
		ExpedienteType guardado = EXPEDIENTES.get(clave);
		switch (operacion) {
		case CREAR:
			guardado = (ExpedienteType) copia(exp);
			EXPEDIENTES.put(clave, guardado);
			break;
		case MODIFICAR:
			guardado.setNumeroExpediente(exp.getNumeroExpediente());
			guardado.setTitulo(exp.getTitulo());
			guardado.setEstado(exp.getEstado());
			guardado.setOrganoTramita(exp.getOrganoTramita());
			guardado.setConsejeria(exp.getConsejeria());
			guardado.setFechaAlta(exp.getFechaAlta());
			guardado.setFechaArchivado(exp.getFechaArchivado());
			guardado.setObservaciones(exp.getObservaciones());
			guardado.setURLExpedienteTramitador(exp.getURLExpedienteTramitador());
			guardado.setProcedimiento((ExpedienteTypeProcedimiento) copia(exp.getProcedimiento()));
			break;
		case MODIFICAR_INTERESADOS:
			// La lista recibida sustituye a la guardada; una razón de interés nueva sustituye a la anterior.
			InteresadoType[] nuevos = (InteresadoType[]) copia(interesados(exp));
			for (InteresadoType inte : lista(nuevos)) {
				if (inte.getRazonInteresNueva() != null) {
					inte.setRazonInteres(inte.getRazonInteresNueva());
					inte.setRazonInteresNueva(null);
				}
			}
			guardado.setInteresados(conInteresados(nuevos));
			break;
		case ABRIR_FASE:
		case CERRAR_FASE:
			Map<String, FaseType> fases = fases(guardado);
			for (FaseType fase : lista(exp.getFases())) {
				fases.put(fase.getIdFase(), (FaseType) copia(fase));
			}
			guardado.setFases(fases.values().toArray(new FaseType[fases.size()]));
			break;
		case BORRAR_FASE:
			Map<String, FaseType> quedan = fases(guardado);
			for (FaseType fase : lista(exp.getFases())) {
				quedan.remove(fase.getIdFase());
			}
			guardado.setFases(quedan.values().toArray(new FaseType[quedan.size()]));
			break;
		case BORRAR:
			EXPEDIENTES.remove(clave);
			break;
		case BORRAR_INTERESADO:
			List<InteresadoType> resto = lista(interesados(guardado));
			for (InteresadoType inte : lista(interesados(exp))) {
				int posicion = buscar(resto.toArray(new InteresadoType[resto.size()]), inte);
				if (posicion >= 0) resto.remove(posicion);
			}
			guardado.setInteresados(conInteresados(resto.toArray(new InteresadoType[resto.size()])));
			break;
		default:
			break;
		}
		return guardado;
	}

	private static String clave(ExpedienteType exp) {
		return exp.getIdTramitador() + "|" + exp.getIdExpediente();
	}

	private static Map<String, FaseType> fases(ExpedienteType exp) {
		Map<String, FaseType> fases = new LinkedHashMap<String, FaseType>();
		for (FaseType fase : lista(exp.getFases())) {
			fases.put(fase.getIdFase(), fase);
		}
		return fases;
	}

	private static InteresadoType[] interesados(ExpedienteType exp) {
		return exp.getInteresados() == null ? null : exp.getInteresados().getInteresado();
	}

	private static ExpedienteTypeInteresados conInteresados(InteresadoType[] interesados) {
		ExpedienteTypeInteresados lista = new ExpedienteTypeInteresados();
		lista.setInteresado(interesados);
		return lista;
	}

	/** Posici&oacute;n del interesado con el mismo CIW@ (y la misma raz&oacute;n, si se indica), o -1. */
	private static int buscar(InteresadoType[] interesados, InteresadoType inte) {
		for (int i = 0; interesados != null && i < interesados.length; i++) {
			if (interesados[i] != null && String.valueOf(inte.getCiwa()).equals(interesados[i].getCiwa())
					&& (inte.getRazonInteres() == null || inte.getRazonInteres().equals(interesados[i].getRazonInteres()))) {
				return i;
			}
		}
		return -1;
	}

	private static ExpedienteMultiple respuesta(ExpedienteMultiple peticion, ExpedienteType[] expedientes, String error) {
		ExpedienteMultiple r = new ExpedienteMultiple();
		r.setBusObject(cabecera(peticion == null ? null : peticion.getBusObject(), error));
		r.setExpedientes(expedientes);
		return r;
	}

	// ---------------------------------------------------------------- comunes

	/** Cabecera de la respuesta: la de la petici&oacute;n, con el error funcional "c&oacute;digo#texto" si lo hay. */
	private static BusObjectType cabecera(BusObjectType peticion, String error) {
		BusObjectType cabecera = peticion == null ? new BusObjectType() : (BusObjectType) copia(peticion);
		if (error != null) {
			ExceptionType e = new ExceptionType();
			e.setErrorCodeFuncional(error.substring(0, error.indexOf('#')));
			e.setErrorDescFuncional(error.substring(error.indexOf('#') + 1));
			BusExceptionType be = new BusExceptionType();
			be.setException(e);
			cabecera.setException(be);
		}
		return cabecera;
	}

	/** Elementos no nulos de un array (lista vac&iacute;a si es nulo). */
	private static <T> List<T> lista(T[] array) {
		List<T> lista = new ArrayList<T>();
		for (int i = 0; array != null && i < array.length; i++) {
			if (array[i] != null) lista.add(array[i]);
		}
		return lista;
	}

	/** Copia independiente de lo recibido o guardado, como la que da el paso por la red. */
	private static Object copia(Object objeto) {
		if (objeto == null) return null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject((Serializable) objeto);
			out.close();
			return new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
