package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * TO del explorador simple: expediente, fase y datos de la asociación entre ambos.
 */
 public class TrExploradorSimple implements Serializable, Cloneable
 {

  /**
   * Changing this value stops instances serialized under the current value from being
   * deserialized; Java rejects them with InvalidClassException.
   */
  private static final long serialVersionUID = -5320418370070555611L;
  //atributos
  /** Información de la entidad TR_EXPE */
  private TrExpediente EXPEDIENTE = null;

  /** Información de la entidad TR_FASE */
  private TrFase FASE = null;

  /** Identificador de TR_EXPE_FASE para identificar univocamente la asociación entre el expediente y la fase.
   */
  private TpoPK REFDEFPROCEXPFASE;

  /**
   * Filled from CAMPO_USUARIOBLQ (EF.USUA_C_USUA_BLQ); null when that column is null.
   */
  private String USUARIOBLQ;

  private String USUARIOASOCIA;

  /**
   * Filled from CAMPO_FECHAASOCIA. Being a Timestamp, equals() also compares nanoseconds, so two
   * dates that differ only below the millisecond are not equal.
   */
  private java.sql.Timestamp FECHAASOCIA;

  private String OBSERVACIONESASOCIA;

  /**
   * Holds the 'S'/'N' result of CAMPO_PENDIENTES. It is 'S' only when both the phase and the
   * procedure definition match PNDT. A NULL on either side of either comparison is not true in
   * SQL, so it yields 'N'.
   */
  private String PENDIENTES;

  /**
   * Holds the result of CAMPO_PARTICIPA: 'S' when PARTICIPA.EXPE_X_EXPE is not null, otherwise
   * 'N'.
   */
  private String PARTICIPA;

  /**
   * Holds the result of CAMPO_ASIGNADO: 'S' when ASIGNA.EXPE_X_EXPE is not null, otherwise 'N'.
   */
  private String ASIGNADO;


  //Constantes estáticas para los campos
  /** Campo asociado al atributo REFSTMA. Valor: F.STMA_X_STMA (number) */
  public static final Campo CAMPO_REFSTMA = new CampoSimple("F.STMA_X_STMA", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo REFTIPOEXP. Valor: CEXP.VEFL_X_TIEX (number) */
  public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("CEXP.VEFL_X_TIEX", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al  atributo REFDEFPROC. Valor:  CEXP.VEFL_X_TIEV (number)  */
  public static final Campo CAMPO_REFDEFPROC = new CampoSimple("CEXP.VEFL_X_TIEV", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al  atributo REFEXPEDIENTE.  Valor:  CEXP.EXPE_X_EXPE (number)  */
  public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("CEXP.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al  atributo NUMEXP. Valor: E.T_NUM_EXP (varchar2)    */
  public static final Campo CAMPO_NUMEXP = new CampoSimple("E.T_NUM_EXP", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al  atributo TITULOEXP. Valor E.T_TITULO_EXP (varchar2)   */
  public static final Campo CAMPO_TITULOEXP = new CampoSimple("E.T_TITULO_EXP", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al  atributo  FECHAALTA.  Valor: ALTA.F_ALTA (date)  */
  public static final Campo CAMPO_FECHAALTA = new CampoSimple("ALTA.F_ALTA", TipoCampo.TIPO_DATE);

  /**   Campo asociado al  atributo OBSERVACIONESEXP.  Valor: E.T_OBSERVACIONES (varchar2) */
  public static final Campo CAMPO_OBSERVACIONESEXP = new CampoSimple("E.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al  atributo REFORGANISMOEXP.  Valor:  E.UORG_X_UORG(number) */
  public static final Campo CAMPO_REFORGANISMOEXP = new CampoSimple("E.UORG_X_UORG", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al  atributo REFORGANISMOENVIAEXP.  Valor:  E.UORG_X_UORG_ENVIA (number) */
  public static final Campo CAMPO_REFORGANISMOENVIAEXP = new CampoSimple("E.UORG_X_UORG_ENVIA", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo REFFASE. Valor :  F.X_FASE (number)  */
  public static final Campo CAMPO_REFFASE = new CampoSimple("F.X_FASE", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo NOMBREFASE. Valor: F.C_NOMBRE (varchar2)   */
  public static final Campo CAMPO_NOMBREFASE = new CampoSimple("F.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo DESCFASE. Valor: F.D_DESCRIPCION  (varchar2)   */
  public static final Campo CAMPO_DESCFASE = new CampoSimple("F.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);   

  /**   Campo asociado al atributo TEXTOAUXILIARFASE. Valor: F.T_AUXILIAR (varchar2)   */
  public static final Campo CAMPO_TEXTOAUXILIARFASE = new CampoSimple("F.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);   

  /**   Campo asociado al atributo ORDENFASE. Valor: F.N_ORDEN  (number)  */
  public static final Campo CAMPO_ORDENFASE = new CampoSimple("F.N_ORDEN", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo REFDEFPROCREUTFASE. Valor: F.TIEV_X_TIEV  (number)  */
  public static final Campo CAMPO_REFDEFPROCREUTFASE = new CampoSimple("F.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo REFMETAFASE. Valor: F.META_X_META  (number)  */
  public static final Campo CAMPO_REFMETAFASE = new CampoSimple("F.META_X_META", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo REFDEFPROCEXPFASE. Valor:  EF.TIEV_X_TIEV (number)  */
  public static final Campo CAMPO_REFDEFPROCEXPFASE = new CampoSimple("EF.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);

  /**   Campo asociado al atributo USUARIOBLQ. Valor: EF.USUA_C_USUA_BLQ (varchar2) */
  public static final Campo CAMPO_USUARIOBLQ = new CampoSimple("EF.USUA_C_USUA_BLQ", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo USUARIOASOCIA. Valor: CEXP.USUA_C_USUARIO */
  public static final Campo CAMPO_USUARIOASOCIA = new CampoSimple("CEXP.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo FECHAASOCIA. Valor:  CEXP.F_ASOCIACION  (date)  */
  public static final Campo CAMPO_FECHAASOCIA = new CampoSimple("CEXP.F_ASOCIACION", TipoCampo.TIPO_DATE);

  /**   Campo asociado al atributo OBSERVACIONESASOCIA. Valor:  CEXP.T_OBSERVACIONES  (varchar2)   */
  public static final Campo CAMPO_OBSERVACIONESASOCIA = new CampoSimple("CEXP.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo PENDIENTES. Valor:  CASE WHEN EF.FASE_X_FASE = PNDT.X_FASE THEN  (CASE WHEN EF.TIEV_X_TIEV = PNDT.X_TIEV THEN 'S' ELSE 'N' END) ELSE 'N' END  */
  public static final Campo CAMPO_PENDIENTES = new CampoSimple("CASE WHEN EF.FASE_X_FASE = PNDT.X_FASE THEN (CASE WHEN EF.TIEV_X_TIEV = PNDT.X_TIEV THEN 'S' ELSE 'N' END) ELSE 'N' END", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo PARTICIPA. Valor: CASE WHEN PARTICIPA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END  */
  public static final Campo CAMPO_PARTICIPA = new CampoSimple("CASE WHEN PARTICIPA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END", TipoCampo.TIPO_VARCHAR2);

  /**   Campo asociado al atributo ASIGNADO. Valor: CASE WHEN ASIGNA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END  */
  public static final Campo CAMPO_ASIGNADO = new CampoSimple("CASE WHEN ASIGNA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END", TipoCampo.TIPO_VARCHAR2);

  /**
   * Constructor por defecto.
   */
  public TrExploradorSimple()
  {

  }


  /**
   * Asigna los datos del expediente
   * @param EXPEDIENTE : datos exp
   */
  public void setEXPEDIENTE(TrExpediente EXPEDIENTE) {
    // Keeps the caller's reference without copying, so later changes to that TrExpediente show
    // here. Only clone() gives the copy its own instance.
    this.EXPEDIENTE = EXPEDIENTE; 
  }

  /**
   * Obtener expediente
   * @return expediente 
   */
  public TrExpediente getEXPEDIENTE() {
    return this.EXPEDIENTE;
  }

  /**
   * Asigna la fase del expediente
   * @param FASE : datos fase
   */
  public void setFASE(TrFase FASE) {
    this.FASE = FASE; 
  }


  /**
   * Obtener la fase
   * @return fase 
   */
  public TrFase getFASE() {
    return this.FASE;
  }


  /**
   * Asigna el ID de TR_EXPE_FASE
   * @param REFDEFPROCEXPFASE : identificador de TR_EXPE_FASE
   */
  public void setREFDEFPROCEXPFASE(TpoPK REFDEFPROCEXPFASE) {
    this.REFDEFPROCEXPFASE = REFDEFPROCEXPFASE; 
  }


  /**
   * Obtener el id de TR_EXPE_FASE
   * @return REFDEFPROCEXPFASE 
   */
  public TpoPK getREFDEFPROCEXPFASE() {
    return this.REFDEFPROCEXPFASE;
  }

  /**
   * Asigar el usuario para un bloqueo 
   * @param USUARIOBLQ : Son los datos de bloqueo del expediente
   */
  public void setUSUARIOBLQ(String USUARIOBLQ) {
    this.USUARIOBLQ = USUARIOBLQ; 
  }

  /**
   * Obtener los datos de usuario de expediente bloqueado
   * @return USUARIOBLQ : Los datos del usuario bloqueador  
   */
  public String getUSUARIOBLQ() {
    return this.USUARIOBLQ;
  }

  /**
   * Asigna los datos de usuario 
   * @param USUARIOASOCIA : Los datos de usuario en asociación
   */
  public void setUSUARIOASOCIA(String USUARIOASOCIA) {
    this.USUARIOASOCIA = USUARIOASOCIA; 
  }

  /**
   * Obtener los datos del usuario en asociación
   * @return USUARIOASOCIA : Los datos del usuario en asociación  
   */
  public String getUSUARIOASOCIA() {
    return this.USUARIOASOCIA;
  }

  /**
   * Asigna la fecha en que se hace la asociación
   * @param FECHAASOCIA : fecha de la asociación
   */
  public void setFECHAASOCIA(Timestamp FECHAASOCIA) {
    // Stores the caller's Timestamp reference. Timestamp is mutable, so a later setTime() on the
    // argument also changes this field.
    this.FECHAASOCIA = FECHAASOCIA; 
  }

  /**
   * Obtener la fecha en la que se realizó la asociación
   * @return FECHAASOCIA : fecha de la asociación  
   */
  public Timestamp getFECHAASOCIA() {
    return this.FECHAASOCIA;
  }

  /** 
   * Asignar las observaciones de la asociación.
   * @param OBSERVACIONESASOCIA  Observaciones de la asociación
   */
  public void setOBSERVACIONESASOCIA(String OBSERVACIONESASOCIA) {
    this.OBSERVACIONESASOCIA = OBSERVACIONESASOCIA; 
  }

  /** 
   * Obtener las observaciones de la asociación.
   * @return Observaciones de la asociación 
   */
  public String getOBSERVACIONESASOCIA() {
    return this.OBSERVACIONESASOCIA;
  }

  /**
   * Obtener si el expediente del usuario es pendiente
   * @return PENDIENTE : Pendiente S/N
   */
  public String getPENDIENTES(){
    return this.PENDIENTES;
  }

  /**
   * Asigar el valor s/n y fuese pedientes
   * @param PENDIENTES : El valor S/N
   */
  public void setPENDIENTES(String PENDIENTES){
    // No check is made, so any string is accepted, even though the query only produces 'S' or 'N'.
    this.PENDIENTES = PENDIENTES;
  }
  /**
   * Obtener la participación de expediente en el usuario
   * @return Obtener la participación  : El valor S/N
   */
  public String getPARTICIPA(){
    return this.PARTICIPA;
  }

  /**
   * Asigar el valor s/n y fuese el expediente está en el usuario
   * @param PARTICIPA : El valor S/N
   */
  public void setPARTICIPA(String PARTICIPA){
    this.PARTICIPA = PARTICIPA;
  }


  /**
   * Obtener si fuese en el expediente estaba asignado al usuario
   * @return Si el expediente estaba asignado  : El valor S/N
   */
  public String getASIGNADO(){
    return this.ASIGNADO;
  }

  /**
   * Asigar el valor s/n y fuese el expediente estaba asignado al usuario
   * @param ASIGNADO : El valor S/N
   */
  public void setASIGNADO(String ASIGNADO){
    this.ASIGNADO = ASIGNADO;
  }
  /**
   * Compara con el objeto recibido
   * @param o Objeto a comparar
   * @return TRUE si todos los atributos son iguales, FALSE en caso contrario
   */
  public boolean equals(Object o)
  {
    TrExploradorSimple obj = null;
    // instanceof is false for a null argument, so null falls through to the final else and returns
    // false. Subclass instances pass this test.
    if (o instanceof TrExploradorSimple)
    {
      obj = (TrExploradorSimple)o;

      if (obj==null)
      return false;
      // For each field, two nulls count as equal. Otherwise the field's own equals() decides, and
      // a null on only one side makes the objects unequal.
      if (this.EXPEDIENTE == null)
      {
        if (obj.EXPEDIENTE != null)
        return false;
      }
      else
      if (!this.EXPEDIENTE.equals(obj.EXPEDIENTE))
      return false;
      if (this.FASE == null)
      {
        if (obj.FASE != null)
        return false;
      }
      else
      if (!this.FASE.equals(obj.FASE))
      return false;

      if (this.REFDEFPROCEXPFASE == null)
      {
        if (obj.REFDEFPROCEXPFASE != null)
        return false;
      }
      else
      if (!this.REFDEFPROCEXPFASE.equals(obj.REFDEFPROCEXPFASE))
      return false;

      if (this.USUARIOBLQ == null)
      {
        if (obj.USUARIOBLQ != null)
        return false;
      }
      else
      if (!this.USUARIOBLQ.equals(obj.USUARIOBLQ))
      return false;

      if (this.USUARIOASOCIA == null)
      {
        if (obj.USUARIOASOCIA != null)
        return false;
      }
      else
      if (!this.USUARIOASOCIA.equals(obj.USUARIOASOCIA))
      return false;
      // Timestamp.equals(Timestamp) compares the nanosecond part too. For example,
      // 10:00:00.000000001 and 10:00:00.000000000 are unequal.
      if (this.FECHAASOCIA == null)
      {
        if (obj.FECHAASOCIA != null)
        return false;
      }
      else
      if (!this.FECHAASOCIA.equals(obj.FECHAASOCIA))
      return false;

      if (this.OBSERVACIONESASOCIA == null)
      {
        if (obj.OBSERVACIONESASOCIA != null)
        return false;
      }
      else
      if (!this.OBSERVACIONESASOCIA.equals(obj.OBSERVACIONESASOCIA))
      return false;

      if (this.PENDIENTES == null)
      {
        if (obj.PENDIENTES != null)
        return false;
      }
      else
      if (!this.PENDIENTES.equals(obj.PENDIENTES))
      return false;

      if (this.PARTICIPA == null)
      {
        if (obj.PARTICIPA != null)
        return false;
      }
      else
      if (!this.PARTICIPA.equals(obj.PARTICIPA))
      return false;

      if (this.ASIGNADO == null)
      {
        if (obj.ASIGNADO != null)
        return false;
      }
      else
      if (!this.ASIGNADO.equals(obj.ASIGNADO))
      return false;
    }
    else
    return false;

    // Reached only when every compared field matched, or both sides were null.
    return true;
  }


  /**
   * Hace una copia del objeto siguiendo el criterio de clonación de datos.
   * @return Una copia del objeto
   */
  public Object clone()
  throws CloneNotSupportedException
  {
    Object obj = null;

    try
    {
      // super.clone() copies each field by reference. Strings are immutable, so sharing them
      // cannot change one object through the other.
      obj = super.clone();
      //Clonamos TrExpe
      if (this.EXPEDIENTE != null)
      ((TrExploradorSimple)obj).setEXPEDIENTE((TrExpediente)this.EXPEDIENTE.clone());
      //Clonamos FASE
      if (this.FASE != null)
      ((TrExploradorSimple)obj).setFASE((TrFase)this.FASE.clone());
    }
    catch (CloneNotSupportedException ex)
    {
      //Se ha intentado duplicar un objeto no clonable.
      System.out.println("No se pudo generar la copia del objeto");
    }

    // If any clone step throws CloneNotSupportedException, the message is printed and null is
    // returned. The caller gets no exception, despite the throws clause.
    return obj;
  }


  /**
   * String que representa a la clase.
   * @return Cadena que representa a la clase
   */
  public String toString()
  {
    // Ten values separated by " / ", in a fixed order that is not the field order: PENDIENTES is
    // third and PARTICIPA fifth. StringBuffer writes null as "null", so an empty object gives
    // "null / null / ... / null".
    return new StringBuffer().append(EXPEDIENTE)
           .append(" / ").append(FASE)
           .append(" / ").append(PENDIENTES)
           .append(" / ").append(REFDEFPROCEXPFASE)
           .append(" / ").append(PARTICIPA)
           .append(" / ").append(USUARIOBLQ)
           .append(" / ").append(USUARIOASOCIA)
           .append(" / ").append(FECHAASOCIA)
           .append(" / ").append(OBSERVACIONESASOCIA)
           .append(" / ").append(ASIGNADO)
           .toString();
  }




  /**
   * Devuelve un código hash del objeto.
   * @return Código hash del objeto
   */
  public int hashCode()
  {
    // Only EXPEDIENTE feeds the hash. Two objects with equal EXPEDIENTE hash alike whatever their
    // other fields hold; with EXPEDIENTE null the hash is 0.
    return (EXPEDIENTE != null)
           ? (EXPEDIENTE.hashCode())
           : 0;
  }
}
