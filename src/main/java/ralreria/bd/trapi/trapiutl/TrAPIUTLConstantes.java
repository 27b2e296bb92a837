/*
 * Holds shared constants for the XML import and export code: negative long error codes, the
 * one-letter deletion levels, the keys MOTOR_TRAMITA and TRVERS, a date pattern, the ISO-8859-15
 * charset name, file-name literals, task type names, uppercase XML element names and lowercase XML
 * attribute names. It has no methods or state. Every member is a public static final long or
 * String set to a literal, so other classes read it through the class name. Extending Constantes
 * also lets callers reach the inherited constants through this class. Because these are
 * compile-time constants, javac copies each value into every class that reads it, so every class
 * that uses a changed value must be recompiled too.
 */
package ralreria.bd.trapi.trapiutl;

import ralreria.util.Constantes;

/**
 * Constantes para trAPIUTL
 */
public class TrAPIUTLConstantes extends Constantes{

	/** Error: sin permisos */
	public static final long ERROR_SIN_PERMISOS=-20000L;

	/** Error: XML invalido */
	public static final long ERROR_EXP_XML_INVALIDO = -20233L;

	/** Error: Expediente con componentes archivados */
	public static final long ERROR_EXP_XML_EXPEDIENTE = -20200L;

	/** Error */
	public static final long ERROR_IMP_XML_PLANTILLAS = -20202L;

	/** Error */
	public static final long ERROR_IMP_XML_PERFILES = -20203L;

	/** Error */
	public static final long ERROR_IMP_XML_VARIABLES = -20204L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_PARRAFO = -20205L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_ACTO = -20206L;

	/** Error */
	public static final long ERROR_IMP_XML_PARAMETROS = -20207L;

	/** Error */
	public static final long ERROR_IMP_XML_BLOQUES = -20208L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_DOC = -20209L;

	/** Error */
	public static final long ERROR_IMP_XML_TAREAS = -20210L;

	/** Error */
	public static final long ERROR_IMP_XML_TAREAS_FASE = -20211L;

	/** Error */
	public static final long ERROR_IMP_XML_COND_ACC_AVI = -20212L;

	/** Error */
	public static final long ERROR_IMP_XML_FASES_METAFASES = -20213L;

	/** Error */
	public static final long ERROR_IMP_XML_TRANSICIONES = -20214L;

	/** Error */
	public static final long ERROR_IMP_XML_COND_ACC_AVI_TRAN = -20215L;

	/** Error */
	public static final long ERROR_IMP_XML_PLAZOS = -20216L;

	/** Error */
	public static final long ERROR_IMP_XML_INF_GRAFICA = -20217L;

	/** Error */
	public static final long ERROR_IMP_XML_PROC = -20218L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_INDICACION = -20219L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_PUBLICACION = -20220L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_NORMATIVA = -20221L;

	/** Error */
	public static final long ERROR_IMP_XML_AMBITO_LEY = -20222L;
	
	/** Error */
	public static final long ERROR_IMP_XML_ORGANISMOS = -20223L;

	/** Error */
	public static final long ERROR_IMP_XML_NORMATIVA_PROC = -20224L;

	/** Error */
	public static final long ERROR_IMP_XML_FICHA_PROC = -20225L;

	/** Error */
	public static final long ERROR_IMP_XML_PLANTILLA_PROC = -20226L;

	/** Error */
	public static final long ERROR_IMP_XML_TIPO_ORGANISMO = -20227L;

	/** Error */
	public static final long ERROR_IMP_XML_BORRADO_PROC = -20300L;
	
	/** Error */
	public static final long ERROR_IMP_XML_NORMATIVAS = -20302L;

	/** Borrado en profundidad */
	public static final String BORRADO_AVANZADO="A";

	/** Borrado de primer nivel y tablas de traducci&oacute;n */
	public static final String BORRADO_INTERMEDIO="I";

	/** Borrado de primer nivel */
	public static final String BORRADO_BASICO="B";

	/** Constante de sistema asociada al sistema por defecto */
	public static final String SISTEMA_POR_DEFECTO = "TRSTMA";

	/** Constante en gn_constantes para saber si la definicion del procedimiento es fichero o BBDD */
	public static final String CONSTANTE_MOTOR="MOTOR_TRAMITA";

	/** Cosntante en gn_constantes donde se indica con que version de tramita se generaron los ficheros exportados */
	public static final String CONSTANTE_VERSION="TRVERS";

	/** Formato de fecha */
	public static final String FORMATO_FECHA = "dd/MM/yyyy HH:mm:ss";

	/** Codificaci&oacute;n del XML */
	public static final String XML_CODIFICATION = "ISO-8859-15";

	/** Literales para utilizar en el nombre de los ficheros */

	/** Documentos Derivados del Procedimiento */
	public static final String ARCHIVO_TIPO_DDP = "DDP";

	/** Firma */
	public static final String ARCHIVO_TIPO_FIRMA = "F";

	/** Interesado */
	public static final String ARCHIVO_TIPO_INTERESADO = "I";

	/** Parrafo por Tipo de Documento */
	public static final String ARCHIVO_TIPO_PARRAFOTIPODOC = "PTD";

