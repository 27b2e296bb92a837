/* Stand-in for the outside bus: its interesados port, as the callers use it (see InteresadosLocator). */
package org.openuri.www;

import java.rmi.Remote;
import java.rmi.RemoteException;

import es.wawa.bus.interesado.InteresadoMultiple;

/** Primitivas del bus sobre ciudadanos y empresas. */
public interface InteresadosSoap extends Remote {

	InteresadoMultiple WANBUS_CrearCiudadanoEmpresa(InteresadoMultiple peticion) throws RemoteException;

	InteresadoMultiple WANBUS_ModificarInteresado(InteresadoMultiple peticion) throws RemoteException;

	InteresadoMultiple WANBUS_BorrarCiudadanoEmpresa(InteresadoMultiple peticion) throws RemoteException;
}
