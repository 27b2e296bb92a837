package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * 
 * Descripción de Clase: Clase JAVA que almacena información de la tabla
 *      <i>TR_TIPOS_PUBLICACION</i>.
 *      
 */

public class TrTipoPublicacion implements Serializable,Cloneable {


    /**
     * Keep this value fixed while the serialized form stays compatible. Changing it makes
     * instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4864809591264249027L;

	/**
     * 
     * {@link #getREFTIPOPUB}
     * {@link #setREFTIPOPUB}
     * 
     */ 
    private TpoPK  REFTIPOPUB = null;

    /**
     * 
     * {@link #getABREVIATURA}
     * {@link #setABREVIATURA}
     * 
     */ 
    private String  ABREVIATURA = null;

    /**
     * 
     * {@link #getDESCRIPCION}
     * {@link #setDESCRIPCION}
     * 
     */ 
    private String  DESCRIPCION = null;

    /**
     * 
     * {@link #getCODWANDA}
     * {@link #setCODWANDA}
     * 
     */ 
    private Integer  CODWANDA = null;

    /**
     * 
     * {@link #getOBSOLETO}
     * {@link #setOBSOLETO}
     * 
     */ 
    private String  OBSOLETO = null;

    /**
     * Campo que indica el REFTIPOPUB
     */
    final static public Campo CAMPO_REFTIPOPUB =
        new CampoSimple("TR_TIPOS_PUBLICACION.X_TIPU",TipoCampo.TIPO_NUMBER);    

    /**
     * Campo que indica el ABREVIATURA
     */
    final static public Campo CAMPO_ABREVIATURA =
        new CampoSimple("TR_TIPOS_PUBLICACION.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el DESCRIPCION
     */
    final static public Campo CAMPO_DESCRIPCION =
        new CampoSimple("TR_TIPOS_PUBLICACION.D_TIPO_PUBLI",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el CODWANDA
     */
    final static public Campo CAMPO_CODWANDA =
        new CampoSimple("TR_TIPOS_PUBLICACION.C_NIWA",TipoCampo.TIPO_NUMBER);    

    /**
     * Campo que indica el OBSOLETO
     */
    final static public Campo CAMPO_OBSOLETO =
        new CampoSimple("TR_TIPOS_PUBLICACION.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);    



    /**
     * 
     * Metodo que establece REFTIPOPUB
     * @param reftipopub Dato a establecer
     */
    public void setREFTIPOPUB(TpoPK reftipopub){
        this.REFTIPOPUB=reftipopub;
    }

    /**
     * 
     * Metodo que devuelve el REFTIPOPUB
     * @return TpoPK con el dato solicitado
     */
    public TpoPK getREFTIPOPUB(){
        return(this.REFTIPOPUB);
    }



    /**
     * 
     * Metodo que establece ABREVIATURA
     * @param abreviatura Dato a establecer
     */
    public void setABREVIATURA(String abreviatura){
        this.ABREVIATURA=abreviatura;
    }

    /**
     * 
     * Metodo que devuelve el ABREVIATURA
     * @return String con el dato solicitado
     */
    public String getABREVIATURA(){
        return(this.ABREVIATURA);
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
     * Metodo que establece CODWANDA
     * @param codwanda Dato a establecer
     */
    public void setCODWANDA(Integer codwanda){
        this.CODWANDA=codwanda;
    }

    /**
     * 
     * Metodo que devuelve el CODWANDA
     * @return Integer con el dato solicitado
     */
    public Integer getCODWANDA(){
        return(this.CODWANDA);
    }



    /**
     * 
     * Metodo que establece OBSOLETO
     * @param obsoleto Dato a establecer
     */
    public void setOBSOLETO(String obsoleto){
        this.OBSOLETO=obsoleto;
    }

    /**
     * 
     * Metodo que devuelve el OBSOLETO
     * @return String con el dato solicitado
     */
    public String getOBSOLETO(){
        return(this.OBSOLETO);
    }

    
    public Object clone() throws CloneNotSupportedException
    {
    	Object obj = null;
    	try
    	{
    		// super.clone copies references. ABREVIATURA, DESCRIPCION and OBSOLETO are Strings and
    		// CODWANDA is an Integer, all immutable, so sharing them cannot let one copy alter the
    		// other.
    		obj = super.clone();
    		// Only the key object is copied separately, so the clone does not hold the original's
    		// TpoPK instance. A null key stays null.
    		if(this.REFTIPOPUB!=null) ((TrTipoPublicacion)obj).setREFTIPOPUB((TpoPK)this.REFTIPOPUB.clone());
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
        // All five fields take part, and a null field matches only null. DESCRIPCION is checked
        // before ABREVIATURA, but the order does not change the result.
        TrTipoPublicacion obj=null;
        if (x instanceof TrTipoPublicacion){
            obj=(TrTipoPublicacion)x;
            if (obj==null) return false;
            if (REFTIPOPUB==null){
                if(obj.REFTIPOPUB!=null) return false;
            }else{
                if (!(REFTIPOPUB.equals(obj.REFTIPOPUB))) return false;
            }
            if (DESCRIPCION==null){
                if(obj.DESCRIPCION!=null) return false;
            }else{
                if (!(DESCRIPCION.equals(obj.DESCRIPCION))) return false;
            }
            if (ABREVIATURA==null){
                if(obj.ABREVIATURA!=null) return false;
            }else{
                if (!(ABREVIATURA.equals(obj.ABREVIATURA))) return false;
            }
            if (CODWANDA==null){
                if(obj.CODWANDA!=null) return false;
            }else{
                // Integer.equals compares values, so two distinct Integer objects holding the same
                // number match.
                if (!(CODWANDA.equals(obj.CODWANDA))) return false;
            }
            if (OBSOLETO==null){
                if(obj.OBSOLETO!=null) return false;
            }else{
                if (!(OBSOLETO.equals(obj.OBSOLETO))) return false;
            }
        }else return false;
        return true;
    }

    
    public String toString(){
        // OBSOLETO is printed before CODWANDA, not in declaration order. Null fields, including a
        // null CODWANDA, print as "null", e.g. "null / A / null / null / null" when only
        // ABREVIATURA is set to "A".
        return new StringBuffer().append(REFTIPOPUB).append(" / ").append(ABREVIATURA).
        append(" / ").append(DESCRIPCION).append(" / ").append(OBSOLETO).
        append(" / ").append(CODWANDA).toString();
    }
    /**
     * Metodo que devuelve el hashcode del objeto.
     * Devuelve el hashcode del REFTIPOPUB si es distinto de null y en caso contrario
     *  0.
     * @return Hashcode del objeto
     */
    public int hashCode(){
        // Only REFTIPOPUB feeds the hash. Objects that are equal and have a non-null key therefore
        // hash alike, while rows with the same key but a different CODWANDA or OBSOLETO share a
        // bucket.
        return REFTIPOPUB != null ? REFTIPOPUB.hashCode() : 0;
    }
}
