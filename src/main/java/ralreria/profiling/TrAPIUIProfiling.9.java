package ralreria.profiling;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionDefinida;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrSistema;
import ralreria.bd.trapi.trapiui.tpo.TrTareaExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrTareaPermitida;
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
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 *
 * Clase <code>TrAPIUIProfiling</code>
 *
 */
public class TrAPIUIProfiling implements TrAPIUI {
	/**
	 * Implementación de la capa TrAPIUI
	 */
	private final TrAPIUI apiUI;

	/**
	 * Log
	 */
	private final Log log = new Log(getClass().getName());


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
		// Every timed method here follows the same pattern. It notes the start time, delegates to
		// apiUI, writes one debug line and returns the delegate's result as received. The line
		// holds the method name, the arguments, the record count and the elapsed milliseconds.
		long time = System.currentTimeMillis();
		// If the delegate throws TrException, it propagates before any message is built, so a
		// failed call leaves no timing line.
		TrRelacionDefinida[] registros = apiUI.obtenerRelacionesDefinidas(idSistema, where, orderBy);

		// The method name in this literal is plain text, so renaming the method does not change
		// it. The line reads "| name | arguments | Records: n | Time: t millis". Arguments go
		// through StringBuffer.append(Object), so a null argument prints as "null".
		StringBuffer strb = new StringBuffer("| obtenerRelacionesDefinidas");
		strb.append(" | ");
		strb.append("idSistema: ").append(idSistema);
		strb.append("where: ").append(where);
		strb.append("orderBy: ").append(orderBy);
		strb.append(" | ");
		// A null result and an empty one log differently. An empty array gives "Records: 0", while
		// null gives "Records:  null", with two spaces because the literal carries its own.
		strb.append("Records: ").append((registros!=null ? "" + registros.length : " null"));
		strb.append(" | ");
		// The elapsed time is read only after the arguments have been formatted, so it covers
		// their toString calls as well as the delegate call. For example, a start of 1000 and a
		// read of 1042 log "Time: 42 millis". currentTimeMillis is wall-clock time, so a clock
		// adjustment during the call can skew the figure, even below zero.
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		// The message is built on every call, and log.debug decides whether it is written.
		log.debug(strb.toString());
		// The delegate's array is returned as received, neither copied nor filtered.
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
		// This uses the same timing and logging wrapper, keyed on idExpediente.
		long time = System.currentTimeMillis();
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
		// This uses the same timing and logging wrapper, keyed on idInteresado.
		long time = System.currentTimeMillis();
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
		// This call is a plain pass-through and is neither timed nor logged.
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
		// This uses the same wrapper. idSistema here filters the list of systems rather than
		// selecting one.
		long time = System.currentTimeMillis();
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
		long time = System.currentTimeMillis();
		// soloUsuario is a primitive boolean, so the log always shows true or false for it.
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
		long time = System.currentTimeMillis();
		// The nine arguments are passed on in the order received. tareaLlamante and condVisual are
		// Strings and appear in the log verbatim, with null shown as "null".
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
		// This uses the same wrapper, keyed on the procedure definition idDefProc.
		long time = System.currentTimeMillis();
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
		// This call takes no identifier, so only where and orderBy appear before the record count.
		long time = System.currentTimeMillis();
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
		// This uses the same wrapper, keyed on idSistema.
		long time = System.currentTimeMillis();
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
		// The count logged is the number of Strings returned by the delegate.
		long time = System.currentTimeMillis();
		String[] registros = apiUI.obtenerTiposDocumentoPortafirmas();

		StringBuffer strb = new StringBuffer("| obtenerTiposDocumentoPortafirmas");
		strb.append(" | ");
		// This call takes no arguments, so " void" fills the argument section and keeps the same
		// field layout as the other lines.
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
		// This uses the same wrapper, keyed on idSistema.
		long time = System.currentTimeMillis();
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
		// This call takes no identifier, so only where and orderBy are logged.
		long time = System.currentTimeMillis();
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
		long time = System.currentTimeMillis();
		// Per the contract above, idTipoOrg only narrows the search. When it is null, the line
		// shows "idTipoOrg: null".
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
		// This call takes no identifier, so only where and orderBy are logged.
		long time = System.currentTimeMillis();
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
		// This call takes no identifier, so only where and orderBy are logged.
		long time = System.currentTimeMillis();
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
		long time = System.currentTimeMillis();
		// idTipoVia may hold the whole identifier or only part of it, and it is logged exactly as
		// received.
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
		// This uses the same wrapper, keyed on the procedure definition idDefProc.
		long time = System.currentTimeMillis();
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
		long time = System.currentTimeMillis();
		// Both overloads of obtenerTransicionesPermitidas log under the same name. Their lines can
		// be told apart only by whether condVisual and soloUsuario appear.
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
		// The start time is taken before delegating, exactly as in the six-argument overload, so
		// the timings of the two overloads are comparable.
		long time = System.currentTimeMillis();
		// This overload forwards condVisual and soloUsuario to the matching eight-argument call on
		// apiUI, not to the six-argument one.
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
		// The timing covers only the delegate call and the formatting of idDocExp and multiple.
		long time = System.currentTimeMillis();
		// The result is a single String, not an array, so there is no record count to report.
		String url = apiUI.obtenerURLDocumentoGenerado(idDocExp, multiple);

		StringBuffer strb = new StringBuffer("| obtenerURLDocumentoGenerado");
		strb.append(" | ");
		strb.append(" idDocExp: ").append(idDocExp);
		strb.append(" multiple: ").append(multiple);
		strb.append(" | ");
		// The returned URL itself takes the place of a record count, and a null URL prints as
		// "null".
		strb.append(url);
		strb.append(" | ");
		strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

		log.debug(strb.toString());
		return url;
	}
}
