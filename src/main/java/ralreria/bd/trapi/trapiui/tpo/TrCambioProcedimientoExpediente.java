package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto que representa un historico de cambios de procedimiento de un expediente. <br>
 */

public class TrCambioProcedimientoExpediente implements Serializable, Cloneable {

	/**
	 * The fixed serialVersionUID keeps streams written by earlier builds readable after compatible
	 * edits. Changing it makes those streams fail with InvalidClassException. Every Campo constant
	 * below is qualified with the DATOS_EXP alias, so a query that fills this object has to expose
	 * its columns under that name.
	 */
	private static final long serialVersionUID = 2360798598657307314L;

	/**
     * Parte de la PK relativa al código del tipo de expediente.
     */
    private TpoPK REFTIPOEXP = null;

    /** 
     * Parte de la PK relativa al procedimiento asociado.
     */
    private TpoPK REFDEFPROC = null;

    /** 
     * Observaciones
     */
    private String OBSERVACIONES = null;

    /** 
     * Código del usuario responsable del cambio.
     */
    private String USUARIO = null;

    /**
     * Fecha del cambio.
     */
    private Timestamp FECHA = null;

    /**
     * Flag de vigencia.
     */
    private String VIGENTE = null;

    /**
     * Nombre de usuario que hizo el cambio
     */
    private String NOMBREUSU;
    
    /**
     * Descripcion del tipo de expediente al que se aplico el cambio
     */
    private String DESCTIPOEXP;
    
    /**
     * Descripcion de la definicion del procedimiento por la que se sustituyo
     */
    private String DESCDEFPROC;
    
    /** Constantes **/

    /** 
     * Campo relativo al código del tipo de expediente.
     */
    public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("DATOS_EXP.VEFL_X_TIEX", TipoCampo.TIPO_NUMBER);

