package ralreria.bd.trapi.trapiui.tpo;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Contenedor de objetos java que encapsula los datos
 * de la fase actual de un expediente.
 */
public class TrFaseActualExpediente implements java.io.Serializable, Cloneable
{

  /**
   * Identifica la versión de los objetos aceptada a la hora de serializar un objeto y recuperarlo posteriormente
   */
  private static final long serialVersionUID = 5982480229129146287L;

  
  
  
  /**
   * TrFase and TpoPK fields are serialized with this object, so those classes must be serializable
   * too. FASE stays null until setFASE or setREFFASE is called.
   */
  private TrFase FASE = null;
  private java.sql.Timestamp FECHAENTRADA = null;
  private java.sql.Timestamp FECHALIMITE = null;
  private String USUARIO = null;
  private String USUARIOBLQ = null;
  private String OBSERVACIONES = null;
  private TpoPK REFEXPXFAS = null;
  private TpoPK REFFASEPADRE = null;
  private TpoPK REFDEFPROC = null;
  

  /**
   * These fields start as null by default, the same as the ones above that are set to null
   * explicitly.
   */
  private TpoPK REFEXPXFASPADRE;
  private TpoPK REFTRANSICION;
  private String DESCTRANSICION;
  private TpoPK REFTIPOACTO;
  private String TIPOTRANS;
  
  private String NOMBREUSU;
  private String NOMBREUSUBLQ;
  /**
   * ABIERTAEVENTO and INFORMADABUS hold the raw VARCHAR2 values of L_ABIERTA_EVENTO and
   * L_INFORMADO. They are not turned into booleans here.
   */
  private String ABIERTAEVENTO = null;
  private String INFORMADABUS = null;

