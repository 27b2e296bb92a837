package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Objeto con referencia al documento permitido para el perfil de usuario
 * Implementa el mapeo entre la tabla TR_DOCPEREVOL_X_PERFILES.
 */

public class TrDocumentoPermitidoPerfil implements Serializable,Cloneable{

    /**
     * Fixed serial version, so serialized instances stay readable after compatible field changes;
     * changing it makes previously serialized data fail to load.
     */
    private static final long serialVersionUID = 4254928146241793549L;

    /* --------------------------------------------------- */
    /* ---------   Atributos                    ---------- */
    /* --------------------------------------------------- */

    // Atributos persistentes

    /** Campo que almacena los permisos para el documento permitido del perfil de usuario */
    private String PERMISO = null;

    /** Clave a referencia del perfil de usuario */
    private TrPerfilUsuario PERFILUSU = null;
    
    /** Clave a referencia al tipo de documento de un documento permitido */
    private TpoPK REFTIPODOC = null;

    /** Clave a referencia a la fase asociada con el documento permitido */
    private TpoPK REFFASE = null;
    
    /** Clave a referencia a la definicion de proceso asociada con un documento permitido */
    private TpoPK REFDEFPROC = null;
    
    
    // Campos para definir correspondencia con la base de datos

    /** Tabla con la que se corresponde: TR_DOCPEREVOL_X_PERFILES */
    public static final Campo CAMPO_PERMISO = new CampoSimple("TR_DOCPEREVOL_X_PERFILES.V_PERMISO", TipoCampo.TIPO_VARCHAR2);
    
    /** Clave del perfil de usuario asociado al documento permitido en la tabla  TR_DOCPEREVOL_X_PERFILES */
    public static final Campo CAMPO_REFPERFILUSU = new CampoSimple("TR_DOCPEREVOL_X_PERFILES.PEUS_X_PEUS", TipoCampo.TIPO_NUMBER);
    
    /** Clave del tipo de documento asociado al documento permitido en la tabla  TR_DOCPEREVOL_X_PERFILES */
    public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TR_DOCPEREVOL_X_PERFILES.DXTE_X_TIDO", TipoCampo.TIPO_NUMBER);
    
    /** Clave de la fase asociada al documento permitido en la tabla  TR_DOCPEREVOL_X_PERFILES */
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_DOCPEREVOL_X_PERFILES.DXTE_X_FASE", TipoCampo.TIPO_NUMBER);
    
    /** Clave de la definicion de proceso asociada al documento permitido en la tabla  TR_DOCPEREVOL_X_PERFILES */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_DOCPEREVOL_X_PERFILES.DXTE_X_TIEV", TipoCampo.TIPO_NUMBER);

    /* --------------------------------------------------- */
    /* --------  Metodos Set/Get para los Atributos  ----- */
    /* --------------------------------------------------- */
    
    /**
    * Establece el valor de los permisos del documento permitido asociado
    * @param permiso valor del permiso del documento permitido
    */
    public void setPERMISO(String permiso)
    {
        PERMISO = permiso;
    }
    
    /**
     * Obtiene el/los permiso/s 
     * @return permiso/s del documento permitido asociado
     */
    public String getPERMISO(){
        return PERMISO;
    }
    
    /**
     * Establece la clave del perfil de usuario al que se asocia el documento permitido
     * @param refperfilusu
     */
    public void setREFPERFILUSU(TpoPK refperfilusu)
    {
        // On first use an empty profile is created, so only its key needs to be known. An existing
        // profile is updated in place, which also affects any other holder of that instance.
        if (PERFILUSU==null)
            PERFILUSU = new TrPerfilUsuario();
        PERFILUSU.setREFPERFILUSU(refperfilusu);
    }
    
    /**
     * Establece al perfil de usuario asociado al documento permitido
     * @param perfilusu
     */
    public void setPERFILUSU(TrPerfilUsuario perfilusu)
    {
        // Keeps the given instance, not a copy, and replaces any profile created earlier by
        // setREFPERFILUSU.
        PERFILUSU = perfilusu;
    }
    
    /**
     * Obtiene el perfil de usuario asociado al documento permitido
     * @return
     */
    public TrPerfilUsuario getPERFILUSU()
    {
        return PERFILUSU;
    }
    
    /**
     * Establece el tipo de documento del documento permitido
     * @param reftipodoc 
     */
    public void setREFTIPODOC(TpoPK reftipodoc){
        REFTIPODOC = reftipodoc;
    }
    
