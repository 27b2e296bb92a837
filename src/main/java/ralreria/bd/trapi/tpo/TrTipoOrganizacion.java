package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * 
 * Descripción de Clase: Clase JAVA que almacena información de la tabla
 *      <i>GN_TIPOS_ORGANIZACION</i>.
 *      
 */

public class TrTipoOrganizacion implements Serializable,Cloneable {


    /**
     * Keep this value fixed while the serialized form stays compatible. Changing it makes
     * instances serialized earlier fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8434938626151307310L;

	/**
     * 
     * {@link #getCODTIPOORGZ}
     * {@link #setCODTIPOORGZ}
     * 
     */ 
    private String  CODTIPOORGZ = null;

    /**
     * 
     * {@link #getDESCRIPCION}
     * {@link #setDESCRIPCION}
     * 
     */ 
    private String  DESCRIPCION = null;

    /**
     * 
     * {@link #getVIGENTE}
     * {@link #setVIGENTE}
     * 
     */ 
    private String  VIGENTE = null;

    /**
     * Campo que indica el CODTIPOORGZ
     */
    final static public Campo CAMPO_CODTIPOORGZ =
        new CampoSimple("GN_TIPOS_ORGANIZACION.C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el DESCRIPCION
     */
    final static public Campo CAMPO_DESCRIPCION =
        new CampoSimple("GN_TIPOS_ORGANIZACION.D_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el VIGENTE
     */
    final static public Campo CAMPO_VIGENTE =
        new CampoSimple("GN_TIPOS_ORGANIZACION.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);    



    /**
     * 
     * Metodo que establece CODTIPOORGZ
     * @param codtipoorgz Dato a establecer
     */
    public void setCODTIPOORGZ(String codtipoorgz){
        this.CODTIPOORGZ=codtipoorgz;
    }

    /**
     * 
     * Metodo que devuelve el CODTIPOORGZ
     * @return String con el dato solicitado
     */
    public String getCODTIPOORGZ(){
        return(this.CODTIPOORGZ);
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
     * Metodo que establece VIGENTE
     * @param vigente Dato a establecer
     */
    public void setVIGENTE(String vigente){
        this.VIGENTE=vigente;
    }

    /**
     * 
     * Metodo que devuelve el VIGENTE
     * @return String con el dato solicitado
     */
    public String getVIGENTE(){
        return(this.VIGENTE);
    }


    /**
     * Redefinicion de la funcion equals
     */

    public boolean equals(Object x){
        // All three fields take part, and a null field matches only null. Two rows with the same
        // CODTIPOORGZ but a different DESCRIPCION or VIGENTE are not equal.
        TrTipoOrganizacion obj=null;
        if (x instanceof TrTipoOrganizacion){
            obj=(TrTipoOrganizacion)x;
            if (obj==null) return false;
            if (CODTIPOORGZ==null){
                if(obj.CODTIPOORGZ!=null) return false;
            }else{
                if (!(CODTIPOORGZ.equals(obj.CODTIPOORGZ))) return false;
            }
            if (DESCRIPCION==null){
                if(obj.DESCRIPCION!=null) return false;
            }else{
                if (!(DESCRIPCION.equals(obj.DESCRIPCION))) return false;
            }
            if (VIGENTE==null){
                if(obj.VIGENTE!=null) return false;
            }else{
                if (!(VIGENTE.equals(obj.VIGENTE))) return false;
            }
        }else return false;
        return true;
    }
    public Object clone() throws CloneNotSupportedException {
        Object obj=null;
        try{
            // Every field is a String, and Strings are immutable, so the shallow copy from
            // Object.clone can share them without one copy altering the other.
            obj=super.clone();
        }catch(CloneNotSupportedException ex){
            System.out.println("No se pudo generar la copia del objeto");
        }
        return obj;
    }

    public String toString(){
        // StringBuffer writes a null field as the text "null". For example, CODTIPOORGZ "A",
        // DESCRIPCION null and VIGENTE "X" give "A / null / X".
        return new StringBuffer().append(CODTIPOORGZ).append(" / ").append(DESCRIPCION).
        append(" / ").append(VIGENTE).toString();
    }
    /**
     * Metodo que devuelve el hashcode del objeto.
     * Devuelve el hashcode del CODTIPOORGZ si es distinto de null y en caso contrario
     *  0.
     * @return Hashcode del objeto
     */
    public int hashCode(){
        // Only the code feeds the hash. Objects that are equal and have a non-null code therefore
        // always hash alike, while objects in one bucket may still differ in DESCRIPCION or
        // VIGENTE.
        return CODTIPOORGZ != null ? CODTIPOORGZ.hashCode() : 0;
    }
}
