package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase TrCondAccionTransicion, que se corresponde un objeto de la BBDD (TR_CONDACC_X_TRANSICIONES),
 * para guardar los datos de TrCondAccionTransicion en la BD, la relación entre las condiciones de acciones	
 * y las transiciones
 *
 *
 */
public class TrCondAccionTransicion implements Serializable, Cloneable  {
    
    /**
     * Fixed so that serialized instances keep reading back after recompiling. Change it only when
     * the field layout changes in a way that old streams can no longer match.
     */
    private static final long serialVersionUID = -7548739034263207906L;
    /**
     * The three references match the CAMPO_REF* foreign key columns. Each holds either a full
     * object or a key-only object built by its setREF method. All fields start null, and null is
     * accepted by equals, clone and toString.
     */
    private TrCondicionAccion CONDACC = null;
    private TrTransicion TRANSICION = null;
    private TrDefProcedimiento DEFPROC = null;
    /**
     * The flag and message fields hold the column text as given, with no checking or conversion
     * here.
     */
    private String OBLIGATORIA = null;
    private String VALIDA = null;
    private String MOSTRARMSJ = null;
    private String COMPROBAR = null;
    private String MENSAJEOK = null;
    private String MENSAJENOOK = null;
    
 /**
     * Campo Accesor a la Clave Externa de TrCondicionAccion
     * de esta clase. TR_CONDACC_X_TRANSICIONES.COAC_X_COAC
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFCONDACC = new CampoSimple("TR_CONDACC_X_TRANSICIONES.COAC_X_COAC", TipoCampo.TIPO_NUMBER);

    /**
     * Campo Accesor a la Clave Externa de TrTransicion
     * de esta clase. TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_CONDACC_X_TRANSICIONES.TXTE_X_TRAN", TipoCampo.TIPO_NUMBER);
	
    /**
     * Campo Accesor a la Clave Externa de TrDefProcedimiento
     * de esta clase. TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CONDACC_X_TRANSICIONES.TXTE_X_TIEV", TipoCampo.TIPO_NUMBER);
	
    /**
     * Campo Accesor al parámetro OBLIGATORIA de esta clase.
     * TR_CONDACC_X_TRANSICIONES.L_OBLIGATORIA
     * Tipo String.
     */
    public static final Campo CAMPO_OBLIGATORIA = new CampoSimple("TR_CONDACC_X_TRANSICIONES.L_OBLIGATORIA", TipoCampo.TIPO_VARCHAR2);
	
    /**
     * Campo Accesor al parámetro VALIDA de esta clase.
     * TR_CONDACC_X_TRANSICIONES.L_VALIDA
     * Tipo String.
     */
    public static final Campo CAMPO_VALIDA = new CampoSimple("TR_CONDACC_X_TRANSICIONES.L_VALIDA", TipoCampo.TIPO_VARCHAR2);
	
    /**
     * Campo Accesor al parámetro MOSTRARMSJ de esta clase.
     * TR_CONDACC_X_TRANSICIONES.V_MOSTRAR_MSJ
     * Tipo String.
     */
    public static final Campo CAMPO_MOSTRARMSJ = new CampoSimple("TR_CONDACC_X_TRANSICIONES.V_MOSTRAR_MSJ", TipoCampo.TIPO_VARCHAR2);
	
