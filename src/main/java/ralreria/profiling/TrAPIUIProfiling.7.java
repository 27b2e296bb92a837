package ralreria.profiling;

import ralreria.bd.sql.ClausulaExclusion;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrEvolucionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrExpedienteCaducado;
import ralreria.bd.trapi.trapiui.tpo.TrFase;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFaseExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmaDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFirmante;
import ralreria.bd.trapi.trapiui.tpo.TrFirmanteTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrTransicion;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Logging wrappers around the query methods of the UI API, which time each
 * call and log its arguments and results.
 */
public class TrAPIUIProfiling implements TrAPIUI {

	/** Delegado */
	private final TrAPIUI apiUI;
	/** Log del sistema */
	private final Log log = new Log(getClass().getName());

	/**
	 * Forwards to the delegate, then writes one debug line per successful call with the arguments,
	 * the record count and the elapsed time. A three-row result ends in "| Records: 3 | Time: 12
	 * millis" when the call took 12 ms.
	 */
	@Override
	public TrTransicion[] obtenerEventosPosibles(TpoPK idDefProc,
            TpoPK idExpediente,
            TpoDate fecha,
            String condVisual,
            boolean soloUsuario,
            ClausulaWhere where,
            ClausulaOrderBy orderBy) throws TrException {
       // The start time is taken before the delegate call, so if the delegate throws TrException
       // this method exits before anything is logged and the caller receives the exception
       // unchanged.
       long time = System.currentTimeMillis();
		
       // The delegate's array is returned as the same reference, with no copy or filtering, so
       // callers see exactly what they would get without this wrapper.
       TrTransicion[] registros = apiUI.obtenerEventosPosibles(idDefProc, idExpediente, fecha, condVisual, soloUsuario, where, orderBy);
		
       StringBuffer strb = new StringBuffer("| obtenerEventosPosibles"); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       // Each argument goes through append(Object), so a null argument is written as "null"
       // instead of throwing, and the line records what the delegate was given.
       strb.append("idDefProc: ").append(idDefProc); //$NON-NLS-1$
       strb.append(" idExpediente: ").append(idExpediente); //$NON-NLS-1$
       strb.append(" fecha: ").append(fecha); //$NON-NLS-1$
       strb.append(" condVisual: ").append(condVisual); //$NON-NLS-1$
       // The boolean overload of append writes "true" or "false".
       strb.append(" soloUsuario: ").append(soloUsuario); //$NON-NLS-1$
       strb.append(" where: ").append(where); //$NON-NLS-1$
       strb.append(" orderBy: ").append(orderBy); //$NON-NLS-1$
       strb.append(" | "); //$NON-NLS-1$
       // A null result prints "Records:  null" and an empty array prints "Records: 0", so the log
       // tells the two cases apart. A three-row result prints "Records: 3".
       strb.append("Records: " + (registros != null ? "" + registros.length : " null")); //$NON-NLS-1$ //$NON-NLS-2$
       strb.append(" | "); //$NON-NLS-1$
       // The clock is read only after the argument text has been built, so the reported time
       // covers the delegate call plus that formatting. At millisecond resolution a fast call can
       // show 0, and because this is wall-clock time, a clock change during the call shifts the
       // value.
       strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
       log.debug(strb.toString());
		
       return registros;
	}

