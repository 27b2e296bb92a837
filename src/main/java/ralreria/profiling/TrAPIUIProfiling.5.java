package ralreria.profiling;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrAccionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrAvisoCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrBloque;
import ralreria.bd.trapi.trapiui.tpo.TrBloquePermitido;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionAccionAviso;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps TrAPIUI, delegating each call and logging its arguments, result and
 * elapsed time at debug level.
 */
public class TrAPIUIProfiling implements TrAPIUI {

	/**
	 * Every method forwards to this delegate with the same arguments and returns its result; this
	 * class only adds the debug line.
	 */
	private final TrAPIUI apiUI;

	/**
	 * The logger is named from the runtime class, so a subclass logs under its own name rather
	 * than this one.
	 */
	private final Log log = new Log(getClass().getName());
	
	/**
	 * Void methods write "void" in the result slot, so every line keeps the layout name |
	 * arguments | result | time.
	 */
	public void modificarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TrDatosContacto datosContacto, TpoPK idRazonIntNueva, String observaciones) throws TrException{
		// This is wall-clock time from System.currentTimeMillis, so a system clock adjustment
		// during the call can skew the logged duration or even make it negative.
		long time = System.currentTimeMillis();
		// If the delegate throws TrException, nothing is logged and the exception propagates
		// unchanged, so the log shows only calls that completed.
		apiUI.modificarInteresadoExpediente(idExpediente, idInteresado, idRazonInt, datosContacto, idRazonIntNueva, observaciones);
		StringBuffer strb = new StringBuffer("| modificarInteresadoExpediente");
		strb.append(" | ");
		// Arguments are formatted after the delegate call returns, so their toString output
		// reflects any change the call made to them. A null argument prints as "null".
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" idInteresado: ").append(idInteresado);
		strb.append(" idRazonInt: ").append(idRazonInt);
		strb.append(" datosContacto: ").append(datosContacto);
		strb.append(" idRazonIntNueva: ").append(idRazonIntNueva);
		strb.append(" observaciones: ").append(observaciones);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		// The elapsed time is read only after the argument text has been built, so it covers the
		// delegate call plus the string appends. A call shorter than the clock's granularity logs
		// 0 millis.
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		// Exactly one debug line is written per successful call, after the delegate has returned
		// and the duration has been taken.
		log.debug(strb.toString());
	}

	public void modificarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarNotificacionInteresado(notificacionInte);
		StringBuffer strb = new StringBuffer("| modificarNotificacionInteresado");
		strb.append(" | ");
		strb.append(" notificacionInte: ").append(notificacionInte);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarOrdenParrafoDocumento(TpoPK idParrafoDocExp, long orden) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarOrdenParrafoDocumento(idParrafoDocExp, orden);
		StringBuffer strb = new StringBuffer("| modificarOrdenParrafoDocumento");
		strb.append(" | ");
		strb.append(" idParrafoDocExp: ").append(idParrafoDocExp);
		// orden is a primitive long, so it always prints as a number and never as null.
		strb.append(" orden: ").append(orden);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarParrafoDocumento(TrParrafo datosParrafo) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarParrafoDocumento(datosParrafo);
		StringBuffer strb = new StringBuffer("| modificarParrafoDocumento");
		strb.append(" | ");
		strb.append(" datosParrafo: ").append(datosParrafo);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarRelacionExpediente(TpoPK idExpediente, TrRelacionExpediente relacionExp) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarRelacionExpediente(idExpediente, relacionExp);
		StringBuffer strb = new StringBuffer("| modificarRelacionExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" relacionExp: ").append(relacionExp);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, TpoPK idInteFinNuevo, TpoPK idTipoContNuevo) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarRelacionInteresado(idInteIni, idInteFin, idTipoCont, idInteFinNuevo, idTipoContNuevo);
		StringBuffer strb = new StringBuffer("| modificarRelacionInteresado");
		strb.append(" | ");
		strb.append(" idInteIni: ").append(idInteIni);
		strb.append(" idInteFin: ").append(idInteFin);
		strb.append(" idTipoCont: ").append(idTipoCont);
		strb.append(" idInteFinNuevo: ").append(idInteFinNuevo);
		strb.append(" idTipoContNuevo: ").append(idTipoContNuevo);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fechaInicio, TpoDate fechaLimite, String observaciones) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarTareaExpediente(idTareaExp, tipoTarea, fechaInicio, fechaLimite, observaciones);
		StringBuffer strb = new StringBuffer("| modificarTareaExpediente");
		strb.append(" | ");
		strb.append(" idTareaExp: ").append(idTareaExp);
		strb.append(" tipoTarea: ").append(tipoTarea);
		strb.append(" fechaInicio: ").append(fechaInicio);
		strb.append(" fechaLimite: ").append(fechaLimite);
		strb.append(" observaciones: ").append(observaciones);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void modificarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig) throws TrException{
		long time = System.currentTimeMillis();
		apiUI.modificarUsuarioAsignadoExpediente(idExpediente, usuarioAsig);
		StringBuffer strb = new StringBuffer("| modificarUsuarioAsignadoExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" usuarioAsig: ").append(usuarioAsig);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public void notificaDocumentosInteresados(TrInteresadoDocumento[] documentosInteresados, String asunto, String texto) throws TrException {
		long time = System.currentTimeMillis();
		apiUI.notificaDocumentosInteresados(documentosInteresados,asunto,texto);
		StringBuffer strb = new StringBuffer("| notificaDocumentosInteresados");
		strb.append(" | ");
		// Appending an array uses the default Object toString, so this logs the array's type and
		// identity hash, not the documents it holds.
		strb.append(" documentosInteresados: ").append(documentosInteresados);
		strb.append(" asunto: ").append(asunto);
		// asunto and texto are logged in full, so the line grows with the length of the text
		// passed in.
		strb.append(" texto: ").append(texto);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	public TrAccionDocumento[] obtenerAccionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// where and orderBy are passed to the delegate untouched; this class neither inspects nor
		// applies them.
		TrAccionDocumento[] registros = apiUI.obtenerAccionesDocumento(idDefProc, idDocPer, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerAccionesDocumento");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idDocPer: ").append(idDocPer);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		// A null result logs as " null" and an empty array as "0", so the two cases can be told
		// apart in the log.
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		// The delegate's array is returned as the same reference, without copying or filtering.
		return registros;
	}

	public TrAccionTransicion[] obtenerAccionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrAccionTransicion[] registros = apiUI.obtenerAccionesTransicion(idDefProc, idTransicion, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerAccionesTransicion");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idTransicion: ").append(idTransicion);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrAvisoCaducidad[] obtenerAvisosCaducidadExpediente(TpoPK idCaducidadExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrAvisoCaducidad[] registros = apiUI.obtenerAvisosCaducidadExpediente(idCaducidadExp, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerAvisosCaducidadExpediente");
		strb.append(" | ");
		strb.append("idCaducidadExp: ").append(idCaducidadExp);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrBloque[] obtenerBloquesDefinidos(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrBloque[] registros = apiUI.obtenerBloquesDefinidos(idBloque, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerBloquesDefinidos");
		strb.append(" | ");
		strb.append("idBloque: ").append(idBloque);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrBloquePermitido[] registros = apiUI.obtenerBloquesPermitidos(bloqueLlamante, idFase, idDefProc, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerBloquesPermitidos");
		strb.append(" | ");
		strb.append("bloqueLlamante: ").append(bloqueLlamante);
		strb.append("idFase: ").append(idFase);
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * This overload logs under the same method name as the five-argument one, so only the argument
	 * list tells the two apart in the log.
	 */
	public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrBloquePermitido[] registros = apiUI.obtenerBloquesPermitidos(bloqueLlamante, idFase, idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerBloquesPermitidos");
		strb.append(" | ");
		strb.append("bloqueLlamante: ").append(bloqueLlamante);
		strb.append("idFase: ").append(idFase);
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idExpediente: ").append(idExpediente);
		strb.append("fecha: ").append(fecha);
		strb.append("condVisual: ").append(condVisual);
		// soloUsuario is a primitive boolean and prints as "true" or "false".
		strb.append("soloUsuario: ").append(soloUsuario);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrCaducidad[] obtenerCaducidadesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrCaducidad[] registros = apiUI.obtenerCaducidadesDefProcedimiento(idDefProc, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerCaducidadesDefProcedimiento");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrCaducidadExpediente[] obtenerCaducidadesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrCaducidadExpediente[] registros = apiUI.obtenerCaducidadesExpediente(idExpediente, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerCaducidadesExpediente");
		strb.append(" | ");
		strb.append("idExpediente: ").append(idExpediente);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrComponente[] obtenerComponentes(TpoPK idComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrComponente[] registros = apiUI.obtenerComponentes(idComponente, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerComponentes");
		strb.append(" | ");
		strb.append("idComponente: ").append(idComponente);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrCondicionAccionAviso[] obtenerCondicionesAccionesAvisos(TpoPK idDefProc, TpoPK idTranDocuOtTa, String tranDocuOtTa, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrCondicionAccionAviso[] registros = apiUI.obtenerCondicionesAccionesAvisos(idDefProc, idTranDocuOtTa, tranDocuOtTa, tipo, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerCondicionesAccionesAvisos");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idTranDocuOtTa: ").append(idTranDocuOtTa);
		strb.append("tranDocuOtTa: ").append(tranDocuOtTa);
		strb.append("tipo: ").append(tipo);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	public TrCondicionDocumento[] obtenerCondicionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		TrCondicionDocumento[] registros = apiUI.obtenerCondicionesDocumento(idDefProc, idDocPer, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerCondicionesDocumento");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idDocPer: ").append(idDocPer);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

}
