/*
 * Holds one row of the GN_SISTEMAS table in memory: a key, a code, a description, a bus connection
 * string and seven TrComponente slots. The static Campo constants pair each attribute with a
 * column name and a column type. The setREFCOMP setters create a component on first use, so the
 * caller can fill a component's key without building the component first. clone copies the key and
 * every component that is set, and equals compares every field, while hashCode reads the key
 * alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto grupo de atributos que representan la tabla GN_SISTEMAS
 */

public class TrSistema implements Serializable,Cloneable{
  /**
   * Fixed serialization id: changing it makes instances serialized under the current value fail to
   * deserialize.
   */
  private static final long serialVersionUID = -6211423706815847094L;
  /**
   * Primary key of the row; the only field that hashCode reads, and the first one that equals
   * compares.
   */
  private TpoPK REFSTMA = null;
  private String CODSTMA = null;
  private String DESCRIPCION = null;
  /**
   * Has no initializer here; the constructor sets it to null, so it starts out like the other
   * fields.
   */
  private String CONEXIONBUS;
  /**
   * Each component slot stays null until its setCOMPONENTE or setREFCOMP setter is called, and
   * clone, equals and toString all handle the null case.
   */
  private TrComponente COMPONENTEINF = null;
  private TrComponente COMPONENTEAVI = null;
  private TrComponente COMPONENTEGUAR = null;
  private TrComponente COMPONENTEARCH = null;
  private TrComponente COMPONENTEREG = null;
  private TrComponente COMPONENTEFIRMA = null;
  private TrComponente COMPONENTENOTI = null;