	/** Plantilla de Procedimiento */
	public static final String ARCHIVO_TIPO_PLANTILLAPROC = "PP";

	/** Tipo de Documento 'TipoDocumento' */
	public static final String ARCHIVO_TIPO_TIPODOC = "TD";

	/** Tipo de Parrafo 'TipoParrafo' */
	public static final String ARCHIVO_TIPO_TIPOPARRAFO = "TP";

	/** Categoria familia */
	public static final String XML_CATEGORIA_FAMILIA = "F";

	/* Categoria subfamilia */
	public static final String XML_CATEGORIA_SUB_FAMILIA = "S";

	/* Categoria procedimiento */
	public static final String XML_CATEGORIA_PROCEDIMIENTO = "P";

	/* Transici&oacute;n tipo Divisi&oacute;n */
	public static final String XML_TRANSICION_DIVISION = "D";

	/* Transici&oacute;n tipo Uni&oacute;n */
	public static final String XML_TRANSICION_UNION = "U";

	/** Nombre formado por los tags utilizados para nombrar los ficheros xml de definicion */

	/** Generar documento */
	public static final String XML_TASK_GENERAR_DOCUMENTO = "GENERAR_DOCUMENTO";

	/** Incorporar documento */
	public static final String XML_TASK_INCORPORAR_DOCUMENTO = "INCORPORAR_DOCUMENTO";

	/** Manipular Datos */
	public static final String XML_TASK_MANIPULAR_DATOS = "MANIPULAR_DATOS";

	/** Resto tareas */
	public static final String XML_TASK_OTROS = "OTROS";

	/** Tags XML */

	public static final String XML_TAG_ACCION = "ACCION";

	/**
	 * ACCIONES differs from XML_TAG_ACCION only by its ending. XML compares names exactly, so
	 * neither ever matches the other. Renaming either one stops it from matching files written
	 * with the old spelling.
	 */
	public static final String XML_TAG_ACCIONES = "ACCIONES";

	/**
	 * ACCIONES_TAREA, ACCIONES_TRAMITACION and ACCIONES_TRANSICION all start with ACCIONES.
	 * Comparing the whole string keeps them apart, and a prefix test would mix them up.
	 */
	public static final String XML_TAG_ACCIONES_TAREA = "ACCIONES_TAREA";

	public static final String XML_TAG_ACCIONES_TRAMITACION = "ACCIONES_TRAMITACION";

	public static final String XML_TAG_ACCIONES_TRANSICION = "ACCIONES_TRANSICION";

	/**
	 * This is the singular of ACCIONES_TAREA and differs from it by two letters. Both are plain
	 * Strings, so the compiler cannot catch one being passed where the other was meant.
	 */
	public static final String XML_TAG_ACCION_TAREA = "ACCION_TAREA";

	public static final String XML_TAG_ACCION_TRANSICION = "ACCION_TRANSICION";

	/**
	 * Like every element name in this class, this value is uppercase, while every XML_ATTR_ value
	 * is lowercase. XML names are case-sensitive, so the case has to be kept exactly.
	 */
	public static final String XML_TAG_ARBOL_FAMILIAS = "ARBOL_FAMILIAS";

	public static final String XML_TAG_AVISO = "AVISO";

	/**
	 * AVISOS and AVISO are separate element names, as are the AVISOS_ and AVISO_ variants that
	 * follow, in the same pattern as the ACCION group.
	 */
	public static final String XML_TAG_AVISOS = "AVISOS";

	public static final String XML_TAG_AVISOS_TAREA = "AVISOS_TAREA";

	public static final String XML_TAG_AVISOS_TRAMITACION = "AVISOS_TRAMITACION";

	public static final String XML_TAG_AVISOS_TRANSICION = "AVISOS_TRANSICION";

	public static final String XML_TAG_AVISO_TAREA = "AVISO_TAREA";

	public static final String XML_TAG_AVISO_TRANSICION = "AVISO_TRANSICION";

	public static final String XML_TAG_BLOQUE = "BLOQUE";

	public static final String XML_TAG_BLOQUES = "BLOQUES";

	/**
	 * CONDICION, CONDICIONES and their _TAREA, _TRAMITACION and _TRANSICION forms repeat the
	 * naming pattern of the ACCION and AVISO groups.
	 */
	public static final String XML_TAG_CONDICION = "CONDICION";

	public static final String XML_TAG_CONDICIONES = "CONDICIONES";

	public static final String XML_TAG_CONDICIONES_TAREA = "CONDICIONES_TAREA";

	public static final String XML_TAG_CONDICIONES_TRAMITACION = "CONDICIONES_TRAMITACION";

	public static final String XML_TAG_CONDICIONES_TRANSICION = "CONDICIONES_TRANSICION";

	public static final String XML_TAG_CONDICION_TAREA = "CONDICION_TAREA";

	public static final String XML_TAG_CONDICION_TRANSICION = "CONDICION_TRANSICION";

	public static final String XML_TAG_CONTROL_PLAZOS = "CONTROL_PLAZOS";

	public static final String XML_TAG_DATOS_BLOQUE = "DATOS_BLOQUE";

	public static final String XML_TAG_DATOS_DOCUMENTO = "DATOS_DOCUMENTO";

