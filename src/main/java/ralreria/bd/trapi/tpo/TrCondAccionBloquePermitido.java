package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Objeto que identifica al mensaje de una acción para un bloque de una fase a usar en una petición de control de una condición de acción.
 * <br>Tabla persistente: TR_CONDACC_X_BLOQPERTIPEVOS.
 */
public class TrCondAccionBloquePermitido implements Serializable, Cloneable{

   
	/**
	 * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible. Changing it makes stored or transmitted copies fail to deserialize.
	 */
	private static final long serialVersionUID = 6035188735272756139L;
	// Atributos persistentes de la clase:
   /** Condición de acción. */
   private TrCondicionAccion CONDACC = null;
   /** Bloque permitido para las fases y trámite. */
   private TrBloquePermitido BLOQUEPER = null;
   /** Definición de un tipo de procedimiento en el trámite actual. */
   private TrDefProcedimiento DEFPROC = null;

   /** Mensaje para la acción si el resultado de la condición es OK. */
   private String MENSAJEOK;
   /** Mensaje para la acción si el resultado de la condición es NO OK. */
   private String MENSAJENOOK;
   /** Indicador de obligatoriedad. */
   private String OBLIGATORIA = null;   
   /** Indicador de validación. */
   private String VALIDA = null;   
   /** Indicador de obligatoriedad de mostrar el mensaje cuando se ejecuta acción. */
   private String MOSTRARMSJ;	
   /** Indicador de obligatoriedad de indicar si se quiere que se compruebe o no. */
   private String COMPROBAR = null;   
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFCONDACC = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.COAC_X_COAC",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFDEFPROC = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_TIEV",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFBLOQUEPER = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLPE",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFFASE = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_FASE",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFBLOQUEINI = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_INI",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFBLOQUEFIN = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.BXTE_X_BLOQ_FIN",TipoCampo.TIPO_NUMBER);

   /** Atributo de la clase. */
   public static final Campo CAMPO_OBLIGATORIA = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.L_OBLIGATORIA",TipoCampo.TIPO_VARCHAR2);   

   /** Atributo de la clase. */
   public static final Campo CAMPO_VALIDA = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.L_VALIDA",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_COMPROBAR = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.V_COMPROBAR",TipoCampo.TIPO_VARCHAR2);       

   /** Atributo de la clase. */
   public static final Campo CAMPO_MOSTRARMSJ = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.V_MOSTRAR_MSJ",TipoCampo.TIPO_VARCHAR2);   
	
   /** Atributo de la clase. */
   public static final Campo CAMPO_MENSAJEOK = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_OK",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_MENSAJENOOK = new CampoSimple("TR_CONDACC_X_BLOQPERTIPEVOS.T_MENSAJE_NO_OK",TipoCampo.TIPO_VARCHAR2);
   
   /**
    * Constructor de la clase.
    */
   public TrCondAccionBloquePermitido(){
	  // These three fields have no initializer at their declaration. The constructor sets them to
	  // null, matching the other fields, although Java already defaults them to null.
	  MOSTRARMSJ = null;	  
	  MENSAJEOK = null;
	  MENSAJENOOK = null;
   }
   
   /**
	*  Método que devuelve el valor del atributo.
	*  @return CONDACC del tipo TrCondicionAccion
	*/
   public TrCondicionAccion getCONDACC() {
      return CONDACC;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param condacc del tipo TrCondicionAccion.
	*/
   public void setCONDACC(TrCondicionAccion condacc) {
      this.CONDACC = condacc;
   }
   
   /**
	 *   Método que recupera un valor para el atributo REFCONDACC de CONDACC.
	 *   @param refcondacc del tipo TpoPK
	 */
	public void setREFCONDACC(TpoPK refcondacc)
	{
	   // CONDACC is created on demand so the key can be stored before the full condition is
	   // available. An existing instance is updated in place, and every holder of that instance
	   // sees the change.
	   if(CONDACC == null)
	      CONDACC = new TrCondicionAccion();
	   
		   CONDACC.setREFCONDACC(refcondacc);
	}
   
   /**
    *  Método que devuelve el valor del atributo.
    *  @return BLOQUEPER del tipo TrBloquePermitido
    */
   public TrBloquePermitido getBLOQUEPER() {
      return BLOQUEPER;
   }
   
   /**
    *   Método que recupera un valor para el atributo.
    *   @param bloqueper del tipo TrBloquePermitido
    */
   public void setBLOQUEPER(TrBloquePermitido bloqueper) {
      this.BLOQUEPER = bloqueper;
   }
   
   /**
    *   Método que recupera un valor para el atributo REFBLOQUEINI de BLOQUEPER.
    *   @param refbloqueini del tipo TpoPK
    */
   public void setREFBLOQUEINI(TpoPK refbloqueini)
   {
      // Both levels are ensured before delegating: BLOQUEPER first, then its initial block, so the
      // delegated setter always finds a TrBloque to receive the key. Swapping the two checks would
      // call getBLOQUEINI on null when BLOQUEPER is absent.
      if(BLOQUEPER == null)
    	 BLOQUEPER = new TrBloquePermitido();
      if(BLOQUEPER.getBLOQUEINI() == null)
    	  BLOQUEPER.setBLOQUEINI(new TrBloque());
	  
	   BLOQUEPER.setREFBLOQUEINI(refbloqueini);
   }
   
   /**
    *   Método que recupera un valor para el atributo REFBLOQUEFIN de BLOQUEPER.
    *   @param refbloquefin del tipo TpoPK
    */
   public void setREFBLOQUEFIN(TpoPK refbloquefin)
   {
      // This uses the same two-level creation as the initial block, applied to the final block,
      // and the order matters for the same reason.
      if(BLOQUEPER == null)
    	 BLOQUEPER = new TrBloquePermitido();
      if(BLOQUEPER.getBLOQUEFIN() == null)
    	  BLOQUEPER.setBLOQUEFIN(new TrBloque());
	  
	   BLOQUEPER.setREFBLOQUEFIN(refbloquefin);
   }
   
   /**
    *   Método que recupera un valor para el atributo REFBLOQUEPER de BLOQUEPER.
    *   @param refbloqueper del tipo TpoPK
    */
   public void setREFBLOQUEPER(TpoPK refbloqueper)
   {
      // Only BLOQUEPER itself is created here. No nested object is prepared for this key before it
      // is passed on.
      if(BLOQUEPER == null)
    	 BLOQUEPER = new TrBloquePermitido();
	  
	   BLOQUEPER.setREFBLOQUEPER(refbloqueper);
   }
   
   /**
    *   Método que recupera un valor para el atributo REFFASE de BLOQUEPER.
    *   @param reffase del tipo TpoPK
    */
   public void setREFFASE(TpoPK reffase)
   {
      // BLOQUEPER and then its TrFase are ensured, in that order, before the key is passed on. The
      // outer object must exist before getFASE can be called on it.
      if(BLOQUEPER == null)
    	 BLOQUEPER = new TrBloquePermitido();
      if(BLOQUEPER.getFASE() == null)
    	  BLOQUEPER.setFASE(new TrFase());  
	  
	   BLOQUEPER.setREFFASE(reffase);
   }
   
   /**
	 *   Método que recupera un valor para el atributo REFDEFPROC de DEFPROC.
	 *   @param refdefproc del tipo TpoPK
	 */
	public void setREFDEFPROC(TpoPK refdefproc)
	{
	   // DEFPROC is created on demand. The key matches CAMPO_REFDEFPROC; this class keeps no
	   // separate field for it, only the nested DEFPROC.
	   if(DEFPROC == null)
		  DEFPROC = new TrDefProcedimiento();
	   
	   DEFPROC.setREFDEFPROC(refdefproc);
	}
   
   /**
    *  Método que devuelve el valor del atributo.
    *  @return DEFPROC del tipo TrDefProcedimiento
    */
   public TrDefProcedimiento getDEFPROC() {
      return DEFPROC;
   }
   
   /**
    *   Método que recupera un valor para el atributo.
    *   @param defproc del tipo TrDefProcedimiento
    */
   public void setDEFPROC(TrDefProcedimiento defproc) {
      this.DEFPROC = defproc;
   }
   
   
   /**
    *   Método que recupera un valor para el atributo MENSAJEOK.
    *   @param mensajeok del tipo String
    */
   public void setMENSAJEOK(String mensajeok)
   {
     MENSAJEOK = mensajeok;
   }
   
   
   /**
    *  Método que devuelve el valor del atributo MENSAJEOK.
    *  @return mensajeok del tipo String.
    */
   public String getMENSAJEOK()
   {
      return MENSAJEOK;
   }
   
   /**
    *   Método que recupera un valor para el atributo MENSAJENOOK.
    *   @param mensajenook del tipo String
    */
   public void setMENSAJENOOK(String mensajenook)
   {
     MENSAJENOOK = mensajenook;
   }
   
   
   /**
    *  Método que devuelve el valor del atributo MENSAJENOOK.
    *  @return mensajenook del tipo String.
    */
   public String getMENSAJENOOK()
   {
      return MENSAJENOOK;
   }
   

   /**
    * Método que establece la obligatoriedad. 
    * @param obligatoria String.
    */
   public void setOBLIGATORIA(String obligatoria) 
   {
      this.OBLIGATORIA = obligatoria;
   }
   
   
   /**
    * Método que devuelve la obligatoriedad.
    * @return String  Booleano de obligatoriedad.
    */
   public String getOBLIGATORIA() 
   {
      return OBLIGATORIA;
   }

   
   /**
    * Método que establece la validez. 
    * @param valida String.
    */
   public void setVALIDA(String valida) 
   {
      this.VALIDA = valida;
   }
   
   
   /**
    * Método que devuelve la validez.
    * @return String  Booleano de validez.
    */
   public String getVALIDA() 
   {
      return VALIDA;
   }
   
   
   /**
    * Método que establece el indicador de mostrar el mensaje. 
    * @param mostrarmsj String.
    */
   public void setMOSTRARMSJ(String mostrarmsj) 
   {
     MOSTRARMSJ = mostrarmsj;
   }
   
   
   /**
    * Método que devuelve el indicador de mostrar el mensaje.
    * @return String  Indicador de mostrar el mensaje.
    */
   public String getMOSTRARMSJ() 
   {
      return MOSTRARMSJ;
   }

   
   /**
    * Método que establece el indicador de si se quiere que se compruebe o no. 
    * @param comprobar String.
    */
   public void setCOMPROBAR(String comprobar) 
   {
      this.COMPROBAR = comprobar;
   }
   
   
   /**
    * Método que devuelve el indicador de si se quiere que se compruebe o no.  
    * @return String.
    */
   public String getCOMPROBAR() 
   {
      return COMPROBAR;
   }

   
   /** 
    * Redefinición del método clone.
   * @see java.lang.Object#clone
   */
   public Object clone() throws CloneNotSupportedException{
	  Object obj = null;
	  
	  try{
	     // The three nested objects are copied so the clone owns its own instances. The String
	     // indicator and message fields stay shared, which is harmless because strings are
	     // immutable.
	     obj = super.clone();
		 if(CONDACC != null)
			 ((TrCondAccionBloquePermitido) obj).setCONDACC((TrCondicionAccion)CONDACC.clone());
		 if(BLOQUEPER != null)
			 ((TrCondAccionBloquePermitido) obj).setBLOQUEPER((TrBloquePermitido)BLOQUEPER.clone());
		 if(DEFPROC != null)
			 ((TrCondAccionBloquePermitido) obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
	  } 
	  catch(CloneNotSupportedException ex){
	     System.out.println("No se pudo generar la copia del objeto");
	  } 
	  return obj;
   }

   /**
    * Comparación de objetos atributo a atributo.
    * @param o Objeto con el que se compara.
    * @return true si son iguales, false en otro caso.
    */
   public boolean equals(Object o) {
      TrCondAccionBloquePermitido obj = null;
      if (o instanceof TrCondAccionBloquePermitido) {
          obj = (TrCondAccionBloquePermitido)o;
          if (obj == null) return false;
          // All nine fields are compared null-aware, including the message and indicator strings.
          // DEFPROC is checked before BLOQUEPER here. The order of checks only decides which
          // mismatch ends the method first, not the result.
          if (CONDACC == null) 
              { if (obj.CONDACC != null) return false; }
          else if (!CONDACC.equals(obj.CONDACC)) return false;
          if (DEFPROC == null) 
        	  { if (obj.DEFPROC != null) return false; }
          else if (!DEFPROC.equals(obj.DEFPROC)) return false;
          if (BLOQUEPER == null) 
        	  { if (obj.BLOQUEPER != null) return false; }
          else if (!BLOQUEPER.equals(obj.BLOQUEPER)) return false;
          if (MENSAJEOK == null) 
        	  { if (obj.MENSAJEOK != null) return false; }
          else if (!MENSAJEOK.equals(obj.MENSAJEOK)) return false;
          if (MENSAJENOOK == null) 
        	  { if (obj.MENSAJENOOK != null) return false; }
          else if (!MENSAJENOOK.equals(obj.MENSAJENOOK)) return false;
          if (OBLIGATORIA == null) 
        	  { if (obj.OBLIGATORIA != null) return false; }
          else if (!OBLIGATORIA.equals(obj.OBLIGATORIA)) return false;
          if (VALIDA == null) 
        	  { if (obj.VALIDA != null) return false; }
          else if (!VALIDA.equals(obj.VALIDA)) return false;
          if (MOSTRARMSJ == null) 
        	  { if (obj.MOSTRARMSJ != null) return false; }
          else if (!MOSTRARMSJ.equals(obj.MOSTRARMSJ)) return false;
          if (COMPROBAR == null) 
        	  { if (obj.COMPROBAR != null) return false; }
          else if (!COMPROBAR.equals(obj.COMPROBAR)) return false;
          return true;
      }
      else return false;
   }

   /**
    * Impresión del objeto.
    * @return Cadena resultante.
    */
   public String toString() {
      // Output order is CONDACC, DEFPROC, BLOQUEPER, then the strings, which is not declaration
      // order. With only OBLIGATORIA set to "X", it prints "null / null / null / null / null / X /
      // null / null / null".
      return CONDACC + " / " + DEFPROC + " / " + BLOQUEPER + " / " + MENSAJEOK + " / " + MENSAJENOOK + " / " + OBLIGATORIA + " / " + VALIDA + " / " + MOSTRARMSJ + " / " + COMPROBAR; 
   }

   /**
    * hashCode para permitir el uso de TrCondAccionBloquePermitido en Hashtables.
    * @return Código hash asociado.
    */
   public int hashCode() {
	   // Only CONDACC feeds the hash, so instances with equal conditions share a bucket regardless
	   // of block or messages. With a null CONDACC the hash is a fixed 0.
	   return CONDACC != null ? CONDACC.hashCode() : 0;
   }
   
}