  /**
   * Column descriptors for reading this object from the database. All names carry the FA prefix,
   * so they only resolve against a source aliased FA.
   */
  public static final Campo CAMPO_REFFASE = new CampoSimple("FA.X_FASE",TipoCampo.TIPO_NUMBER);  
  public static final Campo CAMPO_NOMBFASE = new CampoSimple("FA.FASE",TipoCampo.TIPO_VARCHAR2);  
  public static final Campo CAMPO_REFMETAFASE = new CampoSimple("FA.X_META",TipoCampo.TIPO_NUMBER);  
  public static final Campo CAMPO_NOMBMETAFASE = new CampoSimple("FA.METAFASE",TipoCampo.TIPO_VARCHAR2);  
  /**
   * Dates are declared TIPO_DATE and are held in the java.sql.Timestamp fields FECHAENTRADA and
   * FECHALIMITE.
   */
  public static final Campo CAMPO_FECHAENTRADA = new CampoSimple("FA.F_ENTRADA",TipoCampo.TIPO_DATE);  
  public static final Campo CAMPO_FECHALIMITE = new CampoSimple("FA.F_LIMITE",TipoCampo.TIPO_DATE);  
  public static final Campo CAMPO_USUARIO = new CampoSimple("FA.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);  
  public static final Campo CAMPO_USUARIOBLQ = new CampoSimple("FA.USUA_C_USUA_BLQ",TipoCampo.TIPO_VARCHAR2);  
  public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("FA.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);  
  /**
   * Key columns are typed TIPO_NUMBER and are kept here as TpoPK.
   */
  public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("FA.X_EXEF",TipoCampo.TIPO_NUMBER); 
  public static final Campo CAMPO_REFFASEPADRE = new CampoSimple("FA.REF_FASE_PADRE",TipoCampo.TIPO_NUMBER); 
  public static final Campo CAMPO_REFDEFPROC = new CampoSimple("FA.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER); 
  
  public static final Campo CAMPO_REFEXPXFASPADRE = new CampoSimple("FA.EXEF_X_EXEF",TipoCampo.TIPO_NUMBER); 
  public static final Campo CAMPO_REFTRANSICION = new CampoSimple("FA.TRAN_X_TRAN",TipoCampo.TIPO_NUMBER); 
  public static final Campo CAMPO_DESCTRANSICION = new CampoSimple("FA.D_TRANSICION",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_REFTIPOACTO = new CampoSimple("FA.TIAC_X_TIAC",TipoCampo.TIPO_NUMBER); 
  public static final Campo CAMPO_TIPOTRANS = new CampoSimple("FA.V_TIPO",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_DESCFASE = new CampoSimple("FA.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_NOMBREUSU = new CampoSimple("FA.NOMBRE_USU",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_NOMBREUSUBLQ = new CampoSimple("FA.NOMBRE_USU_BLQ",TipoCampo.TIPO_VARCHAR2); 
  
  public static final Campo CAMPO_ABIERTAEVENTO = new CampoSimple("FA.L_ABIERTA_EVENTO",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("FA.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_INFORMADABUS = new CampoSimple("FA.L_INFORMADO",TipoCampo.TIPO_VARCHAR2); 
  



  /*
   * Ojo, aquí solo seteamos la PK de fase,
   * creando la fase si aún no existe
   */
  public void setREFFASE(ralreria.bd.tpo.TpoPK reffase)
  {
	  // The fase is created lazily here, so only its key is set and its other attributes stay at
	  // TrFase defaults. If a TrFase was handed in through setFASE, this call changes that same
	  // shared instance.
	  if(FASE == null){
		  FASE = new TrFase();
	  }
	  FASE.setREFFASE(reffase);
  }
  /**
   * Establece la fase
   */
  public void setFASE(TrFase fase)
  {
	  // Stores the reference as given, so later changes to the argument are seen here. Passing
	  // null discards any key set earlier through setREFFASE.
	  FASE=fase;
  }
  /**
   * retorna la fase
   */
  public TrFase getFASE()
  {
	  return FASE;
  }
  /**
   * Establece el valor de la fecha de entrada de la fase actual del expediente
   */
  public void setFECHAENTRADA(java.sql.Timestamp fechaentrada){
    FECHAENTRADA=fechaentrada;
  }

  /**
   * retorna el valor de la fecha de entrada de la fase actual del expediente
   */
  public java.sql.Timestamp getFECHAENTRADA(){
    return FECHAENTRADA;
  }

  /**
   * Establece el valor de la fecha limite 
   */
  public void setFECHALIMITE(java.sql.Timestamp fechalimite){
    FECHALIMITE=fechalimite;
  }

  /**
   * retorna el valor de la fecha limite
   */
  public java.sql.Timestamp getFECHALIMITE(){
    return FECHALIMITE;
  }

  /**
   * Establece el valor del usuario que entra la fase
   */
  public void setUSUARIO(String usuario){
    USUARIO=usuario;
  }

  /*
   * retorna el valor del usuario que entro la fase 
   */
  public String getUSUARIO(){
    return USUARIO;
  }

  /*
   * Establece el valor del usuario USUARIOBLQ
   */
  public void setUSUARIOBLQ(String usuarioblq){
    USUARIOBLQ=usuarioblq;
  }

  /*
   * retorna el valor del usuario USUARIOBLQ
   */
  public String getUSUARIOBLQ(){
    return USUARIOBLQ;
  }
  
  /*
   * Establece el valor de las observaciones
   */
  public void setOBSERVACIONES(String observaciones)
  {
	  OBSERVACIONES=observaciones;
  }
  
  /*
   * retorna el valor de las observaciones
   */
  public String getOBSERVACIONES(){
	    return OBSERVACIONES;
  }

  /*
   * Establece el valor de la referencia EXEFXFAS asociada a esta fase
   */
  public void setREFEXPXFAS(TpoPK refexpxfas){
    REFEXPXFAS=refexpxfas;
  }
  /*
   * retorna el valor de la referencia EXEFXFAS asociada a esta fase
   */
  public TpoPK getREFEXPXFAS()
  {
	  return REFEXPXFAS;
  }
  /*
   * Establece el valor de refencia a fase padre
   */
  public void setREFFASEPADRE(TpoPK reffasepadre)
  {
	  REFFASEPADRE=reffasepadre;
  }
  /*
   * retorna el valor de la referencia fase padre
   */
  public TpoPK getREFFASEPADRE()
  {
	  return REFFASEPADRE;
  }
  /*
   * Establece el valor de referencia de definicion de proceso
   */
  public void setREFDEFPROC(TpoPK refdefproc)
  {
	  REFDEFPROC=refdefproc;
  }
  /*
   * retorna el valor de referencia de definicion de proceso
   */
  public TpoPK getREFDEFPROC()
  {
	  return REFDEFPROC;
  }
  /*
   * Establece el atributo L_ABIERTA_EVENTO
   */
  public void setABIERTAEVENTO(String abiertaevento)
  {
	  ABIERTAEVENTO=abiertaevento;
  }
  /*
   * retorna el valor de la columna L_ABIERTA_EVENTO
   */
  public String getABIERTAEVENTO()
  {
	  return ABIERTAEVENTO;
  }
  /*
   * Establece el atributo L_INFORMADO
   */
  public void setINFORMADABUS(String informadabus)
  {
	  INFORMADABUS=informadabus;
  }
  /*
   * retorna el valor de la columna L_INFORMADO
   */
  public String getINFORMADABUS()
  {
	  return INFORMADABUS;
  }
  
  /**
   * Plain accessors with no checks: null is accepted and stored, and the reference is kept, not
   * copied.
   */
  public void setREFEXPXFASPADRE(TpoPK refExpFasPadre) {
    REFEXPXFASPADRE = refExpFasPadre;
  }
  
  public TpoPK getREFEXPXFASPADRE(){
    return REFEXPXFASPADRE;
  }
  
  public void setREFTRANSICION(TpoPK refTransicion) {
    REFTRANSICION = refTransicion;
  }
  
  public TpoPK getREFTRANSICION(){
    return REFTRANSICION;
  }
  
  public void setDESCTRANSICION(String descTrasicion) {
    DESCTRANSICION = descTrasicion;
  }
  
  public String getDESCTRANSICION(){
    return DESCTRANSICION;
  }
  
  public void setREFTIPOACTO(TpoPK refTipoActo) {
    REFTIPOACTO = refTipoActo;
  }
  
  public TpoPK getREFTIPOACTO(){
    return REFTIPOACTO;
  }
  
  public void setTIPOTRANS(String tipoTrans) {
    TIPOTRANS = tipoTrans;
  }
  
  public String getTIPOTRANS(){
    return TIPOTRANS;
  }
  
  public void setNOMBREUSU (String nombreUsu) {
    NOMBREUSU = nombreUsu;
  }
  
  public String getNOMBREUSU() {
    return NOMBREUSU;
  }
  
  public void setNOMBREUSUBLQ(String nombreUsuBlq) {
    NOMBREUSUBLQ = nombreUsuBlq;
  }
  
  public String getNOMBREUSUBLQ(){
    return NOMBREUSUBLQ;
  }
  

  /**
   * Compara dos objetos
   */
  public boolean equals(Object o){
    // Two objects are equal only if every field matches. A field that is null on both sides counts
    // as equal. FASE and the TpoPK keys rely on the equals of their own classes.
    TrFaseActualExpediente obj= null;
    // instanceof is false for null and for other classes, so both return false before any field is
    // read.
    if(o instanceof TrFaseActualExpediente){
      obj=(TrFaseActualExpediente)o;
    }else{
      return false;
    }
    if(obj==null) return false;

    if(FASE==null){
      if(obj.FASE != null) return false;
    }else if(!FASE.equals(obj.FASE)) return false;

    if(FECHAENTRADA==null){
      if(obj.FECHAENTRADA != null) return false;
    }else if(!FECHAENTRADA.equals(obj.FECHAENTRADA)) return false;

    if(FECHALIMITE==null){
      if(obj.FECHALIMITE != null) return false;
    }else if(!FECHALIMITE.equals(obj.FECHALIMITE)) return false;

    if(USUARIO==null){
      if(obj.USUARIO != null) return false;
    }else if(!USUARIO.equals(obj.USUARIO)) return false;

    if(USUARIOBLQ==null){
      if(obj.USUARIOBLQ != null) return false;
    }else if(!USUARIOBLQ.equals(obj.USUARIOBLQ)) return false;

    if(OBSERVACIONES==null){
      if(obj.OBSERVACIONES != null) return false;
    }else if(!OBSERVACIONES.equals(obj.OBSERVACIONES)) return false;

    if(REFEXPXFAS==null){
      if(obj.REFEXPXFAS != null) return false;
    }else if(!REFEXPXFAS.equals(obj.REFEXPXFAS)) return false;
    
    if(REFFASEPADRE==null){
      if(obj.REFFASEPADRE != null) return false;
    }else if(!REFFASEPADRE.equals(obj.REFFASEPADRE)) return false;
    
    if(REFDEFPROC==null){
        if(obj.REFDEFPROC != null) return false;
      }else if(!REFDEFPROC.equals(obj.REFDEFPROC)) return false;
    
    if(ABIERTAEVENTO==null){
        if(obj.ABIERTAEVENTO != null) return false;
      }else if(!ABIERTAEVENTO.equals(obj.ABIERTAEVENTO)) return false;
    
    if(INFORMADABUS==null){
        if(obj.INFORMADABUS != null) return false;
      }else if(!INFORMADABUS.equals(obj.INFORMADABUS)) return false;


    if(REFEXPXFASPADRE==null){
      if(obj.REFEXPXFASPADRE != null) return false;
    }else if(!REFEXPXFASPADRE.equals(obj.REFEXPXFASPADRE)) return false;
    
    if(REFTRANSICION==null){
      if(obj.REFTRANSICION != null) return false;
    }else if(!REFTRANSICION.equals(obj.REFTRANSICION)) return false;
    
    if(DESCTRANSICION==null){
      if(obj.DESCTRANSICION != null) return false;
    }else if(!DESCTRANSICION.equals(obj.DESCTRANSICION)) return false;
    
    if(REFTIPOACTO==null){
      if(obj.REFTIPOACTO != null) return false;
    }else if(!REFTIPOACTO.equals(obj.REFTIPOACTO)) return false;
    
    if(TIPOTRANS==null){
      if(obj.TIPOTRANS != null) return false;
    }else if(!TIPOTRANS.equals(obj.TIPOTRANS)) return false;
    
    if(NOMBREUSU==null){
      if(obj.NOMBREUSU != null) return false;
    }else if(!NOMBREUSU.equals(obj.NOMBREUSU)) return false;
    
    if(NOMBREUSUBLQ==null){
      if(obj.NOMBREUSUBLQ != null) return false;
    }else if(!NOMBREUSUBLQ.equals(obj.NOMBREUSUBLQ)) return false;
    
    if(ABIERTAEVENTO==null){
      if(obj.ABIERTAEVENTO != null) return false;
    }else if(!ABIERTAEVENTO.equals(obj.ABIERTAEVENTO)) return false;
    
    if(INFORMADABUS==null){
      if(obj.INFORMADABUS != null) return false;
    }else if(!INFORMADABUS.equals(obj.INFORMADABUS)) return false;

    return true;
 
  }

  /**
   * Genera una copia del objeto a nivel de campos por valor
   */
  public Object clone()
    throws java.lang.CloneNotSupportedException
  {
    Object obj = null;
    try{
      // super.clone copies every field by reference. The steps below replace FASE and each
      // non-null TpoPK with a copy so the clone does not share them. Strings and Timestamps stay
      // shared.
      obj= super.clone();
      if(FASE != null) ((TrFaseActualExpediente) obj).setFASE((TrFase) FASE.clone());
      if(REFEXPXFAS != null) ((TrFaseActualExpediente) obj).setREFEXPXFAS((TpoPK) REFEXPXFAS.clone());
      if(REFFASEPADRE != null) ((TrFaseActualExpediente) obj).setREFFASEPADRE((TpoPK) REFFASEPADRE.clone());
      if(REFDEFPROC != null) ((TrFaseActualExpediente) obj).setREFDEFPROC((TpoPK) REFDEFPROC.clone());
      if(REFTRANSICION != null) ((TrFaseActualExpediente) obj).setREFTRANSICION((TpoPK) REFTRANSICION.clone());
      if(REFEXPXFASPADRE != null) ((TrFaseActualExpediente) obj).setREFEXPXFASPADRE((TpoPK) REFEXPXFASPADRE.clone());
      if(REFTIPOACTO != null) ((TrFaseActualExpediente) obj).setREFTIPOACTO((TpoPK) REFTIPOACTO.clone());
    }catch(CloneNotSupportedException ex){
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Genera una cadena formateada con el valor de sus campos
   */
  public String toString()
  {
    // Fields are joined with " / " in a fixed order, and null ones print as "null". With only
    // USUARIO set to "u1", the text starts "null / null / null / u1 / ...".
    return new StringBuffer()
      .append(FASE) 
      .append(" / ")
      .append(FECHAENTRADA) 
      .append(" / ")
      .append(FECHALIMITE) 
      .append(" / ")
      .append(USUARIO) 
      .append(" / ")
      .append(USUARIOBLQ) 
      .append(" / ")
      .append(OBSERVACIONES) 
      .append(" / ")
      .append(REFEXPXFAS)
      .append(" / ")
      .append(REFFASEPADRE)
      .append(" / ")
      .append(REFDEFPROC)
      .append(" / ")
      .append(ABIERTAEVENTO)
      .append(" / ")
      .append(INFORMADABUS)
      .append(" / ")
      .append(REFEXPXFASPADRE)
      .append(" / ")
      .append(REFTRANSICION)
      .append(" / ")
      .append(DESCTRANSICION)
      .append(" / ")
      .append(REFTIPOACTO)
      .append(" / ")
      .append(TIPOTRANS)
      .append(" / ")
      .append(NOMBREUSU)
      .append(" / ")
      .append(NOMBREUSUBLQ)
      .append(" / ")
      .append(ABIERTAEVENTO)
      .append(" / ")
      .append(INFORMADABUS)
      .toString();
  }

  public int hashCode(){
	// Only FASE feeds the hash. Objects with equal FASE hash alike whatever their other fields
	// hold. With FASE null the value is 0.
	return(FASE!=null?FASE.hashCode():0);  
  }
}
