/*
 * Holds one row of the TR_FASES table as a mutable bean: its key, name, description, order, two
 * text columns and three linked objects for the procedure definition, the metaphase and the
 * system. The static Campo constants name each column qualified by its table, for code that builds
 * queries. The REF setters let a caller that knows only a foreign key fill the matching linked
 * object, creating it on first use. clone deep-copies the key and the linked objects, and equals
 * compares every attribute.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrFase implements Serializable, Cloneable {

  /**
   * Kept fixed so serialized instances stay readable while the class shape is unchanged; without
   * it Java derives a value that shifts with edits to the class.
   */
  private static final long serialVersionUID = -6740540243375371114L;

  /********* ATRIBUTOS ********/

  private TpoPK REFFASE = null;
  private String NOMBRE = null;
  private String DESCRIPCION = null;
  private Integer ORDEN = null;
  /**
   * DEFPROC, METAFASE and STMA hold whole linked objects rather than keys; their keys are written
   * through setREFDEFPROC, setREFMETAFASE and setREFSTMA.
   */
  private TrDefProcedimiento DEFPROC = null;
  private TrMetafase METAFASE = null;
  private TrSistema STMA = null;
  private String INFORMAR = null;
  private String TEXTOAUXILIAR = null;

  /********* FIN ATRIBUTOS ********/

  public static final Campo CAMPO_REFFASE = new CampoSimple("TR_FASES.X_FASE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_FASES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_FASES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ORDEN = new CampoSimple("TR_FASES.N_ORDEN",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_FASES.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFMETAFASE = new CampoSimple("TR_FASES.META_X_META",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_FASES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_INFORMAR = new CampoSimple("TR_FASES.L_INFORMAR",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("TR_FASES.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
  /**
   * This and the next constant name columns of TR_TIPOS_EVOLUCIONES rather than TR_FASES, and no
   * attribute of this class holds their values.
   */
  public static final Campo CAMPO_ABREVDEFPROC = new CampoSimple("TR_TIPOS_EVOLUCIONES.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCDEFPROC = new CampoSimple("TR_TIPOS_EVOLUCIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);

  // constructor
  public TrFase() {
  }

  public void setREFFASE(TpoPK reffase) {
    this.REFFASE = reffase;
  }

  public TpoPK getREFFASE() {
    return REFFASE;
  }

  /**
   * Stores the given reference without copying it, so a later setREFSTMA changes the key of the
   * caller's TrSistema as well.
   */
  public void setSTMA(TrSistema stma) {
    this.STMA = stma;
  }

  public void setREFSTMA(TpoPK refstma) {
    // A TrSistema is created with its no-argument constructor only when none is set, so a row that
    // carries just the STMA_X_STMA value can still be represented; an existing instance is kept
    // and only its key is replaced.
    if (STMA==null) {
      STMA = new TrSistema();
    }
    STMA.setREFSTMA(refstma);
  }

  public TrSistema getSTMA() {
    return STMA;
  }

  public void setNOMBRE(String nombre) {
    this.NOMBRE = nombre;
  }
 
  public String getNOMBRE() {
    return NOMBRE;
  }

  public void setDESCRIPCION(String descripcion) {
    this.DESCRIPCION = descripcion;
  }

  public String getDESCRIPCION() {
    return DESCRIPCION;
  }

  public void setORDEN(Integer orden) {
    this.ORDEN = orden;
  }

  public Integer getORDEN() {
    return ORDEN;
  }

  public void setDEFPROC(TrDefProcedimiento defproc) {
    this.DEFPROC = defproc;
  }

  public void setREFDEFPROC(TpoPK refdefproc)  {
    // Same lazy creation as setREFSTMA, for TrDefProcedimiento and then for TrMetafase in
    // setREFMETAFASE.
    if (DEFPROC == null) {
      DEFPROC = new TrDefProcedimiento();
    }
    DEFPROC.setREFDEFPROC(refdefproc);
  }

  public TrDefProcedimiento getDEFPROC() {
    return DEFPROC;
  }

  public void setMETAFASE(TrMetafase metafase) {
    this.METAFASE = metafase;
  }

  public void setREFMETAFASE(TpoPK refmetafase) {
    if (METAFASE==null) {
      METAFASE = new TrMetafase();
    }
    METAFASE.setREFMETAFASE(refmetafase);
  }

  public TrMetafase getMETAFASE() {
    return METAFASE;
  }

  public void setINFORMAR(String informar) {
    this.INFORMAR = informar;
  }

  public String getINFORMAR() {
    return INFORMAR;
  }

  public void setTEXTOAUXILIAR(String textoauxiliar) {
    this.TEXTOAUXILIAR = textoauxiliar;
  }

  public String getTEXTOAUXILIAR() {
    return TEXTOAUXILIAR;
  }

  /**
   * @return Copia de la instancia.
   * @throws  CloneNotSupportedException 
   */
  public Object clone() throws CloneNotSupportedException {    
    
    Object obj = null;    
    try {      
      // super.clone gives a shallow copy; the key and the three linked objects are then replaced
      // by their own clones so changes to the copy do not reach this instance, while the String
      // and Integer attributes can stay shared because they are immutable.
      obj = super.clone();      
      if (REFFASE!=null) {
        ((TrFase)obj).setREFFASE((TpoPK)REFFASE.clone());
      }
      if (STMA!=null) {
        ((TrFase)obj).setSTMA((TrSistema)STMA.clone());
      }
      if (DEFPROC!=null) {
        ((TrFase)obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
      }
      if (METAFASE!=null) {
        ((TrFase)obj).setMETAFASE((TrMetafase)METAFASE.clone());
      }
    }
    catch (CloneNotSupportedException ex) {
      // A CloneNotSupportedException from super.clone or from a nested clone is caught and
      // printed, so the caller gets null when super.clone fails, or a copy whose remaining linked
      // objects are still shared when a later clone fails.
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  public boolean equals(Object o) {

    TrFase obj = null;
    if(!(o instanceof TrFase)) {
      return false;
    }
    else {
      obj = (TrFase)o;
      if (obj==null) {
        return false;
      }
      else {
        // Each attribute is compared null-safely: two nulls match, a single null fails, otherwise
        // the value's own equals decides; linked objects are compared through their equals, not by
        // key alone.
        if(REFFASE==null) { 
          if(obj.REFFASE != null) {
            return false;
          }
        } else if(!REFFASE.equals(obj.REFFASE)) {
          return false;
        }
        if(NOMBRE==null) {
          if(obj.NOMBRE != null) {
            return false;
          }
        } else if(!NOMBRE.equals(obj.NOMBRE)) {
          return false;
        }
        if(DESCRIPCION==null) {
          if(obj.DESCRIPCION != null) {
            return false;
          }
        } else if(!DESCRIPCION.equals(obj.DESCRIPCION)) {
          return false;
        }
        if(ORDEN==null) {
          if(obj.ORDEN != null) {
            return false;
          }
        } else if(!ORDEN.equals(obj.ORDEN)) {
          return false;
        }
        if(DEFPROC==null) {
          if(obj.DEFPROC != null) {
            return false;
          }
        } else if(!DEFPROC.equals(obj.DEFPROC)) {
          return false;
        }
        if(METAFASE==null) {
          if(obj.METAFASE != null) {
            return false;
          }
        } else if(!METAFASE.equals(obj.METAFASE)) {
          return false;
        }
        if(STMA==null) {
          if(obj.STMA != null) {
            return false;
          }
        } else if(!STMA.equals(obj.STMA)) {
          return false;
        }
        if(INFORMAR==null) {
          if(obj.INFORMAR != null) {
            return false;
          }
        } else if(!INFORMAR.equals(obj.INFORMAR)) {
          return false;
        }
        if(TEXTOAUXILIAR==null) {
          if(obj.TEXTOAUXILIAR != null) {
            return false;
          }
        } else if(!TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR)) {
          return false;
        }
      }
    }
    return true;
  }
  
  public String toString() {
    // Joins the attributes with " / ", printing null for unset ones and linked objects through
    // their own toString; INFORMAR comes before DEFPROC, unlike the declaration order.
    return REFFASE + " / " + NOMBRE + " / " + DESCRIPCION + " / " + ORDEN + " / " + INFORMAR + " / " + DEFPROC + " / " + METAFASE + " / " + STMA + " / " + TEXTOAUXILIAR;
  }

  public int hashCode() {   
    // While the key is set only REFFASE feeds the hash, so the other attributes can change without
    // changing it. Without a key the hash comes from NOMBRE, which equals also compares.
    return (REFFASE !=null) ? REFFASE.hashCode() : ((NOMBRE != null) ? NOMBRE.hashCode() : 0);
  }

};
