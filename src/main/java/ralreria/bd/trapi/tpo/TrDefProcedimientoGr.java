/*
 * Holds one row of TR_DEFPROCS_GR: a key, a diagram description and a link to the
 * TrDefProcedimiento it belongs to, with static Campo constants pairing each column name with its
 * SQL type. The link can be set whole through setDEFPROC or as a bare key through setREFDEFPROC;
 * both write the same field that getDEFPROCC returns. clone, equals and toString also walk into
 * the linked procedure, so they rely on TrDefProcedimiento's own versions of those methods.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Objeto Java que mapea la tabla TR_DEFPROCS_GR 
 */
public class TrDefProcedimientoGr implements Serializable, Cloneable {
		
	private static final long serialVersionUID = 173709164891238989L;
	//PK
	private TpoPK REFDEFPROCGR = null;
	private String DESCDIAGRAMA = null;
	private TrDefProcedimiento DEFPROC = null;
	
 // Deficion de los campos...
	public static final Campo CAMPO_REFDEFPROCGR = new CampoSimple("TR_DEFPROCS_GR.X_DDPG", TipoCampo.TIPO_NUMBER); 
	public static final Campo CAMPO_DESCDIAGRAMA = new CampoSimple("TR_DEFPROCS_GR.D_DIAGRAMA", TipoCampo.TIPO_VARCHAR2); 
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_DEFPROCS_GR.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER); 
		
	public void setREFDEFPROCGR(TpoPK refdefprocgr){
		this.REFDEFPROCGR = refdefprocgr;
	}

	public TpoPK getREFDEFPROCGR(){
		return this.REFDEFPROCGR;
	}

	public void setDESCDIAGRAMA(String descdiagrama){
		this.DESCDIAGRAMA = descdiagrama;
	}

	public String getDESCDIAGRAMA(){
		return this.DESCDIAGRAMA;
	}

	public void setDEFPROC(TrDefProcedimiento defproc){
		this.DEFPROC = defproc;
    }
    
   /**
    * Establece el valor de la columna REFDEFPROC
    *
    */
    public void setREFDEFPROC(TpoPK refdefproc) {
    	// A new TrDefProcedimiento is created only when none is held, so a caller can record just
    	// the foreign key as an object whose other fields stay null. If DEFPROC was already set
    	// through setDEFPROC, the key is written into that same object, and the change shows
    	// wherever else it is referenced.
    	if (this.DEFPROC == null)
    		this.DEFPROC = new TrDefProcedimiento();
    	this.DEFPROC.setREFDEFPROC(refdefproc);
    }

	public TrDefProcedimiento getDEFPROCC(){
		return this.DEFPROC;
	}
	
    /**
    * Realiza una copia del TrDefProcedimientoGr en una nueva instancia
    *
    */
    public Object clone() throws CloneNotSupportedException {
    	Object obj = null;
    	try {
    		// super.clone copies every field by reference; the key and the linked procedure are
    		// then replaced by their own clones, while the DESCDIAGRAMA string is shared.
    		obj = super.clone();
    		if (this.REFDEFPROCGR != null)
    			((TrDefProcedimientoGr) obj).setREFDEFPROCGR((TpoPK) (this.REFDEFPROCGR.clone()));
    		if (this.DEFPROC != null)
    			((TrDefProcedimientoGr) obj).setDEFPROC((TrDefProcedimiento) (this.DEFPROC.clone()));
    	}
    	catch (CloneNotSupportedException e) {
    		System.out.println("No se pudo generar la copia del objeto");
    	}
    	return obj;
	}
    
    public boolean equals(Object o) {
    	TrDefProcedimientoGr obj = null;
    	if(o instanceof TrDefProcedimientoGr) {
    		obj = (TrDefProcedimientoGr)o;
    	} else {
    		return false;
    	}
    	if(obj==null) return false;
    	if(this.REFDEFPROCGR == null) {
    		if(obj.REFDEFPROCGR != null) return false;
    	} else if(!this.REFDEFPROCGR.equals(obj.REFDEFPROCGR)) return false;

    	if(this.DESCDIAGRAMA == null) {
    		if(obj.DESCDIAGRAMA != null) return false;
    	} else if(!this.DESCDIAGRAMA.equals(obj.DESCDIAGRAMA)) return false;

    	// The linked procedure is compared through TrDefProcedimiento.equals, which checks all of
    	// its fields. Two rows with the same key can therefore be unequal if their procedures
    	// differ, for example in DESCRIPCION.
    	if(this.DEFPROC == null) {
    		if(obj.DEFPROC != null) return false;
    	} else if(!this.DEFPROC.equals(obj.DEFPROC)) return false;

    	return true;
	}
    
    public String toString(){
    	return new StringBuffer().append(this.REFDEFPROCGR).append(" / ").append(this.DESCDIAGRAMA).append(" / ").append(this.DEFPROC).toString();
	}
    
    /**
     * As in TrDefProcedimiento, the hash follows only the key and falls back to 0 without
     * one.
     */
    public int hashCode() {
    	return (this.REFDEFPROCGR != null)? this.REFDEFPROCGR.hashCode():0;
    }
}
