/*
 * Holds one row of TR_DOCUMENTOS_DELEGADOS: a key, a validity window given by start and end
 * timestamps, and links to a TrFirmanteDefinido and a TrTipoDocumento. Each link can be set as a
 * whole object, or set through setREFFIRMDEF and setREFTIPODOC as a key written into a lazily
 * created object. In both cases the getters return whichever object is held. Static Campo
 * constants pair each property with its column name and SQL type, and the two links are stored as
 * numeric foreign key columns. clone, equals and toString cover the key, both dates and both
 * links.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto Java que mapea la tabla TR_DOCUMENTOS_DELEGADOS 
 *
 */
public class TrDocumentoDelegado implements Serializable, Cloneable {
		
	private static final long serialVersionUID = 4768341985054964844L;
	//PK
	private TpoPK REFDOCDEL = null;
    private Timestamp FECHAINIVIG = null;
    private Timestamp FECHAFINVIG = null;
    private TrFirmanteDefinido FIRMDEF = null;
    private TrTipoDocumento TIPODOC = null;

   
     // Deficion de los campos...
    public static final Campo CAMPO_REFDOCDEL = new CampoSimple("TR_DOCUMENTOS_DELEGADOS.X_DODE", TipoCampo.TIPO_NUMBER); 
    /**
     * Both validity columns are declared TIPO_DATE but map to Timestamp fields. Nothing here
     * checks that the start precedes the end or that either one is set.
     */
    public static final Campo CAMPO_FECHAINIVIG = new CampoSimple("TR_DOCUMENTOS_DELEGADOS.F_INI_VIG", TipoCampo.TIPO_DATE); 
    public static final Campo CAMPO_FECHAFINVIG = new CampoSimple("TR_DOCUMENTOS_DELEGADOS.F_FIN_VIG", TipoCampo.TIPO_DATE); 
    public static final Campo CAMPO_REFFIRMDEF = new CampoSimple("TR_DOCUMENTOS_DELEGADOS.FIDE_X_FIDE", TipoCampo.TIPO_NUMBER); 
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_DOCUMENTOS_DELEGADOS.TIDO_X_TIDO", TipoCampo.TIPO_NUMBER); 
   
     
    /**
    * Establece el valor de la columna REFDOCDEL
    *
    */
    public void setREFDOCDEL(TpoPK refdocdel) {
        this.REFDOCDEL=refdocdel;
    }

    /**
    * Retorna el valor de la columna REFDOCDEL
    *
    */
    public TpoPK getREFDOCDEL() {
        return this.REFDOCDEL;
    }

   /**
    * Establece el valor de la columna FECHAINIVIG
    *
    */
    public void setFECHAINIVIG(Timestamp fechainivig) {
        this.FECHAINIVIG=fechainivig;
    }

    /**
    * Retorna el valor de la columna FECHAINIVIG
    *
    */
    public Timestamp getFECHAINIVIG() {
        return this.FECHAINIVIG;
    }

    /**
    * Establece el valor de la columna FECHAFINVIG
    *
    */
    public void setFECHAFINVIG(Timestamp fechafinvig) {
        this.FECHAFINVIG=fechafinvig;
    }

    /**
    * Retorna el valor de la columna FECHAFINVIG
    *
    */
    public Timestamp getFECHAFINVIG() {
        return this.FECHAFINVIG;
    }

    public void setFIRMDEF(TrFirmanteDefinido firmdef){
		this.FIRMDEF = firmdef;
	}
    /**
    * Establece el valor de la columna reffirmdef
    *
    */
   	public void setREFFIRMDEF(TpoPK reffirmdef) {
   		// A new TrFirmanteDefinido is created only when none is held. A later call therefore
   		// overwrites the key on the existing object rather than replacing it, even when that
   		// object came from setFIRMDEF and is referenced elsewhere.
   		if (this.FIRMDEF == null)
   			this.FIRMDEF = new TrFirmanteDefinido();
       	this.FIRMDEF.setREFFIRMDEF(reffirmdef);
   	}