    /**
     * Campo relativo al código de la definción del procedimiento.
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("DATOS_EXP.VEFL_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Campo relativo a las observaciones.
     */
    public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("DATOS_EXP.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo al código del responsable.
     */
    public static final Campo CAMPO_USUARIO = new CampoSimple("DATOS_EXP.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo relativo a la fecha del cambio.
     */
    public static final Campo CAMPO_FECHA = new CampoSimple("DATOS_EXP.F_ASOCIACION", TipoCampo.TIPO_DATE);

    /**
     * Campo relativo al flag de vigencia.
     */
    public static final Campo CAMPO_VIGENTE = new CampoSimple("DATOS_EXP.L_ACTIVO", TipoCampo.TIPO_VARCHAR2);

	/**
	 * Campo relativo al nombre de usuario
	 */
	public static final Campo CAMPO_NOMBREUSU = new CampoSimple("DATOS_EXP.NOMBRE_USU", TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * Campo relativo al tipo de expediente al que se aplico el cambio
	 */
	public static final Campo CAMPO_DESCTIPOEXP = new CampoSimple("DATOS_EXP.DESC_TIPEXP", TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * Campo relativo a la definicion del procedimiento por la que se sustituyo
	 */
	public static final Campo CAMPO_DESCDEFPROC = new CampoSimple("DATOS_EXP.DESC_DEFPROC", TipoCampo.TIPO_VARCHAR2);
	
	/** Constructores */



    /**
     * Constructor por defecto.
     */
    public TrCambioProcedimientoExpediente() {
    }

    // ***** SETTERS y GETTERS *****  

    /**
     * Asigna parte de la clave primaria relatva al código del expediente.
     * @param reftipoexp parte de la clave primaria relativa al código del expediente.
     */
    public void setREFTIPOEXP(TpoPK reftipoexp) {
        this.REFTIPOEXP = reftipoexp;
    }

    /**
     * Obtiene la parte de la clave primaria relativa al código del expediente.
     * @return Objeto con la parte de la clave primaria relativa al código del expediente.
     */
    public TpoPK getREFTIPOEXP() {
        return REFTIPOEXP;
    }

    /**
     * Asigna parte de la clave primaria relatva al procedimiento del cambio.
     * @param refdefproc parte de la clave primaria relativa al procedimiento del cambio.
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        this.REFDEFPROC = refdefproc;
    }

    /**
     * Obtiene la parte de la clave primaria relativa al procedimiento del cambio.
     * @return Objeto con la parte de la clave primaria relativa al procedimiento del cambio.
     */
    public TpoPK getREFDEFPROC() {
        return REFDEFPROC;
    }

    /**
     * Asigna las observaciones.
     * @param observaciones Observaciones.
     */
    public void setOBSERVACIONES(String observaciones) {
        this.OBSERVACIONES = observaciones;
    }

    /**
     * Obtiene las observaciones.
     * @return Observaciones.
     */
    public String getOBSERVACIONES() {
        return OBSERVACIONES;
    }

    /**
     * Asigna el código del responsable del cambio.
     * @param usuario Código del responsable del cambio.
     */
    public void setUSUARIO(String usuario) {
        this.USUARIO = usuario;
    }

    /**
     * Obtiene el código del responsable del cambio.
     * @return Código del responsable del cambio.
     */
    public String getUSUARIO() {
        return USUARIO;
    }

    /**
     * Asigna la fecha del cambio.
     * @param fecha Fecha del cambio.
     */
    public void setFECHA(Timestamp fecha) {
        this.FECHA = fecha;
    }

    /**
     * Obtiene la fecha del cambio.
     * @return Fecha del cambio.
     */
    public Timestamp getFECHA() {
        return FECHA;
    }

    /**
     * Asigna el valor del flag de vigencia.
     * @param vigente Valor del flag de vigencia.
     */
    public void setVIGENTE(String vigente) {
        this.VIGENTE = vigente;
    }

    /**
     * Obtiene el valor del flag de vigencia.
     * @return Valor del flag de vigencia.
     */
    public String getVIGENTE() {
        return VIGENTE;
    }

	
	/**
	 * Establece el nombre de usuario
	 * @param nombreUsu Nombre de usuario
	 */
    public void setNOMBREUSU(String nombreUsu){
    	this.NOMBREUSU=nombreUsu;
    }
	
	
	/**
	 * Obtiene el nombre de usuario
	 * @return NOMBREUSU
	 */
    public String getNOMBREUSU(){
    	return this.NOMBREUSU;
    }

	/**
	 * Establece la descripcion del tipo de expediente al que se aplico el cambio
	 * @param desctipoexp Descripcion del tipo de expediente al que se aplico el cambio
	 */
    public void setDESCTIPOEXP(String desctipoexp){
    	this.DESCTIPOEXP=desctipoexp;
    }
	
	
	/**
	 * Obtiene la descripcion del tipo de expediente al que se aplico el cambio
	 * @return DESCTIPOEXP
	 */
    public String getDESCTIPOEXP(){
    	return this.DESCTIPOEXP;
    }
    
	/**
	 * Establece la descripcion de la definicion del procedimiento por la que se sustituyo
	 * @param descdefproc Descripcion de la definicion del procedimiento por la que se sustituyo
	 */
    public void setDESCDEFPROC(String descdefproc){
    	this.DESCDEFPROC=descdefproc;
    }
	
	/**
	 * Obtiene la descripcion de la definicion del procedimiento por la que se sustituyo
	 * @return DESCDEFPROC
	 */
    public String getDESCDEFPROC(){
    	return this.DESCDEFPROC;
    }

    
    
    // ***** METODOS CLASE COMUNES***** 
    
    
   /**
    * Comprueba la igualdad de este cambio con otro objeto. Dos cambios son iguales 
    * si coinciden todos sus campos.
    * @param o Objeto con el que se quiere comprobar que el cambio es igual.
    * @return True si el objeto que se indica es un cambio de procedimiento con los mismos valores que éste. False en caso contrario.
    */    
    public boolean equals(Object o) {

        // All nine fields take part in the comparison, and null matches only null. A null argument
        // fails the instanceof test and returns false, as does an object of any other class. A
        // subclass instance passes instanceof, so the exact class is not required.
        TrCambioProcedimientoExpediente obj = null;

        if (o instanceof TrCambioProcedimientoExpediente) {

            obj = (TrCambioProcedimientoExpediente)o;

            if (obj == null) {
                return false;
            }

            // Each field repeats the same three-way rule. Both null match, one null fails, and
            // otherwise the field's own equals decides. A field added to the class needs a block
            // here and an entry in toString. If it holds a mutable object, it also needs its own
            // copy in clone.
            if (REFTIPOEXP == null) {

                if (obj.REFTIPOEXP != null) {
                    return false;
                } 

            } else {

                if (!REFTIPOEXP.equals(obj.REFTIPOEXP)) {
                    return false;
                }

            }

            if (REFDEFPROC == null) {

                if (obj.REFDEFPROC != null) {
                    return false;
                } 

            } else {

                if (!REFDEFPROC.equals(obj.REFDEFPROC)) {
                    return false;
                }

            }

            if (OBSERVACIONES == null) {

                if (obj.OBSERVACIONES != null) {
                    return false;
                } 

            } else {

                if (!OBSERVACIONES.equals(obj.OBSERVACIONES)) {
                    return false;
                }

            }

            if (USUARIO == null) {

                if (obj.USUARIO != null) {
                    return false;
                } 

            } else {

                if (!USUARIO.equals(obj.USUARIO)) {
                    return false;
                }

            }

            if (FECHA == null) {

                if (obj.FECHA != null) {
                    return false;
                } 

            } else {

                // Timestamp.equals also compares the nanosecond part. Two dates that agree to the
                // millisecond but differ in nanos count as different changes.
                if (!FECHA.equals(obj.FECHA)) {
                    return false;
                }

            }

            if (VIGENTE == null) {

                if (obj.VIGENTE != null) {
                    return false;
                } 

            } else {

                if (!VIGENTE.equals(obj.VIGENTE)) {
                    return false;
                }

            }
            
            if (NOMBREUSU == null) {

                if (obj.NOMBREUSU != null) {
                    return false;
                } 

            } else {

                if (!NOMBREUSU.equals(obj.NOMBREUSU)) {
                    return false;
                }

            }
            
            if (DESCTIPOEXP == null) {

                if (obj.DESCTIPOEXP != null) {
                    return false;
                } 

            } else {

                if (!DESCTIPOEXP.equals(obj.DESCTIPOEXP)) {
                    return false;
                }

            }
            
            if (DESCDEFPROC == null) {

                if (obj.DESCDEFPROC != null) {
                    return false;
                } 

            } else {

                if (!DESCDEFPROC.equals(obj.DESCDEFPROC)) {
                    return false;
                }

            }
            
            return true;
            
        } else {

            return false;

        }

    }
    
    
    
    /** Implementacion del metodo Clone */
    public Object clone() throws CloneNotSupportedException { 

        Object obj = null;

        try {

            // Object.clone copies every field by reference. Only the two TpoPK parts get their own
            // copies below, so changing a key on the copy does not reach this object. The strings
            // and the Timestamp stay shared between original and copy.
            obj = super.clone();

            if (REFTIPOEXP != null) {
                ((TrCambioProcedimientoExpediente)obj).setREFTIPOEXP((TpoPK)REFTIPOEXP.clone());
            }

            if (REFDEFPROC != null) {
                ((TrCambioProcedimientoExpediente)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());
            }
            
	   } catch (CloneNotSupportedException ex)  {

    	   System.out.println("No se pudo generar la copia del objeto");
    	   
    	}
        
    	return obj;
      
    }
    
    /** Implementacion del metodo toString */
    public String toString() { 
        // The nine fields are joined in declaration order, giving eight " / " separators, and a
        // null field prints as "null". An object with only FECHA set therefore prints four "null"
        // entries before the date and four after it.
        return new StringBuffer()
           .append(REFTIPOEXP).append(" / ")
           .append(REFDEFPROC).append(" / ")
           .append(OBSERVACIONES).append(" / ")
           .append(USUARIO).append(" / ")
           .append(FECHA).append(" / ")
           .append(VIGENTE).append(" / ")
           .append(NOMBREUSU).append(" / ")
           .append(DESCTIPOEXP).append(" / ")
           .append(DESCDEFPROC).toString();
    }
    
    /**
     * Devuelve el hashcode de este objeto: el de la referencia del procedimiento si no es null
     * y, en caso contrario, 0.
     * @return El hashcode de este objeto.
     */
    public int hashCode() { 
        // Only REFDEFPROC feeds the hash. Changes pointing to the same procedure but differing in
        // other fields land in the same bucket, and equals separates them. Changing REFDEFPROC
        // while the object sits in a hash-based collection moves it to a bucket where lookups no
        // longer find it.
        return ( (REFDEFPROC != null) ? REFDEFPROC.hashCode() : 0 );
    }

}