	/**
	 * The _GR ending also appears in EXTREMOTRAN_GR, METAFASE_GR, NODO_TRANGR and TRANSICION_GR.
	 * The attribute metafase_gr_id uses the same stem in lowercase.
	 */
	public static final String XML_TAG_DEFPROC_GR = "DEFPROC_GR";

	public static final String XML_TAG_DEF_FAMSUBPRO = "DEF_FAMSUBPRO";

	public static final String XML_TAG_DEF_FSPHIJAS = "DEF_FSPHIJAS";

	public static final String XML_TAG_DEF_PROCEDIMIENTO = "DEF_PROCEDIMIENTO";

	/**
	 * DEF_PROCEDIMIENTOS_R and DEF_PROCEDIMIENTO_R differ by a single S. The attribute
	 * defproc_r_id carries the shortened stem of the same name.
	 */
	public static final String XML_TAG_DEF_PROCEDIMIENTOS_R = "DEF_PROCEDIMIENTOS_R";

	public static final String XML_TAG_DEF_PROCEDIMIENTO_R = "DEF_PROCEDIMIENTO_R";

	public static final String XML_TAG_EXTREMOTRAN_GR = "EXTREMOTRAN_GR";

	/**
	 * The element FASE and the attribute XML_ATTR_FASE ("fase") spell the same word in different
	 * case. Because XML names are case-sensitive, the two are never confused in a document.
	 */
	public static final String XML_TAG_FASE = "FASE";

	public static final String XML_TAG_FASES = "FASES";

	/**
	 * FASES_FIN is plural, but FASE_INI two lines below is singular. The values must be copied as
	 * written, not built from a shared pattern.
	 */
	public static final String XML_TAG_FASES_FIN = "FASES_FIN";

	/**
	 * This matches the attribute XML_ATTR_FASE_ID apart from case ("FASE_ID" against "fase_id").
	 * Swapping the two constants would still compile, but the code would look for the wrong kind
	 * of name.
	 */
	public static final String XML_TAG_FASE_ID = "FASE_ID";

	public static final String XML_TAG_FASE_INI = "FASE_INI";

	public static final String XML_TAG_FICHA_PROCEDIMIENTO = "FICHA_PROCEDIMIENTO";

	public static final String XML_TAG_GRAFICOS_EXTREMOS_TRANSICION = "GRAFICOS_EXTREMOS_TRANSICION";

	public static final String XML_TAG_GRAFICOS_METAFASE = "GRAFICOS_METAFASE";

	public static final String XML_TAG_GRAFICOS_TRANSICION = "GRAFICOS_TRANSICION";

	public static final String XML_TAG_INDICACION_FICHA = "INDICACION_FICHA";

	/**
	 * METAFASE and the attribute XML_ATTR_METAFASE ("metafase") differ only in case, as do
	 * TAREA/tarea, TRANSICION/transicion and PARRAFO/parrafo.
	 */
	public static final String XML_TAG_METAFASE = "METAFASE";

	public static final String XML_TAG_METAFASES = "METAFASES";

	public static final String XML_TAG_METAFASE_GR = "METAFASE_GR";

	public static final String XML_TAG_NODOS_TRANSICION = "NODOS_TRANSICION";

	/**
	 * NODO_TRANGR joins its last two parts without an underscore, unlike TRANSICION_GR. Any lookup
	 * must use exactly this spelling.
	 */
	public static final String XML_TAG_NODO_TRANGR = "NODO_TRANGR";

	public static final String XML_TAG_ORGANOS = "ORGANOS";

	/**
	 * ORGANO is a separate element name from ORGANISMO and ORGANOS. The attribute XML_ATTR_ORGANO
	 * holds the same word in lowercase.
	 */
	public static final String XML_TAG_ORGANO = "ORGANO"; 
	
	public static final String XML_TAG_PARAMETRO = "PARAMETRO";

	public static final String XML_TAG_PARAMETROS = "PARAMETROS";

	public static final String XML_TAG_PARAMETROS_BLOQUE = "PARAMETROS_BLOQUE";

	/**
	 * PARAMETROS_VARIABLE and PARAMETRO_VARIABLE, like PARAMETROS_BLOQUE and PARAMETRO_BLOQUE,
	 * differ only by the S on the first word.
	 */
	public static final String XML_TAG_PARAMETROS_VARIABLE = "PARAMETROS_VARIABLE";

	public static final String XML_TAG_PARAMETRO_BLOQUE = "PARAMETRO_BLOQUE";

	public static final String XML_TAG_PARAMETRO_VARIABLE = "PARAMETRO_VARIABLE";

	public static final String XML_TAG_PARRAFO = "PARRAFO";

	/**
	 * TIPDOC is the short form used in PARRAFOS_TIPDOC, PARRAFO_TIPDOC and VARIABLES_TIPDOC, and
	 * in lowercase in the attribute param_ref_tipdoc.
	 */
	public static final String XML_TAG_PARRAFOS_TIPDOC = "PARRAFOS_TIPDOC";

	public static final String XML_TAG_PARRAFO_TIPDOC = "PARRAFO_TIPDOC";

	public static final String XML_TAG_PERFILES_USUARIO = "PERFILES_USUARIO";

	public static final String XML_TAG_PERFIL_TAREA = "PERFIL_TAREA";

