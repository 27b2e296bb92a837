package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

/**
 * Clase TrCondicionDocumentoPermitido, que se corresponde un objeto de la BBDD (TR_CONDACC_X_DOCPERTIPEVOS),
 * para guardar los datos de TrCondicionDocumentoPermitido en la BD,las relaciones
 * que establecen las condiciones (V_TIPO = 'C') con los documentos permitidos (esto es que tipo de
 * documento están permitidos en una determinada condición)
 *
 *
 */
public class TrCondicionDocumentoPermitido implements Serializable, Cloneable  {
    
    /**
     * Fixed so that serialized instances keep reading back after recompiling. Change it only when
     * the field layout changes in a way that old streams can no longer match.
     */
    private static final long serialVersionUID = 5512690334015407817L;
    /**
     * These four references hold the foreign keys. Each holds either a full object or a key-only
     * object built by its setREF method. All fields start null, and null is accepted by toString.
     */
    private TrTipoDocumento TIPODOC = null;
    private TrDefProcedimiento DEFPROC = null;
    private TrFase FASE = null;
    private TrCondicion CONDICION = null;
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
     * Método para introducir la condición
     */
    public void setCONDICION(TrCondicion condicion) {
        CONDICION = condicion;
    }

    /**
     * Método para introducir la condición, a través del identificador
     */
    public void setREFCONDICION(TpoPK refcondicion) {
        // Same create-or-overwrite rule as setREFTIPODOC.
        if (CONDICION == null)
            CONDICION = new TrCondicion();
        CONDICION.setREFCONDICION(refcondicion);
    }

    /**
     * Método para obtener la condición
     */
    public TrCondicion getCONDICION() {
        return CONDICION;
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
     * Para mostrar lo que contiene una clase
     * @return String
     */
    public String toString(){
        // Fields are joined with " / " in declaration order. A null field prints as "null" and
        // nested objects print through their own toString, so a new instance gives ten parts:
        // "null / null / null / null / null / null / null / null / null / null".
        return new StringBuffer().append(TIPODOC).append(" / ").append(DEFPROC).append(" / ").append(FASE).append(" / ").append(CONDICION).append(" / ").append(MENSAJEOK).append(" / ").append(MENSAJENOOK).append(" / ").append(OBLIGATORIA).append(" / ").append(VALIDA).append(" / ").append(MOSTRARMSJ).append(" / ").append(COMPROBAR).toString();
    }
    

}
