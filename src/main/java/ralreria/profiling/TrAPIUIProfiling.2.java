package ralreria.profiling;
import java.math.BigDecimal;
import ralreria.bd.tpo.TpoBoolean;
import ralreria.bd.tpo.TpoDate;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrAccionDocumentoPortafirmas;
import ralreria.bd.trapi.trapiui.tpo.TrEnviarA;
import ralreria.bd.trapi.trapiui.tpo.TrFaseActualExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMensajeCondicionAccion;
import ralreria.bd.trapi.trapiui.tpo.TrPeticionEliminada;
import ralreria.bd.trapi.trapiui.tpo.TrValorParametro;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Clase profiling de trapi mediante
 * <ul>
 * <li> Se genera una entrada en la traza por cada llamada al API
 * <li> Si existen resultados se informa su num de filas en caso de ser array simple
 * <li> Si no hay resultado se pone " null " 
 * <li> Se informa el total en milisegundos de la llamada al API
 * </ul>
 */
public class TrAPIUIProfiling implements TrAPIUI {
   
   /**
    * APIUI que se trata (el siguiente con el cual conectar)
    */
   private final TrAPIUI apiUI;
   
   /**
    * Referencia a un Log
    */
   private final Log log = new Log(getClass().getName());
   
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
      // The start time is read before delegating, and the end time only when the Time field is
      // appended, so the figure covers the delegated call plus the appends before it. With a start
      // of 1000 and a reading of 1012 at that point, the trace shows "Time: 12 millis".
      // System.currentTimeMillis follows the wall clock, so very fast calls often show 0, and a
      // clock adjustment during the call can skew or even negate the figure.
      long time = System.currentTimeMillis();
      
      // If the delegate throws TrException, the exception propagates from here and no trace line
      // is written. The log therefore only records calls that return normally.
      apiUI.eliminarFirmaDigital(idDocExp, usuarioDig, idUniOrg, codPtoTrab);
      
