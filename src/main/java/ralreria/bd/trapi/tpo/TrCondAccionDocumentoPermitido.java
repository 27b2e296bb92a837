package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase TrCondAccionDocumentoPermitido, que se corresponde un objeto de la BBDD (TR_CONDACC_X_DOCPERTIPEVOS),
 * para guardar los datos de TrCondAccionDocumentoPermitido en la BD,las relaciones
 * que establecen las condiciones de acciones con los documentos permitidos (esto es que tipo de
 * documento están permitidos en una determinada condición de acción)
 *
 *
 */
public class TrCondAccionDocumentoPermitido implements Serializable, Cloneable  {
    
    /**
     * Fixed so that serialized instances keep reading back after recompiling. Change it only when
     * the field layout changes in a way that old streams can no longer match.
     */
    private static final long serialVersionUID = -719339772534968326L;
    /**
     * These four references match the CAMPO_REF* foreign key columns. Each holds either a full
     * object or a key-only object built by its setREF method. All fields start null, and null is
     * accepted by equals, clone and toString.
     */
    private TrTipoDocumento TIPODOC = null;
    private TrDefProcedimiento DEFPROC = null;
    private TrFase FASE = null;
    private TrCondicionAccion CONDACC = null;
    private String MENSAJEOK = null;
    private String MENSAJENOOK = null;
    /**
     * The flag and message fields hold the column text as given. Nothing here checks or converts
     * their values.
     */
    private String OBLIGATORIA = null;
    private String VALIDA = null;
    private String MOSTRARMSJ = null;
    private String COMPROBAR = null;
    
    /**
     * Campo Accesor a la Clave Externa de TrTipoDocumento
     * de esta clase. TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIDO", TipoCampo.TIPO_NUMBER);

    /**
     * Campo Accesor a la Clave Externa de TrDefProcedimiento
     * de esta clase. TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_TIEV", TipoCampo.TIPO_NUMBER);
    
    /**
     * Campo Accesor a la Clave Externa de TrFase
     * de esta clase. TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.DXTE_X_FASE", TipoCampo.TIPO_NUMBER);

    /**
     * Campo Accesor a la Clave Externa de TrCondicionAccion
     * de esta clase. TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC
     * Tipo TpoPK.
     */
    public static final Campo CAMPO_REFCONDACC = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.COAC_X_COAC", TipoCampo.TIPO_NUMBER);
    
    /**
     * Campo Accesor al parámetro MENSAJEOK de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_OK
     * Tipo String.
     */
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_OK", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Campo Accesor al parámetro MENSAJENOOK de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_NO_OK
     * Tipo String.
     */
    public static final Campo CAMPO_MENSAJENOOK = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.T_MENSAJE_NO_OK", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Campo Accesor al parámetro OBLIGATORIA de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.L_OBLIGATORIA
     * Tipo String.
     */
    public static final Campo CAMPO_OBLIGATORIA = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.L_OBLIGATORIA", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Campo Accesor al parámetro VALIDA de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.L_VALIDA
     * Tipo String.
     */
    public static final Campo CAMPO_VALIDA = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.L_VALIDA", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Campo Accesor al parámetro MOSTRARMSJ de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.V_MOSTRAR_MSJ
     * Tipo String.
     */
    public static final Campo CAMPO_MOSTRARMSJ = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_MOSTRAR_MSJ", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Campo Accesor al parámetro COMPROBAR de esta clase.
     * TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR
     * Tipo String.
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_DOCPERTIPEVOS.V_COMPROBAR", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Método para dar valores a TIPODOC
     */
    public void setTIPODOC(TrTipoDocumento tipodoc) {
        // Keeps the reference it receives without copying it. A later setREFTIPODOC therefore
        // changes the caller's object too.
        TIPODOC = tipodoc;
    }
    
    /**
     * Método para introducir el tipo de documento, a través del identificador
     */
    public void setREFTIPODOC(TpoPK reftipodoc) {
        // When no TrTipoDocumento is set, a new one is created that holds only the key, so
        // getTIPODOC then returns an object with nothing else filled in. When one is already set,
        // its key is overwritten in place, which every other holder of that same instance also
        // sees.
        if (TIPODOC == null)
            TIPODOC = new TrTipoDocumento();
        TIPODOC.setREFTIPODOC(reftipodoc);
    }
    
    /**
     * Método para obtener el tipo de documento
     */
    public TrTipoDocumento getTIPODOC() {
        return TIPODOC;
    }
    
