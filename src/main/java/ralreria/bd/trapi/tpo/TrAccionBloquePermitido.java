package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>T&iacute;tulo: 				TrAccionBloquePermitido</p>
 * <p>Descripci&oacute;n: 	
 *              Clase p&uacute;blica TrAccionBloquePermitido <code>implements Serializable, Cloneable</code>.
 *        		Contiene la informaci&oacute;n de la combinaci&oacute;n de
 * 				bloques permitidos, acciones y fases/definiciones de procedimiento.
 *  </p>
 *
 * <p>Nombre Fichero: TrAccionBloquePermitido.java</p>
 * <p>Paquete: ralreria.bd.trapi.tpo</p>
 */
public class TrAccionBloquePermitido implements Serializable,Cloneable{

  	/**
  	 * This is fixed so that serialized instances stay readable after compatible changes to the
  	 * class. Changing it breaks the reading of instances stored under the old value.
  	 */
  	private static final long serialVersionUID = -6003364116486689530L;
	
	private TrAccion ACCION = null;
  	private TrBloquePermitido BLOQUEPER = null;
  	private TrDefProcedimiento DEFPROC = null;
  	private String MENSAJEOK;
  	private String MENSAJENOOK;
  	private String VALIDA = null;
  	private String MOSTRARMSJ;
  	private String COMPROBAR = null;

  	// CAMPOS
  	/** <code>Campo</code>.Referencia de la acci&oacute;n.
     */
    public static final Campo CAMPO_REFACCION = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Referencia a la Definici&oacute;n del procedimiento asociada al bloque permitido.  
     */
    public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Referencia del bloque permitido.
     */
    public static final Campo CAMPO_REFBLOQUEPER = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Referencia de la fase asociada al bloque permitido.
     */
    public static final Campo CAMPO_REFFASE = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Referencia al bloque inicial asociado al bloque permitido.
     */
    public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Referencia al bloque final asociado al bloque permitido.
     */
    public static final Campo CAMPO_REFBLOQUEFIN = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN",TipoCampo.TIPO_NUMBER);
    
    /**
     * <code>Campo</code>.Si la acci&oacute;n est&aacute; validada.
     */
    public static final Campo CAMPO_VALIDA = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA",TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Nombre del trigger que se debe comprobar.
     */
    public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR",TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Si se debe mostrar o no mostrar mensaje.
     */
    public static final Campo CAMPO_MOSTRARMSJ = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.V_MOSTRAR_MSJ",TipoCampo.TIPO_VARCHAR2);
  
    /**
     * <code>Campo</code>.Mensaje cuando la acci&oacute;n se ejecuta correctamente.
     */
    public static final Campo CAMPO_MENSAJEOK = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK",TipoCampo.TIPO_VARCHAR2);
    
    /**
     * <code>Campo</code>.Mensaje cuando la acci&oacute;n no se ejecuta correctamente.
     */
    public static final Campo CAMPO_MENSAJENOOK = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_NO_OK",TipoCampo.TIPO_VARCHAR2);        
    
    
    /**
     * Every field starts null, ACCION, BLOQUEPER, DEFPROC, VALIDA and COMPROBAR through their
     * initializers and the three message fields here.
     */
    public TrAccionBloquePermitido()
    {
    	this.MOSTRARMSJ = null;
    	this.MENSAJEOK = null;
    	this.MENSAJENOOK = null;
    }
    
    /**
	 * Devuelve la Acci&oacute;n asociada a la condici&oacute;n-acci&oacute;n.
	 * @return ACCION Instancia de TrAccion
	 */
    public TrAccion getACCION()
    {
        return ACCION;
    }

	/**
	 * Establece la Acci&oacute;n asociada a la condici&oacute;n-acci&oacute;n.
	 * @param accion Instancia de TrAccion con los datos iniciales
	 */
    public void setACCION(TrAccion accion)
    {
        this.ACCION=accion;
    }
    
