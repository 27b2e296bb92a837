package ralreria.profiling;

import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrDatosContacto;
import ralreria.bd.trapi.trapiui.tpo.TrDocumentoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrRegistroDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrRelacionExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioAsignado;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Delega en un TrAPIUI y registra en el log los parámetros, el resultado y el tiempo de ejecución de cada llamada.
 */
public class TrAPIUIProfiling implements TrAPIUI
{
    /**
     * Every call except isConexionFija is forwarded to this delegate and then logged. Results and
     * exceptions come straight from the delegate, so this class never changes what a caller sees.
     */
    private final TrAPIUI apiUI;
    /**
     * getClass() is resolved at runtime, so a subclass logs under its own class name rather than
     * under TrAPIUIProfiling.
     */
    private final Log log = new Log(getClass().getName());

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
        // Start of the timed span. The span covers the delegate call and also building the log
        // text up to the Time entry, so slow toString() output of the arguments adds to the
        // figure. Values are wall-clock milliseconds, so a system clock change during the call can
        // skew the result or make it negative.
        long time = System.currentTimeMillis();
        // The delegate runs before anything is logged. If it throws TrException, no line is
        // written for this call and the exception reaches the caller unchanged. The same holds for
        // every timed method below.
        apiUI.incorporarDocumentoNoDefinido(idExpediente, idTipDoc, idFase, fecha, presentado, correcto, fechaLimite, observaciones, idDocExp);
        // Layout shared by all methods: "| name | parameters | result | Time: N millis". A null
        // argument is written as "null" by StringBuffer.append, so logging never fails on null
        // input.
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
        // Methods that return void write the literal "void" in the result field, so every line has
        // the same number of "|" separated fields as the methods that return a value.
        strb.append(" void");
        strb.append(" | ");
        // Elapsed time is taken here, after the parameters have been appended. For example, a
        // start of 1000 and a read of 1042 log "Time: 42 millis".
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        // Logged at debug level only. The text above is built even when debug output is off, so
        // the argument toString() calls always run.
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
        long time = System.currentTimeMillis();
        // The paragraphs are passed to the delegate as given. This wrapper neither copies nor
        // checks the array.
        apiUI.incorporarParrafosDocumento(idDocExp, datosParrafo);
        StringBuffer strb = new StringBuffer("| incorporarParrafosDocumento");
        strb.append(" | ");
        strb.append(" idDocExp: ").append(idDocExp);
        // Appending an array writes its type and identity hash, not the paragraphs, so this entry
        // only shows which array instance was passed, or "null".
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
        long time = System.currentTimeMillis();
        // The array from the delegate is returned as the same reference after logging. A null
        // result is passed through as null.
        TrMensajeCondicionAccion[] registros = apiUI.iniciarTareaExpediente(
            idExpediente, idTareaFase, idDefProc, tipoTarea, fecha, fechaLimite, observaciones, idTareaExp);
        StringBuffer strb = new StringBuffer("| iniciarTareaExpediente");
        strb.append(" | ");
        // This label has no leading space, unlike the other methods, so the gap after the first
        // "|" differs slightly between log lines.
        strb.append("idExpediente: ").append(idExpediente);
        strb.append(" idTareaFase: ").append(idTareaFase);
        strb.append(" idDefProc: ").append(idDefProc);
        strb.append(" tipoTarea: ").append(tipoTarea);
        strb.append(" fecha: ").append(fecha);
        strb.append(" fechaLimite: ").append(fechaLimite);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" idTareaExp: ").append(idTareaExp);
        strb.append(" | ");
        // Logs only the number of messages, not their content. A null result prints "Records:
        // null" and an empty array prints "Records: 0".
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
        long time = System.currentTimeMillis();
        // The key from the delegate is returned as it is. The log only reads it through
        // toString().
        TpoPK id = apiUI.insertarInteresado(interesado, datosContactoDefecto);
        StringBuffer strb = new StringBuffer("| insertarInteresado");
        strb.append(" | ");
        strb.append("interesado: ").append(interesado);
        strb.append(" datosContactoDefecto: ").append(datosContactoDefecto);
        strb.append(" | ");
        // The returned key is labelled "PK_INTE" instead of "Records" or "void". A null key prints
        // "PK_INTE = null".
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
        long time = System.currentTimeMillis();
        // Both the document reason id and the interested-party reason id are forwarded in the
        // order the delegate's signature declares. Swapping arguments of the same TpoPK type would
        // still compile.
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
        long time = System.currentTimeMillis();
        // The interested party and its contact data are forwarded together, and both appear in the
        // log through their toString().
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
        long time = System.currentTimeMillis();
        // The whole notification object is logged through its toString(), so the detail in the
        // line depends on that method.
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
        long time = System.currentTimeMillis();
        // The returned key is passed back to the caller unchanged after logging.
        TpoPK id = apiUI.insertarRelacionExpediente(idExpediente, relacionExp);
        StringBuffer strb = new StringBuffer("| insertarRelacionExpediente");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" relacionExp: ").append(relacionExp);
        strb.append(" | ");
        // The returned key is labelled "PK_REEX". A null key prints "PK_REEX = null".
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
        long time = System.currentTimeMillis();
        // Start and end ids go to the delegate in this order, and the log keeps the same order.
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
        long time = System.currentTimeMillis();
        // The assigned-user object is forwarded as given. Only its toString() is read here.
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
        long time = System.currentTimeMillis();
        // Both paragraph ids are forwarded in the order received. This wrapper does not check that
        // they differ.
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
        // Pass-through with no timing and no log line. Calls to this method never appear in the
        // profiling output.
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
        long time = System.currentTimeMillis();
        // The whole document object is forwarded and then logged through its toString().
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
        long time = System.currentTimeMillis();
        // Both string references and the component id are forwarded unchanged. Null strings are
        // logged as "null".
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
        long time = System.currentTimeMillis();
        // Seven-argument overload. Both modificarDatosExpediente overloads log under the same
        // name. Lines from this one can be told apart by the "idExp" label and the "urlWanda"
        // entry.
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
        long time = System.currentTimeMillis();
        // Forwards to the delegate's six-argument overload, not to the seven-argument one with a
        // null urlWanda. Any difference between the two delegate overloads is kept.
        apiUI.modificarDatosExpediente(idExpediente, numExp, tituloExp, observaciones, idUniOrg, idUniOrgEnvia);
        StringBuffer strb = new StringBuffer("| modificarDatosExpediente");
        strb.append(" | ");
        // This overload labels the key "idExpediente" while the other uses "idExp". Searches over
        // the log have to allow for both labels.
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
        long time = System.currentTimeMillis();
        // The phase object is forwarded as given and logged through its toString().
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
        long time = System.currentTimeMillis();
        // The document id and the registry data are forwarded in this order and logged in the same
        // order.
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
        long time = System.currentTimeMillis();
        // Type, procedure definition, date and observations are forwarded together. The date is
        // logged through TpoDate's toString().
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
        long time = System.currentTimeMillis();
        // The state string goes to the delegate exactly as received. Any validation is left to the
        // delegate.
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
        long time = System.currentTimeMillis();
        // The leido string is forwarded and logged exactly as received. This wrapper does not
        // interpret it.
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
        long time = System.currentTimeMillis();
        // Same shape as modificarEstadoDocumento, but keyed by a task id. Both lines log "estado"
        // and "fecha" with the same labels.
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
        long time = System.currentTimeMillis();
        // Unlike insertarInteresado, this call returns nothing, so the result field is "void"
        // instead of a PK_INTE entry.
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
        long time = System.currentTimeMillis();
        // Seven arguments, five of them TpoPK, so their order must match the delegate's signature
        // exactly. The compiler cannot catch a swap between them.
        apiUI.modificarInteresadoDocumento(
            idExpediente, idInteresado, idRazonInt, idRazonIntDocu, idDocExp, idRazonIntDocuNueva, observaciones);
        StringBuffer strb = new StringBuffer("| modificarInteresadoDocumento");
        strb.append(" | ");
        strb.append(" idExpediente: ").append(idExpediente);
        strb.append(" idInteresado: ").append(idInteresado);
        strb.append(" idRazonInt: ").append(idRazonInt);
        strb.append(" idRazonIntDocu: ").append(idRazonIntDocu);
        strb.append(" idDocExp: ").append(idDocExp);
        // idRazonIntDocu and idRazonIntDocuNueva are both logged, so the line carries each value
        // passed for them.
        strb.append(" idRazonIntDocuNueva: ").append(idRazonIntDocuNueva);
        strb.append(" observaciones: ").append(observaciones);
        strb.append(" | ");
        strb.append(" void");
        strb.append(" | ");
        strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
        log.debug(strb.toString());
    }

}
