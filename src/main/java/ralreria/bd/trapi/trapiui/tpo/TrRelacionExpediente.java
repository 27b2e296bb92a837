package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** Objeto que representa una fila de la tabla de base de datos RELA_EXP */
public class TrRelacionExpediente implements Serializable,Cloneable  {
  /**
   * Keep this value fixed while the serialized form stays the same. A different value makes
   * instances serialized earlier fail to deserialize with InvalidClassException.
   */
  private static final long serialVersionUID = 7353120102209008555L;

  /** Clave primaria de relaci&oacute;n */
  private TpoPK REFRELACIONEXP=null;

  /** identificador de la tabla maestro de expedientes */
  private TpoPK REFEXPEDIENTE=null;

  /** String para indicar el tipo de relaci&oacute;n */
  private String TIPORELACION=null;

  /** Observaciones */
  private String OBSERVACIONES=null;

  /** Componente del sistema */
  private TrComponente COMPONENTE=null;
  
  /** Numero de Expediente al que pertenece la relaci&oacute;n */
  private String NUMEXP=null;
  
  /** Titulo de Expediente al que pertenece la relaci&oacute;n */
  private String TITULOEXP=null;


  /** Usuario propietario del expediente */
  private String PROPIETARIOEXP;

  /** Informaci&oacute;n relativa al campo REFRELACIONEXP, clave primaria de relaci&oacute;n */
  public final static Campo CAMPO_REFRELACIONEXP = new CampoSimple("RELA_EXP.X_REEX", TipoCampo.TIPO_NUMBER);

  /** Informaci&oacute;n relativa al campo REFEXPEDIENTE, identificador de la tabla maestro de expedientes */
  public final static Campo CAMPO_REFEXPEDIENTE = new CampoSimple("RELA_EXP.REF_EXPE", TipoCampo.TIPO_NUMBER);

  /** Informaci&oacute;n relativa al campo TIPORELACION, String para indicar el tipo de relaci&oacute;n */
  public final static Campo CAMPO_TIPORELACION = new CampoSimple("RELA_EXP.TIPO_RELA", TipoCampo.TIPO_VARCHAR2);

