/*
 * Holds one transition as a mutable bean, with a key, labels, type strings, an act type, start and
 * end phases, a deadline object, counters and a parent key, each read and written through plain
 * accessors. The static Campo constants pair qualified column names with TipoCampo types. equals
 * compares ten of the fifteen fields, hashCode uses only the key, and clone copies the object and
 * then replaces the key and object references with their own clones.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Representa una transicion del modelo de trapi.
 */
public class TrTransicion implements Serializable, Cloneable {

    /**
     * Java serialization checks this value, so changing it makes bytes written by the old class
     * fail to deserialize into this one.
     */
    private static final long serialVersionUID = 2282162419689529650L;

    /**
     * The transition key; hashCode reads only this field, and equals compares it first.
     */
    private TpoPK REFTRANSICION = null;

    private String ETIQUETA = null;

    private String DESCRIPCION = null;

    /**
     * Holds the whole act-type object rather than a key; equals and clone both delegate to
     * TrTipoActo's own methods for it.
     */
    private TrTipoActo TIPOACTO = null;

    /**
     * The end phase is held as a full TrFase, while the start phase in REFFASEINI is only a key.
     */
    private TrFase FASEFIN = null;

    private String ETIQUETALARGA = null;

    private String TIPO;

    private String DESCFECHA;

    /**
     * PLAZO is neither compared in equals nor cloned, so a copy shares this same TrPlazo instance
     * with the original.
     */
    private TrPlazo PLAZO;

    private TpoPK REFTRANPROV;

    private Integer NUMMAX = null;

    private Integer ORDEN = null;

    private String INFORMARBUS = null;

    private TpoPK REFFASEINI = null;

    private TpoPK REFTRANSICIONPADRE = null;