    /**
     * Campo Accesor al parámetro COMPROBAR de esta clase.
     * TR_CONDACC_X_TRANSICIONES.V_COMPROBAR
     * Tipo String.
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_TRANSICIONES.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);
	
    /**
     * Campo Accesor al parámetro MENSAJEOK de esta clase.
     * TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK
     * Tipo String.
     */
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple("TR_CONDACC_X_TRANSICIONES.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);

    /**
     * Campo Accesor al parámetro MENSAJENOOK de esta clase.
     * TR_CONDACC_X_TRANSICIONES.T_MENSAJE_NO_OK
     * Tipo String.
     */
    public static final Campo CAMPO_MENSAJENOOK = new CampoSimple("TR_CONDACC_X_TRANSICIONES.T_MENSAJE_NO_OK", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Método que sirve para establecer la condición de acción a partir del objeto
     */
    public void setCONDACC(TrCondicionAccion condacc) {
        // Keeps the reference it receives without copying it, so a later setREFCONDICION changes
        // the caller's object too.
        CONDACC = condacc;
    }

    /**
     * Método que sirve para establecer la condición de acción a partir de la PK, identificador
     */
    public void setREFCONDICION(TpoPK refcondacc) {
        // This setter is named setREFCONDICION but calls setREFCONDACC on the nested object. When
        // no condition is set, a key-only one is created. Otherwise the existing one has its key
        // overwritten in place, and every holder of that instance sees the change.
        if (CONDACC == null)
            CONDACC = new TrCondicionAccion();
        CONDACC.setREFCONDACC(refcondacc);
    }

    /**
     * Método que sirve para obtener la condición de acción
     */
    public TrCondicionAccion getCONDACC() {
        return CONDACC;
    }
    
    /**
     * Método que sirve para establecer la transición a partir del objeto
     */
    public void setTRANSICION(TrTransicion transicion) {
        TRANSICION = transicion;
    }
    
    /**
     * Método que sirve para establecer la transición a partir de la PK, identificador
     */
    public void setREFTRANSICION(TpoPK reftransicion) {
        // Same create-or-overwrite rule as setREFCONDICION, applied to the transition.
        if (TRANSICION == null)
            TRANSICION = new TrTransicion();
        TRANSICION.setREFTRANSICION(reftransicion);
    }

    /**
     * Método que sirve para obtener la transición
     */
    public TrTransicion getTRANSICION() {
        return TRANSICION;
    }

    /**
     * Método que sirve para establecer la definición del procedimiento a partir del objeto
     */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        DEFPROC = defproc;
    }
    
    /**
     * Método que sirve para establecer la definición del procedimiento a partir de la PK, identificador
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        // Same create-or-overwrite rule as setREFCONDICION, applied to the procedure definition.
        if (DEFPROC == null)
            DEFPROC = new TrDefProcedimiento();
        DEFPROC.setREFDEFPROC(refdefproc);
    }
    
    /**
     * Método que sirve para obtener la definición del procedimiento
     */
    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
    }

    /**
     * Método que sirve para dar a la transición el indicador de obligatoriedad
     */
    public void setOBLIGATORIA(String obligatoria) {
        OBLIGATORIA = obligatoria;
    }

    /**
     * Método que sirve para obtener el indicador de obligatoriedad de la transición
     */
    public String getOBLIGATORIA() {
        return OBLIGATORIA;
    }
    
    /**
     * Método que sirve para dar a la transición el indicador de validación
     */
    public void setVALIDA(String valida) {
        VALIDA = valida;
    }
    
    /**
     * Método que sirve para obtener el indicador de validación de la transición
     */
    public String getVALIDA() {
        return VALIDA;
    }

    /**
     * Método que sirve para dar a la transición el indicador de mostrado de mensaje al usuario
     */
    public void setMOSTRARMSJ(String mostrarmsj) {
        MOSTRARMSJ = mostrarmsj;
    }
    
    /**
     * Método que sirve para obtener el indicador de mostrado de mensaje al usuario
     */
    public String getMOSTRARMSJ() {
        return MOSTRARMSJ;
    }
    
    /**
     * Método que sirve para dar a la transición la metodología de validación
     */
    public void setCOMPROBAR(String comprobar) {
        COMPROBAR = comprobar;
    }

