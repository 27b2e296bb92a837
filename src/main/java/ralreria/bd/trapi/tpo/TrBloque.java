package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Esta clase implementa un bloque (o elemento compuesto) de una parrilla.
 *
 */
public class TrBloque implements Serializable, Cloneable {
  /**
   * Fixed serial version; changing it stops earlier serialized TrBloque instances from being read
   * back.
   */
  private static final long serialVersionUID = -951990545397337525L;

  private TpoPK REFBLOQUE=null;
  private String NOMBRE=null;
  private String DESCRIPCION=null;
  private String TIPO=null;
  private TrSistema STMA=null;
  private String INFORMAR=null;
  
  
  /**
   * Each constant names the TR_BLOQUES column behind the matching field. CAMPO_REFSTMA holds only
   * the key of the system, not the whole TrSistema.
   */
  public static final Campo CAMPO_REFBLOQUE=new CampoSimple("TR_BLOQUES.X_BLOQ",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_NOMBRE=new CampoSimple("TR_BLOQUES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION=new CampoSimple("TR_BLOQUES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TIPO=new CampoSimple("TR_BLOQUES.V_TIPO",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFSTMA=new CampoSimple("TR_BLOQUES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_INFORMAR=new CampoSimple("TR_BLOQUES.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
  
  
  /**
   * Constructor por defecto
   * 
   */
  public TrBloque() {
  }
  
  
  /**
   * Establece la referencia del BLOQUE.
   * 
   * @param refbloque Referencia del BLOQUE.
   */
  public void setREFBLOQUE (TpoPK refbloque) {
    REFBLOQUE = refbloque;
  }
  
  
  /**
   * Devuelve la referencia del BLOQUE.
   * 
   * @return Devuelve la referencia del BLOQUE.
   */
  public TpoPK getREFBLOQUE () {
    return REFBLOQUE;
  }
  
  
  /**
   * Establece el nombre del bloque.
   * 
   * @param nombre Nombre del bloque.
   */
  public void setNOMBRE(String nombre) {
    NOMBRE = nombre;
  }
  
  
  /**
   * Obtiene el nombre del bloque.
   * 
   * @return Retorna el nombre del bloque.
   */
  public String getNOMBRE() {
    return NOMBRE;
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
   * Establece el tipo del bloque. 
   * 
   * @param tipo Tipo del bloque. 
   */
  public void setTIPO(String tipo) {
    TIPO = tipo;
  }
  
  
  /**
   * Obtiene el tipo del bloque. 
   * 
   * @return Devuelve el tipo del bloque.
   */
  public String getTIPO() {
    return TIPO;
  }
  
  
  /**
   * Establece el sistema al que pertenece el bloque.
   * 
   * @param stma Sistema al que pertenece el bloque.
   */
  public void setSTMA(TrSistema stma) {
    STMA = stma;
  }
  
  
  /**
   * Establece el sistema al que pertenece el bloque mediante su referencia.
   * 
   * @param refstma Sistema al que pertenece el bloque.
   */
  public void setREFSTMA(TpoPK refstma) {
    // An empty TrSistema is created only when none is set, so any other data already in STMA is
    // kept and only its key is replaced. An instance passed earlier to setSTMA is changed in
    // place.
    if(STMA==null) STMA = new TrSistema();
    STMA.setREFSTMA(refstma);
  }
  
  
  /**
   * Obtiene el sistema al que pertenece el bloque.
   * 
   * @return Sistema al que pertenece el bloque. 
   */
  public TrSistema getSTMA() {
    return STMA;
  }
  
  
  /**
   * Establece si el bloque debe ser informado o no.
   * 
   * @param informar 'S' o 'N'
   */
  public void setINFORMAR(String informar) {
    INFORMAR = informar;
  }
  
  
  /**
   * Obtiene si el bloque debe o no ser informado. 
   * 
   * @return 'S' o 'N'
   */
  public String getINFORMAR() {
    return INFORMAR;
  }


  /**
   * Genera una copia del objeto TrBloque.
   * 
   * @return Copia del objeto.
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      // super.clone copies fields shallowly, so the copy shares REFBLOQUE and the strings with
      // this object. Only STMA is replaced below by its own clone, so changing the copy's system
      // does not reach the original.
      obj = super.clone();
      
      if(STMA!=null) 
        ((TrBloque)obj).setSTMA((TrSistema)STMA.clone());
      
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
    TrBloque obj = null;

    // Every field takes part, and a null field matches only another null. STMA is compared with
    // TrSistema.equals, so two blocks with the same key but a different name or system are not
    // equal.
    if(o instanceof TrBloque) {
      obj = (TrBloque)o;
      
      if(obj==null) return false;
      
      if(REFBLOQUE==null) {
        if(obj.REFBLOQUE!=null)
          return false;
      }
      else {
        if(!REFBLOQUE.equals(obj.REFBLOQUE))
          return false;
      }
      if(NOMBRE==null) {
        if(obj.NOMBRE!=null)
          return false;
      }
      else {
        if(!NOMBRE.equals(obj.NOMBRE))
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
      if(TIPO==null) {
        if(obj.TIPO!=null)
          return false;
      }
      else {
        if(!TIPO.equals(obj.TIPO))
          return false;
      }
      if(STMA==null) {
        if(obj.STMA!=null)
          return false;
      }
      else {
        if(!STMA.equals(obj.STMA))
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
    // Fields are joined with " / " and a null field prints as "null". INFORMAR comes before STMA,
    // which is not the order the fields are declared in.
    return new StringBuffer()
      .append(REFBLOQUE).append(" / ")
      .append(NOMBRE).append(" / ")
      .append(DESCRIPCION).append(" / ")
      .append(TIPO).append(" / ")
      .append(INFORMAR).append(" / ")
      .append(STMA).toString();
  }
  
  
  /**
   * Obtiene el hashcode del objeto.
   * 
   * @return Hashcode del objeto.
   */
  public int hashCode() {
    // Only REFBLOQUE feeds the hash; without a key it is 0.
    return (REFBLOQUE!=null ? REFBLOQUE.hashCode() : 0);
  }
}
