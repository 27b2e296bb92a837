package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Esta clase implementa el elemento básico de una parrilla (o bloque) dentro de una fase.
 *
 */
public class TrBloquePermitido implements Serializable, Cloneable {
  /**
   * Fixed serial version; changing it stops earlier serialized TrBloquePermitido instances from
   * being read back.
   */
  private static final long serialVersionUID = -5795161727178355170L;


  private TpoPK REFBLOQUEPER=null;
  private String ETIQUETA=null;
  private String DESCRIPCION=null;
  private String VALIDO=null;
  /**
   * Integer rather than int so the order can be left unset; equals treats two null orders as
   * equal.
   */
  private Integer ORDEN=null;
  private TrFase FASE=null;
  /**
   * BLOQUEINI and BLOQUEFIN are full TrBloque objects here, while the table keeps only their keys
   * in BLOQ_X_BLOQ_INI and BLOQ_X_BLOQ_FIN.
   */
  private TrBloque BLOQUEINI=null;
  private TrBloque BLOQUEFIN=null;
  private String OBLIGATORIO=null;
  private String INFORMAR=null;
  private String ETIQLARGA=null;


  /**
   * Each constant names the TR_BLOQUES_PERMITIDOS column behind the matching field. The phase and
   * the two blocks are stored only as numeric keys.
   */
  public static final Campo CAMPO_REFBLOQUEPER=new CampoSimple("TR_BLOQUES_PERMITIDOS.X_BLPE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ETIQUETA=new CampoSimple("TR_BLOQUES_PERMITIDOS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION=new CampoSimple("TR_BLOQUES_PERMITIDOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_VALIDO=new CampoSimple("TR_BLOQUES_PERMITIDOS.L_VALIDO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN=new CampoSimple("TR_BLOQUES_PERMITIDOS.N_ORDEN",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFFASE=new CampoSimple("TR_BLOQUES_PERMITIDOS.FASE_X_FASE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFBLOQUEINI=new CampoSimple("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_INI",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFBLOQUEFIN=new CampoSimple("TR_BLOQUES_PERMITIDOS.BLOQ_X_BLOQ_FIN",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_OBLIGATORIO=new CampoSimple("TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_INFORMAR=new CampoSimple("TR_BLOQUES_PERMITIDOS.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQLARGA=new CampoSimple("TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA",TipoCampo.TIPO_VARCHAR2);


  /**
   * Constructor por defecto
   * 
   */
  public TrBloquePermitido() {
  }
  
  
  /**
   * Establece la referencia del BLOQUE PERMITIDO.
   *
   * @param refbloqueper Referencia del BLOQUE PERMITIDO.
   */
  public void setREFBLOQUEPER(TpoPK refbloqueper) {
    REFBLOQUEPER = refbloqueper;
  }
  
  
  /**
   * Devuelve la referencia del BLOQUE PERMITIDO.
   * 
   * @return Devuelve la referencia del BLOQUE PERMITIDO.
   */
  public TpoPK getREFBLOQUEPER() {
    return REFBLOQUEPER;
  }



  /**
   * Establece la etiqueta del bloque.
   * 
   * @param etiqueta Etiqueta del bloque.
   */
  public void setETIQUETA(String etiqueta) {
    ETIQUETA = etiqueta;
  }


  /**
   * Obtiene la etiqueta del bloque.
   * 
   * @return Etiqueta del bloque.
   */
  public String getETIQUETA() {
    return ETIQUETA;
  }


  /**
   * Establece la descripción del bloque.
   * 
   * @param descripcion Descripción del bloque.
   */
  public void setDESCRIPCION(String descripcion) {
    DESCRIPCION = descripcion;
  }


  /**
   * Obtiene la descripción del bloque.
   * 
   * @return Descripción del bloque.
   */
  public String getDESCRIPCION() {
    return DESCRIPCION;
  }


  /**
   * Establece si el bloque es válido o no.
   * 
   * @param valido 'S' o 'N'
   */
  public void setVALIDO(String valido) {
    VALIDO = valido;
  }


  /**
   * Obtiene si el bloque es válido. 
   * 
   * @return 'S' o 'N'.
   */
  public String getVALIDO() {
    return VALIDO;
  }


  /**
   * Establece el orden del bloque.
   * 
   * @param orden Orden del bloque.
   */
  public void setORDEN(Integer orden) {
    ORDEN = orden;
  }


  /**
   * Obtiene el orden del bloque. 
   * 
   * @return Orden del bloque.
   */
  public Integer getORDEN() {
    return ORDEN;
  }


  /**
   * Establece la FASE a la que pertenece el bloque.
   * 
   * @param fase FASE a la que pertenece el bloque.
   */
  public void setFASE(TrFase fase) {
    FASE = fase;
  }


  /**
   * Establece la FASE a la que pertenece el bloque mediante su referencia.
   * 
   * @param refFase Referencia de la fase en la que pertenece el bloque permitido.
   */
  public void setREFFASE(TpoPK refFase) {
    // An empty TrFase is created only when none is set, so other data already in FASE survives and
    // only its key changes. A phase passed earlier to setFASE is changed in place.
    if(FASE==null) FASE = new TrFase();
    FASE.setREFFASE(refFase);
  }
  
  
  /**
   * Obtiene la FASE a la que pertenece el bloque.
   * 
   * @return FASE a la que pertenece el bloque. 
   */
  public TrFase getFASE() {
    return FASE;
  }


  /**
   * Establece el bloque inicial.
   * 
   * @param bloqueini Bloque inicial.
   */
  public void setBLOQUEINI(TrBloque bloqueini) {
    BLOQUEINI = bloqueini;
  }

  /**
   * Establece el bloque inicial mediante su referencia.
   * 
   * @param refbloqueini Referencia del bloque inicial.
   */
  public void setREFBLOQUEINI(TpoPK refbloqueini) {
    // Creates a placeholder TrBloque holding just the key when no start block is set; an existing
    // block keeps its other fields and gets the new key.
    if(BLOQUEINI==null) BLOQUEINI = new TrBloque();
    BLOQUEINI.setREFBLOQUE(refbloqueini);
  }


  /**
   * Obtiene el bloque inicial.
   * 
   * @return Bloque inicial. 
   */
  public TrBloque getBLOQUEINI() {
    return BLOQUEINI;
  }


  /**
   * Establece el bloque final. 
   * 
   * @param bloquefin Bloque final. 
   */
  public void setBLOQUEFIN(TrBloque bloquefin) {
    BLOQUEFIN = bloquefin;
  }
  
  /**
   * Establece el bloque final mediante su referencia.
   * 
   * @param refbloquefin Referencia del bloque final.
   */
  public void setREFBLOQUEFIN(TpoPK refbloquefin) {
    // Same as the start block: the placeholder is made only when BLOQUEFIN is null, otherwise the
    // existing block's key is overwritten.
    if(BLOQUEFIN==null) BLOQUEFIN = new TrBloque();
    BLOQUEFIN.setREFBLOQUE(refbloquefin);
  }


  /**
   * Obtiene el bloque final. 
   * 
   * @return Bloque final. 
   */
  public TrBloque getBLOQUEFIN() {
    return BLOQUEFIN;
  }

  
  /**
   * Establece si el bloque debe ser o no obligatorio. 
   * 
   * @param obligatorio 'S' o 'N'
   */
  public void setOBLIGATORIO(String obligatorio) {
    OBLIGATORIO = obligatorio;
  }


  /**
   * Obtiene si el bloque es o no obligatorio.
   * 
   * @return 'S' o 'N'.
   */
  public String getOBLIGATORIO() {
    return OBLIGATORIO;
  }


  /**
   * Establece si el bloque debe ser o no informado. 
   * 
   * @param informar 'S' o 'N'
   */
  public void setINFORMAR(String informar) {
    INFORMAR = informar;
  }


  /**
   * Obtiene si el bloque debe ser o no informado.
   * 
   * @return 'S' o 'N'.
   */
  public String getINFORMAR() {
    return INFORMAR;
  }


  /**
   * Establece la etiqueta larga del bloque. 
   * 
   * @param etiqlarga Etiqueta larga del bloque.
   */
  public void setETIQLARGA(String etiqlarga) {
    this.ETIQLARGA = etiqlarga;
  }


  /**
   * Obtiene la etiqueta larga del bloque.
   * 
   * @return Etiqueta larga del bloque.
   */
  public String getETIQLARGA() {
    return ETIQLARGA;
  }
  
  
  /**
   * Obtiene el hashcode del objeto.
   * 
   * @return Hashcode del objeto.
   */
  public int hashCode() {
    // Only REFBLOQUEPER feeds the hash; without a key every object hashes to 0.
    return (REFBLOQUEPER!=null ? REFBLOQUEPER.hashCode() : 0);
  }
  
  
  /**
   * Genera una copia del objeto TrBloquePermitido.
   * 
   * @return Copia del objeto.
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      // Unlike TrBloque, the key is cloned as well, together with the phase and both blocks, so
      // the copy shares none of these objects with the original. Each block clone in turn clones
      // its own STMA. The strings and ORDEN stay shared after super.clone.
      obj = super.clone();
      
      if(REFBLOQUEPER!=null)
        ((TrBloquePermitido)obj).setREFBLOQUEPER((TpoPK)REFBLOQUEPER.clone());

      if(FASE!=null) 
        ((TrBloquePermitido)obj).setFASE((TrFase)FASE.clone());

      if(BLOQUEINI!=null) 
        ((TrBloquePermitido)obj).setBLOQUEINI((TrBloque)BLOQUEINI.clone());

      if(BLOQUEFIN!=null)
        ((TrBloquePermitido)obj).setBLOQUEFIN((TrBloque)BLOQUEFIN.clone());

    } 
    catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }
  
  
  /**
   * Realiza una comparación entre el objeto actual y otro pasado como parámetro.
   * 
   * @param o Objeto a comparar con el actual. 
   */
  public boolean equals(Object o) {
    TrBloquePermitido obj = null;

    // All eleven fields take part, and a null field matches only another null. The phase and both
    // blocks are compared with their own equals, so each TrBloque must match in all six of its
    // fields, system included, not just in its key.
    if(o instanceof TrBloquePermitido) {
      obj = (TrBloquePermitido)o;
      
      if(obj==null) return false;
      
      if(REFBLOQUEPER==null) {
        if(obj.REFBLOQUEPER!=null)
          return false;
      }
      else {
        if(!REFBLOQUEPER.equals(obj.REFBLOQUEPER))
          return false;
      }
      if(ETIQUETA==null) {
        if(obj.ETIQUETA!=null)
          return false;
      }
      else {
        if(!ETIQUETA.equals(obj.ETIQUETA))
          return false;
      }
      if(DESCRIPCION==null) {
        if(obj.DESCRIPCION!=null)
          return false;
      }
      else {
        if(!DESCRIPCION.equals(obj.DESCRIPCION))
          return false;
      }
      if(VALIDO==null) {
        if(obj.VALIDO!=null)
          return false;
      }
      else {
        if(!VALIDO.equals(obj.VALIDO))
          return false;
      }
      if(ORDEN==null) {
        if(obj.ORDEN!=null)
          return false;
      }
      else {
        if(!ORDEN.equals(obj.ORDEN))
          return false;
      }
      if(FASE==null) {
        if(obj.FASE!=null)
          return false;
      }
      else {
        if(!FASE.equals(obj.FASE))
          return false;
      }
      if(BLOQUEINI==null) {
        if(obj.BLOQUEINI!=null)
          return false;
      }
      else {
        if(!BLOQUEINI.equals(obj.BLOQUEINI))
          return false;
      }
      if(BLOQUEFIN==null) {
        if(obj.BLOQUEFIN!=null)
          return false;
      }
      else {
        if(!BLOQUEFIN.equals(obj.BLOQUEFIN))
          return false;
      }
      if(OBLIGATORIO==null) {
        if(obj.OBLIGATORIO!=null)
          return false;
      }
      else {
        if(!OBLIGATORIO.equals(obj.OBLIGATORIO))
          return false;
      }
      if(INFORMAR==null) {
        if(obj.INFORMAR!=null)
          return false;
      }
      else {
        if(!INFORMAR.equals(obj.INFORMAR))
          return false;
      }
      if(ETIQLARGA==null) {
        if(obj.ETIQLARGA!=null)
          return false;
      }
      else {
        if(!ETIQLARGA.equals(obj.ETIQLARGA))
          return false;
      }

      return true;
    }

    return false;
  }
  

  /**
   * Representación en formato String del objeto.
   * 
   * @return String que representa al objeto.
   */
  public String toString() {
    // BLOQUEINI and BLOQUEFIN go last, after ETIQLARGA. Each nested object adds its own text, and
    // TrBloque itself uses " / ", so the separators of the inner and outer objects run together in
    // the result.
    return new StringBuffer()
      .append(REFBLOQUEPER).append(" / ")
      .append(ETIQUETA).append(" / ")
      .append(DESCRIPCION).append(" / ")
      .append(VALIDO).append(" / ")
      .append(ORDEN).append(" / ")
      .append(FASE).append(" / ")
      .append(OBLIGATORIO).append(" / ")
      .append(INFORMAR).append(" / ")
      .append(ETIQLARGA).append(" / ")
      .append(BLOQUEINI).append(" / ")
      .append(BLOQUEFIN).toString();
  }
}