	public static final String XML_TAG_PERFIL_TRANSICION = "PERFIL_TRANSICION";

	public static final String XML_TAG_PERFIL_USUARIO = "PERFIL_USUARIO";

	public static final String XML_TAG_PERMISOS_TRAMITACION = "PERMISOS_TRAMITACION";

	public static final String XML_TAG_PLANTILLA = "PLANTILLA";

	public static final String XML_TAG_PLANTILLAS = "PLANTILLAS";

	/**
	 * PLAZOS_COMPUESTOS and PLAZOS_SIMPLES put the plural on both words, and their singular forms
	 * come a few lines below.
	 */
	public static final String XML_TAG_PLAZOS_COMPUESTOS = "PLAZOS_COMPUESTOS";

	public static final String XML_TAG_PLAZOS_SIMPLES = "PLAZOS_SIMPLES";

	public static final String XML_TAG_PLAZO_COMPUESTO = "PLAZO_COMPUESTO";

	public static final String XML_TAG_PLAZO_SIMPLE = "PLAZO_SIMPLE";

	public static final String XML_TAG_TAREA = "TAREA";

	public static final String XML_TAG_TAREAS = "TAREAS";

	public static final String XML_TAG_TAREAS_FASE = "TAREAS_FASE";

	public static final String XML_TAG_TAREA_FASE = "TAREA_FASE";

	/**
	 * In TIPOS_ACTO only the first word is plural, while TIPOS_DOCUMENTOS and TIPOS_PARRAFOS
	 * pluralise both words. Each value must be taken as written.
	 */
	public static final String XML_TAG_TIPOS_ACTO = "TIPOS_ACTO";

	public static final String XML_TAG_TIPOS_DOCUMENTOS = "TIPOS_DOCUMENTOS";

	public static final String XML_TAG_TIPOS_PARRAFOS = "TIPOS_PARRAFOS";

	public static final String XML_TAG_TIPO_ACTO = "TIPO_ACTO";

	public static final String XML_TAG_TIPO_INDICACION = "TIPO_INDICACION";

	/**
	 * TIPOS_INDICACION pluralises only the first word and comes right after its singular
	 * TIPO_INDICACION.
	 */
	public static final String XML_TAG_TIPOS_INDICACION = "TIPOS_INDICACION";

	public static final String XML_TAG_TIPO_DOCUMENTO = "TIPO_DOCUMENTO";

	public static final String XML_TAG_TIPO_PARRAFO = "TIPO_PARRAFO";

	public static final String XML_TAG_TRANSICION = "TRANSICION";

	public static final String XML_TAG_TRANSICIONES = "TRANSICIONES";

	/**
	 * TRANSICIONES_FIN and TRANSICIONES_INI are both plural, unlike the FASES_FIN and FASE_INI
	 * pair above.
	 */
	public static final String XML_TAG_TRANSICIONES_FIN = "TRANSICIONES_FIN";

	public static final String XML_TAG_TRANSICIONES_INI = "TRANSICIONES_INI";

	public static final String XML_TAG_TRANSICION_GR = "TRANSICION_GR";

	public static final String XML_TAG_TRANSICION_ID = "TRANSICION_ID";

	public static final String XML_TAG_VARIABLE = "VARIABLE";

	/**
	 * This matches the attribute XML_ATTR_VARIABLE_ID apart from case, which is the same situation
	 * as FASE_ID.
	 */
	public static final String XML_TAG_VARIABLE_ID = "VARIABLE_ID";

	public static final String XML_TAG_VARIABLES = "VARIABLES";

	public static final String XML_TAG_VARIABLES_TIPDOC = "VARIABLES_TIPDOC";
	
	/**
	 * PLANTILLAS_PROCEDIMIENTO and PLANTILLA_PROCEDIMIENTO are separate from PLANTILLAS and
	 * PLANTILLA. An exact-match lookup on either pair never returns the other.
	 */
	public static final String XML_TAG_PLANTILLAS_PROCEDIMIENTO = "PLANTILLAS_PROCEDIMIENTO";
	
	public static final String XML_TAG_PLANTILLA_PROCEDIMIENTO = "PLANTILLA_PROCEDIMIENTO";
	
	public static final String XML_TAG_NORMATIVA = "NORMATIVA";
	
	public static final String XML_TAG_NORMATIVA_ID = "NORMATIVA_ID";
	
	public static final String XML_TAG_NORMATIVAS = "NORMATIVAS";
	
	/**
	 * NORMATIVAS_DEFPROC uses the DEFPROC stem that also appears in DEFPROC_GR and in the
	 * attribute defproc_id.
	 */
	public static final String XML_TAG_NORMATIVAS_DEFPROC = "NORMATIVAS_DEFPROC";
	
	public static final String XML_TAG_TIPO_PUBLICACION = "TIPO_PUBLICACION";
	
	public static final String XML_TAG_TIPOS_PUBLICACION = "TIPOS_PUBLICACION";
	
	public static final String XML_TAG_TIPO_NORMATIVA = "TIPO_NORMATIVA";
	
	public static final String XML_TAG_TIPOS_NORMATIVA = "TIPOS_NORMATIVA";
	
	public static final String XML_TAG_TIPO_ORGANISMO = "TIPO_ORGANISMO";
	
