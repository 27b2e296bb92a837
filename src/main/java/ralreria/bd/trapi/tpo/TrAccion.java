package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>T&iacute;tulo: 				TrAccion</p>
 * <p>Descripci&oacute;n: 			
 * 		La clase TrAccion
 * 		Clase p&uacute;blica TrAccion <code>implements Serializable,Cloneable</code>.
 *  </p>
 *
 * <p>Nombre Fichero: TrAccion.java</p>
 * <p>Paquete: ralreria.bd.trapi.tpo</p>
 */
public class TrAccion implements Serializable,Cloneable{
    /**
     * This is fixed so that serialized instances stay readable after compatible changes to the
     * class. Changing it makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -8936882894798130181L;

    private TpoPK REFACCION=null;

    private String NOMBRE=null;

    private String DESCRIPCION=null;
	
	private String PARAMREFEXP;

    private String PARAMREFTRAN;
    
    private String PARAMREFDOCPER;
    
    private String PARAMREFEXPXFAS;
    
    private String PARAMREFDEFPROC;
    
    private String PARAMFECHA=null;
    
    private TrSistema STMA;
    
    private String PARAMUSUARIO;
    
    private String PARAMREFFASE;
    
    private String PARAMREFTIPODOC;
    
    private String IMPLEMENTACION;
    
    private String PAQUETE;
    
    private String NOMBFUNCION;

  // Campos
    /**
     * <code>Campo</code>.Referencia de la acci&oacute;n.  
     */
    public static final Campo CAMPO_REFACCION = new CampoSimple("TR_CONDICIONES_ACCIONES.X_COAC", TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Nombre de la acci&oacute;n.
     */
    public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_CONDICIONES_ACCIONES.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Descripci&oacute;n de la acci&oacute;n.
     */
    public static final Campo CAMPO_DESCRIPCION= new CampoSimple("TR_CONDICIONES_ACCIONES.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
   
    /** <code>Campo</code>.Referencia a expediente.
     */
    public static final Campo CAMPO_PARAMREFEXP = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXP", TipoCampo.TIPO_VARCHAR2);
    
    /** <code>Campo</code>.Referencia tr&aacute;mite.
     */
    public static final Campo CAMPO_PARAMREFTRAN = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TRAN", TipoCampo.TIPO_VARCHAR2);
 
    /**
     * <code>Campo</code>.Descripci&oacute;n del documento personalizado.
     */
    public static final Campo CAMPO_PARAMREFDOCPER = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_DOCPER", TipoCampo.TIPO_VARCHAR2);
    
    /** <code>Campo</code>.Referencia expediente por fase .
     */
    public static final Campo CAMPO_PARAMREFEXPXFAS = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_EXPXFAS", TipoCampo.TIPO_VARCHAR2);
  
    /**
     * <code>Campo</code>.Descripci&oacute;n del tipo de evento procedimiento.
     */
    public static final Campo CAMPO_PARAMREFDEFPROC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPEVO", TipoCampo.TIPO_VARCHAR2);

    /**
     * <code>Campo</code>.Fecha.
     */
    public static final Campo CAMPO_PARAMFECHA = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_FECHA", TipoCampo.TIPO_VARCHAR2);

    /**
     * <code>Campo</code>.Referencia del sistema.
     */
    public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_CONDICIONES_ACCIONES.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Usuario de la acci&oacute;n.
     */
    public static final Campo CAMPO_PARAMUSUARIO = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_USUARIO", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Referencia fase de la acci&oacute;n.
     */
    public static final Campo CAMPO_PARAMREFFASE = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_FASE", TipoCampo.TIPO_VARCHAR2);

    /**
     * <code>Campo</code>.Referencia tipo de documento de la acci&oacute;n.
     */
    public static final Campo CAMPO_PARAMREFTIPODOC = new CampoSimple("TR_CONDICIONES_ACCIONES.L_PARAM_REF_TIPDOC", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.&Iquest;Se implementa la acci&oacute;n?.
     */
    public static final Campo CAMPO_IMPLEMENTACION = new CampoSimple("TR_CONDICIONES_ACCIONES.V_IMPLEMENTACION", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Paquete.
     */
    public static final Campo CAMPO_PAQUETE = new CampoSimple("TR_CONDICIONES_ACCIONES.T_PAQUETE", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Nombre de la funci&oacute;n.
     */
    public static final Campo CAMPO_NOMBFUNCION = new CampoSimple("TR_CONDICIONES_ACCIONES.T_NOMB_FUNCION", TipoCampo.TIPO_VARCHAR2);
    
    /**
     * Every field starts null. REFACCION, NOMBRE, DESCRIPCION and PARAMFECHA get null from their
     * initializers and the rest are set here, so two new instances compare equal.
     */
    public TrAccion() 
    {
    	PARAMREFDOCPER =null;
		PARAMREFEXP =null;
		PARAMREFEXPXFAS =null;
		PARAMREFDEFPROC =null;
		PARAMREFTRAN =null;	   
		PARAMUSUARIO =null;
		PARAMREFFASE =null;
		PARAMREFTIPODOC =null;
		IMPLEMENTACION =null;
		PAQUETE =null;
		NOMBFUNCION =null;
		STMA =null;
    }
    
    /**
	 * Establece la referencia de la Acci&oacute;n.
	 * @param refAccion Referencia de la Acci&oacute;n
	 */
    public void setREFACCION(TpoPK refAccion)
    {
        this.REFACCION=refAccion;
    }
	
    /**
	 * Devuelve la referencia de la Acci&oacute;n.
	 * @return Referencia de la Acci&oacute;n
	 */
    public TpoPK getREFACCION()
    {
        return this.REFACCION;
    }
    
    /**
	 * Establece el Nombre de la Acci&oacute;n.
	 * @param nombre nombre de la Acci&oacute;n
	 */
    public void setNOMBRE(String nombre)
    {
        this.NOMBRE=nombre;
    }
	
    /**
	 * Devuelve el nombre de la Acci&oacute;n.
	 * @return nombre de la Acci&oacute;n
	 */
    public String getNOMBRE()
    {
        return this.NOMBRE;
    }
    
    /**
	 * Establece la Descripci&oacute;n de la Acci&oacute;n
	 * @param descripcion Descripci&oacute;n de la Acci&oacute;n 
	 */
    public void setDESCRIPCION(String descripcion)
    {
        this.DESCRIPCION=descripcion;
    }
	
    /**
	 * Devuelve la Descripci&oacute;n de la Acci&oacute;n
	 * @return Descripci&oacute;n de la Acci&oacute;n
	 */
    public String getDESCRIPCION()
    {
        return this.DESCRIPCION;
    }
    /**
	 * Establece la referencia del expediente.
	 * @param paramRefExp Referencia del expediente
	 */
    public void setPARAMREFEXP(String paramRefExp) {
		this.PARAMREFEXP = paramRefExp;
	}
    
    /**
	 * Devuelve la referencia del expediente.
	 * @return Referencia del expediente
	 */
    public String getPARAMREFEXP() {
		return PARAMREFEXP;
	}
    
    /**
	 * Establece la referencia del tr&aacute;mite.
	 * @param paramRefTran Referencia del tr&aacute;mite
	 */
    public void setPARAMREFTRAN(String paramRefTran) {
		this.PARAMREFTRAN = paramRefTran;
	}
    /**
	 * Devuelve la referencia del tr&aacute;mite.
	 * @return Referencia del tr&aacute;mite
	 */
    public String getPARAMREFTRAN() {
		return PARAMREFTRAN;
	}
    
    /**
	 * Establece la descripci&oacute;n del documento del personal.
	 * @param paramRefDocPer Descripci&oacute;n del documento personal
	 */
    public void setPARAMREFDOCPER(String paramRefDocPer) {
		this.PARAMREFDOCPER = paramRefDocPer;
	}
    
    /**
	 * Devuelve la descripci&oacute;n del documento del personal.
	 * @return Descripci&oacute;n del documento personal
	 */
    public String getPARAMREFDOCPER() {
		return PARAMREFDOCPER;
	}
    
    /**
	 * Establece la referencia del expediente por fase.
	 * @param paramRefExpXFas Referencia del expediente por fase
	 */
    public void setPARAMREFEXPXFAS(String paramRefExpXFas) {
		this.PARAMREFEXPXFAS = paramRefExpXFas;
	}
    /**
	 * Devuelve la referencia del expediente por fase.
	 * @return Referencia del expediente por fase
	 */
    public String getPARAMREFEXPXFAS() {
		return PARAMREFEXPXFAS;
	}
    
    /**
	 * Establece la referencia a la Definici&oacute;n del Procedimiento.
	 * @param paramRefDefProc Referencia a la Definici&oacute;n del Procedimiento
	 */
    public void setPARAMREFDEFPROC(String paramRefDefProc) {
		this.PARAMREFDEFPROC = paramRefDefProc;
	}
    
    /**
	 * Devuelve la referencia a la Definici&oacute;n del Procedimiento.
	 * @return Referencia a la Definici&oacute;n del Procedimiento
	 */
    public String getPARAMREFDEFPROC() {
		return PARAMREFDEFPROC;
	}
    
    /**
	 * Establece la referencia a la Fecha.
	 * @param paramFecha Referencia a la Fecha
	 */
    public void setPARAMFECHA(String paramFecha) {
		this.PARAMFECHA = paramFecha;
	}
    /**
	 * Devuelve la referencia a la Fecha.
	 * @return Referencia a la Fecha
	 */
    public String getPARAMFECHA() {
		return PARAMFECHA;
	}

    /**
	 * Establece el Sistema.
	 * @param stma Sistema
	 */
	public void setSTMA(TrSistema stma)
	{
	    // This stores the given reference, not a copy, so later changes made through setREFSTMA
	    // also reach the caller's TrSistema.
	    this.STMA = stma;
	}
	
	/**
	 * Devuelve el Sistema.
	 * @return Sistema
	 */
	public TrSistema getSTMA() 
	{
	    return this.STMA;
	}
	
	/**
	 * Establece la referencia al Sistema.
	 * @param refStma Referencia al Sistema
	 */
	public void setREFSTMA(TpoPK refStma)
	{
		// An empty TrSistema is created only when none is held, so the key can be set before the
		// system itself is loaded. An existing STMA keeps its other values and only its key is
		// replaced.
		if (this.STMA == null) { this.STMA = new TrSistema(); }
	    this.STMA.setREFSTMA(refStma);
	}
	
    /**
	 * Establece la referencia del usuario.
	 * @param paramUsuario Referencia del usuario
	 */
    public void setPARAMUSUARIO(String paramUsuario) {
		this.PARAMUSUARIO = paramUsuario;
	}
    /**
	 * Devuelve la referencia del usuario.
	 * @return Referencia del usuario
	 */
    public String getPARAMUSUARIO() {
		return PARAMUSUARIO;
	}  
	  
	/**
	 * Establece la referencia de la fase.
	 * @param paramRefFase Referencia de la fase
	 */
	public void setPARAMREFFASE(String paramRefFase) {
		PARAMREFFASE=paramRefFase;
	}  
	  
	/**
	 * Devuelve la referencia de la fase.
	 * @return Referencia de la fase
	 */
	public String getPARAMREFFASE() {
		return PARAMREFFASE;
	}  
	  
	/**
	 * Establece la referencia de tipo de documento.
	 * @param paramRefTipoDoc Referencia de tipo de documento
	 */
	public void setPARAMREFTIPODOC(String paramRefTipoDoc) {
		PARAMREFTIPODOC=paramRefTipoDoc;	
	}  
	  
	/**
	 * Devuelve la referencia de tipo de documento.
	 * @return Referencia de tipo de documento
	 */
	public String getPARAMREFTIPODOC() {
		return PARAMREFTIPODOC;
	}  
	
	 /**
     * Establece v_implementacion.
     * @param impl String
     */
	public void setIMPLEMENTACION(String impl) {
		IMPLEMENTACION=impl;
	}
	
	 /**
	  * Devuelve v_implementacion
     * @return IMPLEMENTACION
     */
	public String getIMPLEMENTACION() {
		return IMPLEMENTACION;
	}  
	
	/**
     * Establece t_paquete.
     * @param paquete
     */
	public void setPAQUETE(String paquete) {
		PAQUETE=paquete;
	}
	
	/**
     * Devuelve t_paquete.
     * @return PAQUETE
     */
	public String getPAQUETE() {
		return PAQUETE;
	}
	
	/**
     * Establece t_nomb_funcion.
     * @param nombFuncion
     */
	public void setNOMBFUNCION(String nombFuncion) {
		NOMBFUNCION=nombFuncion;
	}
	
	/**
     * Devuelve t_nomb_funcion.
     * @return NOMBFUNCION
     */
	public String getNOMBFUNCION() {
		return NOMBFUNCION;
	}

    /**
     * Realiza la clonaci&oacute;n del objeto.
     * @exception CloneNotSupportedException Si no se puede generar la copia del objeto
     * @return Objeto clon de TrAccion
     */
    public Object clone() throws CloneNotSupportedException
    {
        // A failed copy leaves Obj null, and that null is what gets returned.
        Object Obj=null;

        try
        {
            // super.clone gives a shallow copy. The String fields can be shared because strings
            // are immutable, but the two object fields below would otherwise be shared with the
            // original.
            Obj=super.clone();
            // The copy gets its own clone of the key, so setting values on the copy's key does not
            // change the original's.
            if (REFACCION!=null) ((TrAccion)Obj).setREFACCION((TpoPK)REFACCION.clone());
       		// STMA is cloned for the same reason, and a null STMA stays null in the copy.
       		if (this.STMA!=null) ((TrAccion)Obj).setSTMA((TrSistema)this.STMA.clone());
        }
        catch (CloneNotSupportedException e)
        {
           System.out.println("No se pudo generar la copia del objeto");
        }

        // If cloning fails, the message is printed and null is returned rather than the exception
        // being thrown, so callers must be ready for null.
        return Obj;
    }
    /**
   	 * Compara el objeto actual (this), considerado "maestro", con otro objeto "esclavo"
   	 * que se pasa como argumento para determinar si son iguales.
   	 * @param obj Objeto contra el que comparar el objeto actual
   	 * @return boolean Resultado de la comparaci&oacute;n
   	 */	
    public boolean equals(Object obj) {
        // Equality uses every field except REFACCION. Two actions with different keys but the same
        // content compare equal, and STMA is compared through TrSistema.equals.
        TrAccion objAux = null;

        // Null and any object that is not a TrAccion give false. Subclasses of TrAccion pass this
        // test.
        if (obj instanceof TrAccion) {
            objAux = (TrAccion) obj;

            // NOMBRE
            if (objAux == null)
                return false;
            // Each field follows the same rule: null matches only null, and otherwise
            // String.equals decides. The first mismatch returns false at once.
            if (this.NOMBRE == null) {
                if (objAux.NOMBRE != null)
                    return false;
            }
            else if (!this.NOMBRE.equals(objAux.NOMBRE))
                return false;
            
            // DESCRIPCION
            if (this.DESCRIPCION == null) {
                if (objAux.DESCRIPCION != null)
                    return false;
            }
            else if (!this.DESCRIPCION.equals(objAux.DESCRIPCION))
                return false;
            
            // PARAMFECHA
            if (this.PARAMFECHA == null) {
                if (objAux.PARAMFECHA != null)
                    return false;
            }
            else if (!this.PARAMFECHA.equals(objAux.PARAMFECHA))
                return false;
            
            // PARAMREFDOCPER
            if (this.PARAMREFDOCPER == null) {
                if (objAux.PARAMREFDOCPER != null)
                    return false;
            }
            else if (!this.PARAMREFDOCPER.equals(objAux.PARAMREFDOCPER))
                return false;
            
            // PARAMREFEXP
            if (this.PARAMREFEXP == null) {
                if (objAux.PARAMREFEXP != null)
                    return false;
            }
            else if (!this.PARAMREFEXP.equals(objAux.PARAMREFEXP))
                return false;
        
            // PARAMREFEXPXFAS
            if (this.PARAMREFEXPXFAS == null) {
                if (objAux.PARAMREFEXPXFAS != null)
                    return false;
            }
            else if (!this.PARAMREFEXPXFAS.equals(objAux.PARAMREFEXPXFAS))
                return false;
            
            // PARAMREFDEFPROC
            if (this.PARAMREFDEFPROC == null) {
                if (objAux.PARAMREFDEFPROC != null)
                    return false;
            }
            else if (!this.PARAMREFDEFPROC.equals(objAux.PARAMREFDEFPROC))
                return false;

            // PARAMREFTRAN
            if (this.PARAMREFTRAN == null) {
                if (objAux.PARAMREFTRAN != null)
                    return false;
            }
            else if (!this.PARAMREFTRAN.equals(objAux.PARAMREFTRAN))
                return false;
                      
            // STMA
            if (this.STMA == null) {
                if (objAux.STMA != null)
                    return false;
            }
            else if (!this.STMA.equals(objAux.STMA))
                return false;
            
            // PARAM_USUARIO
            if (this.PARAMUSUARIO == null) {
                if (objAux.PARAMUSUARIO != null)
                    return false;
            }
            else if (!this.PARAMUSUARIO.equals(objAux.PARAMUSUARIO))
                return false;
           
            // PARAM_REF_FASE
            if (this.PARAMREFFASE == null) {
                if (objAux.PARAMREFFASE != null)
                    return false;
            }
            else if (!this.PARAMREFFASE.equals(objAux.PARAMREFFASE))
                return false;
            
            // PARAM_REF_TIPODOC
            if (this.PARAMREFTIPODOC == null) {
                if (objAux.PARAMREFTIPODOC != null)
                    return false;
            }
            else if (!this.PARAMREFTIPODOC.equals(objAux.PARAMREFTIPODOC))
                return false;
            
            // IMPLEMENTACION
            if (this.IMPLEMENTACION == null) {
                if (objAux.IMPLEMENTACION != null)
                    return false;
            }
            else if (!this.IMPLEMENTACION.equals(objAux.IMPLEMENTACION))
                return false;
            
            // PAQUETE
            if (this.PAQUETE == null) {
                if (objAux.PAQUETE != null)
                    return false;
            }
            else if (!this.PAQUETE.equals(objAux.PAQUETE))
                return false;
            
            // NOMBFUNCION
            if (this.NOMBFUNCION == null) {
                if (objAux.NOMBFUNCION != null)
                    return false;
            }
            else if (!this.NOMBFUNCION.equals(objAux.NOMBFUNCION))
                return false;
            
            return true;
        }
        else
            return false;
    }
    /**
     * Devuelve la referencia al objeto en formato String.
     * @return String Referencia en String al objeto TrAccion
     */
    public String toString()
    {
        // The fields are joined with " / " in a fixed order, with REFACCION first and STMA last. A
        // null field prints as "null", so a new instance shows "null" sixteen times.
        return REFACCION+" / "+NOMBRE+" / "+DESCRIPCION+" / "+PARAMFECHA+" / "+PARAMREFDOCPER+" / "+PARAMREFEXP+" / "+PARAMREFEXPXFAS+" / "+PARAMREFDEFPROC+" / "+PARAMREFTRAN+" / "+PARAMUSUARIO+" / "+PARAMREFFASE+" / "+PARAMREFTIPODOC+" / "+IMPLEMENTACION+" / "+PAQUETE+" / "+NOMBFUNCION+" / "+STMA;
    }
    
    /**
     * Devuelve un hashcode calculado con los campos String que compara equals, sin usar REFACCION.
     * @return int Hashcode del objeto.
     */
    public int hashCode()
    {
        // REFACCION is left out because equals ignores it.
        return java.util.Arrays.hashCode(new Object[] {NOMBRE, DESCRIPCION, PARAMFECHA, PARAMREFDOCPER,
            PARAMREFEXP, PARAMREFEXPXFAS, PARAMREFDEFPROC, PARAMREFTRAN, PARAMUSUARIO, PARAMREFFASE,
            PARAMREFTIPODOC, IMPLEMENTACION, PAQUETE, NOMBFUNCION});
    }	
}
