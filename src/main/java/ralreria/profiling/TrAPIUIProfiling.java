package ralreria.profiling;

import java.io.InputStream;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps a TrAPIUI, delegating each call to it and logging the arguments,
 * the result and the time taken at debug level.
 */
public class TrAPIUIProfiling implements TrAPIUI {

	/**
	 * Every delegating method, including the untimed ones, calls through this reference. It must
	 * be non-null, or the first call fails with a NullPointerException.
	 */
	private final TrAPIUI apiUI;
	
	/**
	 * Prefix for the number of records returned by methods that return an array.
	 */
	private static final String LABEL_RECORDS = "Records: ";
	private static final String LABEL_TIME = "Time: ";
	
	private static final String LABEL_MILLIS= " millis";
	/**
	 * The leading space keeps the separator spacing consistent with the other labels. It is used
	 * where an array result is null.
	 */
	private static final String LABEL_NULL = " null";
	/**
	 * Written in place of a result for methods that return nothing, so every line keeps the same
	 * three sections: arguments, result, time.
	 */
	private static final String LABEL_VOID = " void";
	
	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name rather
	 * than this one.
	 */
	private final Log log = new Log(getClass().getName());
	
	
	/**
	 * The delegate is stored as given. This wrapper adds logging only and never changes arguments
	 * or results.
	 */
	public TrAPIUIProfiling(TrAPIUI apiUI) {

		this.apiUI = apiUI;
	}

	@Override
	public void actualizaEntregas(TpoPK idDocExp) throws TrException { 
	
		// The start time is taken before the delegate call, but the log line is written only after
		// that call returns. A call that throws TrException therefore propagates with nothing
		// logged. The same holds for every timed method in this class.
		long time = System.currentTimeMillis();
		apiUI.actualizaEntregas(idDocExp);
    	
		StringBuffer strb = new StringBuffer("| actualizaEntregas");
		strb.append(" | ");
		// A null argument is written as the text "null". StringBuffer.append does not throw on a
		// null object.
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());

		strb.append(" | ");
		strb.append(LABEL_VOID);
		strb.append(" | ");
		// Elapsed time is read only here, after the argument text has been built. It therefore
		// covers the delegate call plus that string building. It comes from the wall clock, so a
		// fast call reads 0 and a clock change can skew the value.
		strb.append(new StringBuffer()
				.append(LABEL_TIME)
				.append(System.currentTimeMillis()-time)
				.append(LABEL_MILLIS)
				.toString());

