package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoExclusion;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>
 * Description: Documentos de un expediente Este normalmente se relacionará
 * con: - Un expediente. - El tipo de un documento. - Su datos del registro.
 * - Su estado en una fase.
 * </p>
 */
// TrDocumentoExpediente
public class TrDocumentoExpediente implements Serializable, Cloneable {
    
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException. TpoPK, TrTipoDocumento and TrRegistroDocumento fields are written
	 * with the object, so those types must be serializable for writing to succeed.
	 */
	private static final long serialVersionUID = -2304983433640376537L;

  /**
   * PK. Referencia a los documentos de un expedinete.
   */
  private TpoPK REFDOCEXP = null;

  /**
   * Fecha de alta del documento en el sistema.
   */
  private Timestamp FECHA = null;
  
  /**
   * Indica si el documento ha sido presentado o no en function al tipo de
   * documento.
   */
  private String PRESENTADO = null;

  /**
   * Indica si el documento está correcto cuando se presenta.
   */
  private String CORRECTO = null;

  /**
   * Fecha hasta la que se ha extendido la fase.
   */
  private Timestamp FECHALIMITE = null;

  /**
   * Versión.
   */
  private String VERSION;

  /**
   * Indica si el documento está informado.
   */
  private String INFORMADO;

  /**
   * Indica si puede ser reutilizado en este o en otro expediente.
   */
  private String REUTILIZABLE;

  /**
   * Indica si el documento está firmado digitalmente.
   */
  private String FIRMADIG;

  /**
   * Fecha fin.
   */
  private Timestamp FECHAFIN;

  /**
   * Fecha para la que se archiva el documento.
   */
  private Timestamp FECHAARCHIVO;

  /**
   * Fecha a partir de la cual se considera caducado un documento.
   */
  private Timestamp FECHACADUCIDAD;

  /**
   * Modo de generación del documento.
   */
  private String MODOGEN;

  /**
   * Estado del documento según sea int/sal. Internos y entrada = CORRECTO -
   * Salida = REVISAR - Anexo = REVISAR - Manual = REVISAR
   */
  private String ESTADO;

  /**
   * Observaciones.
   */
  private String OBSERVACIONES;

  /**
   * Identificador del documento en el sistema de trabajo.
   */
  private String REFWARDA;

  /**
   * Identificador del anexo al documento en el sistemas de trabajo.
   */
  private String REFWARDAANX;

  /**
   * Nombre del fichero.
   */
  private String NOMBREFICHERO;

  /**
   * Formato.
   */
  private String FORMATO;

  /**
   * Propietario del expediente.
   */
  private String PROPIETARIOEXP;

  /**
   * Tipo documento.
   */
  private TrTipoDocumento TIPODOC;

  /**
   * Registro del documento. Puede ser NULL, pues el documento podría haberse
   * dado de alta si registro manual o automático.
   */
  private TrRegistroDocumento REGISTRODOC = null;
  
  /**
   * Fecha de firma digital del documento.
   */
  private Timestamp FECHAFIRMADIGITAL;

  /**
   * Referencia al componente del documento.
   */
  private TpoPK REFCOMPONENTE;

  /**
   * Referencia al documento al cual se asocia.
   */
  private TpoPK REFDOCEXPVERS = null;

  /**
   * Relación entre el documento y el expediente al que asocia. Se utilizará
   * para estudiar el documento en diferentes fases de dicho expediente.
   */
  private TpoPK REFEXPXFAS;

  /**
   * Nombre de la fase a la que pertenece el documento.
   */
  private String NOMBREFASE;

  /**
   * Referencia a la definición del procedimiento.
   */
  private TpoPK REFDEFPROC;

  /**
   * Identificador de usuario
   */
  private String USUARIO;

  /**
   * Nombre de usuario
   */
  private String NOMBREUSU;

  /**
   * Fecha en la que se firmó el documento
   */
  private Timestamp FECHAFIRMA;

  /**
   * Hash del documento.
   */
  private String CODHASH;

  /**
   * Referencia al expediente del documento.
   */
  private TpoPK REFEXPEDIENTE;

  /**
   * Fase del documento.
   */
  private TpoPK REFFASE;

  /**
   * Numero del expediente
   */
  private String NUMEXP;

  /**
   * Titulo del expediente
   */
  private String TITULOEXP;

  /**
   * Observaciones del expediente
   */
  private String OBSERVACIONESEXP;

  /**
   * Referencia a la organizacion propietaria del expediente
   */
  private TpoPK REFORGEXP;

  /**
   * Referencia a la organizacion enviada del expediente
   */
  private TpoPK REFORGENVEXP;

  /**
   * Exclusiones
   */
  public static final CampoExclusion EXCL_FECHAFIRMA = new CampoExclusion(
      "EXCLFECHAFIRMA");

  public static final CampoExclusion EXCL_EXPFASE = new CampoExclusion(
      "EXCLEXPFASE");

  public static final CampoExclusion EXCL_NOMBREUSU = new CampoExclusion(
      "EXCLNOMBREUSU");

  public static final CampoExclusion EXCL_SISTEMA = new CampoExclusion(
      "EXCLSISTEMA");

  /**
   * Exclusion para no traer los datos del expediente en la busqueda
   */
  public static final CampoExclusion EXCL_EXPEDIENTE = new CampoExclusion(
      "EXCLEXPEDIENTE");

  /**
   * Campo PK. Identificador del documento del expediente
   */
  public static final Campo CAMPO_REFDOCEXP = new CampoSimple("DE.X_DOEX",
      TipoCampo.TIPO_NUMBER);