	/**
	 * Forwards the expedient key and both clauses unchanged. The log line follows the same layout
	 * as obtenerEventosPosibles.
	 */
	@Override
	public TrEvolucionExpediente[] obtenerEvolucionExpediente(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * Logged under the same name as the three-argument overload. Only the extra "exclusiones:"
	 * field marks lines that come from this one.
	 */
	@Override
	public TrExpediente[] obtenerExpedientes(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy,
    		ClausulaExclusion exclusiones) throws TrException {
		long time = System.currentTimeMillis();
		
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
	 * Logged under the same name as the overload that takes exclusiones. Lines from this one carry
	 * no "exclusiones:" field.
	 */
	@Override
	public TrExpediente[] obtenerExpedientes(TpoPK idExpediente,
    		ClausulaWhere where,
    		ClausulaOrderBy orderBy) throws TrException {
		long time = System.currentTimeMillis();
		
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
	 * Logged under the same name as the overload with a date range. The single "fechaReferencia:"
	 * field marks lines that come from this one.
	 */
	@Override
	public TrExpedienteCaducado[] obtenerExpedientesCaducados(TpoPK idSistema,
            TpoDate fechaReferencia,
            String tipo,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
      long time = System.currentTimeMillis();
		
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
	 * Logged under the same name as the overload with one reference date. The "fechaDesde:" and
	 * "fechaHasta:" fields mark these lines, and idStma appears under the label "idSistema".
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
     * Same pattern as the other array queries. The record count is the length of the array the
     * delegate returned, or " null" if it returned none.
     */
    @Override
    public TrExpediente[] obtenerExpedientesEnFase(TpoPK idSistema, TpoPK idFase) throws TrException {
        long time = System.currentTimeMillis();
        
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
	 * Forwards with only the system key, so the log line has a single argument field before the
	 * record count.
	 */
	@Override
	public TrExpediente[] obtenerExpedientesPendientes(TpoPK idSistema) throws TrException {
		long time = System.currentTimeMillis();
		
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
	 * Same single-argument pattern as obtenerExpedientesPendientes, under its own method name in
	 * the log.
	 */
	@Override
	public TrExpediente[] obtenerExpedientesReservados(TpoPK idSistema) throws TrException {
		long time = System.currentTimeMillis();
		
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
	 * The where and orderBy clauses are logged through their own text form, so the line shows
	 * whatever those objects print.
	 */
	@Override
	public TrFaseActualExpediente[] obtenerFaseActualExpediente(TpoPK idExpediente, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * Same three-argument pattern as obtenerFaseActualExpediente, and the record count reflects
	 * the delegate's array as returned.
	 */
	@Override
	public TrFaseExpediente[] obtenerFasesExpediente(TpoPK idExpediente,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();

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
	 * Both keys and both clauses are logged before the count, so a line can be matched to the
	 * exact transition and definition queried.
	 */
	@Override
	public TrFase[] obtenerFasesFinTransicion(TpoPK idTransicion, TpoPK idDefProc, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * The result is a single date, so the log shows its text where other methods show a record
	 * count. Otherwise this uses the same timing and exception behaviour as the array queries.
	 */
	@Override
	public TpoDate obtenerFechaActoAdmExpediente(TpoPK idExpediente, TpoPK idTipoActo) throws TrException {
        long time = System.currentTimeMillis();
        TpoDate d = null;
        
        d = apiUI.obtenerFechaActoAdmExpediente(idExpediente, idTipoActo);
        
        StringBuffer strb = new StringBuffer("| obtenerFechaActoAdmExpediente"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idExpediente: ").append(idExpediente); //$NON-NLS-1$
        strb.append("idTipoActo: ").append(idTipoActo); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        // append(Object) writes "null" for a null date, so a missing date still produces a
        // complete log line.
        strb.append(d);
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return d;
    }

	/**
	 * The result is a single string and is logged as-is in place of a record count.
	 */
	@Override
	public String obtenerFechaFirmaDocumento(TpoPK idTipoDoc) throws TrException {
        long time = System.currentTimeMillis();
        String d = null;
        
        d = apiUI.obtenerFechaFirmaDocumento(idTipoDoc);
        
        StringBuffer strb = new StringBuffer("| obtenerFechaFirmaDocumento"); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        strb.append("idTipoDoc: ").append(idTipoDoc); //$NON-NLS-1$
        strb.append(" | "); //$NON-NLS-1$
        // A null string is written as "null" by append(String), so the line is still complete.
        strb.append(d);
        strb.append(" | "); //$NON-NLS-1$
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis"); //$NON-NLS-1$ //$NON-NLS-2$
        log.debug(strb.toString());

        return d;
    }

	/**
	 * Takes no key, so the logged arguments are only the two clauses.
	 */
	@Override
	public TrFirmante[] obtenerFirmantesDefinidos(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * The date argument is logged through append(Object), so a null date prints "null" and the
	 * query is still forwarded unchanged.
	 */
	@Override
	public TrFirmanteTipoDocumento[] obtenerFirmantesTipoDocumento(TpoPK idTipoDoc, TpoDate fecha)
			throws TrException {
		
       long time = System.currentTimeMillis();
		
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
	 * Same pattern as the other clause-based queries. A TrException from the delegate propagates
	 * without a log line.
	 */
	@Override
	public TrFirmaDocumentoExpediente[] obtenerFirmasDocumento(TpoPK idDocExp, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * This is the only method here that is forwarded with no timing or logging, so its calls never
	 * appear in the debug output.
	 */
	@Override
	public String obtenerFormatoFecha() {
		return apiUI.obtenerFormatoFecha();
    }

	/**
	 * The definition key and both clauses are logged, followed by the number of indications
	 * returned.
	 */
	@Override
	public TrIndicacionFicha[] obtenerIndicacionesFichaProcedimiento(TpoPK idDefProcedimiento, ClausulaWhere where,
			ClausulaOrderBy orderBy) throws TrException {
        
        long time = System.currentTimeMillis();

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
	 * Takes only the two clauses, so the log line has no key field.
	 */
	@Override
	public TrInteresado[] obtenerInteresados(ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
        long time = System.currentTimeMillis();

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
	 * All five keys are logged in the order they are passed to the delegate, followed by the
	 * clauses and the record count.
	 */
	@Override
	public TrInteresadoDocumento[] obtenerInteresadosDocumento(TpoPK idExpediente,
        	TpoPK idInteresado,
            TpoPK idRazonInt,
            TpoPK idRazonIntDocu, TpoPK idDocExp, ClausulaWhere where, ClausulaOrderBy orderBy)
                    throws TrException {
        long time = System.currentTimeMillis();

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

}
