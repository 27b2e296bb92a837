/*
 * Links a TrTransicion to a procedure definition, adding a parent phase key, a per-link maximum
 * count and a REFTRANPROV key. The Campo constants name columns with full table names across
 * transitions, phases, metaphases and a transition-to-evolution-type table. equals compares all
 * five fields, hashCode derives from the nested transition, and clone copies the object and then
 * swaps each reference field for its own clone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Representa una transicion de una definicion de procedimiento del modelo de trapi.
 */
public class TrTransicionDefProcedimiento implements Serializable, Cloneable {

    private static final long serialVersionUID = 8145480761143158879L;

    /**
     * The nested transition; hashCode delegates to it, and through TrTransicion.hashCode that
     * means only its REFTRANSICION counts.
     */
    private TrTransicion TRANSICION = null;

    private TpoPK REFFASEPADRE = null;

    private TrDefProcedimiento DEFPROC = null;

    /**
     * Separate from the NUMMAX inside TRANSICION; setting one does not change the other, and
     * equals here compares this one as well as the nested one via TRANSICION.equals.
     */
    private Integer NUMMAX = null;

    private TpoPK REFTRANPROV = null;

    /**
     * Unlike TrTransicion's aliased names, these use full table names, so the same column appears
     * here as TR_TRANSICIONES.X_TRAN and there as T.X_TRAN.
     */
    public static final Campo CAMPO_REFTRANSICION = new CampoSimple("TR_TRANSICIONES.X_TRAN", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_TRANSICIONES.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_TRANSICIONES.D_TRANSICION",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("TR_TRANSICIONES.TIAC_X_TIAC", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_TIPO = new CampoSimple("TR_TRANSICIONES.V_TIPO", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_INFORMARTRANS = new CampoSimple("TR_TRANSICIONES.L_INFORMAR",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_DESCFECHA = new CampoSimple("TR_TRANSICIONES.D_FECHA", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_ORDEN = new CampoSimple("TR_TRANSICIONES.N_ORDEN", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_ETIQUETALARGA = new CampoSimple("TR_TRANSICIONES.T_ETIQ_LARGA",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFFASEINI = new CampoSimple("TR_TRANSICIONES.FASE_X_FASE_INI",
            TipoCampo.TIPO_NUMBER);
    
    public static final Campo CAMPO_REFTRANSICIONPADRE = new CampoSimple("TR_TRANSICIONES.TRAN_X_TRAN",
            TipoCampo.TIPO_NUMBER);
    
    /**
     * Same column that TrTransicion exposes as CAMPO_REFFASEFIN, the transition's end phase.
     */
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_TRANSICIONES.FASE_X_FASE_FIN", TipoCampo.TIPO_NUMBER);

