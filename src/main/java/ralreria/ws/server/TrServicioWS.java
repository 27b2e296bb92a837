/*
 * Publishes case-processing operations over the engine API TrAPIUI as an Axis web service that
 * reports errors as AxisFault. Most operations follow one path: log the call, validate the
 * BusObject and the parameters, open a session (usually through crearAPI), query or change
 * procedures, case files, phases, transitions or documents, map the engine objects into
 * ralreria.ws.tpo transfer objects, and close the session with cerrarSesion(true). Exceptions
 * raised inside the try blocks go to TrUtilWS.capturarExcepcion together with the open session,
 * and null is returned if that call comes back normally. The static perfil set by the constructor
 * is shared by every instance and is passed to each session factory call. The private helpers and
 * the public transicionToWS and faseToWS run inside the caller's open session, so one operation
 * can reuse the same mapping code several times.
 */
package ralreria.ws.server;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Properties;

import org.apache.axis.AxisFault;

import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.sql.OperadorOrderBy;
import ralreria.bd.sql.OperadorWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.TrAPIUIFactory;
import ralreria.bd.trapi.trapiui.tpo.TrCambioProcedimientoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionAccionAviso;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiui.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;
import ralreria.ws.tpo.BusObject;
import ralreria.ws.tpo.TrDatoContacto;
import ralreria.ws.tpo.TrDatosExpediente;
import ralreria.ws.tpo.TrExpedienteRelacionado;
import ralreria.ws.tpo.TrFaseActual;
import ralreria.ws.tpo.TrInteresadoExpediente;
import ralreria.ws.tpo.TrMensajeCondicionAccion;
import ralreria.ws.tpo.TrProcedimiento;
import ralreria.ws.tpo.TrTransicionPosible;

public class TrServicioWS {
	
	private Log log = new Log(getClass().getName());
	
	/**
	 * Static, so each new instance overwrites the value for all instances. It is null or empty
	 * when neither property key is found, and that value is still handed to TrAPIUIFactory and
	 * TrAPIUTLFactory.
	 */
	private static String perfil = null;
	
	/**
	 * Lee el perfil de ralreria del fichero de configuración del servicio.
	 */
	public TrServicioWS() {
		Properties configuracion = new Properties();
		// The resource is loaded through the thread's context class loader. If it is absent, in is
		// null, the Properties object stays empty, and the lookups below end in the "No se ha
		// podido leer el perfil" log line.
		InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream("ralreria.conf.trewaws.properties");
		if (in != null) {
			try {
				// A read failure is only logged, and construction continues with whatever keys
				// were loaded before the error.
				configuracion.load(in);
			} catch (IOException e) {
				log.error("Error al leer el fichero ralreria.conf.trewaws.properties");
			} finally {
				try {
					// Closed in finally so the stream is released even after a load error; close
					// failures are ignored on purpose.
					in.close();
				} catch (Throwable ignore) {
				}
			}
		}

		// perfil_ralreria takes precedence, and perfil is only consulted when it is missing or
		// empty. For example, perfil_ralreria="" with perfil="X" gives "X".
		perfil = configuracion.getProperty("perfil_ralreria");
		if (perfil == null || perfil.length() == 0) {
			perfil = configuracion.getProperty("perfil");
			// Both keys missing only produces a log entry, not an exception, so the service still
			// starts and session creation fails later.
			if (perfil == null || perfil.length() == 0)
				log.error("No se ha podido leer el perfil");
		}
	}
	