    /**
     * Establece la referencia de la Acci&oacute;n.
     * @param refAccion Referencia de la Acci&oacute;n
     */
    public void setREFACCION(TpoPK refAccion)
    {   	
        // An empty TrAccion is created only when none is held. An existing one, possibly shared
        // through setACCION, keeps its other values and only its key changes.
        if (this.ACCION==null) this.ACCION=new TrAccion();

        this.ACCION.setREFACCION(refAccion);
    }
	
    /**
   	 * Devuelve el Bloque Permitido asociado a la condici&oacute;n-acci&oacute;n.
   	 * @return BLOQUEPER Instancia de TrBloquePermitido
   	 */
    public TrBloquePermitido getBLOQUEPER()
    {
        return BLOQUEPER;
    }

	/**
	 * Establece el Bloque Permitido asociado a la condici&oacute;n-acci&oacute;n.
	 * @param bloquePer Instancia de TrBloquePermitido con los datos iniciales
	 */
    public void setBLOQUEPER(TrBloquePermitido bloquePer)
    {
        this.BLOQUEPER=bloquePer;
    }
    
    /**
     * Establece la referencia al Bloque Inicial.
     * @param refBloqueIni Referencia al Bloque Inicial
     */
    public void setREFBLOQUEINI(TpoPK refBloqueIni)
    {
        // Both levels are ensured before the key is set. BLOQUEPER comes first because the next
        // check reads from it and would fail on null.
        if (this.BLOQUEPER==null) 
        {
        	this.BLOQUEPER=new TrBloquePermitido(); 
        }
       
        // An existing initial bloque is kept, with its other values, and only its key is changed.
        if (this.BLOQUEPER.getBLOQUEINI()==null)
        {
        	this.BLOQUEPER.setBLOQUEINI(new TrBloque()); 	
        }
        	
        this.BLOQUEPER.setREFBLOQUEINI(refBloqueIni);
    }
    
    /**
     * Establece la referencia al Bloque Final.
     * @param refBloqueFin Referencia al Bloque Final.
     */
    public void setREFBLOQUEFIN(TpoPK refBloqueFin)
    {
        // This follows the same order as setREFBLOQUEINI: BLOQUEPER first, then its final bloque,
        // then the key.
        if (this.BLOQUEPER==null) 
        {
        	this.BLOQUEPER=new TrBloquePermitido(); 
        }
        
        // An existing final bloque is kept and only its key is replaced.
        if (this.BLOQUEPER.getBLOQUEFIN()==null)
        {
        	this.BLOQUEPER.setBLOQUEFIN(new TrBloque());
        }
        	
        this.BLOQUEPER.setREFBLOQUEFIN(refBloqueFin);
    }
        
    /**
     * Establece la referencia del Bloque Permitido.
     * @param refBloquePer Referencia al Bloque Permitido
     */
    public void setREFBLOQUEPER(TpoPK refBloquePer)
    {
        // Only BLOQUEPER is needed here, since the key belongs to the bloque permitido itself.
        if (this.BLOQUEPER==null) 
        {
        	this.BLOQUEPER=new TrBloquePermitido();
        }
        
        this.BLOQUEPER.setREFBLOQUEPER(refBloquePer);
    }
    
    
    /**
     * Establece la referencia a la Fase del Bloque Permitido.
     * @param refFase Referencia a la Fase
     */
    public void setREFFASE(TpoPK refFase)
    {
        // BLOQUEPER must exist before its fase can be read, so this check comes first.
        if (this.BLOQUEPER==null) 
        {
        	this.BLOQUEPER=new TrBloquePermitido();
        }
        
        // A new TrFase is created only when none is held, so the fase's other values survive a key
        // change.
        if (this.BLOQUEPER.getFASE()==null)
        {
        	this.BLOQUEPER.setFASE(new TrFase()); 	
        }
        	
        this.BLOQUEPER.setREFFASE(refFase);
    }
    
