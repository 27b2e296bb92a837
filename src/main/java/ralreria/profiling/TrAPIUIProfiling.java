/*
 * Wraps a TrAPIUI so that each call is timed and logged as one debug line, while callers get back
 * exactly what the wrapped object returns. Each logged method reads the clock, passes its
 * arguments unchanged to apiUI, then builds a pipe-separated line holding the method name, the
 * arguments, a result summary and the elapsed milliseconds, and gives it to log.debug. Logging
 * comes after the delegate call, so a call that throws logs nothing, and arguments are shown as
 * they stand after the call. Commit, rollback, session, auto-commit and fixed-connection calls and
 * a few simple getters are forwarded without logging. The wrapper keeps no state beyond the
 * delegate and its Log.
 */
package ralreria.profiling;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Map;
import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoBoolean;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumentoPortafirmas;
import ralreria.bd.trapi.trapiui.tpo.TrAccionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrAvisoCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrBloque;
import ralreria.bd.trapi.trapiui.tpo.TrBloquePermitido;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidad;
import ralreria.bd.trapi.trapiui.tpo.TrCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrCambioProcedimientoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrComponente;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionAccionAviso;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.bd.trapi.trapiui.tpo.TrConstanteGn;
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrDocMultiple;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.trapiui.tpo.TrEmpleado;
import ralreria.bd.trapi.trapiui.tpo.TrEnviarA;
import ralreria.bd.trapi.trapiui.tpo.TrEvolucionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpedienteCaducado;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFaseExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmante;
import ralreria.bd.trapi.trapiui.tpo.TrFirmanteTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMensaje;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrModificacionCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.bd.trapi.trapiui.tpo.TrParametroBloque;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrPeticionEliminada;
import ralreria.bd.trapi.trapiui.tpo.TrProvincia;
import ralreria.bd.trapi.trapiui.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionDefinida;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTareaExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrTareaPermitida;
import ralreria.bd.trapi.trapiui.tpo.TrTextoDisposicion;
import ralreria.bd.trapi.trapiui.tpo.TrTipoActo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoContacto;
import ralreria.bd.trapi.trapiui.tpo.TrTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTipoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoOrganizacion;
import ralreria.bd.trapi.trapiui.tpo.TrTipoParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrTipoVia;
import ralreria.bd.trapi.trapiui.tpo.TrTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrValorParametro;
import ralreria.bd.trapi.trapiui.tpo.TrVariable;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.bd.trapi.trapiui.tpo.TrVersionDefProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps a TrAPIUI, delegating each call to it and logging the arguments,
 * the result and the time taken at debug level.
 */
public class TrAPIUIProfiling implements TrAPIUI {

	/**
	 * The delegate that does the real work; every method below calls it before any logging starts.
	 * The constructor sets it once and the field is final, so it can never be swapped. No method
	 * checks it for null, so a wrapper built around null fails with a NullPointerException on its
	 * first forwarded call, before any log line is written.
	 */
	private final TrAPIUI apiUI;
	
	/**
	 * Prefix for the result field of methods that return arrays. Only the early methods use these
	 * constants; most later methods spell out the same text as inline literals, so a change to the
	 * log format has to be made in both places to keep lines uniform.
	 */
	private static final String LABEL_RECORDS = "Records: ";
	private static final String LABEL_TIME = "Time: ";
	
	/**
	 * Suffix of the time field. Together with LABEL_TIME it gives, for example, 'Time: 12 millis'
	 * when the clock read 1000 before the call and 1012 when the field was appended.
	 */
	private static final String LABEL_MILLIS= " millis";
	/**
	 * Written in place of an array length when the delegate returns null. Its leading space after
	 * 'Records: ' yields 'Records:  null' with two spaces, the same text the inline literals give
	 * in the later methods.
	 */
	private static final String LABEL_NULL = " null";
	/**
	 * Written in the result slot of methods with no return value. Because it follows the ' | '
	 * separator and starts with a space, the log shows '|  void |' with two spaces before the
	 * word.
	 */
	private static final String LABEL_VOID = " void";
	
	/**
	 * One Log per wrapper instance, named with getClass().getName(). That name is taken from the
	 * runtime class, so a subclass would log under its own name. Each timed method hands it one
	 * finished string through debug; this class does no level check of its own before building
	 * that string.
	 */
	private final Log log = new Log(getClass().getName());
	
	
	/**
	 * Keeps the given delegate without copying or checking it. Since the wrapper adds no state,
	 * two wrappers around the same delegate act on the same underlying object, and any session or
	 * transaction held there is shared by both.
	 */
	public TrAPIUIProfiling(TrAPIUI apiUI) {

		// Plain assignment; the final field means a wrapper is tied to this delegate for its whole
		// life, and a different delegate needs a new wrapper.
		this.apiUI = apiUI;
	}

	/**
	 * The pattern every timed method follows: read the clock, forward the call, build the line,
	 * log it. For a call that took 7 ms the line reads '| actualizaEntregas |  idDocExp:
	 * <idDocExp> |  void | Time: 7 millis'. The void marker only appears when the delegate
	 * returned normally.
	 */
	@Override
	public void actualizaEntregas(TpoPK idDocExp) throws TrException { 
	
		// Milliseconds from System.currentTimeMillis, taken before the delegate runs. The later
		// subtraction covers the delegate call plus the building of the log text up to the time
		// field.
		long time = System.currentTimeMillis();
		// If the delegate throws, control leaves here. None of the logging below runs, so failed
		// calls leave no debug line and the caller sees the exception as raised.
		apiUI.actualizaEntregas(idDocExp);
    	
		// The line starts with '| ' and the method name, so entries can be searched by method
		// name.
		StringBuffer strb = new StringBuffer("| actualizaEntregas");
		strb.append(" | ");
		// StringBuffer.append(Object) writes the argument's toString; a null argument prints as
		// the word null instead of throwing.
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());

