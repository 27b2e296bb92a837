package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * JavaBean que encapsula los datos relacionados con los perfiles usuario de los diferentes {@link ralreria.bd.trapi.tpo.TrBloquePermitido}
 * para la aplicacion de Tramitador
 * <P>TrBloquePermitidoPerfil es el JavaBean que permite persistir en la base de datos los datos relacionados
 * con la configuracion de cada definicion de proceso de los perfiles usuario. 
 * Los datos son representados en el JavaBean mediante las variables de tipo {@link Campo}.
 * La aplicacion puede manejar los datos utilizando los metodos especificos para cada campo
 * (setXXXXX, getXXXXX).
 * @see Campo 
 * @see TrPerfilUsuario
 * @see TrBloquePermitido
 */
public class TrBloquePermitidoPerfil implements Serializable, Cloneable {

	/**
	 * Fixed serialization id. Previously serialized instances stay readable only while this value
	 * is unchanged.
	 */
	private static final long serialVersionUID = -9198570958235741428L;

	/** Es la informacion del perfil de usuario al que esta asociado TrBloquePermitidoPerfil
     */
    private TrPerfilUsuario PERFILUSU = null;

    /** Referencia a la definicion de proceso del perfil de usuario asociado al bloque permitido.
     */
    private TpoPK REFDEFPROC = null;

    /** Campo referencia a la fase de la definicion a la que el perfil de usuario está asociado al bloque permitido.
     */
    private TpoPK REFFASE = null;

    /** Bloque inicial de la definicion a la que el perfil de usuario está asociado al bloque permitido.
     */
    private TpoPK REFBLOQUEINI = null;

    /** Bloque final de la definicion a la que el perfil de usuario está asociado al bloque permitido.
     */
    private TpoPK REFBLOQUEFIN = null;

    /** Campo referencia al bloque permitido de la definicion a la que el perfil de usuario está asociado al bloque permitido.
     */
    private TpoPK REFBLOQUEPER = null;

 /** Campo constante estatico que representa la referencia al perfil de usuario asociado al bloque permitido.
 * @see Campo
*/
    public static final Campo CAMPO_REFPERFILUSU = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.PEUS_X_PEUS",TipoCampo.TIPO_NUMBER);
 /** Campo constante estatico que representa la referencia a la definicion de proceso.
 * @see Campo
*/
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.BXTE_X_TIEV",TipoCampo.TIPO_NUMBER);
 /** Campo constante estatico que representa la fase al que puede acceder el usuario.
 * @see Campo
*/
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.BXTE_X_FASE",TipoCampo.TIPO_NUMBER);
 /** Campo constante estatico que representa el bloque inicial al que puede acceder el usuario.
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.BXTE_X_BLOQ_INI",TipoCampo.TIPO_NUMBER);
 /** Campo constante estatico que representa el bloque final hasta el que llega la visibilidad del usuario.
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEFIN = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.BXTE_X_BLOQ_FIN",TipoCampo.TIPO_NUMBER);
 /** Campo constante estatico que representa el bloque permitido desde el cual el usuario tiene acceso.
 * @see Campo
*/
    public static final Campo CAMPO_REFBLOQUEPER = new CampoSimple("TR_BLOQPEREVOL_X_PERFILES.BXTE_X_BLPE",TipoCampo.TIPO_NUMBER);


    /**
     * Constructor por defecto.
     */
    public TrBloquePermitidoPerfil() { 
    }
    
    /**
     * Establece el valor de la referencia del perfil de usuario que está asociado a
     * TrBloquePermitidoPerfil. 
     * @param refperfilusu - TpoPK con el valor
     */
    public void setREFPERFILUSU(TpoPK refperfilusu) { 
        // Unlike setPERFILUSU, this keeps the current perfil and only updates its reference,
        // creating an empty TrPerfilUsuario first when none is set. PERFILUSU is non-null
        // afterwards even for a null argument, which affects equals and hashCode. A later
        // setPERFILUSU discards the reference set here.
        if (PERFILUSU == null) PERFILUSU = new TrPerfilUsuario();
        PERFILUSU.setREFPERFILUSU(refperfilusu);
    }
    
