package ralreria.profiling;

import java.io.InputStream;
import java.util.Map;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.bd.trapi.trapiui.tpo.TrVariable;
import ralreria.bd.trapi.trapiui.tpo.TrVariableDocExp;
import ralreria.bd.trapi.trapiui.tpo.TrVersionDefProcedimiento;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wrapper of TrAPIUI whose operations delegate to the wrapped interface and
 * log their arguments, result and elapsed time.
 */
public class TrAPIUIProfiling implements TrAPIUI {

    /**
     * Wrapped interface that every operation is forwarded to. Methods that neither time nor log
     * simply return its result.
     */
    private final TrAPIUI apiUI;
    /**
     * Logger named after the runtime class, so a subclass logs under its own name. Every trace
     * line is written at debug level.
     */
    private final Log log = new Log(getClass().getName());

    /**
     * Forwards the call first and builds the trace afterwards. If the delegate throws a
     * TrException, nothing is logged and the exception reaches the caller unchanged. The same
     * holds for every timed method below.
     */
    public TrUsuario[] obtenerUsuarios(
            String idUsuario,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        // The start mark is taken before the delegate call. The end mark is read while the message
        // is being built, so the reported time also covers appending the arguments. Millisecond
        // resolution means a fast call shows "Time: 0 millis".
        long time = System.currentTimeMillis();
        // The result is kept only to report its size and is returned as received. A null result is
        // passed back as null.
        TrUsuario[] registros = apiUI.obtenerUsuarios(idUsuario, where,
                orderBy);
        // Every trace line uses the same layout: name, arguments, result, time, separated by " |
        // ". For example, "| obtenerUsuarios |  idUsuario: u1 where: ... orderBy: ... | Records: 3
        // | Time: 12 millis".
        StringBuffer strb = new StringBuffer("| obtenerUsuarios");
        strb.append(" | ");
        // StringBuffer.append of a null String or object writes the text "null", so null arguments
        // never throw here.
        strb.append(" idUsuario: ").append(idUsuario);
        strb.append(" where: ").append(where);
        strb.append(" orderBy: ").append(orderBy);
        strb.append(" | ");
        // An array result is reported by its length only, e.g. 3 records give "Records: 3". A null
        // result gives "Records:  null", with a double space because the literal carries its own
        // leading blank.
        strb.append("Records: "
                + (registros != null ? "" + registros.length : " null"));
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return registros;
    }

    public TrUsuarioAsignado[] obtenerUsuariosAsignadosExpediente(
            TpoPK idExpediente,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * No timing or logging here. This overload and the one below just return the delegate's value.
     */
    public String obtenerUsuarioSistema() {
        return apiUI.obtenerUsuarioSistema();
    }

    public String obtenerUsuarioSistema(TpoString rol) {
        return apiUI.obtenerUsuarioSistema(rol);
    }

    /**
     * A single String result is written in full in the result segment instead of a record count. A
     * null value appears as "null".
     */
    public String obtenerValorVariable(TpoPK idVariable, TpoPK idDocExp)
            throws TrException {
        long time = System.currentTimeMillis();
        String s = apiUI.obtenerValorVariable(idVariable, idDocExp);
        StringBuffer strb = new StringBuffer("| obtenerValorVariable");
        strb.append(" | ");
        strb.append(" idVariable: ").append(idVariable);
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" | ");
        // Appending a String copies its characters. Long values make the trace line as long as the
        // value.
        strb.append(s);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return s;
    }