		// Separators split the line into four sections in fixed order: name, arguments, result,
		// time.
		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		// The elapsed time is computed here, after the argument text is built, so it includes a
		// little formatting cost besides the delegate call itself.
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		// Reached only after the delegate returned normally; the whole entry is written in one
		// call.
		log.debug(strb.toString());
		
	}

	/**
	 * Two-argument void forwarder. The only gap between the two argument fields is the leading
	 * space of each label, giving ' idDocExp: <idDocExp> modo: <modo>'.
	 */
	@Override
	public void actualizarDocumentosMultiples(TpoPK idDocExp, String modo)
			throws TrException {
		long time = System.currentTimeMillis();
		// Both values go to the delegate exactly as received; the wrapper neither checks nor
		// changes modo.
		apiUI.actualizarDocumentosMultiples(idDocExp, modo);
    	
		StringBuffer strb = new StringBuffer("| actualizarDocumentosMultiples");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// modo is a String and is copied as is; a null modo shows as 'modo: null'.
		strb.append(new StringBuffer()
				.append(" modo: ")
				.append(modo)
				.toString());

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());
		
	}

	/**
	 * Forwards id, tipo and contenido unchanged. contenido is copied into the log line whole, so
	 * the entry grows with the length of that text.
	 */
	@Override
	public void actualizarOtrosDatos(TpoPK id, String tipo, String contenido) throws TrException {
		long time = System.currentTimeMillis();
		// Any TrException from the delegate stops the method here, before the three fields are
		// formatted.
		apiUI.actualizarOtrosDatos(id, tipo, contenido);
    	
		StringBuffer strb = new StringBuffer("| actualizarOtrosDatos");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" id: ")
				.append(id)
				.toString());
		strb.append(new StringBuffer()
				.append(" tipo: ")
				.append(tipo)
				.toString());
		// contenido is written in full, with no truncation, so long contents give equally long
		// debug lines.
		strb.append(new StringBuffer()
				.append(" contenido: ")
				.append(contenido)
				.toString());

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());
		
	}

	/**
	 * Passes the variables array on as the same reference; the wrapper makes no copy of it.
	 */
	@Override
	public void actualizarVariablesDocumentoExp(TpoPK idDocExp, TrVariableDocExp[] variables, boolean elimVar)
			throws TrException {

		long time = System.currentTimeMillis();
		// The delegate gets elimVar unchanged; the wrapper acts the same whether it is true or
		// false.
		apiUI.actualizarVariablesDocumentoExp(idDocExp, variables, elimVar);
    	
		StringBuffer strb = new StringBuffer("| actualizarVariablesDocumentoExp");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// Appending an array writes its type tag and identity hash, not its elements. The log
		// shows which array object was passed, but not the TrVariableDocExp values in it; null
		// prints as null.
		strb.append(new StringBuffer()
				.append(" variables: ")
				.append(variables)
				.toString());
		// elimVar is a primitive boolean and prints as true or false.
		strb.append(new StringBuffer()
				.append(" elimVar: ")
				.append(elimVar)
				.toString());

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());
		
	}

	/**
	 * The stream goes to the delegate first. Logging it afterwards only calls its toString, so the
	 * wrapper never reads, resets or closes it, and its position is wherever the delegate left it.
	 */
	@Override
	public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero,
			String nombreFichero, String formato, long size)
			throws TrException {
		long time = System.currentTimeMillis();
		// All five arguments, including the stream, are handed on untouched; size is not checked
		// against the stream.
		apiUI.adjuntarFicheroDocumento(idDocExp, fichero, nombreFichero, formato, size);
    	
		StringBuffer strb = new StringBuffer("| adjuntarFicheroDocumento");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// Only the stream object's toString is written here, not its content, so file bytes never
		// enter the log.
		strb.append(new StringBuffer()
				.append(" fichero: ")
				.append(fichero)
				.toString());
		strb.append(new StringBuffer()
				.append(" nombreFichero: ")
				.append(nombreFichero)
				.toString());
		strb.append(new StringBuffer()
				.append(" formato: ")
				.append(formato)
				.toString());
		// size is a long printed in decimal, for example 2048; the wrapper never compares it with
		// the bytes actually in fichero.
		strb.append(new StringBuffer()
				.append(" size: ")
				.append(size)
				.toString());

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());
		
	}
	
	/**
	 * Overload that also carries idWarda, idWardaAnx and idComp. Only idDocExp goes through a
	 * temporary StringBuffer; the other fields are appended straight onto strb. The text is the
	 * same, with one object fewer per field.
	 */
	@Override
	public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero,
			String nombreFichero, String formato, String idWarda,
			String idWardaAnx, TpoPK idComp) throws TrException {
		long time = System.currentTimeMillis();
		// The seven values are forwarded in declared order; the wrapper handles no combination of
		// them specially.
		apiUI.adjuntarFicheroDocumento(idDocExp, fichero, nombreFichero, formato, idWarda,idWardaAnx, idComp);
    	
		StringBuffer strb = new StringBuffer("| adjuntarFicheroDocumento");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// fichero was already given to the delegate, and here only its toString is appended, so
		// the stream is not touched.
		strb.append(" fichero: ")
			.append(fichero);
		strb.append(" nombreFichero: ")
			.append(nombreFichero);
		strb.append(" formato: ")
			.append(formato);

		strb.append(" idWarda: ")
			.append(idWarda);

		strb.append(" idWardaAnx: ")
			.append(idWardaAnx);

		// idComp is the last argument field; the void marker follows in the result slot.
		strb.append(" idComp: ")
			.append(idComp);

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());
	}

	/**
	 * Forwards tipo, unidad, numUnidades and fecha as given. The wrapper does not check that
	 * numUnidades is positive or that unidad makes sense; it only records them.
	 */
	@Override
	public void ampliarReducirCaducidadExpediente(TpoPK idCaducidadExp,
			String tipo, String unidad, int numUnidades,TpoDate fecha) throws TrException {
		long time = System.currentTimeMillis();
		// The delegate decides what the five values mean; this wrapper only measures how long it
		// takes.
		apiUI.ampliarReducirCaducidadExpediente(idCaducidadExp, tipo, unidad, numUnidades,fecha);
    	
		StringBuffer strb = new StringBuffer("| ampliarReducirCaducidadExpediente");
		strb.append(" | ");
		strb.append(" idCaducidadExp: ")
			.append(idCaducidadExp);
		strb.append(" tipo: ")
			.append(tipo);
		strb.append(" unidad: ")
			.append(unidad);
		// numUnidades is an int, printed in decimal with a minus sign when negative, for example
		// -3.
		strb.append(" numUnidades: ")
			.append(numUnidades);
		// fecha is logged through TpoDate's own toString, so the date format in the line is
		// whatever that type produces.
		strb.append(" fecha: ")
			.append(fecha);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	}

	/**
	 * Single-argument void forwarder: the entry holds the name, idExpediente, the void marker and
	 * the time.
	 */
	@Override
	public void anularArchivoExpediente(TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
		// A failure here leaves no debug line, so an unsuccessful call is not visible in this log.
		apiUI.anularArchivoExpediente(idExpediente);
    	
		StringBuffer strb = new StringBuffer("| anularArchivoExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ")
			.append(idExpediente);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
		
	}

	/**
	 * Forwards four values: idDocExp, the String idPuestoTrab, the key idUniOrg and the String
	 * usuarioPTUO. All four are logged through toString in declaration order.
	 */
	@Override
	public void anularFirmaDocumento(TpoPK idDocExp, String idPuestoTrab,
			TpoPK idUniOrg, String usuarioPTUO) throws TrException {
		long time = System.currentTimeMillis();
		// Arguments reach the delegate unchanged; the wrapper does not check that idPuestoTrab and
		// usuarioPTUO belong together.
		apiUI.anularFirmaDocumento(idDocExp, idPuestoTrab, idUniOrg, usuarioPTUO);
    	
		StringBuffer strb = new StringBuffer("| anularFirmaDocumento");
		strb.append(" | ");
		strb.append(" idDocExp: ")
			.append(idDocExp);
		strb.append(" idPuestoTrab: ")
			.append(idPuestoTrab);
		strb.append(" idUniOrg: ")
			.append(idUniOrg);
		strb.append(" usuarioPTUO: ")
			.append(usuarioPTUO);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
		
	}

	/**
	 * Forwards the key and the date unchanged. Both appear in the entry only after the delegate
	 * has returned.
	 */
	@Override
	public void archivarExpediente(TpoPK idExpediente, TpoDate fecha)
			throws TrException {
		long time = System.currentTimeMillis();
		// If the delegate throws for this key, the exception passes through and no line records
		// the attempt.
		apiUI.archivarExpediente(idExpediente, fecha);
    	
		StringBuffer strb = new StringBuffer("| archivarExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ")
			.append(idExpediente);
		strb.append(" fecha: ")
			.append(fecha);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
	}

	/**
	 * Forwarded with no timing or logging, so closing a session leaves no trace here. All session
	 * state belongs to the delegate.
	 */
	@Override
	public void cerrarSesion() {
		apiUI.cerrarSesion();
	}

	/**
	 * The commit flag is passed through unchanged; what it does is up to the delegate.
	 */
	@Override
	public void cerrarSesion(boolean commit) {
		apiUI.cerrarSesion(commit);
	}

	/**
	 * Returns the delegate's boolean as is. Unlike the data calls, commits are neither timed nor
	 * logged.
	 */
	@Override
	public boolean commit() {
		return apiUI.commit();
	}

	/**
	 * The three destination arrays are logged by identity, not content, so the entry does not show
	 * who the notice went to. periodicidad and repeticiones print as decimal ints.
	 */
	@Override
	public void crearAviso(String asunto, String texto, String prioridad,
			int periodicidad, int repeticiones, String[] usuariosDestino,
			String[] gruposDestino, String[] emailsDestino)
			throws TrException {
		long time = System.currentTimeMillis();
		// All eight arguments, the arrays included, go to the delegate as the same references.
		apiUI.crearAviso(asunto, texto, prioridad, periodicidad, repeticiones, usuariosDestino, gruposDestino, emailsDestino);
    	
		StringBuffer strb = new StringBuffer("| crearAviso");
		strb.append(" | ");
		strb.append(" asunto: ")
			.append(asunto);
		strb.append(" texto: ")
			.append(texto);
		strb.append(" prioridad: ")
			.append(prioridad);
		strb.append(" periodicidad: ")
			.append(periodicidad);
		strb.append(" repeticiones: ")
			.append(repeticiones);
		// Each of these three arrays appears as a type tag plus identity hash; null arrays print
		// as null.
		strb.append(" usuariosDestino: ")
			.append(usuariosDestino);
		strb.append(" gruposDestino: ")
			.append(gruposDestino);
		strb.append(" emailsDestino: ")
			.append(emailsDestino);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
	}

	/**
	 * Returns the new key and logs it as 'PK_EXP = <key>'. The labels here have no leading space,
	 * so each value runs straight into the next label, as in 'idTipoExpte: <a>idDefProc: <b>'.
	 */
	@Override
	public TpoPK crearExpediente(TpoPK idTipoExpte, TpoPK idDefProc,
			TpoDate fechaAlta, String numExp, String tituloExp,
			String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia,
			String urlWanda) throws TrException {

		long time = System.currentTimeMillis();
		// The key is held in id so it can be both logged and returned; a null key is logged as
		// null and returned unchanged.
		TpoPK id = apiUI.crearExpediente(idTipoExpte, idDefProc, fechaAlta, numExp,tituloExp, observaciones, idUniOrg, idUniOrgEnvia, urlWanda);
		
		StringBuffer strb = new StringBuffer("| crearExpediente");
		strb.append(" | ");
		// The label says idTipoExpte to match the parameter name; the shorter overloads reuse this
		// label for their idTipoExp.
		strb.append("idTipoExpte: ")
			.append(idTipoExpte);
		strb.append("idDefProc: ")
		.append(idDefProc);
		strb.append("fechaAlta: ")
			.append(fechaAlta);
		strb.append("numExp: ")
			.append(numExp);
		strb.append("tituloExp: ")
			.append(tituloExp);
		strb.append("observaciones: ")
			.append(observaciones);
		strb.append("idUniOrg: ")
			.append(idUniOrg);
		strb.append("idUniOrgEnvia: ")
			.append(idUniOrgEnvia);
		strb.append("urlWanda: ")
			.append(urlWanda);
		strb.append(" | ");
		// 'PK_EXP = ' marks the result field for this method, in place of the Records count used
		// by methods that return arrays.
		strb.append("PK_EXP = ")
			.append(id);		
		strb.append(" | ");

		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	
		// The same reference the delegate returned, with nothing changed.
		return id;
	}

	/**
	 * Overload without urlWanda. Its idTipoExp parameter is logged under the label idTipoExpte, so
	 * the crearExpediente overloads all produce the same field names.
	 */
	@Override
	public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc,
			TpoDate fechaAlta, String numExp, String tituloExp,
			String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia)
			throws TrException {
		long time = System.currentTimeMillis();
		// Eight values are forwarded in declared order; a TrException from the delegate means no
		// key is logged or returned.
		TpoPK id = apiUI.crearExpediente(idTipoExp, idDefProc, fechaAlta, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia);
		
		StringBuffer strb = new StringBuffer("| crearExpediente");
		strb.append(" | ");
		strb.append("idTipoExpte: ")
			.append(idTipoExp);
		strb.append("idDefProc: ")
		.append(idDefProc);
		strb.append("fechaAlta: ")
			.append(fechaAlta);
		strb.append("numExp: ")
			.append(numExp);
		strb.append("tituloExp: ")
			.append(tituloExp);
		strb.append("observaciones: ")
			.append(observaciones);
		strb.append("idUniOrg: ")
			.append(idUniOrg);
		strb.append("idUniOrgEnvia: ")
			.append(idUniOrgEnvia);
		strb.append(" | ");
		// The created key goes in the result slot in the same form as the nine-argument overload.
		strb.append("PK_EXP = ")
			.append(id);		
		strb.append(" | ");

		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	
		return id;
	}

	/**
	 * Overload with only type, procedure definition and creation date. The entry has the same
	 * layout as the longer overloads, without the fields this one does not take.
	 */
	@Override
	public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc,
			TpoDate fechaAlta) throws TrException {
		
		long time = System.currentTimeMillis();
		// The key comes from the delegate alone; the wrapper does not build or check it.
		TpoPK id = apiUI.crearExpediente(idTipoExp, idDefProc, fechaAlta);
		
		StringBuffer strb = new StringBuffer("| crearExpediente");
		strb.append(" | ");
		strb.append("idTipoExpte: ")
			.append(idTipoExp);
		strb.append("idDefProc: ")
		.append(idDefProc);
		strb.append("fechaAlta: ")
			.append(fechaAlta);
		strb.append(" | ");
		strb.append("PK_EXP = ")
			.append(id);		
		strb.append(" | ");

		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	
		return id;
	}

	/**
	 * Forwards a message with its recipient, idPerfilUsuario, fecha and idExpediente. texto is
	 * copied into the log line in full.
	 */
	@Override
	public void crearMensaje(String texto, String prioridad,
			String usuarioDestino, TpoPK idPerfilUsuario, TpoDate fecha,
			TpoPK idExpediente) throws TrException {
		
		long time = System.currentTimeMillis();
		// All six arguments are forwarded unchanged; the entry is written only when this returns.
		apiUI.crearMensaje(texto, prioridad, usuarioDestino, idPerfilUsuario, fecha, idExpediente);
    	
		StringBuffer strb = new StringBuffer("| crearMensaje");
		strb.append(" | ");
		strb.append(" texto: ")
			.append(texto);
		strb.append(" prioridad: ")
			.append(prioridad);
		strb.append(" usuarioDestino: ")
			.append(usuarioDestino);
		strb.append(" idPerfilUsuario: ")
			.append(idPerfilUsuario);
		strb.append(" fecha: ")
			.append(fecha);
		strb.append(" idExpediente: ")
			.append(idExpediente);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	}

	/**
	 * Shorter overload with no profile or date; the entry shows only the four fields that were
	 * passed.
	 */
	@Override
	public void crearMensaje(String texto, String prioridad,
			String usuarioDestino, TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
		// The four values go to the delegate's matching overload, not the six-argument one.
		apiUI.crearMensaje(texto, prioridad, usuarioDestino, idExpediente);
    	
		StringBuffer strb = new StringBuffer("| crearMensaje");
		strb.append(" | ");
		strb.append(" texto: ")
			.append(texto);
		strb.append(" prioridad: ")
			.append(prioridad);
		strb.append(" usuarioDestino: ")
			.append(usuarioDestino);
		strb.append(" idExpediente: ")
			.append(idExpediente);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	}

	/**
	 * Forwards a notice for one usuarioDestino String plus idExpediente. Because the recipient is
	 * a String and not an array, its text does appear in the entry, unlike the array-based
	 * crearAviso.
	 */
	@Override
	public void crearMensajeAviso(String asunto, String texto,
			String prioridad, int periodicidad, int repeticiones,
			String usuarioDestino, TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
		// The seven values keep their order; periodicidad and repeticiones are handed on
		// unchecked.
		apiUI.crearMensajeAviso(asunto, texto, prioridad, periodicidad, repeticiones, usuarioDestino, idExpediente);
    	
		StringBuffer strb = new StringBuffer("| crearMensajeAviso");
		strb.append(" | ");
		strb.append(" asunto: ")
			.append(asunto);
		strb.append(" texto: ")
			.append(texto);
		strb.append(" prioridad: ")
			.append(prioridad);
		strb.append(" periodicidad: ")
			.append(periodicidad);
		strb.append(" repeticiones: ")
			.append(repeticiones);
		strb.append(" usuarioDestino: ")
			.append(usuarioDestino);
		strb.append(" idExpediente: ")
			.append(idExpediente);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
	}

	/**
	 * Forwards nine arguments in the order they are logged: idPtoTrab and idUniOrg, then
	 * idPtoTrabDelegSust and idUniOrgDelegSust, idTeDi, fecha, fechaFin, tipo and idTipoDoc.
	 */
	@Override
	public void delegarSustituirFirmante(String idPtoTrab, TpoPK idUniOrg,
			String idPtoTrabDelegSust, TpoPK idUniOrgDelegSust, TpoPK idTeDi,
			TpoDate fecha, TpoDate fechaFin, String tipo, TpoPK idTipoDoc)
			throws TrException {
		long time = System.currentTimeMillis();
		// The wrapper does not check that fecha comes before fechaFin; the delegate gets both as
		// given.
		apiUI.delegarSustituirFirmante(idPtoTrab, idUniOrg, idPtoTrabDelegSust, idUniOrgDelegSust, idTeDi, fecha, fechaFin, tipo, idTipoDoc);
    	
		StringBuffer strb = new StringBuffer("| delegarSustituirFirmante");
		strb.append(" | ");
		strb.append(" idPtoTrab: ")
			.append(idPtoTrab);
		strb.append(" idUniOrg: ")
			.append(idUniOrg);
		strb.append(" idPtoTrabDelegSust: ")
			.append(idPtoTrabDelegSust);
		strb.append(" idUniOrgDelegSust: ")
			.append(idUniOrgDelegSust);
		strb.append(" idTeDi: ")
			.append(idTeDi);
		strb.append(" fecha: ")
			.append(fecha);
		strb.append(" fechaFin: ")
			.append(fechaFin);
		strb.append(" tipo: ")
			.append(tipo);
		strb.append(" idTipoDoc: ")
			.append(idTipoDoc);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());				
	}

	/**
	 * Forwards the task key, its tipoTarea and fecha. A void marker in the entry means the
	 * delegate returned without error, since failures stop the method before logging.
	 */
	@Override
	public void descartarTareaExpediente(TpoPK idTareaExp, String tipoTarea,
			TpoDate fecha) throws TrException {
		long time = System.currentTimeMillis();
		// tipoTarea is passed through as a String; the wrapper does not interpret it.
		apiUI.descartarTareaExpediente(idTareaExp, tipoTarea, fecha);
		
		StringBuffer strb = new StringBuffer("| descartarTareaExpediente");
		strb.append(" | ");
		strb.append(" idTareaExp: ")
			.append(idTareaExp);
		strb.append(" tipoTarea: ")
			.append(tipoTarea);
		strb.append(" fecha: ")
			.append(fecha);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
	}

	/**
	 * Returns the delegate's TrMensajeCondicionAccion array unchanged and logs only its length:
	 * 'Records: 3' for three messages, 'Records: 0' for an empty array, 'Records:  null' for null.
	 */
	@Override
	public TrMensajeCondicionAccion[] deshacerTramitacion(TpoPK idExpXFase)
			throws TrException {
		long time = System.currentTimeMillis();
		// The result is kept in registros so its size can be logged before it is returned.
		TrMensajeCondicionAccion[] registros = apiUI.deshacerTramitacion(idExpXFase);
		
		StringBuffer strb = new StringBuffer("| deshacerTramitacion");
		strb.append(" | ");
		strb.append("idExpXFase: ")
			.append(idExpXFase);
				
		strb.append(" | ");
		// The ternary checks for null before reading length; without it a null result would throw
		// after the delegate had already succeeded.
		strb.append(new StringBuffer() 
				.append(LABEL_RECORDS)
				.append(registros!=null?""+registros.length:LABEL_NULL)
				.toString());

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());		
		// The array itself is returned, not a copy, so the caller sees exactly what the delegate
		// produced.
		return registros;

	}

	/**
	 * Void forwarder with one key; the entry holds the name, idDocExp, the void marker and the
	 * time.
	 */
	@Override
	public void eliminarDocumento(TpoPK idDocExp) throws TrException {
		long time = System.currentTimeMillis();
		// A delete that throws is not logged here; the exception reaches the caller directly.
		apiUI.eliminarDocumento(idDocExp);
    	
		StringBuffer strb = new StringBuffer("| eliminarDocumento");
		strb.append(" | ");
		strb.append(" idDocExp: ")
			.append(idDocExp);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
	}

	/**
	 * Same layout as eliminarDocumento, under its own method name, so the two calls can be told
	 * apart in the log.
	 */
	@Override
	public void eliminarDocumentosMultiples(TpoPK idDocExp) throws TrException {
		long time = System.currentTimeMillis();
		// The key is forwarded unchanged; the wrapper does nothing extra for multiple documents.
		apiUI.eliminarDocumentosMultiples(idDocExp);
    	
		StringBuffer strb = new StringBuffer("| eliminarDocumentosMultiples");
		strb.append(" | ");
		strb.append(" idDocExp: ")
			.append(idDocExp);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
	}

	/**
	 * Single-key void forwarder; the line is written only once the delegate has returned.
	 */
	@Override
	public void eliminarExpediente(TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
		// No confirmation or pre-check happens in the wrapper; the delegate gets the key as it
		// came.
		apiUI.eliminarExpediente(idExpediente);
    	
		StringBuffer strb = new StringBuffer("| eliminarExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ")
			.append(idExpediente);

		strb.append(" | ");
		strb.append(LABEL_VOID);

		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		log.debug(strb.toString());						
		
	}

	
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param usuarioDig @usuarioDig de tipo String
    * @param idUniOrg @idUniOrg de tipo TpoPK
    * @param codPtoTrab @codPtoTrab de tipo String
    * @throws TrException
    */
   public void eliminarFirmaDigital(TpoPK idDocExp, String usuarioDig, TpoPK idUniOrg, String codPtoTrab) throws TrException {
      // From here on the log text is built with inline literals instead of the label constants.
      // The output is the same, for example ' void' and ' millis'.
      long time = System.currentTimeMillis();
      
      // The four values go through unchanged; a TrException here means no log line.
      apiUI.eliminarFirmaDigital(idDocExp, usuarioDig, idUniOrg, codPtoTrab);
      
      StringBuffer strb = new StringBuffer("| eliminarFirmaDigital");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" usuarioDig: ").append(usuarioDig);
      strb.append(" idUniOrg: ").append(idUniOrg);
      strb.append(" codPtoTrab: ").append(codPtoTrab);
      strb.append(" | ");
         // Same text as LABEL_VOID, written as a literal; this part of the class does not use the
         // constant.
         strb.append(" void");
         strb.append(" | ");
      // The time is appended in three pieces, so StringBuffer.append(long) converts the difference
      // without an intermediate String.
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idInteresado @idInteresado de tipo TpoPK
    * @param elimRelaInt @elimRelaInt de tipo boolean
    * @throws TrException
    */
   public void eliminarInteresado(TpoPK idInteresado, boolean elimRelaInt) throws TrException {
      // elimRelaInt is forwarded and logged as true or false; the wrapper acts the same for either
      // value.
      long time = System.currentTimeMillis();
      
      // Both arguments reach the delegate unchanged.
      apiUI.eliminarInteresado(idInteresado, elimRelaInt);
      
      StringBuffer strb = new StringBuffer("| eliminarInteresado");
      strb.append(" | ");
      strb.append(" idInteresado: ").append(idInteresado);
      strb.append(" elimRelaInt: ").append(elimRelaInt);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idInteresado @idInteresado de tipo TpoPK
    * @param idRazonInt @idRazonInt de tipo TpoPK
    * @param idRazonIntDocu @idRazonIntDocu de tipo TpoPK
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param elimNotif @elimNotif de tipo boolean
    * @throws TrException
    */
   public void eliminarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu, TpoPK idDocExp, boolean elimNotif) throws TrException {
      // Forwards six values, five keys and the elimNotif flag, in declared order; the entry lists
      // them in the same order.
      long time = System.currentTimeMillis();
      
      // The keys are passed as the same references; no copies are made.
      apiUI.eliminarInteresadoDocumento(idExpediente, idInteresado, idRazonInt, idRazonIntDocu, idDocExp, elimNotif);
      
      StringBuffer strb = new StringBuffer("| eliminarInteresadoDocumento");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" idInteresado: ").append(idInteresado);
      strb.append(" idRazonInt: ").append(idRazonInt);
      strb.append(" idRazonIntDocu: ").append(idRazonIntDocu);
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" elimNotif: ").append(elimNotif);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idInteresado @idInteresado de tipo TpoPK
    * @param idRazonInt @idRazonInt de tipo TpoPK
    * @param elimInteDocu @elimInteDocu de tipo boolean
    * @throws TrException
    */
   public void eliminarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, boolean elimInteDocu) throws TrException {
      // Forwards the three keys and elimInteDocu. The flag prints as true or false in the entry.
      long time = System.currentTimeMillis();
      
      // If the delegate refuses the removal, it throws and nothing is logged.
      apiUI.eliminarInteresadoExpediente(idExpediente, idInteresado, idRazonInt, elimInteDocu);
      
      StringBuffer strb = new StringBuffer("| eliminarInteresadoExpediente");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" idInteresado: ").append(idInteresado);
      strb.append(" idRazonInt: ").append(idRazonInt);
      strb.append(" elimInteDocu: ").append(elimInteDocu);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idMensaje @idMensaje de tipo TpoPK
    * @throws TrException
    */
   public void eliminarMensaje(TpoPK idMensaje) throws TrException {
      // Single-key void forwarder for a message; the entry shows idMensaje and the time.
      long time = System.currentTimeMillis();
      
      // The key is forwarded as received.
      apiUI.eliminarMensaje(idMensaje);
      
      StringBuffer strb = new StringBuffer("| eliminarMensaje");
      strb.append(" | ");
      strb.append(" idMensaje: ").append(idMensaje);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idInteresado @idInteresado de tipo TpoPK
    * @param idRazonInt @idRazonInt de tipo TpoPK
    * @param idRazonIntDocu @idRazonIntDocu de tipo TpoPK
    * @throws TrException
    */
   public void eliminarNotificacionInteresado(TpoPK idDocExp, TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TpoPK idRazonIntDocu) throws TrException {
      // Forwards five keys. Here idDocExp comes first, while in eliminarInteresadoDocumento it is
      // fifth; the entry follows this method's own order.
      long time = System.currentTimeMillis();
      
      // The argument order must match the delegate's method; swapping two keys would still compile
      // because all are TpoPK.
      apiUI.eliminarNotificacionInteresado(idDocExp, idExpediente, idInteresado, idRazonInt, idRazonIntDocu);
      
      StringBuffer strb = new StringBuffer("| eliminarNotificacionInteresado");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" idInteresado: ").append(idInteresado);
      strb.append(" idRazonInt: ").append(idRazonInt);
      strb.append(" idRazonIntDocu: ").append(idRazonIntDocu);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idParrafoDoc @idParrafoDoc de tipo TpoPK
    * @throws TrException
    */
   public void eliminarParrafoDocumento(TpoPK idParrafoDoc) throws TrException {
      // Single-key void forwarder for a paragraph; the entry holds idParrafoDoc, the void marker
      // and the time.
      long time = System.currentTimeMillis();
      
      // Nothing is logged if the delegate throws for this key.
      apiUI.eliminarParrafoDocumento(idParrafoDoc);
      
      StringBuffer strb = new StringBuffer("| eliminarParrafoDocumento");
      strb.append(" | ");
      strb.append(" idParrafoDoc: ").append(idParrafoDoc);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param multiple @multiple de tipo boolean
    * @return Tabla de TrPeticionEliminada
    * @throws TrException @see ralreria.exception.TrException
    */
   public TrPeticionEliminada[] eliminarPeticionPortafirmas(TpoPK idDocExp, boolean multiple) throws TrException {
      // Returns the TrPeticionEliminada array from the delegate and logs its length beside
      // idDocExp and the multiple flag.
      long time = System.currentTimeMillis();
      
      // The array is kept so its length can be logged, then returned as the same reference.
      TrPeticionEliminada[] registros = apiUI.eliminarPeticionPortafirmas(idDocExp, multiple);
      
      StringBuffer strb = new StringBuffer("| eliminarPeticionPortafirmas");
      strb.append(" | ");
      // This label has no leading space because it directly follows the ' | ' separator.
      strb.append("idDocExp: ").append(idDocExp);
      strb.append(" multiple: ").append(multiple);
      strb.append(" | ");
      // Null guard before reading length: two results give 'Records: 2', a null result gives
      // 'Records:  null'.
      strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
      strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
      
      return registros;
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idRelacion @idRelacion de tipo TpoPK
    * @throws TrException
    */
   public void eliminarRelacionesExpediente(TpoPK idExpediente, TpoPK idRelacion) throws TrException {
      // Two-key void forwarder; both keys appear in the entry in declared order.
      long time = System.currentTimeMillis();
      
      // The keys are forwarded unchanged; the wrapper does not check that they are related.
      apiUI.eliminarRelacionesExpediente(idExpediente, idRelacion);
      
      StringBuffer strb = new StringBuffer("| eliminarRelacionesExpediente");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" idRelacion: ").append(idRelacion);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idInteIni @idInteIni de tipo TpoPK
    * @param idInteFin @idInteFin de tipo TpoPK
    * @param idTipoCont @idTipoCont de tipo TpoPK
    * @throws TrException
    */
   public void eliminarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont) throws TrException {
      // Three-key void forwarder: idInteIni, idInteFin and idTipoCont, logged in that order.
      long time = System.currentTimeMillis();
      
      // The order matters to the delegate; the wrapper only passes the keys on.
      apiUI.eliminarRelacionInteresado(idInteIni, idInteFin, idTipoCont);
      
      StringBuffer strb = new StringBuffer("| eliminarRelacionInteresado");
      strb.append(" | ");
      strb.append(" idInteIni: ").append(idInteIni);
      strb.append(" idInteFin: ").append(idInteFin);
      strb.append(" idTipoCont: ").append(idTipoCont);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idFase @idFase de tipo TpoPK
    * @throws TrException
    */
   public void eliminarReservaExpediente(TpoPK idExpediente, TpoPK idFase) throws TrException {
      // Forwards the key and idFase; the entry records both with the void marker.
      long time = System.currentTimeMillis();
      
      // A TrException from the delegate prevents the log entry.
      apiUI.eliminarReservaExpediente(idExpediente, idFase);
      
      StringBuffer strb = new StringBuffer("| eliminarReservaExpediente");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" idFase: ").append(idFase);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idTareaExp @idTareaExp de tipo TpoPK
    * @param tipoTarea @tipoTarea de tipo String
    * @throws TrException
    */
   public void eliminarTareaExpediente(TpoPK idTareaExp, String tipoTarea) throws TrException {
      // Forwards the task key and tipoTarea unchanged; tipoTarea is copied into the entry as is.
      long time = System.currentTimeMillis();
      
      // The delegate gets both values as received.
      apiUI.eliminarTareaExpediente(idTareaExp, tipoTarea);
      
      StringBuffer strb = new StringBuffer("| eliminarTareaExpediente");
      strb.append(" | ");
      strb.append(" idTareaExp: ").append(idTareaExp);
      strb.append(" tipoTarea: ").append(tipoTarea);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param usuario @usuario de tipo String
    * @throws TrException
    */
   public void eliminarUsuarioAsignadosExpediente(TpoPK idExpediente, String usuario) throws TrException {
      // Forwards the key and the usuario String; the entry shows the usuario text as passed.
      long time = System.currentTimeMillis();
      
      // No check of usuario is made here before it is forwarded.
      apiUI.eliminarUsuarioAsignadosExpediente(idExpediente, usuario);
      
      StringBuffer strb = new StringBuffer("| eliminarUsuarioAsignadosExpediente");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" usuario: ").append(usuario);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param aplicacion @aplicacion de tipo String
    * @param tipoDocu @tipoDocu de tipo String
    * @param notificaEmail @notificaEmail de tipo boolean
    * @param notificaAviso @notificaAviso de tipo boolean
    * @param estadosNotificacion @estadosNotificacion de tipo String[]
    * @param fechaInicio @fechaInicio de tipo TpoDate
    * @param fechaCaducidad @fechaCaducidad de tipo TpoDate
    * @param remitenteNombre @remitenteNombre de tipo String
    * @param remitenteEmail @remitenteEmail de tipo String
    * @param referencia @referencia de tipo String
    * @param asunto @asunto de tipo String
    * @param prioridad @prioridad de tipo BigDecimal
    * @param texto @texto de tipo String
    * @throws TrException
    */
   public void enviaDocumentoExpediente(TpoPK idDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto) throws TrException {
      // Forwards fourteen arguments in declared order. estadosNotificacion, a String array, is
      // logged by identity only; prioridad, a BigDecimal, is logged through its toString, for
      // example 2.5.
      long time = System.currentTimeMillis();
      
      // The fourteen arguments are passed on as received, arrays included, with no copies.
      apiUI.enviaDocumentoExpediente(idDocExp, aplicacion, tipoDocu, notificaEmail, notificaAviso, estadosNotificacion, fechaInicio, fechaCaducidad, remitenteNombre, remitenteEmail, referencia, asunto, prioridad, texto);
      
      StringBuffer strb = new StringBuffer("| enviaDocumentoExpediente");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" aplicacion: ").append(aplicacion);
      strb.append(" tipoDocu: ").append(tipoDocu);
      strb.append(" notificaEmail: ").append(notificaEmail);
      strb.append(" notificaAviso: ").append(notificaAviso);
      // Only the array's type tag and identity hash are written, not the states it holds.
      strb.append(" estadosNotificacion: ").append(estadosNotificacion);
      strb.append(" fechaInicio: ").append(fechaInicio);
      strb.append(" fechaCaducidad: ").append(fechaCaducidad);
      strb.append(" remitenteNombre: ").append(remitenteNombre);
      strb.append(" remitenteEmail: ").append(remitenteEmail);
      strb.append(" referencia: ").append(referencia);
      strb.append(" asunto: ").append(asunto);
      // BigDecimal.toString keeps the scale, so 2.50 prints as 2.50, not 2.5.
      strb.append(" prioridad: ").append(prioridad);
      strb.append(" texto: ").append(texto);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param arrayDocExp @arrayDocExp de tipo TpoPK[]
    * @param aplicacion @aplicacion de tipo String
    * @param tipoDocu @tipoDocu de tipo String
    * @param notificaEmail @notificaEmail de tipo boolean
    * @param notificaAviso @notificaAviso de tipo boolean
    * @param estadosNotificacion @estadosNotificacion de tipo String[]
    * @param fechaInicio @fechaInicio de tipo TpoDate
    * @param fechaCaducidad @fechaCaducidad de tipo TpoDate
    * @param remitenteNombre @remitenteNombre de tipo String
    * @param remitenteEmail @remitenteEmail de tipo String
    * @param referencia @referencia de tipo String
    * @param asunto @asunto de tipo String
    * @param prioridad @prioridad de tipo BigDecimal
    * @param texto @texto de tipo String
    * @param accionesPf @accionesPf de tipo TrAccionDocumentoPortafirmas[]
    * @throws TrException
    */
   public void enviaDocumentoExpediente(TpoPK[] arrayDocExp, String aplicacion, String tipoDocu, boolean notificaEmail, boolean notificaAviso, String[] estadosNotificacion, TpoDate fechaInicio, TpoDate fechaCaducidad, String remitenteNombre, String remitenteEmail, String referencia, String asunto, BigDecimal prioridad, String texto, TrAccionDocumentoPortafirmas[] accionesPf) throws TrException {
      // Overload taking an array of document keys and a TrAccionDocumentoPortafirmas array. Both
      // arrays, like estadosNotificacion, appear only as type tag and identity hash, so the number
      // of documents is not visible in the entry.
      long time = System.currentTimeMillis();
      
      // The arrays go to the delegate as the same references; the wrapper neither reads nor copies
      // their elements.
      apiUI.enviaDocumentoExpediente(arrayDocExp, aplicacion, tipoDocu, notificaEmail, notificaAviso, estadosNotificacion, fechaInicio, fechaCaducidad, remitenteNombre, remitenteEmail, referencia, asunto, prioridad, texto, accionesPf);
      
      StringBuffer strb = new StringBuffer("| enviaDocumentoExpediente");
      strb.append(" | ");
      strb.append(" arrayDocExp: ").append(arrayDocExp);
      strb.append(" aplicacion: ").append(aplicacion);
      strb.append(" tipoDocu: ").append(tipoDocu);
      strb.append(" notificaEmail: ").append(notificaEmail);
      strb.append(" notificaAviso: ").append(notificaAviso);
      strb.append(" estadosNotificacion: ").append(estadosNotificacion);
      strb.append(" fechaInicio: ").append(fechaInicio);
      strb.append(" fechaCaducidad: ").append(fechaCaducidad);
      strb.append(" remitenteNombre: ").append(remitenteNombre);
      strb.append(" remitenteEmail: ").append(remitenteEmail);
      strb.append(" referencia: ").append(referencia);
      strb.append(" asunto: ").append(asunto);
      strb.append(" prioridad: ").append(prioridad);
      strb.append(" texto: ").append(texto);
      // accionesPf is the last argument field; the void marker follows.
      strb.append(" accionesPf: ").append(accionesPf);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param datosTransicion @datosTransicion de tipo TrEnviarA[]
    * @param bloqueo @bloqueo de tipo String
    * @param usuario @usuario de tipo String
    * @param faseActualExp @faseActualExp de tipo TrFaseActualExpediente[]
    * @throws TrException
    */
   public void enviarExpedienteA(TpoPK idExpediente, TrEnviarA[] datosTransicion, String bloqueo, String usuario, TrFaseActualExpediente[] faseActualExp) throws TrException {
      // datosTransicion and faseActualExp are arrays passed on as the same references. The entry
      // records their identities, not the transitions they hold.
      long time = System.currentTimeMillis();
      
      // bloqueo and usuario are Strings forwarded unchanged; the wrapper does not interpret them.
      apiUI.enviarExpedienteA(idExpediente, datosTransicion, bloqueo, usuario, faseActualExp);
      
      StringBuffer strb = new StringBuffer("| enviarExpedienteA");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      strb.append(" datosTransicion: ").append(datosTransicion);
      strb.append(" bloqueo: ").append(bloqueo);
      strb.append(" usuario: ").append(usuario);
      strb.append(" faseActualExp: ").append(faseActualExp);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @param datosParametros @datosParametros de tipo TrValorParametro[]
    * @throws TrException
    */
   public void estableceParametrosDocumento(TpoPK idDocExp, TrValorParametro[] datosParametros) throws TrException {
      // Forwards the key and the datosParametros array; the array appears in the entry by identity
      // only.
      long time = System.currentTimeMillis();
      
      // The parameter values reach the delegate as the same array object the caller built.
      apiUI.estableceParametrosDocumento(idDocExp, datosParametros);
      
      StringBuffer strb = new StringBuffer("| estableceParametrosDocumento");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" datosParametros: ").append(datosParametros);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param idCaducidadExp @idCaducidadExp de tipo TpoPK
    * @param fecha @fecha de tipo TpoDate
    * @param fechaAviso @fechaAviso de tipo TpoDate
    * @param idTransicion @idTransicion de tipo TpoPK
    * @param usuario @usuario de tipo String
    * @throws TrException
    */
   public void establecerAvisoCaducidadExpediente(TpoPK idCaducidadExp, TpoDate fecha, TpoDate fechaAviso, TpoPK idTransicion, String usuario) throws TrException {
      // Forwards the key, two dates, idTransicion and usuario. The wrapper does not check that
      // fechaAviso and fecha are in any order.
      long time = System.currentTimeMillis();
      
      // All five values are passed through unchanged.
      apiUI.establecerAvisoCaducidadExpediente(idCaducidadExp, fecha, fechaAviso, idTransicion, usuario);
      
      StringBuffer strb = new StringBuffer("| establecerAvisoCaducidadExpediente");
      strb.append(" | ");
      strb.append(" idCaducidadExp: ").append(idCaducidadExp);
      strb.append(" fecha: ").append(fecha);
      strb.append(" fechaAviso: ").append(fechaAviso);
      strb.append(" idTransicion: ").append(idTransicion);
      strb.append(" usuario: ").append(usuario);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI, sin escribir en el Log.
    *
    * @param conexionFija @conexionFija de tipo boolean
    */
   public void establecerConexionFija(boolean conexionFija) {
      apiUI.establecerConexionFija(conexionFija);
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada, resultado y tiempo de ejecución. 
    *
    * @param idDocExp @idDocExp de tipo TpoPK
    * @return Boolean
    * @throws TrException @see ralreria.exception.TrException
    */
   public boolean establecerConfiguracionGeneracionPdf(TpoPK idDocExp) throws TrException {
      // The boolean result is appended bare between separators, giving '| true |' or '| false |'
      // with no label, unlike the Records field of the array methods.
      long time = System.currentTimeMillis();
      
      // The result is kept in b so it can be logged and then returned unchanged.
      boolean b = apiUI.establecerConfiguracionGeneracionPdf(idDocExp);
      
      StringBuffer strb = new StringBuffer("| establecerConfiguracionGeneracionPdf");
      strb.append(" | ");
      strb.append("idDocExp: ").append(idDocExp);
      strb.append(" | ");
      strb.append(b);
      strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
      
      return b;
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param report @report de tipo String
    * @param conexion @conexion de tipo String
    * @param idStma @idStma de tipo TpoPK
    * @throws TrException
    */
   public void establecerConfiguracionSistema(String report, String conexion, TpoPK idStma) throws TrException {
      // Forwards report, conexion and idStma; conexion is a String copied into the entry as given.
      long time = System.currentTimeMillis();
      
      // The three values reach the delegate unchanged; the wrapper keeps no copy of the
      // configuration.
      apiUI.establecerConfiguracionSistema(report, conexion, idStma);
      
      StringBuffer strb = new StringBuffer("| establecerConfiguracionSistema");
      strb.append(" | ");
      strb.append(" report: ").append(report);
      strb.append(" conexion: ").append(conexion);
      strb.append(" idStma: ").append(idStma);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada y tiempo de ejecución. 
    *
    * @param usuario @usuario de tipo String
    * @throws TrException
    */
   public void establecerUsuarioSistema(String usuario) throws TrException {
      // Forwards the usuario String; the entry shows it in full after the delegate returns.
      long time = System.currentTimeMillis();
      
      // The wrapper keeps no record of the user; any such state lives in the delegate.
      apiUI.establecerUsuarioSistema(usuario);
      
      StringBuffer strb = new StringBuffer("| establecerUsuarioSistema");
      strb.append(" | ");
      strb.append(" usuario: ").append(usuario);
      strb.append(" | ");
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
   }
   
   /**
    * Este método llama a su equivalente en apiUI.
    * Posteriormente se escribe en el Log la siguiente información: 
    * Nombre del método, parámetros de entrada, número de registros y tiempo de ejecución. 
    *
    * @param idExpediente @idExpediente de tipo TpoPK
    * @param idDocPer @idDocPer de tipo TpoPK
    * @param idDefProc @idDefProc de tipo TpoPK
    * @param comprobar @comprobar de tipo String
    * @param resultado @resultado de tipo TpoBoolean
    * @param fecha @fecha de tipo TpoDate
    * @return Tabla de TrMensajeCondicionAccion
    * @throws TrException @see ralreria.exception.TrException
    */
   public TrMensajeCondicionAccion[] evaluarCondicionesDocumento(TpoPK idExpediente, TpoPK idDocPer, TpoPK idDefProc, String comprobar, TpoBoolean resultado, TpoDate fecha) throws TrException {
      // comprobar and resultado are forwarded untouched. resultado is a TpoBoolean object, so it
      // is logged through that type's toString rather than as a primitive true or false.
      long time = System.currentTimeMillis();
      
      // The array of condition messages is kept for the Records count and then returned as is.
      TrMensajeCondicionAccion[] registros = apiUI.evaluarCondicionesDocumento(idExpediente, idDocPer, idDefProc, comprobar, resultado, fecha);
      
      StringBuffer strb = new StringBuffer("| evaluarCondicionesDocumento");
      strb.append(" | ");
      strb.append("idExpediente: ").append(idExpediente);
      strb.append(" idDocPer: ").append(idDocPer);
      strb.append(" idDefProc: ").append(idDefProc);
      strb.append(" comprobar: ").append(comprobar);
      strb.append(" resultado: ").append(resultado);
      strb.append(" fecha: ").append(fecha);
      strb.append(" | ");
      // An empty array logs 'Records: 0', which is not the same as a null result logged as
      // 'Records:  null'.
      strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
      strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
      
      return registros;
   }
   
	
    // Métodos
    public TrMensajeCondicionAccion[] evaluarCondicionesOtrasTareas(TpoPK pIdExpediente, TpoPK pIdTareaFase, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha)
    		throws TrException {
    	// The parameters carry a p prefix but are logged under labels without it, for example
    	// pIdTareaFase as idTareaFase, so the fields match the other evaluarCondiciones methods.
    	long time = System.currentTimeMillis();
    	// The six values are forwarded in declared order; pResultado is passed as the same
    	// TpoBoolean object.
    	TrMensajeCondicionAccion[] registros = apiUI.evaluarCondicionesOtrasTareas(pIdExpediente, pIdTareaFase, pIdDefProc, pComprobar, pResultado, pFecha);
    	
    	StringBuffer strb = new StringBuffer("| evaluarCondicionesOtrasTareas");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idTareaFase: ").append(pIdTareaFase);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" comprobar: ").append(pComprobar);
		strb.append(" resultado: ").append(pResultado);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" | ");
		// The length is turned into text by concatenating with an empty String; a null result
		// takes the other branch.
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    /**
     * Same shape as evaluarCondicionesOtrasTareas, with pIdTransicion in place of the task key;
     * the entry labels it idTransicion.
     */
    public TrMensajeCondicionAccion[] evaluarCondicionesTransicion(TpoPK pIdExpediente, TpoPK pIdTransicion, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The delegate's array is returned unchanged after its length is logged.
    	TrMensajeCondicionAccion[] registros = apiUI.evaluarCondicionesTransicion(pIdExpediente, pIdTransicion, pIdDefProc, pComprobar, pResultado, pFecha);
    	
    	StringBuffer strb = new StringBuffer("| evaluarCondicionesTransicion");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idTransicion: ").append(pIdTransicion);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" comprobar: ").append(pComprobar);
		strb.append(" resultado: ").append(pResultado);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    /**
     * For a user that exists the entry reads '| existeUsuarioPortafirmas | nif: <pNif> | true |
     * Time: 4 millis'. The identifier is written in clear text to the debug log.
     */
    public boolean existeUsuarioPortafirmas(String pNif) throws TrException {
    	long time = System.currentTimeMillis();
    	// The boolean is forwarded as the delegate returned it; the wrapper adds no caching.
    	boolean b = apiUI.existeUsuarioPortafirmas(pNif);
    	
    	StringBuffer strb = new StringBuffer("| existeUsuarioPortafirmas");
		strb.append(" | ");
		strb.append("nif: ").append(pNif);
		strb.append(" | ");
		strb.append(b);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return b;
    }

    /**
     * ClausulaWhere, ClausulaOrderBy and ClausulaExclusion are logged through their toString, so
     * how much of each clause shows depends on those classes.
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy, ClausulaExclusion pExclusiones)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// All five arguments are passed on; the clause objects are the same instances the caller
    	// built.
    	TrExplorador[] registros = apiUI.explorarExpedientes(pIdSistema, pUsuario, pWhere, pOrderBy, pExclusiones);
    	
    	StringBuffer strb = new StringBuffer("| explorarExpedientes");
		strb.append(" | ");
		strb.append("idSistema: ").append(pIdSistema);
		strb.append(" usuario: ").append(pUsuario);
		strb.append(" where: ").append(pWhere);
		strb.append(" orderBy: ").append(pOrderBy);
		strb.append(" exclusiones: ").append(pExclusiones);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }

    /**
     * Four-argument overload without exclusions; the entry omits that field.
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// Forwards to the delegate's matching overload, not to the five-argument one.
    	TrExplorador[] registros = apiUI.explorarExpedientes(pIdSistema, pUsuario, pWhere, pOrderBy);
    	
    	StringBuffer strb = new StringBuffer("| explorarExpedientes");
		strb.append(" | ");
		strb.append("idSistema: ").append(pIdSistema);
		strb.append(" usuario: ").append(pUsuario);
		strb.append(" where: ").append(pWhere);
		strb.append(" orderBy: ").append(pOrderBy);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
    
    /**
     * pSoloVigentes, pOrdenarPor, pPendientes, pCaducados and pReservados are Strings forwarded
     * and logged unchanged; the wrapper does not interpret them.
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, TpoPK pIdTipoExp, TpoPK pIdDefProc, TpoDate pFechaAltaIni,
            TpoDate pFechaAltaFin, String pSoloVigentes, String pOrdenarPor, String pPendientes, String pCaducados, String pReservados)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// Ten values are forwarded in declared order; the two dates are not checked against each
    	// other.
    	TrExplorador[] registros = apiUI.explorarExpedientes(pIdSistema, pIdTipoExp, pIdDefProc, pFechaAltaIni, pFechaAltaFin,
    			pSoloVigentes, pOrdenarPor, pPendientes, pCaducados, pReservados);
    	
    	StringBuffer strb = new StringBuffer("| explorarExpedientes");
		strb.append(" | ");
		strb.append("idSistema: ").append(pIdSistema);
	    strb.append(" idTipoExp: ").append(pIdTipoExp);
	    strb.append(" idDefProc: ").append(pIdDefProc);
	    strb.append(" fechaAltaIni: ").append(pFechaAltaIni);
	    strb.append(" fechaAltaFin: ").append(pFechaAltaFin);
	    strb.append(" soloVigentes: ").append(pSoloVigentes);
	    strb.append(" ordenarPor: ").append(pOrdenarPor);
	    strb.append(" pendientes: ").append(pPendientes);
	    strb.append(" caducados: ").append(pCaducados);
	    strb.append(" reservados: ").append(pReservados);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    /**
     * Logs the bare boolean result, like existeUsuarioPortafirmas, after the key under the label
     * idTipoDoc.
     */
    public boolean fechaFirmaTipoDocumento(TpoPK pIdTipoDoc) throws TrException {
    	long time = System.currentTimeMillis();
    	// The result is the delegate's own; nothing is cached.
    	boolean b = apiUI.fechaFirmaTipoDocumento(pIdTipoDoc);
    	
    	StringBuffer strb = new StringBuffer("| fechaFirmaTipoDocumento");
		strb.append(" | ");
		strb.append("idTipoDoc: ").append(pIdTipoDoc);
		strb.append(" | ");
		strb.append(b);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());

		return b;
    }
   
    /**
     * Void forwarder for a task; the entry shows the key, tipoTarea, the date and the void marker.
     */
    public void finalizarTareaExpediente(TpoPK pIdTareaExp, String pTipoTarea, TpoDate pFecha)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// Failure here skips the entry and reaches the caller as the delegate raised it.
    	apiUI.finalizarTareaExpediente(pIdTareaExp, pTipoTarea, pFecha);
    	
    	StringBuffer strb = new StringBuffer("| finalizarTareaExpediente");
		strb.append(" | ");
		strb.append(" idTareaExp: ").append(pIdTareaExp);
		strb.append(" tipoTarea: ").append(pTipoTarea);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
   
   /**
    * Eight arguments; pTxtPie and pTxtFdo are Strings copied into the entry in full.
    */
   public void firmarDocumento(TpoPK pIdDocExp, TpoDate pFecha, String pIdPuestoTrab, TpoPK pIdUniOrg, String pUsuarioPTUO, String pEditable, String pTxtPie, String pTxtFdo)
		throws TrException {
	    long time = System.currentTimeMillis();
	    // The signing values are forwarded in declared order; the wrapper does not check
	    // pEditable.
	    apiUI.firmarDocumento(pIdDocExp, pFecha, pIdPuestoTrab, pIdUniOrg, pUsuarioPTUO, pEditable, pTxtPie, pTxtFdo);
	    
	    StringBuffer strb = new StringBuffer("| firmarDocumento");
		strb.append(" | ");
		strb.append(" idDocExp: ").append(pIdDocExp);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" idPuestoTrab: ").append(pIdPuestoTrab);
		strb.append(" idUniOrg: ").append(pIdUniOrg);
		strb.append(" usuarioPTUO: ").append(pUsuarioPTUO);
		strb.append(" editable: ").append(pEditable);
		strb.append(" txtPie: ").append(pTxtPie);
		strb.append(" txtFdo: ").append(pTxtFdo);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }

    /**
     * Seven-argument variant; pDatosParametros is logged by identity and the result array by
     * length.
     */
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pObservaciones,
            TrValorParametro[] pDatosParametros, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The returned messages are passed back unchanged after counting.
    	TrMensajeCondicionAccion[] registros = apiUI.generarDocumento(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pObservaciones, pDatosParametros, pIdDocExp);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumento");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idDocPer: ").append(pIdDocPer);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" observaciones: ").append(pObservaciones);
		strb.append(" datosParametros: ").append(pDatosParametros);
		strb.append(" idDocExp: ").append(pIdDocExp);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    /**
     * Variant with pFechaLimite added between pFecha and pObservaciones; the entry keeps that same
     * order.
     */
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite,
            String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// Eight values are forwarded; the two dates go through unchecked.
    	TrMensajeCondicionAccion[] registros = apiUI.generarDocumento(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pFechaLimite, pObservaciones,
    			pDatosParametros, pIdDocExp);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumento");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idDocPer: ").append(pIdDocPer);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" fechaLimite: ").append(pFechaLimite);
		strb.append(" observaciones: ").append(pObservaciones);
		strb.append(" datosParametros: ").append(pDatosParametros);
		strb.append(" idDocExp: ").append(pIdDocExp);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }

    /**
     * pIdDocMultiples is logged by identity under the capitalised label IdDocMultiples; the result
     * array is logged by length.
     */
    public TrMensajeCondicionAccion[] generarDocumentoMultiple(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite,
            String pObservaciones, TrValorParametro[] pDatosParametros, TrDocMultiple[] pIdDocMultiples)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The TrDocMultiple array reaches the delegate as the same reference the caller passed.
    	TrMensajeCondicionAccion[] registros = apiUI.generarDocumentoMultiple(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pFechaLimite, pObservaciones,
    			pDatosParametros, pIdDocMultiples);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumentoMultiple");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idDocPer: ").append(pIdDocPer);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" fechaLimite: ").append(pFechaLimite);
		strb.append(" observaciones: ").append(pObservaciones);
		strb.append(" datosParametros: ").append(pDatosParametros);
		strb.append(" IdDocMultiples: ").append(pIdDocMultiples);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    /**
     * Returns raw bytes. The result field is 'bytes: n' with the array length, for example 'bytes:
     * 20480', so the content itself never enters the log. pIdDocExp is logged by identity.
     */
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados, boolean pInformePortafirmas)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The byte array is returned as the delegate produced it, with no copy.
    	byte[] registros = apiUI.generarDocumentoPDF(pIdDocExp, pMultiple, pPieFirma, pVersionados, pInformePortafirmas);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumentoPDF");
		strb.append(" | ");
	    strb.append("idDocExp: ").append(pIdDocExp);
	    strb.append(" multiple: ").append(pMultiple);
	    strb.append(" pieFirma: ").append(pPieFirma);
	    strb.append(" versionados: ").append(pVersionados);
	    strb.append(" informePortafirmas: ").append(pInformePortafirmas);
		strb.append(" | ");
		// Null guard before reading length; a null result logs 'bytes:  null'.
		strb.append("bytes: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
    
    /**
     * Overload without pInformePortafirmas; the entry drops that field and otherwise matches.
     */
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// Forwards to the delegate's four-argument overload.
    	byte[] registros = apiUI.generarDocumentoPDF(pIdDocExp, pMultiple, pPieFirma, pVersionados);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumentoPDF");
		strb.append(" | ");
	    strb.append("idDocExp: ").append(pIdDocExp);
	    strb.append(" multiple: ").append(pMultiple);
	    strb.append(" pieFirma: ").append(pPieFirma);
	    strb.append(" versionados: ").append(pVersionados);
		strb.append(" | ");
		strb.append("bytes: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
    
    /**
     * Plain pass-through: reading the flag is neither timed nor logged.
     */
    public boolean getAutoCommit() { 
    	return apiUI.getAutoCommit(); 
    }
   
    /**
     * Logged even though it takes no arguments: the argument slot holds ' void' and the result
     * slot the bare boolean, giving '| hayConexion |  void | true | Time: 0 millis'.
     */
    public boolean hayConexion() {
    	long time = System.currentTimeMillis();
    	// The check is left entirely to the delegate; the wrapper keeps no connection state.
    	boolean b = apiUI.hayConexion();

    	StringBuffer strb = new StringBuffer("| hayConexion");
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append(b);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());

		return b;
    }
    
    /**
     * pOrdenParrafoInicio is a long, forwarded unchanged and printed in decimal; the wrapper does
     * not check its range.
     */
    public void incluirDocumento(TpoPK pIdDocExpOrigen, TpoPK pIdDocExpDestino,
            long pOrdenParrafoInicio)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The order of source and destination keys must match the delegate's parameters; both are
    	// TpoPK, so a swap would still compile.
    	apiUI.incluirDocumento(pIdDocExpOrigen, pIdDocExpDestino, pOrdenParrafoInicio);
    	
    	StringBuffer strb = new StringBuffer("| incluirDocumento");
		strb.append(" | ");
		strb.append(" idDocExpOrigen: ").append(pIdDocExpOrigen);
		strb.append(" idDocExpDestino: ").append(pIdDocExpDestino);
		strb.append(" ordenParrafoInicio: ").append(pOrdenParrafoInicio);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
   
    /**
     * pPkcs7 is a byte array. Appending it writes only its type tag and identity hash, so the
     * signature bytes go to the delegate but never into the log.
     */
    public void incluirFirmaDigital(TpoPK pIdComponente, TpoPK pIdDocExp,
            String pUsuarioDig, TpoPK pIdUniOrg,
            String pCodPtoTrab, TpoDate pFecha,
            String pCodTransaccion, byte[] pPkcs7)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// All eight values are forwarded, the byte array as the same reference.
    	apiUI.incluirFirmaDigital(pIdComponente, pIdDocExp, pUsuarioDig, pIdUniOrg, pCodPtoTrab, pFecha, pCodTransaccion, pPkcs7);

    	StringBuffer strb = new StringBuffer("| incluirFirmaDigital");
		strb.append(" | ");
		strb.append(" idComponente: ").append(pIdComponente);
		strb.append(" idDocExp: ").append(pIdDocExp);
		strb.append(" usuarioDig: ").append(pUsuarioDig);
		strb.append(" idUniOrg: ").append(pIdUniOrg);
		strb.append(" codPtoTrab: ").append(pCodPtoTrab);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" codTransaccion: ").append(pCodTransaccion);
		// Only the identity of the byte array appears here, not its bytes or length.
		strb.append(" pkcs7: ").append(pPkcs7);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
 
    /**
     * Nine-argument forwarder returning condition messages; pPresentado and pCorrecto are Strings
     * logged as given.
     */
    public TrMensajeCondicionAccion[] incorporarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc,
            TpoDate pFecha, String pPresentado, String pCorrecto, TpoDate pFechaLimite, String pObservaciones, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	// The returned array is counted and then handed back unchanged.
    	TrMensajeCondicionAccion[] registros = apiUI.incorporarDocumento(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pPresentado, pCorrecto,
    			pFechaLimite, pObservaciones, pIdDocExp);
    	
    	StringBuffer strb = new StringBuffer("| incorporarDocumento");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idDocPer: ").append(pIdDocPer);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" presentado: ").append(pPresentado);
		strb.append(" correcto: ").append(pCorrecto);
		strb.append(" fechaLimite: ").append(pFechaLimite);
		strb.append(" observaciones: ").append(pObservaciones);
		strb.append(" idDocExp: ").append(pIdDocExp);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }

    /*
     * @param idExpediente
     * @param idTipDoc
     * @param idFase
     * @param fecha
     * @param presentado
     * @param correcto
     * @param fechaLimite
     * @param observaciones
     * @param idDocExp
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#incorporarDocumentoNoDefinido(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoDate, java.lang.String, java.lang.String, ralreria.bd.tpo.TpoDate,
     * java.lang.String, ralreria.bd.tpo.TpoPK)
     */
    public void incorporarDocumentoNoDefinido(TpoPK idExpediente, TpoPK idTipDoc, TpoPK idFase, TpoDate fecha,
                                              String presentado, String correcto, TpoDate fechaLimite,
                                              String observaciones, TpoPK idDocExp)
        throws TrException
    {
        // Void forwarder; the nine arguments are logged in declaration order, and a successful
        // call ends with the void marker.
        long time = System.currentTimeMillis();
        // The logging follows directly after this call, so a TrException here skips it.
        apiUI.incorporarDocumentoNoDefinido(idExpediente, idTipDoc, idFase, fecha, presentado, correcto, fechaLimite, observaciones, idDocExp);
        StringBuffer strb = new StringBuffer("| incorporarDocumentoNoDefinido");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idTipDoc: ").append(idTipDoc);
        strb.append(" idFase: ").append(idFase);
        strb.append(" fecha: ").append(fecha);
        strb.append(" presentado: ").append(presentado);
        strb.append(" correcto: ").append(correcto);
        strb.append(" fechaLimite: ").append(fechaLimite);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idDocExp
     * @param datosParrafo
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#incorporarParrafosDocumento(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.trapi.trapiui.tpo.TrParrafo[])
     */
    public void incorporarParrafosDocumento(TpoPK idDocExp, TrParrafo[] datosParrafo)
        throws TrException
    {
        // datosParrafo is an array and appears in the entry only as a type tag and identity hash.
        long time = System.currentTimeMillis();
        // The paragraph array is passed on as the same reference; the wrapper adds or reorders
        // nothing.
        apiUI.incorporarParrafosDocumento(idDocExp, datosParrafo);
        StringBuffer strb = new StringBuffer("| incorporarParrafosDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" datosParrafo: ").append(datosParrafo);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param idTareaFase
     * @param idDefProc
     * @param tipoTarea
     * @param fecha
     * @param fechaLimite
     * @param observaciones
     * @param idTareaExp
     * @return
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#iniciarTareaExpediente(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK, java.lang.String, ralreria.bd.tpo.TpoDate, ralreria.bd.tpo.TpoDate, java.lang.String,
     * ralreria.bd.tpo.TpoPK)
     */
    public TrMensajeCondicionAccion[] iniciarTareaExpediente(TpoPK idExpediente, TpoPK idTareaFase, TpoPK idDefProc,
                                                             String tipoTarea, TpoDate fecha, TpoDate fechaLimite,
                                                             String observaciones, TpoPK idTareaExp)
        throws TrException
    {
        // Starts a task through the delegate and logs the eight arguments and the number of
        // returned messages.
        long time = System.currentTimeMillis();
        // tipoTarea and observaciones are forwarded as Strings, the dates as TpoDate objects, all
        // unchanged.
        TrMensajeCondicionAccion[] registros = apiUI.iniciarTareaExpediente(
            idExpediente, idTareaFase, idDefProc, tipoTarea, fecha, fechaLimite, observaciones, idTareaExp);
        StringBuffer strb = new StringBuffer("| iniciarTareaExpediente");
        strb.append(" | ");
        strb.append("idExpediente: ").append(idExpediente);
        strb.append(" idTareaFase: ").append(idTareaFase);
        strb.append(" idDefProc: ").append(idDefProc);
        strb.append(" tipoTarea: ").append(tipoTarea);
        strb.append(" fecha: ").append(fecha);
        strb.append(" fechaLimite: ").append(fechaLimite);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" idTareaExp: ").append(idTareaExp);
        strb.append(" | ");
        // With no messages the entry shows 'Records: 0'; with null, 'Records:  null'.
        strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
        return registros;
    }

    /*
     * @param interesado
     * @param datosContactoDefecto
     * @return
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarInteresado(ralreria.bd.trapi.trapiui.tpo.TrInteresado,
     * ralreria.bd.trapi.trapiui.tpo.TrDatosContacto)
     */
    public TpoPK insertarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto)
        throws TrException
    {
        // Logs the returned key as 'PK_INTE = <key>'; the interesado and contact objects are
        // logged through their toString.
        long time = System.currentTimeMillis();
        // Both objects reach the delegate as the same instances; whatever their toString shows
        // afterwards reflects their state after the call.
        TpoPK id = apiUI.insertarInteresado(interesado, datosContactoDefecto);
        StringBuffer strb = new StringBuffer("| insertarInteresado");
        strb.append(" | ");
        strb.append("interesado: ").append(interesado);
        strb.append(" datosContactoDefecto: ").append(datosContactoDefecto);
        strb.append(" | ");
        // PK_INTE fills the result slot, as PK_EXP does for crearExpediente.
        strb.append("PK_INTE = ").append(id);
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
        return id;
    }

    /*
     * @param idExpediente
     * @param idInteresado
     * @param idRazonInt
     * @param idRazonIntDocu
     * @param idDocExp
     * @param observaciones
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarInteresadoDocumento(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, java.lang.String)
     */
    public void insertarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt,
                                            TpoPK idRazonIntDocu, TpoPK idDocExp, String observaciones)
        throws TrException
    {
        // Void forwarder with five keys and observaciones, logged in declared order.
        long time = System.currentTimeMillis();
        // observaciones is forwarded and logged in full.
        apiUI.insertarInteresadoDocumento(idExpediente, idInteresado, idRazonInt, idRazonIntDocu, idDocExp, observaciones);
        StringBuffer strb = new StringBuffer("| insertarInteresadoDocumento");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idInteresado: ").append(idInteresado);
        strb.append(" idRazonInt: ").append(idRazonInt);
        strb.append(" idRazonIntDocu: ").append(idRazonIntDocu);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param idRazonInt
     * @param interesado
     * @param datosContacto
     * @param observaciones
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarInteresadoExpediente(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.trapi.trapiui.tpo.TrInteresado, ralreria.bd.trapi.trapiui.tpo.TrDatosContacto, java.lang.String)
     */
    public void insertarInteresadoExpediente(TpoPK idExpediente, TpoPK idRazonInt, TrInteresado interesado,
                                             TrDatosContacto datosContacto, String observaciones)
        throws TrException
    {
        // Forwards the key, idRazonInt, the TrInteresado, its TrDatosContacto and observaciones;
        // the objects are logged through their toString.
        long time = System.currentTimeMillis();
        // No new key is returned here, unlike insertarInteresado, so the result slot holds the
        // void marker.
        apiUI.insertarInteresadoExpediente(idExpediente, idRazonInt, interesado, datosContacto, observaciones);
        StringBuffer strb = new StringBuffer("| insertarInteresadoExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idRazonInt: ").append(idRazonInt);
        strb.append(" interesado: ").append(interesado);
        strb.append(" datosContacto: ").append(datosContacto);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param notificacionInte
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarNotificacionInteresado(ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado)
     */
    public void insertarNotificacionInteresado(TrNotificacionInteresado notificacionInte)
        throws TrException
    {
        // Single-object void forwarder; the notification object is logged through its toString
        // after the delegate returns.
        long time = System.currentTimeMillis();
        // The same instance goes to the delegate.
        apiUI.insertarNotificacionInteresado(notificacionInte);
        StringBuffer strb = new StringBuffer("| insertarNotificacionInteresado");
        strb.append(" | ");
        strb.append(" notificacionInte: ").append(notificacionInte);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param relacionExp
     * @return
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarRelacionExpediente(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente)
     */
    public TpoPK insertarRelacionExpediente(TpoPK idExpediente, TrRelacionExpediente relacionExp)
        throws TrException
    {
        // Returns the new relation key, logged as 'PK_REEX = <key>'.
        long time = System.currentTimeMillis();
        // The key is kept so it can be logged and returned unchanged; null is logged as null.
        TpoPK id = apiUI.insertarRelacionExpediente(idExpediente, relacionExp);
        StringBuffer strb = new StringBuffer("| insertarRelacionExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" relacionExp: ").append(relacionExp);
        strb.append(" | ");
        strb.append("PK_REEX = ").append(id);
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
        return id;
    }

    /*
     * @param idInteIni
     * @param idInteFin
     * @param idTipoCont
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarRelacionInteresado(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK)
     */
    public void insertarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont)
        throws TrException
    {
        // Three-key void forwarder matching eliminarRelacionInteresado's arguments.
        long time = System.currentTimeMillis();
        // The keys go through in the same order as declared.
        apiUI.insertarRelacionInteresado(idInteIni, idInteFin, idTipoCont);
        StringBuffer strb = new StringBuffer("| insertarRelacionInteresado");
        strb.append(" | ");
        strb.append(" idInteIni: ").append(idInteIni);
        strb.append(" idInteFin: ").append(idInteFin);
        strb.append(" idTipoCont: ").append(idTipoCont);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param usuarioAsig
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#insertarUsuarioAsignadoExpediente(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado)
     */
    public void insertarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig)
        throws TrException
    {
        // Forwards the key and a TrUsuarioAsignado object, logged through its toString.
        long time = System.currentTimeMillis();
        // The same object instance reaches the delegate.
        apiUI.insertarUsuarioAsignadoExpediente(idExpediente, usuarioAsig);
        StringBuffer strb = new StringBuffer("| insertarUsuarioAsignadoExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" usuarioAsig: ").append(usuarioAsig);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idParrafoIni
     * @param idParrafoFin
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#intercambiarOrdenParrafosDocumento(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK)
     */
    public void intercambiarOrdenParrafosDocumento(TpoPK idParrafoIni, TpoPK idParrafoFin)
        throws TrException
    {
        // Forwards two paragraph keys whose order the delegate swaps; the wrapper only records
        // them.
        long time = System.currentTimeMillis();
        // Both keys are TpoPK; passing them in either order compiles.
        apiUI.intercambiarOrdenParrafosDocumento(idParrafoIni, idParrafoFin);
        StringBuffer strb = new StringBuffer("| intercambiarOrdenParrafosDocumento");
        strb.append(" | ");
        strb.append(" idParrafoIni: ").append(idParrafoIni);
        strb.append(" idParrafoFin: ").append(idParrafoFin);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @return
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#isConexionFija()
     */
    public boolean isConexionFija()
    {
        // Plain pass-through of the fixed-connection flag; not timed or logged.
        return apiUI.isConexionFija();
    }

    /*
     * @param datosDocExp
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosDocumento(ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente)
     */
    public void modificarDatosDocumento(TrDocumentoExpediente datosDocExp)
        throws TrException
    {
        // Single-object void forwarder; datosDocExp is logged through its toString after the call.
        long time = System.currentTimeMillis();
        // The object goes to the delegate as the same instance.
        apiUI.modificarDatosDocumento(datosDocExp);
        StringBuffer strb = new StringBuffer("| modificarDatosDocumento");
        strb.append(" | ");
        strb.append(" datosDocExp: ").append(datosDocExp);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idDoc
     * @param refDocExterno
     * @param refAnexoDocumentoExterno
     * @param idComponente
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosDocumentoExterno(ralreria.bd.tpo.TpoPK, java.lang.String,
     * java.lang.String, ralreria.bd.tpo.TpoPK)
     */
    public void modificarDatosDocumentoExterno(TpoPK idDoc, String refDocExterno, String refAnexoDocumentoExterno,
                                               TpoPK idComponente)
        throws TrException
    {
        // Forwards idDoc, two reference Strings and idComponente; both Strings appear in the entry
        // in full.
        long time = System.currentTimeMillis();
        // The four values are forwarded unchanged and in declared order.
        apiUI.modificarDatosDocumentoExterno(idDoc, refDocExterno, refAnexoDocumentoExterno, idComponente);
        StringBuffer strb = new StringBuffer("| modificarDatosDocumentoExterno");
        strb.append(" | ");
        strb.append(" idDoc: ").append(idDoc);
        strb.append(" refDocExterno: ").append(refDocExterno);
        strb.append(" refAnexoDocumentoExterno: ").append(refAnexoDocumentoExterno);
        strb.append(" idComponente: ").append(idComponente);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExp
     * @param numExp
     * @param tituloExp
     * @param observaciones
     * @param idUniOrg
     * @param idUniOrgEnvia
     * @param urlWanda
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosExpediente(ralreria.bd.tpo.TpoPK, java.lang.String,
     * java.lang.String, java.lang.String, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, java.lang.String)
     */
    public void modificarDatosExpediente(TpoPK idExp, String numExp, String tituloExp, String observaciones,
                                         TpoPK idUniOrg, TpoPK idUniOrgEnvia, String urlWanda)
        throws TrException
    {
        // Seven-argument overload including urlWanda; the entry labels the key idExp as in the
        // parameter.
        long time = System.currentTimeMillis();
        // The delegate's matching overload gets all seven values unchanged.
        apiUI.modificarDatosExpediente(idExp, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia, urlWanda);
        StringBuffer strb = new StringBuffer("| modificarDatosExpediente");
        strb.append(" | ");
        strb.append(" idExp: ").append(idExp);
        strb.append(" numExp: ").append(numExp);
        strb.append(" tituloExp: ").append(tituloExp);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" idUniOrg: ").append(idUniOrg);
        strb.append(" idUniOrgEnvia: ").append(idUniOrgEnvia);
        strb.append(" urlWanda: ").append(urlWanda);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param numExp
     * @param tituloExp
     * @param observaciones
     * @param idUniOrg
     * @param idUniOrgEnvia
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosExpediente(ralreria.bd.tpo.TpoPK, java.lang.String,
     * java.lang.String, java.lang.String, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK)
     */
    public void modificarDatosExpediente(TpoPK idExpediente, String numExp, String tituloExp, String observaciones,
                                         TpoPK idUniOrg, TpoPK idUniOrgEnvia)
        throws TrException
    {
        // Overload without urlWanda; the key is labelled idExpediente here, so the two overloads
        // use different labels for it.
        long time = System.currentTimeMillis();
        // Forwarded to the six-argument delegate method.
        apiUI.modificarDatosExpediente(idExpediente, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia);
        StringBuffer strb = new StringBuffer("| modificarDatosExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" numExp: ").append(numExp);
        strb.append(" tituloExp: ").append(tituloExp);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" idUniOrg: ").append(idUniOrg);
        strb.append(" idUniOrgEnvia: ").append(idUniOrgEnvia);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param datoEvolucion
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosFaseActual(ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente)
     */
    public void modificarDatosFaseActual(TrFaseActualExpediente datoEvolucion)
        throws TrException
    {
        // Forwards one TrFaseActualExpediente object, logged under the label datoEvolucion through
        // its toString.
        long time = System.currentTimeMillis();
        // The same instance goes to the delegate.
        apiUI.modificarDatosFaseActual(datoEvolucion);
        StringBuffer strb = new StringBuffer("| modificarDatosFaseActual");
        strb.append(" | ");
        strb.append(" datoEvolucion: ").append(datoEvolucion);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idDocExp
     * @param datosRegistro
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDatosRegistroDocumento(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento)
     */
    public void modificarDatosRegistroDocumento(TpoPK idDocExp, TrRegistroDocumento datosRegistro)
        throws TrException
    {
        // Forwards the document key and a TrRegistroDocumento object; the object is logged through
        // its toString.
        long time = System.currentTimeMillis();
        // Both values reach the delegate unchanged.
        apiUI.modificarDatosRegistroDocumento(idDocExp, datosRegistro);
        StringBuffer strb = new StringBuffer("| modificarDatosRegistroDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" datosRegistro: ").append(datosRegistro);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param idTipoExp
     * @param idDefProc
     * @param fecha
     * @param observaciones
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarDefProcedimientoExpediente(ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoDate, java.lang.String)
     */
    public void modificarDefProcedimientoExpediente(TpoPK idExpediente, TpoPK idTipoExp, TpoPK idDefProc,
                                                    TpoDate fecha, String observaciones)
        throws TrException
    {
        // Forwards the key, idTipoExp, idDefProc, fecha and observaciones; the entry follows that
        // order.
        long time = System.currentTimeMillis();
        // The wrapper does not check that idDefProc belongs to idTipoExp; it only passes them on.
        apiUI.modificarDefProcedimientoExpediente(idExpediente, idTipoExp, idDefProc, fecha, observaciones);
        StringBuffer strb = new StringBuffer("| modificarDefProcedimientoExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idTipoExp: ").append(idTipoExp);
        strb.append(" idDefProc: ").append(idDefProc);
        strb.append(" fecha: ").append(fecha);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idDocExp
     * @param estado
     * @param fecha
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarEstadoDocumento(ralreria.bd.tpo.TpoPK, java.lang.String,
     * ralreria.bd.tpo.TpoDate)
     */
    public void modificarEstadoDocumento(TpoPK idDocExp, String estado, TpoDate fecha)
        throws TrException
    {
        // Forwards the key, the estado String and fecha; estado is logged as given.
        long time = System.currentTimeMillis();
        // Failure here skips the entry.
        apiUI.modificarEstadoDocumento(idDocExp, estado, fecha);
        StringBuffer strb = new StringBuffer("| modificarEstadoDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" estado: ").append(estado);
        strb.append(" fecha: ").append(fecha);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idMensaje
     * @param leido
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarEstadoMensaje(ralreria.bd.tpo.TpoPK, java.lang.String)
     */
    public void modificarEstadoMensaje(TpoPK idMensaje, String leido)
        throws TrException
    {
        // Forwards the message key and the leido String unchanged; leido is logged as is.
        long time = System.currentTimeMillis();
        // The String is passed on without interpretation.
        apiUI.modificarEstadoMensaje(idMensaje, leido);
        StringBuffer strb = new StringBuffer("| modificarEstadoMensaje");
        strb.append(" | ");
        strb.append(" idMensaje: ").append(idMensaje);
        strb.append(" leido: ").append(leido);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idTarea
     * @param estado
     * @param fecha
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarEstadoOtrasTareas(ralreria.bd.tpo.TpoPK, java.lang.String,
     * ralreria.bd.tpo.TpoDate)
     */
    public void modificarEstadoOtrasTareas(TpoPK idTarea, String estado, TpoDate fecha)
        throws TrException
    {
        // Same layout as modificarEstadoDocumento, with a task key under the label idTarea.
        long time = System.currentTimeMillis();
        // The three values are forwarded in declared order.
        apiUI.modificarEstadoOtrasTareas(idTarea, estado, fecha);
        StringBuffer strb = new StringBuffer("| modificarEstadoOtrasTareas");
        strb.append(" | ");
        strb.append(" idTarea: ").append(idTarea);
        strb.append(" estado: ").append(estado);
        strb.append(" fecha: ").append(fecha);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param interesado
     * @param datosContactoDefecto
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarInteresado(ralreria.bd.trapi.trapiui.tpo.TrInteresado,
     * ralreria.bd.trapi.trapiui.tpo.TrDatosContacto)
     */
    public void modificarInteresado(TrInteresado interesado, TrDatosContacto datosContactoDefecto)
        throws TrException
    {
        // Forwards a TrInteresado and its default TrDatosContacto; both are logged through their
        // toString after the call.
        long time = System.currentTimeMillis();
        // The same two instances reach the delegate.
        apiUI.modificarInteresado(interesado, datosContactoDefecto);
        StringBuffer strb = new StringBuffer("| modificarInteresado");
        strb.append(" | ");
        strb.append(" interesado: ").append(interesado);
        strb.append(" datosContactoDefecto: ").append(datosContactoDefecto);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

    /*
     * @param idExpediente
     * @param idInteresado
     * @param idRazonInt
     * @param idRazonIntDocu
     * @param idDocExp
     * @param idRazonIntDocuNueva
     * @param observaciones
     * @throws TrException
     * 
     * @see ralreria.bd.trapi.trapiui.TrAPIUI#modificarInteresadoDocumento(ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK,
     * ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, ralreria.bd.tpo.TpoPK, java.lang.String)
     */
    public void modificarInteresadoDocumento(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt,
                                             TpoPK idRazonIntDocu, TpoPK idDocExp, TpoPK idRazonIntDocuNueva,
                                             String observaciones)
        throws TrException
    {
        // Seven-argument void forwarder; the old and new keys idRazonIntDocu and
        // idRazonIntDocuNueva appear in the entry side by side.
        long time = System.currentTimeMillis();
        // The two keys must not be swapped; both are TpoPK, so a swap would still compile.
        apiUI.modificarInteresadoDocumento(
            idExpediente, idInteresado, idRazonInt, idRazonIntDocu, idDocExp, idRazonIntDocuNueva, observaciones);
        StringBuffer strb = new StringBuffer("| modificarInteresadoDocumento");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idInteresado: ").append(idInteresado);
        strb.append(" idRazonInt: ").append(idRazonInt);
        strb.append(" idRazonIntDocu: ").append(idRazonIntDocu);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" idRazonIntDocuNueva: ").append(idRazonIntDocuNueva);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

	
	/**
	 * From here the time field is built with String concatenation inside one append. This makes an
	 * intermediate String but gives the same 'Time: n millis' text.
	 */
	public void modificarInteresadoExpediente(TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt, TrDatosContacto datosContacto, TpoPK idRazonIntNueva, String observaciones) throws TrException{
		long time = System.currentTimeMillis();
		// Six values are forwarded; datosContacto goes on as the same instance.
		apiUI.modificarInteresadoExpediente(idExpediente, idInteresado, idRazonInt, datosContacto, idRazonIntNueva, observaciones);
		StringBuffer strb = new StringBuffer("| modificarInteresadoExpediente");
		strb.append(" | ");
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" idInteresado: ").append(idInteresado);
		strb.append(" idRazonInt: ").append(idRazonInt);
		strb.append(" datosContacto: ").append(datosContacto);
		strb.append(" idRazonIntNueva: ").append(idRazonIntNueva);
		strb.append(" observaciones: ").append(observaciones);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		// The subtraction runs before concatenation because of the parentheses, so 5 ms gives
		// 'Time: 5 millis', not the digits of two readings side by side.
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	/**
	 * Single-object void forwarder, the modifying counterpart of insertarNotificacionInteresado.
	 */
	public void modificarNotificacionInteresado(TrNotificacionInteresado notificacionInte) throws TrException{
		long time = System.currentTimeMillis();
		// The object is forwarded as the same instance.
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

	/**
	 * Forwards the paragraph key and the new orden, a long printed in decimal; the wrapper does
	 * not check the range.
	 */
	public void modificarOrdenParrafoDocumento(TpoPK idParrafoDocExp, long orden) throws TrException{
		long time = System.currentTimeMillis();
		// The delegate handles any reordering of other paragraphs; the wrapper records only these
		// two values.
		apiUI.modificarOrdenParrafoDocumento(idParrafoDocExp, orden);
		StringBuffer strb = new StringBuffer("| modificarOrdenParrafoDocumento");
		strb.append(" | ");
		strb.append(" idParrafoDocExp: ").append(idParrafoDocExp);
		strb.append(" orden: ").append(orden);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	/**
	 * Single-object void forwarder for one TrParrafo; the entry shows its toString.
	 */
	public void modificarParrafoDocumento(TrParrafo datosParrafo) throws TrException{
		long time = System.currentTimeMillis();
		// The instance is passed on unchanged.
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

	/**
	 * Forwards the key and a TrRelacionExpediente; unlike insertarRelacionExpediente, no key comes
	 * back, so the result slot holds the void marker.
	 */
	public void modificarRelacionExpediente(TpoPK idExpediente, TrRelacionExpediente relacionExp) throws TrException{
		long time = System.currentTimeMillis();
		// Both values go through as received.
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

	/**
	 * Forwards the old idInteFin and idTipoCont with their new values; all five keys are logged in
	 * declared order.
	 */
	public void modificarRelacionInteresado(TpoPK idInteIni, TpoPK idInteFin, TpoPK idTipoCont, TpoPK idInteFinNuevo, TpoPK idTipoContNuevo) throws TrException{
		long time = System.currentTimeMillis();
		// The five TpoPK values must keep their order; a swap would still compile.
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

	/**
	 * Forwards the task key, tipoTarea, two dates and observaciones; the dates are logged through
	 * TpoDate's toString.
	 */
	public void modificarTareaExpediente(TpoPK idTareaExp, String tipoTarea, TpoDate fechaInicio, TpoDate fechaLimite, String observaciones) throws TrException{
		long time = System.currentTimeMillis();
		// The wrapper does not check that fechaInicio comes before fechaLimite.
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

	/**
	 * Forwards the key and a TrUsuarioAsignado, the modifying counterpart of
	 * insertarUsuarioAsignadoExpediente.
	 */
	public void modificarUsuarioAsignadoExpediente(TpoPK idExpediente, TrUsuarioAsignado usuarioAsig) throws TrException{
		long time = System.currentTimeMillis();
		// The same object instance reaches the delegate.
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

	/**
	 * documentosInteresados is an array and is logged by identity only, so the entry does not show
	 * who was notified; asunto and texto are logged in full.
	 */
	public void notificaDocumentosInteresados(TrInteresadoDocumento[] documentosInteresados, String asunto, String texto) throws TrException {
		long time = System.currentTimeMillis();
		// The array is passed on as the same reference.
		apiUI.notificaDocumentosInteresados(documentosInteresados,asunto,texto);
		StringBuffer strb = new StringBuffer("| notificaDocumentosInteresados");
		strb.append(" | ");
		strb.append(" documentosInteresados: ").append(documentosInteresados);
		strb.append(" asunto: ").append(asunto);
		strb.append(" texto: ").append(texto);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
	}

	/**
	 * Labels here have no leading space, so fields run together, as in 'idDefProc: <a>idDocPer:
	 * <b>'. The result is logged by length.
	 */
	public TrAccionDocumento[] obtenerAccionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// The four arguments are forwarded; the clause objects are the caller's instances.
		TrAccionDocumento[] registros = apiUI.obtenerAccionesDocumento(idDefProc, idDocPer, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerAccionesDocumento");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idDocPer: ").append(idDocPer);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		// For five actions the field reads 'Records: 5'.
		strb.append("Records: ").append(registros!=null?""+registros.length:" null");
		strb.append(" | ");
		strb.append("Time: "+(System.currentTimeMillis()-time)+" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Same shape as obtenerAccionesDocumento, with idTransicion in place of idDocPer.
	 */
	public TrAccionTransicion[] obtenerAccionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// The returned array is counted and then returned unchanged.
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

	/**
	 * Three-argument query forwarder; the entry gives the key, the clauses and the number of
	 * notices returned.
	 */
	public TrAvisoCaducidad[] obtenerAvisosCaducidadExpediente(TpoPK idCaducidadExp, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// The result array passes back as the same reference.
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

	/**
	 * Query forwarder keyed by idBloque; result logged by length.
	 */
	public TrBloque[] obtenerBloquesDefinidos(TpoPK idBloque, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// No filtering or sorting is done here; the clauses go to the delegate untouched.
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

	/**
	 * bloqueLlamante is a String forwarded and logged as given, before the phase and procedure
	 * keys.
	 */
	public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Five arguments forwarded in declared order.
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
	 * Nine-argument overload adding idExpediente, fecha, condVisual and soloUsuario; soloUsuario
	 * prints as true or false.
	 */
	public TrBloquePermitido[] obtenerBloquesPermitidos(String bloqueLlamante, TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Forwards to the delegate's nine-argument overload.
		TrBloquePermitido[] registros = apiUI.obtenerBloquesPermitidos(bloqueLlamante, idFase, idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);
		StringBuffer strb = new StringBuffer("| obtenerBloquesPermitidos");
		strb.append(" | ");
		strb.append("bloqueLlamante: ").append(bloqueLlamante);
		strb.append("idFase: ").append(idFase);
		strb.append("idDefProc: ").append(idDefProc);
		strb.append("idExpediente: ").append(idExpediente);
		strb.append("fecha: ").append(fecha);
		strb.append("condVisual: ").append(condVisual);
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

	/**
	 * Query by procedure definition; the entry gives idDefProc, the clauses and the count.
	 */
	public TrCaducidad[] obtenerCaducidadesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// The array passes back unchanged.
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

	/**
	 * Query by expediente key; same layout as the definition-level query above.
	 */
	public TrCaducidadExpediente[] obtenerCaducidadesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Result counted and returned as is.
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

	/**
	 * Query by idComponente; logged by length.
	 */
	public TrComponente[] obtenerComponentes(TpoPK idComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Clauses are forwarded as the caller's instances.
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

	/**
	 * idTranDocuOtTa and tranDocuOtTa are forwarded and logged side by side; the wrapper does not
	 * interpret them.
	 */
	public TrCondicionAccionAviso[] obtenerCondicionesAccionesAvisos(TpoPK idDefProc, TpoPK idTranDocuOtTa, String tranDocuOtTa, String tipo, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Six arguments forwarded in declared order.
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

	/**
	 * Query by procedure and idDocPer; labels without leading spaces, as in the other condition
	 * queries.
	 */
	public TrCondicionDocumento[] obtenerCondicionesDocumento(TpoPK idDefProc, TpoPK idDocPer, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		long time = System.currentTimeMillis();
		// Result counted and returned unchanged.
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

	
	
	/**
	 * The buffer starts empty and the method name is appended next; the text is the same as with
	 * the other methods' constructor form.
	 */
	public TrCondicionTransicion[] obtenerCondicionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Four arguments forwarded; the array comes back as the same reference.
		TrCondicionTransicion[] registros = apiUI.obtenerCondicionesTransicion(idDefProc, idTransicion, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerCondicionesTransicion"  ); 
		strb.append(" | "); strb.append("idDefProc: ").append(idDefProc); 
		strb.append("idTransicion: ").append(idTransicion); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		// The parentheses around the null test only group; the result is 'Records: n' or 'Records:
		// null' as elsewhere.
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * idConstante is a String key, logged as given beside idSistema.
	 */
	public TrConstante[] obtenerConstantes(TpoPK idSistema, String idConstante, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwarded without changes.
		TrConstante[] registros = apiUI.obtenerConstantes(idSistema, idConstante, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerConstantes"  ); 
		strb.append(" | "); strb.append("idSistema: ").append(idSistema); 
		strb.append("idConstante: ").append(idConstante); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Query by idConstanteGn alone plus clauses; no system key is involved.
	 */
	public TrConstanteGn[] obtenerConstantesGenerales(String idConstanteGn, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Result counted and returned.
		TrConstanteGn[] registros = apiUI.obtenerConstantesGenerales(idConstanteGn, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerConstantesGenerales"  ); 
		strb.append(" | "); strb.append("idConstanteGn: ").append(idConstanteGn); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Query by idDatoComponente; logged by length.
	 */
	public TrDatoComponente[] obtenerDatosComponente(TpoPK idDatoComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// The clauses go to the delegate unchanged.
		TrDatoComponente[] registros = apiUI.obtenerDatosComponente(idDatoComponente, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosComponente"  ); 
		strb.append(" | "); strb.append("idDatoComponente: ").append(idDatoComponente); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Query by interested-party key; the result count shows how many contact records came back.
	 */
	public TrDatosContacto[] obtenerDatosContactoInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// The array is returned as the delegate built it.
		TrDatosContacto[] registros = apiUI.obtenerDatosContactoInteresado(idInteresado, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosContactoInteresado"  ); 
		strb.append(" | "); strb.append("idInteresado: ").append(idInteresado); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Overload returning TrCambioProcedimientoExpediente records for a key and clauses; here where
	 * and orderBy labels have leading spaces.
	 */
	public TrCambioProcedimientoExpediente[] obtenerDatosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwards to the three-argument delegate method.
		TrCambioProcedimientoExpediente[] registros = apiUI.obtenerDatosExpediente(idExpediente, where, orderBy);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Single-object variant: the result field is 'Records: 1' when an object came back and
	 * 'Records:  null' when not, since there is no array to count.
	 */
	public TrExpediente obtenerDatosExpediente(TpoPK idExpediente) throws TrException {

		long time = System.currentTimeMillis();
		
		// The object is returned unchanged.
		TrExpediente expediente = apiUI.obtenerDatosExpediente(idExpediente);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		// The "1" is fixed text chosen only by the null test; the object's content is not logged.
		strb.append(" | "); strb.append("Records: ").append( (expediente != null)? "1" : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return expediente;
     
	}

	/**
	 * Query by idFase; result logged by length.
	 */
	public TrFase[] obtenerDatosFase(TpoPK idFase, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwarded unchanged.
		TrFase[] registros = apiUI.obtenerDatosFase(idFase, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosFase"  ); 
		strb.append(" | "); strb.append("idFase: ").append(idFase); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * The returned TrRegistroDocumento is appended bare through its toString, not as a count, so
	 * its whole text appears in the entry.
	 */
	public TrRegistroDocumento obtenerDatosRegistroDocumento(TpoPK idDocExp) throws TrException {

		long time = System.currentTimeMillis();
		
		// The object is returned as the delegate produced it.
		TrRegistroDocumento registro = apiUI.obtenerDatosRegistroDocumento(idDocExp);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosRegistroDocumento"  ); 
		strb.append(" | "); strb.append("idDocExp: ").append(idDocExp); 
		strb.append(" | "); strb.append(registro);
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registro;
     
	}

	/**
	 * Query by idTransicion; logged by length.
	 */
	public TrTransicion[] obtenerDatosTransicion(TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// The array is returned unchanged.
		TrTransicion[] registros = apiUI.obtenerDatosTransicion(idTransicion, where, orderBy);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosTransicion"  ); 
		strb.append(" | "); strb.append("idTransicion: ").append(idTransicion); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Query by idSistema; logged by length.
	 */
	public TrDefProcedimiento[] obtenerDefProcedimientosDefinidos(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Clauses forwarded as given.
		TrDefProcedimiento[] registros = apiUI.obtenerDefProcedimientosDefinidos(idSistema, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDefProcedimientosDefinidos"  ); 
		strb.append(" | "); strb.append("idSistema: ").append(idSistema); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Query keyed by idTeDi; logged by length.
	 */
	public TrTextoDisposicion[] obtenerDisposicionesFirmante(TpoPK idTeDi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwarded unchanged.
		TrTextoDisposicion[] registros = apiUI.obtenerDisposicionesFirmante(idTeDi, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDisposicionesFirmante"  ); 
		strb.append(" | "); strb.append("idTeDi: ").append(idTeDi); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Five-argument overload with soloUsuario and exclusions; soloUsuario prints as true or false.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwards to the delegate's five-argument overload.
		TrDocumentoExpediente[] registros = apiUI.obtenerDocumentosExpediente(idExpediente, soloUsuario, where, orderBy, exclusiones);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where); 
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" exclusiones: ").append(exclusiones);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Overload without exclusions; otherwise the same entry layout.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// The delegate's four-argument overload gets the call.
		TrDocumentoExpediente[] registros = apiUI.obtenerDocumentosExpediente(idExpediente, soloUsuario, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where); 
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Overload without soloUsuario or exclusions.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwarded to the three-argument overload.
		TrDocumentoExpediente[] registros = apiUI.obtenerDocumentosExpediente(idExpediente, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		strb.append(" where: ").append(where); 
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Six-argument overload; fecha is logged through TpoDate's toString.
	 */
	public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// The array is returned unchanged.
		TrDocumentoPermitido[] registros = apiUI.obtenerDocumentosPermitidos(idFase, idDefProc, idExpediente, fecha, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosPermitidos"  ); 
		strb.append(" | "); strb.append("idFase: ").append(idFase); 
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" fecha: ").append(fecha);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Eight-argument overload adding condVisual and soloUsuario.
	 */
	public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Forwards to the eight-argument delegate method.
		TrDocumentoPermitido[] registros = apiUI.obtenerDocumentosPermitidos(idFase, idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosPermitidos"  ); 
		strb.append(" | "); strb.append("idFase: ").append(idFase); 
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" fecha: ").append(fecha);
		strb.append(" condVisual: ").append(condVisual);
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * usuario and idPtoTrab are Strings and idOrganismo a key; labels have no leading space, so
	 * fields run together.
	 */
	public TrEmpleado[] obtenerEmpleados(String usuario, TpoPK idOrganismo, String idPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
		// Result counted and returned.
		TrEmpleado[] registros = apiUI.obtenerEmpleados(usuario, idOrganismo, idPtoTrab, where, orderBy);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerEmpleados"  ); 
		strb.append(" | "); strb.append("usuario: ").append(usuario); 
		strb.append("idOrganismo: ").append(idOrganismo); 
		strb.append("idPtoTrab: ").append(idPtoTrab);
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}
	
	/**
	 * Plain pass-through, not timed or logged.
	 */
	public boolean obtenerEstadoConexionFija() {
		return apiUI.obtenerEstadoConexionFija();
	}
	
	/**
	 * No arguments, so ' void' fills the argument slot; the String array result is logged by
	 * length.
	 */
	public String[] obtenerEstadosPortafirmas() throws TrException {
		
		long time = System.currentTimeMillis();
		
		// The array is returned as the same reference.
		String[] registros = apiUI.obtenerEstadosPortafirmas();
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerEstadosPortafirmas" ); 
		strb.append(" | "); strb.append(" void"); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;		
	}
	
	/**
	 * Five-argument query of possible transitions; result logged by length.
	 */
	public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		
		long time = System.currentTimeMillis();
		
		// Forwarded unchanged.
		TrTransicion[] registros = apiUI.obtenerEventosPosibles(idDefProc, idExpediente, fecha, where, orderBy);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerEventosPosibles"  ); 
		strb.append(" | "); strb.append("idDefProc: ").append(idDefProc); 
		strb.append(" idExpediente: ").append(idExpediente); 
		strb.append(" fecha: ").append(fecha);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}	
	

	/**
	 * Seven-argument overload. The //$NON-NLS markers tell Eclipse's string externalisation check
	 * to skip these literals and have no effect on the output.
	 */
	@Override
	public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc,
            TpoPK idExpediente,
            TpoDate fecha,
            String condVisual,
            boolean soloUsuario,
            ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
       long time = System.currentTimeMillis();
		
       // Forwards to the seven-argument delegate method.
       TrTransicion[] registros = apiUI.obtenerEventosPosibles(idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);
		
       StringBuffer strb = new StringBuffer("| obtenerEventosPosibles"); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       strb.append("idDefProc: ").append(idDefProc); //$NON-NLS-1$
       strb.append(" idExpediente: ").append(idExpediente); //$NON-NLS-1$
       strb.append(" fecha: ").append(fecha); //$NON-NLS-1$
       strb.append(" condVisual: ").append(condVisual); //$NON-NLS-1$
       strb.append(" soloUsuario: ").append(soloUsuario); //$NON-NLS-1$
       strb.append(" where: ").append(where); //$NON-NLS-1$
       strb.append(" orderBy: ").append(orderBy); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       // The count is concatenated into one String before appending; the text matches the other
       // methods.
       strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
       strb.append(" | "); //$NON-NLS-1$
       strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
       log.debug(strb.toString());
		
       return registros;
	}

	/**
	 * Query by expediente key; logged by length.
	 */
	@Override
	public TrEvolucionExpediente[] obtenerEvolucionExpediente(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // The array passes back unchanged.
        TrEvolucionExpediente[] registros = apiUI.obtenerEvolucionExpediente(idExpediente, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerEvolucionExpediente"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append(" idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append(" where: ").append(where); //$NON-NLS-1$
        strb.append(" orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
	}

	/**
	 * Four-argument overload with exclusions.
	 */
	@Override
	public TrExpediente[] obtenerExpedientes(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy,
    		ClausulaExclusion exclusiones) throws TrException {
		long time = System.currentTimeMillis();
		
		// Forwarded to the delegate's four-argument overload.
		TrExpediente[] registros = apiUI.obtenerExpedientes(idExpediente, where, orderBy, exclusiones);
		
		StringBuffer strb = new StringBuffer("| obtenerExpedientes"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append(" where: ").append(where); //$NON-NLS-1$
        strb.append(" orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" exclusiones: ").append(exclusiones); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Three-argument overload without exclusions.
	 */
	@Override
	public TrExpediente[] obtenerExpedientes(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy) throws TrException {
		long time = System.currentTimeMillis();
		
		// Result counted and returned.
		TrExpediente[] registros = apiUI.obtenerExpedientes(idExpediente, where, orderBy);
		
		StringBuffer strb = new StringBuffer("| obtenerExpedientes"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append(" where: ").append(where); //$NON-NLS-1$
        strb.append(" orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Overload with one fechaReferencia; fields have no leading spaces.
	 */
	@Override
	public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idSistema,
            TpoDate fechaReferencia,
            String tipo,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
      long time = System.currentTimeMillis();
		
      // Five values forwarded in order.
      TrExpedienteCaducado[] registros = apiUI.obtenerExpedientesCaducados(idSistema, fechaReferencia, tipo, where, orderBy);
		
      StringBuffer strb = new StringBuffer("| obtenerExpedientesCaducados"); //$NON-NLS-1$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("idSistema: ").append(idSistema); //$NON-NLS-1$
      strb.append("fechaReferencia: ").append(fechaReferencia); //$NON-NLS-1$
      strb.append("tipo: ").append(tipo); //$NON-NLS-1$
      strb.append("where: ").append(where); //$NON-NLS-1$
      strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
      log.debug(strb.toString());
		
      return registros;
	}

	/**
	 * Overload with a fechaDesde and fechaHasta range; idStma is logged under the label idSistema.
	 */
	@Override
	public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idStma,
            TpoDate fechaDesde,
            TpoDate fechaHasta,
            String tipo,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
      long time = System.currentTimeMillis();
		
      // The wrapper does not check that fechaDesde comes before fechaHasta.
      TrExpedienteCaducado[] registros = apiUI.obtenerExpedientesCaducados(idStma, fechaDesde, fechaHasta, tipo, where, orderBy);
		
      StringBuffer strb = new StringBuffer("| obtenerExpedientesCaducados"); //$NON-NLS-1$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("idSistema: ").append(idStma); //$NON-NLS-1$
      strb.append("fechaDesde: ").append(fechaDesde); //$NON-NLS-1$
      strb.append("fechaHasta: ").append(fechaHasta); //$NON-NLS-1$
      strb.append("tipo: ").append(tipo); //$NON-NLS-1$
      strb.append("where: ").append(where); //$NON-NLS-1$
      strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
      strb.append(" | "); //$NON-NLS-1$
      strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
      log.debug(strb.toString());
		
      return registros;
    }

    /**
     * Two-key query; the result is logged by length.
     */
    @Override
    public TrExpediente[] obtenerExpedientesEnFase(TpoPK idSistema, TpoPK idFase) throws TrException {
        long time = System.currentTimeMillis();
        
        // Array returned unchanged.
        TrExpediente[] registros = apiUI.obtenerExpedientesEnFase(idSistema, idFase);
        
        StringBuffer strb = new StringBuffer("| obtenerExpedientesEnFase"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idSistema: ").append(idSistema); //$NON-NLS-1$
        strb.append("idFase: ").append(idFase); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());
        
        return registros;
    }
    
	/**
	 * Single-key query; logged by length.
	 */
	@Override
	public TrExpediente[] obtenerExpedientesPendientes(TpoPK idSistema) throws TrException {
		long time = System.currentTimeMillis();
		
		// Forwarded as is.
		TrExpediente[] registros = apiUI.obtenerExpedientesPendientes(idSistema);
		
		StringBuffer strb = new StringBuffer("| obtenerExpedientesPendientes"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idSistema: ").append(idSistema); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Single-key query, same shape as obtenerExpedientesPendientes.
	 */
	@Override
	public TrExpediente[] obtenerExpedientesReservados(TpoPK idSistema) throws TrException {
		long time = System.currentTimeMillis();
		
		// Forwarded as is.
		TrExpediente[] registros = apiUI.obtenerExpedientesReservados(idSistema);
		
		StringBuffer strb = new StringBuffer("| obtenerExpedientesReservados"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idSistema: ").append(idSistema); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Query by expediente key; the result array is logged by length.
	 */
	@Override
	public TrFaseActualExpediente[] obtenerFaseActualExpediente(TpoPK idExpediente, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // Returned unchanged.
        TrFaseActualExpediente[] registros = apiUI.obtenerFaseActualExpediente(idExpediente, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerFaseActualExpediente"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Same shape as obtenerFaseActualExpediente.
	 */
	@Override
	public TrFaseExpediente[] obtenerFasesExpediente(TpoPK idExpediente,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();

        // Returned unchanged.
        TrFaseExpediente[] registros = apiUI.obtenerFasesExpediente(idExpediente, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerFasesExpediente"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Query by idTransicion and idDefProc; logged by length.
	 */
	@Override
	public TrFase[] obtenerFasesFinTransicion(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // Forwarded in declared order.
        TrFase[] registros = apiUI.obtenerFasesFinTransicion(idTransicion, idDefProc, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerFasesFinTransicion"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idTransicion: ").append(idTransicion); //$NON-NLS-1$
        strb.append("idDefProc: ").append(idDefProc); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * The returned TpoDate is appended bare; a null date shows as null.
	 */
	@Override
	public TpoDate obtenerFechaActoAdmExpediente(TpoPK idExpediente, TpoPK idTipoActo) throws TrException {
        long time = System.currentTimeMillis();
        TpoDate d = null;
        
        // The null set on the line above is always replaced by the delegate's result.
        d = apiUI.obtenerFechaActoAdmExpediente(idExpediente, idTipoActo);
        
        StringBuffer strb = new StringBuffer("| obtenerFechaActoAdmExpediente"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append("idTipoActo: ").append(idTipoActo); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append(d);
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return d;
    }

	/**
	 * The returned String is appended bare between separators.
	 */
	@Override
	public String obtenerFechaFirmaDocumento(TpoPK idTipoDoc) throws TrException {
        long time = System.currentTimeMillis();
        String d = null;
        
        // The value comes straight from the delegate.
        d = apiUI.obtenerFechaFirmaDocumento(idTipoDoc);
        
        StringBuffer strb = new StringBuffer("| obtenerFechaFirmaDocumento"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idTipoDoc: ").append(idTipoDoc); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append(d);
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return d;
    }

	/**
	 * Clause-only query; logged by length.
	 */
	@Override
	public TrFirmante[] obtenerFirmantesDefinidos(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // Forwarded unchanged.
        TrFirmante[] registros = apiUI.obtenerFirmantesDefinidos(where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerFirmantesDefinidos"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Two-argument query; logged by length.
	 */
	@Override
	public TrFirmanteTipoDocumento[] obtenerFirmantesTipoDocumento(TpoPK idTipoDoc, TpoDate fecha)
			throws TrException {
		
       long time = System.currentTimeMillis();
		
       // Returned as the same array.
       TrFirmanteTipoDocumento[] registros = apiUI.obtenerFirmantesTipoDocumento(idTipoDoc, fecha);
		
       StringBuffer strb = new StringBuffer("| obtenerFirmantesTipoDocumento"); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       strb.append("idTipoDoc: ").append(idTipoDoc); //$NON-NLS-1$
       strb.append("fecha: ").append(fecha); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
       strb.append(" | "); //$NON-NLS-1$
       strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
       log.debug(strb.toString());
		
       return registros;
	}

	/**
	 * Query by document key; logged by length.
	 */
	@Override
	public TrFirmaDocumentoExpediente[] obtenerFirmasDocumento(TpoPK idDocExp, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // Forwarded unchanged.
        TrFirmaDocumentoExpediente[] registros = apiUI.obtenerFirmasDocumento(idDocExp, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerFirmasDocumento"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idDocExp: ").append(idDocExp); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Plain pass-through of the date format, not timed or logged.
	 */
	@Override
	public String obtenerFormatoFecha() {
		return apiUI.obtenerFormatoFecha();
    }

	/**
	 * Query by idDefProcedimiento; logged by length.
	 */
	@Override
	public TrIndicacionFicha[] obtenerIndicacionesFichaProcedimiento(TpoPK idDefProcedimiento, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        
        long time = System.currentTimeMillis();

        // Returned unchanged.
        TrIndicacionFicha[] registros = apiUI.obtenerIndicacionesFichaProcedimiento(idDefProcedimiento, where, orderBy);
        
        StringBuffer strb = new StringBuffer("| obtenerIndicacionesFichaProcedimiento"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idDefProcedimiento: ").append(idDefProcedimiento); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
	}

	/**
	 * Clause-only query of interested parties; logged by length.
	 */
	@Override
	public TrInteresado[] obtenerInteresados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

        // Forwarded as is.
        TrInteresado[] registros = apiUI.obtenerInteresados(where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerInteresados"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }

	/**
	 * Seven-argument query; the five keys are logged with no spaces between fields.
	 */
	@Override
	public TrInteresadoDocumento[] obtenerInteresadosDocumento(TpoPK idExpediente,
        	TpoPK idInteresado,
            TpoPK idRazonInt,
            TpoPK idRazonIntDocu, TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy)
                    throws TrException {
        long time = System.currentTimeMillis();

        // Forwarded in declared order.
        TrInteresadoDocumento[] registros = apiUI.obtenerInteresadosDocumento(idExpediente, idInteresado, idRazonInt, idRazonIntDocu, idDocExp, where, orderBy);
		
        StringBuffer strb = new StringBuffer("| obtenerInteresadosDocumento"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append("idInteresado: ").append(idInteresado); //$NON-NLS-1$
        strb.append("idRazonInt: ").append(idRazonInt); //$NON-NLS-1$
        strb.append("idRazonIntDocu: ").append(idRazonIntDocu); //$NON-NLS-1$
        strb.append("idDocExp: ").append(idDocExp); //$NON-NLS-1$
        strb.append("where: ").append(where); //$NON-NLS-1$
        strb.append("orderBy: ").append(orderBy); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Records: " + (registros != null ? ("" + registros.length) : " null")); //$NON-NLS-1$ //$NON-NLS-2$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return registros;
    }


  /**
   * Five-argument query; logged by length.
   */
  public TrInteresadoExpediente[]
      obtenerInteresadosExpediente(TpoPK idExpediente,
                                   TpoPK idInteresado, TpoPK idRazonInt,
                                   ClausulaWhere where,
                                   ClausulaOrderBy orderBy) throws TrException {
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrInteresadoExpediente[] registros = apiUI.obtenerInteresadosExpediente(
        idExpediente, idInteresado, idRazonInt, where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerInteresadosExpediente");

    strb.append(" | ");
    strb.append("idExpediente: ").append(idExpediente);
    strb.append("idInteresado: ").append(idInteresado);
    strb.append("idRazonInt: ").append(idRazonInt);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * numError is a long printed in decimal; the returned text appears bare.
   */
  public String obtenerMensajeError(long numError) throws TrException {
    long time = System.currentTimeMillis();
    // The message comes straight from the delegate.
    String s = apiUI.obtenerMensajeError(numError);
    StringBuffer strb = new StringBuffer("| obtenerMensajeError");

    strb.append(" | ");
    strb.append("numError: ").append(numError);
    strb.append(" | ");
    strb.append(s);
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return s;
  }


  /**
   * Clause-only query; logged by length.
   */
  public TrMensaje[] obtenerMensajesEnviados(ClausulaWhere where,
                                             ClausulaOrderBy orderBy) throws
      TrException {
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrMensaje[] registros = apiUI.obtenerMensajesEnviados(where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerMensajesEnviados");

    strb.append(" | ");
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene los mensajes dirigidos a un usuario
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrMensaje[]
   */
  public TrMensaje[] obtenerMensajesUsuario(ClausulaWhere where,
                                            ClausulaOrderBy orderBy) throws
      TrException {
    // Same shape as obtenerMensajesEnviados.
    long time = System.currentTimeMillis();
    // Forwarded as is.
    TrMensaje[] registros = apiUI.obtenerMensajesUsuario(where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerMensajesUsuario");

    strb.append(" | ");
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector de modificaciones de caducidad de expediente en función de los parámetros pasados
   * @param idCaducidadExp TpoPK
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrModificacionCaducidadExpediente[]
   */
  public TrModificacionCaducidadExpediente[]
      obtenerModificacionesCaducidadExpediente(TpoPK idCaducidadExp,
                                               ClausulaWhere where,
                                               ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idCaducidadExp; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrModificacionCaducidadExpediente[] registros = apiUI.
        obtenerModificacionesCaducidadExpediente(idCaducidadExp, where, orderBy);

    StringBuffer strb = new StringBuffer(
        "| obtenerModificacionesCaducidadExpediente");

    strb.append(" | ");

    strb.append("idCaducidadExp: ").append(idCaducidadExp);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector de municipios en función de los parámetros pasados
   * @param municipio String
   * @param provincia String
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrMunicipio[]
   */
  public TrMunicipio[] obtenerMunicipios(String municipio, String provincia,
                                         ClausulaWhere where,
                                         ClausulaOrderBy orderBy) throws
      TrException {
    // The parameters municipio and provincia are logged under the labels idMunicipio and
    // idProvincia.
    long time = System.currentTimeMillis();
    // Forwarded unchanged.
    TrMunicipio[] registros = apiUI.obtenerMunicipios(municipio, provincia, where,
        orderBy);

    StringBuffer strb = new StringBuffer("| obtenerMunicipios");

    strb.append(" | ");
    strb.append("idMunicipio: ").append(municipio);
    strb.append("idProvincia: ").append(provincia);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Seven-argument query; idDocExp comes before idRazonIntDocu here, and the entry follows that
   * order.
   */
  public TrNotificacionInteresado[] obtenerNotificacionesInteresado(
      TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt,
      TpoPK idDocExp, TpoPK idRazonIntDocu,
      ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    long time = System.currentTimeMillis();

    // Forwarded in declared order.
    TrNotificacionInteresado[] registros = apiUI.obtenerNotificacionesInteresado(
        idExpediente, idInteresado, idRazonInt,
        idDocExp, idRazonIntDocu,
        where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerNotificacionesInteresado");

    strb.append(" | ");
    strb.append("idExpediente: ").append(idExpediente);
    strb.append("idInteresado: ").append(idInteresado);
    strb.append("idRazonInt: ").append(idRazonInt);
    strb.append("idDocExp: ").append(idDocExp);
    strb.append("idRazonIntDocu: ").append(idRazonIntDocu);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector de organismos en función de los parámetros pasados
   * @param idOrganismo TpoPK
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrOrganismo[]
   */
  public TrOrganismo[] obtenerOrganismos(TpoPK idOrganismo, ClausulaWhere where,
                                         ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idOrganismo; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrOrganismo[] registros = apiUI.obtenerOrganismos(idOrganismo, where,
        orderBy);

    StringBuffer strb = new StringBuffer("| obtenerOrganismos");

    strb.append(" | ");
    strb.append("idOrganismo: ").append(idOrganismo);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un dato de un TrOrganismo en función de los parámetros pasados
   */
  public String obtenerOtrosDatos(TpoPK id, String tipo) throws TrException {
    // The returned String is appended bare between separators.
    long time = System.currentTimeMillis();
    // Forwarded as is.
    String s = apiUI.obtenerOtrosDatos(id, tipo);
    StringBuffer strb = new StringBuffer("| obtenerOtrosDatos");

    strb.append(" | ");
    strb.append("id: ").append(id);
    strb.append("tipo: ").append(tipo);
    strb.append(" | ");
    strb.append(s);
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return s;
  }

  /**
   * Obtiene un vector de paises en función de los parámetros pasados
   * @param idPais String
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrPais[]
   */
  public TrPais[] obtenerPaises(String idPais, ClausulaWhere where,
                                ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idPais; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrPais[] registros = apiUI.obtenerPaises(idPais, where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPaises");

    strb.append(" | ");
    strb.append("idPais: ").append(idPais);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  public TrParametroBloque[] obtenerParametrosBloques(TpoPK idBloque,
                                                      ClausulaWhere where,
                                                      ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idBloque; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrParametroBloque[] registros = apiUI.obtenerParametrosBloques(idBloque,
        where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerParametrosBloques");

    strb.append(" | ");
    strb.append("idBloque: ").append(idBloque);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  public TrParrafo[] obtenerParrafosDocumento(TpoPK idDocExp,
                                              ClausulaWhere where,
                                              ClausulaOrderBy orderBy) throws
      TrException {
    // Query by document key; logged by length.
    long time = System.currentTimeMillis();
    // Forwarded as is.
    TrParrafo[] registros = apiUI.obtenerParrafosDocumento(idDocExp, where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerParrafosDocumento");

    strb.append(" | ");
    strb.append("idDocExp: ").append(idDocExp);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  public TrParrafoTipoDocumento[] obtenerParrafosTipoDocumento(TpoPK idTipoDocumento,
      ClausulaWhere where,
      ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idTipoDocumento; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrParrafoTipoDocumento[] registros = apiUI.obtenerParrafosTipoDocumento(idTipoDocumento,
                                                                             where,
                                                                             orderBy);

    StringBuffer strb = new StringBuffer("| obtenerParrafosTipoDocumento");

    strb.append(" | ");
    strb.append("idTipoDocumento: ").append(idTipoDocumento);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector con los perfiles definidos para un sistema
   * @param idSistema TpoPK
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrPerfilUsuario[]
   */
  public TrPerfilUsuario[] obtenerPerfiles(TpoPK idSistema, ClausulaWhere where,
                                           ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idSistema; logged by length.
    long time = System.currentTimeMillis();
    // Forwarded as is.
    TrPerfilUsuario[] registros = apiUI.obtenerPerfiles(idSistema,
        where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPerfiles");

    strb.append(" | ");
    strb.append("idSistema: ").append(idSistema);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector con todos los perfiles de usuario
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrUsuarioPerfilUsuario[]
   */
  public TrUsuarioPerfilUsuario[] obtenerPerfilesUsuario(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Clause-only overload; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrUsuarioPerfilUsuario[] registros = apiUI.obtenerPerfilesUsuario(where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPerfilesUsuario");

    strb.append(" | ");
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector con los perfiles de usuario de un usuario determinado
   * @param idUsuario String
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrPerfilUsuario[]
   */
  public TrPerfilUsuario[] obtenerPerfilesUsuario(String idUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // idUsuario is logged under the label usuario.
    long time = System.currentTimeMillis();
    // Forwarded to the three-argument overload.
    TrPerfilUsuario[] registros = apiUI.obtenerPerfilesUsuario(idUsuario,where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPerfilesUsuario");

    strb.append(" | ");
    strb.append("usuario: ").append(idUsuario);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector de los procedimientos de un usuario
   */
  public TrDefProcedimiento[] obtenerProcedimientosUsuario(String codUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws
      TrException {
    // Query by codUsuario; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrDefProcedimiento[] registros = apiUI.obtenerProcedimientosUsuario(codUsuario,where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerProcedimientosUsuario");

    strb.append(" | ");
    strb.append("codUsuario: ").append(codUsuario);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;

  }

  /**
   * Obtiene un vector de provincias en función de los parámetros pasados
   * @param idProvincia String
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrProvincia[]
   */
  public TrProvincia[] obtenerProvincias(String idProvincia, ClausulaWhere where,
                                         ClausulaOrderBy orderBy) throws
      TrException {
    // Query by idProvincia; logged by length.
    long time = System.currentTimeMillis();
    // Forwarded as is.
    TrProvincia[] registros = apiUI.obtenerProvincias(idProvincia, where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerProvincias");

    strb.append(" | ");
    strb.append("idProvincia: ").append(idProvincia);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector con los puestos de trabajo
   * cuyos valores coinciden con el parametro
   * @param idPtoTrab String
   * @param where ClausulaWhere
   * @param orderBy ClausulaOrderBy
   * @throws TrException
   * @return TrPuestoTrabajo[]
   */
  public TrPuestoTrabajo[] obtenerPuestosTrabajo(String idPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Query by idPtoTrab; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrPuestoTrabajo[] registros = apiUI.obtenerPuestosTrabajo(idPtoTrab,where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPuestosTrabajo");

    strb.append(" | ");
    strb.append("idPtoTrab: ").append(idPtoTrab);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  public TrPtoTrabOrganismo[] obtenerPuestosTrabajoOrganismo(String idPtoTrab,
      TpoPK idOrganismo, ClausulaWhere where,
      ClausulaOrderBy orderBy) throws TrException {
    // Two-key query; logged by length.
    long time = System.currentTimeMillis();
    // Forwarded in declared order.
    TrPtoTrabOrganismo[] registros = apiUI.obtenerPuestosTrabajoOrganismo(idPtoTrab,
        idOrganismo,
        where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPuestosTrabajoOrganismo");

    strb.append(" | ");
    strb.append("idPtoTrab: ").append(idPtoTrab);
    strb.append("idOrganismo: ").append(idOrganismo);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }

  /**
   * Obtiene un vector de las razones de interés
   */
  public TrRazonInteres[] obtenerRazonesInteres(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    // Clause-only query; logged by length.
    long time = System.currentTimeMillis();
    // Returned unchanged.
    TrRazonInteres[] registros = apiUI.obtenerRazonesInteres(where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerRazonesInteres");

    strb.append(" | ");
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return registros;
  }



	/**
	 * Obtiene todas las relaciones definidas del sistema indicado que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param idSistema     identificador del sistema para obtener las relaciones definidas.
	 * @param where         condiciones de "where"
	 * @param orderBy       ordenación
	 * @return		Array de TrRelacionDefinida
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrRelacionDefinida[] obtenerRelacionesDefinidas(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idSistema; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrRelacionDefinida[] registros = apiUI.obtenerRelacionesDefinidas(idSistema, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerRelacionesDefinidas");
		strb.append(" | ");
		strb.append("idSistema: ").append(idSistema);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}
/**
	 * Obtiene todas las relaciones en las que está el expediente indicado que cumplan las condiciones que se pasan por parámetro, además devuelve los datos complementarios del interesado y su estado en la relación y datos complementarios del expediente.
	 *
	 * @param idExpediente  identificador del expediente para obtener las relaciones con sus datos complementarios.
	 * @param where         condiciones de filtrado en el repositorio
	 * @param orderBy       ordenación para obtener los datos del repositorio
	 * @return		Array de TrRelacionExpediente
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrRelacionExpediente[] obtenerRelacionesExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by expediente key; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrRelacionExpediente[] registros = apiUI.obtenerRelacionesExpediente(idExpediente, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerRelacionesExpediente");
		strb.append(" | ");
		strb.append("idExpediente: ").append(idExpediente);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todas las relaciones en las que está el interesado indicado que cumplan las condiciones que se pasan por parámetro, además devuelve los datos complementarios del expediente y su estado en la relación y datos complementarios del interesado.
	 *
	 * @param idInteresado  identificador del interesado para obtener sus relaciones
	 * @param where         condiciones de filtrado en el repositorio
	 * @param orderBy       ordenación para obtener los datos del repositorio
	 * @return		Array de TrRelacionInteresado
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrRelacionInteresado[] obtenerRelacionesInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by interested-party key; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrRelacionInteresado[] registros = apiUI.obtenerRelacionesInteresado(idInteresado, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerRelacionesInteresado");
		strb.append(" | ");
		strb.append("idInteresado: ").append(idInteresado);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene el sistema establecido.
	 *
	 * @return El sistema establecido
	 * @throws ralreria.exception.TrException
	 */
	public TrSistema obtenerSistemaEstablecido() throws TrException {
		// Plain pass-through, not timed or logged.
		return apiUI.obtenerSistemaEstablecido();
	}

	/**
	 * Obtiene todos los sistemas que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param idSistema identificador del sistema para filtrar en la consulta
	 * @param where     condiciones de "where"
	 * @param orderBy   ordenación
	 * @return		Array de TrSistema
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrSistema[] obtenerSistemas(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idSistema; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrSistema[] registros = apiUI.obtenerSistemas(idSistema, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerSistemas");
		strb.append(" | ");
		strb.append("idSistema: ").append(idSistema);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todas las tareas del expediente indicado que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param idExpediente identificador del expediente del que se requiere obtener información
	 * @param where        condiciones de filtrado en el repositorio
	 * @param orderBy      ordenación para obtener los datos del repositorio
	 * @param soloUsuario  Indica si se quiere que todos los registros estén en el IDU
	 * @return       Array de TrTareaExpediente
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTareaExpediente[] obtenerTareasExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// soloUsuario prints as true or false; the result is logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrTareaExpediente[] registros = apiUI.obtenerTareasExpediente(idExpediente, soloUsuario, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTareasExpediente");
		strb.append(" | ");
		strb.append("idExpediente: ").append(idExpediente);
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todas las tareas de un procedimiento dado permitidas en una cierta fecha y condición visual.
	 *
	 * @param idFase Identificador de la fase para la cual se quiere obtener las tareas permitidas
	 * @param idDefProc Identificador del procedimiento del que se quieren obtener las tareas permitidas desde la fase dada
	 * @param idExpediente Identificador del expediente para el que se necesita obtener las tareas
	 * @param fecha Fecha en la que se busca la información
	 * @param tareaLlamante tarea llamante
	 * @param condVisual condición visual de las tareas filtradas
	 * @param soloUsuario Indica si se quiere que todos los registros estén en el IDU
	 * @param where condiciones para el filtrado de las tareas
	 * @param orderBy  ordenación para obtener los datos del repositorio
	 * @return		Array de TrTareaPermitida
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTareaPermitida[] obtenerTareasPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String tareaLlamante, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Nine-argument query; tareaLlamante and condVisual are logged as given.
		long time = System.currentTimeMillis();
		// Forwarded in declared order.
		TrTareaPermitida[] registros = apiUI.obtenerTareasPermitidas(idFase, idDefProc, idExpediente, fecha, tareaLlamante, condVisual, soloUsuario, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTareasPermitidas");
		strb.append(" | ");
		strb.append("idFase: ").append(idFase);
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" fecha: ").append(fecha);
		strb.append(" tareaLlamante: ").append(tareaLlamante);
		strb.append(" condVisual: ").append(condVisual);
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todos los tipos de acto disponibles dado un procedimiento.
	 * @param idDefProc Identificador del procedimiento del que se quieren obtener los tipos de acto
	 * @param where condiciones de filtrado de los tipos de acto
	 * @param orderBy ordenación para obtener los datos de los tipos de acto disponibles por procedimiento del repositorio
	 * @return Array de TrTipoActo
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoActo[] obtenerTiposActoAdmDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idDefProc; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTipoActo[] registros = apiUI.obtenerTiposActoAdmDefProcedimiento(idDefProc, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposActoAdmDefProcedimiento");
		strb.append(" | ");
		strb.append("idDefProc: ").append(idDefProc);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de contacto. Y obtiene todos los datos que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param where     condiciones de "where"
	 * @param orderBy   ordenación
	 * @return		Array de TrTipoContacto
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoContacto[] obtenerTiposContacto(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Clause-only query; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrTipoContacto[] registros = apiUI.obtenerTiposContacto(where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposContacto");
		strb.append(" | ");
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de documento del sistema indicado que cumplan las condiciones que se pasan por parámetro.
	 * @param idSistema Indica el identificador del sistema de información sobre el cual se devolverán los tipos de documento.
	 * @param where Condiciones de la consulta.
	 * @param orderBy Parámetro para establecer el orden de consulta.
	 * @return Array con todos los tipos de documento obtenidos.
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoDocumento[] obtenerTiposDocumento(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idSistema; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTipoDocumento[] registros = apiUI.obtenerTiposDocumento(idSistema, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposDocumento");
		strb.append(" | ");
		strb.append(" idSistema: ").append(idSistema);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de documento del portafirmas.
	 *
	 * @return Array con todos los tipos de documento obtenidos.
	 * @throws ralreria.exception.TrException
	 */
	public String[] obtenerTiposDocumentoPortafirmas() throws TrException {
		// No arguments, so ' void' fills the argument slot; the result is logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		String[] registros = apiUI.obtenerTiposDocumentoPortafirmas();

		StringBuffer strb = new StringBuffer("| obtenerTiposDocumentoPortafirmas");
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de expediente del sistema indicado que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param idSistema Identificador del sistema del cual se quieren obtener sus tipos de expediente
	 * @param where condiciones para para acotar la búsqueda
	 * @param orderBy ordenación de la búsqueda
	 * @return		Array de TrTipoExpediente
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoExpediente[] obtenerTiposExpediente(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idSistema; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTipoExpediente[] registros = apiUI.obtenerTiposExpediente(idSistema, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposExpediente");
		strb.append(" | ");
		strb.append(" idSistema: ").append(idSistema);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de identificador. Y obtiene todos los datos que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param where     condiciones de "where"
	 * @param orderBy   ordenación
	 * @return		Array de TrTipoIdentificador
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoIdentificador[] obtenerTiposIdentificador(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Clause-only query; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrTipoIdentificador[] registros = apiUI.obtenerTiposIdentificador(where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposIdentificador");
		strb.append(" | ");
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todos los tipos de orgánismo que existen. Además si se dispone el identificado del tipo de organización se puede acotar la búsqueda
	 * @param idTipoOrg especifica el tipo de la organización
	 * @param where condiciones de filtrado de los tipos de orgánismo
	 * @param orderBy ordenación para obtener los datos de los tipos de orgánismo del repositorio
	 * @return Array de TrTipoOrganismo
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoOrganismo[] obtenerTiposOrganismo(TpoPK idTipoOrg, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException  {
		// Query by idTipoOrg; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTipoOrganismo[] registros = apiUI.obtenerTiposOrganismo(idTipoOrg, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposOrganismo");
		strb.append(" | ");
		strb.append(" idTipoOrg: ").append(idTipoOrg);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de organizacion. Y obtiene todos los datos que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param where     condiciones de "where"
	 * @param orderBy   ordenación
	 * @return		Array de TrTipoOrganizacion
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoOrganizacion[] obtenerTiposOrganizacion(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Clause-only query; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrTipoOrganizacion[] registros = apiUI.obtenerTiposOrganizacion(where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposOrganizacion");
		strb.append(" | ");
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de parrafo. Y obtiene todos los datos que cumplan las condiciones que se pasan por parámetro.
	 *
	 * @param where     condiciones de "where"
	 * @param orderBy   ordenación
	 * @return		Array de TrTipoParrafo
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoParrafo[] obtenerTiposParrafo(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Clause-only query; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTipoParrafo[] registros = apiUI.obtenerTiposParrafo(where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposParrafo");
		strb.append(" | ");
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene los tipos de v&iacute;a filtrado por un identificador en su totalidad o en parte. Y obtiene todos los datos que cumplan las condiciones que se pasan por parámetro.
	 * @param idTipoVia	El identificador del tipo de via en su totalidad o en parte
	 * @param where		condiciones de "where"
	 * @param orderBy	ordenación
	 * @return			Array de TrTipoVia
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTipoVia[] obtenerTiposVia(String idTipoVia, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// idTipoVia is a String logged as given.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		TrTipoVia[] registros = apiUI.obtenerTiposVia(idTipoVia, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTiposVia");
		strb.append(" | ");
		strb.append(" idTipoVia: ").append(idTipoVia);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todos los tipos de transición permitidos para una definición de procedimiento concreta.
	 * @param idDefProc Identificador del procedimiento del cual se quieren obtener los tipos de transición.
	 * @param where condiciones de filtrado de los tipos de transición
	 * @param orderBy ordenación para obtener los datos de los tipos de transición del repositorio
	 * @return Array de TrTransicionDefProcedimiento
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTransicionDefProcedimiento[] obtenerTransicionesDefProcedimiento(TpoPK idDefProc, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		// Query by idDefProc; logged by length.
		long time = System.currentTimeMillis();
		// Returned unchanged.
		TrTransicionDefProcedimiento[] registros = apiUI.obtenerTransicionesDefProcedimiento(idDefProc, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTransicionesDefProcedimiento");
		strb.append(" | ");
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todos los tipos de transiciones permitidas en una fecha concreta
	 * @param idFase Identificador de la fase de la cual se quieren obtener las transiciones permitidas.
	 * @param idDefProc Identificador del procedimiento al que corresponde la fase.
	 * @param idExpediente Identificador del expediente para el que se necesita obtener las transiciones permitidas.
	 * @param fecha Fecha en la que se busca la información
	 * @param where condiciones para el filtrado de las transiciones
	 * @param orderBy  ordenación para obtener los datos de los tipos de transición del repositorio
	 * @return		Array de TrTransicion
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		// Six-argument overload; logged by length.
		long time = System.currentTimeMillis();
		// Forwarded in declared order.
		TrTransicion[] registros = apiUI.obtenerTransicionesPermitidas(idFase, idDefProc, idExpediente, fecha, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTransicionesPermitidas");
		strb.append(" | ");
		strb.append(" idFase: ").append(idFase);
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" fecha: ").append(fecha);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene todos los tipos de transiciones permitidas en una fecha concreta y condición visual
	 * @param idFase Identificador de la fase de la cual se quieren obtener las transiciones permitidas.
	 * @param idDefProc Identificador del procedimiento al que corresponde la fase.
	 * @param idExpediente Identificador del expediente para el que se necesita obtener las transiciones permitidas.
	 * @param fecha Fecha en la que se busca la información
	 * @param condVisual condición visual de las transiciones filtradas
	 * @param soloUsuario Indica si se quiere que todos los registros estén en el IDU
	 * @param where condiciones para el filtrado de las transiciones
	 * @param orderBy  ordenación para obtener los datos de los tipos de transición del repositorio
	 * @return		Array de TrTransicion
	 * @see ClausulaWhere
	 * @see ClausulaOrderBy
	 * @throws ralreria.exception.TrException
	 */
	public TrTransicion[] obtenerTransicionesPermitidas(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException{
		// Eight-argument overload adding condVisual and soloUsuario.
		long time = System.currentTimeMillis();
		// Forwards to the delegate's eight-argument overload.
		TrTransicion[] registros = apiUI.obtenerTransicionesPermitidas(idFase, idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);

		StringBuffer strb = new StringBuffer("| obtenerTransicionesPermitidas");
		strb.append(" | ");
		strb.append(" idFase: ").append(idFase);
		strb.append(" idDefProc: ").append(idDefProc);
		strb.append(" idExpediente: ").append(idExpediente);
		strb.append(" fecha: ").append(fecha);
		strb.append(" condVisual: ").append(condVisual);
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where);
		strb.append(" orderBy: ").append(orderBy);
		strb.append(" | ");
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return registros;
	}

	/**
	 * Obtiene la ruta para descargar un documento generado.
	 * @param idDocExp identificador del documento
	 * @param multiple flag que indica si se quieren obtener los documentos asociados
	 * @return la ruta hacia el documento generado
	 * @throws ralreria.exception.TrException
	 */
	public String obtenerURLDocumentoGenerado(TpoPK idDocExp, String multiple) throws TrException {
		// The returned URL String is appended bare between separators.
		long time = System.currentTimeMillis();
		// Forwarded as is.
		String url = apiUI.obtenerURLDocumentoGenerado(idDocExp, multiple);

		StringBuffer strb = new StringBuffer("| obtenerURLDocumentoGenerado");
		strb.append(" | ");
		strb.append(" idDocExp: ").append(idDocExp);
		strb.append(" multiple: ").append(multiple);
		strb.append(" | ");
		strb.append(url);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return url;
	}

    /**
     * Query by idUsuario; logged by length.
     */
    public TrUsuario[] obtenerUsuarios(
            String idUsuario,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
        // Returned unchanged.
        TrUsuario[] registros = apiUI.obtenerUsuarios(idUsuario, where,
                orderBy);
        StringBuffer strb = new StringBuffer("| obtenerUsuarios");
        strb.append(" | ");
        strb.append(" idUsuario: ").append(idUsuario);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * Query by expediente key; logged by length.
     */
    public TrUsuarioAsignado[] obtenerUsuariosAsignadosExpediente(
            TpoPK idExpediente,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        TrUsuarioAsignado[] registros = apiUI
                .obtenerUsuariosAsignadosExpediente(idExpediente, where,
                        orderBy);
        StringBuffer strb = new StringBuffer(
                "| obtenerUsuariosAsignadosExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * Plain pass-through, not timed or logged.
     */
    public String obtenerUsuarioSistema() {
        return apiUI.obtenerUsuarioSistema();
    }

    /**
     * The rol overload is also forwarded with no logging.
     */
    public String obtenerUsuarioSistema(TpoString rol) {
        return apiUI.obtenerUsuarioSistema(rol);
    }

    /**
     * The returned String is appended bare.
     */
    public String obtenerValorVariable(TpoPK idVariable, TpoPK idDocExp)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        String s = apiUI.obtenerValorVariable(idVariable, idDocExp);
        StringBuffer strb = new StringBuffer("| obtenerValorVariable");
        strb.append(" | ");
        strb.append(" idVariable: ").append(idVariable);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" | ");
        strb.append(s);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return s;
    }

    /**
     * Query by document key; logged by length.
     */
    public TrVariableDocExp[] obtenerVariablesDocumentoExp(
            TpoPK idDocExp,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
        // Returned unchanged.
        TrVariableDocExp[] registros = apiUI.obtenerVariablesDocumentoExp(
                idDocExp, where, orderBy);
        StringBuffer strb = new StringBuffer("| obtenerVariablesDocumentoExp");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * Query by idSistema; logged by length.
     */
    public TrVariable[] obtenerVariablesSistema(
            TpoPK idSistema,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        TrVariable[] registros = apiUI.obtenerVariablesSistema(idSistema,
                where, orderBy);
        StringBuffer strb = new StringBuffer("| obtenerVariablesSistema");
        strb.append(" | ");
        strb.append(" idSistema: ").append(idSistema);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * Query by idTipoExp; logged by length.
     */
    public TrVersionDefProcedimiento[] obtenerVersionesDefProcedimiento(
            TpoPK idTipoExp,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
        // Returned unchanged.
        TrVersionDefProcedimiento[] registros = apiUI
                .obtenerVersionesDefProcedimiento(idTipoExp, where, orderBy);
        StringBuffer strb = new StringBuffer(
                "| obtenerVersionesDefProcedimiento");
        strb.append(" | ");
        strb.append(" idTipoExp: ").append(idTipoExp);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * Void forwarder with two arguments.
     */
    public void reanudarTareaExpediente(TpoPK idTareaExp,
            String tipoTarea)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI.reanudarTareaExpediente(idTareaExp, tipoTarea);
        StringBuffer strb = new StringBuffer("| reanudarTareaExpediente");
        strb.append(" | ");
        strb.append(" idTareaExp: ").append(idTareaExp);
        strb.append(" tipoTarea: ").append(tipoTarea);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * formato and nombreFichero are logged after the call, so they show their state at that point.
     * Appending the returned stream only calls its toString, so the stream reaches the caller
     * unread.
     */
    public InputStream recuperarDocumentoExpediente(
            TpoPK idDocExp,
            TpoString formato,
            TpoString nombreFichero)
            throws TrException {
        long time = System.currentTimeMillis();
        // The stream is returned as the same reference.
        InputStream s = apiUI.recuperarDocumentoExpediente(idDocExp, formato,
                nombreFichero);
        StringBuffer strb = new StringBuffer("| recuperarDocumentoExpediente");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" formato: ").append(formato);
        strb.append(" nombreFichero: ").append(nombreFichero);
        strb.append(" | ");
        strb.append(s);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return s;
    }

    /**
     * Void forwarder with two keys.
     */
    public void reservarExpediente(TpoPK idExpediente,
            TpoPK idFase)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI.reservarExpediente(idExpediente, idFase);
        StringBuffer strb = new StringBuffer("| reservarExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idFase: ").append(idFase);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * This overload has no arguments and no result, so ' void' appears twice.
     */
    public void revisaNotificacionesPendientes()
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI.revisaNotificacionesPendientes();
        StringBuffer strb = new StringBuffer("| revisaNotificacionesPendientes");
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * Three-key overload; the entry lists the keys in declared order.
     */
    public void revisaNotificacionesPendientes(
            TpoPK idExpediente,
            TpoPK idDocExp,
            TpoPK idInteresado)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded unchanged.
        apiUI.revisaNotificacionesPendientes(idExpediente, idDocExp,
                idInteresado);
        StringBuffer strb = new StringBuffer("| revisaNotificacionesPendientes");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" idInteresado: ").append(idInteresado);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * Seven-argument void forwarder; the entry follows the declared order.
     */
    public void revocarDelegacionSustitucionFirmante(
            String idPtoTrab,
            TpoPK idUniOrg,
            String idPtoTrabSust,
            TpoPK idUniOrgSust,
            TpoDate fecha,
            String tipo,
            TpoPK idTipoDoc)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI
                .revocarDelegacionSustitucionFirmante(idPtoTrab, idUniOrg,
                        idPtoTrabSust, idUniOrgSust, fecha, tipo,
                        idTipoDoc);
        StringBuffer strb = new StringBuffer(
                "| revocarDelegacionSustitucionFirmante");
        strb.append(" | ");
        strb.append(" idPtoTrab: ").append(idPtoTrab);
        strb.append(" idUniOrg: ").append(idUniOrg);
        strb.append(" idPtoTrabSust: ").append(idPtoTrabSust);
        strb.append(" idUniOrgSust: ").append(idUniOrgSust);
        strb.append(" fecha: ").append(fecha);
        strb.append(" tipo: ").append(tipo);
        strb.append(" idTipoDoc: ").append(idTipoDoc);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * Plain pass-through, not timed or logged.
     */
    public boolean rollback() {
        return apiUI.rollback();
    }

    /**
     * Forwarded without logging.
     */
    public void setAutoCommit(boolean value) {
        apiUI.setAutoCommit(value);
    }

    /**
     * Forwarded without logging.
     */
    public void setConexionFija(boolean conexionFija) {
        apiUI.setConexionFija(conexionFija);
    }

    /**
     * Void forwarder with three arguments.
     */
    public void suspenderReanudarCaducidad(
            TpoPK idCaducidadExp,
            String tipo,
            TpoDate fecha)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI.suspenderReanudarCaducidad(idCaducidadExp, tipo, fecha);
        StringBuffer strb = new StringBuffer("| suspenderReanudarCaducidad");
        strb.append(" | ");
        strb.append(" idCaducidadExp: ").append(idCaducidadExp);
        strb.append(" tipo: ").append(tipo);
        strb.append(" fecha: ").append(fecha);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * idDocsExp is an array and is logged by identity only.
     */
    public void sustituirVariablesDocumento(
            TpoPK[] idDocsExp,
            boolean multiple)
            throws TrException {
        long time = System.currentTimeMillis();
        // Passed on as the same reference.
        apiUI.sustituirVariablesDocumento(idDocsExp, multiple);
        StringBuffer strb = new StringBuffer("| sustituirVariablesDocumento");
        strb.append(" | ");
        strb.append(" idDocsExp: ").append(idDocsExp);
        strb.append(" multiple: ").append(multiple);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * The returned String is appended bare.
     */
    public String sustituirVariablesParrafoDocumento(
            TpoPK idSistema,
            TpoPK idParrDocExp)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        String s = apiUI.sustituirVariablesParrafoDocumento(idSistema,
                idParrDocExp);
        StringBuffer strb = new StringBuffer(
                "| sustituirVariablesParrafoDocumento");
        strb.append(" | ");
        strb.append(" idSistema: ").append(idSistema);
        strb.append(" idParrDocExp: ").append(idParrDocExp);
        strb.append(" | ");
        strb.append(s);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return s;
    }
    /**
     * Tramita el expediente.
     * @param idExpediente identificador del expediente
     * @param idFase identificador de la fase en la que se encuentra el expediente
     * @param idTransicion identificador de la transicion por la que se avanza
     * @param idDefProc identificador de la definicion de procedimiento
     * @param fecha fecha en la que se esta realizando la tramitacion
     * @param bloqueo indica si debe bloquearse el expediente
     * @param observaciones observaciones de la tramitacion
     * @return informacion sobre las condiciones evaluadas y las acciones lanzadas
     * 
     * @throws TrException - si se produce un error
     */
    public TrMensajeCondicionAccion[] tramitarExpediente(
            TpoPK idExpediente,
            TpoPK idFase,
            TpoPK idTransicion,
            TpoPK idDefProc,
            TpoDate fecha,
            String bloqueo,
            String observaciones)
            throws TrException {
        // Seven-argument overload; the result is logged by length.
        long time = System.currentTimeMillis();
        // Forwarded in declared order.
        TrMensajeCondicionAccion[] registros = apiUI.tramitarExpediente(
                idExpediente, idFase, idTransicion, idDefProc, fecha, bloqueo,
                observaciones);
        StringBuffer strb = new StringBuffer("| tramitarExpediente");
        strb.append(" | ");
        strb.append("idExpediente: ").append(idExpediente);
        strb.append(" idFase: ").append(idFase);
        strb.append(" idTransicion: ").append(idTransicion);
        strb.append(" idDefProc: ").append(idDefProc);
        strb.append(" fecha: ").append(fecha);
        strb.append(" bloqueo: ").append(bloqueo);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }
    /**
     * Tramita el expediente.
     * @param idExpediente identificador del expediente
     * @param idFase identificador de la fase en la que se encuentra el expediente
     * @param idTransicion identificador de la transicion por la que se avanza
     * @param idDefProc identificador de la definicion de procedimiento
     * @param fecha fecha en la que se esta realizando la tramitacion
     * @param fechaLimite fecha limite
     * @param bloqueo indica si debe bloquearse el expediente
     * @param observaciones observaciones de la tramitacion
     * @param comprobarTerminadas indica si hay que comprobar las tareas terminadas
     * @return informacion sobre las condiciones evaluadas y las acciones lanzadas
     * 
     * @throws TrException - si se produce un error
     */
    public TrMensajeCondicionAccion[] tramitarExpediente(
            TpoPK idExpediente,
            TpoPK idFase,
            TpoPK idTransicion,
            TpoPK idDefProc,
            TpoDate fecha,
            TpoDate fechaLimite,
            String bloqueo,
            String observaciones,
            boolean comprobarTerminadas)
            throws TrException {
        // Nine-argument overload adding fechaLimite and comprobarTerminadas.
        long time = System.currentTimeMillis();
        // Forwards to the delegate's nine-argument overload.
        TrMensajeCondicionAccion[] registros = apiUI.tramitarExpediente(
                idExpediente, idFase, idTransicion, idDefProc, fecha, fechaLimite , bloqueo,
                observaciones, comprobarTerminadas);
        StringBuffer strb = new StringBuffer("| tramitarExpediente");
        strb.append(" | ");
        strb.append("idExpediente: ").append(idExpediente);
        strb.append(" idFase: ").append(idFase);
        strb.append(" idTransicion: ").append(idTransicion);
        strb.append(" idDefProc: ").append(idDefProc);
        strb.append(" fecha: ").append(fecha);
        strb.append(" fechaLimite: ").append(fechaLimite);
        strb.append(" bloqueo: ").append(bloqueo);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" comprobarTerminadas: ").append(comprobarTerminadas);
        strb.append(" | ");
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    /**
     * The new key is logged as 'PK_DOEX = <key>'.
     */
    public TpoPK versionarDocumentoExpediente(TpoPK idDocExp,
            TpoDate fechaFin)
            throws TrException {
        long time = System.currentTimeMillis();
        // Returned unchanged.
        TpoPK id = apiUI.versionarDocumentoExpediente(idDocExp, fechaFin);
        StringBuffer strb = new StringBuffer("| versionarDocumentoExpediente");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" fechaFin: ").append(fechaFin);
        strb.append(" | ");
        strb.append("PK_DOEX = ").append(id);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return id;
    }

    /**
     * The map has no result field, so the entry goes straight from the arguments to the time.
     */
    public Map obtenerValoresVariablesDocumento(
            TpoPK idDocExp,
            boolean incluirVarParrafos)
            throws TrException {
        long time = System.currentTimeMillis();
        // The raw Map is returned as the same reference.
        Map mapa = apiUI.obtenerValoresVariablesDocumento(idDocExp,
                incluirVarParrafos);
        StringBuffer strb = new StringBuffer(
                "| obtenerValoresVariablesDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" incluirVarParrafos: ").append(incluirVarParrafos);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return mapa;
    }

    /**
     * This method writes no void marker, so the time field follows the arguments directly.
     */
    public void modificarPropietarioExpediente(
            TpoPK idExpediente,
            String codUsuario)
            throws TrException {
        long time = System.currentTimeMillis();
        // Forwarded as is.
        apiUI.modificarPropietarioExpediente(idExpediente, codUsuario);
        StringBuffer strb = new StringBuffer("| modificarPropietarioExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" codUsuario: ").append(codUsuario);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

}