    /**
     * Establece el perfil de usuario TrPerfilUsuario del Bloque Perfil.
     * @param perfilusu - TrPerfilUsuario con el valor del perfil de usuario.
     */
    public void setPERFILUSU(TrPerfilUsuario perfilusu) {
        // Stores the given object itself, not a copy. A following setREFPERFILUSU modifies that
        // same object, which the caller also holds.
        PERFILUSU = perfilusu;
    }

    /**
     * Devuelve el objeto con el perfil de usuario TrPerfilUsuario de BloquePerfil
     * @return Valor del perfil de usuario TrPerfilUsuario.
     */
    public TrPerfilUsuario getPERFILUSU() {
        return PERFILUSU;
    }
    
    /**
     * Establece el valor de la referencia a la definicion de proceso del perfil de usuario al que pertenece el Bloque Perfil.
     * @param refdefproc - TpoPK con el valor de la referencia a la definicion de proceso.
     */
    public void setREFDEFPROC(TpoPK refdefproc) { 
        REFDEFPROC = refdefproc;
    }

    /**
     * Devuelve la referencia de la definicion de proceso del perfil de usuario al que pertenece el Bloque Perfil.
     * @return Valor de la referencia a la definicion de proceso.
     */
    public TpoPK getREFDEFPROC(){
        return REFDEFPROC;
    }
    
    /**
     *  Establece el valor de la fase asociada al perfil al que pertenece el Bloque Perfil.
     * @param reffase - TpoPK con el valor de la fase.
     */
    public void setREFFASE(TpoPK reffase) { 
        REFFASE = reffase;
    }

    /**
     * Devuelve la fase asociada al perfil usuario al que pertenece el Bloque Perfil.
     * @return Valor de la fase asociada al perfil de usuario.
     */
    public TpoPK getREFFASE() {
        return REFFASE;
    }
    
    /**
     * Establece el valor del bloque inicial al que permite acceso el perfil de usuario.
     * @param refbloqueini - TpoPK con el valor del bloque inicial.
     */
    public void setREFBLOQUEINI(TpoPK refbloqueini) { 
        REFBLOQUEINI = refbloqueini;
    }

    /**
     * Devuelve el bloque inicial al que permite acceso el perfil de usuario.
     * @return Valor del bloque inicial.
     */
    public TpoPK getREFBLOQUEINI() {
        return REFBLOQUEINI;
    }
    
    /**
     * Establece el valor del bloque final hasta el que llega la visibilidad del perfil de usuario.
     * @param refbloquefin - TpoPK con el valor del bloque final.
     */
    public void setREFBLOQUEFIN(TpoPK refbloquefin) {
        REFBLOQUEFIN = refbloquefin;
    }

    /**
     * Devuelve el bloque final hasta el que llega la visibilidad del perfil de usuario.
     * @return Valor del bloque final.
     */
    public TpoPK getREFBLOQUEFIN() {
        return REFBLOQUEFIN;
    }
    
    /**
     * Establece la referencia al bloque permitido asociado al Bloque Perfil.
     * @param refbloqueper - TpoPK con el valor del bloque permitido.
     */
    public void setREFBLOQUEPER(TpoPK refbloqueper) { 
        // Here the bloque permitido reference is a plain field, unlike TrBloquePermitidoDefProc,
        // which keeps it inside its TrBloquePermitido.
        REFBLOQUEPER = refbloqueper;
    }

    /**
     * Devuelve la referencia al bloque permitido asociado al Bloque Perfil.
     * @return Valor de la referencia al bloque permitido.
     */
    public TpoPK getREFBLOQUEPER() {
        return REFBLOQUEPER;
    }