	/**
	 * The constant name ends in ORGANISMOS, but its value is "TIPOS_ORGANISMO" with no final S.
	 * XML read or written through this constant uses that exact element name.
	 */
	public static final String XML_TAG_TIPOS_ORGANISMOS = "TIPOS_ORGANISMO";
	
	public static final String XML_TAG_AMBITO_LEY = "AMBITO_LEY";
	
	public static final String XML_TAG_AMBITOS_LEY = "AMBITOS_LEY";
	
	/**
	 * ORGANISMOS and ORGANISMO are element names separate from ORGANOS and ORGANO above.
	 */
	public static final String XML_TAG_ORGANISMOS = "ORGANISMOS";
	
	public static final String XML_TAG_ORGANISMO = "ORGANISMO";
	
	public static final String XML_TAG_CADUCIDAD_EXP = "CADUCIDAD_EXP";
	
	/**
	 * CADUCIDADES_EXP and CADUCIDAD_EXP share the _EXP ending with FASE_EXP, RELACIONES_EXP,
	 * TAREA_EXP and USUARIOS_EXP.
	 */
	public static final String XML_TAG_CADUCIDADES_EXP = "CADUCIDADES_EXP";
	
	public static final String XML_TAG_EXPEDIENTE = "EXPEDIENTE";
	
	public static final String XML_TAG_EXP_RELACIONADO = "EXP_RELACIONADO";

	public static final String XML_TAG_EVOLUCION = "EVOLUCION";
	
	/**
	 * FASE_EXP is an element name. The attribute fase_exp_id carries the same stem in lowercase
	 * with an _id ending.
	 */
	public static final String XML_TAG_FASE_EXP = "FASE_EXP";
	
	public static final String XML_TAG_INTERESADOS = "INTERESADOS";
	
	public static final String XML_TAG_INTERESADO = "INTERESADO";
	
	public static final String XML_TAG_MODIF_CADUCIDAD = "MODIF_CADUCIDAD";
	
	public static final String XML_TAG_MODIFICACIONES = "MODIFICACIONES";
	
	public static final String XML_TAG_REG_TAREAS = "REG_TAREAS";
	
	public static final String XML_TAG_USUARIOS_EXP = "USUARIOS_EXP";
	
	/**
	 * The constant is named USUARIO_ASIGNADO, but its value is "USU_ASIGNADO". Matching must use
	 * the value, not the constant name.
	 */
	public static final String XML_TAG_USUARIO_ASIGNADO = "USU_ASIGNADO";
	
	public static final String XML_TAG_RELACIONES_EXP = "RELACIONES_EXP";
	
	public static final String XML_TAG_TAREA_EXP = "TAREA_EXP";
	
	/**
	 * DEF_ENTIDADES_STMA is the last element name in this class. The attribute names start below.
	 */
	public static final String XML_TAG_DEF_ENTIDADES_STMA = "DEF_ENTIDADES_STMA";

	/** Atributos XML */

	public static final String XML_ATTR_ABREVIATURA = "abreviatura";

	/**
	 * Attribute names are lowercase with underscores. Attributes that point at another item use
	 * the pattern stem_id, as in aviso_id, condicion_id, fase_id and tarea_id.
	 */
	public static final String XML_ATTR_ACCION_ID = "accion_id";

	public static final String XML_ATTR_ACTOADM_ID = "actoadm_id";

	public static final String XML_ATTR_ALINEACION = "alineacion";

	public static final String XML_ATTR_ALTO = "alto";

	public static final String XML_ATTR_ANCHO = "ancho";

	public static final String XML_ATTR_ARCHIVABLE = "archivable";

	public static final String XML_ATTR_AUXILIAR = "auxiliar";

	public static final String XML_ATTR_AVISO_ID = "aviso_id";

	/**
	 * bloque_fin_id and bloque_ini_id share a stem and differ only in the fin or ini part, like
	 * extremotran_fin and extremotran_ini.
	 */
	public static final String XML_ATTR_BLOQUE_FIN_ID = "bloque_fin_id";

	public static final String XML_ATTR_BLOQUE_INI_ID = "bloque_ini_id";

	public static final String XML_ATTR_CATEGORIA = "categoria";

	public static final String XML_ATTR_CODIGO = "codigo";

	public static final String XML_ATTR_COLOR_FONDO = "color_fondo";

	public static final String XML_ATTR_COLOR_LINEA = "color_linea";

	public static final String XML_ATTR_COLOR_TEXTO = "color_texto";

	public static final String XML_ATTR_COMPROBAR = "comprobar";

	public static final String XML_ATTR_CONDICION_ID = "condicion_id";

	public static final String XML_ATTR_CONTENIDO = "contenido";

	/**
	 * defproc_id, defproc_r_id, def_procedimiento and def_procedimiento_id are four different
	 * attribute names. XML treats each as separate, so picking the wrong constant silently reads
	 * or writes a different attribute.
	 */
	public static final String XML_ATTR_DEFPROC_ID = "defproc_id";

	public static final String XML_ATTR_DEFPROC_R_ID = "defproc_r_id";

	public static final String XML_ATTR_DESCRIPCION = "descripcion";

