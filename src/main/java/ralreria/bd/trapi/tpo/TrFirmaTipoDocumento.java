/*
 * Holds one row of TR_FIRMAS_TIPDOCS, pairing a document type with a defined signer and adding an
 * order, an editable flag and a label. It has no key of its own: the row is identified through the
 * two linked objects, which the REF setters create on first use when only their keys are known.
 * clone deep-copies both linked objects, equals compares all five attributes, and hashCode uses
 * the document type alone.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase TrFirmaTipoDocumento que implementa la tabla TR_FIRMAS_TIPDOCS.
 */
public class TrFirmaTipoDocumento implements Serializable, Cloneable{

  private static final long serialVersionUID = 1708877457702524861L;

  /*** ATRIBUTOS ***/

  private TrTipoDocumento TIPODOC = null;
  private TrFirmanteDefinido FIRMDEF = null;
  private Integer ORDEN = null;
  private String EDITABLE = null;
  private String ETIQUETA = null;

  /*** FIN ATRIBUTOS ***/

  public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_FIRMAS_TIPDOCS.TIDO_X_TIDO",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFFIRMDEF = new CampoSimple("TR_FIRMAS_TIPDOCS.FIDE_X_FIDE",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_ORDEN = new CampoSimple("TR_FIRMAS_TIPDOCS.N_ORDEN",TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_EDITABLE = new CampoSimple("TR_FIRMAS_TIPDOCS.L_EDITABLE",TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_FIRMAS_TIPDOCS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);

  /**
   * Constructor vacio
   */
  public TrFirmaTipoDocumento(){
  }

  public void setTIPODOC(TrTipoDocumento tipodoc) {
    this.TIPODOC = tipodoc;
  }

  public void setREFTIPODOC(TpoPK reftipodoc) {
    // A TrTipoDocumento is created only when none is set; otherwise the existing instance, which
    // setTIPODOC stores without copying and so may share with its caller, has its key replaced.
    if(TIPODOC==null){
      TIPODOC = new TrTipoDocumento();
    }
    TIPODOC.setREFTIPODOC(reftipodoc);
  }

  public TrTipoDocumento getTIPODOC(){
    return TIPODOC;
  }

  public void setFIRMDEF(TrFirmanteDefinido firmdef) {
    this.FIRMDEF = firmdef;
  }

  public void setREFFIRMDEF(TpoPK reffirmdef) {
    // Same pattern for the signer: create a TrFirmanteDefinido on first use, then write the key
    // into whichever instance is held.
    if(FIRMDEF==null){
      FIRMDEF = new TrFirmanteDefinido();
    }
    FIRMDEF.setREFFIRMDEF(reffirmdef);
  }

  public TrFirmanteDefinido getFIRMDEF(){
    return FIRMDEF;
  }

  public void setORDEN(Integer orden) {
    this.ORDEN = orden;
  }

  public Integer getORDEN(){
    return ORDEN;
  }

  public String getEDITABLE() {
    return EDITABLE;
  }

  public void setEDITABLE(String editable) {
    this.EDITABLE = editable;
  }

  public String getETIQUETA() {
    return ETIQUETA;
  }

  public void setETIQUETA(String etiqueta) {
    this.ETIQUETA = etiqueta;
  }

  /**
   * @return Copia de la instancia.
   */
  public Object clone() throws CloneNotSupportedException {
    
    Object obj=null;
    try{
      // After the shallow super.clone both linked objects are replaced by their clones, while
      // ORDEN, EDITABLE and ETIQUETA are immutable and stay shared; a caught
      // CloneNotSupportedException is printed and leaves null to return if super.clone itself
      // failed.
      obj=super.clone();
      if (FIRMDEF!=null) {
        ((TrFirmaTipoDocumento)obj).setFIRMDEF((TrFirmanteDefinido)FIRMDEF.clone());
      }
      if (TIPODOC!=null) {
        ((TrFirmaTipoDocumento)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
      }
    }
    catch(CloneNotSupportedException ex){
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }

  /**
   * Redefinimos el equals
   * @param o  instancia con quien comparar
   */
  public boolean equals(Object o){

    TrFirmaTipoDocumento obj=null;

    //Primeramente nos cercioramos de que el tipo de la clase es correcto
    if(!(o instanceof TrFirmaTipoDocumento)) {
      return false;
    }
    else {
      obj=(TrFirmaTipoDocumento)o;

      if(obj==null) {
        return false;
      }
      else {
        // Null-safe comparison per attribute: two nulls match, a single null fails, otherwise each
        // value's equals decides.
        if(TIPODOC==null) {
          if(obj.TIPODOC != null) {
            return false;
          }
        } else if(!TIPODOC.equals(obj.TIPODOC)) {
          return false;
        }
        if(FIRMDEF==null) {
          if(obj.FIRMDEF != null) {
            return false;
          }
        } else if(!FIRMDEF.equals(obj.FIRMDEF)) {
          return false;
        }
        if(ORDEN==null) {
          if(obj.ORDEN != null) {
            return false;
          }
        } else if(!ORDEN.equals(obj.ORDEN)) {
          return false;
        }
        if(EDITABLE==null) {
          if(obj.EDITABLE != null) {
            return false;
          }
        } else if(!EDITABLE.equals(obj.EDITABLE)) {
          return false;
        }
        if(ETIQUETA==null) {
          if(obj.ETIQUETA != null) {
            return false;
          }
        } else if(!ETIQUETA.equals(obj.ETIQUETA)) {
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Redefinimos el toString para que muestre por pantalla los valores de la instancia
   */
  public String toString() {
    // Linked objects print through their own toString and unset attributes as null.
    return TIPODOC+" / "+
             FIRMDEF+" / "+
             ORDEN+" / "+
             EDITABLE+" / "+
             ETIQUETA;
  }

  public int hashCode(){
    // Only TIPODOC feeds the hash, so rows for the same document type but different signers share
    // a hash and are told apart by equals; without a TIPODOC the hash is 0. Objects that are equal
    // always have equal TIPODOC values, so the hash stays consistent with equals.
    return (TIPODOC!=null) ? TIPODOC.hashCode() : 0; 
  }

}