    /**
     * Establece la referencia a la Definici&oacute;n del Procedimiento.
     * @param refDefProc Referencia a la Definici&oacute;n del Procedimiento
     */
    public void setREFDEFPROC(TpoPK refDefProc)
    {
        // An empty TrDefProcedimiento is created on first use. An existing one, possibly shared
        // through setDEFPROC, only has its key changed.
        if (this.DEFPROC==null) this.DEFPROC=new TrDefProcedimiento();
        this.DEFPROC.setREFDEFPROC(refDefProc);
    }
    
    /**
     * Devuelve la Definici&oacute;n del Procedimiento asociada a la condici&oacute;n-acci&oacute;n.
     * @return DEFPROC Instancia de TrDefProcedimiento
     */
    public TrDefProcedimiento getDEFPROC()
    {
        return this.DEFPROC;
    }

    /**
     * Establece la Definici&oacute;n del Procedimiento asociada a la condici&oacute;n-acci&oacute;n.
     * @param defProc Instancia de TrDefProcedimiento con los datos iniciales
     */
    public void setDEFPROC(TrDefProcedimiento defProc)
    {
        this.DEFPROC=defProc;
    }
    
    /**
     * Establece el Mensaje de Ok.
     * @param mensajeOK Mensaje de OK
     */
    public void setMENSAJEOK(String mensajeOK)
    {
        this.MENSAJEOK=mensajeOK;
    }
	
    /**
     * Devuelve el Mensaje de Ok.
     * @return Mensaje de OK
     */
    public String getMENSAJEOK()
    {
        return MENSAJEOK;
    }
    
    /**
     * Establece el Mensaje de NO Ok.
     * @param mensajeNoOK Mensaje de NO OK
     */
    public void setMENSAJENOOK(String mensajeNoOK)
    {
        this.MENSAJENOOK=mensajeNoOK;
    }
	
    /**
     * Devuelve el Mensaje de NO Ok.
     * @return Mensaje de NO OK
     */
    public String getMENSAJENOOK()
    {
        return MENSAJENOOK;
    }

    /**
     * Establece si est&aacute; habilitada o no la acci&oacute;n
     * @param valida Indicador de si est&aacute; habilitada o no la acci&oacute;n
     */
    public void setVALIDA(String valida)
    {
        this.VALIDA=valida;
    }
	
    /**
     * Devuelve si est&aacute; habilitada o no la acci&oacute;n
     * @return Indicador de si est&aacute; habilitada o no la acci&oacute;n
     */
    public String getVALIDA()
    {
        return VALIDA;
    }

    /**
     * Establece si se debe mostrar el mensaje o no.
     * @param mostrarMsj Indicador de si se debe mostrar el mensaje o no
     */
    public void setMOSTRARMSJ(String mostrarMsj)
    {
        this.MOSTRARMSJ=mostrarMsj;
    }
	
    /**
     * Devuelve si se debe mostrar el mensaje o no.
     * @return Indicador de si se debe mostrar el mensaje o no
     */
    public String getMOSTRARMSJ()
    {
        return MOSTRARMSJ;
    }

    /**
     * Establece el nombre del trigger que se debe comprobar.
     * @param comprobar nombre del trigger que se debe comprobar
     */
    public void setCOMPROBAR(String comprobar)
    {
        this.COMPROBAR=comprobar;
    }
	
    /**
     * Devuelve el nombre del trigger que se debe comprobar.
     * @return String nombre del trigger que se debe comprobar
     */
    public String getCOMPROBAR()
    {
        return COMPROBAR;
    }
    

