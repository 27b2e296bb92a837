package ralreria.profiling;

import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoBoolean;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrDocMultiple;
import ralreria.bd.trapi.trapiui.tpo.TrExplorador;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrValorParametro;
import ralreria.exception.TrException;
import ralreria.util.Log;

/*
 * Profiling wrapper around TrAPIUI: times each call to the delegated TrAPIUI and writes
 * a debug line with its arguments, result and elapsed time.
 */
public class TrAPIUIProfiling implements TrAPIUI {
	// Atributos
	private final TrAPIUI apiUI;
	/**
	 * The logger is named after the runtime class, so a subclass logs under its own name rather
	 * than TrAPIUIProfiling.
	 */
	private final Log log = new Log(getClass().getName());
	
    // Métodos
    public TrMensajeCondicionAccion[] evaluarCondicionesOtrasTareas(TpoPK pIdExpediente, TpoPK pIdTareaFase, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha)
    		throws TrException {
    	// Elapsed time is read only when the message reaches the "Time:" part, after all arguments
    	// and the result are appended. The figure therefore covers the delegated call plus the
    	// string building. If the delegate throws TrException, nothing is logged and the exception
    	// propagates unchanged. currentTimeMillis is wall-clock time, so calls under a millisecond
    	// report 0 and clock adjustments can skew the value.
    	long time = System.currentTimeMillis();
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
		// A returned array logs its length and null logs " null", e.g. "Records: 3" versus
		// "Records:  null" with two spaces. An empty array logs "Records: 0", so empty and null
		// results stay distinguishable.
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		// The resulting line has the shape "| evaluarCondicionesOtrasTareas | idExpediente: ...
		// fecha: ... | Records: 3 | Time: 12 millis"; every method here keeps the same four
		// pipe-separated sections.
		log.debug(strb.toString());
		
		// The delegate's array is returned as the same reference, so callers see exactly what
		// apiUI produced.
		return registros;
    }
   
    public TrMensajeCondicionAccion[] evaluarCondicionesTransicion(TpoPK pIdExpediente, TpoPK pIdTransicion, TpoPK pIdDefProc, String pComprobar, TpoBoolean pResultado, TpoDate pFecha)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
   
    public boolean existeUsuarioPortafirmas(String pNif) throws TrException {
    	long time = System.currentTimeMillis();
    	boolean b = apiUI.existeUsuarioPortafirmas(pNif);
    	
    	StringBuffer strb = new StringBuffer("| existeUsuarioPortafirmas");
		strb.append(" | ");
		strb.append("nif: ").append(pNif);
		strb.append(" | ");
		// The boolean result is appended bare, as "true" or "false", with no label in the result
		// section.
		strb.append(b);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return b;
    }

    /**
     * All three explorarExpedientes overloads log the same "| explorarExpedientes" label; only the
     * listed argument names tell them apart.
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy, ClausulaExclusion pExclusiones)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	TrExplorador[] registros = apiUI.explorarExpedientes(pIdSistema, pUsuario, pWhere, pOrderBy, pExclusiones);
    	
    	StringBuffer strb = new StringBuffer("| explorarExpedientes");
		strb.append(" | ");
		strb.append("idSistema: ").append(pIdSistema);
		strb.append(" usuario: ").append(pUsuario);
		// The clause objects are appended through their toString; a null clause prints "null".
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

    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, String pUsuario, ClausulaWhere pWhere, ClausulaOrderBy pOrderBy)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
     * This overload passes its ten arguments to the delegate in the same order it receives them;
     * reordering either list would silently swap same-typed String or TpoDate values.
     */
    public TrExplorador[] explorarExpedientes(TpoPK pIdSistema, TpoPK pIdTipoExp, TpoPK pIdDefProc, TpoDate pFechaAltaIni,
            TpoDate pFechaAltaFin, String pSoloVigentes, String pOrdenarPor, String pPendientes, String pCaducados, String pReservados)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
   
    public boolean fechaFirmaTipoDocumento(TpoPK pIdTipoDoc) throws TrException {
    	long time = System.currentTimeMillis();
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
   
    public void finalizarTareaExpediente(TpoPK pIdTareaExp, String pTipoTarea, TpoDate pFecha)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	apiUI.finalizarTareaExpediente(pIdTareaExp, pTipoTarea, pFecha);
    	
    	StringBuffer strb = new StringBuffer("| finalizarTareaExpediente");
		strb.append(" | ");
		strb.append(" idTareaExp: ").append(pIdTareaExp);
		strb.append(" tipoTarea: ").append(pTipoTarea);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" | ");
		// Void methods put " void" in the result section so the line keeps the same layout as
		// methods that return a value.
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
   