	/**
	 * Consulta las versiones de procedimientos que existen en el sistema.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idProcedimiento id del procedimiento
	 * @param procedimiento nombre del procedimiento
	 * @param sistema sistema
	 * @return array con las versiones de procedimientos encontradas.
	 */
	public TrProcedimiento[] consultarProcedimientos(BusObject busObject, String idProcedimiento, String procedimiento, String sistema)
		throws AxisFault {
		TrAPIUI api = null;
		TrProcedimiento[] versionWS = null;
		
		// busObject must be non-null, because its getters run here before comprobarBusObject
		// checks it.
		log.info("WANTRE_ConsultarProcedimientos");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		try {			
			// Called inside the try, so a rejected BusObject is routed through capturarExcepcion
			// with api still null.
			TrUtilWS.comprobarBusObject(busObject);
			
			// The session is built directly from the caller's sistema argument instead of
			// crearAPI, because no procedure or case file is known yet to derive the system from.
			api = TrAPIUIFactory.crearAPIUI(perfil, sistema);
			
			// Thrown inside the try, so this fault also passes through capturarExcepcion with a
			// null api.
			if (api == null)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_ERROR_GENERICO, "ERROR GENÉRICO DE SERVICIO", null, "ERROR AL CREAR EL API");
            api.establecerUsuarioSistema(busObject.getUsuario());
			
            //Consultar versiones de procedimientos
			versionWS = consultarProcedimientosAux(api, null, idProcedimiento, procedimiento, sistema);
			
			// consultarProcedimientosAux throws a fault when nothing matches, so reaching this
			// line means at least one version was found.
			api.cerrarSesion(true);
			
			return versionWS;
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			// Reached only when capturarExcepcion returns instead of throwing.
			return null;
		}
	}
	
	/**
	 * Crea una instancia de un expediente para una versión concreta de un procedimiento. El procedimiento debe existir.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idProcedimiento id del procedimiento
	 * @param numExpediente numero del expediente
	 * @param tituloExpediente titulo del expediente
	 * @param expedientesRelacionados array de datos de los expedientes relacionados
	 * @param fechaAlta fecha de alta del expediente
	 * @param interesados array de los interesados del expediente
	 * @param organismoPertenece identificativo del organoPertenece
	 * @param organismoEnvia identificativo del organoEnvia
	 * @param observaciones observaciones introducidas al dar de alta el expediente. Nulo si se omite
	 * @return identificador del expediente creado, o null si ha habido algún problema y no se ha podido ejecutar
	 */
	public BigDecimal altaExpediente(BusObject busObject, String idProcedimiento, String numExpediente, String tituloExpediente, TrExpedienteRelacionado[] expedientesRelacionados, String fechaAlta, TrInteresadoExpediente[] interesados, String organismoPertenece, String organismoEnvia, String observaciones)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_AltaExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// This check sits outside the try, so a BusObject fault reaches the caller directly
		// without capturarExcepcion. The same applies to the mandatory-parameter check below.
		TrUtilWS.comprobarBusObject(busObject);
		
		// Los parametros idProcedimiento, numExpediente, tituloExpediente y expedientesRelacionados son obligatorios
		if (idProcedimiento == null || idProcedimiento.equals("") ||
			numExpediente == null || numExpediente.equals("") ||
			tituloExpediente == null || tituloExpediente.equals("") ||
			expedientesRelacionados == null || expedientesRelacionados.length == 0)
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		// The date is parsed before any session is opened, using the format that
		// TrUtilWS.stringToDate expects.
		TpoDate fechaA = TrUtilWS.stringToDate(fechaAlta);
		try {
			// Never assigned, so crearExpediente always receives a null type.
			TpoPK idTipoExp = null;
			// crearAPI uses the procedure code to find the owning system and configures the
			// session for it and for the caller's user.
			api = crearAPI(idProcedimiento, "procedimiento", busObject.getUsuario());
			
			//Obtener id del procedimiento
			ClausulaWhere whereP = new ClausulaWhere();
			// Matches the external CODWANDA code exactly. Only the first matching definition
			// supplies the internal REFDEFPROC used to create the case file.
			whereP.addExpresion(TrDefProcedimiento.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, idProcedimiento);
			TrDefProcedimiento[] version = api.obtenerDefProcedimientosDefinidos(null, whereP, null);
			if (version == null || version.length == 0)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PROCEDIMIENTO, api.obtenerMensajeError(TrUtilWS.EXCP_NO_PROCEDIMIENTO) , null, null);
			
			// Internal key of the procedure version. The code idProcedimiento is not used again
			// after this point.
			TpoPK idDefProc = version[0].getREFDEFPROC();

			TpoPK idUniOrg = null;
			// An empty or null organismoPertenece leaves idUniOrg null. Otherwise the CIWA code is
			// matched with LIKE and the first result's REFORGANISMO is used.
			if (organismoPertenece != null && !organismoPertenece.equals("")) {
				ClausulaWhere where = new ClausulaWhere();
				where.addExpresion(TrOrganismo.CAMPO_CIWA, OperadorWhere.OP_LIKE, organismoPertenece);
				TrOrganismo[] uniOrg = api.obtenerOrganismos(null, where, null);
				if (uniOrg != null) {
					idUniOrg = uniOrg[0].getREFORGANISMO();
				}
			}
			
			TpoPK idUniOrgEnvia = null;
			// Same lookup as above for the sending organism, which fills idUniOrgEnvia.
			if (organismoEnvia != null && !organismoEnvia.equals("")) {
				ClausulaWhere where = new ClausulaWhere();
				where.addExpresion(TrOrganismo.CAMPO_CIWA, OperadorWhere.OP_LIKE, organismoEnvia);
				TrOrganismo[] uniOrgEnvia = api.obtenerOrganismos(null, where, null);
				if (uniOrgEnvia != null) {
					idUniOrgEnvia = uniOrgEnvia[0].getREFORGANISMO();
				}
			}

			// Realizamos la insercion del expediente en la BBDD.
			TpoPK idExp = api.crearExpediente(idTipoExp, idDefProc, fechaA, numExpediente, tituloExpediente, observaciones, idUniOrg, idUniOrgEnvia);
		
			//Tratar los expedientes relacionados
			for (int i=0; i<expedientesRelacionados.length; i++) {
				// Each entry becomes one relation row on the new case file. The mandatory check
				// above guarantees at least one entry.
				TrExpedienteRelacionado relWS = expedientesRelacionados[i];
				TrRelacionExpediente rel = new TrRelacionExpediente();
				ClausulaWhere where = new ClausulaWhere();
				where.addExpresion(TrComponente.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, busObject.getIdComponente()+"");
				TrComponente comp[] = api.obtenerComponentes(null, where, null);
				// When no component matches, the relation is inserted without COMPONENTE or
				// REFCOMPONENTE.
				if (comp != null && comp.length > 0) {
					rel.setCOMPONENTE(comp[0]);
					rel.setREFCOMPONENTE(comp[0].getREFCOMPONENTE());
				}
				rel.setNUMEXP(relWS.getNumero());
				rel.setOBSERVACIONES(relWS.getObservaciones());
				// The related id is optional. When present it must parse as a BigDecimal, and a
				// non-numeric value ends in the catch block.
				if (relWS.getIdExpediente() != null)
					rel.setREFEXPEDIENTE(new TpoPK(new BigDecimal(relWS.getIdExpediente())));
				rel.setTIPORELACION(relWS.getTipoRelacion());
				rel.setTITULOEXP(relWS.getTitulo());
				// Relations are inserted in array order against idExp, which was created within
				// the current session.
				api.insertarRelacionExpediente(idExp, rel); 
			}
			
			//Insertar los datos del interesado
			if (interesados != null && interesados.length > 0) {
				for (int i=0; i<interesados.length; i++) {
					TrInteresadoExpediente inteWS = interesados[i];
					// Stays null when the interested party has no contact data, and the null is
					// passed to insertarInteresadoExpediente as is.
					TrDatosContacto datosContacto = null;
					
					//datos de contacto
					if (inteWS.getDatoContacto() != null) {
						datosContacto = new TrDatosContacto();
						datosContacto.setCODMUNICIPIO(inteWS.getDatoContacto().getCodMunicipio());
						datosContacto.setCODPAIS(inteWS.getDatoContacto().getCodPais());
						datosContacto.setCODPOSTAL(inteWS.getDatoContacto().getCodPostal());
						datosContacto.setCODPROVINCIA(inteWS.getDatoContacto().getCodProvincia());
						
						//objeto tipo via
						ClausulaWhere whereVia = new ClausulaWhere();
						// The street type is matched by its CODWANDA code with LIKE. If nothing
						// matches, TIPOVIA is left unset and the rest of the contact is still
						// stored.
						whereVia.addExpresion(TrTipoVia.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, inteWS.getDatoContacto().getTipoVia());
						TrTipoVia[] via = api.obtenerTiposVia(null, whereVia, null);
						if (via != null && via.length > 0) {
							datosContacto.setTIPOVIA(via[0]);
						}
						
						datosContacto.setEMAIL(inteWS.getDatoContacto().getEmail());
						datosContacto.setESCALERA(inteWS.getDatoContacto().getEscalera());
						datosContacto.setFAX(inteWS.getDatoContacto().getFax());
						datosContacto.setLETRA(inteWS.getDatoContacto().getLetra());
						datosContacto.setNOMBREVIA(inteWS.getDatoContacto().getNombreVia());
						datosContacto.setNUMERO(inteWS.getDatoContacto().getNumero());
						datosContacto.setPISO(inteWS.getDatoContacto().getPiso());
						datosContacto.setPUERTA(inteWS.getDatoContacto().getPuerta());
						datosContacto.setTELEFONO(inteWS.getDatoContacto().getTelefono());
						datosContacto.setTLFMOVIL(inteWS.getDatoContacto().getMovil());
					}
					
					//Obtener el interesado
					ClausulaWhere whereI = new ClausulaWhere();
					// The party must already exist, matched by CIWA with LIKE. If it is missing, a
					// fault names the CIWA and the whole operation stops after the case file and
					// relations have been created in this session.
					whereI.addExpresion(TrInteresado.CAMPO_CIWA, OperadorWhere.OP_LIKE, inteWS.getCiwaInteresado());
					TrInteresado[] inteCon = api.obtenerInteresados(whereI, null);
					if (inteCon == null || inteCon.length == 0)
						throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_ACCION_EXP, api.obtenerMensajeError(TrUtilWS.EXCP_NO_ACCION_EXP) , "TREW@", "INTERESADO NO ENCONTRADO: " + inteWS.getCiwaInteresado() );
					
					//Obtener la razon de Interes
					TpoPK idRazonInt = null;
					// The reason of interest is optional. When present, the first match by
					// CODWANDA supplies REFRAZONINT, and otherwise null is passed.
					if (inteWS.getIdRazonInteres() != null) {
						ClausulaWhere whereR = new ClausulaWhere();
						whereR.addExpresion(TrRazonInteres.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, inteWS.getIdRazonInteres());
						TrRazonInteres[] razones = api.obtenerRazonesInteres(whereR, null);
						if (razones != null) {
							idRazonInt = razones[0].getREFRAZONINT();
						}
					}
					
					//Insertar los datos interesado
					api.insertarInteresadoExpediente(idExp, idRazonInt, inteCon[0], datosContacto, inteWS.getObservaciones());
				}
			}
			
			//Comprobar si se creó bien la transición, si no saltará un error
			TrTransicionPosible[] transPosWS = consultarTransicionesAux(api, idExp.toString(), null);
			// idFase is null here, so consultarTransicionesAux asks for transitions from a TpoPK
			// wrapping null. A null result aborts with "TRANSICION INICIAL NO CREADA". Otherwise
			// the first transition is run through the public tramitarExpediente, which opens its
			// own session with crearAPI while this one is still open.
			if (transPosWS == null)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_ACCION_EXP, api.obtenerMensajeError(TrUtilWS.EXCP_NO_ACCION_EXP) , null, "TRANSICION INICIAL NO CREADA");
			
            //Tramitar el expediente automaticamente
            tramitarExpediente(busObject, idExp.toString(), transPosWS[0].getIdTransicion(), null, null, null, null, null);
            
			api.cerrarSesion(true);
			
			// The raw BigDecimal key of the new case file is returned, which is what callers pass
			// back as idExpediente in the other operations.
			return idExp.getPkVal();
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			return null;
		}
	}
	
	/**
	 * Obtiene los datos de la evolución de un expediente.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente a consultar.
	 * @return datos asociados al expediente.
	 * 
	 */
	public TrDatosExpediente consultarExpediente(BusObject busObject, String idExpediente)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_ConsultarExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// Validated before the try, so a missing id produces the fault directly.
		if (idExpediente == null || idExpediente.equals(""))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		try {
			TrUtilWS.comprobarBusObject(busObject);
			
            // With "expediente", crearAPI reads the case file to reach its procedure and from
            // there the system.
            api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
			
			TrDatosExpediente res = new TrDatosExpediente();
			// A non-numeric idExpediente throws NumberFormatException here, which is handled by
			// the catch block.
			TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
			ClausulaWhere where = new ClausulaWhere();
			where.addExpresion(TrCambioProcedimientoExpediente.CAMPO_VIGENTE, OperadorWhere.OP_LIKE, "S");
			ClausulaOrderBy orderBy = new ClausulaOrderBy();
			orderBy.addExpresion(TrCambioProcedimientoExpediente.CAMPO_FECHA, OperadorOrderBy.ASCENDENTE);
			
			//obtener datos del expediente
			TrExpediente datosExpediente = api.obtenerDatosExpediente(idExp);
			// A missing case file is reported with the engine's own message for
			// EXCP_NO_EXPEDIENTE.
			if (datosExpediente == null )
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE) , null, null);
			
			res.setFechaAlta(TrUtilWS.dateToString(datosExpediente.getFECHAALTA()));
			// idProcedimiento is filled with the internal REFDEFPROC key, not the CODWANDA code
			// that consultarProcedimientos returns.
			if (datosExpediente.getDEFPROC() != null) {
				if (datosExpediente.getDEFPROC().getREFDEFPROC() != null)
					res.setIdProcedimiento(datosExpediente.getDEFPROC().getREFDEFPROC().toString());
			}
			
			ClausulaWhere whereProc = new ClausulaWhere();
			// DEFPROC and its REFDEFPROC are dereferenced directly here, so a case file without
			// them ends in the catch block.
			whereProc.addExpresion(TrDefProcedimiento.CAMPO_REFDEFPROC, OperadorWhere.OP_IGUAL, datosExpediente.getDEFPROC().getREFDEFPROC().toString());
			TrDefProcedimiento[] versiones = api.obtenerDefProcedimientosDefinidos(null, whereProc, null);
			
			// The procedure name is the DESCRIPCION of the first matching version and stays unset
			// when none is found.
			if (versiones != null && versiones.length > 0)
				res.setNombreProcedimiento(versiones[0].getDESCRIPCION());
			
			res.setNumExpediente(datosExpediente.getNUMEXP());
			res.setObservaciones(datosExpediente.getOBSERVACIONES());
			
			String idUniOrg = null;
			// Organisms are translated back from REFORGANISMO to their CIWA code, the reverse of
			// the lookup in altaExpediente.
			if (datosExpediente.getORGANISMO() != null) {
				if (datosExpediente.getORGANISMO().getREFORGANISMO() != null) {
					ClausulaWhere whereU = new ClausulaWhere();
					whereU.addExpresion(TrOrganismo.CAMPO_REFORGANISMO, OperadorWhere.OP_IGUAL, datosExpediente.getORGANISMO().getREFORGANISMO().toString());
					TrOrganismo[] uniOrg = api.obtenerOrganismos(null, whereU, null);
					if (uniOrg != null)
						idUniOrg = uniOrg[0].getCIWA();
				}
			}
			
			String idUniOrgEnvia = null;
			if (datosExpediente.getORGENVIA() != null) {
				if (datosExpediente.getORGENVIA().getREFORGANISMO() != null) {
					ClausulaWhere whereU = new ClausulaWhere();
					whereU.addExpresion(TrOrganismo.CAMPO_REFORGANISMO, OperadorWhere.OP_IGUAL, datosExpediente.getORGENVIA().getREFORGANISMO().toString());
					TrOrganismo[] uniOrg = api.obtenerOrganismos(null, whereU, null);
					if (uniOrg != null)
						idUniOrgEnvia = uniOrg[0].getCIWA();
				}
			}
			
			res.setOrganismoEnvia(idUniOrgEnvia);
			res.setOrganismoPertenece(idUniOrg);
			res.setTituloExpediente(datosExpediente.getTITULOEXP());
			
			//Consultar expedientes relacionados
			TrRelacionExpediente[] relacionados = api.obtenerRelacionesExpediente(idExp, null, null);
			TrExpedienteRelacionado[] relacionadosWS = null;
			// With no relations, relacionadosWS stays null, so the response carries null rather
			// than an empty array.
			if (relacionados != null && relacionados.length > 0) {
				relacionadosWS = new TrExpedienteRelacionado[relacionados.length];
				for (int i=0; i<relacionados.length; i++) {
					TrExpedienteRelacionado relWS = new TrExpedienteRelacionado();
					relWS.setIdExpediente(relacionados[i].getREFEXPEDIENTE().toString());
					relWS.setNumero(relacionados[i].getNUMEXP());
					relWS.setObservaciones(relacionados[i].getOBSERVACIONES());
					relWS.setTipoRelacion(relacionados[i].getTIPORELACION());
					relWS.setTitulo(relacionados[i].getTITULOEXP());
					relacionadosWS[i] = relWS;
				}
			}
			
			res.setExpedientesRelacionados(relacionadosWS);
			
			//Obtener las transiciones iniciales
			ArrayList transPosWSAux = new ArrayList();
			// Events the case file can receive are mapped first with esEvento "S" and no start
			// phase, so they come before any phase transitions in the list.
			TrTransicion[] eventos = api.obtenerEventosPosibles(datosExpediente.getDEFPROC().getREFDEFPROC(), datosExpediente.getREFEXP(), null, "S", true, null, null);
			//obtener datos de las transiciones iniciales
			if (eventos != null && eventos.length > 0) {
				for (int i=0; i<eventos.length; i++) {
					transPosWSAux.add(transicionToWS(api, eventos[i], null, datosExpediente.getDEFPROC().getREFDEFPROC(), "S"));
				}
			}
			
			//Obtener las fases actuales
			TrFaseActual[] fasesActualesWS = consultarFaseActualAux(api, idExpediente);
			// Remains null when neither events nor phase transitions exist.
			TrTransicionPosible[] transPosWS = null;
			
			if (fasesActualesWS != null && fasesActualesWS.length > 0) {
				//Obtener las transiciones posibles
				for (int i=0; i<fasesActualesWS.length; i++) {
					// For each current phase, the transitions leave that phase and are appended
					// after the events in phase order. For example, 2 events plus 3 and 1
					// transitions from two phases give 6 entries.
					TrTransicionPosible[] transPos = consultarTransicionesAux(api, idExpediente, fasesActualesWS[i].getFase().getIdFase());
					if (transPos != null && transPos.length > 0) {
						for (int j=0; j<transPos.length; j++) {
							transPosWSAux.add(transPos[j]);
						}
					}
				}				
			}

			//Procesar las fases actuales y las trasiciones iniciales 
			
			if (transPosWSAux.size() > 0) {
				// The untyped list is copied into a typed array because the response field needs
				// TrTransicionPosible[].
				transPosWS = new TrTransicionPosible[transPosWSAux.size()];
				for (int i=0; i<transPosWSAux.size(); i++) {
					transPosWS[i] = (TrTransicionPosible) transPosWSAux.get(i);
				}
			}
			// consultarFaseActualAux returns null when there are no current phases, so that null
			// is passed on unchanged.
			res.setFasesActuales(fasesActualesWS);
			res.setTransicionesPosibles(transPosWS);
			
			
			//obtener intresados del expediente de sistema
			ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente[] interesados = api.obtenerInteresadosExpediente(idExp, null, null, null, null);
			// Stays null when the case file has no interested parties.
			TrInteresadoExpediente[] interesadosWS = null;
			if (interesados != null && interesados.length > 0) {
				interesadosWS = new TrInteresadoExpediente[interesados.length];
				for (int i=0; i<interesados.length; i++) {
					interesadosWS[i] = new TrInteresadoExpediente();
					if (interesados[i].getINTERESADO() != null) {
						interesadosWS[i].setApellido1(interesados[i].getINTERESADO().getAPELLIDO1());
						interesadosWS[i].setApellido2(interesados[i].getINTERESADO().getAPELLIDO2());
						interesadosWS[i].setNombre(interesados[i].getINTERESADO().getNOMBRE());
						interesadosWS[i].setCiwaInteresado(interesados[i].getINTERESADO().getCIWA());
					}
					
					if (interesados[i].getRAZONINT() != null) {
						interesadosWS[i].setIdRazonInteres(interesados[i].getRAZONINT().getCODWANDA());
					}
					TrDatoContacto datoContactoWS = null;
					ClausulaWhere whereDato = new ClausulaWhere();
					// The link's REFDATOCONT picks the exact contact record used for this case
					// file among the party's contact records. getINTERESADO() must be non-null
					// here.
					whereDato.addExpresion(TrDatosContacto.CAMPO_REFDATOCONT, OperadorWhere.OP_IGUAL, interesados[i].getREFDATOCONT().toString());
					TrDatosContacto[] datoContacto = api.obtenerDatosContactoInteresado(interesados[i].getINTERESADO().getREFINTERESADO(), whereDato, null);
					if (datoContacto != null && datoContacto.length > 0) {
						datoContactoWS = new TrDatoContacto();
						// The province code is only reachable through the municipality, so it
						// stays unset when the municipality is missing.
						if (datoContacto[0].getMUNICIPIO() != null) {
							datoContactoWS.setCodMunicipio(datoContacto[0].getMUNICIPIO().getCODMUNICIPIO());
							if (datoContacto[0].getMUNICIPIO().getPROVINCIA() != null)
								datoContactoWS.setCodProvincia(datoContacto[0].getMUNICIPIO().getPROVINCIA().getCODPROVINCIA());
						}
						if (datoContacto[0].getPAIS() != null)
							datoContactoWS.setCodPais(datoContacto[0].getPAIS().getCODPAIS());
						datoContactoWS.setCodPostal(datoContacto[0].getCODPOSTAL());
						datoContactoWS.setEmail(datoContacto[0].getEMAIL());
						datoContactoWS.setEscalera(datoContacto[0].getESCALERA());
						datoContactoWS.setFax(datoContacto[0].getFAX());
						datoContactoWS.setLetra(datoContacto[0].getLETRA());
						datoContactoWS.setMovil(datoContacto[0].getTLFMOVIL());
						datoContactoWS.setNombreVia(datoContacto[0].getNOMBREVIA());
						datoContactoWS.setNumero(datoContacto[0].getNUMERO());
						datoContactoWS.setPiso(datoContacto[0].getPISO());
						datoContactoWS.setPuerta(datoContacto[0].getPUERTA());
						datoContactoWS.setTelefono(datoContacto[0].getTELEFONO());
						// The stored CODTIPOVIA key is turned back into the CODWANDA code, the
						// reverse of the mapping done on input in altaExpediente.
						if (datoContacto[0].getTIPOVIA() != null && datoContacto[0].getTIPOVIA().getCODTIPOVIA() != null) {
							TrTipoVia[] via = api.obtenerTiposVia(datoContacto[0].getTIPOVIA().getCODTIPOVIA(), null, null);
							if (via != null && via.length > 0)
								datoContactoWS.setTipoVia(via[0].getCODWANDA());
						}
					}
					interesadosWS[i].setDatoContacto(datoContactoWS);
				}
			}
			res.setInteresados(interesadosWS);
			
			api.cerrarSesion(true);
			
			return res;
			
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			return null;
		}
	}
	
	/**
	 * Obtiene las fases actuales de un expediente.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @return array con las fases actuales del expediente, valor null si no tiene o si falló.
	 */
	public TrFaseActual[] consultarFaseActual(BusObject busObject, String idExpediente)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_ConsultarFaseActual");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// Checked before the try, so this fault is not routed through capturarExcepcion.
		if (idExpediente == null || idExpediente.equals(""))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
			// A null result means the case file has no current phases, not that the call failed.
			TrFaseActual[] fasesActualesWS = consultarFaseActualAux(api, idExpediente);
			
			api.cerrarSesion(true);
			
			return fasesActualesWS;
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			return null;
		}
	}
	
	/**
	 * Obtiene las transiciones posibles desde una fase de un expediente.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @param idFase id de la fase
	 * @return array con las transiciones posibles si localizó el expediente y su fase, valor null si falló.
	 */
	public TrTransicionPosible[] consultarTransiciones(BusObject busObject, String idExpediente, BigDecimal idFase)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_ConsultarTransiciones");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// Both the case file id and the phase id are required here, unlike the internal call from
		// altaExpediente.
		if (idExpediente == null || idExpediente.equals("") || idFase == null)
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
            
			// The helper rechecks that the case file and phase exist and throws engine faults if
			// they do not.
			TrTransicionPosible[] transPosWS = consultarTransicionesAux(api, idExpediente, idFase);
			
			api.cerrarSesion(true);
			
			return transPosWS;
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			return null;
		}
	}
	
	/**
	 * Transicionar un expediente según la siguiente transición.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @param idTransicion id de la transición
	 * @param idFase id de la fase
	 * @param fecha fecha de la transición
	 * @param fechaLimite fecha límite (utilizar sólo en caso de fechas libres)
	 * @param tipoReserva tipo de reserva ("E" o "F"), nulo si se omite
	 * @param observaciones observaciones
	 * @return array de mensajes de las condiciones acciones si las encontró, si no devuelve null.
	 */
	public TrMensajeCondicionAccion[] tramitarExpediente(BusObject busObject, String idExpediente, BigDecimal idTransicion, BigDecimal idFase, String fecha, String fechaLimite, String tipoReserva, String observaciones)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_TramitarExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// idFase, the dates, tipoReserva and observaciones may all be null, but the case file and
		// the transition are required.
		if (idExpediente == null || idExpediente.equals("") || idTransicion == null)
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		// Both dates are parsed before any session is opened.
		TpoDate fechaT = TrUtilWS.stringToDate(fecha);
		TpoDate fechaLimiteT = TrUtilWS.stringToDate(fechaLimite);
		
		// The check is case-sensitive: null passes, "E" and "F" pass, and any other value such as
		// "e" is rejected.
		if (tipoReserva != null && (!tipoReserva.equals("E") && !tipoReserva.equals("F")))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
            
			TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
			TpoPK idTrans = new TpoPK(idTransicion);
			
			// Stays null unless the caller names a phase, and the engine then receives a null
			// phase key.
			TpoPK idFas = null;
			
			//Obtener datos del expediente.			
			TrExpediente datosExpediente = api.obtenerDatosExpediente(idExp);
			if (datosExpediente == null )
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE) , null, null);
			
			//Obtener los datos de la fase si se instanció la referencia
			if (idFase != null) {
				// The phase is only checked for existence; its data is not used further.
				idFas = new TpoPK(idFase);
				TrFase[] datosFase = api.obtenerDatosFase(idFas, null, null);
				if (datosFase == null || datosFase.length == 0)
					throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FASE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_FASE) , null, null);
			}
			
			// The procedure version key comes from the stored case file, so the caller never
			// supplies it.
			ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion[] menConAcc = api.tramitarExpediente(idExp, idFas, idTrans, datosExpediente.getDEFPROC().getREFDEFPROC(), fechaT, fechaLimiteT, tipoReserva, observaciones,false);
			TrMensajeCondicionAccion[] menConAccWS = null;
			// A null engine result gives a null response. Otherwise there is one web message per
			// engine message, in the same order.
			if (menConAcc != null) {
				menConAccWS = new TrMensajeCondicionAccion[menConAcc.length];
				for (int i=0; i<menConAcc.length; i++) {
					TrMensajeCondicionAccion mensWS = new TrMensajeCondicionAccion();
					mensWS.setDescripcion(menConAcc[i].getDESCRIPCION());
					mensWS.setMensaje(menConAcc[i].getMENSAJE());
					mensWS.setNombre(menConAcc[i].getNOMBRE());
					mensWS.setTipo(menConAcc[i].getTIPO());
					
					menConAccWS[i] = mensWS;
				}
			}
			
			api.cerrarSesion(true);
			
			return menConAccWS;
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
			return null;
		}
	}
	
	/**
	 * Recibe datos de un expediente en XML; solo comprueba los parametros de entrada del bus.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @param mensajeXML información en XML asociado al expediente
	 */
	public void enviarDatosExpediente(BusObject busObject, String idExpediente, String mensajeXML)
		throws AxisFault {
		log.info("WANTRE_EnviarDatosExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// Only the bus parameters are checked, and idExpediente and mensajeXML are not read.
		TrUtilWS.comprobarBusObject(busObject);
	}
	
	/**
	 * Obtener datos de un expediente en formato XML
	 *  
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @return String en XML asociado al expediente
	 */
	public String devolverDatosExpediente(BusObject busObject, String idExpediente)
		throws AxisFault {
		// The export uses the utility API TrAPIUTL rather than TrAPIUI, and no system
		// configuration is applied to it.
		ralreria.bd.trapi.trapiutl.TrAPIUTL api = null;
		
		log.info("WANTRE_DevolverDatosExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// Checked once here outside the try, with the fault going directly to the caller, and
		// again inside the try.
		TrUtilWS.comprobarBusObject(busObject);
		
		if (idExpediente == null || idExpediente.equals(""))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			
            log.info("Expediente:" + idExpediente);
            
			// El XML del expediente lo exporta el API de utilidades
			api = ralreria.bd.trapi.trapiutl.TrAPIUTLFactory.crearAPIUTL(perfil);
			if (api == null)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_ERROR_GENERICO, "ERROR GENÉRICO DE SERVICIO", null, "ERROR AL CREAR EL API");
			api.establecerUsuarioSistema(busObject.getUsuario());
			// The whole export is buffered in memory before being turned into a String.
			java.io.ByteArrayOutputStream xml = new java.io.ByteArrayOutputStream();
			api.descargaExpediente(new TpoPK(new BigDecimal(idExpediente)), xml, new ralreria.bd.trapi.trapiutl.TrAPIUTLIO());
			api.cerrarSesion(true);
			// Decoding uses XML_CODIFICATION so that the text matches the encoding in which
			// descargaExpediente wrote the bytes.
			return new String(xml.toByteArray(), ralreria.bd.trapi.trapiutl.TrAPIUTLConstantes.XML_CODIFICATION);
		} catch (Exception e) {
			e.printStackTrace();
			// This method closes the utility session itself with false, because capturarExcepcion
			// only receives a null TrAPIUI here.
			if (api != null)
				api.cerrarSesion(false);
			TrUtilWS.capturarExcepcion((TrAPIUI) null, e);
			return null;
		}
	}
	
	/**
	 * Envía un documento asociado a un expediente.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 * @param idFase id de la fase
	 * @param idTipoDocumento id del tipo del documento
	 * @param nombre nombre del documento
	 * @param fecha fecha de creacion del documento
	 * @param observaciones observaciones del documento
	 * @param formato formato del documento
	 * @param nombreFichero nombre del fichero
	 * @param documento array de bytes del documento
	 */
	public void enviarDocumento(BusObject busObject, String idExpediente, BigDecimal idFase, String idTipoDocumento, String nombre, String fecha, String observaciones, String formato, String nombreFichero, byte[] documento)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_EnviarDocumentoExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		// The case file, phase and document type code are required, while nombre is accepted and
		// not used below.
		if (idExpediente == null || idExpediente.equals("") || idFase == null || idTipoDocumento == null || idTipoDocumento.equals(""))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		// Parsed before the session opens; the result is the document date passed to
		// incorporarDocumentoNoDefinido.
		TpoDate fechaT = TrUtilWS.stringToDate(fecha);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
            
			TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
			
			//Obtener datos del expediente.
			TrExpediente datosExpediente = api.obtenerDatosExpediente(idExp);
			if (datosExpediente == null )
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE) , null, null);
			TpoPK idFas = new TpoPK(idFase);
			TrFase[] datosFase = api.obtenerDatosFase(idFas, null, null);
			if (datosFase == null || datosFase.length == 0)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FASE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_FASE) , null, null);
			
			//Consultar tipo Documento
			ClausulaWhere where = new ClausulaWhere();
			where.addExpresion(TrTipoDocumento.CAMPO_CODWANDA, OperadorWhere.OP_LIKE, idTipoDocumento);
			// The document type is matched by CODWANDA with LIKE, and the first result's
			// REFTIPODOC is used.
			TrTipoDocumento[] tipoDoc = api.obtenerTiposDocumento(null, where, null);
			if (tipoDoc == null || tipoDoc.length == 0) {
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_TIPO_DOC, api.obtenerMensajeError(TrUtilWS.EXCP_NO_TIPO_DOC) , null, null);
			}
			// idDocExp starts empty and is then used as the document key for the attachment, so
			// the code relies on incorporarDocumentoNoDefinido to fill it in.
			TpoPK idDocExp = new TpoPK();
			
			//Incorporar el documento
			api.incorporarDocumentoNoDefinido(idExp, tipoDoc[0].getREFTIPODOC(), idFas, fechaT, "N",
					"N", null, observaciones,idDocExp);
			
			// documento must be non-null, and its length is passed as the file size. For example,
			// a 2048-byte array is attached with size 2048.
			InputStream fichero = new ByteArrayInputStream(documento);
			api.adjuntarFicheroDocumento(idDocExp, fichero, nombreFichero, formato, documento.length);
			
			api.cerrarSesion(true);			
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
		}
	}
	
	/**
	 * Elimina un expediente del sistema motor.
	 * 
	 * @param busObject parametros de entrada no relacionados con la operacion.
	 * @param idExpediente id del expediente
	 */
	public void borrarExpediente(BusObject busObject, String idExpediente)
		throws AxisFault {
		TrAPIUI api = null;
		
		log.info("WANTRE_BorrarExpediente");
		log.info("Primitiva:" + busObject.getNombrePrimitiva());
		log.info("Usuario:" + busObject.getUsuario());
		
		if (idExpediente == null || idExpediente.equals(""))
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PARAMETROS, "ALGUNO DE LOS PARÁMETROS NO ES CORRECTO O NO SE HA INDICADO", null, null);
		
		try {
			TrUtilWS.comprobarBusObject(busObject);
			api = crearAPI(idExpediente, "expediente", busObject.getUsuario());
            
			TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
			
			//Obtener Expediente
			TrExpediente datosExpediente = api.obtenerDatosExpediente(idExp);
			if (datosExpediente == null )
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE) , null, null);
			
			//Consultar Fases 
			TrFaseActualExpediente[] fasesActuales = api.obtenerFaseActualExpediente(idExp, null, null);
			// Deletion is refused while the case file still has any current phase, and a fault is
			// raised that names that reason.
			if (fasesActuales != null && fasesActuales.length > 0)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_ACCION_EXP, api.obtenerMensajeError(TrUtilWS.EXCP_NO_ACCION_EXP) , null, "EL EXPEDIENTE TIENE FASES ASOCIADAS");
			
			api.eliminarExpediente(idExp);
			
			api.cerrarSesion(true);
		} catch (Exception e) {
			TrUtilWS.capturarExcepcion(api, e);
		}
	}
	
	/**
	 * Builds one filter clause for procedure versions. CODWANDA IS NOT NULL is always added, so
	 * versions without an external code are never returned, and each non-null argument adds one
	 * more expression to the same clause.
	 */
	private TrProcedimiento[] consultarProcedimientosAux(TrAPIUI api, TpoPK refProc, String id, 
			String nombreProcedimiento, String sistema) 
		throws TrException, AxisFault {
		TrProcedimiento[] versionWS = null;
		
		ClausulaWhere where = new ClausulaWhere();
		where.addExpresion(TrDefProcedimiento.CAMPO_CODWANDA, OperadorWhere.OP_IS_NOT_NULL);
		
		if (refProc != null)
			where.addExpresion(TrDefProcedimiento.CAMPO_REFDEFPROC, OperadorWhere.OP_IGUAL, refProc.toString());
		if (id != null)
			where.addExpresion(TrDefProcedimiento.CAMPO_CODWANDA, OperadorWhere.OP_IGUAL, id);
		if (nombreProcedimiento != null)
			where.addExpresion(TrDefProcedimiento.CAMPO_DESCRIPCION, OperadorWhere.OP_LIKE, nombreProcedimiento);
		
		// An unknown system code adds no system filter at all, so the query then runs without it.
		if (sistema != null) {
			ClausulaWhere whereSist = new ClausulaWhere();
			whereSist.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_LIKE, sistema);
			TrSistema[] sistemas = api.obtenerSistemas(null, whereSist, null);
			if (sistemas != null && sistemas.length > 0 && sistemas[0].getREFSTMA() != null)
				where.addExpresion(TrDefProcedimiento.CAMPO_REFSTMA, OperadorWhere.OP_IGUAL, sistemas[0].getREFSTMA().toString());
		}
		
		TrDefProcedimiento[] version = api.obtenerDefProcedimientosDefinidos(null, where, null);
		if (version != null && version.length > 0) {
			versionWS = new TrProcedimiento[version.length];
			for (int i=0; i< version.length; i++) {
				versionWS[i] = new TrProcedimiento();
				// The web id of a procedure is its CODWANDA code, and the system is reported by
				// its CODSTMA code.
				versionWS[i].setIdProcedimiento(version[i].getCODWANDA());
				versionWS[i].setNombreProcedimiento(version[i].getDESCRIPCION());
				if (version[i].getSTMA() != null)
					versionWS[i].setSistema(version[i].getSTMA().getCODSTMA());
			}
		} else {
			// An empty result is reported as a fault instead of null, which every caller relies on
			// to stop early.
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PROCEDIMIENTO, api.obtenerMensajeError(TrUtilWS.EXCP_NO_PROCEDIMIENTO) , null, null);
		}
		return versionWS;
	}
	
	/**
	 * Maps the engine's current-phase records for one case file into web objects and returns null
	 * when there are none.
	 */
	private TrFaseActual[] consultarFaseActualAux(TrAPIUI api, String idExpediente)
		throws AxisFault, TrException {
		TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
		TrFaseActualExpediente[] fasesActuales = api.obtenerFaseActualExpediente(idExp, null, null);
		TrFaseActual[] fasesActualesWS = null;
		if (fasesActuales != null && fasesActuales.length > 0) {
			fasesActualesWS = new TrFaseActual[fasesActuales.length];
			for (int i=0; i<fasesActuales.length; i++) {
				TrFaseActual faseWS = new TrFaseActual();
				// Starts a new web object for each current phase, in the engine's order.
				faseWS.setAbiertaEvento(fasesActuales[i].getABIERTAEVENTO());
				
				// The deadline description and the transition it triggers come from the transition
				// that opened the phase, when one is recorded.
				if (fasesActuales[i].getREFTRANSICION() != null) {
					TrTransicion[] tran = api.obtenerDatosTransicion(fasesActuales[i].getREFTRANSICION(), null, null);
					if (tran != null && tran.length > 0) {
						if (tran[0].getPLAZO() != null)
							faseWS.setDescFechaLimite(tran[0].getPLAZO().getDESCFECHALIMITE());
						if (tran[0].getREFTRANPROV() != null)
							faseWS.setIdTransicionProvocada(tran[0].getREFTRANPROV().getPkVal());
					}
				}
				if (fasesActuales[i].getFASE() != null) {
					// faseToWS may issue one more query to fetch the metaphase description.
					faseWS.setFase(faseToWS(api, fasesActuales[i].getFASE()));
				}
				if (fasesActuales[i].getFECHAENTRADA() != null) {
					faseWS.setFechaEntrada(TrUtilWS.dateToString(fasesActuales[i].getFECHAENTRADA()));
				}
				if (fasesActuales[i].getFECHALIMITE() != null) {
					faseWS.setFechaLimite(TrUtilWS.dateToString(fasesActuales[i].getFECHALIMITE()));
				}
				if (fasesActuales[i].getREFFASEPADRE() != null) {
					faseWS.setIdFasePadre(fasesActuales[i].getREFFASEPADRE().getPkVal());
				}
				// getFASE() is dereferenced here without the null check used above, and the id
				// reported is the internal REFDEFPROC key.
				if (fasesActuales[i].getFASE().getDEFPROC() != null) {
					faseWS.setIdProcedimiento(fasesActuales[i].getFASE().getDEFPROC().getREFDEFPROC().toString());
				}
				faseWS.setNombreUsuario(fasesActuales[i].getNOMBREUSU());
				faseWS.setNombreUsuarioBlq(fasesActuales[i].getNOMBREUSUBLQ());
				faseWS.setObservaciones(fasesActuales[i].getOBSERVACIONES());
				faseWS.setUsuario(fasesActuales[i].getUSUARIO());
				faseWS.setUsuarioBlq(fasesActuales[i].getUSUARIOBLQ());
				
				fasesActualesWS[i] = faseWS;
			}
		} else {
			return null;
		}
		return fasesActualesWS;
	}
	
	/**
	 * Shared by consultarTransiciones, consultarExpediente and altaExpediente, and always runs in
	 * the caller's session.
	 */
	private TrTransicionPosible[] consultarTransicionesAux(TrAPIUI api, String idExpediente, BigDecimal idFase) 
		throws AxisFault, TrException {
		
		TpoPK idExp = new TpoPK(new BigDecimal(idExpediente));
		
		//Obtener datos del expediente.
		TrExpediente datosExpediente = api.obtenerDatosExpediente(idExp);
		if (datosExpediente == null )
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE) , null, null);
		// A null idFase still yields a TpoPK, and the phase lookup decides whether that is
		// accepted.
		TpoPK idFas = new TpoPK(idFase);
		TrFase[] datosFase = api.obtenerDatosFase(idFas, null, null);
		if (datosFase == null || datosFase.length == 0)
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_FASE, api.obtenerMensajeError(TrUtilWS.EXCP_NO_FASE) , null, null);
		// Permitted transitions are asked for the phase within the case file's own procedure
		// version.
		TrTransicion[] transPos = api.obtenerTransicionesPermitidas(idFas, datosExpediente.getDEFPROC().getREFDEFPROC(), idExp, null, "S", true, null, null);
		TrTransicionPosible[] transPosWS = null;
		
		if (transPos != null && transPos.length > 0) {
			transPosWS = new TrTransicionPosible[transPos.length];
			for (int i=0; i<transPos.length; i++) {
				// Each transition carries the looked-up phase as its start phase and "N" to mark
				// it as not being an event.
				transPosWS[i] = transicionToWS(api, transPos[i], datosFase[0], datosExpediente.getDEFPROC().getREFDEFPROC(), "N");
			}
		}
		return transPosWS;
	}
	
	/**
	 * Returns a session configured for the system that owns the procedure ("procedimiento", looked
	 * up by CODWANDA) or the case file's procedure ("expediente", looked up by numeric id). The
	 * system is found with an unconfigured session, which is then reconfigured and given the user.
	 */
	private TrAPIUI crearAPI(String identificador, String tipo, String usuario) throws TrException, AxisFault { 
		String sistema = null;
		TrAPIUI api = null;
		TrProcedimiento[] datosProc = null;
		
		api = TrAPIUIFactory.crearAPIUI(perfil, null);
		// The creada flag lets the finally block close the session with false whenever any step
		// before the return throws, so callers never receive a half-built session through an
		// exception.
		boolean creada = false;
		try {
		// Any other tipo leaves datosProc null and ends in the EXCP_NO_PROCEDIMIENTO fault below.
		if (tipo.equals("procedimiento")) {
			// Se obtiene el sistema del procedimiento
			datosProc = consultarProcedimientosAux(api, null, identificador, null, null);
		} else if (tipo.equals("expediente")) {
			// Se obtiene el sistema del procedimiento relacionado con el
			// expediente
			TpoPK exp = new TpoPK(new BigDecimal(identificador));
			// Obtener datos del expediente.
			TrExpediente datosExpediente = api.obtenerDatosExpediente(exp);
			if (datosExpediente == null)
				throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_EXPEDIENTE, api
						.obtenerMensajeError(TrUtilWS.EXCP_NO_EXPEDIENTE), null, null);
			datosProc = consultarProcedimientosAux(api, datosExpediente
					.getDEFPROC().getREFDEFPROC(), null, null, null);
		}
		
		if (datosProc == null)
			throw TrUtilWS.generarFault(TrUtilWS.EXCP_NO_PROCEDIMIENTO, api
					.obtenerMensajeError(TrUtilWS.EXCP_NO_PROCEDIMIENTO), null, null);
			
		// Only the first matching version decides the system.
		sistema = datosProc[0].getSistema();

		// Se establece el sistema
		ClausulaWhere whereSist = new ClausulaWhere();
		whereSist.addExpresion(TrSistema.CAMPO_CODSTMA, OperadorWhere.OP_LIKE,
				sistema);
		TrSistema[] sistemas = api.obtenerSistemas(null, whereSist, null);
		// When the system code matches nothing, the session is returned without a system
		// configuration and without the user being set.
		if (sistemas != null && sistemas.length > 0 && sistemas[0].getREFSTMA() != null) {
			api.establecerConfiguracionSistema(null, null, sistemas[0]
					.getREFSTMA());
			api.establecerUsuarioSistema(usuario);
		}
		creada = true;
		return api;
		} finally {
			if (!creada && api != null)
				api.cerrarSesion(false);
		}
	}
	
	/**
	 * Convierte una transición del API en una transición posible del servicio web.
	 */
	public TrTransicionPosible transicionToWS(TrAPIUI api, TrTransicion transicion, TrFase faseInicio, TpoPK refProc, String esEvento) throws TrException, AxisFault {
		TrTransicionPosible tranWS = new TrTransicionPosible();
		
		if (transicion.getTIPOACTO() != null)
			tranWS.setActoAdministrativo(transicion.getTIPOACTO().getDESCRIPCION());
		
		// Looks up, for this transition within the procedure, the warnings that are returned by
		// name in avisos. avisos stays null when there are none.
		TrCondicionAccionAviso[] avisosAA =  api.obtenerCondicionesAccionesAvisos(refProc, transicion.getREFTRANSICION(), "T", "W", null, null);
		String[] avisos = null;
		if (avisosAA != null && avisosAA.length > 0) {
			avisos = new String[avisosAA.length];
			for (int k=0; k<avisosAA.length; k++) {
				avisos[k] = avisosAA[k].getNOMBRE();
			}
		}
		
		tranWS.setAvisos(avisos);
		tranWS.setDescFecha(transicion.getDESCFECHA());
		// The deadline description, the number of units and the unit are only filled in when the
		// transition has a PLAZO.
		if (transicion.getPLAZO() != null) {
			tranWS.setDescFechaLimite(transicion.getPLAZO().getDESCFECHALIMITE());
			tranWS.setNumUnidades(transicion.getPLAZO().getNUMUNIDADES());	
			tranWS.setUnidad(transicion.getPLAZO().getUNIDAD());
		}
		
		tranWS.setDescripcion(transicion.getDESCRIPCION());
		// Passed through unchanged: callers use "S" for events and "N" for transitions out of a
		// phase.
		tranWS.setEsEvento(esEvento);
		tranWS.setEtiqueta(transicion.getETIQUETA());
		tranWS.setEtiquetaLarga(transicion.getETIQUETALARGA());
		
		// Events have no start phase, so faseIni is left unset for them.
		if (faseInicio != null)
			tranWS.setFaseIni(faseToWS(api, faseInicio));
		
		// Each end phase goes through faseToWS, which can add a query per phase, and fasesFin
		// stays unset when there are none.
		TrFase[] fasesFin = api.obtenerFasesFinTransicion(transicion.getREFTRANSICION(), refProc, null, null);
				
		
		if (fasesFin != null && fasesFin.length > 0) {
			ralreria.ws.tpo.TrFase[] fasesFinWS = new ralreria.ws.tpo.TrFase[fasesFin.length];
			for (int i=0; i<fasesFin.length; i++) {
				log.info("Fase: " + fasesFin[i].getNOMBRE() );
				fasesFinWS[i] = faseToWS(api, fasesFin[i]);
			}
			tranWS.setFasesFin(fasesFinWS);
		}
		
		if (transicion.getREFTRANSICION() != null)
			tranWS.setIdTransicion(transicion.getREFTRANSICION().getPkVal());
		
		return tranWS;
	}

	/**
	 * Convierte una fase del API en una fase del servicio web.
	 */
	public ralreria.ws.tpo.TrFase faseToWS(TrAPIUI api, TrFase fase) throws TrException, AxisFault {
		ralreria.ws.tpo.TrFase faseWS = new ralreria.ws.tpo.TrFase();
		faseWS.setNombre(fase.getNOMBRE());
		faseWS.setDescripcion(fase.getDESCRIPCION());
		if (fase.getREFFASE() != null)
			faseWS.setIdFase(fase.getREFFASE().getPkVal());
		// The metaphase name comes from the object passed in, but its description needs the phase
		// reloaded by REFFASE. This extra query only happens when a metaphase exists.
		if (fase.getMETAFASE() != null) {
			faseWS.setMetafase(fase.getMETAFASE().getNOMBRE());
			
			TrFase[] faseAux = api.obtenerDatosFase(fase.getREFFASE(), null, null);
			if (faseAux != null && faseAux.length > 0) {
				if (faseAux[0].getMETAFASE() != null)
					faseWS.setDescMetafase(faseAux[0].getMETAFASE().getDESCRIPCION());
			}
		}
		
		return faseWS;
	}
	
}