    /**
     * Método para dar valores a DEFPROC
     */
    public void setDEFPROC(TrDefProcedimiento defproc) {
        DEFPROC = defproc;
    }
    
    /**
     * Método para introducir la definición del proceso, a través del identificador
     */
    public void setREFDEFPROC(TpoPK refdefproc) {
        // Same rule as setREFTIPODOC: a key-only object is created if none exists, otherwise the
        // shared one is changed in place.
        if (DEFPROC == null)
            DEFPROC = new TrDefProcedimiento();
        DEFPROC.setREFDEFPROC(refdefproc);
    }
    
    /**
     * Método para obtener la definición del proceso
     */
    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
    }
    
    /**
     * Método para dar valor a la fase
     */
    public void setFASE(TrFase fase) {
        FASE = fase;
    }
    
    /**
     * Método para introducir la fase, a través del identificador
     */
    public void setREFFASE(TpoPK reffase) {
        // Same create-or-overwrite rule as setREFTIPODOC.
        if (FASE == null)
            FASE = new TrFase();
        FASE.setREFFASE(reffase);
    }
    
    /**
     * Método para devolver la fase
     */
    public TrFase getFASE() {
        return FASE;
    }
    
    /**
     * Método para introducir la condición de acción
     */
    public void setCONDACC(TrCondicionAccion condacc) {
        CONDACC = condacc;
    }

    /**
     * Método para introducir la condición de acción, a través del identificador
     */
    public void setREFCONDACC(TpoPK refcondacc) {
        // Same create-or-overwrite rule as setREFTIPODOC.
        if (CONDACC == null)
            CONDACC = new TrCondicionAccion();
        CONDACC.setREFCONDACC(refcondacc);
    }

    /**
     * Método para obtener la condición de acción
     */
    public TrCondicionAccion getCONDACC() {
        return CONDACC;
    }

    /**
     * Método para dar el valor del mensaje de respuesta cuando la condición es correcta
     */
    public void setMENSAJEOK(String mensajeok) {
        MENSAJEOK = mensajeok;
    }
    
    /**
     * Método para obtener el mensaje de respuesta cuando la condición es correcta
     */
    public String getMENSAJEOK() {
        return MENSAJEOK;
    }
    
    /**
     * Método para dar valor al mensaje de respuesta cuando la condición no es correcta
     */
    public void setMENSAJENOOK(String mensajenook) {
        MENSAJENOOK = mensajenook;
    }
    
    /**
     * Método para obtener el mensaje de respuesta cuando la condición no es correcta
     */
    public String getMENSAJENOOK() {
        return MENSAJENOOK;
    }
    
    /**
     * Método para darle valor al indicador de obligatoriedad
     */
    public void setOBLIGATORIA(String obligatoria) {
        OBLIGATORIA = obligatoria;
    }
    
    /**
     * Método para obtener el indicador de obligatoriedad
     */
    public String getOBLIGATORIA() {
        return OBLIGATORIA;
    }
    
    /**
     * Método para dar el valor al indicador de validación
     */
    public void setVALIDA(String valida) {
        VALIDA = valida;
    }
    
    /**
     * Método para devolver el indicador de validación
     */
    public String getVALIDA() {
        return VALIDA;
    }
    
    /**
     * Método para dar valor al indicador de mostrado de mensaje al usuario
     */
    public void setMOSTRARMSJ(String mostrarmsj) {
        MOSTRARMSJ = mostrarmsj;
    }
    
    /**
     * Método para devolver el indicador de mostrado de mensaje al usuario
     */
    public String getMOSTRARMSJ() {
        return MOSTRARMSJ;
    }
    
    /**
     * Método para dar valor a la metodología de validación
     */
    public void setCOMPROBAR(String comprobar) {
        COMPROBAR = comprobar;
    }
    
    /**
     * Método para obtener el valor de la metodología de validación
     */
    public String getCOMPROBAR() {
        return COMPROBAR;
    }
    
    /**
     * Sobrecarga del método clone de Object
     * @return Object: copia del objeto.
     */
    public Object clone() throws CloneNotSupportedException{
        Object ob = null;
        try {
            // super.clone copies every field by reference. The steps below give the copy its own
            // clones of the four nested objects, so changing them does not reach this instance.
            // The String fields stay shared, which needs no copy because String is immutable.
            ob = super.clone();
            // A null reference stays null in the copy, and clone is only called on objects that
            // exist.
            if (TIPODOC != null)
                ((TrCondAccionDocumentoPermitido)ob).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
            if (DEFPROC != null)
                ((TrCondAccionDocumentoPermitido)ob).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
            if (FASE != null)
                ((TrCondAccionDocumentoPermitido)ob).setFASE((TrFase)FASE.clone());
            if (CONDACC != null)
                ((TrCondAccionDocumentoPermitido)ob).setCONDACC((TrCondicionAccion)CONDACC.clone());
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
        TrCondAccionDocumentoPermitido condAccDocPerTipDoc;
        // An argument of another class, or null, fails instanceof and ends in the final else.
        // Subclass instances pass and are compared on these fields only.
        if (object instanceof TrCondAccionDocumentoPermitido ){
            condAccDocPerTipDoc = (TrCondAccionDocumentoPermitido) object;

            if (condAccDocPerTipDoc == null){
                return false;
            }

            // Each pair of fields matches when both are null or when this side's equals accepts
            // the other side. A null on one side only makes the objects differ. Nested objects use
            // their own equals, so what counts as the same document type, procedure, phase or
            // condition is decided by those classes.
            if (this.TIPODOC == null) {
                if (condAccDocPerTipDoc.TIPODOC != null)
                    return false;
            } else if (!this.TIPODOC.equals(condAccDocPerTipDoc.TIPODOC))
                return false;
            if (this.DEFPROC == null) {
                if (condAccDocPerTipDoc.DEFPROC != null)
                    return false;
            } else if (!this.DEFPROC.equals(condAccDocPerTipDoc.DEFPROC))
                return false;
            if (this.FASE == null) {
                if (condAccDocPerTipDoc.FASE != null)
                    return false;
            } else if (!this.FASE.equals(condAccDocPerTipDoc.FASE))
                return false;
            if (this.CONDACC == null) {
                if (condAccDocPerTipDoc.CONDACC != null)
                    return false;
            } else if (!this.CONDACC.equals(condAccDocPerTipDoc.CONDACC))
                return false;
            if (this.MENSAJEOK == null) {
                if (condAccDocPerTipDoc.MENSAJEOK != null)
                    return false;
            } else if (!this.MENSAJEOK.equals(condAccDocPerTipDoc.MENSAJEOK))
                return false;
            if (this.MENSAJENOOK == null) {
                if (condAccDocPerTipDoc.MENSAJENOOK != null)
                    return false;
            } else if (!this.MENSAJENOOK.equals(condAccDocPerTipDoc.MENSAJENOOK))
                return false;
            if (this.OBLIGATORIA == null) {
                if (condAccDocPerTipDoc.OBLIGATORIA != null)
                    return false;
            } else if (!this.OBLIGATORIA.equals(condAccDocPerTipDoc.OBLIGATORIA))
                return false;
            if (this.VALIDA == null) {
                if (condAccDocPerTipDoc.VALIDA != null)
                    return false;
            } else if (!this.VALIDA.equals(condAccDocPerTipDoc.VALIDA))
                return false;
            if (this.MOSTRARMSJ == null) {
                if (condAccDocPerTipDoc.MOSTRARMSJ != null)
                    return false;
            } else if (!this.MOSTRARMSJ.equals(condAccDocPerTipDoc.MOSTRARMSJ))
                return false;
            if (this.COMPROBAR == null) {
                if (condAccDocPerTipDoc.COMPROBAR != null)
                    return false;
            } else if (!this.COMPROBAR.equals(condAccDocPerTipDoc.COMPROBAR))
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
        // Fields are joined with " / " in declaration order. A null field prints as "null" and
        // nested objects print through their own toString, so a new instance gives ten parts:
        // "null / null / null / null / null / null / null / null / null / null".
        return new StringBuffer().append(TIPODOC).append(" / ").append(DEFPROC).append(" / ").append(FASE).append(" / ").append(CONDACC).append(" / ").append(MENSAJEOK).append(" / ").append(MENSAJENOOK).append(" / ").append(OBLIGATORIA).append(" / ").append(VALIDA).append(" / ").append(MOSTRARMSJ).append(" / ").append(COMPROBAR).toString();
    }
    
    /**
     * Sobrecarga del método hashCode de Object.
     * Cuando cambie el equals es posible que deba
     * modificarse el hash code
     * @return int
     */
    public int hashCode() {
        // The hash comes from CONDACC alone, while equals compares all ten fields. Objects that
        // differ only in messages, flags or the other references therefore share a hash, and
        // changing those fields does not change it.
        return (this.CONDACC!=null)?this.CONDACC.hashCode():0;
    }


}