  /**
   * Etiqueta
   */
  public static final Campo CAMPO_ETIQUETA = new CampoSimple("DE.T_ETIQUETA",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Nombre del documento.
   */
  public static final Campo CAMPO_NOMBRE = new CampoSimple("DE.C_NOMBRE",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Descripcion del documento.
   */
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
      "DE.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

  /**
   * Fecha en la que se dio de alta el documento en el sistema.
   */
  public static final Campo CAMPO_FECHA = new CampoSimple("DE.F_ALTA",
      TipoCampo.TIPO_DATE);

  /**
   * En B.D. es varchar2 de un caracter, de forma que NO (cadena
   * vacia) = no presentado / S = presentado / L = requerido y subsanado.
   */
  public static final Campo CAMPO_PRESENTADO = new CampoSimple(
      "DE.L_PRESENTADO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Si ha sido presentado, indica si está correcto. En B.D. varchar2 de un
   * caracter, de forma que NO (cadena vacia) = Incorrecto y S = Correcto.
   */
  public static final Campo CAMPO_CORRECTO = new CampoSimple("DE.L_CORRECTO",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Fecha hasta la que se ha extendido la fase.
   */
  public static final Campo CAMPO_FECHALIMITE = new CampoSimple("DE.F_LIMITE",
      TipoCampo.TIPO_DATE);

  /**
   * Estado.
   */
  public static final Campo CAMPO_ESTADO = new CampoSimple("DE.V_ESTADO",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Observaciones.
   */
  public static final Campo CAMPO_OBSERVACIONES = new CampoSimple(
      "DE.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

  /**
   * Entrada/Salida
   */
  public static final Campo CAMPO_ENTRADASALIDA = new CampoSimple(
      "DE.V_ENT_SAL", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo InclusionGeneral
   */
  public static final Campo CAMPO_INCGEN = new CampoSimple("DE.V_INC_GEN",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Clave con la relación entre el documento y el expediente al que
   * asocia. Se utilizará para estudiar el documento en diferentes fases de
   * dicho expediente.
   */
  public static final Campo CAMPO_REFEXPXFAS = new CampoSimple(
      "DE.EXEF_X_EXEF", TipoCampo.TIPO_NUMBER);

  /**
   * Campo para los usuarios
   */
  public static final Campo CAMPO_USUARIO = new CampoSimple(
      "DE.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);

  /**
   * This is the column for the NOMBREUSU field, read as VARCHAR2. Like every Campo here, its name
   * is qualified with DE., so it only resolves in a query whose source carries that alias.
   */
  public static final Campo CAMPO_NOMBREUSU = new CampoSimple(
      "DE.NOMBRE_USU", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo a partir de la cual se firmó el documento.
   */
  public static final Campo CAMPO_FECHAFIRMA = new CampoSimple("DE.F_FIRMA",
      TipoCampo.TIPO_DATE);

  /**
   * Fecha de firma digital.
   */
  public static final Campo CAMPO_FECHAFIRMADIGITAL = new CampoSimple("DE.F_FIRMA_DIGI",
      TipoCampo.TIPO_DATE);


  /**
   * Fecha de finalización.
   */
  public static final Campo CAMPO_FECHAFIN = new CampoSimple("DE.F_FINALIZACION",
      TipoCampo.TIPO_DATE);
  
  /**
   * Fecha a partir de la cual se considera caducado el documento.
   */
  public static final Campo CAMPO_FECHACADUCIDAD = new CampoSimple("DE.F_CADUCIDAD",
      TipoCampo.TIPO_DATE);
  

  /**
   * Fecha para la que se archiva el documento.
   */
  public static final Campo CAMPO_FECHAARCHIVO = new CampoSimple("DE.F_ARCHIVO",
      TipoCampo.TIPO_DATE);
  
  /**
   * Fase del expediente a la que asocia el documento.
   */
  public static final Campo CAMPO_REFFASE = new CampoSimple("DE.FASE_X_FASE",
      TipoCampo.TIPO_NUMBER);

  /**
   * Nombre de la fase.
   */
  public static final Campo CAMPO_NOMBREFASE = new CampoSimple("DE.FASE",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Referencia a la definición del procedimiento.
   */
  public static final Campo CAMPO_REFDEFPROC = new CampoSimple(
      "DE.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

  /**
   * L_MULTIPLE. Nos indica si el documento puede existir múltiples veces en un
   * mismo expediente.
   */
  public static final Campo CAMPO_MULTIPLE = new CampoSimple("DE.L_MULTIPLE",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Texto auxiliar.
   */
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("DE.T_AUXILIAR",
      TipoCampo.TIPO_VARCHAR2);
  
  /**
   * This is the column for the MODOGEN field. Values are held as text, and setMODOGEN does not
   * check them.
   */
  public static final Campo CAMPO_MODOGEN = new CampoSimple(
      "DE.V_MODOGEN", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo : Indica si el documento es versionable. En B.D. es varchar2 de un
   * caracter, de forma que toma: NO = No versionable y S = Versionable.
   */
  public static final Campo CAMPO_VERSIONABLE = new CampoSimple(
      "DE.L_VERSIONABLE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo : Indica si los documentos pueden ser enviados a registro. En B.D. es
   * varchar2 de un caracter, de forma que toma: NO = No registrable y S =
   * Registrable.
   */
  public static final Campo CAMPO_REGISTRABLE = new CampoSimple(
      "DE.L_REGISTRABLE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo : Indica si los documentos pueden ser enviados a notificacion. En B.D.
   * es varchar2 de un caracter, de forma que toma: NO = No notificable y S =
   * Notificable.
   */
  public static final Campo CAMPO_NOTIFICABLE = new CampoSimple(
      "DE.L_NOTIFICABLE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo : Indica si el documento es reutilizable manual. En B.D. es varchar2
   * de un caracter, de forma que toma: NO = No reutilizable y S = Reutilizable
   * manual.
   */
  public static final Campo CAMPO_REUTILIZABLE = new CampoSimple(
      "DE.L_REUTILIZABLE", TipoCampo.TIPO_VARCHAR2);

  /**
   * Campo : Indica si los documentos pueden ser firmados digitalmente. En B.D. es
   * varchar2 de un caracter, de forma que toma: NO = No firmable
   * digitalmentepor el usuario y S = Firmable digitalmente por el usuario.
   */
  public static final Campo CAMPO_FIRMADIG = new CampoSimple("DE.L_FIRMA_DIGI",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Tipo de firma.
   */
  public static final Campo CAMPO_TIPOFIRMA = new CampoSimple(
      "DE.V_TIPO_FIRMA", TipoCampo.TIPO_VARCHAR2);

  /**
   * C_hash.
   */
  public static final Campo CAMPO_CODHASH = new CampoSimple("DE.C_HASH",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Version.
   */
  public static final Campo CAMPO_VERSION = new CampoSimple("DE.T_VERSION",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Referencia a otro documento de expediente.
   */
  public static final Campo CAMPO_REFDOCEXPVERS = new CampoSimple(
      "DE.DOEX_X_DOEX", TipoCampo.TIPO_NUMBER);
  
  /**
   * Informado.
   */
  public static final Campo CAMPO_INFORMADO = new CampoSimple(
      "DE.L_INFORMADO", TipoCampo.TIPO_VARCHAR2);
  
  /**
   * Referencia al tipo de documento.
   */
  public static final Campo CAMPO_REFTIPODOC = new CampoSimple("DE.X_TIDO",
      TipoCampo.TIPO_NUMBER);

  /**
   * Referencia al expediente del documento.
   */
  public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple(
      "DE.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);

  /**
   * Referencia al documento en el sistema de trabajo.
   */
  public static final Campo CAMPO_REFWARDA = new CampoSimple("DE.REF_WARDA",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Referencia al anexo del documento en el sistema de trabajo.
   */
  public static final Campo CAMPO_REFWARDAANX = new CampoSimple(
      "DE.REF_WARDA_ANX", TipoCampo.TIPO_VARCHAR2);

  /**
   * Identificador del componente del documento
   */
  public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple(
      "DE.COMPDOC", TipoCampo.TIPO_NUMBER);

  /**
   * Nombre del fichero.
   */
  public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple(
      "DE.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Formato.
   */
  public static final Campo CAMPO_FORMATO = new CampoSimple("DE.T_FORMATO",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Referencia al sistema antiguo de un documento
   */
  public static final Campo CAMPO_REFSISTEMA = new CampoSimple(
      "DE.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

  /**
   * Identificador del sistema antiguo de un documento
   */
  public static final Campo CAMPO_CODSISTEMA = new CampoSimple(
      "DE.C_SISTEMA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Descripcion del sistema antiguo al cual pertenece un documento
   */
  public static final Campo CAMPO_DESCSISTEMA = new CampoSimple(
      "DE.D_SISTEMA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Conexion con el bus.
   */
  public static final Campo CAMPO_CONEXBUS = new CampoSimple(
      "DE.V_CONEX_BUS", TipoCampo.TIPO_VARCHAR2);

  /**
   * Componente INF.
   */
  public static final Campo CAMPO_REFCOMPINF = new CampoSimple(
      "DE.COMP_X_COMP_INF", TipoCampo.TIPO_NUMBER);

  /**
   * Componente AVI.
   */
  public static final Campo CAMPO_REFCOMPAVI = new CampoSimple(
      "DE.COMP_X_COMP_AVI", TipoCampo.TIPO_NUMBER);

  /**
   * Componente GUAR.
   */
  public static final Campo CAMPO_REFCOMPGUAR = new CampoSimple(
      "DE.COMP_X_COMP_GUAR", TipoCampo.TIPO_NUMBER);

  /**
   * Componente ARCH.
   */
  public static final Campo CAMPO_REFCOMPARCH = new CampoSimple(
      "DE.COMP_X_COMP_ARCH", TipoCampo.TIPO_NUMBER);

  /**
   * Componente REG.
   */
  public static final Campo CAMPO_REFCOMPREG = new CampoSimple("DE.COMP_X_COMP_REG",
      TipoCampo.TIPO_NUMBER);

  /**
   * Componente firma
   */
  public static final Campo CAMPO_REFCOMPFIRMA = new CampoSimple(
      "DE.COMP_X_COMP_FIRMA", TipoCampo.TIPO_NUMBER);
  
  /**
   * Componente notif
   */
  public static final Campo CAMPO_REFCOMPNOTI = new CampoSimple(
      "DE.COMP_X_COMP_NOTI", TipoCampo.TIPO_NUMBER);
  
  /**
   * Numero del expediente.
   */
  public static final Campo CAMPO_NUMEXP = new CampoSimple("DE.T_NUM_EXP",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Titulo del expediente.
   */
  public static final Campo CAMPO_TITULOEXP = new CampoSimple("DE.T_TITULO_EXP",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Observaciones del expediente.
   */
  public static final Campo CAMPO_OBSERVACIONESEXP = new CampoSimple(
      "DE.OBSERVEXP", TipoCampo.TIPO_VARCHAR2);

  /**
   * Propietario del expediente.
   */
  public static final Campo CAMPO_PROPIETARIOEXP = new CampoSimple(
      "DE.USUPROPEXP", TipoCampo.TIPO_VARCHAR2);

  /**
   * Referencia a la organizacion propietaria del expediente
   */
  public static final Campo CAMPO_REFORGEXP = new CampoSimple(
      "DE.UORG_X_UORG", TipoCampo.TIPO_NUMBER);

  /**
   * Referencia a la organizacion enviante del expediente
   */
  public static final Campo CAMPO_REFORGENVEXP = new CampoSimple(
      "DE.UORG_X_UORG_ENVIA", TipoCampo.TIPO_NUMBER);

  /**
   * Fecha de entrada del documento.
   */
  public static final Campo CAMPO_FECHAENTRADA = new CampoSimple(
      "DE.F_ENTRADA", TipoCampo.TIPO_DATE);

  /**
   * Fecha de salida del documento.
   */
  public static final Campo CAMPO_FECHASALIDA = new CampoSimple("DE.F_SALIDA",
      TipoCampo.TIPO_DATE);

  /**
   * Numero de registro entrada del documento.
   */
  public static final Campo CAMPO_NUMREGENTRADA = new CampoSimple(
      "DE.N_REG_ENTRADA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Numero de registro salida del documento.
   */
  public static final Campo CAMPO_NUMREGSALIDA = new CampoSimple(
      "DE.N_REG_SALIDA", TipoCampo.TIPO_VARCHAR2);

  /**
   * Remitente del documento.
   */
  public static final Campo CAMPO_REMITENTE = new CampoSimple("DE.T_REMITENTE",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Oficina de salida del documento.
   */
  public static final Campo CAMPO_OFICINASALIDA = new CampoSimple(
      "DE.T_OFICINA_SAL", TipoCampo.TIPO_VARCHAR2);

  /**
   * Asunto del documento.
   */
  public static final Campo CAMPO_ASUNTO = new CampoSimple("DE.T_ASUNTO",
      TipoCampo.TIPO_VARCHAR2);

  /**
   * Destinatario del documento.
   */
  public static final Campo CAMPO_DESTINATARIO = new CampoSimple(
      "DE.T_DESTINATARIO", TipoCampo.TIPO_VARCHAR2);

  /**
   * Oficina de entrada del documento.
   */
  public static final Campo CAMPO_OFICINAENTRADA = new CampoSimple(
      "DE.T_OFICINA_ENT", TipoCampo.TIPO_VARCHAR2);

  /**
   * Constructor de la clase
   */
  public TrDocumentoExpediente() {
    // Every field starts as null. Two freshly built instances therefore compare equal field by
    // field, and toString prints "null" in every position.
    TIPODOC = null;
    VERSION = null;
    INFORMADO = null;
    REUTILIZABLE = null;
    FIRMADIG = null;
    FECHAFIN = null;
    FECHAARCHIVO = null;
    FECHACADUCIDAD = null;
    REFDOCEXPVERS = null;
    MODOGEN = null;
    REUTILIZABLE = null;
    // REFFASE is null until setREFFASE is called. The phase is held both as this key and as the
    // separate NOMBREFASE text.
    REFFASE = null;
  }

  /**
   * Establece el identificador del documento
   * 
   * @param refdocexp
   *          Referencia al documento
   */
  public void setREFDOCEXP(TpoPK refdocexp) {
    // REFDOCEXP alone decides hashCode. Changing it while the object sits in a HashSet or is used
    // as a HashMap key leaves it in the wrong bucket, and lookups stop finding it.
    REFDOCEXP = refdocexp;
  }

  /**
   * Devuelve el identificador del documento
   * 
   * @return Referencia al documento
   */
  public TpoPK getREFDOCEXP() {
    // The stored reference is returned without a copy. A caller that changes the returned TpoPK
    // changes this object's key and its hash.
    return REFDOCEXP;
  }

  /**
   * Establece la fecha de alta
   * 
   * @param fecha
   *          Fecha de alta
   */
  public void setFECHA(Timestamp fecha) {
    // The Timestamp is kept by reference. A caller that changes it afterwards changes this
    // object's date too.
    FECHA = fecha;
  }

  /**
   * Devuelve la fecha de alta
   * 
   * @return Fecha de alta
   */
  public Timestamp getFECHA() {
    return FECHA;
  }

  /**
   * Establece el estado de si ha sido presentado.
   * 
   * @param presentado
   *          Si ha sido presentado
   */
  public void setPRESENTADO(String presentado) {
    // Any string is stored without checks. The column it mirrors holds one character, with the
    // meanings given for CAMPO_PRESENTADO.
    PRESENTADO = presentado;
  }

  /**
   * Devuelve si ha sido presentado
   * 
   * @return Si ha sido presentado
   */
  public String getPRESENTADO() {
    return PRESENTADO;
  }

  /**
   * Establece el estado de si es correcto
   * 
   * @param correcto
   *          Si es correcto.
   */
  public void setCORRECTO(String correcto) {
    // This is not checked against PRESENTADO. A value can be stored here while the document is
    // marked as not presented.
    CORRECTO = correcto;
  }

  /**
   * Devuelve si es correcto
   * 
   * @return Si es correcto
   */
  public String getCORRECTO() {
    return CORRECTO;
  }

  /**
   * Establece la fecha l&iacute;mite
   * 
   * @param fechalimite
   *          Fecha l&iacute;mite
   */
  public void setFECHALIMITE(Timestamp fechalimite) {
    // This is stored without checks, and FECHA, FECHAFIN and the other dates are not compared with
    // it.
    FECHALIMITE = fechalimite;
  }

  /**
   * Devuelve la fecha l&iacute;mite.
   * 
   * @return Fecha l&iacute;mite.
   */
  public Timestamp getFECHALIMITE() {
    return FECHALIMITE;
  }

  /**
   * Establece el estado del documento.
   * 
   * @param estado
   *          Estado.
   */
  public void setESTADO(String estado) {
    // Any text is accepted. The expected values by document kind are listed on the ESTADO field.
    ESTADO = estado;
  }

  /**
   * Devuelve el estado.
   * 
   * @return Estado.
   */
  public String getESTADO() {
    return ESTADO;
  }

  /**
   * Establece las observaciones.
   * 
   * @param observaciones
   *          Observaciones.
   */
  public void setOBSERVACIONES(String observaciones) {
    OBSERVACIONES = observaciones;
  }

  /**
   * Devuelve las observaciones.
   * 
   * @return Observaciones.
   */
  public String getOBSERVACIONES() {
    return OBSERVACIONES;
  }

  /**
   * Establece la referencia al documento expediente y fase.
   * 
   * @param refexpxfas
   *          Referencia.
   */
  public void setREFEXPXFAS(TpoPK refexpxfas) {
    // This key is separate from REFFASE and REFEXPEDIENTE. Setting one does not update the others.
    REFEXPXFAS = refexpxfas;
  }

  /**
   * Devuelve la referencia al documento expediente y fase.
   * 
   * @return Referencia.
   */
  public TpoPK getREFEXPXFAS() {
    return REFEXPXFAS;
  }

  /**
   * Establece la referencia al usuario que ha firmado el documento.
   * 
   * @param usuario
   *          Referencia.
   */
  public void setUSUARIO(String usuario) {
    // This holds the identifier only. The display name goes through setNOMBREUSU and is not
    // derived from it.
    USUARIO = usuario;
  }

  /**
   * Devuelve la referencia al usuario que ha firmado el documento.
   * 
   * @return Referencia.
   */
  public String getUSUARIO() {
    return USUARIO;
  }

  /**
   * Establece la fecha en la que se firmó el documento.
   * 
   * @param fechafirma
   *          fecha.
   */
  public void setFECHAFIRMA(Timestamp fechafirma) {
    // This is kept apart from FECHAFIRMADIGITAL. The two dates are compared separately in equals.
    FECHAFIRMA = fechafirma;
  }

  /**
   * Devuelve la fecha en la que se firmó el documento.
   * 
   * @return Fecha.
   */
  public Timestamp getFECHAFIRMA() {
    return FECHAFIRMA;
  }


  /**
   * Establece el tipo de documento
   * 
   * @param tipodoc
   *          Tipo documento
   */
  public void setTIPODOC(TrTipoDocumento tipodoc) {
    // The reference is stored as given. clone gives the copy its own instance, but this setter
    // shares the caller's instance.
    TIPODOC = tipodoc;
  }

  /**
   * Devuelve el tipo de documento
   * 
   * @return Tipo documento
   */
  public TrTipoDocumento getTIPODOC() {
    return TIPODOC;
  }

  /**
   * Establece el registro del documento
   * 
   * @param registrodoc
   *          Registro.
   */
  public void setREGISTRODOC(TrRegistroDocumento registrodoc) {
    // null is allowed and means the document has no register entry. equals, clone and toString all
    // handle that case.
    REGISTRODOC = registrodoc;
  }

  /**
   * Devuelve el registro del documento
   * 
   * @return Registro.
   */
  public TrRegistroDocumento getREGISTRODOC() {
    return REGISTRODOC;
  }

  /**
   * Devuelve la versión.
   * 
   * @return Versión.
   */
  public String getVERSION() {
    return VERSION;
  }

  /**
   * Establece la versión
   * 
   * @param version
   *          Versión.
   */
  public void setVERSION(String version) {
    VERSION = version;
  }

  /**
   * Devuelve si el documento está informado.
   * 
   * @return Informado.
   */
  public String getINFORMADO() {
    return INFORMADO;
  }

  /**
   * Establece si el documento está informado.
   * 
   * @param informado
   *          Informado.
   */
  public void setINFORMADO(String informado) {
    INFORMADO = informado;
  }

  /**
   * Devuelve si el documento puede ser reutilizado en este mismo ppdf o en
   * otro diferente.
   * 
   * @return Si el documento puede ser reutilizado en este mismo ppdf o en
   * otro diferente.
   */
  public String getREUTILIZABLE() {
    return REUTILIZABLE;
  }

  /**
   * Establece si puede ser reutilizado en el mismo o en otro distinto.
   * 
   * @param reutilizable
   *          Si puede ser reutilizado en el mismo o en otro distinto.
   */
  public void setREUTILIZABLE(String reutilizable) {
    // This is stored without checks. The column holds one character, as described for
    // CAMPO_REUTILIZABLE.
    REUTILIZABLE = reutilizable;
  }

  /**
   * Devuelve si el documento est&aacute; firmado digitalmente por el usuario.
   * 
   * @return Si el documento est&aacute; firmado digitalmente por el usuario.
   */
  public String getFIRMADIG() {
    return FIRMADIG;
  }

  /**
   * Establece si est&aacute; firmado digitalmente por el usuario.
   * 
   * @param firmadig
   *          Firma digitalmente el usuario.
   */
  public void setFIRMADIG(String firmadig) {
    // This is stored without checks. The column holds one character, as described for
    // CAMPO_FIRMADIG.
    FIRMADIG = firmadig;
  }

  /**
   * Devuelve la fecha de finalización.
   * @return fecha.
   */
  public Timestamp getFECHAFIN() {
    return FECHAFIN;
  }
  
  /**
   * Establece la fecha de finalización.
   * @param fechafin fecha.
   */
  public void setFECHAFIN(Timestamp fechafin) {
    // This is stored as given. It is not checked to fall after FECHA.
    FECHAFIN = fechafin;
  }

  /**
   * Devuelve la fecha para la que se archiva el documento.
   * @return fecha.
   */
  public Timestamp getFECHAARCHIVO() {
    return FECHAARCHIVO;
  }
  
  /**
   * Establece la fecha para la que se archiva el documento.
   * @param fechaarchivo fecha.
   */
  public void setFECHAARCHIVO(Timestamp fechaarchivo) {
    // This is stored as given, and no order against FECHAFIN or FECHACADUCIDAD is enforced.
    FECHAARCHIVO = fechaarchivo;
  }

  /**
   * Devuelve la fecha límite para la que es válido el documento.
   * @return fecha.
   */
  public Timestamp getFECHACADUCIDAD() {
    return FECHACADUCIDAD;
  }
  
  /**
   * Establece la fecha límite para la que es válido el documento.
   * @param fechacaducidad fecha.
   */
  public void setFECHACADUCIDAD(Timestamp fechacaducidad) {
    // Nothing here compares this date with the current time. Whether a document has expired is
    // decided elsewhere.
    FECHACADUCIDAD = fechacaducidad;
  }
  
  /**
   * Devuelve la referencia a otro documento de expediente.
   * 
   * @return Referencia a otro documento de expediente.
   */
  public TpoPK getREFDOCEXPVERS() {
    return REFDOCEXPVERS;
  }

  /**
   * Establece la referencia a otro documento de expediente.
   * 
   * @param refdocexpvers
   *          Referencia a otro documento de expediente.
   */
  public void setREFDOCEXPVERS(TpoPK refdocexpvers) {
    // This links to another document by key only. The referenced document is not loaded or checked
    // here.
    REFDOCEXPVERS = refdocexpvers;
  }

  public String getMODOGEN() {
    return MODOGEN;
  }

  /**
   * Any string, including null, is accepted and takes part in equals and toString.
   */
  public void setMODOGEN(String modogen) {
    MODOGEN = modogen;
  }

  public void setREFFASE(TpoPK reffase) {
    this.REFFASE = reffase;
  }

  public TpoPK getREFFASE() {
    return REFFASE;
  }

  public void setNOMBREFASE(String nombreFase) {
    this.NOMBREFASE = nombreFase;
  }

  public String getNOMBREFASE() {
    return NOMBREFASE;
  }

  /**
   * This is stored by reference, and clone gives the copy its own instance.
   */
  public void setREFDEFPROC(TpoPK refDefProc) {
    this.REFDEFPROC = refDefProc;
  }

  public TpoPK getREFDEFPROC() {
    return REFDEFPROC;
  }

  public void setNOMBREUSU(String nombreUsu) {
    NOMBREUSU = nombreUsu;
  }

  public String getNOMBREUSU() {
    return NOMBREUSU;
  }

  /**
   * This is stored as given. Nothing here recomputes it from the document contents.
   */
  public void setCODHASH(String codHash) {
    CODHASH = codHash;
  }

  public String getCODHASH() {
    return CODHASH;
  }

  /**
   * This is held apart from NUMEXP, TITULOEXP and OBSERVACIONESEXP. Setting the key does not fill
   * in those texts.
   */
  public void setREFEXPEDIENTE(TpoPK refExpediente) {
    REFEXPEDIENTE = refExpediente;
  }

  public TpoPK getREFEXPEDIENTE() {
    return REFEXPEDIENTE;
  }

  /**
   * This is opaque text that is kept and compared as is.
   */
  public void setREFWARDA(String refWarda) {
    REFWARDA = refWarda;
  }

  public String getREFWARDA() {
    return REFWARDA;
  }

  public void setREFWARDAANX(String refWardaAnx) {
    REFWARDAANX = refWardaAnx;
  }

  public String getREFWARDAANX() {
    return REFWARDAANX;
  }

  /**
   * This is a single key. The column constants name several component references, but only this
   * one has a field.
   */
  public void setREFCOMPONENTE(TpoPK refComponente) {
    REFCOMPONENTE = refComponente;
  }

  public TpoPK getREFCOMPONENTE() {
    return REFCOMPONENTE;
  }

  /**
   * This is stored as given, and FORMATO is not derived from the file name.
   */
  public void setNOMBREFICHERO(String nombrefichero) {
    NOMBREFICHERO = nombrefichero;
  }

  public String getNOMBREFICHERO() {
    return NOMBREFICHERO;
  }

  public void setFORMATO(String formato) {
    FORMATO = formato;
  }

  public String getFORMATO() {
    return FORMATO;
  }

  public void setNUMEXP(String numExp) {
    this.NUMEXP = numExp;
  }

  public String getNUMEXP() {
    return NUMEXP;
  }

  public void setTITULOEXP(String tituloExp) {
    this.TITULOEXP = tituloExp;
  }

  public String getTITULOEXP() {
    return TITULOEXP;
  }

  public void setOBSERVACIONESEXP(String observacionesExp) {
    this.OBSERVACIONESEXP = observacionesExp;
  }

  public String getOBSERVACIONESEXP() {
    return OBSERVACIONESEXP;
  }

  public void setREFORGEXP(TpoPK refOrgExp) {
    this.REFORGEXP = refOrgExp;
  }

  public TpoPK getREFORGEXP() {
    return REFORGEXP;
  }

  /**
   * This is kept apart from REFORGEXP. The two keys are set, cloned and compared independently.
   */
  public void setREFORGENVEXP(TpoPK refOrgEnvExp) {
    this.REFORGENVEXP = refOrgEnvExp;
  }

  public TpoPK getREFORGENVEXP() {
    return REFORGENVEXP;
  }

  /**
   * This is plain text, kept apart from USUARIO and NOMBREUSU.
   */
  public void setPROPIETARIOEXP(String propietarioExp) {
    this.PROPIETARIOEXP = propietarioExp;
  }

  public String getPROPIETARIOEXP() {
    return PROPIETARIOEXP;
  }

  /**
   * Devuelve la fecha de firma digital.
   * 
   * @return Timestamp
   */
  public Timestamp getFECHAFIRMADIGITAL() {
      return FECHAFIRMADIGITAL;
  }

  /**
   * Establece la fecha de firma digital.
   * @param fechafirmadigital Timestamp
   */
  public void setFECHAFIRMADIGITAL(Timestamp fechafirmadigital) {
      // This is kept apart from FECHAFIRMA. Setting one date does not change the other.
      FECHAFIRMADIGITAL = fechafirmadigital;
  }

  /**
   * Función booleana que compara objetos de la clase documento de expediente
   * 
   * @param o
   *          Objeto a comparar
   * @return true, si los objetos son identicos. false, si los objetos son
   * diferentes.
   */
  public boolean equals(Object o) {
    TrDocumentoExpediente obj = null;
    // instanceof is false for null, so a null argument ends at the final return false. Subclass
    // instances pass this test and are compared field by field.
    if (o instanceof TrDocumentoExpediente) {
      obj = (TrDocumentoExpediente) o;
      // obj comes from a successful cast of a non-null reference, so this check is never true.
      if (obj == null)
        return false;

      // Every field follows this pattern: two nulls count as equal, and null against a value
      // counts as different. Non-null values are compared with the field type's own equals.
      if (REFDOCEXP == null) {
        if (obj.REFDOCEXP != null)
          return false;
      }
      else if (!REFDOCEXP.equals(obj.REFDOCEXP))
        return false;

      // Timestamp.equals also compares nanoseconds. Two dates that differ only below the
      // millisecond therefore make the objects unequal.
      if (FECHA == null) {
        if (obj.FECHA != null)
          return false;
      }
      else if (!FECHA.equals(obj.FECHA))
        return false;

      if (PRESENTADO == null) {
        if (obj.PRESENTADO != null)
          return false;
      }
      else if (!PRESENTADO.equals(obj.PRESENTADO))
        return false;

      if (CORRECTO == null) {
        if (obj.CORRECTO != null)
          return false;
      }
      else if (!CORRECTO.equals(obj.CORRECTO))
        return false;

      if (FECHALIMITE == null) {
        if (obj.FECHALIMITE != null)
          return false;
      }
      else if (!FECHALIMITE.equals(obj.FECHALIMITE))
        return false;

      if (ESTADO == null) {
        if (obj.ESTADO != null)
          return false;
      }
      else if (!ESTADO.equals(obj.ESTADO))
        return false;

      if (OBSERVACIONES == null) {
        if (obj.OBSERVACIONES != null)
          return false;
      }
      else if (!OBSERVACIONES.equals(obj.OBSERVACIONES))
        return false;

      if (REFEXPXFAS == null) {
        if (obj.REFEXPXFAS != null)
          return false;
      }
      else if (!REFEXPXFAS.equals(obj.REFEXPXFAS))
        return false;

      if (USUARIO == null) {
        if (obj.USUARIO != null)
          return false;
      }
      else if (!USUARIO.equals(obj.USUARIO))
        return false;

      if (FECHAFIRMA == null) {
        if (obj.FECHAFIRMA != null)
          return false;
      }
      else if (!FECHAFIRMA.equals(obj.FECHAFIRMA))
        return false;

      if (FECHAFIRMADIGITAL == null) {
        if (obj.FECHAFIRMADIGITAL != null)
          return false;
      }
      else if (!FECHAFIRMADIGITAL.equals(obj.FECHAFIRMADIGITAL))
        return false;

      // Equality of the document type is left to TrTipoDocumento.equals.
      if (TIPODOC == null) {
        if (obj.TIPODOC != null)
          return false;
      }
      else if (!TIPODOC.equals(obj.TIPODOC))
        return false;

      // REGISTRODOC may be null. A document with a register entry never equals one without.
      if (REGISTRODOC == null) {
        if (obj.REGISTRODOC != null)
          return false;
      }
      else if (!REGISTRODOC.equals(obj.REGISTRODOC))
        return false;

      if (VERSION == null) {
        if (obj.VERSION != null)
          return false;
      }
      else if (!VERSION.equals(obj.VERSION))
        return false;

      if (INFORMADO == null) {
        if (obj.INFORMADO != null)
          return false;
      }
      else if (!INFORMADO.equals(obj.INFORMADO))
        return false;

      if (REUTILIZABLE == null) {
        if (obj.REUTILIZABLE != null)
          return false;
      }
      else if (!REUTILIZABLE.equals(obj.REUTILIZABLE))
        return false;

      if (FIRMADIG == null) {
        if (obj.FIRMADIG != null)
          return false;
      }
      else if (!FIRMADIG.equals(obj.FIRMADIG))
        return false;

      if (FECHAFIN == null) {
        if (obj.FECHAFIN != null)
          return false;
      }
      else if (!FECHAFIN.equals(obj.FECHAFIN))
        return false;

      if (FECHAARCHIVO == null) {
        if (obj.FECHAARCHIVO != null)
          return false;
      }
      else if (!FECHAARCHIVO.equals(obj.FECHAARCHIVO))
        return false;

      if (FECHACADUCIDAD == null) {
        if (obj.FECHACADUCIDAD != null)
          return false;
      }
      else if (!FECHACADUCIDAD.equals(obj.FECHACADUCIDAD))
        return false;
      
      if (REFDOCEXPVERS == null) {
        if (obj.REFDOCEXPVERS != null)
          return false;
      }
      else if (!REFDOCEXPVERS.equals(obj.REFDOCEXPVERS))
        return false;

      if (REUTILIZABLE == null) {
        if (obj.REUTILIZABLE != null)
          return false;
      }
      else if (!REUTILIZABLE.equals(obj.REUTILIZABLE))
        return false;

      if (MODOGEN == null) {
        if (obj.MODOGEN != null)
          return false;
      }
      else if (!MODOGEN.equals(obj.MODOGEN))
        return false;

      if (REFFASE == null) {
        if (obj.REFFASE != null)
          return false;
      }
      else if (!REFFASE.equals(obj.REFFASE))
        return false;

      if (NOMBREFASE == null) {
        if (obj.NOMBREFASE != null)
          return false;
      }
      else if (!NOMBREFASE.equals(obj.NOMBREFASE))
        return false;

      if (REFDEFPROC == null) {
        if (obj.REFDEFPROC != null)
          return false;
      }
      else if (!REFDEFPROC.equals(obj.REFDEFPROC))
        return false;

      if (CODHASH == null) {
        if (obj.CODHASH != null)
          return false;
      }
      else if (!CODHASH.equals(obj.CODHASH))
        return false;

      if (NOMBREUSU == null) {
        if (obj.NOMBREUSU != null)
          return false;
      }
      else if (!NOMBREUSU.equals(obj.NOMBREUSU))
        return false;

      if (REFEXPEDIENTE == null) {
        if (obj.REFEXPEDIENTE != null)
          return false;
      }
      else if (!REFEXPEDIENTE.equals(obj.REFEXPEDIENTE))
        return false;

      if (REFWARDA == null) {
        if (obj.REFWARDA != null)
          return false;
      }
      else if (!REFWARDA.equals(obj.REFWARDA))
        return false;

      if (REFWARDAANX == null) {
        if (obj.REFWARDAANX != null)
          return false;
      }
      else if (!REFWARDAANX.equals(obj.REFWARDAANX))
        return false;

      if (REFCOMPONENTE == null) {
        if (obj.REFCOMPONENTE != null)
          return false;
      }
      else if (!REFCOMPONENTE.equals(obj.REFCOMPONENTE))
        return false;

      if (NOMBREFICHERO == null) {
        if (obj.NOMBREFICHERO != null)
          return false;
      }
      else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO))
        return false;

      if (FORMATO == null) {
        if (obj.FORMATO != null)
          return false;
      }
      else if (!FORMATO.equals(obj.FORMATO))
        return false;

      // The expediente fields take part in equality too. An instance with REFDOCEXP equal to
      // another's but with NUMEXP, TITULOEXP and the rest left null compares unequal to a fully
      // loaded one.
      if (NUMEXP == null) {
        if (obj.NUMEXP != null)
          return false;
      }
      else if (!NUMEXP.equals(obj.NUMEXP))
        return false;

      if (TITULOEXP == null) {
        if (obj.TITULOEXP != null)
          return false;
      }
      else if (!TITULOEXP.equals(obj.TITULOEXP))
        return false;

      if (OBSERVACIONESEXP == null) {
        if (obj.OBSERVACIONESEXP != null)
          return false;
      }
      else if (!OBSERVACIONESEXP.equals(obj.OBSERVACIONESEXP))
        return false;

      if (REFORGEXP == null) {
        if (obj.REFORGEXP != null)
          return false;
      }
      else if (!REFORGEXP.equals(obj.REFORGEXP))
        return false;

      if (REFORGENVEXP == null) {
        if (obj.REFORGENVEXP != null)
          return false;
      }
      else if (!REFORGENVEXP.equals(obj.REFORGENVEXP))
        return false;

      if (PROPIETARIOEXP == null) {
        if (obj.PROPIETARIOEXP != null)
          return false;
      }
      else if (!PROPIETARIOEXP.equals(obj.PROPIETARIOEXP))
        return false;

      // This is reached only when every field matched. A new field must get its own check above,
      // or it will be ignored when comparing.
      return true;
    }
    return false;

  }

  /**
   * Realiza una copia del objeto, duplicando las referencias y los objetos
   * asociados.
   * 
   * @return Devuelve el objeto copia
   * @exception CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    // This starts as null, so the return below gives null when cloning fails partway.
    Object obj = null;

    // Llamada al clone() de Object
    try {
      // Object.clone copies every field by reference, so Strings and Timestamps stay shared with
      // the original. A Timestamp changed in place through setTime or setNanos therefore shows in
      // both objects. Only the key references and the two nested objects are replaced below.
      obj = super.clone();
      // Each reference is cloned only when non-null, so a null field stays null in the copy. The
      // setter is called on the copy, which swaps the copy's reference and leaves the original's
      // untouched.
      if (REFDOCEXP != null)
        ((TrDocumentoExpediente) obj).setREFDOCEXP((TpoPK) REFDOCEXP
            .clone());

      if (REFEXPXFAS != null)
        ((TrDocumentoExpediente) obj).setREFEXPXFAS((TpoPK) REFEXPXFAS
            .clone());

      // The copy depends on TrTipoDocumento.clone, so how deep the copy goes here is up to that
      // class.
      if (TIPODOC != null)
        ((TrDocumentoExpediente) obj).setTIPODOC((TrTipoDocumento) TIPODOC
            .clone());

      // REGISTRODOC may be null, so the guard is needed. When it is set, the copy gets its own
      // instance through TrRegistroDocumento.clone.
      if (REGISTRODOC != null)
        ((TrDocumentoExpediente) obj)
            .setREGISTRODOC((TrRegistroDocumento) REGISTRODOC.clone());

      if (REFDOCEXPVERS != null)
        ((TrDocumentoExpediente) obj).setREFDOCEXPVERS((TpoPK) REFDOCEXPVERS
            .clone());

      if (REFFASE != null)
        ((TrDocumentoExpediente) obj).setREFFASE((TpoPK) REFFASE.clone());

      if (REFDEFPROC != null)
        ((TrDocumentoExpediente) obj)
            .setREFDEFPROC((TpoPK) REFDEFPROC.clone());

      if (REFEXPEDIENTE != null)
        ((TrDocumentoExpediente) obj)
            .setREFEXPEDIENTE((TpoPK) REFEXPEDIENTE.clone());

      if (REFCOMPONENTE != null)
        ((TrDocumentoExpediente) obj)
            .setREFCOMPONENTE((TpoPK) REFCOMPONENTE.clone());

      if (REFORGEXP != null)
        ((TrDocumentoExpediente) obj)
            .setREFORGEXP((TpoPK) REFORGEXP.clone());

      // All nine TpoPK fields are cloned at this point. A new TpoPK or other mutable reference
      // field must be added to this list, or the copy and the original will share it.
      if (REFORGENVEXP != null)
        ((TrDocumentoExpediente) obj)
            .setREFORGENVEXP((TpoPK) REFORGENVEXP.clone());

    }
    catch (CloneNotSupportedException ex) {
      // Any CloneNotSupportedException, including one from a nested clone, is caught here. It is
      // printed and not rethrown, so callers get null back instead of the exception the throws
      // clause declares.
      System.out.println("No se pudo generar la copia del objeto");
    }
    // The result is null after a failure. A partial copy is never returned, because obj is only
    // set after super.clone succeeds.
    return obj;
  }

  /**
   * Convierte un objeto en cadena de texto
   * 
   * @return String cadena de texto
   */
  public String toString() {
    // A null field prints as "null". Fields are joined with " / " in a fixed order that is not
    // escaped, so a value that itself contains " / " cannot be told apart when the text is split.
    return new StringBuffer().append(REFDOCEXP).append(" / ").append(FECHA)
        .append(" / ").append(PRESENTADO).append(" / ").append(CORRECTO)
        .append(" / ").append(FECHALIMITE).append(" / ").append(ESTADO)
        .append(" / ").append(OBSERVACIONES).append(" / ").append(REFEXPXFAS)
        .append(" / ").append(USUARIO).append(" / ").append(FECHAFIRMA)
        .append(" / ").append(FECHAFIRMADIGITAL)
        .append(" / ").append(TIPODOC).append(" / ").append(REGISTRODOC)
        .append(" / ").append(VERSION).append(" / ").append(INFORMADO)
        .append(" / ").append(REUTILIZABLE).append(" / ").append(FIRMADIG)
        .append(" / ").append(FECHAFIN).append(" / ").append(FECHAARCHIVO)
        .append(" / ").append(FECHACADUCIDAD)
        .append(" / ").append(REFDOCEXPVERS).append(" / ")
        .append(REUTILIZABLE).append(" / ").append(MODOGEN).append(" / ")
        .append(REFFASE).append(" / ").append(NOMBREFASE).append(" / ").append(
            REFDEFPROC).append(" / ").append(NOMBREUSU).append(" / ")
        .append(CODHASH).append(" / ").append(REFEXPEDIENTE).append(" / ")
        .append(REFWARDA).append(" / ").append(REFWARDAANX).append(" / ")
        .append(REFCOMPONENTE).append(" / ").append(NOMBREFICHERO)
        .append(" / ").append(FORMATO).append(" / ").append(NUMEXP).append(
            " / ").append(TITULOEXP).append(" / ").append(OBSERVACIONESEXP)
        .append(" / ").append(REFORGEXP).append(" / ")
        .append(REFORGENVEXP).append(" / ").append(PROPIETARIOEXP).toString();
  }

  /**
   * Definición de la función hash para la clase
   * 
   * @return El valor hash
   */
  public int hashCode() {
    // Only REFDOCEXP feeds the hash. Two instances with equal non-null REFDOCEXP hash alike
    // whatever their other fields hold. With REFDOCEXP null, the hash is 0, so all such
    // instances hash alike.
    return (REFDOCEXP != null ? REFDOCEXP.hashCode() : 0);
  }

}