	/**
	 * descrip_ampliada, desc_fecha, desc_familia and desc_subfamilia shorten the same word in two
	 * different ways, so the exact spelling must be taken from the constant.
	 */
	public static final String XML_ATTR_DESCRIP_AMPLIADA = "descrip_ampliada";

	public static final String XML_ATTR_DESC_FECHA = "desc_fecha";

	public static final String XML_ATTR_DOCUMENTO_ID = "documento_id";

	public static final String XML_ATTR_EDITABLE = "editable";

	public static final String XML_ATTR_ENT_SAL = "ent_sal";

	public static final String XML_ATTR_ESTILO = "estilo";

	public static final String XML_ATTR_ESTILO_ETIQ = "estilo_etiq";

	public static final String XML_ATTR_ETIQUETA = "etiqueta";

	public static final String XML_ATTR_ETIQ_LARGA = "etiq_larga";

	public static final String XML_ATTR_EXTREMOTRAN_FIN = "extremotran_fin";

	public static final String XML_ATTR_EXTREMOTRAN_INI = "extremotran_ini";

	public static final String XML_ATTR_FAMILIA = "familia";

	public static final String XML_ATTR_FASE_ID = "fase_id";

	public static final String XML_ATTR_FECHA_FIRMA = "fecha_firma";

	public static final String XML_ATTR_FECHA_GENERACION = "fecha_generacion";

	public static final String XML_ATTR_FIRMA_DIGITAL = "firma_digital";

	public static final String XML_ATTR_FORMATO = "formato";

	public static final String XML_ATTR_FUSIONAR = "fusionar";

	/**
	 * Under the XML rule that attribute names within one start tag are unique, an element can
	 * carry at most one attribute named id.
	 */
	public static final String XML_ATTR_ID = "id";

	public static final String XML_ATTR_IMPLEMENTACION = "implementacion";

	public static final String XML_ATTR_INC_GEN = "inc_gen";

	public static final String XML_ATTR_INFORMAR = "informar";

	public static final String XML_ATTR_MAX_OCURRENCIAS = "max_ocurrencias";

	public static final String XML_ATTR_MENSAJE_NO_OK = "mensaje_no_ok";

	public static final String XML_ATTR_MENSAJE_OK = "mensaje_ok";

	public static final String XML_ATTR_METAFASE_GR_ID = "metafase_gr_id";

	public static final String XML_ATTR_METAFASE_ID = "metafase_id";

	public static final String XML_ATTR_MODOGEN = "modogen";

	public static final String XML_ATTR_MOSTRAR_MSJ = "mostrar_msj";

	public static final String XML_ATTR_MOTOR_TRAMITA = "motor_tramita";

	public static final String XML_ATTR_MULTIPLE = "multiple";

	/**
	 * nombre, nombre_fichero, nombre_funcion, nombre_informe and nombre_largo are separate names.
	 * Exact matching keeps them apart.
	 */
	public static final String XML_ATTR_NOMBRE = "nombre";

	public static final String XML_ATTR_NOMBRE_FICHERO = "nombre_fichero";

	public static final String XML_ATTR_NOMBRE_FUNCION = "nombre_funcion";

	public static final String XML_ATTR_NOMBRE_INFORME = "nombre_informe";

	public static final String XML_ATTR_NOTIFICABLE = "notificable";

	public static final String XML_ATTR_NUMERO_UDS = "numero_uds";

	public static final String XML_ATTR_OBLIGATORIA = "obligatoria";

	public static final String XML_ATTR_OBSOLETO = "obsoleto";

	public static final String XML_ATTR_ORDEN = "orden";

	public static final String XML_ATTR_ORGANO = "organo";

	public static final String XML_ATTR_ORGANO_COMPETENTE = "organo_competente";

	public static final String XML_ATTR_ORGANO_RESUELVE = "organo_resuelve";

	public static final String XML_ATTR_ORGANO_TRAMITA = "organo_tramita";

	/**
	 * The lack of spaces around the equals sign has no effect, and the value is "paquete".
	 */
	public static final String XML_ATTR_PAQUETE ="paquete";
	
	public static final String XML_ATTR_PARAMETRO_ID = "parametro_id";

	/**
	 * This belongs to the param_ref_ family: docper, exp, expxfas, fecha, tipevo and tran here,
	 * plus param_ref_usuario, param_ref_fase and param_ref_tipdoc further down.
	 */
	public static final String XML_ATTR_PARAM_REF_DOCPER = "param_ref_docper";

	public static final String XML_ATTR_PARAM_REF_EXP = "param_ref_exp";

	public static final String XML_ATTR_PARAM_REF_EXPXFAS = "param_ref_expxfas";

	public static final String XML_ATTR_PARAM_REF_FECHA = "param_ref_fecha";

	public static final String XML_ATTR_PARAM_REF_TIPEVO = "param_ref_tipevo";

	public static final String XML_ATTR_PARAM_REF_TRAN = "param_ref_tran";

	public static final String XML_ATTR_PARRAFO = "parrafo";

	public static final String XML_ATTR_PERFIL_ID = "perfil_id";

	public static final String XML_ATTR_PERMISO = "permiso";

	public static final String XML_ATTR_PLANTILLA_ID = "plantilla_id";

