package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * JavaBean que encapsula los datos relacionados con definicion de proceso de los diferentes {@link TrBloquePermitido}
 * para la aplicacion de Tramitador
 * <P>TrBloquePermitidoDefProc es el JavaBean que permite persistir en la base de datos los datos relacionados
 * con la configuracion de cada definicion de proceso de los TrBloquesPermitidos.
 * Los datos son representados en el JavaBean mediante las variables de tipo {@link Campo}.
 * La aplicacion puede manejar los datos utilizando los metodos especificos para cada campo
 * (setXXXXX, getXXXXX).
 * @see Campo 
 * @see TrBloquePermitido
 */
public class TrBloquePermitidoDefProc implements Serializable, Cloneable {

    /**
     * Fixed serialization id. Instances written with this value can only be read back while it
     * stays the same, so change it only when the serialized form is meant to become incompatible.
     */
    private static final long serialVersionUID = 8463000657548931936L;

    /** Es el trBloquePermitido al que está asociado la informacion.
     */
    private TrBloquePermitido BLOQUEPER = null;

    /** Campo que es la referencia a la definicion de proceso.
     */
    private TpoPK REFDEFPROC = null;

    /** Forma en que se indica la fecha limite.
     */
    private String DESCFECHALIM = null;

/** Campo constante estatico que representa la referencia a la definicion del proceso.
 * @see Campo
*/
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_BLOQPERS_X_TIPOS_EVOLS.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);

    /** Especifica la unidad en que se prevé acabar la evolución.
     */
    private String UNIDAD = null;
/** Campo constante estatico que representa la unidad en que se prevé acabar la evolución.
 * @see Campo
*/
    public static final Campo CAMPO_UNIDAD = new CampoSimple("TR_BLOQPERS_X_TIPOS_EVOLS.V_UNIDAD",TipoCampo.TIPO_VARCHAR2);

    /** Especifica el numero de unidades en que se prevé acabar la evolución.
     */
    private Integer NUMUNIDADES = null;
/** Campo constante estatico que representa el numero de unidades en que se prevé acabar la evolución.
 * @see Campo
*/
    public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TR_BLOQPERS_X_TIPOS_EVOLS.N_UNIDADES",TipoCampo.TIPO_NUMBER);

/** Campo constante estatico que representa la fecha limite de la evolucion en un formato original.
 * @see Campo
*/
    public static final Campo CAMPO_DESCFECHALIM = new CampoSimple("TR_BLOQPERS_X_TIPOS_EVOLS.D_FECHA_LIMITE",TipoCampo.TIPO_VARCHAR2);