    /**
     * From here the constants describe the end phase's row in TR_FASES; none of them has a field
     * in this class.
     */
    public static final Campo CAMPO_FASE = new CampoSimple("TR_FASES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFSTMAFASE = new CampoSimple("TR_FASES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_DESCFASE = new CampoSimple("TR_FASES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_INFORMARFASE = new CampoSimple("TR_FASES.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_ORDENFASE = new CampoSimple("TR_FASES.N_ORDEN", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_TEXTOAUXILIARFASE = new CampoSimple("TR_FASES.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFDEFPROCREUT = new CampoSimple("TR_FASES.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

    /**
     * Metaphase columns; CAMPO_REFMETAFASE sits among them but reads the link column from
     * TR_FASES.
     */
    public static final Campo CAMPO_METAFASE = new CampoSimple("TR_METAFASES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFMETAFASE = new CampoSimple("TR_FASES.META_X_META", TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_REFSTMAMETAFASE = new CampoSimple("TR_METAFASES.STMA_X_STMA",
            TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_DESCMETAFASE = new CampoSimple("TR_METAFASES.D_DESCRIPCION",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_INFORMARMETAFASE = new CampoSimple("TR_METAFASES.L_INFORMAR",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_ORDENMETAFASE = new CampoSimple("TR_METAFASES.N_ORDEN", TipoCampo.TIPO_NUMBER);

    /**
     * Columns of the link table; NUMMAX and REFTRANPROV are the two held in fields here.
     */
    public static final Campo CAMPO_NUMMAX = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.N_NUM_MAX",
            TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_UNIDAD = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.V_UNIDAD",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_NUMUNIDADES = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.N_UNIDADES",
            TipoCampo.TIPO_NUMBER);

    public static final Campo CAMPO_DESCFECHALIM = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.D_FECHA_LIMITE",
            TipoCampo.TIPO_VARCHAR2);

    public static final Campo CAMPO_REFTRANPROV = new CampoSimple("TR_TRANSICIONES_X_TIPOS_EVOLS.TRAN_X_TRAN_PROV",
            TipoCampo.TIPO_NUMBER);

    public void setTRANSICION(TrTransicion transicion) {
        this.TRANSICION = transicion;
    }

    public TrTransicion getTRANSICION() {
        return TRANSICION;
    }

    public void setREFFASEPADRE(TpoPK reffasepadre) {
        this.REFFASEPADRE = reffasepadre;
    }

    public TpoPK getREFFASEPADRE() {
        return REFFASEPADRE;
    }

    public void setDEFPROC(TrDefProcedimiento defproc) {
        this.DEFPROC = defproc;
    }

    public TrDefProcedimiento getDEFPROC() {
        return DEFPROC;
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

    /**
     * Two links are equal only when all five fields match under the null-safe rule: both null, or
     * equals true. The transition and definition comparisons use TrTransicion.equals and
     * TrDefProcedimiento.equals, so the fields those ignore are ignored here too.
     */
    public boolean equals(Object o) {
        TrTransicionDefProcedimiento obj = null;
        if (o instanceof TrTransicionDefProcedimiento)
            obj = (TrTransicionDefProcedimiento) o;
        else
            return false;

        if (obj == null)
            return false;

        if (this.TRANSICION == null) {
            if (obj.TRANSICION != null)
                return false;
        } else {
            if (!this.TRANSICION.equals(obj.TRANSICION))
                return false;
        }

        if (this.REFFASEPADRE == null) {
            if (obj.REFFASEPADRE != null)
                return false;
        } else {
            if (!this.REFFASEPADRE.equals(obj.REFFASEPADRE))
                return false;
        }

        if (this.DEFPROC == null) {
            if (obj.DEFPROC != null)
                return false;
        } else {
            if (!this.DEFPROC.equals(obj.DEFPROC))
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

        return true;
    }

    /**
     * After the shallow Object.clone, TRANSICION is replaced by its own clone, which in turn
     * copies its keys, phases and act type, so the copy's nested keys are independent of the
     * original's.
     */
    public Object clone() throws CloneNotSupportedException{
        Object obj = null;   
        try{          
            obj=super.clone();
            if (this.TRANSICION != null) 
                ((TrTransicionDefProcedimiento)obj).setTRANSICION((TrTransicion)(this.TRANSICION.clone()));
            if (this.REFFASEPADRE != null) 
                ((TrTransicionDefProcedimiento)obj).setREFFASEPADRE((TpoPK)(this.REFFASEPADRE.clone()));
            if (this.DEFPROC != null) 
                ((TrTransicionDefProcedimiento)obj).setDEFPROC((TrDefProcedimiento)(this.DEFPROC.clone()));
            if (this.REFTRANPROV != null) 
                ((TrTransicionDefProcedimiento)obj).setREFTRANPROV((TpoPK)(this.REFTRANPROV.clone()));
        } catch(CloneNotSupportedException ex){
            System.out.println("No se pudo generar la copia del objeto");
        }            
        return obj;        
    }  

    /**
     * The transition prints first through its own toString, then the parent phase key, count,
     * REFTRANPROV key and definition, with null values shown as "null".
     */
    public String toString() {
        return new StringBuffer().append(TRANSICION).append(" / ").append(REFFASEPADRE).append(" / ")
                .append(NUMMAX).append(" / ").append(REFTRANPROV).append(" / ").append(DEFPROC).toString();
    }

    /**
     * Consistent with equals because equal links need equal transitions, which in turn need equal
     * REFTRANSICION keys; a link with no transition hashes to 0.
     */
    public int hashCode() {
      return TRANSICION != null ? TRANSICION.hashCode() : 0; 
    }

}
