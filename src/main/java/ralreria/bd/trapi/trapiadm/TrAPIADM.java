/*
 * Declares one contract for administering stored configuration records, which an implementing
 * class fulfils. Session control sits first, then groups of insertar, modificar, eliminar and
 * obtener methods for each record type, then procedure locking and system-user and
 * fixed-connection settings. Groups fall into three shapes by key: a single TpoPK, a single String
 * code, or a link record whose key parts are passed as separate TpoPK, String or TpoString
 * arguments beside it. Record queries return arrays and take the key, or key parts, followed by a
 * ClausulaWhere and a ClausulaOrderBy. Most record methods declare TrException, while the session
 * and connection-flag methods declare nothing.
 */
package ralreria.bd.trapi.trapiadm;

import ralreria.bd.sql.ClausulaOrderBy;
import ralreria.bd.sql.ClausulaWhere;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.tpo.TpoString;
import ralreria.bd.trapi.tpo.TrAccion;
import ralreria.bd.trapi.tpo.TrAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrAccionTransicion;
import ralreria.bd.trapi.tpo.TrAmbitoLey;
import ralreria.bd.trapi.tpo.TrAviso;
import ralreria.bd.trapi.tpo.TrAvisoBloquePermitido;
import ralreria.bd.trapi.tpo.TrAvisoDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrAvisoTransicion;
import ralreria.bd.trapi.tpo.TrBloque;
import ralreria.bd.trapi.tpo.TrBloquePermitidoDefProc;
import ralreria.bd.trapi.tpo.TrBloquePermitidoPerfil;
import ralreria.bd.trapi.tpo.TrCaducidad;
import ralreria.bd.trapi.tpo.TrComponente;
import ralreria.bd.trapi.tpo.TrCondAccionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondAccionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondAccionTransicion;
import ralreria.bd.trapi.tpo.TrCondicion;
import ralreria.bd.trapi.tpo.TrCondicionAccion;
import ralreria.bd.trapi.tpo.TrCondicionBloquePermitido;
import ralreria.bd.trapi.tpo.TrCondicionDocumentoPermitido;
import ralreria.bd.trapi.tpo.TrCondicionTransicion;
import ralreria.bd.trapi.tpo.TrConstante;
import ralreria.bd.trapi.tpo.TrConstanteGn;
import ralreria.bd.trapi.tpo.TrDatoComponente;
import ralreria.bd.trapi.tpo.TrDefProcedimiento;
import ralreria.bd.trapi.tpo.TrDefProcedimientoGr;
import ralreria.bd.trapi.tpo.TrDocumentoDelegado;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoDefProc;
import ralreria.bd.trapi.tpo.TrDocumentoPermitidoPerfil;
import ralreria.bd.trapi.tpo.TrEmpleado;
import ralreria.bd.trapi.tpo.TrError;
import ralreria.bd.trapi.tpo.TrExtremoTransicionGr;
import ralreria.bd.trapi.tpo.TrFase;
import ralreria.bd.trapi.tpo.TrFirma;
import ralreria.bd.trapi.tpo.TrFirmaTipoDocumento;
import ralreria.bd.trapi.tpo.TrFirmanteDefinido;
import ralreria.bd.trapi.tpo.TrIndicacionFicha;
import ralreria.bd.trapi.tpo.TrLimiteCaducidad;
import ralreria.bd.trapi.tpo.TrMetafase;
import ralreria.bd.trapi.tpo.TrMetafaseGr;
import ralreria.bd.trapi.tpo.TrMunicipio;
import ralreria.bd.trapi.tpo.TrNodoTransicionGr;
import ralreria.bd.trapi.tpo.TrNormativa;
import ralreria.bd.trapi.tpo.TrNormativaDefProcedimiento;
import ralreria.bd.trapi.tpo.TrOrganismo;
import ralreria.bd.trapi.tpo.TrPais;
import ralreria.bd.trapi.tpo.TrParametro;
import ralreria.bd.trapi.tpo.TrParametroBloque;
import ralreria.bd.trapi.tpo.TrParametroVariable;
import ralreria.bd.trapi.tpo.TrParrafoTipoDocumento;
import ralreria.bd.trapi.tpo.TrPerfilUsuario;
import ralreria.bd.trapi.tpo.TrPlantilla;
import ralreria.bd.trapi.tpo.TrPlantillaProcedimiento;
import ralreria.bd.trapi.tpo.TrProvincia;
import ralreria.bd.trapi.tpo.TrPtoTrabOrganismo;
import ralreria.bd.trapi.tpo.TrPuestoTrabajo;
import ralreria.bd.trapi.tpo.TrRazonInteres;
import ralreria.bd.trapi.tpo.TrRelacion;
import ralreria.bd.trapi.tpo.TrSistema;
import ralreria.bd.trapi.tpo.TrTextoDisposicionFirma;
import ralreria.bd.trapi.tpo.TrTipoActo;
import ralreria.bd.trapi.tpo.TrTipoComponente;
import ralreria.bd.trapi.tpo.TrTipoContacto;
import ralreria.bd.trapi.tpo.TrTipoDocumento;
import ralreria.bd.trapi.tpo.TrTipoExpediente;
import ralreria.bd.trapi.tpo.TrTipoIdentificador;
import ralreria.bd.trapi.tpo.TrTipoIndicacion;
import ralreria.bd.trapi.tpo.TrTipoNormativa;
import ralreria.bd.trapi.tpo.TrTipoOrganismo;
import ralreria.bd.trapi.tpo.TrTipoOrganizacion;
import ralreria.bd.trapi.tpo.TrTipoParrafo;
import ralreria.bd.trapi.tpo.TrTipoPublicacion;
import ralreria.bd.trapi.tpo.TrTipoRelacion;
import ralreria.bd.trapi.tpo.TrTipoVia;
import ralreria.bd.trapi.tpo.TrTransicionDefProcedimiento;
import ralreria.bd.trapi.tpo.TrTransicionGr;
import ralreria.bd.trapi.tpo.TrTransicionPerfil;
import ralreria.bd.trapi.tpo.TrUsuario;
import ralreria.bd.trapi.tpo.TrUsuarioPerfilUsuario;
import ralreria.bd.trapi.tpo.TrVariable;
import ralreria.bd.trapi.tpo.TrVariableTipoDocumento;
import ralreria.bd.trapi.tpo.TrVersionDefProcedimiento;
import ralreria.exception.TrException;

/**
 * Define las operaciones sobre el conjunto de clases del paquete.
 */
public interface TrAPIADM {
    
    /**
     * Takes the flag and returns nothing. getAutoCommit on the next line reads back a boolean of
     * the same kind, so a caller can save the current mode before changing it and restore it
     * afterwards.
     */
    public abstract void setAutoCommit(boolean autoCommit);
    /**
     * Pairs with setAutoCommit. Neither method declares TrException, unlike the record methods
     * below, so reading or toggling the mode needs no exception handling at the call site.
     */
    public abstract boolean getAutoCommit();
    /**
     * Reports its outcome only as a boolean and declares no exception, so a caller that needs to
     * know how the commit went must check the return value.
     */
    public abstract boolean commit();
    /**
     * Same shape as commit: a boolean result and no declared exception. A caller that ignores the
     * result gets no other signal from this method.
     */
    public abstract boolean rollback();
    /**
     * The no-argument form of cerrarSesion. The overload below adds a forzar flag, and which flag
     * value this form behaves like is decided by the implementing class.
     */
    public abstract void cerrarSesion();
    /**
     * Overload taking a boolean forzar. Both forms return void and declare no exception, so
     * closing cannot report an outcome through this signature.
     */
    public abstract void cerrarSesion(boolean forzar);
    /**
     * Argument-free check that declares no exception. It can be called before the record methods
     * without any try block.
     */
    public abstract boolean hayConexion();
    