    /**
     * Each constant pairs a column name qualified by a prefix (T, TA or TE) with its TipoCampo
     * type; the T columns line up with fields of this class.
     */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple("T.X_TRAN", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_ETIQUETA = new CampoSimple("T.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("T.D_TRANSICION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TA.X_TIAC", TipoCampo.TIPO_NUMBER);

    /**
     * These two TA columns have no field of their own here; the act type is kept only as the
     * TIPOACTO object.
     */
    public static final Campo CAMPO_ABREVTIPOACTO = new CampoSimple("TA.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCTIPOACTO = new CampoSimple("TA.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_ETIQUETALARGA = new CampoSimple("T.T_ETIQ_LARGA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_TIPO = new CampoSimple("T.V_TIPO", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCFECHA = new CampoSimple("T.D_FECHA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFFASEFIN = new CampoSimple("T.FASE_X_FASE_FIN", TipoCampo.TIPO_NUMBER);
    
    public static final Campo CAMPO_REFFASEINI = new CampoSimple("T.FASE_X_FASE_INI", TipoCampo.TIPO_NUMBER);

    /**
     * Of the TE columns, only NUMMAX and REFTRANPROV map to fields here; unit, unit count and
     * limit-date description have none.
     */
    public static final Campo CAMPO_UNIDAD = new CampoSimple("TE.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TE.N_UNIDADES", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_DESCFECHALIMITE = new CampoSimple("TE.D_FECHA_LIMITE", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFTRANPROV = new CampoSimple("TE.TRAN_X_TRAN_PROV", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_NUMMAX = new CampoSimple("TE.N_NUM_MAX", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_ORDEN = new CampoSimple("T.N_ORDEN", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_INFORMARBUS = new CampoSimple("T.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
    
    public static final Campo CAMPO_REFTRANSICIONPADRE = new CampoSimple("T.TRAN_X_TRAN", TipoCampo.TIPO_NUMBER);

    /**
     * After construction every field is null, so each getter returns null until its setter is
     * called.
     */
    public TrTransicion() {
        ORDEN = null;
        PLAZO = null;
        NUMMAX = null;
        REFTRANPROV = null;
        DESCFECHA = null;
    }

    public void setREFTRANSICION(TpoPK reftransicion) {
        this.REFTRANSICION = reftransicion;
    }

    public TpoPK getREFTRANSICION() {
        return REFTRANSICION;
    }

    public void setETIQUETA(String etiqueta) {
        this.ETIQUETA = etiqueta;
    }

    public String getETIQUETA() {
        return ETIQUETA;
    }

    public void setDESCRIPCION(String descripcion) {
        this.DESCRIPCION = descripcion;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setTIPOACTO(TrTipoActo tipoacto) {
        this.TIPOACTO = tipoacto;
    }

    public TrTipoActo getTIPOACTO() {
        return TIPOACTO;
    }

    public void setFASEFIN(TrFase fasefin) {
        this.FASEFIN = fasefin;
    }

    public TrFase getFASEFIN() {
        return FASEFIN;
    }

    public void setNUMMAX(Integer nummax) {
        this.NUMMAX = nummax;
    }

    public Integer getNUMMAX() {
        return NUMMAX;
    }

    public void setREFTRANPROV(TpoPK reftranprov) {
        this.REFTRANPROV = reftranprov;
    }

    public TpoPK getREFTRANPROV() {
        return REFTRANPROV;
    }

    public void setETIQUETALARGA(String etiquetalarga) {
        this.ETIQUETALARGA = etiquetalarga;
    }

    public String getETIQUETALARGA() {
        return ETIQUETALARGA;
    }

    public void setINFORMARBUS(String informarbus) {
        this.INFORMARBUS = informarbus;
    }

    public String getINFORMARBUS() {
        return INFORMARBUS;
    }

    public void setORDEN(Integer orden) {
        this.ORDEN = orden;
    }

    public Integer getORDEN() {
        return ORDEN;
    }

    public void setPLAZO(TrPlazo plazo) {
        this.PLAZO = plazo;
    }

    public TrPlazo getPLAZO() {
        return PLAZO;
    }

    public void setDESCFECHA(String descFecha) {
        DESCFECHA = descFecha;
    }

    public String getDESCFECHA() {
        return DESCFECHA;
    }

    public void setTIPO(String tipo) {
        TIPO = tipo;
    }

    public String getTIPO() {
        return TIPO;
    }

    public void setREFFASEINI(TpoPK refFaseIni) {
        REFFASEINI = refFaseIni;
    }

    public TpoPK getREFFASEINI() {
        return REFFASEINI;
    }

    public void setREFTRANSICIONPADRE(TpoPK refTransicionPadre) {
        REFTRANSICIONPADRE = refTransicionPadre;
    }

    public TpoPK getREFTRANSICIONPADRE() {
        return REFTRANSICIONPADRE;
    }

    /**
     * Equal means same class and equal REFTRANSICION, ETIQUETA, DESCRIPCION, TIPOACTO, FASEFIN,
     * NUMMAX, REFTRANPROV, TIPO, REFFASEINI and REFTRANSICIONPADRE. ETIQUETALARGA, DESCFECHA,
     * PLAZO, ORDEN and INFORMARBUS are ignored, so two transitions with key 5 that differ only in
     * ORDEN (1 vs 2) are equal and hash alike.
     */
    public boolean equals(Object o) {
        TrTransicion obj = null;
        if (o instanceof TrTransicion)
            obj = (TrTransicion) o;
        else
            return false;
        if (obj == null)
            return false;

        // Each field uses the same pattern: two nulls match, a null on one side only fails,
        // otherwise the field's own equals decides, which keeps a null here from throwing.
        if (this.REFTRANSICION == null) {
            if (obj.REFTRANSICION != null)
                return false;
        } else {
            if (!this.REFTRANSICION.equals(obj.REFTRANSICION))
                return false;
        }

        if (this.ETIQUETA == null) {
            if (obj.ETIQUETA != null)
                return false;
        } else {
            if (!this.ETIQUETA.equals(obj.ETIQUETA))
                return false;
        }

        if (this.DESCRIPCION == null) {
            if (obj.DESCRIPCION != null)
                return false;
        } else {
            if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
                return false;
        }

        if (this.TIPOACTO == null) {
            if (obj.TIPOACTO != null)
                return false;
        } else {
            if (!this.TIPOACTO.equals(obj.TIPOACTO))
                return false;
        }

        if (this.FASEFIN == null) {
            if (obj.FASEFIN != null)
                return false;
        } else {
            if (!this.FASEFIN.equals(obj.FASEFIN))
                return false;
        }

        if (this.NUMMAX == null) {
            if (obj.NUMMAX != null)
                return false;
        } else {
            if (!this.NUMMAX.equals(obj.NUMMAX))
                return false;
        }

        if (this.REFTRANPROV == null) {
            if (obj.REFTRANPROV != null)
                return false;
        } else {
            if (!this.REFTRANPROV.equals(obj.REFTRANPROV))
                return false;
        }
        
        if (this.TIPO == null) {
            if (obj.TIPO != null)
                return false;
        } else {
            if (!this.TIPO.equals(obj.TIPO))
                return false;
        }
        
        if (this.REFFASEINI == null) {
            if (obj.REFFASEINI != null)
                return false;
        } else {
            if (!this.REFFASEINI.equals(obj.REFFASEINI))
                return false;
        }

        if (this.REFTRANSICIONPADRE == null) {
            if (obj.REFTRANSICIONPADRE != null)
                return false;
        } else {
            if (!this.REFTRANSICIONPADRE.equals(obj.REFTRANSICIONPADRE))
                return false;
        }
        
        return true;

    }

    /**
     * Object.clone copies every field reference; the steps below then give the copy fresh clones
     * of the three keys (REFTRANSICION, REFTRANPROV, REFFASEINI), the parent key, TIPOACTO and
     * FASEFIN, so changing those in the copy does not reach the original.
     */
    public Object clone() throws CloneNotSupportedException{
        Object obj = null;   
        try{
            obj=super.clone();
            // The null check is needed because clone is called on the field itself; null fields
            // stay null in the copy through the shallow copy.
            if (this.REFTRANSICION != null) 
               ((TrTransicion)obj).setREFTRANSICION((TpoPK)(this.REFTRANSICION.clone()));
            if (this.TIPOACTO != null) 
               ((TrTransicion)obj).setTIPOACTO((TrTipoActo)(this.TIPOACTO.clone()));            
            if (this.FASEFIN != null) 
                ((TrTransicion)obj).setFASEFIN((TrFase)(this.FASEFIN.clone()));
            if (this.REFTRANPROV != null) 
                ((TrTransicion)obj).setREFTRANPROV((TpoPK)(this.REFTRANPROV.clone()));
            if (this.REFFASEINI != null) 
                ((TrTransicion)obj).setREFFASEINI((TpoPK)(this.REFFASEINI.clone()));  
            if (this.REFTRANSICIONPADRE != null) 
                ((TrTransicion)obj).setREFTRANSICIONPADRE((TpoPK)(this.REFTRANSICIONPADRE.clone()));
        } catch(CloneNotSupportedException ex){
            System.out.println("No se pudo generar la copia del objeto");
        }            
        return obj;        
    } 

    /**
     * StringBuffer.append(Object) writes "null" for unset fields, so a transition with only
     * ETIQUETA "A" set prints "null / A / null / ..." with fourteen values and thirteen
     * separators; DESCFECHA is not included.
     */
    public String toString() {
        return new StringBuffer().append(REFTRANSICION).append(" / ").append(ETIQUETA).append(" / ").append(
                DESCRIPCION).append(" / ").append(TIPOACTO).append(" / ").append(REFFASEINI).append(" / ").append(
                FASEFIN).append(" / ").append(ETIQUETALARGA).append(" / ").append(INFORMARBUS).append(" / ").append(
                ORDEN).append(" / ").append(PLAZO).append(" / ").append(NUMMAX).append(" / ").append(REFTRANPROV).append(" / ").append(TIPO).append(" / ").append(REFTRANSICIONPADRE).toString();
    }

    /**
     * The hash comes from REFTRANSICION alone. When it is set, equal objects get the same hash
     * because equals also requires equal REFTRANSICION. When it is null, 0 is
     * used. Changing REFTRANSICION on an object already held in a hash-based collection leaves it
     * in the wrong bucket.
     */
    public int hashCode() {
      return REFTRANSICION != null ? REFTRANSICION.hashCode() : 0; 
    }
    
}