      // Each trace line has the shape "| name | parameters | result | Time: N millis". A call
      // taking 3 ms reads "| eliminarFirmaDigital |  idDocExp: ... usuarioDig: ... idUniOrg: ...
      // codPtoTrab: ... |  void | Time: 3 millis".
      StringBuffer strb = new StringBuffer("| eliminarFirmaDigital");
      strb.append(" | ");
      // Null arguments are not an error here. StringBuffer.append writes the text "null" for a
      // null reference, and any other object is written through its toString.
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" usuarioDig: ").append(usuarioDig);
      strb.append(" idUniOrg: ").append(idUniOrg);
      strb.append(" codPtoTrab: ").append(codPtoTrab);
      strb.append(" | ");
         // Void methods put the literal " void" in the result slot. Every line then keeps the same
         // number of sections as the ones that return values.
         strb.append(" void");
         strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      // Logging happens after the delegated call has completed, and the whole message is assembled
      // before log.debug is invoked, whatever level the log is set to.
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
      long time = System.currentTimeMillis();
      
      // The flag is forwarded unchanged. This wrapper adds no argument checks and alters no
      // results, so it can stand in for any TrAPIUI without changing behaviour.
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
      long time = System.currentTimeMillis();
      
      // The six arguments reach the delegate in declared order. The trace then lists them under
      // the same names, so the two lists must stay in step or the log would misreport what was
      // sent.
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
      // The array is handed back to the caller as received from the delegate; only its length is
      // read for the trace.
      TrPeticionEliminada[] registros = apiUI.eliminarPeticionPortafirmas(idDocExp, multiple);
      
      StringBuffer strb = new StringBuffer("| eliminarPeticionPortafirmas");
      strb.append(" | ");
      // Unlike the void methods, the first parameter here has no leading space, so the parameter
      // section begins "| idDocExp:" rather than "|  idDocExp:". Anything reading the trace should
      // not rely on exact spacing.
      strb.append("idDocExp: ").append(idDocExp);
      strb.append(" multiple: ").append(multiple);
      strb.append(" | ");
      // A null result is written as " null" and an empty array as "0", so the trace tells the two
      // apart. Three rows give "Records: 3", while a null gives "Records:  null" with two spaces.
      strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
      strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
      
      // The records are returned only after logging. An exception raised while building or writing
      // the trace line would therefore reach the caller in place of the records.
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
      // Fourteen arguments are passed in the order the interface declares. Several neighbouring
      // parameters share a type (String, boolean, TpoDate), so a reordering would still compile;
      // keep this list and the trace below aligned with the signature.
      apiUI.enviaDocumentoExpediente(idDocExp, aplicacion, tipoDocu, notificaEmail, notificaAviso, estadosNotificacion, fechaInicio, fechaCaducidad, remitenteNombre, remitenteEmail, referencia, asunto, prioridad, texto);
      
      StringBuffer strb = new StringBuffer("| enviaDocumentoExpediente");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      strb.append(" aplicacion: ").append(aplicacion);
      strb.append(" tipoDocu: ").append(tipoDocu);
      strb.append(" notificaEmail: ").append(notificaEmail);
      strb.append(" notificaAviso: ").append(notificaAviso);
      // estadosNotificacion is an array, and StringBuffer.append(Object) uses the array's default
      // toString. The trace therefore shows its type and identity hash code rather than its
      // elements.
      strb.append(" estadosNotificacion: ").append(estadosNotificacion);
      strb.append(" fechaInicio: ").append(fechaInicio);
      strb.append(" fechaCaducidad: ").append(fechaCaducidad);
      strb.append(" remitenteNombre: ").append(remitenteNombre);
      strb.append(" remitenteEmail: ").append(remitenteEmail);
      strb.append(" referencia: ").append(referencia);
      strb.append(" asunto: ").append(asunto);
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
      long time = System.currentTimeMillis();
      
      // This overload takes an array of document keys plus accionesPf. Its trace starts with the
      // same name as the single-document overload, so only the parameter names, arrayDocExp versus
      // idDocExp, tell the two apart in the log.
      apiUI.enviaDocumentoExpediente(arrayDocExp, aplicacion, tipoDocu, notificaEmail, notificaAviso, estadosNotificacion, fechaInicio, fechaCaducidad, remitenteNombre, remitenteEmail, referencia, asunto, prioridad, texto, accionesPf);
      
      StringBuffer strb = new StringBuffer("| enviaDocumentoExpediente");
      strb.append(" | ");
      // Like the other array arguments in this line, arrayDocExp and accionesPf are written as
      // type and identity hash, not as their contents.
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
      long time = System.currentTimeMillis();
      
      apiUI.enviarExpedienteA(idExpediente, datosTransicion, bloqueo, usuario, faseActualExp);
      
      StringBuffer strb = new StringBuffer("| enviarExpedienteA");
      strb.append(" | ");
      strb.append(" idExpediente: ").append(idExpediente);
      // datosTransicion and faseActualExp are arrays and appear in the trace only as type and
      // identity hash code.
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
      long time = System.currentTimeMillis();
      
      apiUI.estableceParametrosDocumento(idDocExp, datosParametros);
      
      StringBuffer strb = new StringBuffer("| estableceParametrosDocumento");
      strb.append(" | ");
      strb.append(" idDocExp: ").append(idDocExp);
      // Likewise, datosParametros is logged as an array reference, not as its parameter values.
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
      long time = System.currentTimeMillis();
      
      // fecha and fechaAviso are both TpoDate, so swapping them would compile without complaint.
      // Both the call and the trace keep them in the declared order.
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
      // This call is forwarded with no timing and no trace line, and it declares no TrException.
      // It is the one method here that leaves nothing in the log.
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
      long time = System.currentTimeMillis();
      
      // The boolean result is kept in b so it can be both logged and returned unchanged.
      boolean b = apiUI.establecerConfiguracionGeneracionPdf(idDocExp);
      
      StringBuffer strb = new StringBuffer("| establecerConfiguracionGeneracionPdf");
      strb.append(" | ");
      strb.append("idDocExp: ").append(idDocExp);
      strb.append(" | ");
      // The result is appended without a label, so this line's result section reads just "true" or
      // "false".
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
      long time = System.currentTimeMillis();
      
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
      long time = System.currentTimeMillis();
      
      // The user name passed in is written to the debug trace exactly as given, with no masking.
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
      long time = System.currentTimeMillis();
      
      TrMensajeCondicionAccion[] registros = apiUI.evaluarCondicionesDocumento(idExpediente, idDocPer, idDefProc, comprobar, resultado, fecha);
      
      StringBuffer strb = new StringBuffer("| evaluarCondicionesDocumento");
      strb.append(" | ");
      strb.append("idExpediente: ").append(idExpediente);
      strb.append(" idDocPer: ").append(idDocPer);
      strb.append(" idDefProc: ").append(idDefProc);
      strb.append(" comprobar: ").append(comprobar);
      // resultado is a TpoBoolean object, so it is logged through its toString, or as "null" when
      // absent, not as a primitive true or false.
      strb.append(" resultado: ").append(resultado);
      strb.append(" fecha: ").append(fecha);
      strb.append(" | ");
      // The same rule as in eliminarPeticionPortafirmas applies: the array length is logged, or "
      // null" when the delegate returns none. The rows themselves are never written.
      strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
      strb.append(" | ");
      strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");
      
      log.debug(strb.toString());
      
      return registros;
   }
   
}