    /**
     * Método que sirve para obtener la metodología de validación de la transición
     */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }
    
    /**
     * Método que sirve para dar a la transición el mensaje de respuesta cuando la condición es correcta
     */
    public void setMENSAJEOK(String mensajeok) {
        MENSAJEOK = mensajeok;
    }
    
    /**
     * Método que sirve para obtener el mensaje de respuesta de la transición cuando la condición es correcta
     */
    public String getMENSAJEOK() {
        return MENSAJEOK;
    }
    
    /**
     * Método que sirve para dar a la transición el mensaje de respuesta cuando la condición no es correcta
     */
    public void setMENSAJENOOK(String mensajenook) {
        MENSAJENOOK = mensajenook;
    }
    
    /**
     * Método que sirve para obtener el mensaje de respuesta de la transición cuando la condición no es correcta
     */
    public String getMENSAJENOOK() {
        return MENSAJENOOK;
    }    

    
    /**
     * Sobrecarga del método clone de Object
     * @return Object: copia del objeto.
     */
    public Object clone() throws CloneNotSupportedException{
        Object ob = null;
        try {
            // super.clone copies fields by reference. The three nested objects are then replaced
            // with their own clones, so the copy can change them without touching this instance.
            // The String fields stay shared because String is immutable.
            ob = super.clone();
            // A null reference stays null in the copy, and clone is only called on objects that
            // exist.
            if (CONDACC != null)
                ((TrCondAccionTransicion)ob).setCONDACC((TrCondicionAccion)CONDACC.clone());
            if (TRANSICION != null)
                ((TrCondAccionTransicion)ob).setTRANSICION((TrTransicion)TRANSICION.clone());
            if (DEFPROC != null)
                ((TrCondAccionTransicion)ob).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
        } catch (CloneNotSupportedException e) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        return ob;
    }

    /**
     * Sobrecarga del método equals de Object
     * @param <i>Object<i>a la que comparo.
     * @return <code>true</code>si los objetos recibidos como parametros
     * son iguales y <code>false</code>si no lo son.
     */
    public boolean equals(Object object){
        TrCondAccionTransicion condAccTrans;
        // Null or an object of another class fails instanceof and ends in the final else. Subclass
        // instances pass and are compared on these fields only.
        if (object instanceof TrCondAccionTransicion ){
            condAccTrans = (TrCondAccionTransicion) object;

            if (condAccTrans == null){
                return false;
            }

            // Each pair of fields matches when both are null or when this side's equals accepts
            // the other side. A null on only one side makes the objects differ. Nested objects are
            // judged by their own equals.
            if (this.CONDACC == null) {
                if (condAccTrans.CONDACC != null)
                    return false;
            } else if (!this.CONDACC.equals(condAccTrans.CONDACC))
                return false;
            if (this.TRANSICION == null) {
                if (condAccTrans.TRANSICION != null)
                    return false;
            } else if (!this.TRANSICION.equals(condAccTrans.TRANSICION))
                return false;
            if (this.DEFPROC == null) {
                if (condAccTrans.DEFPROC != null)
                    return false;
            } else if (!this.DEFPROC.equals(condAccTrans.DEFPROC))
                return false;
            if (this.OBLIGATORIA == null) {
                if (condAccTrans.OBLIGATORIA != null)
                    return false;
            } else if (!this.OBLIGATORIA.equals(condAccTrans.OBLIGATORIA))
                return false;
            if (this.VALIDA == null) {
                if (condAccTrans.VALIDA != null)
                    return false;
            } else if (!this.VALIDA.equals(condAccTrans.VALIDA))
                return false;
            if (this.MOSTRARMSJ == null) {
                if (condAccTrans.MOSTRARMSJ != null)
                    return false;
            } else if (!this.MOSTRARMSJ.equals(condAccTrans.MOSTRARMSJ))
                return false;
            if (this.COMPROBAR == null) {
                if (condAccTrans.COMPROBAR != null)
                    return false;
            } else if (!this.COMPROBAR.equals(condAccTrans.COMPROBAR))
                return false;
            if (this.MENSAJEOK == null) {
                if (condAccTrans.MENSAJEOK != null)
                    return false;
            } else if (!this.MENSAJEOK.equals(condAccTrans.MENSAJEOK))
                return false;
            if (this.MENSAJENOOK == null) {
                if (condAccTrans.MENSAJENOOK != null)
                    return false;
            } else if (!this.MENSAJENOOK.equals(condAccTrans.MENSAJENOOK))
                return false;
        } else {
            return false;
        }
        return true;
    }
 
    /**
     * Para mostrar lo que contiene una clase
     * @return String
     */
    public String toString(){
        // Fields are joined with " / " in declaration order, nulls printing as "null". A new
        // instance gives nine parts: "null / null / null / null / null / null / null / null /
        // null".
        return new StringBuffer().append(CONDACC).append(" / ").append(TRANSICION).append(" / ").append(DEFPROC).append(" / ").append(OBLIGATORIA).append(" / ").append(VALIDA).append(" / ").append(MOSTRARMSJ).append(" / ").append(COMPROBAR).append(" / ").append(MENSAJEOK).append(" / ").append(MENSAJENOOK).toString();
    }
    
    /**
     * Sobrecarga del método hashCode de Object.
     * Cuando cambie el equals es posible que deba
     * modificarse el hash code
     * @return int
     */
    public int hashCode() {
        // The hash depends on CONDACC only, while equals compares all nine fields. Objects that
        // differ only in transition, procedure, flags or messages share a hash, and changing those
        // fields leaves it unchanged.
        return (this.CONDACC!=null)?this.CONDACC.hashCode():0;
    }


}
