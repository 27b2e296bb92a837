/* Stand-in for the outside document archive service: its port, as the callers use it (see WSwardAServiceLocator). */
package es.ieci.warda.services;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Calendar;

import es.ieci.warda.BusObject;
import es.ieci.warda.Documento;
import es.ieci.warda.Interesado;

/** Operaciones del archivo de documentos: cabeceras, anexos y firmas de anexos. */
public interface WSwardA extends Remote {

	String crearDocumentoCabecera(BusObject bo, String idOrganismo, String unidadProductora, Calendar fechaCreacion,
			String tipo, String estado, String reutilizable, String version, String tipoProcedimiento,
			String numeroExpediente, String descripcionExpediente, Interesado[] interesados) throws RemoteException;

	Documento consultarDocumentoCabecera(BusObject bo, String idDocumento) throws RemoteException;

	String modificarDocumentoCabecera(BusObject bo, String idDocumento, String estado, String reutilizable,
			String version, String tipoProcedimiento, String numeroExpediente, String descripcionExpediente,
			Interesado[] interesados) throws RemoteException;

	String borrarDocumento(BusObject bo, String idDocumento) throws RemoteException;

	String crearDocumentoAnexoBA(BusObject bo, String idDocumento, String nombre, byte[] anexo) throws RemoteException;

	byte[] consultarDocumentoAnexoBA(BusObject bo, String idAnexo) throws RemoteException;

	String modificarDocumentoAnexoBA(BusObject bo, String idAnexo, byte[] anexo) throws RemoteException;

	String borrarDocumentoAnexo(BusObject bo, String idAnexo) throws RemoteException;

	String crearFirmaAnexo(BusObject bo, String idAnexo, String nif, String nombre, String cargo, Calendar fecha,
			String idAplicacion, String servidor, double idTransaccion, String datosFirma, byte[] pkcs7)
			throws RemoteException;

	String modificarDocumentoAnexo(BusObject bo, String idAnexo, String nombre) throws RemoteException;
}