   public void firmarDocumento(TpoPK pIdDocExp, TpoDate pFecha, String pIdPuestoTrab, TpoPK pIdUniOrg, String pUsuarioPTUO, String pEditable, String pTxtPie, String pTxtFdo)
		throws TrException {
	    long time = System.currentTimeMillis();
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

    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, String pObservaciones,
            TrValorParametro[] pDatosParametros, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	TrMensajeCondicionAccion[] registros = apiUI.generarDocumento(pIdExpediente, pIdDocPer, pIdDefProc, pFecha, pObservaciones, pDatosParametros, pIdDocExp);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumento");
		strb.append(" | ");
		strb.append("idExpediente: ").append(pIdExpediente);
		strb.append(" idDocPer: ").append(pIdDocPer);
		strb.append(" idDefProc: ").append(pIdDefProc);
		strb.append(" fecha: ").append(pFecha);
		strb.append(" observaciones: ").append(pObservaciones);
		// Appending an array uses Object.toString, which prints its type and identity hash, not
		// its elements. Two calls with equal parameters therefore log different text, and a null
		// array prints "null".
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
     * This overload differs from the previous one only by pFechaLimite, which is passed between
     * pFecha and pObservaciones.
     */
    public TrMensajeCondicionAccion[] generarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite,
            String pObservaciones, TrValorParametro[] pDatosParametros, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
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

    public TrMensajeCondicionAccion[] generarDocumentoMultiple(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc, TpoDate pFecha, TpoDate pFechaLimite,
            String pObservaciones, TrValorParametro[] pDatosParametros, TrDocMultiple[] pIdDocMultiples)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
		// Like datosParametros, this array prints as type and identity hash, not as its
		// TrDocMultiple entries.
		strb.append(" IdDocMultiples: ").append(pIdDocMultiples);
		strb.append(" | ");
		strb.append("Records: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
   
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados, boolean pInformePortafirmas)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	byte[] registros = apiUI.generarDocumentoPDF(pIdDocExp, pMultiple, pPieFirma, pVersionados, pInformePortafirmas);
    	
    	StringBuffer strb = new StringBuffer("| generarDocumentoPDF");
		strb.append(" | ");
	    // The TpoPK[] argument prints as type and identity hash, so the individual document ids
	    // are not visible in the log.
	    strb.append("idDocExp: ").append(pIdDocExp);
	    strb.append(" multiple: ").append(pMultiple);
	    strb.append(" pieFirma: ").append(pPieFirma);
	    strb.append(" versionados: ").append(pVersionados);
	    strb.append(" informePortafirmas: ").append(pInformePortafirmas);
		strb.append(" | ");
		// For PDFs the result section reports the byte length of the generated document, e.g.
		// "bytes: 20480", or " null".
		strb.append("bytes: ").append(registros != null ? ""+registros.length : " null");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
		
		return registros;
    }
    
    /**
     * This overload omits pInformePortafirmas and logs the same "| generarDocumentoPDF" label as
     * the five-argument version.
     */
    public byte[] generarDocumentoPDF(TpoPK[] pIdDocExp, boolean pMultiple, boolean pPieFirma, String pVersionados)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
     * Unlike the other methods, getAutoCommit is passed straight through, with no timing and no
     * log line.
     */
    public boolean getAutoCommit() { 
    	return apiUI.getAutoCommit(); 
    }
   
    public boolean hayConexion() {
    	long time = System.currentTimeMillis();
    	boolean b = apiUI.hayConexion();

    	StringBuffer strb = new StringBuffer("| hayConexion");
		strb.append(" | ");
		// hayConexion takes no arguments, so " void" fills the argument section and the boolean
		// result follows in the result section.
		strb.append(" void");
		strb.append(" | ");
		strb.append(b);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());

		return b;
    }
    
    public void incluirDocumento(TpoPK pIdDocExpOrigen, TpoPK pIdDocExpDestino,
            long pOrdenParrafoInicio)
    		throws TrException {
    	long time = System.currentTimeMillis();
    	apiUI.incluirDocumento(pIdDocExpOrigen, pIdDocExpDestino, pOrdenParrafoInicio);
    	
    	StringBuffer strb = new StringBuffer("| incluirDocumento");
		strb.append(" | ");
		strb.append(" idDocExpOrigen: ").append(pIdDocExpOrigen);
		strb.append(" idDocExpDestino: ").append(pIdDocExpDestino);
		// ordenParrafoInicio is a primitive long and is appended as its decimal value; it can
		// never print "null".
		strb.append(" ordenParrafoInicio: ").append(pOrdenParrafoInicio);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
   
    public void incluirFirmaDigital(TpoPK pIdComponente, TpoPK pIdDocExp,
            String pUsuarioDig, TpoPK pIdUniOrg,
            String pCodPtoTrab, TpoDate pFecha,
            String pCodTransaccion, byte[] pPkcs7)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
		// The PKCS#7 byte array prints only as type and identity hash, so the signature bytes
		// themselves never appear in the log text.
		strb.append(" pkcs7: ").append(pPkcs7);
		strb.append(" | ");
		strb.append(" void");
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		log.debug(strb.toString());
    }
 
    /**
     * The nine arguments are forwarded in declaration order; pFechaLimite sits after pCorrecto
     * here, not after pFecha as in generarDocumento.
     */
    public TrMensajeCondicionAccion[] incorporarDocumento(TpoPK pIdExpediente, TpoPK pIdDocPer, TpoPK pIdDefProc,
            TpoDate pFecha, String pPresentado, String pCorrecto, TpoDate pFechaLimite, String pObservaciones, TpoPK pIdDocExp)
    		throws TrException {
    	long time = System.currentTimeMillis();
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
}
