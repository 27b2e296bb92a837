/* Stand-in for the outside bus: its expedientes port, as the callers use it (see ExpedientesLocator). */
package org.openuri.www;

import java.rmi.Remote;
import java.rmi.RemoteException;

import es.wawa.bus.expedienteMultiple.ExpedienteMultiple;

/** Primitivas del bus sobre expedientes y sus fases e interesados. */
public interface ExpedientesSoap extends Remote {

	ExpedienteMultiple WANBUS_CrearExpediente(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_ModificarExpediente(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_ModificarInteresadoExpediente(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_AbrirFase(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_CerrarFase(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_BorrarFase(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_BorrarExpediente(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_BorrarInteresadoExpediente(ExpedienteMultiple peticion) throws RemoteException;

	ExpedienteMultiple WANBUS_ConsultarExpediente(ExpedienteMultiple peticion) throws RemoteException;
}
