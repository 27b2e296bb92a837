/* Stand-in for the outside alert service: its port, as the callers use it (see ArServicioWSServiceLocator). */
package avisador.client;

import java.math.BigDecimal;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

/** Operaciones del servicio de avisos. Un resultado vac&iacute;o indica error. */
public interface ArServicioWS extends Remote {

	String avisoNuevo(String texto, BigDecimal periodicidad, Calendar fechaInicio, Calendar fechaFin, String asunto,
			BigDecimal repeticiones) throws RemoteException;

	String avisoAnadeUsuario(String usuario, String hash) throws RemoteException;

	String avisoAnadeGrupo(String grupo, String hash) throws RemoteException;

	String avisoAnadeEmail(String email, String hash) throws RemoteException;

	String avisoEstadoActivacion(String hash) throws RemoteException;
}
