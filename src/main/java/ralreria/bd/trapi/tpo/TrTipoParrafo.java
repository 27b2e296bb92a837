package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * 
 * Descripción de Clase: Clase JAVA que almacena información de la tabla
 *      <i>TR_TIPOS_PARRAFOS</i>.
 *      
 */

public class TrTipoParrafo implements Serializable,Cloneable {


    /**
     * Keep this value fixed while the serialized form stays compatible. Changing it makes
     * instances serialized earlier, including their IMAGEN bytes and nested STMA, fail to
     * deserialize.
     */
    private static final long serialVersionUID = 3732156811382752511L;

	/**
     * 
     * {@link #getREFTIPOPARR}
     * {@link #setREFTIPOPARR}
     * 
     */ 
    private TpoPK  REFTIPOPARR = null;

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
     * {@link #getPARRAFO}
     * {@link #setPARRAFO}
     * 
     */ 
    private String  PARRAFO = null;

    /**
     * 
     * {@link #getALINEACION}
     * {@link #setALINEACION}
     * 
     */ 
    private String  ALINEACION = null;

    /**
     * 
     * {@link #getETIQUETA}
     * {@link #setETIQUETA}
     * 
     */ 
    private String  ETIQUETA = null;

    /**
     * 
     * {@link #getESTILO}
     * {@link #setESTILO}
     * 
     */ 
    private String  ESTILO = null;

    /**
     * 
     * {@link #getESTILOETIQ}
     * {@link #setESTILOETIQ}
     * 
     */ 
    private String  ESTILOETIQ = null;

    /**
     * 
     * {@link #getUBICACION}
     * {@link #setUBICACION}
     * 
     */ 
    private String  UBICACION = null;

    /**
     * 
     * {@link #getEDITABLE}
     * {@link #setEDITABLE}
     * 
     */ 
    private String  EDITABLE = null;

    /**
     * 
     * {@link #getIMAGEN}
     * {@link #setIMAGEN}
     * 
     */ 
    private byte[]  IMAGEN = null;

    /**
     * 
     * {@link #getSTMA}
     * {@link #setSTMA}
     * {@link #setREFSTMA}
     * 
     */ 
    private TrSistema STMA = null;

    
    /**
     * Maps to T_NOMB_FICHERO through CAMPO_NOMBREFICHERO. It takes part in equals and toString
     * like the other fields.
     */
    private String NOMBREFICHERO = null;
    
    /**
     * Maps to T_FORMATO through CAMPO_FORMATO. It takes part in equals and toString like the other
     * fields.
     */
    private String FORMATO = null;
    
    
    /**
     * Campo que indica el REFTIPOPARR
     */
    final static public Campo CAMPO_REFTIPOPARR =
        new CampoSimple("TR_TIPOS_PARRAFOS.X_TIPA",TipoCampo.TIPO_NUMBER);    

    /**
     * Campo que indica el ABREVIATURA
     */
    final static public Campo CAMPO_ABREVIATURA =
        new CampoSimple("TR_TIPOS_PARRAFOS.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el DESCRIPCION
     */
    final static public Campo CAMPO_DESCRIPCION =
        new CampoSimple("TR_TIPOS_PARRAFOS.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el PARRAFO
     */
    final static public Campo CAMPO_PARRAFO =
        new CampoSimple("TR_TIPOS_PARRAFOS.T_CONTENIDO",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el ALINEACION
     */
    final static public Campo CAMPO_ALINEACION =
        new CampoSimple("TR_TIPOS_PARRAFOS.V_ALINEACION",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el ETIQUETA
     */
    final static public Campo CAMPO_ETIQUETA =
        new CampoSimple("TR_TIPOS_PARRAFOS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el ESTILO
     */
    final static public Campo CAMPO_ESTILO =
        new CampoSimple("TR_TIPOS_PARRAFOS.V_ESTILO",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el ESTILOETIQ
     */
    final static public Campo CAMPO_ESTILOETIQ =
        new CampoSimple("TR_TIPOS_PARRAFOS.V_ESTILO_ETIQ",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el UBICACION
     */
    final static public Campo CAMPO_UBICACION =
        new CampoSimple("TR_TIPOS_PARRAFOS.V_UBICACION",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el EDITABLE
     */
    final static public Campo CAMPO_EDITABLE =
        new CampoSimple("TR_TIPOS_PARRAFOS.L_EDITABLE",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Campo que indica el REFSTMA
     */
    final static public Campo CAMPO_REFSTMA =
        new CampoSimple("TR_TIPOS_PARRAFOS.STMA_X_STMA",TipoCampo.TIPO_NUMBER);    
    
    /**
     * As with the other CAMPO constants, the column name is qualified with the table name and
     * paired with its SQL type, so the text must match the column exactly.
     */
    final static public Campo CAMPO_NOMBREFICHERO =
        new CampoSimple("TR_TIPOS_PARRAFOS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);    

    /**
     * Qualified column name plus VARCHAR2 type, the same convention as the constants above.
     */
    final static public Campo CAMPO_FORMATO =
        new CampoSimple("TR_TIPOS_PARRAFOS.T_FORMATO",TipoCampo.TIPO_VARCHAR2);    
    
    

    /**
     * 
     * Metodo que establece REFTIPOPARR
     * @param reftipoparr Dato a establecer
     */
    public void setREFTIPOPARR(TpoPK reftipoparr){
        this.REFTIPOPARR=reftipoparr;
    }

    /**
     * 
     * Metodo que devuelve el REFTIPOPARR
     * @return TpoPK con el dato solicitado
     */
    public TpoPK getREFTIPOPARR(){
        return(this.REFTIPOPARR);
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
     * Metodo que establece PARRAFO
     * @param parrafo Dato a establecer
     */
    public void setPARRAFO(String parrafo){
        this.PARRAFO=parrafo;
    }

    /**
     * 
     * Metodo que devuelve el PARRAFO
     * @return String con el dato solicitado
     */
    public String getPARRAFO(){
        return(this.PARRAFO);
    }



    /**
     * 
     * Metodo que establece ALINEACION
     * @param alineacion Dato a establecer
     */
    public void setALINEACION(String alineacion){
        this.ALINEACION=alineacion;
    }

    /**
     * 
     * Metodo que devuelve el ALINEACION
     * @return String con el dato solicitado
     */
    public String getALINEACION(){
        return(this.ALINEACION);
    }



    /**
     * 
     * Metodo que establece ETIQUETA
     * @param etiqueta Dato a establecer
     */
    public void setETIQUETA(String etiqueta){
        this.ETIQUETA=etiqueta;
    }

    /**
     * 
     * Metodo que devuelve el ETIQUETA
     * @return String con el dato solicitado
     */
    public String getETIQUETA(){
        return(this.ETIQUETA);
    }



    /**
     * 
     * Metodo que establece ESTILO
     * @param estilo Dato a establecer
     */
    public void setESTILO(String estilo){
        this.ESTILO=estilo;
    }

    /**
     * 
     * Metodo que devuelve el ESTILO
     * @return String con el dato solicitado
     */
    public String getESTILO(){
        return(this.ESTILO);
    }



    /**
     * 
     * Metodo que establece ESTILOETIQ
     * @param estiloetiq Dato a establecer
     */
    public void setESTILOETIQ(String estiloetiq){
        this.ESTILOETIQ=estiloetiq;
    }

    /**
     * 
     * Metodo que devuelve el ESTILOETIQ
     * @return String con el dato solicitado
     */
    public String getESTILOETIQ(){
        return(this.ESTILOETIQ);
    }



    /**
     * 
     * Metodo que establece UBICACION
     * @param ubicacion Dato a establecer
     */
    public void setUBICACION(String ubicacion){
        this.UBICACION=ubicacion;
    }

    /**
     * 
     * Metodo que devuelve el UBICACION
     * @return String con el dato solicitado
     */
    public String getUBICACION(){
        return(this.UBICACION);
    }



    /**
     * 
     * Metodo que establece EDITABLE
     * @param editable Dato a establecer
     */
    public void setEDITABLE(String editable){
        this.EDITABLE=editable;
    }

    /**
     * 
     * Metodo que devuelve el EDITABLE
     * @return String con el dato solicitado
     */
    public String getEDITABLE(){
        return(this.EDITABLE);
    }



    /**
     * 
     * Metodo que establece IMAGEN
     * @param imagen Dato a establecer
     */
    public void setIMAGEN(byte[] imagen){
        this.IMAGEN=imagen;
    }

    /**
     * 
     * Metodo que devuelve el IMAGEN
     * @return byte[] con el dato solicitado
     */
    public byte[] getIMAGEN(){
        return(this.IMAGEN);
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
        // An empty TrSistema is created on demand, so the system reference can be set before any
        // full TrSistema is assigned. When STMA already exists, only its key is replaced and its
        // other data stays.
        if(this.STMA==null) this.STMA=new TrSistema();
        // If STMA was passed in through setSTMA, the caller's own TrSistema instance is changed
        // here, since the reference is shared.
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

    
	/**
	 * @see #getNOMBREFICHERO()
	 * @param nombrefichero  the NOMBREFICHERO to set
	 */
	public void setNOMBREFICHERO(String nombrefichero) {
		this.NOMBREFICHERO = nombrefichero;
	}
	
	/**
	 * @see #getNOMBREFICHERO()
	 * @return  the NOMBREFICHERO
	 */
	public String getNOMBREFICHERO(){
		return NOMBREFICHERO;
	}
	
    /**
     * @see #getFORMATO()
     * @param formato  to set
     */
    public void setFORMATO(String formato){
        this.FORMATO = formato;
    }
    
    /**
     * @see #getFORMATO()
     * @return  the FORMATO
     */
    public String getFORMATO(){
            return FORMATO;
    }

    
    public Object clone() throws CloneNotSupportedException
    {
    	Object obj = null;
    	try
    	{
    		// super.clone copies references only. The fields replaced below would otherwise be the
    		// same objects in both copies.
    		obj = super.clone();
    		// REFTIPOPARR gets its own clone, so the copy and the original do not hold one key
    		// instance. A null key stays null in the copy.
    		if(this.REFTIPOPARR!=null) ((TrTipoParrafo)obj).setREFTIPOPARR((TpoPK)this.REFTIPOPARR.clone());
    		// setREFSTMA changes STMA in place, so the copy needs its own TrSistema. Without it,
    		// setting a system reference on one copy would show up in the other.
    		if(this.STMA!=null) ((TrTipoParrafo)obj).setSTMA((TrSistema)this.STMA.clone());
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
        // All fourteen fields take part, and a null field matches only null. Two rows with the
        // same REFTIPOPARR still differ if, say, ESTILO or FORMATO differ.
        TrTipoParrafo obj=null;
        if (x instanceof TrTipoParrafo){
            obj=(TrTipoParrafo)x;
            if (obj==null) return false;
            if (REFTIPOPARR==null){
                if(obj.REFTIPOPARR!=null) return false;
            }else{
                if (!(REFTIPOPARR.equals(obj.REFTIPOPARR))) return false;            }
            if (ABREVIATURA==null){
                if(obj.ABREVIATURA!=null) return false;
            }else{
                if (!(ABREVIATURA.equals(obj.ABREVIATURA))) return false;
            }
            if (DESCRIPCION==null){
                if(obj.DESCRIPCION!=null) return false;
            }else{
                if (!(DESCRIPCION.equals(obj.DESCRIPCION))) return false;
            }
            if (PARRAFO==null){
                if(obj.PARRAFO!=null) return false;
            }else{
                if (!(PARRAFO.equals(obj.PARRAFO))) return false;
            }
            if (ALINEACION==null){
                if(obj.ALINEACION!=null) return false;
            }else{
                if (!(ALINEACION.equals(obj.ALINEACION))) return false;
            }
            if (ETIQUETA==null){
                if(obj.ETIQUETA!=null) return false;
            }else{
                if (!(ETIQUETA.equals(obj.ETIQUETA))) return false;
            }
            if (ESTILO==null){
                if(obj.ESTILO!=null) return false;
            }else{
                if (!(ESTILO.equals(obj.ESTILO))) return false;
            }
            if (ESTILOETIQ==null){
                if(obj.ESTILOETIQ!=null) return false;
            }else{
                if (!(ESTILOETIQ.equals(obj.ESTILOETIQ))) return false;
            }
            if (UBICACION==null){
                if(obj.UBICACION!=null) return false;
            }else{
                if (!(UBICACION.equals(obj.UBICACION))) return false;
            }
            if (EDITABLE==null){
                if(obj.EDITABLE!=null) return false;
            }else{
                if (!(EDITABLE.equals(obj.EDITABLE))) return false;
            }
            if (IMAGEN==null){
                if(obj.IMAGEN!=null) return false;
            }else{
                // Arrays.equals compares the bytes, so two distinct arrays with the same content
                // count as equal. Plain equals on arrays would match only the same instance.
                if (!(Arrays.equals(IMAGEN, obj.IMAGEN))) return false;
            }
            if (STMA==null){
                if(obj.STMA!=null) return false;
            }else{
                // The nested system is compared through TrSistema.equals, so whatever that method
                // checks decides this field.
                if (!(STMA.equals(obj.STMA))) return false;
            }
            if (NOMBREFICHERO==null){
                if(obj.NOMBREFICHERO!=null) return false;
            }else{
                if (!(NOMBREFICHERO.equals(obj.NOMBREFICHERO))) return false;
            }
            if (FORMATO==null){
                if(obj.FORMATO!=null) return false;
            }else{
                if (!(FORMATO.equals(obj.FORMATO))) return false;
            }
        }else return false;
        return true;
    }

    
    public String toString(){
        // Null fields print as "null". IMAGEN is a byte array, so it prints as the array's type
        // and identity hash, not its content, and is never dumped byte by byte.
        return new StringBuffer().append(REFTIPOPARR).append(" / ").append(ABREVIATURA).
        append(" / ").append(DESCRIPCION).append(" / ").append(PARRAFO).
        append(" / ").append(ALINEACION).append(" / ").append(ETIQUETA).
        append(" / ").append(ESTILO).append(" / ").append(ESTILOETIQ).
        append(" / ").append(UBICACION).append(" / ").append(EDITABLE).
        append(" / ").append(NOMBREFICHERO).append(" / ").append(FORMATO).append(" / ").append(IMAGEN).
        append(" / ").append(STMA).toString();
    }
    /**
     * Metodo que devuelve el hashcode del objeto.
     * Devuelve el hashcode del REFTIPOPARR si es distinto de null y en caso contrario
     *  0.
     * @return Hashcode del objeto
     */
    public int hashCode(){
        // Only REFTIPOPARR feeds the hash. Objects that are equal and have a non-null key
        // therefore hash alike, while rows sharing a key but differing elsewhere share a bucket.
        return REFTIPOPARR != null ? REFTIPOPARR.hashCode() : 0;
    }
}