    public TrVariableDocExp[] obtenerVariablesDocumentoExp(
            TpoPK idDocExp,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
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

    public TrVariable[] obtenerVariablesSistema(
            TpoPK idSistema,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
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

    public TrVersionDefProcedimiento[] obtenerVersionesDefProcedimiento(
            TpoPK idTipoExp,
            ClausulaWhere where,
            ClausulaOrderBy orderBy)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * Void operations write " void" in the result segment so the line keeps the same number of
     * segments as the query methods.
     */
    public void reanudarTareaExpediente(TpoPK idTareaExp,
            String tipoTarea)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * The returned stream is passed back without being read or wrapped, so the caller still gets
     * it from its starting position.
     */
    public InputStream recuperarDocumentoExpediente(
            TpoPK idDocExp,
            TpoString formato,
            TpoString nombreFichero)
            throws TrException {
        long time = System.currentTimeMillis();
        InputStream s = apiUI.recuperarDocumentoExpediente(idDocExp, formato,
                nombreFichero);
        StringBuffer strb = new StringBuffer("| recuperarDocumentoExpediente");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" formato: ").append(formato);
        strb.append(" nombreFichero: ").append(nombreFichero);
        strb.append(" | ");
        // Appending an object writes its toString() text. The stream's content is not touched.
        strb.append(s);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return s;
    }

    public void reservarExpediente(TpoPK idExpediente,
            TpoPK idFase)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * This overload takes no arguments. " void" therefore fills both the argument segment and the
     * result segment, so the line keeps the usual four separators.
     */
    public void revisaNotificacionesPendientes()
            throws TrException {
        long time = System.currentTimeMillis();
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

    public void revisaNotificacionesPendientes(
            TpoPK idExpediente,
            TpoPK idDocExp,
            TpoPK idInteresado)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * Transaction and connection controls below are forwarded directly, with no timing or trace
     * line.
     */
    public boolean rollback() {
        return apiUI.rollback();
    }

    public void setAutoCommit(boolean value) {
        apiUI.setAutoCommit(value);
    }

    public void setConexionFija(boolean conexionFija) {
        apiUI.setConexionFija(conexionFija);
    }

    public void suspenderReanudarCaducidad(
            TpoPK idCaducidadExp,
            String tipo,
            TpoDate fecha)
            throws TrException {
        long time = System.currentTimeMillis();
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
     * The flag and the array are forwarded as given. An empty or null array reaches the delegate
     * unchanged.
     */
    public void sustituirVariablesDocumento(
            TpoPK[] idDocsExp,
            boolean multiple)
            throws TrException {
        long time = System.currentTimeMillis();
        apiUI.sustituirVariablesDocumento(idDocsExp, multiple);
        StringBuffer strb = new StringBuffer("| sustituirVariablesDocumento");
        strb.append(" | ");
        // Appending an array object writes its type-and-identity text, not the identifiers it
        // contains, so individual documents cannot be read from this trace.
        strb.append(" idDocsExp: ").append(idDocsExp);
        strb.append(" multiple: ").append(multiple);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
    }

    /**
     * Same layout as obtenerValorVariable: the substituted paragraph text is written in full as
     * the result segment.
     */
    public String sustituirVariablesParrafoDocumento(
            TpoPK idSistema,
            TpoPK idParrDocExp)
            throws TrException {
        long time = System.currentTimeMillis();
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
        // Argument labels here start without a leading blank, unlike the other methods, so the
        // text after the first separator is "| idExpediente:" rather than "|  idExpediente:".
        long time = System.currentTimeMillis();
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
        long time = System.currentTimeMillis();
        // Every received argument is forwarded to the delegate in its original order. The trace
        // below is built from the same values after the call returns.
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

    public TpoPK versionarDocumentoExpediente(TpoPK idDocExp,
            TpoDate fechaFin)
            throws TrException {
        long time = System.currentTimeMillis();
        // The identifier returned by the delegate is logged and then returned as is.
        TpoPK id = apiUI.versionarDocumentoExpediente(idDocExp, fechaFin);
        StringBuffer strb = new StringBuffer("| versionarDocumentoExpediente");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" fechaFin: ").append(fechaFin);
        strb.append(" | ");
        // The result segment is labelled "PK_DOEX = " instead of "Records:" because a single key
        // is returned. A null key prints as "PK_DOEX = null".
        strb.append("PK_DOEX = ").append(id);
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return id;
    }

    /**
     * The map is returned exactly as the delegate produced it. The trace has no result segment,
     * only arguments and time, so neither the map's size nor its contents are ever written to the
     * log.
     */
    public Map obtenerValoresVariablesDocumento(
            TpoPK idDocExp,
            boolean incluirVarParrafos)
            throws TrException {
        long time = System.currentTimeMillis();
        Map mapa = apiUI.obtenerValoresVariablesDocumento(idDocExp,
                incluirVarParrafos);
        StringBuffer strb = new StringBuffer(
                "| obtenerValoresVariablesDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        strb.append(" incluirVarParrafos: ").append(incluirVarParrafos);
        // The line goes straight from arguments to time, e.g. "| obtenerValoresVariablesDocumento
        // |  idDocExp: 7 incluirVarParrafos: true | Time: 4 millis".
        strb.append(" | ");
        strb.append("Time: " + (System.currentTimeMillis() - time) + " millis");
        log.debug(strb.toString());
        return mapa;
    }

    /**
     * Unlike the other void operations, this trace has no " void" segment, so its line has one
     * separator fewer.
     */
    public void modificarPropietarioExpediente(
            TpoPK idExpediente,
            String codUsuario)
            throws TrException {
        // Timing starts before the ownership change is forwarded, so the logged time includes the
        // delegate's work on the record.
        long time = System.currentTimeMillis();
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
