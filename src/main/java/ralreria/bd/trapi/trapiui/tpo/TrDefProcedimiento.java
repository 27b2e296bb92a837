/*
 * Holds one procedure-definition record as a serializable, cloneable bean: a TpoPK key, plain
 * string attributes, and linked TrSistema, TrOrganismo and TrFamiliaSubfamilia objects. Static
 * Campo constants pair a column expression string with a TipoCampo type. The setREF... methods
 * create a linked object on first use and set only its key, so a record can be filled from
 * reference values alone. If the matching object setter is called afterwards, it replaces that
 * object and the key set before is lost. clone copies the key and each linked object, equals
 * compares field by field, and hashCode uses only the key.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrDefProcedimiento implements Serializable,Cloneable {
    // ATRIBUTOS

    //para indicar el numero de version, cuando se recompila este fichero
    //y hay modificaciones
    private static final long serialVersionUID = -4545757090010366775L;

    private TpoPK REFDEFPROC = null;
    private String ABREVIATURA = null;
    private String DESCRIPCION = null;
    private TrSistema STMA = null;
    private String INFORMAR = null;
    private String VIGENTE = null;
    private String CATEGORIA = null;
    private String DESCRIPCIONAMP = null;
    private String OTROSDATOS = null;
    /**
     * Unlike the fields around them, these two have no explicit initializer, but as reference
     * fields they still start out null.
     */
    private TrFamiliaSubfamilia FAMILIA;
    private TrFamiliaSubfamilia SUBFAMILIA;
    private TrOrganismo ORGANISMO = null;
    private TrOrganismo ORGCOMPETENTE = null;
    private TrOrganismo ORGRESUELVE = null;
    private TrOrganismo ORGTRAMITA = null;
    private String CODWANDA = null;
    private String COMENTARIOS = null;
    private String USUARIOBLQ = null; 

 
  /** Definición de Campo REFDEFPROC */
    public static final Campo CAMPO_REFDEFPROC=new CampoSimple("P.X_TIEV",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_ABREVIATURA=new CampoSimple("P.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCION=new CampoSimple("P.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCRIPCIONAMP=new CampoSimple("P.T_DESCRIPCION_AMP",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CATEGORIA=new CampoSimple("P.V_CATEGORIA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_COMENTARIOS=new CampoSimple("P.T_COMENTARIOS",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFORGANISMO=new CampoSimple("P.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_NOMBREORG=new CampoSimple("P.S_UNI_ORG",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFORGCOMP=new CampoSimple("P.REF_UORG_COMP",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_NOMBREORGCOMP=new CampoSimple("P.ORGANISMO_COMP",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFORGRES=new CampoSimple("P.REF_UORG_RES",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_NOMBREORGRES=new CampoSimple("P.ORGANISMO_RES",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFORGTRAM=new CampoSimple("P.REF_UORG_TRAM",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_NOMBREORGTRAM=new CampoSimple("P.ORGANISMO_TRAM",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFSTMA=new CampoSimple("P.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_SISTEMA=new CampoSimple("P.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_CODWANDA=new CampoSimple("P.C_NIWA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VIGENTE=new CampoSimple("P.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_INFORMAR=new CampoSimple("P.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_REFSUBFAMILIA=new CampoSimple("P.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
    /**
     * This is the only constant whose expression has no "P." prefix.
     */
    public static final Campo CAMPO_OTROSDATOS=new CampoSimple("OTROS",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_USUARIOBLQ=new CampoSimple("P.USUA_C_USUA_BLQ",TipoCampo.TIPO_VARCHAR2);

    // CONSTRUCTORES
    public TrDefProcedimiento() {
      super();
      OTROSDATOS=null;
    }

    public void setREFDEFPROC(TpoPK _REFDEFPROC) {
        this.REFDEFPROC = _REFDEFPROC;
    }

    public TpoPK getREFDEFPROC() {
        return REFDEFPROC;
    }

    /**
     * The TrSistema is stored by reference, not copied, so later changes made through the caller's
     * object also show in this record.
     */
    public void setSTMA(TrSistema _STMA) {
        
        this.STMA = _STMA;
    }

    /**
     * If STMA is null, a new TrSistema is created to hold the key. Otherwise the existing object
     * is changed in place, which also changes any other holder of that same instance, such as the
     * object once passed to setSTMA.
     */
    public void setREFSTMA(TpoPK _REFSTMA) {
        if (STMA == null) STMA = new TrSistema();
        this.STMA.setREFSTMA(_REFSTMA);
    }

    public TrSistema getSTMA() {
        return STMA;
    }

    public void setABREVIATURA(String _ABREVIATURA) {
        this.ABREVIATURA = _ABREVIATURA;
    }

    public String getABREVIATURA() {
        return ABREVIATURA;
    }

    public void setDESCRIPCION(String _DESCRIPCION) {
        this.DESCRIPCION = _DESCRIPCION;
    }

    public String getDESCRIPCION() {
        return DESCRIPCION;
    }

    public void setINFORMAR(String _INFORMAR) {
        this.INFORMAR = _INFORMAR;
    }

    public String getINFORMAR() {
        return INFORMAR;
    }

    public void setVIGENTE(String _VIGENTE) {
        this.VIGENTE = _VIGENTE;
    }

    public String getVIGENTE() {
        return VIGENTE;
    }

    public void setCATEGORIA(String _CATEGORIA) {
        this.CATEGORIA = _CATEGORIA;
    }

    public String getCATEGORIA() {
        return CATEGORIA;
    }

    public void setDESCRIPCIONAMP(String _DESCRIPCIONAMP) {
        this.DESCRIPCIONAMP = _DESCRIPCIONAMP;
    }

    public String getDESCRIPCIONAMP() {
        return DESCRIPCIONAMP;
    }
    
    public void setOTROSDATOS(String _OTROSDATOS) {
      this.OTROSDATOS = _OTROSDATOS;
    }

  
    public String getOTROSDATOS() {
      return OTROSDATOS;
    }

    public void setORGANISMO(TrOrganismo _ORGANISMO) {
        this.ORGANISMO = _ORGANISMO;
    }
    /**
     * Creates ORGANISMO if it is null and then sets only its key. A TrOrganismo set earlier
     * through setORGANISMO is changed in place rather than replaced.
     */
    public void setREFORGANISMO(TpoPK _REFORGANISMO) {
        if (ORGANISMO == null) {
          ORGANISMO = new TrOrganismo();
        }
        this.ORGANISMO.setREFORGANISMO(_REFORGANISMO);
    }
    public TrOrganismo getORGANISMO() {
        return ORGANISMO;
    }

    public void setORGCOMPETENTE(TrOrganismo _orgComp) {
        this.ORGCOMPETENTE = _orgComp;
    }
    /**
     * Works like setREFORGANISMO but on ORGCOMPETENTE. The key still goes through
     * TrOrganismo.setREFORGANISMO, because all four organism roles share the one TrOrganismo type.
     */
    public void setREFORGCOMP(TpoPK _refOrgComp) {
        if (ORGCOMPETENTE == null) {
          ORGCOMPETENTE = new TrOrganismo();
        }
        this.ORGCOMPETENTE.setREFORGANISMO(_refOrgComp);
    }
    public TrOrganismo getORGCOMPETENTE() {
        return ORGCOMPETENTE;
    }

    public void setORGRESUELVE(TrOrganismo _orgresuelve) {
        this.ORGRESUELVE = _orgresuelve;
    }
    /**
     * Same lazy creation as setREFORGANISMO, applied to ORGRESUELVE.
     */
    public void setREFORGRES(TpoPK _reforgres) {
        if (ORGRESUELVE == null) {
          ORGRESUELVE = new TrOrganismo();
        }
        this.ORGRESUELVE.setREFORGANISMO(_reforgres);
    }
    public TrOrganismo getORGRESUELVE() {
        return ORGRESUELVE;
    }

    public void setORGTRAMITA(TrOrganismo _orgtramita) {
        this.ORGTRAMITA = _orgtramita;
    }
    /**
     * Same lazy creation as setREFORGANISMO, applied to ORGTRAMITA.
     */
    public void setREFORGTRAM(TpoPK _reforgtram) {
        if (ORGTRAMITA == null) {
          ORGTRAMITA = new TrOrganismo();
        }
        this.ORGTRAMITA.setREFORGANISMO(_reforgtram);
    }
    public TrOrganismo getORGTRAMITA() {
        return ORGTRAMITA;
    }

    public void setCODWANDA(String _CODWANDA) {
        this.CODWANDA = _CODWANDA;
    }

    public String getCODWANDA() {
        return CODWANDA;
    }

    public void setCOMENTARIOS(String _COMENTARIOS) {
        this.COMENTARIOS = _COMENTARIOS;
    }

    public String getCOMENTARIOS() {
        return COMENTARIOS;
    }

    public void setFAMILIA(TrFamiliaSubfamilia _FAMILIA) {
      this.FAMILIA = _FAMILIA;
    }

    public TrFamiliaSubfamilia getFAMILIA() {
      return FAMILIA;
    }
    
    public void setSUBFAMILIA(TrFamiliaSubfamilia _SUBFAMILIA) {
      this.SUBFAMILIA = _SUBFAMILIA;
    }

    public TrFamiliaSubfamilia getSUBFAMILIA() {
      return SUBFAMILIA;
    }

    public String getUSUARIOBLQ() {
        return USUARIOBLQ;
    }

    public void setUSUARIOBLQ(String usuarioblq) {
        this.USUARIOBLQ = usuarioblq;
    }

    /**
    * Genera un objeto clon de sí mismo.
    * @return un objeto (tipo Object) que es el clon.*/
    public Object clone() throws CloneNotSupportedException {
      // obj stays null if super.clone throws, and null is then what the method returns.
      Object obj=null;
       try {
         // super.clone copies every field shallowly. Sharing the strings is harmless because they
         // are immutable, while the blocks below replace each mutable linked object with its own
         // clone, so changing the copy's key or organisms does not touch this record.
         obj = super.clone();
         // Each linked object is cloned only when non-null, so a null field stays null in the
         // copy.
         if (this.REFDEFPROC !=null){
           ((TrDefProcedimiento) obj).setREFDEFPROC((TpoPK)this.REFDEFPROC.clone());
         }
         if (this.STMA!=null) {
           ((TrDefProcedimiento)obj).setSTMA((TrSistema)this.STMA.clone());
         }
         if (this.ORGANISMO!=null) {
           ((TrDefProcedimiento)obj).setORGANISMO((TrOrganismo)this.ORGANISMO.clone());
         }
         if (this.ORGCOMPETENTE!=null) {
           ((TrDefProcedimiento)obj).setORGCOMPETENTE((TrOrganismo)this.ORGCOMPETENTE.clone());
         }
         if (this.ORGRESUELVE!=null) {
           ((TrDefProcedimiento)obj).setORGRESUELVE((TrOrganismo)this.ORGRESUELVE.clone());
         }
         if (this.ORGTRAMITA != null) {
           ((TrDefProcedimiento)obj).setORGTRAMITA((TrOrganismo)this.ORGTRAMITA.clone());
         }
         if (this.FAMILIA !=null){
           ((TrDefProcedimiento)obj).setFAMILIA((TrFamiliaSubfamilia)this.FAMILIA.clone());
         }
         if (this.SUBFAMILIA !=null){
           ((TrDefProcedimiento)obj).setSUBFAMILIA((TrFamiliaSubfamilia)this.SUBFAMILIA.clone());
         }
       }
       catch (CloneNotSupportedException e) {
         // The exception is caught here and only this message is printed, so the caller gets null
         // back rather than a CloneNotSupportedException.
         System.out.println("No se pudo generar la copia del objeto");
       }
       return obj;
     }


     /**
      * Compares field by field. A pair matches when both values are null or when this side's
      * equals accepts the other, and the first mismatch returns false at once. COMENTARIOS is the
      * one field not compared. For example, two records with equal keys but ABREVIATURA null
      * against "X" return false in the ABREVIATURA check.
      */
     public boolean equals(Object obj) {
       TrDefProcedimiento otro=null;
       boolean retorno = false;
       // instanceof is false for null and for other types, so those cases fall through to retorno,
       // which is false. Instances of subclasses are accepted.
       if (obj instanceof TrDefProcedimiento){
         otro = (TrDefProcedimiento) obj;
         if (otro == null) {
           return false;
           }
         if (REFDEFPROC == null) {
           if (otro.REFDEFPROC != null) {
             return false;
             }
           }
         else if (!REFDEFPROC.equals(otro.REFDEFPROC)) {
           return false;
           }
         if (ABREVIATURA == null) {
             if (otro.ABREVIATURA != null) {
               return false;
             }
         } else if (!ABREVIATURA.equals(otro.ABREVIATURA)) {
             return false;
         }
         if (DESCRIPCION == null) {
           if (otro.DESCRIPCION != null) {
             return false;
             }
           }
         else if (!DESCRIPCION.equals(otro.DESCRIPCION)) {
             return false;
           }
         // The linked objects are compared through their own equals, so whether two systems,
         // organisms or families count as equal is decided by those classes.
         if (STMA == null) {
           if (otro.STMA != null) {
             return false;
             }
           }
         else if (!STMA.equals(otro.STMA)) {
           return false;
           }
         if (INFORMAR == null) {
           if (otro.INFORMAR != null) {
             return false;
             }
           }
         else if (!INFORMAR.equals(otro.INFORMAR)) {
           return false;
           }
         if (VIGENTE == null) {
           if (otro.VIGENTE != null) {
             return false;
             }
           }
         else if (!VIGENTE.equals(otro.VIGENTE)) {
           return false;
           }
         if (CATEGORIA == null) {
           if (otro.CATEGORIA != null) {
             return false;
             }
           }
         else if (!CATEGORIA.equals(otro.CATEGORIA)) {
           return false;
           }
         if (DESCRIPCIONAMP == null) {
           if (otro.DESCRIPCIONAMP != null) {
             return false;
             }
           }
         else if (!DESCRIPCIONAMP.equals(otro.DESCRIPCIONAMP)) {
           return false;
           }
         if (OTROSDATOS == null) {
           if (otro.OTROSDATOS != null) {
             return false;
             }
           }
         else if (!OTROSDATOS.equals(otro.OTROSDATOS)) {
           return false;
           }
         if (ORGANISMO == null) {
           if (otro.ORGANISMO != null) {
             return false;
           }
         }
         else if (!ORGANISMO.equals(otro.ORGANISMO)) {
           return false;
         }
         if (ORGCOMPETENTE == null) {
           if (otro.ORGCOMPETENTE != null) {
             return false;
           }
         }
         else if (!ORGCOMPETENTE.equals(otro.ORGCOMPETENTE)) {
           return false;
         }
         if (ORGRESUELVE == null) {
           if (otro.ORGRESUELVE != null) {
             return false;
           }
         }
         else if (!ORGRESUELVE.equals(otro.ORGRESUELVE)) {
           return false;
         }
         if (ORGTRAMITA == null) {
           if (otro.ORGTRAMITA != null) {
             return false;
           }
         }
         else if (!ORGTRAMITA.equals(otro.ORGTRAMITA)) {
           return false;
         }
         if (CODWANDA == null) {
           if (otro.CODWANDA != null) {
             return false;
             }
           }
         else if (!CODWANDA.equals(otro.CODWANDA)) {
             return false;
             }
         if (FAMILIA == null) {
           if (otro.FAMILIA != null) {
             return false;
             }
           }
         else if (!FAMILIA.equals(otro.FAMILIA)) {
           return false;
         }
         if (SUBFAMILIA == null) {
           if (otro.SUBFAMILIA != null) {
             return false;
             }
           }
         else if (!SUBFAMILIA.equals(otro.SUBFAMILIA)) {
           return false;
           }
         if (USUARIOBLQ == null) {
             if (otro.USUARIOBLQ != null) {
               return false;
             }
         }
         else if (!USUARIOBLQ.equals(otro.USUARIOBLQ)){
           return false;
         }
         // This is reached only after every compared field has matched.
         return true;
         }
       return retorno;
       }

    public String toString() {
      // Joins the fields with " / " in a fixed order that differs from the declaration order,
      // putting COMENTARIOS last with no trailing separator. StringBuffer.append(Object) writes
      // "null" for a null field. For example, a key k with ABREVIATURA "AB" and all else null
      // gives "k / AB / null / null / ..." and ends in "null".
      return new StringBuffer().append(REFDEFPROC).append(" / ")
                               .append(ABREVIATURA).append(" / ")
                               .append(DESCRIPCION).append(" / ")
                               .append(INFORMAR).append(" / ")
                               .append(VIGENTE).append(" / ")
                               .append(CATEGORIA).append(" / ")
                               .append(USUARIOBLQ).append(" / ")
                               .append(DESCRIPCIONAMP).append(" / ")
                               .append(OTROSDATOS).append(" / ")
                               .append(FAMILIA).append(" / ")
                               .append(SUBFAMILIA).append(" / ")
                               .append(ORGANISMO).append(" / ")
                               .append(ORGCOMPETENTE).append(" / ")
                               .append(ORGRESUELVE).append(" / ")
                               .append(ORGTRAMITA).append(" / ")
                               .append(CODWANDA).append(" / ")
                               .append(STMA).append(" / ")
                               .append(COMENTARIOS)
                               .toString();
    }
    /**
     * Only the key is hashed. Because equals requires equal REFDEFPROC values, equal objects with
     * a key always share a hash. Without a key the hash is 0.
     */
    public int hashCode() {
      return ((REFDEFPROC!=null) ?
                  REFDEFPROC.hashCode() : 0);
    }
}
