package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * 
 * Descripción de Clase: Clase JAVA que almacena información de la tabla
 *      <i>TR_TIPOS_RELACIONES</i>.
 *      
 */

public class TrTipoRelacion implements Serializable,Cloneable {


    /**
     * Keep this value fixed while the serialized form stays compatible. Changing it makes
     * instances serialized earlier, nested STMA included, fail to deserialize.
     */
    private static final long serialVersionUID = -4942565828348555271L;

	/**
     * 
     * {@link #getREFTIPORELA}
     * {@link #setREFTIPORELA}
     * 
     */ 
    private TpoPK  REFTIPORELA = null;

    /**
     * 
     * {@link #getNOMBRE}
     * {@link #setNOMBRE}
     * 
     */ 
    private String  NOMBRE = null;

    /**
     * 
     * {@link #getDESCRIPCION}
     * {@link #setDESCRIPCION}
     * 
     */ 
    private String  DESCRIPCION = null;

    /**
     * 
     * {@link #getSTMA}
     * {@link #setSTMA}
     * {@link #setREFSTMA}
     * 
     */ 
    private TrSistema STMA = null;

    /**
     * Campo que indica el REFTIPORELA
     */
    final static public Campo CAMPO_REFTIPORELA =
        new CampoSimple("TR_TIPOS_RELACIONES.X_TIRE",TipoCampo.TIPO_NUMBER);    

    /**
     * Campo que indica el NOMBRE
     */
    final static public Campo CAMPO_NOMBRE =
        new CampoSimple("TR_TIPOS_RELACIONES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el DESCRIPCION
     */
    final static public Campo CAMPO_DESCRIPCION =
        new CampoSimple("TR_TIPOS_RELACIONES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el REFSTMA
     */
    final static public Campo CAMPO_REFSTMA =
        new CampoSimple("TR_TIPOS_RELACIONES.STMA_X_STMA",TipoCampo.TIPO_NUMBER);    



    /**
     * 
     * Metodo que establece REFTIPORELA
     * @param reftiporela Dato a establecer
     */
    public void setREFTIPORELA(TpoPK reftiporela){
        this.REFTIPORELA=reftiporela;
    }

    /**
     * 
     * Metodo que devuelve el REFTIPORELA
     * @return TpoPK con el dato solicitado
     */
    public TpoPK getREFTIPORELA(){
        return(this.REFTIPORELA);
    }



    /**
     * 
     * Metodo que establece NOMBRE
     * @param nombre Dato a establecer
     */
    public void setNOMBRE(String nombre){
        this.NOMBRE=nombre;
    }

    /**
     * 
     * Metodo que devuelve el NOMBRE
     * @return String con el dato solicitado
     */
    public String getNOMBRE(){
        return(this.NOMBRE);
    }



    /**
     * 
     * Metodo que establece DESCRIPCION
     * @param descripcion Dato a establecer
     */
    public void setDESCRIPCION(String descripcion){
        this.DESCRIPCION=descripcion;
    }

    /**
     * 
     * Metodo que devuelve el DESCRIPCION
     * @return String con el dato solicitado
     */
    public String getDESCRIPCION(){
        return(this.DESCRIPCION);
    }



    /**
     * 
     * Metodo que establece STMA
     * @param stma Dato a establecer
     */
    public void setSTMA(TrSistema stma){
        this.STMA=stma;
    }


    /**
     * 
     * Metodo que establece REFSTMA
     * @param refstma Dato a establecer
     */
    public void setREFSTMA(TpoPK refstma){
        // An empty TrSistema is created on demand, so the system reference can be set before a
        // full TrSistema is assigned. When STMA already exists, only its key changes and its other
        // data stays.
        if(this.STMA==null) this.STMA=new TrSistema();
        // If STMA came in through setSTMA, this changes the caller's own TrSistema instance, since
        // the reference is shared.
        this.STMA.setREFSTMA(refstma);
    }

    /**
     * 
     * Metodo que devuelve el STMA
     * @return TrSistema con el dato solicitado
     */
    public TrSistema getSTMA(){
        return(this.STMA);
    }

    
    public Object clone() throws CloneNotSupportedException
    {
    	Object obj = null;
    	try
    	{
    		// super.clone copies references. NOMBRE and DESCRIPCION are immutable Strings, so only
    		// the two object fields below get their own copies.
    		obj = super.clone();
    		// The clone receives its own key object. A null key stays null.
    		if(this.REFTIPORELA!=null) ((TrTipoRelacion)obj).setREFTIPORELA((TpoPK)this.REFTIPORELA.clone());
    		// setREFSTMA changes STMA in place, so the copy needs its own TrSistema. Without it, a
    		// key set on one copy would appear in the other.
    		if(this.STMA!=null) ((TrTipoRelacion)obj).setSTMA((TrSistema)this.STMA.clone());
    	}
    	catch(CloneNotSupportedException ex)
    	{
    		System.out.println("No se pudo generar la copia del objeto");
    	}
    	return(obj);
    }
    
    
    /**
     * Redefinicion de la funcion equals
     */

    public boolean equals(Object x){
        // All four fields take part, and a null field matches only null. The nested STMA is
        // compared through TrSistema.equals.
        TrTipoRelacion obj=null;
        if (x instanceof TrTipoRelacion){
            obj=(TrTipoRelacion)x;
            if (obj==null) return false;
            if (REFTIPORELA==null){
                if(obj.REFTIPORELA!=null) return false;
            }else{
                if (!(REFTIPORELA.equals(obj.REFTIPORELA))) return false;
            }
            if (NOMBRE==null){
                if(obj.NOMBRE!=null) return false;
            }else{
                if (!(NOMBRE.equals(obj.NOMBRE))) return false;
            }
            if (DESCRIPCION==null){
                if(obj.DESCRIPCION!=null) return false;
            }else{
                if (!(DESCRIPCION.equals(obj.DESCRIPCION))) return false;
            }
            if (STMA==null){
                if(obj.STMA!=null) return false;
            }else{
                if (!(STMA.equals(obj.STMA))) return false;
            }
        }else return false;
        return true;
    }

    
    public String toString(){
        // Null fields print as "null". STMA prints through TrSistema.toString.
        return new StringBuffer().append(REFTIPORELA).append(" / ").append(NOMBRE).
        append(" / ").append(DESCRIPCION).append(" / ").append(STMA).toString();
    }
    /**
     * Metodo que devuelve el hashcode del objeto.
     * Devuelve el hashcode del REFTIPORELA si es distinto de null y en caso contrario
     *  0.
     * @return Hashcode del objeto
     */
    public int hashCode(){
        // Only REFTIPORELA feeds the hash. Objects that are equal and have a non-null key
        // therefore hash alike, while rows differing only in NOMBRE, DESCRIPCION or STMA share a
        // bucket.
        return REFTIPORELA != null ? REFTIPORELA.hashCode() : 0;
    }
}