    /**
     * Obtiene el tipo de documento del documento permitido
     * @return
     */
    public TpoPK getREFTIPODOC(){
        return REFTIPODOC;
    }
    
    /**
     * Establece la clave de la fase asociada al documento permitido
     * @param reffase
     */
    public void setREFFASE(TpoPK reffase){
        REFFASE = reffase;
    }
    
    /** 
     * Obtiene la clave de la fase asociada al documento permitido
     * @return
     */
    public TpoPK getREFFASE(){
        return REFFASE;
    }
    
    /**
     * Establece la clave de la definicion de proceso asociada al documento permitido
     * @param refdefproc
     */
    public void setREFDEFPROC(TpoPK refdefproc){
        REFDEFPROC = refdefproc;
    }
    
    /**
     * Obtiene la clave de la definicion de proceso asociada al documento permitido
     * @return
     */
    public TpoPK getREFDEFPROC(){
        return REFDEFPROC;
    }    

    /* --------------------------------------------------- */
    /* ---------   Metodos propios de la clase  ---------- */
    /* --------------------------------------------------- */
    public Object clone() throws CloneNotSupportedException {

        Object obj = null;

        try {

            // Shallow copy first. PERMISO is an immutable String, so it is shared with the copy
            // without cloning.
            obj = super.clone();
            
            // The profile and the three keys are mutable, so each is cloned on its own to keep the
            // copy independent. A null field stays null.
            if(this.PERFILUSU!=null){
                ((TrDocumentoPermitidoPerfil)obj).setPERFILUSU((TrPerfilUsuario)this.PERFILUSU.clone());
            }
            
            if (this.REFDEFPROC!=null){
                ((TrDocumentoPermitidoPerfil)obj).setREFDEFPROC((TpoPK)this.REFDEFPROC.clone()); 
            }
            
            if(this.REFFASE!=null){
                ((TrDocumentoPermitidoPerfil)obj).setREFFASE((TpoPK)this.REFFASE.clone());
            }
            
            if(this.REFTIPODOC!=null){
                ((TrDocumentoPermitidoPerfil)obj).setREFTIPODOC((TpoPK)this.REFTIPODOC.clone());
            }
            
        } catch (CloneNotSupportedException e) {
            System.out.println("No se pudo generar la copia del objeto");
        }
        
        return obj;
        
    }

    /**
     * Two instances are equal only when the other is of this type and PERMISO, profile, document
     * type, phase and process definition all match. instanceof also rejects null.
     */
    public boolean equals(Object o){

        TrDocumentoPermitidoPerfil obj = null;

        if (o instanceof TrDocumentoPermitidoPerfil){

            obj = (TrDocumentoPermitidoPerfil)o;

            if (obj==null)
                return false;
            
            // Each field is compared the same way. Both null counts as a match; only one null is a
            // mismatch; otherwise the field's own equals decides.
            if (this.PERMISO==null){
                if (obj.PERMISO!=null)
                    return false;
            }
            else if (!this.PERMISO.equals(obj.PERMISO))
                return false;

            if (this.PERFILUSU==null){
                if(obj.PERFILUSU != null)
                    return false;
            }
            else if (!this.PERFILUSU.equals(obj.PERFILUSU))
                return false;

            if (this.REFTIPODOC == null){
                if(obj.REFTIPODOC != null)
                    return false;
            }
            else if (!this.REFTIPODOC.equals(obj.REFTIPODOC))
                return false;

            if (this.REFFASE == null){
                if(obj.REFFASE != null)
                    return false;
            }
            else if (!this.REFFASE.equals(obj.REFFASE))
                return false;

            if (this.REFDEFPROC == null){
                if(obj.REFDEFPROC != null)
                    return false;
            }
            else if (!this.REFDEFPROC.equals(obj.REFDEFPROC))
                return false;

            return true;

        }

        return false;

    }

    public String toString(){

        // The output follows the declaration order, and null fields print as "null". For example,
        // with only PERMISO set it reads "<permiso> / null / null / null / null".
        return "" + this.PERMISO + " / " + this.PERFILUSU + " / "  + this.REFTIPODOC + " / " + this.REFFASE + " / " + this.REFDEFPROC;
    }	
	
	public int hashCode(){
		// The hash depends on REFTIPODOC alone. equals also requires it to match, so equal
		// instances with a document type set hash alike, while profiles differing in permission,
		// phase or process collide.
		if (REFTIPODOC!=null)
			return REFTIPODOC.hashCode();
		return 0;
	}    

}
