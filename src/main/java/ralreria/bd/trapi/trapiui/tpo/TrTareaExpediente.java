/*
 * Holds a record of 33 nullable properties (ten TpoPK references, three Timestamps and twenty
 * Strings), each behind a plain getter and setter; most of them also have a public static Campo
 * constant naming a TAREAS_EXPEDIENTE column with its TipoCampo type. No method validates or
 * converts values, so the bean stores exactly what callers set. equals compares every property,
 * while hashCode depends on REFTAREAEXP alone, which keeps the two consistent because equal
 * objects must share that key. clone gives the copy its own clones of the non-null TpoPK
 * references, and toString lists all values separated by " / ".
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Implementing Cloneable is what lets super.clone() in clone() return a field-by-field copy
 * instead of throwing CloneNotSupportedException; Serializable makes the instance fields part of
 * the serialized form, so their TpoPK and Timestamp values must be serializable too.
 */
public class TrTareaExpediente implements Serializable, Cloneable
{
	/**
	 * Fixed explicitly so that previously serialized instances stay readable after recompiling, as
	 * long as this number and the field layout stay compatible.
	 */
	private static final long serialVersionUID = 6439507024907341540L;
	/**
	 * The only field hashCode reads; setting it to null makes every such instance hash to 0, while
	 * equals still tells them apart by the other 32 fields.
	 */
	private TpoPK REFTAREAEXP=null;
	private TpoPK REFTAREA=null;
	private String NOMBRETAREA=null;
	private String DESCTAREA;
	private String TIPO;
	/**
	 * The three Timestamp fields map to the TIPO_DATE constants; equals compares them with
	 * Timestamp.equals, so two values differing only in nanoseconds are not equal.
	 */
	private Timestamp FECHACOMIENZO;
	private Timestamp FECHALIMITE;
	private Timestamp FECHAFINAL;
	private String ESTADO;
	private String OBSERVACIONES;
	/**
	 * Like the other TpoPK fields, this is given its own copy by clone, whereas the String and
	 * Timestamp fields are shared between an object and its clone.
	 */
	private TpoPK REFFASE;
	private String NOMBREFASE;
    private String DESCFASE;
	private TpoPK REFEXPFASE;
    private TpoPK REFDEFPROC;
	private String USUARIO;
	private String NOMBREUSU;
	private String MULTIPLE;
	private String TEXTOAUXILIAR;
	private TpoPK REFTAREALLAMANTE=null;
	private String NOMBRETAREALLAMANTE=null;
	private String DESCTAREALLAMANTE;
    private String INFORMADABUS;
    private TpoPK REFEXPEDIENTE;
    private String NUMEXP;
    private String TITULOEXP;
    private String OBSERVACIONESEXP;
	private String PROPIETARIOEXP;
	private TpoPK REFORGEXP;
    private TpoPK REFORGENVEXP;
    private TpoPK REFSTMA;
    private String CODSTMA;
    private String DESCSTMA;

