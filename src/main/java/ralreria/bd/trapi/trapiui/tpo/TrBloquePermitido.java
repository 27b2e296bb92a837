package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Descripción: Representa un bloque permitido, entre un bloque inicial y un
 * bloque final.
 */
public class TrBloquePermitido implements Serializable, Cloneable {
  /**
   * Changing this value makes instances serialized with the current value fail to deserialize.
   */
  private static final long serialVersionUID = 8586798387286438719L;
  // /
  // / Campos del bean
  // /

  private TrBloque BLOQUEFIN = null;

  private String ETIQUETA = null;

  private String DESCRIPCION = null;

  private String ETIQLARGA = null;

  private String INFORMAR = null;

  private String OBLIGATORIO = null;

  private TrPlazo PLAZO = null;

  private TpoPK REFBLOQUEPER = null;

  private TrBloque BLOQUEINI = null;
  
  private Integer ORDEN = null;

  // /
  // / Campos estaticos utillizados para las consultas.
  // /

  public static final Campo CAMPO_REFBLOQUE = new CampoSimple(
      "TR_BLOQUES.X_BLOQ", TipoCampo.TIPO_NUMBER);

  public static final Campo CAMPO_ETIQUETA = new CampoSimple(
      "TR_BLOQUES_PERMITIDOS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_DESCRIPCION = new CampoSimple(
      "TR_BLOQUES_PERMITIDOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_NOMBRE = new CampoSimple(
      "TR_BLOQUES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_TIPO = new CampoSimple("TR_BLOQUES.V_TIPO",
      TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_ETIQLARGA = new CampoSimple(
      "TR_BLOQUES_PERMITIDOS.T_ETIQ_LARGA", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_INFORMAR = new CampoSimple(
      "TR_BLOQUES_PERMITIDOS.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_OBLIGATORIO = new CampoSimple(
      "TR_BLOQUES_PERMITIDOS.L_OBLIGATORIO", TipoCampo.TIPO_VARCHAR2);

  /**
   * These three columns come from TR_BLOQPERS_X_TIPOS_EVOLS and have no field of their own in this
   * bean. They are only usable in queries that join that table.
   */
  public static final Campo CAMPO_UNIDAD = new CampoSimple(
      "TR_BLOQPERS_X_TIPOS_EVOLS.V_UNIDAD", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_NUMUNIDADES = new CampoSimple(
      "TR_BLOQPERS_X_TIPOS_EVOLS.N_UNIDADES", TipoCampo.TIPO_NUMBER);

  public static final Campo CAMPO_DESCFECHALIMITE = new CampoSimple(
      "TR_BLOQPERS_X_TIPOS_EVOLS.D_FECHA_LIMITE", TipoCampo.TIPO_VARCHAR2);

  /**
   * B_INI is a table alias, not a table name. Any query using these fields must declare that
   * alias, while the TR_BLOQUES fields above use the plain table name.
   */
  public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple(
      "B_INI.X_BLOQ", TipoCampo.TIPO_NUMBER);

  public static final Campo CAMPO_ETIQUETABLQINI = new CampoSimple(
      "B_INI.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_DESCRIPCIONBLQINI = new CampoSimple(
      "B_INI.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_NOMBREBLQINI = new CampoSimple(
      "B_INI.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);

  public static final Campo CAMPO_TIPOBLQINI = new CampoSimple("B_INI.V_TIPO",
      TipoCampo.TIPO_VARCHAR2);
  
  public static final Campo CAMPO_ORDEN = new CampoSimple(
	      "TR_BLOQUES_PERMITIDOS.N_ORDEN", TipoCampo.TIPO_NUMBER);
  

  /**
   * Le indicamos la clave del objeto en la base de datos.
   * 
   * @param refbloqueper
   *          PK del objeto.
   */
  public void setREFBLOQUEPER(TpoPK refbloqueper) {
    this.REFBLOQUEPER = refbloqueper;
  }

  /**
   * Nos devuelve la PK del objeto en la base de datos.
   * 
   * @return PK del objeto.
   */
  public TpoPK getREFBLOQUEPER() {
    return this.REFBLOQUEPER;
  }

  /**
   * Le indicamos el bloque final.
   * 
   * @param bloquefin
   *          Bloque final.
   */
  public void setBLOQUEFIN(TrBloque bloquefin) {
    this.BLOQUEFIN = bloquefin;
  }

  /**
   * Devuelve el bloque final.
   * 
   * @return Bloque final.
   */
  public TrBloque getBLOQUEFIN() {
    return this.BLOQUEFIN;
  }

  
  
  
  
  
  public void setBLOQUEINI(TrBloque bloqueini) {
	    this.BLOQUEINI = bloqueini;
	  }

	  /**
	   * Devuelve el bloque inicial.
	   * 
	   * @return Bloque inicial.
	   */
	  public TrBloque getBLOQUEINI() {
	    return this.BLOQUEINI;
	  }
  
  /**
   * Le indicamos la etiqueta.
   * 
   * @param etiqueta
   *          Cadena con la etiqueta.
   */
  public void setETIQUETA(String etiqueta) {
    this.ETIQUETA = etiqueta;
  }

  /**
   * Devuelve la etiqueta.
   * 
   * @return Cadena con la etiqueta.
   */
  public String getETIQUETA() {
    return this.ETIQUETA;
  }

  /**
   * Le indicamos la descripción.
   * 
   * @param descripcion
   *          Cadena con la descripción.
   */
  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  /**
   * Devuelve la descripción.
   * 
   * @return Cadena con la descripción.
   */
  public String getDESCRIPCION() {
    return this.DESCRIPCION;
  }

  /**
   * Le indicamos la etiqueta larga.
   * 
   * @param etiqlarga
   *          Cadena con la etiqueta larga.
   */
  public void setETIQLARGA(String etiqlarga) {
    this.ETIQLARGA = etiqlarga;
  }

  /**
   * Devuelve la etiqueta larga.
   * 
   * @return Cadena con la etiqueta larga.
   */
  public String getETIQLARGA() {
    return this.ETIQLARGA;
  }

  /**
   * Le indicamos si se debe informar.
   * 
   * @param informar
   *          Cadena que indica si se debe informar.
   */

  public void setINFORMAR(String informar) {
    this.INFORMAR = informar;
  }

  /**
   * Devuelve si se debe informar.
   * 
   * @return Cadena que indica si se debe informar.
   */
  public String getINFORMAR() {
    return this.INFORMAR;
  }

  /**
   * Le indicamos si es obligatorio.
   * 
   * @param obligatorio
   *          Cadena que indica si es obligatorio.
   */
  public void setOBLIGATORIO(String obligatorio) {
    this.OBLIGATORIO = obligatorio;
  }

  /**
   * Devuelve si es obligatorio.
   * 
   * @return Cadena que indica si es obligatorio.
   */
  public String getOBLIGATORIO() {
    return this.OBLIGATORIO;
  }

  
  
  /**
   * Le indicamos el orden.
   * 
   * @param orden
   *          Orden del bloque permitido.
   */
  public void setORDEN(Integer orden) {
    this.ORDEN = orden;
  }

  /**
   * Devuelve el orden.
   * 
   * @return Orden del bloque permitido.
   */
  public Integer getORDEN() {
    return this.ORDEN;
  }
  
  
  
  
  /**
   * Indicamos el plazo.
   * 
   * @param plazo
   *          Objeto TrPlazo.
   */
  public void setPLAZO(TrPlazo plazo) {
    this.PLAZO = plazo;

  }

  /**
   * Devolvemos el plazo.
   * 
   * @return Objeto TrPlazo.
   */
  public TrPlazo getPLAZO() {
    return this.PLAZO;
  }

  /**
   * Comprobamos si el objeto pasado es igual al objeto actual.
   */
  public boolean equals(Object o) {
    TrBloquePermitido obj = null;

    // Every field takes part, and for each one two nulls count as equal. The blocks and the plazo
    // are compared through the equals of TrBloque and TrPlazo.
    if (o instanceof TrBloquePermitido) {
      obj = (TrBloquePermitido) o;

      if (obj == null) {
        return false;
      }

      if (REFBLOQUEPER == null) {
        if (obj.REFBLOQUEPER != null) {
          return false;
        }
      } else if (!REFBLOQUEPER.equals(obj.REFBLOQUEPER)) {
        return false;
      }

      if (BLOQUEINI == null) {
          if (obj.BLOQUEINI != null) {
            return false;
          }
        } else if (!BLOQUEINI.equals(obj.BLOQUEINI)) {
          return false;
        }

      
      if (BLOQUEFIN == null) {
        if (obj.BLOQUEFIN != null) {
          return false;
        }
      } else if (!BLOQUEFIN.equals(obj.BLOQUEFIN)) {
        return false;
      }

      if (ETIQUETA == null) {
        if (obj.ETIQUETA != null) {
          return false;
        }
      } else if (!ETIQUETA.equals(obj.ETIQUETA)) {
        return false;
      }

      if (DESCRIPCION == null) {
        if (obj.DESCRIPCION != null) {
          return false;
        }
      } else if (!DESCRIPCION.equals(obj.DESCRIPCION)) {
        return false;
      }

      if (ETIQLARGA == null) {
        if (obj.ETIQLARGA != null) {
          return false;
        }
      } else if (!ETIQLARGA.equals(obj.ETIQLARGA)) {
        return false;
      }

      if (INFORMAR == null) {
        if (obj.INFORMAR != null) {
          return false;
        }
      } else if (!INFORMAR.equals(obj.INFORMAR)) {
        return false;
      }

      if (OBLIGATORIO == null) {
        if (obj.OBLIGATORIO != null) {
          return false;
        }
      } else if (!OBLIGATORIO.equals(obj.OBLIGATORIO)) {
        return false;
      }

      if (PLAZO == null) {
        if (obj.PLAZO != null) {
          return false;
        }
      } else if (!PLAZO.equals(obj.PLAZO)) {
        return false;
      }
      
      if (ORDEN == null) {
          if (obj.ORDEN != null) {
            return false;
          }
        } else if (!ORDEN.equals(obj.ORDEN)) {
          return false;
        }

      return true;
    } else {
      return false;
    }
  }

  /**
   * Creamos una copia del objeto actual.
   */
  public Object clone() throws CloneNotSupportedException {
    Object obj = null;

    try {
      // super.clone copies every field by reference. The key, both blocks and the plazo are then
      // replaced by their own clones, so the copy shares none of them. The strings and ORDEN stay
      // shared because they are immutable.
      obj = super.clone();

      if (this.REFBLOQUEPER != null) {
        ((TrBloquePermitido) obj).setREFBLOQUEPER((TpoPK) REFBLOQUEPER.clone());
      }

      if (this.BLOQUEINI != null) {
          ((TrBloquePermitido) obj).setBLOQUEINI((TrBloque) BLOQUEINI
              .clone());
      }
      
      if (this.BLOQUEFIN != null) {
        ((TrBloquePermitido) obj).setBLOQUEFIN((TrBloque) BLOQUEFIN
            .clone());
      }
      
      if (this.PLAZO != null) {
        ((TrBloquePermitido) obj).setPLAZO((TrPlazo) PLAZO.clone());
      }
    } catch (CloneNotSupportedException ex) {
      // The failure is printed, not rethrown. If super.clone failed, null is returned. If a later
      // clone failed, the copy is returned with the fields not yet replaced still shared with this
      // object.
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * Devolvemos una cadena con todos los campos del objeto.
   */
  public String toString() {
    // Fields are joined with " / " in a fixed order, key first and ORDEN last, and nulls print as
    // "null". For example, a bean with only ETIQUETA "A" set gives "null / null / null / A / null
    // / null / null / null / null / null".
    return new StringBuffer().append(REFBLOQUEPER).append(" / ").append(
        BLOQUEINI).append(" / ").append(BLOQUEFIN).append(" / ").append(ETIQUETA).append(" / ")
      .append(DESCRIPCION).append(" / ").append(ETIQLARGA).append(" / ").append(INFORMAR).append(" / ")
      .append(OBLIGATORIO).append(" / ").append(PLAZO).append(" / ").append(ORDEN).toString();

  }

  /**
   * Calculamos el valor del hashcode.
   */
  public int hashCode() {
    // Only the key feeds the hash. With no key, the hash is 0.
    // Changing the key of an object held in a hash-based collection changes its hash while it sits
    // there.
    return (this.REFBLOQUEPER != null) ? REFBLOQUEPER.hashCode() : 0;
  }
}
