/*
 * A serializable value object for one row of TR_NODOSTRAN_GR: a node with X and Y coordinates, an
 * ORDEN position and a parent TrTransicionGr. setREFTRANSGR creates an empty parent on first use
 * and sets only its key. clone copies the key and parent, and equals compares all five fields.
 * hashCode uses the REFNODOTRANGR key when present, and otherwise combines X, Y and ORDEN.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que modeliza el objeto TrNodoTransicionGr del modelo del Ralreria
 *
 */
public class TrNodoTransicionGr  implements Serializable, Cloneable { 
	
	/** Constante serialVersionUID */
  private static final long serialVersionUID = -1000975371961199794L;

  
	/** Atributo REFNODOTRANGR */
	private TpoPK REFNODOTRANGR = null;
	/** Atributo X */
	private Integer X = null;
	/** Atributo Y */
	private Integer Y = null;
  /** Atributo ORDEN */
  private Integer ORDEN = null;
  /** Atributo TRANSGR */
  private TrTransicionGr TRANSGR = null;
	
	
	/** Atributos */
	public final static Campo CAMPO_REFNODOTRANGR = new CampoSimple("TR_NODOSTRAN_GR.X_NOTG",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_X = new CampoSimple("TR_NODOSTRAN_GR.N_X",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_Y = new CampoSimple("TR_NODOSTRAN_GR.N_Y",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_ORDEN = new CampoSimple("TR_NODOSTRAN_GR.N_ORDEN",TipoCampo.TIPO_NUMBER);
  /**
   * The parent transition is stored as an object, but this column holds only its key.
   */
  public final static Campo CAMPO_REFTRANGR = new CampoSimple("TR_NODOSTRAN_GR.TRAG_X_TRAG",TipoCampo.TIPO_NUMBER);
	
	
	public void setREFNODOTRANGR(TpoPK refnodotrangr)
	{ REFNODOTRANGR=refnodotrangr; }
	public TpoPK getREFNODOTRANGR() { return REFNODOTRANGR; }
	public void setX(Integer x)
	{ X=x; }
	public Integer getX() { return X; }
	public void setY(Integer y)
	{ Y=y; }
	public Integer getY() { return Y; }
	public void setORDEN(Integer orden)
	{ ORDEN=orden; }
	public Integer getORDEN() { return ORDEN; }
  public void setTRANSGR(TrTransicionGr transgr)
  { TRANSGR=transgr; }
  /**
   * An existing parent set through setTRANSGR is changed in place, so other nodes holding the same
   * TrTransicionGr see the new key.
   */
  public void setREFTRANSGR(TpoPK reftransgr)
  { if(TRANSGR==null) TRANSGR=new TrTransicionGr();
    TRANSGR.setREFTRANSGR(reftransgr);
  }
  public TrTransicionGr getTRANSGR() { return TRANSGR; }
	
	
  /** Clone */
  public Object clone() throws CloneNotSupportedException
	{ Object obj=null;
		try {
			obj=super.clone();
			// Both the key and the parent are replaced with their own clones, so the copy shares
			// no mutable reference with the original; the Integer fields are immutable and stay
			// shared.
			if (REFNODOTRANGR!=null) ((TrNodoTransicionGr)obj).setREFNODOTRANGR((TpoPK)REFNODOTRANGR.clone());
      if (TRANSGR!=null) ((TrNodoTransicionGr)obj).setTRANSGR((TrTransicionGr)TRANSGR.clone());
		} catch (CloneNotSupportedException ex) {
			// The exception is printed and swallowed; the result is null if super.clone failed, or
			// the shallow copy if a nested clone failed.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}


	/** Equals */
  public boolean equals(Object o)
  { TrNodoTransicionGr obj=null;
    if (o instanceof TrNodoTransicionGr)
    {	obj=(TrNodoTransicionGr)o;
	    if (obj==null) return false;
			// Null-safe comparison per field: two nulls match, one null does not, otherwise equals
			// decides; the first mismatch returns false.
			if (REFNODOTRANGR==null) { if (obj.REFNODOTRANGR!=null) return false; }
			else if (!REFNODOTRANGR.equals(obj.REFNODOTRANGR)) return false;
			// For a node without a key, hashCode falls back to Arrays.hashCode over X, Y and
			// ORDEN; for X=10, Y=20 and ORDEN=1 it computes 31*1+10=41, then 31*41+20=1291, then
			// 31*1291+1=40022.
			if (X==null) { if (obj.X!=null) return false; }
			else if (!X.equals(obj.X)) return false;
			if (Y==null) { if (obj.Y!=null) return false; }
			else if (!Y.equals(obj.Y)) return false;
      if (ORDEN==null) { if (obj.ORDEN!=null) return false; }
      else if (!ORDEN.equals(obj.ORDEN)) return false;
      // The parent compares through TrTransicionGr.equals, so equal nodes also need matching
      // transitions.
      if (TRANSGR==null) { if (obj.TRANSGR!=null) return false; }
      else if (!TRANSGR.equals(obj.TRANSGR)) return false;
	    return true;
    } else return false;
  }

  /** toString */
  public String toString() 
	{ return new StringBuffer().append(REFNODOTRANGR).append(" / ")
														 .append(X).append(" / ")
														 .append(Y).append(" / ")
                             .append(ORDEN).append(" / ")
                             .append(TRANSGR).toString();
	}
	
	
	/** hashCode */
  public int hashCode() 
  {  return((REFNODOTRANGR!=null)?REFNODOTRANGR.hashCode():Arrays.hashCode(new Object[]{X,Y,ORDEN})); }
  

}