	public static final String XML_ATTR_REGISTRABLE = "registrable";
	
	public static final String XML_ATTR_REUTILIZABLE = "reutilizable";

	public static final String XML_ATTR_SISTEMA = "sistema";

	/**
	 * The constant is named SIZE, but its value is the lowercase word "tamanio".
	 */
	public static final String XML_ATTR_SIZE = "tamanio";

	public static final String XML_ATTR_SUBFAMILIA = "subfamilia";

	/**
	 * tareafase_id and transfase_id join their stems without an underscore, while tarea_id and
	 * transicion_id do not.
	 */
	public static final String XML_ATTR_TAREAFASE_ID = "tareafase_id";

	public static final String XML_ATTR_TAREA_ID = "tarea_id";

	public static final String XML_ATTR_TEXTO_AUX = "texto_aux";

	public static final String XML_ATTR_TIPO = "tipo";

	public static final String XML_ATTR_TIPO_ACTO_ID = "tipo_acto_id";

	public static final String XML_ATTR_TIPO_FIRMA = "tipo_firma";

	public static final String XML_ATTR_TIPO_PARRAFO = "tipo_parrafo";

	public static final String XML_ATTR_TRANSICION_ID = "transicion_id";

	public static final String XML_ATTR_UBICACION = "ubicacion";

	public static final String XML_ATTR_UNIDAD = "unidad";

	public static final String XML_ATTR_VALIDA = "valida";

	public static final String XML_ATTR_VARIABLE_ID = "variable_id";

	/**
	 * This is the XML attribute "version". It is a different string from CONSTANTE_VERSION, whose
	 * value is the key TRVERS.
	 */
	public static final String XML_ATTR_VERSION = "version";

	public static final String XML_ATTR_VERSIONABLE = "versionable";

	public static final String XML_ATTR_VIGENTE = "vigente";

	/** Coordenadas */

	public static final String XML_ATTR_X = "x";

	/**
	 * xizq, like yarr below, is its own attribute name beside x and y. None of the four is built
	 * from another.
	 */
	public static final String XML_ATTR_XIZQ = "xizq";

	public static final String XML_ATTR_Y = "y";

	public static final String XML_ATTR_YARR = "yarr";

	/** Atributos para los parámetros de las tareas */

	public static final String XML_ATTR_TIPODOC_BLOQUE_ID = "tipodoc_bloque_id";

	/**
	 * tarea_llamante_id follows the stem_id pattern, with a two-word stem.
	 */
	public static final String XML_ATTR_TAREA_LLAMANTE_ID = "tarea_llamante_id";

	/**
	 * The constant name leaves out REF, but its value is "param_ref_usuario", in line with the
	 * other param_ref_ names.
	 */
	public static final String XML_ATTR_PARAM_USUARIO = "param_ref_usuario";

	public static final String XML_ATTR_PARAM_REF_FASE = "param_ref_fase";
	
	public static final String XML_ATTR_PARAM_REF_TIPDOC = "param_ref_tipdoc";

	/**
	 * compleja and expresion are lowercase single words with no prefix.
	 */
	public static final String XML_ATTR_COMPLEJA = "compleja";
	
	public static final String XML_ATTR_EXPRESION = "expresion";
	
	/**
	 * transfase_id is spelled differently from transicion_id, so the two are separate attributes.
	 */
	public static final String XML_ATTR_TRANSFASE_ID = "transfase_id";

	/** Atributos para los documentos */

	public static final String XML_ATTR_DESC_FAMILIA = "desc_familia";

	public static final String XML_ATTR_DESC_SUBFAMILIA = "desc_subfamilia";

	/**
	 * bloqueado, like archivable, editable, notificable and registrable, is a single lowercase
	 * word.
	 */
	public static final String XML_ATTR_BLOQUEADO = "bloqueado";

	/* CARAGA ETAPAS */

	public static final String XML_ATTR_COD_NIWA = "cod_niwa";

	/**
	 * tipo_indicacion_id, tipo_normativa_id, ambito_ley_id and tipo_publicacion_id follow the
	 * stem_id pattern. Each matches an element name of the same stem in uppercase without the _id.
	 */
	public static final String XML_ATTR_TIPO_INDICACION_ID = "tipo_indicacion_id";
	
	public static final String XML_ATTR_TIPO_NORMATIVA_ID = "tipo_normativa_id";
	
	public static final String XML_ATTR_AMBITO_LEY_ID = "ambito_ley_id";
	
	/**
	 * fecha_vigor and fecha_publicacion belong to the fecha_ family, along with fecha_firma,
	 * fecha_generacion, fecha_archivo, fecha_maxima and the later fecha_ names.
	 */
	public static final String XML_ATTR_FECHA_VIGOR = "fecha_vigor";
	
	public static final String XML_ATTR_ANIO = "anio";
	
	public static final String XML_ATTR_TIPO_PUBLICACION_ID = "tipo_publicacion_id";
	
	public static final String XML_ATTR_FECHA_PUBLICACION = "fecha_publicacion";
	
	public static final String XML_ATTR_NUM_PUBLICACION = "num_publicacion";
	
	public static final String XML_ATTR_NOMBRE_LARGO = "nombre_largo";
	