	/**
	 * Each constant pairs a TABLE.COLUMN string with a TipoCampo; TpoPK properties map to
	 * TIPO_NUMBER, Timestamp properties to TIPO_DATE and Strings to TIPO_VARCHAR2. Being static
	 * final, they are created once per class and shared by all instances.
	 */
	public static final Campo CAMPO_REFTAREAEXP=new CampoSimple("TAREAS_EXPEDIENTE.REF_TAREAEXP",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTAREA=new CampoSimple("TAREAS_EXPEDIENTE.REF_TAREA",TipoCampo.TIPO_NUMBER);
	/**
	 * Column names do not always repeat the property name: NOMBRETAREA is stored under TAREA here,
	 * and REFFASE under X_FASE further down, so lookups must go through these constants rather
	 * than build names from properties.
	 */
	public static final Campo CAMPO_NOMBRETAREA=new CampoSimple("TAREAS_EXPEDIENTE.TAREA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCTAREA=new CampoSimple("TAREAS_EXPEDIENTE.DESCTAREA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTAREALLAMANTE=new CampoSimple("TAREAS_EXPEDIENTE.REF_LLAMANTE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBRETAREALLAMANTE=new CampoSimple("TAREAS_EXPEDIENTE.TAREA_LLAMANTE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCTAREALLAMANTE=new CampoSimple("TAREAS_EXPEDIENTE.DESCTAREA_LLAMANTE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO=new CampoSimple("TAREAS_EXPEDIENTE.TIPO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_MULTIPLE=new CampoSimple("TAREAS_EXPEDIENTE.L_MULTIPLE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TEXTOAUXILIAR=new CampoSimple("TAREAS_EXPEDIENTE.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREFASE=new CampoSimple("TAREAS_EXPEDIENTE.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCFASE=new CampoSimple("TAREAS_EXPEDIENTE.DESCFASE",TipoCampo.TIPO_VARCHAR2);
	/**
	 * These three date columns back FECHACOMIENZO, FECHALIMITE and FECHAFINAL; the fields hold
	 * java.sql.Timestamp, so the time of day is kept, not only the date.
	 */
	public static final Campo CAMPO_FECHACOMIENZO=new CampoSimple("TAREAS_EXPEDIENTE.F_COMIENZO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHALIMITE=new CampoSimple("TAREAS_EXPEDIENTE.F_LIMITE",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHAFINAL=new CampoSimple("TAREAS_EXPEDIENTE.F_FINALIZACION",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_ESTADO=new CampoSimple("TAREAS_EXPEDIENTE.V_ESTADO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONES=new CampoSimple("TAREAS_EXPEDIENTE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_INFORMADABUS=new CampoSimple("TAREAS_EXPEDIENTE.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFFASE=new CampoSimple("TAREAS_EXPEDIENTE.X_FASE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPFASE=new CampoSimple("TAREAS_EXPEDIENTE.EXEF_X_EXEF",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFDEFPROC=new CampoSimple("TAREAS_EXPEDIENTE.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_USUARIO=new CampoSimple("TAREAS_EXPEDIENTE.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREUSU=new CampoSimple("TAREAS_EXPEDIENTE.NOMBREAPELLIDOS",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFSTMA=new CampoSimple("TAREAS_EXPEDIENTE.X_STMA",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_CODSTMA=new CampoSimple("TAREAS_EXPEDIENTE.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_DESCSTMA=new CampoSimple("TAREAS_EXPEDIENTE.D_SISTEMA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_NUMEXP=new CampoSimple("TAREAS_EXPEDIENTE.T_NUM_EXP",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_TITULOEXP=new CampoSimple("TAREAS_EXPEDIENTE.T_TITULO_EXP",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_OBSERVACIONESEXP=new CampoSimple("TAREAS_EXPEDIENTE.OBSERVEXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PROPIETARIOEXP=new CampoSimple("TAREAS_EXPEDIENTE.USUPROPEXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFORGEXP=new CampoSimple("TAREAS_EXPEDIENTE.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
    public static final Campo CAMPO_REFORGENVEXP=new CampoSimple("TAREAS_EXPEDIENTE.UORG_X_UORG_ENVIA",TipoCampo.TIPO_NUMBER);



	/**
	 * Leaves every property null: the fields assigned here are set to their default again, and
	 * those not listed are null by declaration or by default, so a new instance prints as 33
	 * "null" values and equals any other fresh instance.
	 */
	public TrTareaExpediente()
	{
        this.TIPO=null;
        this.MULTIPLE=null;
        this.TEXTOAUXILIAR=null;
        this.NOMBREFASE=null;
        this.FECHACOMIENZO=null;
        this.FECHALIMITE=null;
        this.FECHAFINAL=null;
        this.ESTADO=null;
        this.OBSERVACIONES=null;
        this.INFORMADABUS=null;
        this.REFFASE=null;
        this.REFEXPFASE=null;
        this.USUARIO=null;
        this.NOMBREUSU=null;
        this.REFDEFPROC=null;
	}
	public TpoPK getREFTAREAEXP()
	{
		return this.REFTAREAEXP;
	}
	/**
	 * Because hashCode reads this value, changing it while the object is a key in a HashMap or an
	 * element of a HashSet leaves it under the old hash bucket, so lookups would no longer find
	 * it.
	 */
	public void setREFTAREAEXP(TpoPK REFTAREAEXP)
	{
		this.REFTAREAEXP=REFTAREAEXP ;
	}
	public TpoPK getREFTAREA()
	{
		return this.REFTAREA;
	}
	public void setREFTAREA(TpoPK REFTAREA)
	{
		this.REFTAREA=REFTAREA ;
	}
	public String getNOMBRETAREA()
	{
		return this.NOMBRETAREA;
	}
	public void setNOMBRETAREA(String NOMBRETAREA)
	{
		this.NOMBRETAREA=NOMBRETAREA ;
	}
	public TpoPK getREFTAREALLAMANTE()
	{
		return this.REFTAREALLAMANTE;
	}
	public void setREFTAREALLAMANTE(TpoPK REFTAREALLAMANTE)
	{
		this.REFTAREALLAMANTE=REFTAREALLAMANTE ;
	}
	public String getNOMBRETAREALLAMANTE()
	{
		return this.NOMBRETAREALLAMANTE;
	}
	public void setNOMBRETAREALLAMANTE(String NOMBRETAREALLAMANTE)
	{
		this.NOMBRETAREALLAMANTE=NOMBRETAREALLAMANTE ;
	}
	public String getTIPO()
	{
		return this.TIPO;
	}
	public void setTIPO(String TIPO)
	{
		this.TIPO=TIPO ;
	}
	public String getMULTIPLE()
	{
		return this.MULTIPLE;
	}
	public void setMULTIPLE(String MULTIPLE)
	{
		this.MULTIPLE=MULTIPLE ;
	}
	public String getTEXTOAUXILIAR()
	{
		return this.TEXTOAUXILIAR;
	}
	public void setTEXTOAUXILIAR(String TEXTOAUXILIAR)
	{
		this.TEXTOAUXILIAR=TEXTOAUXILIAR ;
	}
	public String getNOMBREFASE()
	{
		return this.NOMBREFASE;
	}
	public void setNOMBREFASE(String NOMBREFASE)
	{
		this.NOMBREFASE=NOMBREFASE ;
	}
	/**
	 * Returns the stored Timestamp itself, not a copy, so a caller that mutates it changes this
	 * object's state and its equals result.
	 */
	public Timestamp getFECHACOMIENZO() {
		return FECHACOMIENZO;
	}
	/**
	 * Stores the caller's Timestamp reference unchanged; null is accepted and is then treated as
	 * equal only to another null in equals.
	 */
	public void setFECHACOMIENZO(Timestamp fECHACOMIENZO) {
		FECHACOMIENZO = fECHACOMIENZO;
	}
	public Timestamp getFECHALIMITE() {
		return FECHALIMITE;
	}
	public void setFECHALIMITE(Timestamp fECHALIMITE) {
		FECHALIMITE = fECHALIMITE;
	}
	public Timestamp getFECHAFINAL() {
		return FECHAFINAL;
	}
	public void setFECHAFINAL(Timestamp fECHAFINAL) {
		FECHAFINAL = fECHAFINAL;
	}
	public String getESTADO() {
		return ESTADO;
	}
	public void setESTADO(String eSTADO) {
		ESTADO = eSTADO;
	}
	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}
	public void setOBSERVACIONES(String oBSERVACIONES) {
		OBSERVACIONES = oBSERVACIONES;
	}
	public String getINFORMADABUS() {
		return INFORMADABUS;
	}
	public void setINFORMADABUS(String iNFORMADABUS) {
		INFORMADABUS = iNFORMADABUS;
	}
	public void setREFFASE(TpoPK rEFFASE) {
		REFFASE = rEFFASE;
	}
	public TpoPK getREFFASE() {
		return REFFASE;
	}
    /**
     * Plain setters like this one accept null and do no checks; clone also relies on these setters
     * to put the cloned TpoPK values into the copy.
     */
    public void setREFEXPFASE(TpoPK rEFEXPFASE) {
        REFEXPFASE = rEFEXPFASE;
    }
    public TpoPK getREFEXPFASE() {
        return REFEXPFASE;
    }
    public void setREFDEFPROC(TpoPK refdefproc) {
        REFDEFPROC = refdefproc;
    }
    public TpoPK getREFDEFPROC() {
        return REFDEFPROC;
    }
	public void setUSUARIO(String uSUARIO) {
		USUARIO = uSUARIO;
	}
	public String getUSUARIO() {
		return USUARIO;
	}
	public void setNOMBREUSU(String nOMBREUSU) {
		NOMBREUSU = nOMBREUSU;
	}
	public String getNOMBREUSU() {
		return NOMBREUSU;
	}

    /**
     * REFEXPEDIENTE takes part in equals, clone and toString like the other properties, even
     * though no CAMPO_ constant names a column for it.
     */
    public void setREFEXPEDIENTE(TpoPK refExpediente) {
        REFEXPEDIENTE = refExpediente;
    }
    public TpoPK getREFEXPEDIENTE() {
        return REFEXPEDIENTE;
    }
    public void setNUMEXP(String numExp) {
        NUMEXP = numExp;
    }
    public String getNUMEXP() {
        return NUMEXP;
    }
    public void setTITULOEXP(String tituloExp) {
        TITULOEXP = tituloExp;
    }

    public String getTITULOEXP() {
        return TITULOEXP;
    }

    public void setOBSERVACIONESEXP(String observacionesExp) {
        OBSERVACIONESEXP = observacionesExp;
    }

    public String getOBSERVACIONESEXP() {
        return OBSERVACIONESEXP;
    }

    public void setREFORGEXP(TpoPK refOrgExp) {
        REFORGEXP = refOrgExp;
    }

    public TpoPK getREFORGEXP() {
        return REFORGEXP;
    }

    public void setREFORGENVEXP(TpoPK refOrgEnvExp) {
        REFORGENVEXP = refOrgEnvExp;
    }

    public TpoPK getREFORGENVEXP() {
        return REFORGENVEXP;
    }

    public void setREFSTMA(TpoPK refStma) {
        REFSTMA = refStma;
    }

    public TpoPK getREFSTMA() {
        return REFSTMA;
    }

    public void setCODSTMA(String codStma) {
        CODSTMA = codStma;
    }

    public String getCODSTMA() {
        return CODSTMA;
    }

    public void setDESCSTMA(String descStma) {
        DESCSTMA = descStma;
    }

    public String getDESCSTMA() {
        return DESCSTMA;
    }

    public String getDESCTAREA() {
        return DESCTAREA;
    }

    public void setDESCTAREA(String desctarea) {
        DESCTAREA = desctarea;
    }

    public String getDESCFASE() {
        return DESCFASE;
    }

    public void setDESCFASE(String descfase) {
        DESCFASE = descfase;
    }

    public String getDESCTAREALLAMANTE() {
        return DESCTAREALLAMANTE;
    }

    public void setDESCTAREALLAMANTE(String desctareallamante) {
        DESCTAREALLAMANTE = desctareallamante;
    }

	public void setPROPIETARIOEXP(String propietarioExp) {
		PROPIETARIOEXP = propietarioExp;
	}

	public String getPROPIETARIOEXP() {
		return PROPIETARIOEXP;
	}

    /**
     * Compares all 33 properties one by one and returns false at the first mismatch, so the cost
     * stays low when the REFTAREAEXP keys differ early; true means every pair is both null or
     * equal under the value's own equals.
     */
    public boolean equals(Object o){
        TrTareaExpediente obj=null;
        // instanceof is false for null and true for subclasses, so a null argument falls through
        // to the final return false, and a subclass instance is compared only on the fields
        // declared here.
        if (o instanceof TrTareaExpediente) {
          obj=(TrTareaExpediente) o;
          if(obj==null){
            return false;
          }
          // Each block applies the same null-safe rule: if this side is null, the other must be
          // null too; otherwise this side's equals decides, which also yields false when only the
          // other side is null.
          if (this.REFTAREAEXP == null) {
            if (obj.REFTAREAEXP != null) {
              return false;
            }
          }
          else if (!this.REFTAREAEXP.equals(obj.REFTAREAEXP)) {
            return false;
          }
          if (this.REFTAREA == null) {
            if (obj.REFTAREA != null) {
              return false;
            }
          }
          else if (!this.REFTAREA.equals(obj.REFTAREA)) {
            return false;
          }
          if (this.NOMBRETAREA == null) {
            if (obj.NOMBRETAREA != null) {
              return false;
            }
          }
          else if (!this.NOMBRETAREA.equals(obj.NOMBRETAREA)) {
            return false;
          }
          if (this.REFTAREALLAMANTE == null) {
            if (obj.REFTAREALLAMANTE != null) {
              return false;
            }
          }
          else if (!this.REFTAREALLAMANTE.equals(obj.REFTAREALLAMANTE)) {
            return false;
          }
          if (this.NOMBRETAREALLAMANTE == null) {
            if (obj.NOMBRETAREALLAMANTE != null) {
              return false;
            }
          }
          else if (!this.NOMBRETAREALLAMANTE.equals(obj.NOMBRETAREALLAMANTE)) {
            return false;
          }
          if (this.TIPO == null) {
            if (obj.TIPO != null) {
              return false;
            }
          }
          else if (!this.TIPO.equals(obj.TIPO)) {
            return false;
          }
          if (this.MULTIPLE == null) {
            if (obj.MULTIPLE != null) {
              return false;
            }
          }
          else if (!this.MULTIPLE.equals(obj.MULTIPLE)) {
            return false;
          }
          if (this.TEXTOAUXILIAR == null) {
            if (obj.TEXTOAUXILIAR != null) {
              return false;
            }
          }
          else if (!this.TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR)) {
            return false;
          }
          if (this.NOMBREFASE == null) {
            if (obj.NOMBREFASE != null) {
              return false;
            }
          }
          else if (!this.NOMBREFASE.equals(obj.NOMBREFASE)) {
            return false;
          }
          // Timestamp.equals(Timestamp) compares milliseconds and nanoseconds, so
          // 10:00:00.000000001 and 10:00:00.0 are not equal here.
          if (this.FECHACOMIENZO == null) {
            if (obj.FECHACOMIENZO != null) {
              return false;
            }
          }
          else if (!this.FECHACOMIENZO.equals(obj.FECHACOMIENZO)) {
            return false;
          }
          if (this.FECHALIMITE == null) {
            if (obj.FECHALIMITE != null) {
              return false;
            }
          }
          else if (!this.FECHALIMITE.equals(obj.FECHALIMITE)) {
            return false;
          }
          if (this.FECHAFINAL == null) {
            if (obj.FECHAFINAL != null) {
              return false;
            }
          }
          else if (!this.FECHAFINAL.equals(obj.FECHAFINAL)) {
            return false;
          }
          if (this.ESTADO == null) {
            if (obj.ESTADO != null) {
              return false;
            }
          }
          else if (!this.ESTADO.equals(obj.ESTADO)) {
            return false;
          }
          if (this.OBSERVACIONES == null) {
            if (obj.OBSERVACIONES != null) {
              return false;
            }
          }
          else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) {
            return false;
          }
          if (this.INFORMADABUS == null) {
            if (obj.INFORMADABUS != null) {
              return false;
            }
          }
          else if (!this.INFORMADABUS.equals(obj.INFORMADABUS)) {
            return false;
          }
          if (this.REFFASE == null) {
            if (obj.REFFASE != null) {
              return false;
            }
          }
          else if (!this.REFFASE.equals(obj.REFFASE)) {
            return false;
          }
          if (this.REFEXPFASE == null) {
            if (obj.REFEXPFASE != null) {
              return false;
            }
          }
          else if (!this.REFEXPFASE.equals(obj.REFEXPFASE)) {
            return false;
          }
          if (this.REFDEFPROC == null) {
            if (obj.REFDEFPROC != null) {
              return false;
            }
          }
          else if (!this.REFDEFPROC.equals(obj.REFDEFPROC)) {
            return false;
          }
          if (this.USUARIO == null) {
            if (obj.USUARIO != null) {
              return false;
            }
          }
          else if (!this.USUARIO.equals(obj.USUARIO)) {
            return false;
          }
          if (this.NOMBREUSU == null) {
            if (obj.NOMBREUSU != null) {
              return false;
            }
          }
          else if (!this.NOMBREUSU.equals(obj.NOMBREUSU)) {
            return false;
          }
          // The remaining checks cover the file, organisation and system properties and the
          // description fields; none of them is skipped, so any property set differently makes the
          // objects unequal.
          if (this.REFEXPEDIENTE == null) {
            if (obj.REFEXPEDIENTE != null) {
              return false;
            }
          }
          else if (!this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) {
            return false;
          }
          if (this.NUMEXP == null) {
            if (obj.NUMEXP != null) {
              return false;
            }
          }
          else if (!this.NUMEXP.equals(obj.NUMEXP)) {
            return false;
          }
          if (this.TITULOEXP == null) {
            if (obj.TITULOEXP != null) {
              return false;
            }
          }
          else if (!this.TITULOEXP.equals(obj.TITULOEXP)) {
            return false;
          }
          if (this.OBSERVACIONESEXP == null) {
            if (obj.OBSERVACIONESEXP != null) {
              return false;
            }
          }
          else if (!this.OBSERVACIONESEXP.equals(obj.OBSERVACIONESEXP)) {
            return false;
          }
          if (this.REFORGEXP == null) {
            if (obj.REFORGEXP != null) {
              return false;
            }
          }
          else if (!this.REFORGEXP.equals(obj.REFORGEXP)) {
            return false;
          }
          if (this.REFORGENVEXP == null) {
            if (obj.REFORGENVEXP != null) {
              return false;
            }
          }
          else if (!this.REFORGENVEXP.equals(obj.REFORGENVEXP)) {
            return false;
          }
          if (this.REFSTMA == null) {
            if (obj.REFSTMA != null) {
              return false;
            }
          }
          else if (!this.REFSTMA.equals(obj.REFSTMA)) {
            return false;
          }
          if (this.CODSTMA == null) {
            if (obj.CODSTMA != null) {
              return false;
            }
          }
          else if (!this.CODSTMA.equals(obj.CODSTMA)) {
            return false;
          }
          if (this.DESCSTMA == null) {
            if (obj.DESCSTMA != null) {
              return false;
            }
          }
          else if (!this.DESCSTMA.equals(obj.DESCSTMA)) {
            return false;
          }
          if (this.DESCTAREA == null) {
              if (obj.DESCTAREA != null) {
                return false;
              }
            }
            else if (!this.DESCTAREA.equals(obj.DESCTAREA)) {
              return false;
            }
          if (this.DESCFASE == null) {
            if (obj.DESCFASE != null) {
              return false;
            }
          }
          else if (!this.DESCFASE.equals(obj.DESCFASE)) {
            return false;
          }
          
          if (this.DESCTAREALLAMANTE == null) {
              if (obj.DESCTAREALLAMANTE != null) {
                return false;
              }
            }
            else if (!this.DESCTAREALLAMANTE.equals(obj.DESCTAREALLAMANTE)) {
              return false;
            } 

          if (this.PROPIETARIOEXP == null) {
            if (obj.PROPIETARIOEXP != null) {
              return false;
            }
          }
          else if (!this.PROPIETARIOEXP.equals(obj.PROPIETARIOEXP)) {
            return false;
          }

          // Reached only when all 33 comparisons passed; since REFTAREAEXP was among them, both
          // objects also return the same hashCode.
          return true;
        }
        // Anything that is not a TrTareaExpediente, including null, is never equal.
        return false;
      }
      /**
       * Builds the copy in two steps: a shallow field copy, then separate copies of the TpoPK
       * fields, so changing a key object in the clone does not alter this one; Strings and
       * Timestamps stay shared.
       */
      public Object clone() throws CloneNotSupportedException {

        Object obj=null;
        try {
          // Object.clone copies every field reference at once, which gives the copy all String and
          // Timestamp values without further work and returns the runtime class of this object.
          obj=super.clone();
          // Each non-null TpoPK is replaced in the copy with the result of its own clone, cast
          // back to TpoPK; null references are left as copied, since calling clone on them would
          // throw NullPointerException.
          if (REFTAREAEXP!=null){((TrTareaExpediente)obj).setREFTAREAEXP((TpoPK)REFTAREAEXP.clone());}
          if (REFTAREA!=null){((TrTareaExpediente)obj).setREFTAREA((TpoPK)REFTAREA.clone());}
          if (REFTAREALLAMANTE!=null){((TrTareaExpediente)obj).setREFTAREALLAMANTE((TpoPK)REFTAREALLAMANTE.clone());}
          if (REFFASE!=null){((TrTareaExpediente)obj).setREFFASE((TpoPK)REFFASE.clone());}
          if (REFEXPFASE!=null){((TrTareaExpediente)obj).setREFEXPFASE((TpoPK)REFEXPFASE.clone());}
          if (REFDEFPROC!=null){((TrTareaExpediente)obj).setREFDEFPROC((TpoPK)REFDEFPROC.clone());}
          if (REFEXPEDIENTE!=null){((TrTareaExpediente)obj).setREFEXPEDIENTE((TpoPK)REFEXPEDIENTE.clone());}
          if (REFSTMA!=null){((TrTareaExpediente)obj).setREFSTMA((TpoPK)REFSTMA.clone());}
          if (REFORGEXP!=null){((TrTareaExpediente)obj).setREFORGEXP((TpoPK)REFORGEXP.clone());}
          if (REFORGENVEXP!=null){((TrTareaExpediente)obj).setREFORGENVEXP((TpoPK)REFORGENVEXP.clone());}

        } catch (CloneNotSupportedException ex) {
          // On failure the exception is only printed, not rethrown: if super.clone failed, null is
          // returned; if a TpoPK clone failed, the partly updated copy is returned with the
          // remaining keys still shared.
          System.out.println("No se pudo generar la copia del objeto");
        }
        // Callers must cast the returned Object to TrTareaExpediente, and should allow for null
        // when the catch above ran.
        return obj;
      }
      public String toString() {
    	  // Appends the 33 values in a fixed order that differs from the field order, with 32 " /
    	  // " separators; StringBuffer.append(Object) writes "null" for missing values, so a fresh
    	  // instance gives "null / null / … / null", and timestamps appear in Timestamp.toString
    	  // form such as 2000-01-31 10:15:00.0.
    	  return new StringBuffer().
    	  	append(REFTAREAEXP).append(" / ").
    	    append(REFTAREA).append(" / ").
    	    append(NOMBRETAREA).append(" / ").
    	    append(DESCTAREA).append(" / ").
            append(REFTAREALLAMANTE).append(" / ").
            append(NOMBRETAREALLAMANTE).append(" / ").
            append(DESCTAREALLAMANTE).append(" / ").
            append(TIPO).append(" / ").
            append(MULTIPLE).append(" / ").
            append(TEXTOAUXILIAR).append(" / ").
            append(NOMBREFASE).append(" / ").
            append(DESCFASE).append(" / ").
            append(FECHACOMIENZO).append(" / ").
            append(FECHALIMITE).append(" / ").
            append(FECHAFINAL).append(" / ").
            append(ESTADO).append(" / ").
            append(OBSERVACIONES).append(" / ").
            append(INFORMADABUS).append(" / ").
            append(REFFASE).append(" / ").
            append(REFEXPFASE).append(" / ").    	    
            append(REFDEFPROC).append(" / ").
            append(USUARIO).append(" / ").
       	    append(NOMBREUSU).append(" / ").
            append(REFEXPEDIENTE).append(" / ").
            append(NUMEXP).append(" / ").
            append(TITULOEXP).append(" / ").
            append(OBSERVACIONESEXP).append(" / ").
            append(REFORGEXP).append(" / ").
            append(REFORGENVEXP).append(" / ").
            append(PROPIETARIOEXP).append(" / ").
            append(REFSTMA).append(" / ").
        	append(CODSTMA).append(" / ").
            append(DESCSTMA).
            toString();

      }
      /**
       * Depends only on REFTAREAEXP, which equals also compares. When REFTAREAEXP is null,
       * 0 is returned, so all such instances share one value.
       */
      public int hashCode() {
        return ( REFTAREAEXP!=null)? REFTAREAEXP.hashCode(): 0;
      }
	   
}