    /**
     * Opens the single-TpoPK pattern. insertar takes the whole record and returns a TpoPK, the
     * same type that eliminarMetafase and obtenerMetafase accept, so the returned value can be
     * passed straight back to them.
     */
    public abstract TpoPK insertarMetafase (TrMetafase trMetafase) throws TrException;
    /**
     * Takes only the record, with no separate key argument, so whatever identifies the row to
     * change has to come from the TrMetafase itself. The int result is the only report back.
     */
    public abstract int modificarMetafase (TrMetafase trMetafase) throws TrException;
    /**
     * Deletes by TpoPK alone and returns an int, the same result type as modificar.
     */
    public abstract int eliminarMetafase (TpoPK pkMetafase) throws TrException;
    /**
     * Returns an array, so a lookup by key and a filtered search use the same method. The key, the
     * ClausulaWhere and the ClausulaOrderBy are passed side by side, and the implementing class
     * decides how they combine.
     */
    public abstract TrMetafase[] obtenerMetafase (TpoPK pkMetafase, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same four-method pattern. The DefProcedimiento TpoPK returned here is the first key argument
     * of most link groups below, from transitions to permitted blocks and documents, and it is the
     * only argument of the locking methods near the end.
     */
    public abstract TpoPK insertarDefProcedimiento (TrDefProcedimiento trDefProcedimiento) throws TrException;
    public abstract int modificarDefProcedimiento (TrDefProcedimiento trDefProcedimiento) throws TrException;
    public abstract int eliminarDefProcedimiento (TpoPK pkDefProcedimiento) throws TrException;
    /**
     * Returns TrDefProcedimiento records. Descriptive text kept apart from the record is read and
     * written through obtenerOtrosDatosDefProcedimiento and actualizarOtrosDatosDefProcedimiento,
     * which take this same key.
     */
    public abstract TrDefProcedimiento[] obtenerDefProcedimiento (TpoPK pkDefProcedimiento, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Fase keys are the second key argument of TransicionDefProcedimiento, CondicionTransicion,
     * AccionTransicion, AvisoTransicion, TransicionPerfil and CondAccAviTransicion, each time
     * right after a DefProcedimiento key.
     */
    public abstract TpoPK insertarFase (TrFase trFase) throws TrException;
    public abstract int modificarFase (TrFase trFase) throws TrException;
    public abstract int eliminarFase (TpoPK pkFase) throws TrException;
    public abstract TrFase[] obtenerFase (TpoPK pkFase, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * First link-record group. insertar returns void and takes the record plus two TpoPK
     * arguments, so the caller supplies the key parts instead of receiving a generated key.
     */
    public abstract void insertarTransicionDefProcedimiento (TrTransicionDefProcedimiento trTransicionDefProcedimiento, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes) throws TrException;
    /**
     * Takes no key arguments, only the record, unlike insertar and eliminar in this group.
     * Whatever selects the link row to update must travel inside the TrTransicionDefProcedimiento.
     */
    public abstract int modificarTransicionDefProcedimiento (TrTransicionDefProcedimiento trTransicionDefProcedimiento) throws TrException;
    /**
     * Deletes by the same two key parts used on insert, in the same order: DefProcedimiento first,
     * then Fase.
     */
    public abstract int eliminarTransicionDefProcedimiento (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes) throws TrException;
    /**
     * Query key parameters carry the Ori suffix while insert and delete use Des. Both lists keep
     * the DefProcedimiento-then-Fase order, and the two clause objects come after them.
     */
    public abstract TrTransicionDefProcedimiento[] obtenerTransicionDefProcedimiento (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    /**
     * Outside the insert, modify, delete and query pattern. It takes a DefProcedimiento key and a
     * Fase key, no record, returns an int and declares TrException like its neighbours.
     */
    public abstract int ajustarTransicionExpedientesFase (TpoPK pkDefProcedimiento, TpoPK pkFase) throws TrException;
    
    /**
     * PerfilUsuario keys are the last key argument of TransicionPerfil, BloquePermitidoPerfil and
     * DocumentoPermitidoPerfil, and the first key argument of UsuarioPerfilUsuario.
     */
    public abstract TpoPK insertarPerfilUsuario (TrPerfilUsuario trPerfilUsuario) throws TrException;
    public abstract int modificarPerfilUsuario (TrPerfilUsuario trPerfilUsuario) throws TrException;
    public abstract int eliminarPerfilUsuario (TpoPK pkPerfilUsuario) throws TrException;
    /**
     * Same query shape as the other single-key groups: one TpoPK, then the where and order-by
     * clauses, returning an array of TrPerfilUsuario.
     */
    public abstract TrPerfilUsuario[] obtenerPerfilUsuario (TpoPK pkPerfilUsuario, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Plain single-key group. No other method in this interface takes a TipoExpediente key, so
     * nothing below depends on these values through a signature.
     */
    public abstract TpoPK insertarTipoExpediente (TrTipoExpediente trTipoExpediente) throws TrException;
    public abstract int modificarTipoExpediente (TrTipoExpediente trTipoExpediente) throws TrException;
    public abstract int eliminarTipoExpediente (TpoPK pkTipoExpediente) throws TrException;
    public abstract TrTipoExpediente[] obtenerTipoExpediente (TpoPK pkTipoExpediente, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Link record keyed by a DefProcedimiento TpoPK and a version TpoPK. Like the other link
     * inserts it returns void, so the version key comes in through pkVersionDes instead of being
     * returned.
     */
    public abstract void insertarVersionDefProcedimiento (TrVersionDefProcedimiento trVersionDefProcedimiento, TpoPK pkDefProcedimientoDes, TpoPK pkVersionDes) throws TrException;
    public abstract int modificarVersionDefProcedimiento (TrVersionDefProcedimiento trVersionDefProcedimiento) throws TrException;
    public abstract int eliminarVersionDefProcedimiento (TpoPK pkDefProcedimientoDes, TpoPK pkVersionDes) throws TrException;
    /**
     * Query keys mirror the insert keys in the same order, DefProcedimiento then version, before
     * the two clause objects.
     */
    public abstract TrVersionDefProcedimiento[] obtenerVersionDefProcedimiento (TpoPK pkDefProcedimientoOri, TpoPK pkVersionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Starts the Gr-suffixed groups: ExtremoTransicionGr, DefProcedimientoGr, MetafaseGr,
     * NodoTransicionGr and TransicionGr. Each is keyed by its own single TpoPK, and none of their
     * signatures takes a key from another group.
     */
    public abstract TpoPK insertarExtremoTransicionGr (TrExtremoTransicionGr trExtremoTransicionGr) throws TrException;
    public abstract int modificarExtremoTransicionGr (TrExtremoTransicionGr trExtremoTransicionGr) throws TrException;
    public abstract int eliminarExtremoTransicionGr (TpoPK pkExtremoTransicionGr) throws TrException;
    public abstract TrExtremoTransicionGr[] obtenerExtremoTransicionGr (TpoPK pkExtremoTransicionGr, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Keyed by its own TpoPK, not by pkDefProcedimiento. Passing a DefProcedimiento key here
     * compiles, since both are TpoPK, so the type system will not catch a mix-up between the two.
     */
    public abstract TpoPK insertarDefProcedimientoGr (TrDefProcedimientoGr trDefProcedimientoGr) throws TrException;
    public abstract int modificarDefProcedimientoGr (TrDefProcedimientoGr trDefProcedimientoGr) throws TrException;
    public abstract int eliminarDefProcedimientoGr (TpoPK pkDefProcedimientoGr) throws TrException;
    public abstract TrDefProcedimientoGr[] obtenerDefProcedimientoGr (TpoPK pkDefProcedimientoGr, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group whose TpoPK is independent of the Metafase key above, although both are
     * typed TpoPK.
     */
    public abstract TpoPK insertarMetafaseGr (TrMetafaseGr trMetafaseGr) throws TrException;
    public abstract int modificarMetafaseGr (TrMetafaseGr trMetafaseGr) throws TrException;
    public abstract int eliminarMetafaseGr (TpoPK pkMetafaseGr) throws TrException;
    public abstract TrMetafaseGr[] obtenerMetafaseGr (TpoPK pkMetafaseGr, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group following the same insert-returns-TpoPK pattern as its Gr neighbours.
     */
    public abstract TpoPK insertarNodoTransicionGr (TrNodoTransicionGr trNodoTransicionGr) throws TrException;
    public abstract int modificarNodoTransicionGr (TrNodoTransicionGr trNodoTransicionGr) throws TrException;
    public abstract int eliminarNodoTransicionGr (TpoPK pkNodoTransicionGr) throws TrException;
    public abstract TrNodoTransicionGr[] obtenerNodoTransicionGr (TpoPK pkNodoTransicionGr, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Last of the Gr groups, with the same single-TpoPK shape.
     */
    public abstract TpoPK insertarTransicionGr (TrTransicionGr trTransicionGr) throws TrException;
    public abstract int modificarTransicionGr (TrTransicionGr trTransicionGr) throws TrException;
    public abstract int eliminarTransicionGr (TpoPK pkTransicionGr) throws TrException;
    public abstract TrTransicionGr[] obtenerTransicionGr (TpoPK pkTransicionGr, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Bloque keys are the second key argument of every BloquePermitido link, of ParametroBloque,
     * and of the Condicion, Accion, Aviso and CondAccAvi DocumentoPermitido links.
     */
    public abstract TpoPK insertarBloque (TrBloque trBloque) throws TrException;
    public abstract int modificarBloque (TrBloque trBloque) throws TrException;
    public abstract int eliminarBloque (TpoPK pkBloque) throws TrException;
    public abstract TrBloque[] obtenerBloque (TpoPK pkBloque, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Two-part link joining a DefProcedimiento key and a Bloque key. The Condicion, Accion, Aviso,
     * CondAccAvi and Perfil BloquePermitido groups below repeat these two parts first and add a
     * third.
     */
    public abstract void insertarBloquePermitidoDefProc (TrBloquePermitidoDefProc trBloquePermitidoDefProc, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes) throws TrException;
    public abstract int modificarBloquePermitidoDefProc (TrBloquePermitidoDefProc trBloquePermitidoDefProc) throws TrException;
    public abstract int eliminarBloquePermitidoDefProc (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes) throws TrException;
    /**
     * Query keys follow the insert order: DefProcedimiento, then Bloque.
     */
    public abstract TrBloquePermitidoDefProc[] obtenerBloquePermitidoDefProc (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group. LimiteCaducidad below joins a Caducidad key to a DefProcedimiento key.
     */
    public abstract TpoPK insertarCaducidad (TrCaducidad trCaducidad) throws TrException;
    public abstract int modificarCaducidad (TrCaducidad trCaducidad) throws TrException;
    public abstract int eliminarCaducidad (TpoPK pkCaducidad) throws TrException;
    public abstract TrCaducidad[] obtenerCaducidad (TpoPK pkCaducidad, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Unlike the other DocumentoPermitido groups, this link has no Bloque argument, only the
     * DefProcedimiento and TipoDocumento keys.
     */
    public abstract void insertarDocumentoPermitidoDefProc (TrDocumentoPermitidoDefProc trDocumentoPermitidoDefProc, TpoPK pkDefProcedimientoDes, TpoPK pkTipoDocumentoDes) throws TrException;
    public abstract int modificarDocumentoPermitidoDefProc (TrDocumentoPermitidoDefProc trDocumentoPermitidoDefProc) throws TrException;
    public abstract int eliminarDocumentoPermitidoDefProc (TpoPK pkDefProcedimientoDes, TpoPK pkTipoDocumentoDes) throws TrException;
    /**
     * Two key parts, DefProcedimiento then TipoDocumento, ahead of the clause objects.
     */
    public abstract TrDocumentoPermitidoDefProc[] obtenerDocumentoPermitidoDefProc (TpoPK pkDefProcedimientoOri, TpoPK pkTipoDocumentoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Condicion keys are the last key argument of CondicionTransicion, CondicionDocumentoPermitido
     * and CondicionBloquePermitido.
     */
    public abstract TpoPK insertarCondicion (TrCondicion trCondicion) throws TrException;
    public abstract int modificarCondicion (TrCondicion trCondicion) throws TrException;
    public abstract int eliminarCondicion (TpoPK pkCondicion) throws TrException;
    public abstract TrCondicion[] obtenerCondicion (TpoPK pkCondicion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Accion keys close the key lists of AccionTransicion, AccionDocumentoPermitido and
     * AccionBloquePermitido, just as Condicion keys close the Condicion links.
     */
    public abstract TpoPK insertarAccion (TrAccion trAccion) throws TrException;
    public abstract int modificarAccion (TrAccion trAccion) throws TrException;
    public abstract int eliminarAccion (TpoPK pkAccion) throws TrException;
    public abstract TrAccion[] obtenerAccion (TpoPK pkAccion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Aviso keys hold the same last position in AvisoTransicion, AvisoDocumentoPermitido and
     * AvisoBloquePermitido.
     */
    public abstract TpoPK insertarAviso (TrAviso trAviso) throws TrException;
    public abstract int modificarAviso (TrAviso trAviso) throws TrException;
    public abstract int eliminarAviso (TpoPK pkAviso) throws TrException;
    public abstract TrAviso[] obtenerAviso (TpoPK pkAviso, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Three-part link: DefProcedimiento, Fase and Condicion keys, kept in that order for insert,
     * delete and query.
     */
    public abstract void insertarCondicionTransicion (TrCondicionTransicion trCondicionTransicion, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkCondicionDes) throws TrException;
    public abstract int modificarCondicionTransicion (TrCondicionTransicion trCondicionTransicion) throws TrException;
    public abstract int eliminarCondicionTransicion (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkCondicionDes) throws TrException;
    /**
     * With five parameters, three keys and two clauses, a caller has to keep the argument order
     * straight. All three keys share the type TpoPK, so swapping two of them still compiles.
     */
    public abstract TrCondicionTransicion[] obtenerCondicionTransicion (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, TpoPK pkCondicionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Same three-part shape as CondicionTransicion, with an Accion key as the last key argument.
     */
    public abstract void insertarAccionTransicion (TrAccionTransicion trAccionTransicion, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkAccionDes) throws TrException;
    public abstract int modificarAccionTransicion (TrAccionTransicion trAccionTransicion) throws TrException;
    public abstract int eliminarAccionTransicion (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkAccionDes) throws TrException;
    public abstract TrAccionTransicion[] obtenerAccionTransicion (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, TpoPK pkAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same three-part shape, ending in an Aviso key.
     */
    public abstract void insertarAvisoTransicion (TrAvisoTransicion trAvisoTransicion, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkAvisoDes) throws TrException;
    public abstract int modificarAvisoTransicion (TrAvisoTransicion trAvisoTransicion) throws TrException;
    public abstract int eliminarAvisoTransicion (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkAvisoDes) throws TrException;
    public abstract TrAvisoTransicion[] obtenerAvisoTransicion (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, TpoPK pkAvisoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Four-part link: DefProcedimiento, Bloque, TipoDocumento and Condicion keys. The query
     * therefore takes six arguments, four TpoPK values before the two clauses.
     */
    public abstract void insertarCondicionDocumentoPermitido (TrCondicionDocumentoPermitido trCondicionDocumentoPermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkCondicionDes) throws TrException;
    public abstract int modificarCondicionDocumentoPermitido (TrCondicionDocumentoPermitido trCondicionDocumentoPermitido) throws TrException;
    /**
     * Delete needs all four key parts, in the same order as insert.
     */
    public abstract int eliminarCondicionDocumentoPermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkCondicionDes) throws TrException;
    public abstract TrCondicionDocumentoPermitido[] obtenerCondicionDocumentoPermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkTipoDocumentoOri, TpoPK pkCondicionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same four-part shape as CondicionDocumentoPermitido, with an Accion key last.
     */
    public abstract void insertarAccionDocumentoPermitido (TrAccionDocumentoPermitido trAccionDocumentoPermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkAccionDes) throws TrException;
    public abstract int modificarAccionDocumentoPermitido (TrAccionDocumentoPermitido trAccionDocumentoPermitido) throws TrException;
    public abstract int eliminarAccionDocumentoPermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkAccionDes) throws TrException;
    public abstract TrAccionDocumentoPermitido[] obtenerAccionDocumentoPermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkTipoDocumentoOri, TpoPK pkAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same four-part shape, with an Aviso key last.
     */
    public abstract void insertarAvisoDocumentoPermitido (TrAvisoDocumentoPermitido trAvisoDocumentoPermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkAvisoDes) throws TrException;
    public abstract int modificarAvisoDocumentoPermitido (TrAvisoDocumentoPermitido trAvisoDocumentoPermitido) throws TrException;
    public abstract int eliminarAvisoDocumentoPermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkAvisoDes) throws TrException;
    public abstract TrAvisoDocumentoPermitido[] obtenerAvisoDocumentoPermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkTipoDocumentoOri, TpoPK pkAvisoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Three-part link whose first two parts match BloquePermitidoDefProc, DefProcedimiento then
     * Bloque, followed by a Condicion key.
     */
    public abstract void insertarCondicionBloquePermitido (TrCondicionBloquePermitido trCondicionBloquePermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkCondicionDes) throws TrException;
    public abstract int modificarCondicionBloquePermitido (TrCondicionBloquePermitido trCondicionBloquePermitido) throws TrException;
    public abstract int eliminarCondicionBloquePermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkCondicionDes) throws TrException;
    public abstract TrCondicionBloquePermitido[] obtenerCondicionBloquePermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkCondicionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same three-part shape as CondicionBloquePermitido, ending in an Accion key.
     */
    public abstract void insertarAccionBloquePermitido (TrAccionBloquePermitido trAccionBloquePermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkAccionDes) throws TrException;
    public abstract int modificarAccionBloquePermitido (TrAccionBloquePermitido trAccionBloquePermitido) throws TrException;
    public abstract int eliminarAccionBloquePermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkAccionDes) throws TrException;
    public abstract TrAccionBloquePermitido[] obtenerAccionBloquePermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Same three-part shape, ending in an Aviso key.
     */
    public abstract void insertarAvisoBloquePermitido (TrAvisoBloquePermitido trAvisoBloquePermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkAvisoDes) throws TrException;
    public abstract int modificarAvisoBloquePermitido (TrAvisoBloquePermitido trAvisoBloquePermitido) throws TrException;
    public abstract int eliminarAvisoBloquePermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkAvisoDes) throws TrException;
    public abstract TrAvisoBloquePermitido[] obtenerAvisoBloquePermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkAvisoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group following the insert-returns-TpoPK pattern.
     */
    public abstract TpoPK insertarDatoComponente (TrDatoComponente trDatoComponente) throws TrException;
    public abstract int modificarDatoComponente (TrDatoComponente trDatoComponente) throws TrException;
    public abstract int eliminarDatoComponente (TpoPK pkDatoComponente) throws TrException;
    public abstract TrDatoComponente[] obtenerDatoComponente (TpoPK pkDatoComponente, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group. No link signature in this interface takes a Componente key.
     */
    public abstract TpoPK insertarComponente (TrComponente trComponente) throws TrException;
    public abstract int modificarComponente (TrComponente trComponente) throws TrException;
    public abstract int eliminarComponente (TpoPK pkComponente) throws TrException;
    public abstract TrComponente[] obtenerComponente (TpoPK pkComponente, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * insertar returns a String rather than a TpoPK. Delete and query take a String code together
     * with a Sistema TpoPK, so a constant is addressed by both values.
     */
    public abstract String insertarConstante (TrConstante trConstante) throws TrException;
    public abstract int modificarConstante (TrConstante trConstante) throws TrException;
    /**
     * Both the code and the Sistema key are required here. ConstanteGeneral below is addressed by
     * its String code alone.
     */
    public abstract int eliminarConstante (String sCodigoConstante, TpoPK pkSistema) throws TrException;
    public abstract TrConstante[] obtenerConstante (String sCodigoConstante, TpoPK pkSistema, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the usual insert, modify, delete and query shape.
     */
    public abstract TpoPK insertarTipoActo (TrTipoActo trTipoActo) throws TrException;
    public abstract int modificarTipoActo (TrTipoActo trTipoActo) throws TrException;
    public abstract int eliminarTipoActo (TpoPK pkTipoActo) throws TrException;
    public abstract TrTipoActo[] obtenerTipoActo (TpoPK pkTipoActo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Three-part link: DefProcedimiento, Fase and PerfilUsuario keys, in that order.
     */
    public abstract void insertarTransicionPerfil (TrTransicionPerfil trTransicionPerfil, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkPerfilDes) throws TrException;
    public abstract int modificarTransicionPerfil (TrTransicionPerfil trTransicionPerfil) throws TrException;
    public abstract int eliminarTransicionPerfil (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkPerfilDes) throws TrException;
    public abstract TrTransicionPerfil[] obtenerTransicionPerfil (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, TpoPK pkPerfilOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Has no modificar method, so a LimiteCaducidad link can only be inserted, deleted or queried
     * through this interface. Its key parts are DefProcedimiento then Caducidad.
     */
    public abstract void insertarLimiteCaducidad (TrLimiteCaducidad trLimiteCaducidad, TpoPK pkDefProcedimientoDes, TpoPK pkCaducidadDes) throws TrException;
    public abstract int eliminarLimiteCaducidad (TpoPK pkDefProcedimientoDes, TpoPK pkCaducidadDes) throws TrException;
    public abstract TrLimiteCaducidad[] obtenerLimiteCaducidad (TpoPK pkDefProcedimientoOri, TpoPK pkCaducidadOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the usual four-method shape.
     */
    public abstract TpoPK insertarDocumentoDelegado (TrDocumentoDelegado trDocumentoDelegado) throws TrException;
    public abstract int modificarDocumentoDelegado (TrDocumentoDelegado trDocumentoDelegado) throws TrException;
    public abstract int eliminarDocumentoDelegado (TpoPK pkDocumentoDelegado) throws TrException;
    public abstract TrDocumentoDelegado[] obtenerDocumentoDelegado (TpoPK pkDocumentoDelegado, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the usual four-method shape.
     */
    public abstract TpoPK insertarIndicacionFicha (TrIndicacionFicha trIndicacionFicha) throws TrException;
    public abstract int modificarIndicacionFicha (TrIndicacionFicha trIndicacionFicha) throws TrException;
    public abstract int eliminarIndicacionFicha (TpoPK pkIndicacionFicha) throws TrException;
    public abstract TrIndicacionFicha[] obtenerIndicacionFicha (TpoPK pkIndicacionFicha, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Normativa keys are the second key argument of NormativaDefProcedimiento.
     */
    public abstract TpoPK insertarNormativa (TrNormativa trNormativa) throws TrException;
    public abstract int modificarNormativa (TrNormativa trNormativa) throws TrException;
    public abstract int eliminarNormativa (TpoPK pkNormativa) throws TrException;
    public abstract TrNormativa[] obtenerNormativa (TpoPK pkNormativa, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Link without a modificar method. It is keyed by DefProcedimiento then Normativa.
     */
    public abstract void insertarNormativaDefProcedimiento (TrNormativaDefProcedimiento trNormativaDefProcedimiento, TpoPK pkDefProcedimientoDes, TpoPK pkNormativaDes) throws TrException;
    public abstract int eliminarNormativaDefProcedimiento (TpoPK pkDefProcedimientoDes, TpoPK pkNormativaDes) throws TrException;
    /**
     * Has no Normativa argument, only the DefProcedimiento key, so unlike the singular form above
     * it cannot name a single pair. The two names differ by one letter, so check which one a call
     * uses.
     */
    public abstract int eliminarNormativasDefProcedimiento (TpoPK pkDefProcedimientoOri) throws TrException;
    public abstract TrNormativaDefProcedimiento[] obtenerNormativaDefProcedimiento (TpoPK pkDefProcedimientoOri, TpoPK pkNormativaOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Organismo keys are combined with String codes in the Empleado and PtoTrabOrganismo links.
     */
    public abstract TpoPK insertarOrganismo (TrOrganismo trOrganismo) throws TrException;
    public abstract int modificarOrganismo (TrOrganismo trOrganismo) throws TrException;
    public abstract int eliminarOrganismo (TpoPK pkOrganismo) throws TrException;
    public abstract TrOrganismo[] obtenerOrganismo (TpoPK pkOrganismo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group, separate from the Plantilla group further down.
     */
    public abstract TpoPK insertarPlantillaProcedimiento (TrPlantillaProcedimiento trPlantillaProcedimiento) throws TrException;
    public abstract int modificarPlantillaProcedimiento (TrPlantillaProcedimiento trPlantillaProcedimiento) throws TrException;
    public abstract int eliminarPlantillaProcedimiento (TpoPK pkPlantillaProcedimiento) throws TrException;
    public abstract TrPlantillaProcedimiento[] obtenerPlantillaProcedimiento (TpoPK pkPlantillaProcedimiento, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarError (TrError trError) throws TrException;
    public abstract int modificarError (TrError trError) throws TrException;
    public abstract int eliminarError (TpoPK pkError) throws TrException;
    public abstract TrError[] obtenerError (TpoPK pkError, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarFirmanteDefinido (TrFirmanteDefinido trFirmanteDefinido) throws TrException;
    public abstract int modificarFirmanteDefinido (TrFirmanteDefinido trFirmanteDefinido) throws TrException;
    public abstract int eliminarFirmanteDefinido (TpoPK pkFirmanteDefinido) throws TrException;
    public abstract TrFirmanteDefinido[] obtenerFirmanteDefinido (TpoPK pkFirmanteDefinido, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Firma keys are the first key argument of FirmaTipoDocumento.
     */
    public abstract TpoPK insertarFirma (TrFirma trFirma) throws TrException;
    public abstract int modificarFirma (TrFirma trFirma) throws TrException;
    public abstract int eliminarFirma (TpoPK pkFirma) throws TrException;
    public abstract TrFirma[] obtenerFirma (TpoPK pkFirma, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarPlantilla (TrPlantilla trPlantilla) throws TrException;
    public abstract int modificarPlantilla (TrPlantilla trPlantilla) throws TrException;
    public abstract int eliminarPlantilla (TpoPK pkPlantilla) throws TrException;
    public abstract TrPlantilla[] obtenerPlantilla (TpoPK pkPlantilla, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group, separate from TipoRelacion below.
     */
    public abstract TpoPK insertarRelacion (TrRelacion trRelacion) throws TrException;
    public abstract int modificarRelacion (TrRelacion trRelacion) throws TrException;
    public abstract int eliminarRelacion (TpoPK pkRelacion) throws TrException;
    public abstract TrRelacion[] obtenerRelacion (TpoPK pkRelacion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTextoDisposicionFirma (TrTextoDisposicionFirma trTextoDisposicionFirma) throws TrException;
    public abstract int modificarTextoDisposicionFirma (TrTextoDisposicionFirma trTextoDisposicionFirma) throws TrException;
    public abstract int eliminarTextoDisposicionFirma (TpoPK pkTextoDisposicionFirma) throws TrException;
    public abstract TrTextoDisposicionFirma[] obtenerTextoDisposicionFirma (TpoPK pkTextoDisposicionFirma, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * TipoDocumento keys appear in every DocumentoPermitido link, in FirmaTipoDocumento and in
     * VariableTipoDocumento.
     */
    public abstract TpoPK insertarTipoDocumento (TrTipoDocumento trTipoDocumento) throws TrException;
    public abstract int modificarTipoDocumento (TrTipoDocumento trTipoDocumento) throws TrException;
    public abstract int eliminarTipoDocumento (TpoPK pkTipoDocumento) throws TrException;
    public abstract TrTipoDocumento[] obtenerTipoDocumento (TpoPK pkTipoDocumento, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Parametro keys are the first key argument of ParametroBloque and ParametroVariable.
     */
    public abstract TpoPK insertarParametro (TrParametro trParametro) throws TrException;
    public abstract int modificarParametro (TrParametro trParametro) throws TrException;
    public abstract int eliminarParametro (TpoPK pkParametro) throws TrException;
    public abstract TrParametro[] obtenerParametro (TpoPK pkParametro, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarParrafoTipoDocumento (TrParrafoTipoDocumento trParrafoTipoDocumento) throws TrException;
    public abstract int modificarParrafoTipoDocumento (TrParrafoTipoDocumento trParrafoTipoDocumento) throws TrException;
    public abstract int eliminarParrafoTipoDocumento (TpoPK pkParrafoTipoDocumento) throws TrException;
    public abstract TrParrafoTipoDocumento[] obtenerParrafoTipoDocumento (TpoPK pkParrafoTipoDocumento, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoParrafo (TrTipoParrafo trTipoParrafo) throws TrException;
    public abstract int modificarTipoParrafo (TrTipoParrafo trTipoParrafo) throws TrException;
    public abstract int eliminarTipoParrafo (TpoPK pkTipoParrafo) throws TrException;
    public abstract TrTipoParrafo[] obtenerTipoParrafo (TpoPK pkTipoParrafo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoRelacion (TrTipoRelacion trTipoRelacion) throws TrException;
    public abstract int modificarTipoRelacion (TrTipoRelacion trTipoRelacion) throws TrException;
    public abstract int eliminarTipoRelacion (TpoPK pkTipoRelacion) throws TrException;
    public abstract TrTipoRelacion[] obtenerTipoRelacion (TpoPK pkTipoRelacion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Variable keys are the second key argument of ParametroVariable and the first of
     * VariableTipoDocumento.
     */
    public abstract TpoPK insertarVariable (TrVariable trVariable) throws TrException;
    public abstract int modificarVariable (TrVariable trVariable) throws TrException;
    public abstract int eliminarVariable (TpoPK pkVariable) throws TrException;
    public abstract TrVariable[] obtenerVariable (TpoPK pkVariable, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Three-part link with no modificar method, keyed by DefProcedimiento, Bloque and
     * PerfilUsuario.
     */
    public abstract void insertarBloquePermitidoPerfil (TrBloquePermitidoPerfil trBloquePermitidoPerfil, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkPerfilDes) throws TrException;
    public abstract int eliminarBloquePermitidoPerfil (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkPerfilDes) throws TrException;
    public abstract TrBloquePermitidoPerfil[] obtenerBloquePermitidoPerfil (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkPerfilOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * The only five-part key here: sCodigoUsuarioSis, then DefProcedimiento, Bloque, TipoDocumento
     * and Perfil keys. insert takes the code as a TpoString, but delete and query take it as a
     * plain String, so a caller holding one form must convert before using the other methods.
     */
    public abstract void insertarDocumentoPermitidoPerfil (TrDocumentoPermitidoPerfil trDocumentoPermitidoPerfil, TpoString sCodigoUsuarioSis, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkPerfilDes) throws TrException;
    public abstract int eliminarDocumentoPermitidoPerfil (String sCodigoUsuarioSis, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkPerfilDes) throws TrException;
    /**
     * The query has seven parameters, the String code, four TpoPK keys and two clauses, and there
     * is no modificar for this link.
     */
    public abstract TrDocumentoPermitidoPerfil[] obtenerDocumentoPermitidoPerfil (String sCodigoUsuarioSis, TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkTipoDocumentoOri, TpoPK pkPerfilOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Two-part link keyed by Firma then TipoDocumento, with a modificar method.
     */
    public abstract void insertarFirmaTipoDocumento (TrFirmaTipoDocumento trFirmaTipoDocumento, TpoPK pkFirmaDes, TpoPK pkTipoDocumentoDes) throws TrException;
    public abstract int modificarFirmaTipoDocumento (TrFirmaTipoDocumento trFirmaTipoDocumento) throws TrException;
    public abstract int eliminarFirmaTipoDocumento (TpoPK pkFirmaDes, TpoPK pkTipoDocumentoDes) throws TrException;
    public abstract TrFirmaTipoDocumento[] obtenerFirmaTipoDocumento (TpoPK pkFirmaOri, TpoPK pkTipoDocumentoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Two-part link keyed by Parametro then Bloque. The Parametro key comes first here, although
     * Bloque leads in other Bloque links.
     */
    public abstract void insertarParametroBloque (TrParametroBloque trParametroBloque, TpoPK pkParametroDes, TpoPK pkBloqueDes) throws TrException;
    public abstract int modificarParametroBloque (TrParametroBloque trParametroBloque) throws TrException;
    public abstract int eliminarParametroBloque (TpoPK pkParametroDes, TpoPK pkBloqueDes) throws TrException;
    public abstract TrParametroBloque[] obtenerParametroBloque (TpoPK pkParametroOri, TpoPK pkBloqueOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Two-part link keyed by Parametro then Variable.
     */
    public abstract void insertarParametroVariable (TrParametroVariable trParametroVariable, TpoPK pkParametroDes, TpoPK pkVariableDes) throws TrException;
    public abstract int modificarParametroVariable (TrParametroVariable trParametroVariable) throws TrException;
    public abstract int eliminarParametroVariable (TpoPK pkParametroDes, TpoPK pkVariableDes) throws TrException;
    public abstract TrParametroVariable[] obtenerParametroVariable (TpoPK pkParametroOri, TpoPK pkVariableOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Link between a PerfilUsuario key and a user code, with no modificar method. insert takes the
     * code as a TpoString, while delete and query take it as a String.
     */
    public abstract void insertarUsuarioPerfilUsuario (TrUsuarioPerfilUsuario trUsuarioPerfilUsuario, TpoPK pkPerfilUsuarioDes, TpoString sCodigoUsuarioSis) throws TrException;
    public abstract int eliminarUsuarioPerfilUsuario (TpoPK pkPerfilUsuarioDes, String sCodigoUsuarioSisDes) throws TrException;
    public abstract TrUsuarioPerfilUsuario[] obtenerUsuarioPerfilUsuario (TpoPK pkPerfilUsuarioOri, String sCodigoUsuarioSisOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarAmbitoLey (TrAmbitoLey trAmbitoLey) throws TrException;
    public abstract int modificarAmbitoLey (TrAmbitoLey trAmbitoLey) throws TrException;
    public abstract int eliminarAmbitoLey (TpoPK pkAmbitoLey) throws TrException;
    public abstract TrAmbitoLey[] obtenerAmbitoLey (TpoPK pkAmbitoLey, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarRazonInteres (TrRazonInteres trRazonInteres) throws TrException;
    public abstract int modificarRazonInteres (TrRazonInteres trRazonInteres) throws TrException;
    public abstract int eliminarRazonInteres (TpoPK pkRazonInteres) throws TrException;
    public abstract TrRazonInteres[] obtenerRazonInteres (TpoPK pkRazonInteres, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoComponente (TrTipoComponente trTipoComponente) throws TrException;
    public abstract int modificarTipoComponente (TrTipoComponente trTipoComponente) throws TrException;
    public abstract int eliminarTipoComponente (TpoPK pkTipoComponente) throws TrException;
    public abstract TrTipoComponente[] obtenerTipoComponente (TpoPK pkTipoComponente, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoContacto (TrTipoContacto trTipoContacto) throws TrException;
    public abstract int modificarTipoContacto (TrTipoContacto trTipoContacto) throws TrException;
    public abstract int eliminarTipoContacto (TpoPK pkTipoContacto) throws TrException;
    public abstract TrTipoContacto[] obtenerTipoContacto (TpoPK pkTipoContacto, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoIndicacion (TrTipoIndicacion trTipoIndicacion) throws TrException;
    public abstract int modificarTipoIndicacion (TrTipoIndicacion trTipoIndicacion) throws TrException;
    public abstract int eliminarTipoIndicacion (TpoPK pkTipoIndicacion) throws TrException;
    public abstract TrTipoIndicacion[] obtenerTipoIndicacion (TpoPK pkTipoIndicacion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoNormativa (TrTipoNormativa trTipoNormativa) throws TrException;
    public abstract int modificarTipoNormativa (TrTipoNormativa trTipoNormativa) throws TrException;
    public abstract int eliminarTipoNormativa (TpoPK pkTipoNormativa) throws TrException;
    public abstract TrTipoNormativa[] obtenerTipoNormativa (TpoPK pkTipoNormativa, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Single-key group with the standard shape.
     */
    public abstract TpoPK insertarTipoPublicacion (TrTipoPublicacion trTipoPublicacion) throws TrException;
    public abstract int modificarTipoPublicacion (TrTipoPublicacion trTipoPublicacion) throws TrException;
    public abstract int eliminarTipoPublicacion (TpoPK pkTipoPublicacion) throws TrException;
    public abstract TrTipoPublicacion[] obtenerTipoPublicacion (TpoPK pkTipoPublicacion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Two-part link keyed by Variable then TipoDocumento, with no modificar method.
     */
    public abstract void insertarVariableTipoDocumento (TrVariableTipoDocumento trVariableTipoDocumento, TpoPK pkVariableDes, TpoPK pkTipoDocumentoDes) throws TrException;
    public abstract int eliminarVariableTipoDocumento (TpoPK pkVariableDes, TpoPK pkTipoDocumentoDes) throws TrException;
    /**
     * Overloads the two-key delete above. Java picks the method by argument count, so a call with
     * only a Variable key goes here and cannot name a single TipoDocumento.
     */
    public abstract int eliminarVariableTipoDocumento (TpoPK pkVariableOri) throws TrException;
    public abstract TrVariableTipoDocumento[] obtenerVariableTipoDocumento (TpoPK pkVariableOri, TpoPK pkTipoDocumentoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Keyed by a single String code, unlike Constante, which also needs a Sistema TpoPK. insertar
     * returns that String type.
     */
    public abstract String insertarConstanteGeneral (TrConstanteGn trConstanteGn) throws TrException;
    public abstract int modificarConstanteGeneral (TrConstanteGn trConstanteGn) throws TrException;
    public abstract int eliminarConstanteGeneral (String sCodigo) throws TrException;
    public abstract TrConstanteGn[] obtenerConstanteGeneral (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Three-part key mixing types: a user code as TpoString, an Organismo TpoPK and a puesto code
     * as TpoString on insert. Delete and query take the two codes as plain String.
     */
    public abstract void insertarEmpleado (TrEmpleado trEmpleado, TpoString sCodigoUsuarioSisDes, TpoPK pkOrganismoDes, TpoString sCodigoPuestoTrabajoDes) throws TrException;
    public abstract int modificarEmpleado (TrEmpleado trEmpleado) throws TrException;
    public abstract int eliminarEmpleado (String sCodigoUsuarioSisDes, TpoPK pkOrganismoDes, String sCodigoPuestoTrabajoDes) throws TrException;
    /**
     * Query keys keep the insert order: user code, Organismo, puesto code, then the clauses.
     */
    public abstract TrEmpleado[] obtenerEmpleado (String sCodigoUsuarioSisOri, TpoPK pkOrganismoOri, String sCodigoPuestoTrabajoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * insert takes sCodigoProvinciaDes and sCodigoPaisDes as TpoString beside the record. Delete
     * and query take the same two codes as String, in the same order.
     */
    public abstract void insertarMunicipio (TrMunicipio trMunicipio, TpoString sCodigoProvinciaDes, TpoString sCodigoPaisDes) throws TrException;
    public abstract int modificarMunicipio (TrMunicipio trMunicipio) throws TrException;
    public abstract int eliminarMunicipio (String sCodigoProvinciaDes, String sCodigoPaisDes) throws TrException;
    public abstract TrMunicipio[] obtenerMunicipio (String sCodigoProvinciaOri, String sCodigoPaisOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group. insertar returns a String, the type that eliminarPais and obtenerPais
     * take.
     */
    public abstract String insertarPais (TrPais trPais) throws TrException;
    public abstract int modificarPais (TrPais trPais) throws TrException;
    public abstract int eliminarPais (String sCodigo) throws TrException;
    public abstract TrPais[] obtenerPais (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group with the same shape as Pais.
     */
    public abstract String insertarProvincia (TrProvincia trProvincia) throws TrException;
    public abstract int modificarProvincia (TrProvincia trProvincia) throws TrException;
    public abstract int eliminarProvincia (String sCodigo) throws TrException;
    public abstract TrProvincia[] obtenerProvincia (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Two-part link of a puesto code and an Organismo key, with no modificar method. The code is
     * TpoString on insert and String on delete and query.
     */
    public abstract void insertarPtoTrabOrganismo (TrPtoTrabOrganismo trPtoTrabOrganismo, TpoString sCodigoPuestoTrabajoDes, TpoPK pkOrganismoDes) throws TrException;
    public abstract int eliminarPtoTrabOrganismo (String sCodigoPuestoTrabajoDes, TpoPK pkOrganismoDes) throws TrException;
    public abstract TrPtoTrabOrganismo[] obtenerPtoTrabOrganismo (String sCodigoPuestoTrabajoOri, TpoPK pkOrganismoOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group. Its codes are the String key parts used by PtoTrabOrganismo and
     * Empleado.
     */
    public abstract String insertarPuestoTrabajo (TrPuestoTrabajo trPuestoTrabajo) throws TrException;
    public abstract int modificarPuestoTrabajo (TrPuestoTrabajo trPuestoTrabajo) throws TrException;
    public abstract int eliminarPuestoTrabajo (String sCodigo) throws TrException;
    public abstract TrPuestoTrabajo[] obtenerPuestoTrabajo (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Sistema keys are the TpoPK half of the Constante key above.
     */
    public abstract TpoPK insertarSistema (TrSistema trSistema) throws TrException;
    public abstract int modificarSistema (TrSistema trSistema) throws TrException;
    public abstract int eliminarSistema (TpoPK pkSistema) throws TrException;
    public abstract TrSistema[] obtenerSistema (TpoPK pkSistema, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group with the same shape as Pais.
     */
    public abstract String insertarTipoIdentificador (TrTipoIdentificador trTipoIdentificador) throws TrException;
    public abstract int modificarTipoIdentificador (TrTipoIdentificador trTipoIdentificador) throws TrException;
    public abstract int eliminarTipoIdentificador (String sCodigo) throws TrException;
    public abstract TrTipoIdentificador[] obtenerTipoIdentificador (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * Keyed by TpoPK, while TipoOrganizacion on the following group is keyed by a String.
     */
    public abstract TpoPK insertarTipoOrganismo (TrTipoOrganismo trTipoOrganismo) throws TrException;
    public abstract int modificarTipoOrganismo (TrTipoOrganismo trTipoOrganismo) throws TrException;
    public abstract int eliminarTipoOrganismo (TpoPK pkTipoOrganismo) throws TrException;
    public abstract TrTipoOrganismo[] obtenerTipoOrganismo (TpoPK pkTipoOrganismo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group. insertar returns the code type used by delete and query.
     */
    public abstract String insertarTipoOrganizacion (TrTipoOrganizacion trTipoOrganizacion) throws TrException;
    public abstract int modificarTipoOrganizacion (TrTipoOrganizacion trTipoOrganizacion) throws TrException;
    public abstract int eliminarTipoOrganizacion (String sCodigo) throws TrException;
    public abstract TrTipoOrganizacion[] obtenerTipoOrganizacion (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;

    /**
     * String-keyed group with the same shape as Pais.
     */
    public abstract String insertarTipoVia (TrTipoVia trTipoVia) throws TrException;
    public abstract int modificarTipoVia (TrTipoVia trTipoVia) throws TrException;
    public abstract int eliminarTipoVia (String sCodigo) throws TrException;
    public abstract TrTipoVia[] obtenerTipoVia (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * String-keyed group. Its codes are the user-code key parts taken by Empleado,
     * UsuarioPerfilUsuario and DocumentoPermitidoPerfil.
     */
    public abstract String insertarUsuario (TrUsuario trUsuario) throws TrException;
    public abstract int modificarUsuario (TrUsuario trUsuario) throws TrException;
    public abstract int eliminarUsuario (String sCodigo) throws TrException;
    public abstract TrUsuario[] obtenerUsuario (String sCodigo, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Method names use CondAccAvi while the record type is TrCondicionAccion. The TpoPK handled
     * here is the last key argument of the three CondAccAvi link groups that follow.
     */
    public abstract TpoPK insertarCondAccAvi (TrCondicionAccion trCondicionAccion) throws TrException;
    public abstract int modificarCondAccAvi (TrCondicionAccion trCondicionAccion) throws TrException;
    public abstract int eliminarCondAccAvi (TpoPK pkCondicionAccion) throws TrException;
    public abstract TrCondicionAccion[] obtenerCondAccAvi (TpoPK pkCondicionAccion, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Three-part link: DefProcedimiento, Bloque and CondicionAccion keys, the same shape as the
     * other BloquePermitido links.
     */
    public abstract void insertarCondAccAviBloquePermitido (TrCondAccionBloquePermitido trCondAccionBloquePermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract int modificarCondAccAviBloquePermitido (TrCondAccionBloquePermitido trCondAccionBloquePermitido) throws TrException;
    public abstract int eliminarCondAccAviBloquePermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract TrCondAccionBloquePermitido[] obtenerCondAccAviBloquePermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkCondicionAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Four-part link: DefProcedimiento, Bloque, TipoDocumento and CondicionAccion keys, the same
     * shape as the other DocumentoPermitido links that include a Bloque key.
     */
    public abstract void insertarCondAccAviDocumentoPermitido (TrCondAccionDocumentoPermitido trCondAccionDocumentoPermitido, TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract int modificarCondAccAviDocumentoPermitido (TrCondAccionDocumentoPermitido trCondAccionDocumentoPermitido) throws TrException;
    public abstract int eliminarCondAccAviDocumentoPermitido (TpoPK pkDefProcedimientoDes, TpoPK pkBloqueDes, TpoPK pkTipoDocumentoDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract TrCondAccionDocumentoPermitido[] obtenerCondAccAviDocumentoPermitido (TpoPK pkDefProcedimientoOri, TpoPK pkBloqueOri, TpoPK pkTipoDocumentoOri, TpoPK pkCondicionAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Three-part link: DefProcedimiento, Fase and CondicionAccion keys, the same shape as the
     * other transition links.
     */
    public abstract void insertarCondAccAviTransicion (TrCondAccionTransicion trCondAccionTransicion, TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract int modificarCondAccAviTransicion (TrCondAccionTransicion trCondAccionTransicion) throws TrException;
    public abstract int eliminarCondAccAviTransicion (TpoPK pkDefProcedimientoDes, TpoPK pkFaseDes, TpoPK pkCondicionAccionDes) throws TrException;
    public abstract TrCondAccionTransicion[] obtenerCondAccAviTransicion (TpoPK pkDefProcedimientoOri, TpoPK pkFaseOri, TpoPK pkCondicionAccionOri, ClausulaWhere clausulaWhere, ClausulaOrderBy clausulaOrderBy) throws TrException;
    
    /**
     * Takes only the DefProcedimiento key and returns void. desbloquearDefProcedimiento on the
     * next line takes the same single argument.
     */
    public abstract void bloquearDefProcedimiento (TpoPK pkDefProcedimiento) throws TrException;
    /**
     * Same single-key signature as bloquearDefProcedimiento. Both declare TrException, so any
     * failure comes back to the caller as that exception.
     */
    public abstract void desbloquearDefProcedimiento (TpoPK pkDefProcedimiento) throws TrException;
    /**
     * Returns a String and takes a TpoString beside the DefProcedimiento key. It is the only
     * locking method that returns a value.
     */
    public abstract String procedimientoBloqueadoPor (TpoPK pkDefProcedimiento, TpoString sUsuarioSis) throws TrException;
    /**
     * Returns a String for one DefProcedimiento key and takes no clause objects, unlike
     * obtenerDefProcedimiento, which returns records.
     */
    public abstract String obtenerOtrosDatosDefProcedimiento (TpoPK pkDefProcedimiento) throws TrException;
    /**
     * Write counterpart of obtenerOtrosDatosDefProcedimiento. It takes the same key plus the
     * String to store and returns nothing.
     */
    public abstract void actualizarOtrosDatosDefProcedimiento (TpoPK pkDefProcedimiento, String sOtrosDatos) throws TrException;
    
    /**
     * Takes a plain String and declares TrException, while obtenerUsuarioSistema below declares
     * none.
     */
    public abstract void establecerUsuarioSistema (String sUsuarioSistema) throws TrException;
    /**
     * Takes a TpoString and returns a String. Unlike establecerUsuarioSistema, it declares no
     * exception.
     */
    public abstract String obtenerUsuarioSistema (TpoString sUsuarioSistema);
    
    /**
     * Takes a boolean and returns void. setConexionFija on the next line has an identical
     * signature.
     */
    public abstract void establecerConexionFija (boolean bConexionFija);
    /**
     * Same parameter list and return type as establecerConexionFija. Which of the two a caller
     * uses makes no difference to the compiler.
     */
    public abstract void setConexionFija (boolean bConexionFija);
    /**
     * Returns a boolean with no arguments and no declared exception. isConexionFija below has the
     * same signature.
     */
    public abstract boolean obtenerEstadoConexionFija();
    /**
     * Same signature as obtenerEstadoConexionFija: no arguments, a boolean result and no declared
     * exception.
     */
    public abstract boolean isConexionFija();
}