	/**
	 * tipoorg_id and orgpadre_id join words without underscores, unlike most attribute names here.
	 * The extra spaces in the orgpadre_id declaration do not change its value.
	 */
	public static final String XML_ATTR_TIPO_ORG_ID = "tipoorg_id"; 
	
	public static final String XML_ATTR_ORG_PADRE_ID     = "orgpadre_id";
	
	public static final String XML_ATTR_ANAGRAMA_FISCAL = "anagrama_fiscal"; 
	
	/**
	 * componente_archv and componente are separate names, so looking up one never returns the
	 * other.
	 */
	public static final String XML_ATTR_COMPONENTE_ARCHV = "componente_archv";
	
	public static final String XML_ATTR_DEF_PROCEDIMIENTO = "def_procedimiento";
	
	/**
	 * fase_padre and fase_padre_id differ only by the _id ending, and each names its own
	 * attribute.
	 */
	public static final String XML_ATTR_FASE_PADRE = "fase_padre";
	
	public static final String XML_ATTR_FECHA_ARCHIVO = "fecha_archivo";
	
	public static final String XML_ATTR_NUMERO = "numero";
	
	public static final String XML_ATTR_TITULO = "titulo";
	
	/**
	 * organo_genera, organo_envia and organo_transfiere join the organo_ family with
	 * organo_competente, organo_resuelve and organo_tramita.
	 */
	public static final String XML_ATTR_ORGANO_GENERA = "organo_genera";
	
	public static final String XML_ATTR_ORGANO_ENVIA = "organo_envia";
	
	public static final String XML_ATTR_ORGANO_TRANSFIERE = "organo_transfiere";
	
	public static final String XML_ATTR_URL_WANDA = "url_wanda";
	
	public static final String XML_ATTR_COMENTARIOS = "comentarios";
	
	public static final String XML_ATTR_NIF_CIF = "nif_cif";
	
	public static final String XML_ATTR_RAZON_INTERES = "razon_interes";
	
	public static final String XML_ATTR_RELACION_EXP = "relacion_exp";
	
	public static final String XML_ATTR_ABIERTA_EVENTO = "abierta_evento";
	
	/**
	 * def_procedimiento_id differs from def_procedimiento only by _id, and both differ from
	 * defproc_id.
	 */
	public static final String XML_ATTR_DEF_PROCEDIMIENTO_ID = "def_procedimiento_id";
	
	public static final String XML_ATTR_DENOMINACION = "denominacion";
	
	public static final String XML_ATTR_FECHA_MAXIMA = "fecha_maxima";
	
	public static final String XML_ATTR_FASE_PADRE_ID = "fase_padre_id";
	
	public static final String XML_ATTR_METAFASE = "metafase";
	
	public static final String XML_ATTR_OBSERVACIONES = "observaciones";
	
	public static final String XML_ATTR_TRANSICION = "transicion";
	
	/**
	 * fase_exp_id repeats the stem of the element FASE_EXP in lowercase with an _id ending.
	 */
	public static final String XML_ATTR_FASE_EXP_ID = "fase_exp_id";
	
	public static final String XML_ATTR_DESCARTADA = "descartada";
	
	public static final String XML_ATTR_ESTADO = "estado";
	
	public static final String XML_ATTR_TAREA = "tarea";
	
	public static final String XML_ATTR_FASE= "fase";
	
	/**
	 * fecha_comienzo, fecha_finalizacion, fecha_inicio, fecha_limite and fecha_final are five
	 * separate attribute names, so none can stand in for another.
	 */
	public static final String XML_ATTR_FECHA_COMIENZO = "fecha_comienzo";
	
	public static final String XML_ATTR_FECHA_FINALIZACION = "fecha_finalizacion";
	
	public static final String XML_ATTR_USUARIO = "usuario";
	
	public static final String XML_ATTR_FECHA_INICIO = "fecha_inicio";
	
	public static final String XML_ATTR_FECHA_LIMITE = "fecha_limite";
	
	public static final String XML_ATTR_FECHA_FINAL = "fecha_final";
	
	/**
	 * alta and baja are a pair of single-word lowercase attribute names.
	 */
	public static final String XML_ATTR_ALTA = "alta";
	
	public static final String XML_ATTR_BAJA = "baja";
	
	public static final String XML_ATTR_RAZON_ASIGNA = "razon_asigna";
	
	/**
	 * exp_id is the shortest of the _exp names. It is a separate name from fase_exp_id.
	 */
	public static final String XML_ATTR_EXP_ID = "exp_id";
	
	/**
	 * componente is the last attribute name, and the sistema table field names follow it.
	 */
	public static final String XML_ATTR_COMPONENTE= "componente";

	//CONSTANTES GENRICAS DE SISTEMA.
	/** Campo descripcion de la tabla gn_sistemas para obtener el d_sistema */ 
	public static final String GN_SISTEMAS_D_SISTEMA ="D_SISTEMA"; 
	
	/** Campo c_sistema de la tabla gn_sistemas para obtener este campo */ 
	public static final String GN_SISTEMAS_C_SISTEMA = "C_SISTEMA";
	
	/** Nombre del atributo de expediente que apunta al sistema en gn_sistemas para obtener este campo */ 
	public static final String GN_SISTEMAS_X_STMA= "X_STMA";
}
