/* Stand-in for the outside notification service: its port, as the callers use it (see NotificadorWSServiceLocator). */
package notificador.services;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/** Operaciones del servicio de notificaciones electr&oacute;nicas. */
public interface NotificadorWS extends Remote {

	int checkServicioAbonados(int servicio) throws RemoteException;

	int checkAbonado(int servicio, String nif) throws RemoteException;

	String estadoAbonadoDescripcion(int estado) throws RemoteException;

	String generadorIDNotificacion() throws RemoteException;

	int notificaMultiple(int servicio, String[] nifs, String asunto, String texto, String idNotificacion,
			Adjunto[] adjuntos) throws RemoteException;

	String estadoDescripcion(int estado) throws RemoteException;

	int notificacionEstado(int servicio, String nif, String hash) throws RemoteException;

	Calendar notificacionFecha(int servicio, String nif, String hash) throws RemoteException;
}
