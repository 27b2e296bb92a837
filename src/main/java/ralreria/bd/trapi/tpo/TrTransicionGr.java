package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Transiciones Ralreria modelo gráfico
 */
public class TrTransicionGr implements Serializable, Cloneable
{
  /**
   * Fixed so that already serialized instances still deserialize after compatible changes to the
   * class. Changing it makes every earlier serialized form unreadable.
   */
  private static final long serialVersionUID = 5007946397155045928L;

  /**
   * Referencia a TR_TRANSICIONES_GR
   */
  private TpoPK REFTRANSGR = null;

  /**
   * TrExtremoTransicionGr de inicio
   */
  private TrExtremoTransicionGr EXTGRINI = null;
  /**
   * TrExtremoTransicionGr final
   */
  private TrExtremoTransicionGr EXTGRFIN = null;
  /**
   * TrTransicion
   */
  private TrTransicion TRANSICION = null;
  /**
   * TrDefProcedimientoGr
   */
  private TrDefProcedimientoGr DEFPROCGR = null;
  /**
   * Color de la linea
   */
  private Long COLORLINEA;
  /**
   * Color del texto
   */
  private Long COLORTEXTO;

  /**
   * Column descriptors for TR_TRANSICIONES_GR. All of them are numeric, the colours included.
   */
  public static final Campo CAMPO_REFTRANSGR =
      new CampoSimple("TR_TRANSICIONES_GR.X_TRAG", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFEXTGRINI =
      new CampoSimple("TR_TRANSICIONES_GR.EXTG_X_EXTG_INI", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFEXTGRFIN =
      new CampoSimple("TR_TRANSICIONES_GR.EXTG_X_EXTG_FIN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFTRANSICION =
      new CampoSimple("TR_TRANSICIONES_GR.TRAN_X_TRAN", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_REFDEFPROCGR =
      new CampoSimple("TR_TRANSICIONES_GR.DDPG_X_DDPG", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_COLORLINEA =
      new CampoSimple("TR_TRANSICIONES_GR.N_COLOR_LINEA", TipoCampo.TIPO_NUMBER);
  public static final Campo CAMPO_COLORTEXTO =
      new CampoSimple("TR_TRANSICIONES_GR.N_COLOR_TEXTO", TipoCampo.TIPO_NUMBER);

  /**
   * Sets REFTRANSGR
   * @param reftransgr TpoPK
   */
  public void setREFTRANSGR(TpoPK reftransgr)
  {
      this.REFTRANSGR = reftransgr;
  }

  /**
   * Get REFTRANSGR
   * @return TpoPK
   */
  public TpoPK getREFTRANSGR()
  {
    return this.REFTRANSGR;
  }

  /**
   * Sets EXTGRINI
   * @param extgrini TrExtremoTransicionGr
   */
  public void setEXTGRINI(TrExtremoTransicionGr extgrini)
  {
      this.EXTGRINI = extgrini;
  }

  /**
   * Sets REFEXTGRINI
   * @param refextgrini TpoPK
   */
  public void setREFEXTGRINI(TpoPK refextgrini)
  {
      // Only the key is known here, so an empty TrExtremoTransicionGr is created to carry it. An
      // existing one keeps its other data and only has its reference replaced.
      if (this.EXTGRINI == null) this.EXTGRINI = new TrExtremoTransicionGr();
      this.EXTGRINI.setREFEXTREMOGR(refextgrini);
  }

  /**
   * Gets EXTGRINI
   * @return TrExtremoTransicionGr
   */
  public TrExtremoTransicionGr getEXTGRINI()
  {
    return this.EXTGRINI;
  }

  /**
   * Sets EXTGRFIN
   * @param extgrfin TrExtremoTransicionGr
   */
  public void setEXTGRFIN(TrExtremoTransicionGr extgrfin)
  {
      this.EXTGRFIN = extgrfin;
  }

  /**
   * Sets REFEXTGRFIN
   * @param refextgrfin TpoPK
   */
  public void setREFEXTGRIFIN(TpoPK refextgrfin)
  {
      // Same rule as for the start end. An existing EXTGRFIN object is reused and only its
      // reference changes.
      if (this.EXTGRFIN == null) this.EXTGRFIN = new TrExtremoTransicionGr();
      this.EXTGRFIN.setREFEXTREMOGR(refextgrfin);
  }

  /**
   * Gets EXTGRFIN
   * @return TrExtremoTransicionGr
   */
  public TrExtremoTransicionGr getEXTGRFIN()
  {
    return this.EXTGRFIN;
  }

  /**
   * Sets TRANSICION
   * @param transicion TrTransicion
   */
  public void setTRANSICION(TrTransicion transicion)
  {
      this.TRANSICION = transicion;
  }

  /**
   * Sets REFTRANSICION
   * @param reftransicion TpoPK
   */
  public void setREFTRANSICION(TpoPK reftransicion)
  {
	  // Creates an empty TrTransicion to hold the key when none is linked yet. Otherwise it
	  // updates the one already linked, which other holders of it will also see.
	  if (this.TRANSICION == null) this.TRANSICION = new TrTransicion();
      this.TRANSICION.setREFTRANSICION(reftransicion);
  }

  /**
   * Gets TRANSICION
   * @return TrTransicion
   */
  public TrTransicion getTRANSICION()
  {
    return this.TRANSICION;
  }

  /**
   * Sets DEFPROCGR
   * @param defprocgr TrDefProcedimientoGr
   */
  public void setDEFPROCGR(TrDefProcedimientoGr defprocgr)
  {
      this.DEFPROCGR = defprocgr;
  }

  /**
   * Sets REFDEFPROCGR
   * @param refdefprocgr TpoPK
   */
  public void setREFDEFPROCGR(TpoPK refdefprocgr)
  {
      // Creates an empty TrDefProcedimientoGr when none is linked yet. Otherwise it overwrites the
      // key of the linked one.
      if (this.DEFPROCGR == null) this.DEFPROCGR = new TrDefProcedimientoGr();
      this.DEFPROCGR.setREFDEFPROCGR(refdefprocgr);
  }

  /**
   * Gets DEFPROCGR
   * @return TrDefProcedimientoGr
   */
  public TrDefProcedimientoGr getDEFPROCGR()
  {
    return this.DEFPROCGR;
  }

  /**
   * Sets COLORLINEA
   * @param colorlinea Long
   */
  public void setCOLORLINEA(Long colorlinea)
  {
    this.COLORLINEA = colorlinea;
  }

  /**
   * Gets COLORLINEA
   * @return Long
   */
  public Long getCOLORLINEA()
  {
    return this.COLORLINEA;
  }

  /**
   * Sets COLORTEXTO
   * @param colortexto Long
   */
  public void setCOLORTEXTO(Long colortexto)
  {
    this.COLORTEXTO = colortexto;
  }

  /**
   * Gets COLORTEXTO
   * @return Long
   */
  public Long getCOLORTEXTO()
  {
    return this.COLORTEXTO;
  }

  /**
   * Clone
   * @return Object
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    Object obj = null;

    try
    {
      // super.clone copies every field by reference. The Long colours are immutable, so sharing
      // them is harmless. The five object references below are replaced with their own copies so
      // the clone does not share them.
      obj = super.clone();

      // A null field needs no work, because super.clone already left it null in the copy.
      if(REFTRANSGR != null) ((TrTransicionGr)obj).setREFTRANSGR((TpoPK)REFTRANSGR.clone());
      if(EXTGRINI != null) ((TrTransicionGr)obj).setEXTGRINI((TrExtremoTransicionGr)EXTGRINI.clone());
      if(EXTGRFIN != null) ((TrTransicionGr)obj).setEXTGRFIN((TrExtremoTransicionGr)EXTGRFIN.clone());
      if(TRANSICION != null) ((TrTransicionGr)obj).setTRANSICION((TrTransicion)TRANSICION.clone());
      if(DEFPROCGR != null) ((TrTransicionGr)obj).setDEFPROCGR((TrDefProcedimientoGr)DEFPROCGR.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * equals
   * @return boolean
   */
  public boolean equals(Object o)
  {
    TrTransicionGr obj = null;

    // instanceof is false for null, so a null argument returns false here.
    if(! (o instanceof TrTransicionGr)) return false;
    obj = (TrTransicionGr)o;

    if(obj == null) return false;

    // Fields are compared pair by pair. Two nulls count as equal; a null against a value does not.
    if (REFTRANSGR == null)
    {
        if (obj.REFTRANSGR != null) return false;
    }
    else if (!REFTRANSGR.equals(obj.REFTRANSGR)) return false;

    if (EXTGRINI == null)
    {
        if (obj.EXTGRINI != null) return false;
    }
    else if (!EXTGRINI.equals(obj.EXTGRINI)) return false;

    if (EXTGRFIN == null)
    {
        if (obj.EXTGRFIN != null) return false;
    }
    else if (!EXTGRFIN.equals(obj.EXTGRFIN)) return false;

    if (TRANSICION == null)
    {
        if (obj.TRANSICION != null) return false;
    }
    else if (!TRANSICION.equals(obj.TRANSICION)) return false;

    if (DEFPROCGR == null)
    {
        if (obj.DEFPROCGR != null) return false;
    }
    else if (!DEFPROCGR.equals(obj.DEFPROCGR)) return false;

    if (COLORLINEA == null)
    {
        if (obj.COLORLINEA != null) return false;
    }
    else if (!COLORLINEA.equals(obj.COLORLINEA)) return false;

    if (COLORTEXTO == null)
    {
        if (obj.COLORTEXTO != null) return false;
    }
    else if (!COLORTEXTO.equals(obj.COLORTEXTO)) return false;

    return true;
  }

  /**
   * 'Imprime' el valor del objeto
   * @return String
   */
  public String toString()
  {
    // A null part prints as "null". The order here is not the declaration order: the colours come
    // before TRANSICION and DEFPROCGR.
    return new StringBuffer()
           .append(this.REFTRANSGR).append(" / ")
           .append(this.EXTGRINI).append(" / ")
           .append(this.EXTGRFIN).append(" / ")
           .append(this.COLORLINEA).append(" / ")
           .append(this.COLORTEXTO).append(" / ")
           .append(this.TRANSICION).append(" / ")
           .append(this.DEFPROCGR).toString();
  }

  /**
   * HashCode
   * @return int
   */
  public int hashCode()
  {
    // Only REFTRANSGR feeds the hash, so two objects with the same key hash alike even if other
    // fields differ. With no key, the hash is 0.
    return (REFTRANSGR != null)?REFTRANSGR.hashCode():0;
  }
}
