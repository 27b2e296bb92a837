package ralreria.profiling;

import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrCambioProcedimientoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.trapiui.tpo.TrConstante;
import ralreria.bd.trapi.trapiui.tpo.TrConstanteGn;
import ralreria.bd.trapi.trapiui.tpo.TrDatoComponente;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoPermitido;
import ralreria.bd.trapi.trapiui.tpo.TrEmpleado;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTextoDisposicion;
import ralreria.bd.trapi.trapiui.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps another TrAPIUI and forwards every call to it unchanged, logging at debug level the method
 * name, its arguments, how many records came back and how long the call took. Results and
 * exceptions from the wrapped API are passed through as they are.
 */
public class TrAPIUIProfiling implements TrAPIUI {

	private final TrAPIUI apiUI;
	
	/**
	 * The logger is named from the runtime class rather than the literal TrAPIUIProfiling, so a
	 * subclass logs under its own name.
	 */
	private final Log log = new Log(this.getClass().getName());
	
	
	public TrCondicionTransicion[] obtenerCondicionesTransicion(TpoPK idDefProc, TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		// Timing starts before the delegate call. The elapsed value is taken only after the
		// argument text has been appended, so the logged time also includes the toString() work
		// for the arguments. If the delegate throws TrException, nothing is logged and the
		// exception propagates with this start time discarded.
		long time = System.currentTimeMillis();
		
		TrCondicionTransicion[] registros = apiUI.obtenerCondicionesTransicion(idDefProc, idTransicion, where, orderBy);
					
		// The line is always built, whatever the log level. Its shape is "| name | args | Records:
		// n | Time: t millis", with arguments appended in parameter order.
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerCondicionesTransicion"  ); 
		strb.append(" | "); strb.append("idDefProc: ").append(idDefProc); 
		strb.append("idTransicion: ").append(idTransicion); 
		strb.append("where: ").append(where); 
		strb.append("orderBy: ").append(orderBy); 
		// A null result logs "Records:  null" (two spaces, because the literal carries its own).
		// An empty array logs "Records: 0", so log readers can tell the two apart.
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		// Wall-clock milliseconds, so very fast calls log "Time: 0 millis" and a system clock
		// change mid-call can skew or even negate the figure. For example, a start of 1000 and an
		// end of 1012 gives "Time: 12 millis".
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	public TrConstante[] obtenerConstantes(TpoPK idSistema, String idConstante, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrConstanteGn[] obtenerConstantesGenerales(String idConstanteGn, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrDatoComponente[] obtenerDatosComponente(TpoPK idDatoComponente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrDatosContacto[] obtenerDatosContactoInteresado(TpoPK idInteresado, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * Returns change records for the file under the name obtenerDatosExpediente. The single-record
	 * overload below logs under that same name.
	 */
	public TrCambioProcedimientoExpediente[] obtenerDatosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * This overload and the one above log the same method name. The line written here can be told
	 * apart because it has no where/orderBy parts and reports at most one record.
	 */
	public TrExpediente obtenerDatosExpediente(TpoPK idExpediente) throws TrException {

		long time = System.currentTimeMillis();
		
		TrExpediente registros = apiUI.obtenerDatosExpediente(idExpediente);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		// Only a single object comes back, so a non-null result is counted as "1" and never as an
		// array length.
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? "1" : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	public TrFase[] obtenerDatosFase(TpoPK idFase, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrRegistroDocumento obtenerDatosRegistroDocumento(TpoPK idDocExp) throws TrException {

		long time = System.currentTimeMillis();
		
		TrRegistroDocumento registro = apiUI.obtenerDatosRegistroDocumento(idDocExp);		
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDatosRegistroDocumento"  ); 
		strb.append(" | "); strb.append("idDocExp: ").append(idDocExp); 
		// This logs the record itself rather than a count. The text comes from
		// TrRegistroDocumento's toString(), and a null result appears as "null".
		strb.append(" | "); strb.append(registro);
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registro;
     
	}

	public TrTransicion[] obtenerDatosTransicion(TpoPK idTransicion, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrDefProcedimiento[] obtenerDefProcedimientosDefinidos(TpoPK idSistema, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrTextoDisposicion[] obtenerDisposicionesFirmante(TpoPK idTeDi, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * Three overloads share this name in the log. Only the presence of the soloUsuario and
	 * exclusiones parts in the logged text shows which one ran.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy, ClausulaExclusion exclusiones) throws TrException {

		long time = System.currentTimeMillis();
		
		TrDocumentoExpediente[] registros = apiUI.obtenerDocumentosExpediente(idExpediente, soloUsuario, where, orderBy, exclusiones);
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerDocumentosExpediente"  ); 
		strb.append(" | "); strb.append("idExpediente: ").append(idExpediente); 
		strb.append(" soloUsuario: ").append(soloUsuario);
		strb.append(" where: ").append(where); 
		strb.append(" orderBy: ").append(orderBy);
		// The exclusion clause is logged through its toString(), the same way as where and
		// orderBy.
		strb.append(" exclusiones: ").append(exclusiones);
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;
     
	}

	/**
	 * Same log layout as the five-argument overload, just without the exclusiones part.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * Neither soloUsuario nor exclusiones appears in this overload's log line.
	 */
	public TrDocumentoExpediente[] obtenerDocumentosExpediente(TpoPK idExpediente, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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

	public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * The longer overload of obtenerDocumentosPermitidos. Its log line differs from the shorter
	 * one's only by the condVisual and soloUsuario parts.
	 */
	public TrDocumentoPermitido[] obtenerDocumentosPermitidos(TpoPK idFase, TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, String condVisual, boolean soloUsuario, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * usuario and idPtoTrab are plain strings and are logged as given, so a null appears as
	 * "null".
	 */
	public TrEmpleado[] obtenerEmpleados(String usuario, TpoPK idOrganismo, String idPtoTrab, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {

		long time = System.currentTimeMillis();
		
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
	 * Only this method is forwarded without timing or logging. It is also the only one that
	 * declares no TrException.
	 */
	public boolean obtenerEstadoConexionFija() {
		return apiUI.obtenerEstadoConexionFija();
	}
	
	public String[] obtenerEstadosPortafirmas() throws TrException {
		
		long time = System.currentTimeMillis();
		
		String[] registros = apiUI.obtenerEstadosPortafirmas();
					
		StringBuffer strb = new StringBuffer();
		strb.append("| obtenerEstadosPortafirmas" ); 
		// " void" stands in the argument slot so the line keeps the same "name | args | Records |
		// Time" layout even though there are no arguments.
		strb.append(" | "); strb.append(" void"); 
		strb.append(" | "); strb.append("Records: ").append( (registros != null)? ("" + registros.length) : " null");
		strb.append(" | "); strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
		
		log.debug(strb.toString());
		return registros;		
	}
	
	/**
	 * The date is passed to the delegate and logged through TpoDate's toString(). A null date logs
	 * as "null".
	 */
	public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc, TpoPK idExpediente, TpoDate fecha, ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
		
		long time = System.currentTimeMillis();
		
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
	
}