/** Campo constante estatico que representa el nombre de la fase de la evolucion.
 * @see Campo
*/
    public static final Campo CAMPO_NOMBREFASE = new CampoSimple("FASE.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);

/** Campo constante estatico que representa el nombre del bloque inicial de la evolucion.
 * @see Campo
*/
    public static final Campo CAMPO_NOMBREBLOQINI = new CampoSimple("BLOQUE_INI.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);

/** Campo constante estatico que representa el nombre del bloque limites finales de una determinada zona de la evolucion.
 * @see Campo
*/
    public static final Campo CAMPO_NOMBREBLOQFIN = new CampoSimple("BLOQUE_FIN.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);

/** Campo constante estatico que representa la referencia al bloque permitido
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEPER = new CampoSimple("TR_BLOQUES_PERMITIDOS.X_BLPE",TipoCampo.TIPO_NUMBER);

/** Campo constante estatico que representa la etiqueta corta
 * @see Campo
*/
    public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_BLOQUES_PERMITIDOS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa la descripcion de la entidad bloque permitido 
 * @see Campo
*/
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_BLOQUES_PERMITIDOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si el bloque permitido es valido 
 * @see Campo
*/
    public static final Campo CAMPO_VALIDO = new CampoSimple("TR_BLOQUES_PERMITIDOS.L_VALIDO",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa el  orden del bloque permitido dentro de la tecnica de la evolución 
 * @see Campo
*/
    public static final Campo CAMPO_ORDEN = new CampoSimple("TR_BLOQUES_PERMITIDOS.N_ORDEN",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la fase de la tecnica de la evolución 
 * @see Campo
*/
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_BLOQUES_PERMITIDOS.FASE_X_FASE",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa el modelo de tarea asociado a la Fase 
 * @see Campo
*/
    public static final Campo CAMPO_REFMETAFASE = new CampoSimple("FASE.META_X_META",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la referencia a la pseudo-metafase de la fase
 * @see Campo
*/
    public static final Campo CAMPO_REFSTMAFASE = new CampoSimple("FASE.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la descripcion de la fase
 * @see Campo
*/
    public static final Campo CAMPO_DESCFASE = new CampoSimple("FASE.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si se informa a traves de Tramitador
 * @see Campo
*/
    public static final Campo CAMPO_INFORMARFASE = new CampoSimple("FASE.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa el orden de la fase dentro del modelo de tarea asociado
 * @see Campo
*/
    public static final Campo CAMPO_ORDENFASE = new CampoSimple("FASE.N_ORDEN",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa un campo texto libre auxiliar
 * @see Campo
*/
    public static final Campo CAMPO_TXTAUXFASE = new CampoSimple("FASE.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa la referencia a la pseudo-metafase del modelo de tarea
 * @see Campo
*/
    public static final Campo CAMPO_REFSTMAMETAFASE = new CampoSimple("METAFASE.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa el nombre del modelo de tarea asociado a la Fase
 * @see Campo
*/
    public static final Campo CAMPO_NOMBREMETAFASE = new CampoSimple("METAFASE.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa la descripcion del modelo de tarea
 * @see Campo
*/
    public static final Campo CAMPO_DESCMETAFASE = new CampoSimple("METAFASE.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si se informa del modelo de tarea asociado a la Fase
 * @see Campo
*/
    public static final Campo CAMPO_INFORMARMETAFASE = new CampoSimple("METAFASE.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa el orden del modelo de tarea
 * @see Campo
*/
    public static final Campo CAMPO_ORDENMETAFASE = new CampoSimple("METAFASE.N_ORDEN",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la referencia del bloque inicial
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la descripcion del bloque inicial
 * @see Campo
*/
    public static final Campo CAMPO_DESCBLOQUEINI = new CampoSimple("BLOQUE_INI.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa el tipo del bloque inicial
 * @see Campo
*/
    public static final Campo CAMPO_TIPOBLOQUEINI = new CampoSimple("BLOQUE_INI.V_TIPO",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si se informa del bloque inicial
 * @see Campo
*/
    public static final Campo CAMPO_INFORMARBLOQUEINI = new CampoSimple("BLOQUE_INI.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa la referencia del bloque inicial a la pseudo-metafase
 * @see Campo
*/
    public static final Campo CAMPO_REFSTMABLOQUEINI = new CampoSimple("BLOQUE_INI.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa el ultimo bloque del conjunto de bloques
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEFIN = new CampoSimple("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa la descripcion del bloque final
 * @see Campo
*/
    public static final Campo CAMPO_DESCBLOQUEFIN = new CampoSimple("BLOQUE_FIN.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa el tipo del bloque final
 * @see Campo
*/
    public static final Campo CAMPO_TIPOBLOQUEFIN = new CampoSimple("BLOQUE_FIN.V_TIPO",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si se informa del bloque final
 * @see Campo
*/
    public static final Campo CAMPO_INFORMARBLOQUEFIN = new CampoSimple("BLOQUE_FIN.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa la referencia del bloque final a la pseudo-metafase
 * @see Campo
*/
    public static final Campo CAMPO_REFSTMABLOQUEFIN = new CampoSimple("BLOQUE_FIN.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
            
/** Campo constante estatico que representa si es un bloque obligatorio dentro de una tecnica.
 * @see Campo
*/
    public static final Campo CAMPO_OBLIGATORIO = new CampoSimple("TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO",TipoCampo.TIPO_VARCHAR2);
            
/** Campo constante estatico que representa si es un bloque informable desde Tramitador.
 * @see Campo
*/
    public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_BLOQUES_PERMITIDOS.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);

/** Campo constante estatico que representa la etiqueta larga
 * @see Campo
*/
    public static final Campo CAMPO_ETIQLARGA = new CampoSimple("TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA",TipoCampo.TIPO_VARCHAR2);

    /**
     * Constructor por defecto.
     */
    public TrBloquePermitidoDefProc() {
    // Every field is null after construction, so equals treats two freshly built instances as
    // equal.
    UNIDAD = null;
    NUMUNIDADES = null;
    }
    
    /**
     * Establece el valor del objeto TrBloquePermitido
     * @param bloqueper - objeto TrBloquePermitido de refererencia del bloque permitido.
     */
    public void setBLOQUEPER(TrBloquePermitido bloqueper) { 
        // Stores the caller's object itself, not a copy. Later calls to setREFBLOQUEPER modify
        // that same object, and changes the caller makes to it show up here.
        BLOQUEPER = bloqueper;
    }

    /** Devuelve el objeto TrBloquePermitido
     * @return Valor de la referencia del objeto TrBloquePermitido.
     */
    public TrBloquePermitido getBLOQUEPER() {
        return BLOQUEPER;
    }
    
    /**
     * Establece el valor de la referencia al bloque permitido que está asociado a
     * TrBloquePermitidoDefProc. 
     * @param refbloqueper - TpoPK  de referencia al bloque permitido.
     */
    public void setREFBLOQUEPER(TpoPK refbloqueper) { 
        // This class keeps no separate field for the bloque permitido reference; it is held inside
        // BLOQUEPER, which is created here on first use. Even a null refbloqueper leaves BLOQUEPER
        // non-null afterwards, which changes the outcome of equals and hashCode. A later
        // setBLOQUEPER replaces the object and discards the reference set here.
        if (BLOQUEPER == null) BLOQUEPER = new TrBloquePermitido();
        BLOQUEPER.setREFBLOQUEPER(refbloqueper);
    }

    /**
     * Establece el valor de la referencia a la definicion de proceso de los Bloques Permitidos.
     * @param refdefproc - TpoPK  de referencia a la definicion de proceso.
     */
    public void setREFDEFPROC(TpoPK refdefproc) { 
        REFDEFPROC = refdefproc;
    }

    /**
     * Devuelve la referencia de la definicion de proceso de los Bloques Permitidos.
     * @return TpoPK  de referencia a la definicion del proceso.
     */
    public TpoPK getREFDEFPROC() {
        return REFDEFPROC;
    }
    
    /**
     * Establece el valor de la decripcion de la fecha limite del proceso de los Bloques Permitidos.
     * @param descfechalim -   String  de descripcion de la fecha limit.
     */
    public void setDESCFECHALIM(String descfechalim) { 
        DESCFECHALIM = descfechalim;
    }

    /**
     * Devuelve la descripcion de la fecha limite del proceso de los Bloques Permitidos.
     * @return Valor de la descripcion.
     */
    public String getDESCFECHALIM() {
        return DESCFECHALIM;
    }

    /**
     * Establece el valor de la unidad de tiempo en el que se prevé acabar el proceso de los Bloques Permitidos.
     * @param unidad  -  String  de la unidad de tiempo
     */
    public void setUNIDAD(String unidad) { 
        UNIDAD = unidad;
    }

    /**
     * Devuelve el valor de la unidad de tiempo.
     * @return Valor de la unidad
     */
    public String getUNIDAD() {
        return UNIDAD;
    }

    /**
     * Establece el valor del número de unidades en la que se prevé acabar la tarea.
     * @param numunidades - Integer  de Número de Unidades.
     */
    public void setNUMUNIDADES(Integer numunidades) { 
        NUMUNIDADES = numunidades;
    }

    /**
     * Devuelve el número de unidades en la que se prevé acabar la tarea.
     * @return Valor de número de unidades
     */
    public Integer getNUMUNIDADES() {
        return NUMUNIDADES;
    }

    /** Devuelve una copia del objeto actual.
     * @return Valor de la copia del objeto.
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            // super.clone gives a field-by-field copy. The two object references are then replaced
            // by their own clones so the copy and the original do not share them. The String and
            // Integer fields are immutable and are left shared.
            obj = super.clone();
            if (BLOQUEPER != null) ((TrBloquePermitidoDefProc)obj).setBLOQUEPER((TrBloquePermitido)BLOQUEPER.clone());
            if (REFDEFPROC != null) ((TrBloquePermitidoDefProc)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
        }catch(CloneNotSupportedException ex){
                 // If any clone step throws, the message is printed and nothing is rethrown. The
                 // result is null when super.clone itself failed. When a nested clone failed, the
                 // result is the copy already made, still sharing every field not yet replaced.
                 System.out.println("No se pudo generar la copia del objeto");
                  }
        return obj;
    }

    /**
     * Devuelve si el objeto actual es igual al pasado por parametro.
     * @return Verdadero si los objetos son iguales, falso si no.
     * @param o Un objeto.
     */
    public boolean equals (Object o){
        TrBloquePermitidoDefProc obj = null;
        // instanceof is false for a null argument, so null ends in the else branch and returns
        // false. Subclass instances pass the test and are compared field by field.
        if  (o instanceof TrBloquePermitidoDefProc){
            obj = (TrBloquePermitidoDefProc)o;

            // All five fields take part below with the same rule. Two nulls match, a null against
            // a non-null does not, and non-null values are compared with their own equals.
            if (obj == null) return false;

            // Comprobamos BLOQUEPER
            if (BLOQUEPER == null) {
                if (obj.BLOQUEPER != null) return false;
            } else if (!BLOQUEPER.equals(obj.BLOQUEPER))
                return false;

            // Comprobamos REFDEFPROC
            if (REFDEFPROC == null) {
                if (obj.REFDEFPROC != null) return false;
            } else if (!REFDEFPROC.equals(obj.REFDEFPROC))
                return false;

            // Comprobamos DESCFECHALIM
            if (DESCFECHALIM == null) {
                if (obj.DESCFECHALIM != null) return false;
            } else if (!DESCFECHALIM.equals(obj.DESCFECHALIM))
                return false;

            // Comprobamos UNIDAD
            if (UNIDAD == null) {
                if (obj.UNIDAD != null) return false;
            } else if (!UNIDAD.equals(obj.UNIDAD))
                return false;

            // Comprobamos NUMUNIDADES
            if (NUMUNIDADES == null) {
                if (obj.NUMUNIDADES != null) return false;
            } else if (!NUMUNIDADES.equals(obj.NUMUNIDADES))
                return false;

            return true;
        } else {
            return false;
        }
    }

    /**
     * Devuelve una cadena con los datos de todas las variables.
     * @return Cadena con los campos.
     */
    public String toString(){
        StringBuffer sb = new StringBuffer();
        // StringBuffer writes a null field as "null", so a new instance gives "null / null / null
        // / null / null". The order here puts UNIDAD before NUMUNIDADES and DESCFECHALIM last,
        // which is not the declaration order.
        sb.append(BLOQUEPER).append(" / ");
        sb.append(REFDEFPROC).append(" / ");
        sb.append(UNIDAD).append(" / ");
        sb.append(NUMUNIDADES).append(" / ");
        sb.append(DESCFECHALIM);
        return sb.toString();
    }

    /** Devuelve el hash code del objeto.
     * @return Valor del hash code.
     */	
    public int hashCode() {
        // The hash depends only on BLOQUEPER. Equal objects have equal BLOQUEPER, so they share a
        // hash as long as TrBloquePermitido keeps its hashCode consistent with its equals. Without
        // BLOQUEPER the hash is 0. Replacing or modifying BLOQUEPER while the object is held in a
        // hashed collection can leave it under the wrong hash.
        return (BLOQUEPER != null ? BLOQUEPER.hashCode() : 0); 
    }
    
}