    /** Devuelve una copia del objeto actual.
     * @return Valor de la copia del objeto.
     * @exception CloneNotSupportedException
     */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try {
            // All six reference fields are then replaced by clones, so the copy shares none of
            // them with the original.
            obj = super.clone();
            if (PERFILUSU != null) ((TrBloquePermitidoPerfil)obj).setPERFILUSU((TrPerfilUsuario)PERFILUSU.clone());
            if (REFDEFPROC != null) ((TrBloquePermitidoPerfil)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
            if (REFFASE != null) ((TrBloquePermitidoPerfil)obj).setREFFASE((TpoPK)REFFASE.clone());
            if (REFBLOQUEINI != null) ((TrBloquePermitidoPerfil)obj).setREFBLOQUEINI((TpoPK)REFBLOQUEINI.clone());
            if (REFBLOQUEFIN != null) ((TrBloquePermitidoPerfil)obj).setREFBLOQUEFIN((TpoPK)REFBLOQUEFIN.clone());
            if (REFBLOQUEPER != null) ((TrBloquePermitidoPerfil)obj).setREFBLOQUEPER((TpoPK)REFBLOQUEPER.clone());
        }catch(CloneNotSupportedException ex){
                 // If any clone step throws, the message is printed and nothing is rethrown. The
                 // result is null when super.clone failed, or the copy still sharing the fields
                 // not yet replaced when a nested clone failed.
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
        TrBloquePermitidoPerfil obj = null;
        // A null argument fails instanceof and returns false. Subclass instances pass the test and
        // are compared field by field.
        if  (o instanceof TrBloquePermitidoPerfil){
            obj = (TrBloquePermitidoPerfil)o;

            // Each of the six fields below must match. Two nulls match, a null against a non-null
            // does not, and non-null values use their own equals.
            if (obj == null) return false;

            // Comprobamos PERFILUSU
            if (PERFILUSU == null) {
                if (obj.PERFILUSU != null) return false;
            } else if (!PERFILUSU.equals(obj.PERFILUSU))
                return false;

            // Comprobamos REFDEFPROC
            if (REFDEFPROC == null) {
                if (obj.REFDEFPROC != null) return false;
            } else if (!REFDEFPROC.equals(obj.REFDEFPROC))
                return false;

            // Comprobamos REFFASE
            if (REFFASE == null) {
                if (obj.REFFASE != null) return false;
            } else if (!REFFASE.equals(obj.REFFASE))
                return false;

            // Comprobamos REFBLOQUEINI
            if (REFBLOQUEINI == null) {
                if (obj.REFBLOQUEINI != null) return false;
            } else if (!REFBLOQUEINI.equals(obj.REFBLOQUEINI))
                return false;

            // Comprobamos REFBLOQUEFIN
            if (REFBLOQUEFIN == null) {
                if (obj.REFBLOQUEFIN != null) return false;
            } else if (!REFBLOQUEFIN.equals(obj.REFBLOQUEFIN))
                return false;

            // Comprobamos REFBLOQUEPER
            if (REFBLOQUEPER == null) {
                if (obj.REFBLOQUEPER != null) return false;
            } else if (!REFBLOQUEPER.equals(obj.REFBLOQUEPER))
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
        // A null field is written as "null", so a new instance gives "null / null / null / null /
        // null / null".
        sb.append(PERFILUSU).append(" / ");
        sb.append(REFDEFPROC).append(" / ");
        sb.append(REFFASE).append(" / ");
        sb.append(REFBLOQUEINI).append(" / ");
        sb.append(REFBLOQUEFIN).append(" / ");
        sb.append(REFBLOQUEPER);
        return sb.toString();
    }

    /** Devuelve el hash code del objeto.
     * @return Valor del hash code.
     */	
    public int hashCode() {
        // Only PERFILUSU feeds the hash. Equal objects have equal PERFILUSU, so they share a hash
        // while TrPerfilUsuario keeps hashCode consistent with equals. Without PERFILUSU the
        // hash is 0. Changing PERFILUSU while the object is in a hashed
        // collection can leave it under the wrong hash.
        return (PERFILUSU != null ? PERFILUSU.hashCode() : 0); 
    }
    
}
