package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

/** 
 * Objeto que identifica los mensajes de una condición (V_TIPO = 'C') para un bloque permitido de una fase.
 * <br>Tabla persistente: TR_CONDACC_X_BLOQPERTIPEVOS.
 */
public class TrCondicionBloquePermitido implements Serializable, Cloneable{

   
	/**
	 * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible. Changing it makes stored or transmitted copies fail to deserialize.
	 */
	private static final long serialVersionUID = -2418806543877725193L;
	// Atributos persistentes de la clase:
   /** Condición (registro de TR_CONDICIONES_ACCIONES con V_TIPO = 'C'). */
   private TrCondicion CONDICION = null;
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
   
   /**
    * Constructor de la clase.
    */
   public TrCondicionBloquePermitido(){
	  // These three fields have no initializer at their declaration. The constructor sets them to
	  // null, matching the other fields, although Java already defaults them to null.
	  MOSTRARMSJ = null;	  
	  MENSAJEOK = null;
	  MENSAJENOOK = null;
   }
   
   /**
	*  Método que devuelve el valor del atributo.
	*  @return CONDICION del tipo TrCondicion
	*/
   public TrCondicion getCONDICION() {
      return CONDICION;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param condicion del tipo TrCondicion.
	*/
   public void setCONDICION(TrCondicion condicion) {
      this.CONDICION = condicion;
   }
   
   /**
	 *   Método que recupera un valor para el atributo REFCONDICION de CONDICION.
	 *   @param refcondicion del tipo TpoPK
	 */
	public void setREFCONDICION(TpoPK refcondicion)
	{
	   // CONDICION is created on demand so the key can be stored before the full condition is
	   // available. An existing instance is updated in place, and every holder of that instance
	   // sees the change.
	   if(CONDICION == null)
	      CONDICION = new TrCondicion();
	   
		   CONDICION.setREFCONDICION(refcondicion);
	}
   
   /**
    *  Método que devuelve el valor del atributo.
    *  @return BLOQUEPER del tipo TrBloquePermitido
    */
   public TrBloquePermitido getBLOQUEPER() {
      return BLOQUEPER;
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
	   // DEFPROC is created on demand. This class keeps no separate field for the key, only
	   // the nested DEFPROC.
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
    * Impresión del objeto.
    * @return Cadena resultante.
    */
   public String toString() {
      // Output order is CONDICION, DEFPROC, BLOQUEPER, then the strings, which is not declaration
      // order. With only OBLIGATORIA set to "X", it prints "null / null / null / null / null / X /
      // null / null / null".
      return CONDICION + " / " + DEFPROC + " / " + BLOQUEPER + " / " + MENSAJEOK + " / " + MENSAJENOOK + " / " + OBLIGATORIA + " / " + VALIDA + " / " + MOSTRARMSJ + " / " + COMPROBAR; 
   }

}
