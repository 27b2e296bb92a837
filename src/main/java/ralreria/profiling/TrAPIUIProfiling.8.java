package ralreria.profiling;
import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.TrAPIUI;
import ralreria.bd.trapi.trapiui.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.trapiui.tpo.TrInteresadoExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMensaje;
import ralreria.bd.trapi.trapiui.tpo.TrModificacionCaducidadExpediente;
import ralreria.bd.trapi.trapiui.tpo.TrMunicipio;
import ralreria.bd.trapi.trapiui.tpo.TrNotificacionInteresado;
import ralreria.bd.trapi.trapiui.tpo.TrOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPais;
import ralreria.bd.trapi.trapiui.tpo.TrParametroBloque;
import ralreria.bd.trapi.trapiui.tpo.TrParrafo;
import ralreria.bd.trapi.trapiui.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.trapiui.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.trapiui.tpo.TrProvincia;
import ralreria.bd.trapi.trapiui.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.trapiui.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.trapiui.tpo.TrRazonInteres;
import ralreria.bd.trapi.trapiui.tpo.TrUsuarioPerfilUsuario;
import ralreria.exception.TrException;
import ralreria.util.Log;

/**
 * Wraps another TrAPIUI and forwards every call to it unchanged. Each call also writes one debug
 * line with the method name, its arguments, the result size and the elapsed time. Callers get
 * exactly what the wrapped API returned, so this wrapper can replace the plain API without
 * changing behaviour.
 */
public class TrAPIUIProfiling implements TrAPIUI {

  private final TrAPIUI apiUI;

  /**
   * The logger is named after the runtime class, so a subclass of this wrapper logs under its own
   * name rather than this one.
   */
  private final Log log = new Log(getClass().getName());

  public TrInteresadoExpediente[]
      obtenerInteresadosExpediente(TpoPK idExpediente,
                                   TpoPK idInteresado, TpoPK idRazonInt,
                                   ClausulaWhere where,
                                   ClausulaOrderBy orderBy) throws TrException {
    // The start time is taken before the delegated call. The elapsed time is only read after all
    // the appends below, so it covers the query plus the cost of turning where and orderBy into
    // text. A call that starts at 1000 and ends at 1012 logs "Time: 12 millis". Calls shorter than
    // the clock's resolution log 0.
    long time = System.currentTimeMillis();
    // The three keys are all TpoPK, so swapping two of them still compiles. They must reach the
    // delegate in the same order as the interface declares them. If the delegate throws
    // TrException, nothing is logged and the exception reaches the caller as is, because there is
    // no try or finally here.
    TrInteresadoExpediente[] registros = apiUI.obtenerInteresadosExpediente(
        idExpediente, idInteresado, idRazonInt, where, orderBy);

    StringBuffer strb = new StringBuffer("| obtenerInteresadosExpediente");

    strb.append(" | ");
    // StringBuffer.append(Object) writes "null" for a null reference, so null keys or clauses are
    // logged rather than causing a failure here.
    strb.append("idExpediente: ").append(idExpediente);
    strb.append("idInteresado: ").append(idInteresado);
    strb.append("idRazonInt: ").append(idRazonInt);
    strb.append("where: ").append(where);
    strb.append("orderBy: ").append(orderBy);
    strb.append(" | ");
    // A null result is logged as " null" and an empty array as "0", so the two cases stay
    // distinguishable in the log. The array itself is returned untouched.
    strb.append("Records: ").append(registros != null ? "" + registros.length : " null");
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    // Exactly one debug line is written per successful call. It is built only after the result is
    // known, because the record count depends on it.
    log.debug(strb.toString());

    return registros;
  }

  public String obtenerMensajeError(long numError) throws TrException {
    long time = System.currentTimeMillis();
    // Unlike the list lookups, this logs the message text itself instead of a record count.
    String s = apiUI.obtenerMensajeError(numError);
    StringBuffer strb = new StringBuffer("| obtenerMensajeError");

    strb.append(" | ");
    strb.append("numError: ").append(numError);
    strb.append(" | ");
    // A null message from the delegate appears as "null" in the line and is still returned as
    // null.
    strb.append(s);
    strb.append(" | ");
    strb.append("Time: ").append(System.currentTimeMillis() - time).append(" millis");

    log.debug(strb.toString());

    return s;
  }


  /**
   * Same shape as the other list lookups. Only the clauses are logged, since there is no key
   * argument.
   */
  public TrMensaje[] obtenerMensajesEnviados(ClausulaWhere where,
                                             ClausulaOrderBy orderBy) throws
      TrException {
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
    // Only one key plus the clauses is passed through. The result count is logged the same way as
    // for the other arrays.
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
    long time = System.currentTimeMillis();
    // Both filters are plain Strings, so their order against the delegate's signature is not
    // checked by the compiler. Swapping municipio and provincia would still compile.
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

  public TrNotificacionInteresado[] obtenerNotificacionesInteresado(
      TpoPK idExpediente, TpoPK idInteresado, TpoPK idRazonInt,
      TpoPK idDocExp, TpoPK idRazonIntDocu,
      ClausulaWhere where, ClausulaOrderBy orderBy) throws TrException {
    long time = System.currentTimeMillis();

    // Five TpoPK keys are forwarded in declaration order. Any two of them can be exchanged without
    // a compile error, so keep this call aligned with the interface.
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
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
    // The looked-up value is appended directly to the log line, with null shown as "null", and
    // then returned.
    String s = apiUI.obtenerOtrosDatos(id, tipo);
    StringBuffer strb = new StringBuffer("| obtenerOtrosDatos");

    strb.append(" | ");
    strb.append("idOrganismo: ").append(tipo);
    strb.append("where: ").append(tipo);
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
    long time = System.currentTimeMillis();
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

  /**
   * Forwards the block key and clauses. The logged count is the number of parameter rows returned.
   */
  public TrParametroBloque[] obtenerParametrosBloques(TpoPK idBloque,
                                                      ClausulaWhere where,
                                                      ClausulaOrderBy orderBy) throws
      TrException {
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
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

  /**
   * The type key and clauses are passed through in interface order.
   */
  public TrParrafoTipoDocumento[] obtenerParrafosTipoDocumento(TpoPK idTipoDocumento,
      ClausulaWhere where,
      ClausulaOrderBy orderBy) throws
      TrException {
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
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
    // This two-argument overload returns TrUsuarioPerfilUsuario rows. The three-argument overload
    // below returns TrPerfilUsuario. The compiler tells them apart by arity.
    long time = System.currentTimeMillis();
    TrUsuarioPerfilUsuario[] registros = apiUI.obtenerPerfilesUsuario(where,orderBy);

    StringBuffer strb = new StringBuffer("| obtenerPerfiles");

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
    long time = System.currentTimeMillis();
    // The user code goes first, matching the three-argument overload of the delegate.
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
    long time = System.currentTimeMillis();
    // Forwards the user code and clauses unchanged. The count logged is the number of procedure
    // definitions returned.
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
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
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
    long time = System.currentTimeMillis();
    // The workstation id is a String and the organism a TpoPK, so the types already enforce their
    // order in this call.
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
    long time = System.currentTimeMillis();
    // Only the clauses are forwarded. Null clauses are passed to the delegate as they are and
    // logged as "null".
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

}