  /**
   * Column descriptors; TIPO_NUMBER marks numeric key columns and TIPO_VARCHAR2 marks text
   * columns.
   */
  public static final Campo CAMPO_REFSTMA =           new CampoSimple("GN_SISTEMAS.X_STMA",              TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_CODSTMA =           new CampoSimple("GN_SISTEMAS.C_SISTEMA",           TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_DESCRIPCION =       new CampoSimple("GN_SISTEMAS.D_SISTEMA",           TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_CONEXIONBUS =       new CampoSimple("GN_SISTEMAS.V_CONEX_BUS",         TipoCampo.TIPO_VARCHAR2);
  /**
   * Each REFCOMP column lives on GN_SISTEMAS itself, while its matching NOMBRECOMP column is
   * qualified by an alias such as INF instead of the table name.
   */
  public static final Campo CAMPO_REFCOMPINF =        new CampoSimple("GN_SISTEMAS.COMP_X_COMP_INF",     TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPINF =     new CampoSimple("INF.C_NOMBRE",                    TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPAVI =        new CampoSimple("GN_SISTEMAS.COMP_X_COMP_AVI",     TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPAVI =     new CampoSimple("AVI.C_NOMBRE",                    TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPGUAR =       new CampoSimple("GN_SISTEMAS.COMP_X_COMP_GUAR",    TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPGUAR =    new CampoSimple("GUAR.C_NOMBRE",                   TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPARCH =       new CampoSimple("GN_SISTEMAS.COMP_X_COMP_ARCH",    TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPARCH =    new CampoSimple("ARCH.C_NOMBRE",                   TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPREG =        new CampoSimple("GN_SISTEMAS.COMP_X_COMP_REG",     TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPREG =     new CampoSimple("REG.C_NOMBRE",                    TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPFIRMA =      new CampoSimple("GN_SISTEMAS.COMP_X_COMP_FIRMA",   TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPFIRMA =   new CampoSimple("FIRMA.C_NOMBRE",                  TipoCampo.TIPO_VARCHAR2);
  public static final Campo CAMPO_REFCOMPNOTI =       new CampoSimple("GN_SISTEMAS.COMP_X_COMP_NOTI",    TipoCampo.TIPO_NUMBER  );
  public static final Campo CAMPO_NOMBRECOMPNOTI =    new CampoSimple("NOTI.C_NOMBRE",                   TipoCampo.TIPO_VARCHAR2);

  public TrSistema() {
    CONEXIONBUS = null;
  }

  public void setREFSTMA(TpoPK refstma) {
	  REFSTMA=refstma;
  }

  public TpoPK getREFSTMA() {
	  return REFSTMA;
  }

  public void setCODSTMA(String codstma) {
	  CODSTMA=codstma;
  }

  public String getCODSTMA() {
	  return CODSTMA;
  }

  public void setDESCRIPCION(String descripcion) {
	  DESCRIPCION=descripcion;
  }

  public String getDESCRIPCION() {
	  return DESCRIPCION;
  }


  /**
   * super.clone gives a shallow copy, and the key and each non-null component are then replaced by
   * their own clones, so the copy and the original share none of them; the String fields stay
   * shared. If the exception is caught, a message is printed and obj is returned as it stood at
   * that moment.
   */
  public Object clone() throws CloneNotSupportedException{
    Object obj = null;
    try{
      obj = super.clone();
      // A null field is skipped because the shallow copy already holds the same null.
      if(REFSTMA!=null){
        ((TrSistema)obj).setREFSTMA((TpoPK)REFSTMA.clone());
      }
      if(this.COMPONENTEARCH!=null){
        ((TrSistema)obj).setCOMPONENTEARCH((TrComponente)COMPONENTEARCH.clone());
      }
      if(this.COMPONENTEAVI!=null){
        ((TrSistema)obj).setCOMPONENTEAVI((TrComponente)COMPONENTEAVI.clone());
      }
      if(this.COMPONENTEFIRMA!=null){
        ((TrSistema)obj).setCOMPONENTEFIRMA((TrComponente)COMPONENTEFIRMA.clone());
      }
      if(this.COMPONENTEGUAR!=null){
        ((TrSistema)obj).setCOMPONENTEGUAR((TrComponente)COMPONENTEGUAR.clone());
      }
      if(this.COMPONENTEINF!=null){
        ((TrSistema)obj).setCOMPONENTEINF((TrComponente)COMPONENTEINF.clone());
      }
      if(this.COMPONENTENOTI!=null){
        ((TrSistema)obj).setCOMPONENTENOTI((TrComponente)COMPONENTENOTI.clone());
      }
      if(this.COMPONENTEREG!=null){
        ((TrSistema)obj).setCOMPONENTEREG((TrComponente)COMPONENTEREG.clone());
      }

    }catch (CloneNotSupportedException ex){
      System.out.println("No se pudo generar la copia del objeto");
    }
    return obj;
  }


  public TrComponente getCOMPONENTEINF() {
	  return COMPONENTEINF;
  }
  /**
   * When no component is set, an empty TrComponente is created before its key is set. For example,
   * calling setREFCOMPINF(k) on a new TrSistema leaves getCOMPONENTEINF() non-null with key k.
   * When a component already exists, only its key changes and its other data is kept.
   */
  public void setREFCOMPINF(TpoPK refcompinf) {
    if(this.COMPONENTEINF==null){
      COMPONENTEINF=new TrComponente();
    }
    COMPONENTEINF.setREFCOMPONENTE(refcompinf);
  }
  /**
   * Stores the caller's object by reference without copying it, so later changes to that object
   * show through this one.
   */
  public void setCOMPONENTEINF(TrComponente componenteinf) {
    COMPONENTEINF=componenteinf;
  }

  public TrComponente getCOMPONENTEAVI() {
    return COMPONENTEAVI;
  }
  /**
   * Same create-then-set-key steps as setREFCOMPINF, here for the AVI slot.
   */
  public void setREFCOMPAVI(TpoPK refcompavi) {
    if(this.COMPONENTEAVI==null){
      COMPONENTEAVI=new TrComponente();
    }
    COMPONENTEAVI.setREFCOMPONENTE(refcompavi);
  }
  public void setCOMPONENTEAVI(TrComponente componenteavi) {
    COMPONENTEAVI=componenteavi;
  }

  public TrComponente getCOMPONENTEGUAR() {
    return COMPONENTEGUAR;
  }
  /**
   * Same create-then-set-key steps, here for the GUAR slot.
   */
  public void setREFCOMPGUAR(TpoPK refcompguar) {
    if(this.COMPONENTEGUAR==null){
      COMPONENTEGUAR=new TrComponente();
    }
    COMPONENTEGUAR.setREFCOMPONENTE(refcompguar);
  }
  public void setCOMPONENTEGUAR(TrComponente componenteguar) {
    COMPONENTEGUAR=componenteguar;
  }

  public TrComponente getCOMPONENTEARCH() {
    return COMPONENTEARCH;
  }
  /**
   * Same create-then-set-key steps, here for the ARCH slot.
   */
  public void setREFCOMPARCH(TpoPK refcomparch) {
    if(this.COMPONENTEARCH==null){
      COMPONENTEARCH=new TrComponente();
    }
    COMPONENTEARCH.setREFCOMPONENTE(refcomparch);
  }
  public void setCOMPONENTEARCH(TrComponente componentearch) {
    COMPONENTEARCH=componentearch;
  }

  public TrComponente getCOMPONENTEREG() {
    return COMPONENTEREG;
  }
  /**
   * Same create-then-set-key steps, here for the REG slot.
   */
  public void setREFCOMPREG(TpoPK refcompreg) {
    if(this.COMPONENTEREG==null){
      COMPONENTEREG=new TrComponente();
    }
    COMPONENTEREG.setREFCOMPONENTE(refcompreg);
  }
  public void setCOMPONENTEREG(TrComponente componentereg) {
    COMPONENTEREG=componentereg;
  }

  public TrComponente getCOMPONENTEFIRMA() {
    return COMPONENTEFIRMA;
  }
  /**
   * Same create-then-set-key steps, here for the FIRMA slot.
   */
  public void setREFCOMPFIRMA(TpoPK refcompfirma) {
    if(this.COMPONENTEFIRMA==null){
      COMPONENTEFIRMA=new TrComponente();
    }
    COMPONENTEFIRMA.setREFCOMPONENTE(refcompfirma);
  }
  public void setCOMPONENTEFIRMA(TrComponente componentefirma) {
    COMPONENTEFIRMA=componentefirma;
  }

  public TrComponente getCOMPONENTENOTI() {
    return COMPONENTENOTI;
  }
  /**
   * Same create-then-set-key steps, here for the NOTI slot.
   */
  public void setREFCOMPNOTI(TpoPK refcompnoti) {
    if(this.COMPONENTENOTI==null){
      COMPONENTENOTI=new TrComponente();
    }
    COMPONENTENOTI.setREFCOMPONENTE(refcompnoti);
  }
  public void setCOMPONENTENOTI(TrComponente componentenoti) {
    COMPONENTENOTI=componentenoti;
  }


  public void setCONEXIONBUS(String conexionbus) {
	  CONEXIONBUS=conexionbus;
  }

  public String getCONEXIONBUS() {
	  return CONEXIONBUS;
  }

  /**
   * Anything that is not a TrSistema, including null, returns false. After that, each field must
   * match: a null field equals only a null field, and a non-null field is compared with its own
   * equals.
   */
  public boolean equals(Object obj1){
		TrSistema obj = null;
		if (obj1 instanceof TrSistema)
			obj = (TrSistema)obj1;
		else
			return false;
		
		if (obj == null) return false;
    // Each check returns false on the first mismatch, so later fields are read only when all
    // earlier ones match.
    if (this.REFSTMA == null) {
			if (obj.REFSTMA != null) return false;
		} else if (!this.REFSTMA.equals(obj.REFSTMA)) return false;
    if (this.CONEXIONBUS == null) {
			if (obj.CONEXIONBUS != null) return false;
		} else if (!this.CONEXIONBUS.equals(obj.CONEXIONBUS)) return false;

    if (this.CODSTMA == null) {
			if (obj.CODSTMA != null) return false;
		} else if (!this.CODSTMA.equals(obj.CODSTMA)) return false;
    if (this.DESCRIPCION == null) {
			if (obj.DESCRIPCION != null) return false;
		} else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) return false;

    // Components are compared with TrComponente.equals, so two systems holding different but equal
    // component objects still count as equal.
    if (this.COMPONENTEINF == null) {
      if (obj.COMPONENTEINF != null)return false;
    } else if(!this.COMPONENTEINF.equals(obj.COMPONENTEINF))return false;
    if (this.COMPONENTEAVI == null) {
      if (obj.COMPONENTEAVI != null)return false;
    } else if(!this.COMPONENTEAVI.equals(obj.COMPONENTEAVI))return false;
    if (this.COMPONENTEGUAR == null) {
      if (obj.COMPONENTEGUAR != null)return false;
    } else if(!this.COMPONENTEGUAR.equals(obj.COMPONENTEGUAR))return false;
    if (this.COMPONENTEARCH == null) {
      if (obj.COMPONENTEARCH != null)return false;
    } else if(!this.COMPONENTEARCH.equals(obj.COMPONENTEARCH))return false;
    if (this.COMPONENTEREG == null) {
      if (obj.COMPONENTEREG != null)return false;
    } else if(!this.COMPONENTEREG.equals(obj.COMPONENTEREG))return false;
    if (this.COMPONENTEFIRMA == null) {
      if (obj.COMPONENTEFIRMA != null)return false;
    } else if(!this.COMPONENTEFIRMA.equals(obj.COMPONENTEFIRMA))return false;
    if (this.COMPONENTENOTI == null) {
      if (obj.COMPONENTENOTI != null)return false;
    } else if(!this.COMPONENTENOTI.equals(obj.COMPONENTENOTI))return false;

		return true;
	}

  /**
   * Joins the fields with " / " in a fixed order, with the components listed ARCH, AVI, FIRMA,
   * GUAR, INF, NOTI, REG. StringBuffer writes a null field as "null": for example, a system with
   * code "A" and every other field null prints "null / A / null / null / null / null / null / null
   * / null / null / null".
   */
  public String toString(){
   return
     (new StringBuffer())
     .append(REFSTMA)
     .append(" / ")
     .append(CODSTMA )
     .append(" / ")
     .append(DESCRIPCION)
     .append(" / ")
     .append(CONEXIONBUS)
     .append(" / ")
     .append(COMPONENTEARCH)
     .append(" / ")
     .append(COMPONENTEAVI)
     .append(" / ")
     .append(COMPONENTEFIRMA)
     .append(" / ")
     .append(COMPONENTEGUAR)
     .append(" / ")
     .append(COMPONENTEINF)
     .append(" / ")
     .append(COMPONENTENOTI)
     .append(" / ")
     .append(COMPONENTEREG)
     .toString();
  }

  /**
   * Reads only the key, which keeps it consistent with equals, because equal systems always have
   * equal keys. Systems with the same key but different other fields share a hash without being
   * equal. A null key hashes to 0.
   */
  public int hashCode() {
		return REFSTMA != null ? REFSTMA.hashCode() : 0;
	}
}