		// With debug output on and a call taking 12 ms, the line reads "| actualizaEntregas |
		// idDocExp: <key> |  void | Time: 12 millis". The doubled spaces come from " | " followed
		// by labels that start with a space.
		log.debug(strb.toString());
		
	}

	@Override
	public void actualizarDocumentosMultiples(TpoPK idDocExp, String modo)
			throws TrException {
		long time = System.currentTimeMillis();
		apiUI.actualizarDocumentosMultiples(idDocExp, modo);
    	
		StringBuffer strb = new StringBuffer("| actualizarDocumentosMultiples");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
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

	@Override
	public void actualizarOtrosDatos(TpoPK id, String tipo, String contenido) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void actualizarVariablesDocumentoExp(TpoPK idDocExp, TrVariableDocExp[] variables, boolean elimVar)
			throws TrException {

		long time = System.currentTimeMillis();
		apiUI.actualizarVariablesDocumentoExp(idDocExp, variables, elimVar);
    	
		StringBuffer strb = new StringBuffer("| actualizarVariablesDocumentoExp");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// Arrays are appended through String.valueOf, so they print as their type and identity
		// hash code, not their elements.
		strb.append(new StringBuffer()
				.append(" variables: ")
				.append(variables)
				.toString());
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

	@Override
	public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero,
			String nombreFichero, String formato, long size)
			throws TrException {
		long time = System.currentTimeMillis();
		apiUI.adjuntarFicheroDocumento(idDocExp, fichero, nombreFichero, formato, size);
    	
		StringBuffer strb = new StringBuffer("| adjuntarFicheroDocumento");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
		// Appending the stream only calls its toString, so nothing is read from it. It stays as
		// the delegate call left it.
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
	
	@Override
	public void adjuntarFicheroDocumento(TpoPK idDocExp, InputStream fichero,
			String nombreFichero, String formato, String idWarda,
			String idWardaAnx, TpoPK idComp) throws TrException {
		long time = System.currentTimeMillis();
		apiUI.adjuntarFicheroDocumento(idDocExp, fichero, nombreFichero, formato, idWarda,idWardaAnx, idComp);
    	
		// This overload logs under the same method name as the one taking a size. The two can be
		// told apart only by which fields appear: size here versus idWarda, idWardaAnx and idComp.
		StringBuffer strb = new StringBuffer("| adjuntarFicheroDocumento");
		strb.append(" | ");
		strb.append(new StringBuffer()
				.append(" idDocExp: ")
				.append(idDocExp)
				.toString());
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

	@Override
	public void ampliarReducirCaducidadExpediente(TpoPK idCaducidadExp,
			String tipo, String unidad, int numUnidades,TpoDate fecha) throws TrException {
		long time = System.currentTimeMillis();
		// numUnidades is an int and is printed as its decimal value. A negative or zero count is
		// logged exactly as passed.
		apiUI.ampliarReducirCaducidadExpediente(idCaducidadExp, tipo, unidad, numUnidades,fecha);
    	
		StringBuffer strb = new StringBuffer("| ampliarReducirCaducidadExpediente");
		strb.append(" | ");
		strb.append(" idCaducidadExp: ")
			.append(idCaducidadExp);
		strb.append(" tipo: ")
			.append(tipo);
		strb.append(" unidad: ")
			.append(unidad);
		strb.append(" numUnidades: ")
			.append(numUnidades);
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

	@Override
	public void anularArchivoExpediente(TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void anularFirmaDocumento(TpoPK idDocExp, String idPuestoTrab,
			TpoPK idUniOrg, String usuarioPTUO) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void archivarExpediente(TpoPK idExpediente, TpoDate fecha)
			throws TrException {
		long time = System.currentTimeMillis();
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
	 * Session closing and commit are passed straight through with no timing or logging.
	 */
	@Override
	public void cerrarSesion() {
		apiUI.cerrarSesion();
	}

	@Override
	public void cerrarSesion(boolean commit) {
		apiUI.cerrarSesion(commit);
	}

	@Override
	public boolean commit() {
		// The delegate's result is returned unchanged.
		return apiUI.commit();
	}

	@Override
	public void crearAviso(String asunto, String texto, String prioridad,
			int periodicidad, int repeticiones, String[] usuariosDestino,
			String[] gruposDestino, String[] emailsDestino)
			throws TrException {
		long time = System.currentTimeMillis();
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
		// As with any array here, these three print as type and hash code, so the individual
		// recipients do not appear in the log.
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

	@Override
	public TpoPK crearExpediente(TpoPK idTipoExpte, TpoPK idDefProc,
			TpoDate fechaAlta, String numExp, String tituloExp,
			String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia,
			String urlWanda) throws TrException {

		long time = System.currentTimeMillis();
		// The key returned by the delegate is logged as PK_EXP and then returned unchanged. A null
		// key shows as "PK_EXP = null".
		TpoPK id = apiUI.crearExpediente(idTipoExpte, idDefProc, fechaAlta, numExp,tituloExp, observaciones, idUniOrg, idUniOrgEnvia, urlWanda);
		
		StringBuffer strb = new StringBuffer("| crearExpediente");
		strb.append(" | ");
		// All three crearExpediente overloads print the first key under the label idTipoExpte,
		// whatever the parameter is called, so their lines share one format. These labels carry no
		// leading space, so consecutive fields run together in the text.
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

	@Override
	public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc,
			TpoDate fechaAlta, String numExp, String tituloExp,
			String observaciones, TpoPK idUniOrg, TpoPK idUniOrgEnvia)
			throws TrException {
		long time = System.currentTimeMillis();
		// This overload differs from the previous one only by the missing urlWanda, and its log
		// line simply omits that field.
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

	@Override
	public TpoPK crearExpediente(TpoPK idTipoExp, TpoPK idDefProc,
			TpoDate fechaAlta) throws TrException {
		
		long time = System.currentTimeMillis();
		// The shortest overload logs just the type, the process definition and the date before the
		// returned key.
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

	@Override
	public void crearMensaje(String texto, String prioridad,
			String usuarioDestino, TpoPK idPerfilUsuario, TpoDate fecha,
			TpoPK idExpediente) throws TrException {
		
		long time = System.currentTimeMillis();
		// This overload also carries a profile key and a date. Both crearMensaje variants log
		// under the same name and differ only in these two fields.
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

	@Override
	public void crearMensaje(String texto, String prioridad,
			String usuarioDestino, TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void crearMensajeAviso(String asunto, String texto,
			String prioridad, int periodicidad, int repeticiones,
			String usuarioDestino, TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void delegarSustituirFirmante(String idPtoTrab, TpoPK idUniOrg,
			String idPtoTrabDelegSust, TpoPK idUniOrgDelegSust, TpoPK idTeDi,
			TpoDate fecha, TpoDate fechaFin, String tipo, TpoPK idTipoDoc)
			throws TrException {
		long time = System.currentTimeMillis();
		// Both dates and all keys are printed through their own toString after the delegate call.
		// The log therefore shows their state at that point.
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

	@Override
	public void descartarTareaExpediente(TpoPK idTareaExp, String tipoTarea,
			TpoDate fecha) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public TrMensajeCondicionAccion[] deshacerTramitacion(TpoPK idExpXFase)
			throws TrException {
		long time = System.currentTimeMillis();
		// The result is captured before logging so it can be both measured and returned.
		TrMensajeCondicionAccion[] registros = apiUI.deshacerTramitacion(idExpXFase);
		
		StringBuffer strb = new StringBuffer("| deshacerTramitacion");
		strb.append(" | ");
		strb.append("idExpXFase: ")
			.append(idExpXFase);
				
		strb.append(" | ");
		// Only the array length is logged, not its contents. For example, three messages give
		// "Records: 3". A null result gives "Records:  null" with two spaces, because LABEL_NULL
		// starts with one.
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
		// The delegate's array is handed back as received, after being inspected only for its
		// length.
		return registros;

	}

	@Override
	public void eliminarDocumento(TpoPK idDocExp) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void eliminarDocumentosMultiples(TpoPK idDocExp) throws TrException {
		long time = System.currentTimeMillis();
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

	@Override
	public void eliminarExpediente(TpoPK idExpediente) throws TrException {
		long time = System.currentTimeMillis();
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

	
}