  /** Informaci&oacute;n relativa al campo OBSERVACIONES, Observaciones */
  public final static Campo CAMPO_OBSERVACIONES = new CampoSimple("RELA_EXP.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

  /** Informaci&oacute;n relativa al campo REFCOMP, Clave primaria a la tabla de componentes del sistema */
  public final static Campo CAMPO_REFCOMP = new CampoSimple("RELA_EXP.COMP_X_COMP", TipoCampo.TIPO_NUMBER);

  /** Informaci&oacute;n relativa al campo COMPONENTE, nombre del componente. */
  public final static Campo CAMPO_COMPONENTE = new CampoSimple("RELA_EXP.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
  
  /** Informaci&oacute;n relativa al campo NUMEXP, numero de expediente. */
  public final static Campo CAMPO_NUMEXP = new CampoSimple("RELA_EXP.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);

  /** Informaci&oacute;n relativa al campo TITULOEXP, Titulo de Expediente.*/
  public final static Campo CAMPO_TITULOEXP = new CampoSimple("RELA_EXP.T_TITULO_EXP", TipoCampo.TIPO_VARCHAR2);


  /** Informaci&oacute;n relativa al campo PROPIETARIOEXP, Usuario propietario del expediente. */
  public final static Campo CAMPO_PROPIETARIOEXP =
    new CampoSimple("RELA_EXP.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);

  public TrRelacionExpediente() {
    super();
  }

  /**
   * Getter del campo clave primaria de relaci&oacute;n
   * @see #CAMPO_REFRELACIONEXP
   * @return TpoPK 
   */
  public TpoPK getREFRELACIONEXP(){
    return this.REFRELACIONEXP;
  }

  /**
   * Setter del campo REFRELACIONEXP
   * @see #CAMPO_REFRELACIONEXP
   * @param refrelacionexp de tipo TpoPK 
   */
  public void setREFRELACIONEXP(TpoPK refrelacionexp){
    this.REFRELACIONEXP= refrelacionexp;
  }
  
  /**
   * Getter del campo clave de tabla maestro de expedientes
   * @see #CAMPO_REFEXPEDIENTE
   * @return TpoPK 
   */
  public TpoPK getREFEXPEDIENTE(){
    return this.REFEXPEDIENTE;
  }
   
  /**
   * Setter del campo REFEXPEDIENTE
   * @see #CAMPO_REFEXPEDIENTE
   * @param refexpediente de tipo TpoPK 
   */
  public void setREFEXPEDIENTE(TpoPK refexpediente){
    this.REFEXPEDIENTE= refexpediente;
  }

  /**
   * Getter del campo tipo de relaci&oacute;n
   * @see #CAMPO_TIPORELACION
   * @return String 
   */
  public String getTIPORELACION(){
    return this.TIPORELACION;
  }

  /**
   * Setter del campo TIPORELACION 
   * @see #CAMPO_TIPORELACION
   * @param tiporelacion de tipo String 
   */
  public void setTIPORELACION(String tiporelacion){
    this.TIPORELACION= tiporelacion;
  }


  /**
   * Getter del campo observaciones
   * @see #CAMPO_OBSERVACIONES
   * @return String 
   */
  public String getOBSERVACIONES(){
    return this.OBSERVACIONES;
  }

  /**
   * Setter del campo OBSERVACIONES 
   * @see #CAMPO_OBSERVACIONES
   * @param observaciones de tipo String 
   */
  public void setOBSERVACIONES(String observaciones){
    this.OBSERVACIONES= observaciones;
  }


  /**
   * Getter del campo Componente
   * @see #CAMPO_COMPONENTE
   * @return TrComponente 
   */
  public TrComponente getCOMPONENTE(){
    return this.COMPONENTE;
  }
   
  /**
   * Sets only the key of the component. When no component is held yet, an empty TrComponente is
   * created to carry the key. An existing one keeps its other fields and is changed in place, so
   * any other holder of that same TrComponente instance sees the new key as well.
   */
  public void setREFCOMPONENTE(TpoPK refcomponente){
  	if (this.COMPONENTE == null){
  		 	this.COMPONENTE=new TrComponente();
  	}
  	this.COMPONENTE.setREFCOMPONENTE(refcomponente);
  }

  /**
   * Setter del campo COMPONENTE
   * @see #CAMPO_COMPONENTE
   * @param componente de tipo TrComponente 
   */
  public void setCOMPONENTE(TrComponente componente){
    this.COMPONENTE= componente;
  }
  
  /**
   * Setter del campo NUMEXP
   * @see #CAMPO_NUMEXP
   * @param numexp de tipo String 
   */
  public void setNUMEXP(String numexp){
    this.NUMEXP= numexp;
  }

  /**
   * Getter del campo Numero de expediente
   * @see #CAMPO_NUMEXP
   * @return String 
   */
  public String getNUMEXP(){
    return this.NUMEXP;
  }
  
  /**
   * Setter del campo Titulo de expediente
   * @see #CAMPO_TITULOEXP
   * @param tituloexp de tipo String 
   */
  public void setTITULOEXP(String tituloexp){
    this.TITULOEXP= tituloexp;
  }

  /**
   * Getter del campo Titulo de Expediente
   * @see #CAMPO_TITULOEXP
   * @return String 
   */
  public String getTITULOEXP(){
    return this.TITULOEXP;
  }

  /**
   * Setter del campo Propietario Expediente
   * @see #CAMPO_PROPIETARIOEXP
   * @param propietarioExp de tipo String 
   */
  public void setPROPIETARIOEXP(String propietarioExp){
    this.PROPIETARIOEXP= propietarioExp;
  }

  /**
   * Getter del campo Propietario Expediente
   * @see #CAMPO_PROPIETARIOEXP
   * @return String 
   */
  public String getPROPIETARIOEXP(){
    return this.PROPIETARIOEXP;
  }
  
  /** Te dice si dos objetos Clase son iguales */
  public boolean equals(Object o) {
        TrRelacionExpediente obj = null;
        // instanceof is false for null, so a null argument returns false here. Instances of
        // subclasses are accepted.
        if (!(o instanceof TrRelacionExpediente)) {
            return false;
        } else {
            obj = (TrRelacionExpediente)o;
            if (obj == null) {
                return false;
            }
            // All eight fields take part in equality, each compared null-safely. Two nulls match,
            // null against a value does not, and otherwise the field's own equals decides.
            if (this.REFRELACIONEXP == null) {
                if (obj.REFRELACIONEXP != null) {
                    return false;
                }
            } else if (!this.REFRELACIONEXP.equals(obj.REFRELACIONEXP)) {
                return false;
            }
            if (this.REFEXPEDIENTE == null) {
                if (obj.REFEXPEDIENTE != null) {
                    return false;
                }
            } else if (!this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE)) {
                return false;
            }  
            if (this.TIPORELACION == null) {
                if (obj.TIPORELACION != null) {
                    return false;
                }
            } else if (!this.TIPORELACION.equals(obj.TIPORELACION)) {
                return false;
            }
            if (this.OBSERVACIONES == null) {
                if (obj.OBSERVACIONES != null) {
                    return false;
                }
            } else if (!this.OBSERVACIONES.equals(obj.OBSERVACIONES)) {
                return false;
            }
            if (this.COMPONENTE == null) {
                if (obj.COMPONENTE != null) {
                    return false;
                }
            } else if (!this.COMPONENTE.equals(obj.COMPONENTE)) {
                return false;
            }    
            if (this.NUMEXP == null) {
                if (obj.NUMEXP != null) {
                    return false;
                }
            } else if (!this.NUMEXP.equals(obj.NUMEXP)) {
                return false;
            } 
            if (this.TITULOEXP== null) {
                if (obj.TITULOEXP!= null) {
                    return false;
                }
            } else if (!this.TITULOEXP.equals(obj.TITULOEXP)) {
                return false;
            }
            if (this.PROPIETARIOEXP== null) {
                if (obj.PROPIETARIOEXP != null) {
                    return false;
                }
            } else if (!this.PROPIETARIOEXP.equals(obj.PROPIETARIOEXP)) {
                return false;
            }
        return true;
        }
    }
    
  /** Realiza una copia profunda */
    public Object clone() throws CloneNotSupportedException {
        Object obj = null;
        try{
            // super.clone copies every reference as is. COMPONENTE and the two keys are then
            // replaced with their own clones. The four String fields stay shared, which is
            // harmless because String is immutable.
            obj = super.clone();
            if (this.COMPONENTE != null){
                ((TrRelacionExpediente)obj).setCOMPONENTE((TrComponente)this.COMPONENTE.clone());
            }
            if (this.REFEXPEDIENTE != null){
                ((TrRelacionExpediente)obj).setREFEXPEDIENTE((TpoPK)this.REFEXPEDIENTE.clone());
            }
            if (this.REFRELACIONEXP != null){
                ((TrRelacionExpediente)obj).setREFRELACIONEXP((TpoPK)this.REFRELACIONEXP.clone());
            }          
        }catch(CloneNotSupportedException ex){
            // On failure the exception is only printed. The result is null if super.clone failed.
            // Otherwise it is a copy in which the field whose clone failed, and those cloned after
            // it (order: COMPONENTE, REFEXPEDIENTE, REFRELACIONEXP), still point at this object's
            // instances.
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

/** Obtiene la representacion de un objeto TrRelacionExpediente */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // Fields appear separated by " / " in the order key, expediente key, type, observations,
        // component, number, title, owner. A null field prints as "null".
        sb.append(this.REFRELACIONEXP).append(" / ");
        sb.append(this.REFEXPEDIENTE).append(" / ");
        sb.append(this.TIPORELACION).append(" / ");
        sb.append(this.OBSERVACIONES).append(" / ");
        sb.append(this.COMPONENTE).append(" / ");
        sb.append(this.NUMEXP).append(" / ");
        sb.append(this.TITULOEXP).append(" / ");
        sb.append(this.PROPIETARIOEXP);

        return sb.toString();
    }

	
    public int hashCode() {
		// The hash uses REFRELACIONEXP only, one of the fields equals compares, so equal instances
		// with the same key get the same hash. Changing REFRELACIONEXP while the object sits in a
		// hash-based collection leaves it in the wrong bucket.
		return (this.REFRELACIONEXP!=null) ? this.REFRELACIONEXP.hashCode() : 0;
    }

}