    /**
     * Realiza la clonaci&oacute;n del objeto.
     * @exception CloneNotSupportedException Si no se puede generar la copia del objeto
     * @return Object Copia del objeto TrAccionBloquePermitido
     */
    public Object clone() throws CloneNotSupportedException
    {
        // A failed copy leaves Obj null, and that null is returned instead of an exception.
        Object Obj=null;

        try
        {
            // super.clone gives a shallow copy, so the three object fields below are replaced with
            // clones to keep the copy independent of the original.
            Obj=super.clone();

            // TrAccion.clone returns null when its own copy fails, so the copy's ACCION can end up
            // null even when the original's is not.
            if (ACCION!=null) ((TrAccionBloquePermitido)Obj).setACCION((TrAccion)ACCION.clone());
            if (BLOQUEPER!=null) ((TrAccionBloquePermitido)Obj).setBLOQUEPER((TrBloquePermitido)BLOQUEPER.clone());
            if (DEFPROC!=null) ((TrAccionBloquePermitido)Obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
        }
        catch (CloneNotSupportedException e)
        {
            System.out.println("No se pudo generar la copia del objeto");
        }

        return Obj;
    }

    /**
     * Every field is compared, with null matching only null. ACCION is compared through
     * TrAccion.equals, which ignores the action key, so rows differing only in REFACCION can
     * compare equal.
     */
    public boolean equals(Object obj) {
        TrAccionBloquePermitido objAux = null;

        // Null and any object that is not a TrAccionBloquePermitido give false. Subclasses pass
        // this test.
        if (obj instanceof TrAccionBloquePermitido) {
            objAux = (TrAccionBloquePermitido) obj;

            // ACCION
            if (objAux == null)
                return false;
            if (this.ACCION== null) {
                if (objAux.ACCION != null)
                    return false;
            }
            else if (!this.ACCION.equals(objAux.ACCION))
                return false;

            // DEFPROC
            if (this.DEFPROC == null) {
                if (objAux.DEFPROC != null)
                    return false;
            }
            else if (!this.DEFPROC.equals(objAux.DEFPROC))
                return false;

            // BLOQUEPER
            if (this.BLOQUEPER == null) {
                if (objAux.BLOQUEPER != null)
                    return false;
            }
            else if (!this.BLOQUEPER.equals(objAux.BLOQUEPER))
                return false;

            // MENSAJEOK
            if (this.MENSAJEOK == null) {
                if (objAux.MENSAJEOK != null)
                    return false;
            }
            else if (!this.MENSAJEOK.equals(objAux.MENSAJEOK))
                return false;
            
            // MENSAJENOOK
            if (this.MENSAJENOOK == null) {
                if (objAux.MENSAJENOOK != null)
                    return false;
            }
            else if (!this.MENSAJENOOK.equals(objAux.MENSAJENOOK))
                return false;
            
            // VALIDA
            if (this.VALIDA == null) {
                if (objAux.VALIDA != null)
                    return false;
            }
            else if (!this.VALIDA.equals(objAux.VALIDA))
                return false;
            
            // MOSTRARMSJ
            if (this.MOSTRARMSJ == null) {
                if (objAux.MOSTRARMSJ != null)
                    return false;
            }
            else if (!this.MOSTRARMSJ.equals(objAux.MOSTRARMSJ))
                return false;
            
            // COMPROBAR
            if (this.COMPROBAR == null) {
                if (objAux.COMPROBAR != null)
                    return false;
            }
            else if (!this.COMPROBAR.equals(objAux.COMPROBAR))
                return false;
            
            return true;
        }
        else
            return false;
    }

    public String toString() {
        // The fields are joined with " / " in the order written here. Null fields print as "null".
        return (this.ACCION+" / "+this.DEFPROC+" / "+
        		this.BLOQUEPER+" / "+this.ACCION+" / "+
        		this.MENSAJEOK+" / "+this.MENSAJENOOK+" / "+
        		this.VALIDA+" / "+this.MOSTRARMSJ+" / "+this.COMPROBAR);
    }

    /**
     * Si ACCION no es nulo, devuelve solo su hashcode; sino, 0.
     * @return int Hashcode del objeto.
     */
    public int hashCode() {
        // This delegates to TrAccion.hashCode; with no ACCION it is 0.
        return (ACCION!=null)? ACCION.hashCode(): 0;
    }       
    
}