   	public TrFirmanteDefinido getFIRMDEF(){
 		return this.FIRMDEF;
    }
   	
    	   	
    public void setTIPODOC(TrTipoDocumento tipodoc){
		this.TIPODOC = tipodoc;
	}
    /**
    * Establece el valor de la columna REFTIPODOC
    *
    */
   	public void setREFTIPODOC(TpoPK reftipodoc) {
   		// Same rule as setREFFIRMDEF: the key goes into the TrTipoDocumento already held, or into
   		// a new one when the field is null.
   		if (this.TIPODOC== null)
   			this.TIPODOC = new TrTipoDocumento();
       	this.TIPODOC.setREFTIPODOC(reftipodoc);
   	}

   	public TrTipoDocumento getTIPODOC(){
 		return this.TIPODOC;
    }


	    /**
    * Realiza una copia del TrDocumentoDelegado en una nueva instancia
    *
    */
    public Object clone() throws CloneNotSupportedException {
    	Object obj = null;
    	try {
    		// super.clone copies every field by reference; the key and both linked objects are
    		// then replaced by their clones. FECHAINIVIG and FECHAFINVIG remain the same Timestamp
    		// objects in the original and the copy.
    		obj = super.clone();
    		if (this.REFDOCDEL != null)
    			((TrDocumentoDelegado) obj).setREFDOCDEL((TpoPK) (this.REFDOCDEL.clone()));
    	
    		if (this.FIRMDEF != null)
    			((TrDocumentoDelegado) obj).setFIRMDEF((TrFirmanteDefinido) (this.FIRMDEF.clone()));
    	
    		if (this.TIPODOC != null)
    			((TrDocumentoDelegado) obj).setTIPODOC((TrTipoDocumento) (this.TIPODOC.clone()));

    	}
    	catch (CloneNotSupportedException e) {
    		// If super.clone throws, obj is still null and null is returned. If a nested clone
    		// throws, the partly copied instance is returned.
    		System.out.println("No se pudo generar la copia del objeto");
    	}
    	return obj;
	}
    
    public boolean equals(Object o) {
    	TrDocumentoDelegado obj = null;
    	if(o instanceof TrDocumentoDelegado) {
    		obj = (TrDocumentoDelegado)o;
    	} else {
    		return false;
    	}
    	if(obj==null) return false;
    	if(this.REFDOCDEL == null) {
    		if(obj.REFDOCDEL != null) return false;
    	} else if(!this.REFDOCDEL.equals(obj.REFDOCDEL)) return false;

    	// Timestamp.equals also compares the nanosecond part, so two dates that differ only below
    	// the millisecond make the rows unequal.
    	if(this.FECHAINIVIG == null) {
    		if(obj.FECHAINIVIG != null) return false;
    	} else if(!this.FECHAINIVIG.equals(obj.FECHAINIVIG)) return false;

    	if(this.FECHAFINVIG == null) {
    		if(obj.FECHAFINVIG != null) return false;
    	} else if(!this.FECHAFINVIG.equals(obj.FECHAFINVIG)) return false;

    	if(this.FIRMDEF == null) {
    		if(obj.FIRMDEF != null) return false;
    	} else if(!this.FIRMDEF.equals(obj.FIRMDEF)) return false;

    	if(this.TIPODOC == null) {
    		if(obj.TIPODOC != null) return false;
    	} else if(!this.TIPODOC.equals(obj.TIPODOC)) return false;

    	return true;
	}
    
    public String toString(){
    	// Fields are joined with " / " in declaration order. A null field appears as the text
    	// null, and each linked object contributes its own toString output.
    	return new StringBuffer().append(this.REFDOCDEL).append(" / ").append(this.FECHAINIVIG).append(" / ").append(this.FECHAFINVIG).append(" / ").append(this.FIRMDEF).append(" / ").append(this.TIPODOC).toString();
	}
    
    /**
     * The hash follows only REFDOCDEL and falls back to 0 when the key is null.
     */
    public int hashCode() {
    	return (this.REFDOCDEL != null)? this.REFDOCDEL.hashCode():0;
    }

}
