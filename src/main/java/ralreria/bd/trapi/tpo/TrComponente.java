package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/** 
 * Objeto que representa un componente.
 * <br>Tabla persistente: TR_COMPONENTES.
 * @see TrTipoComponente
 */
public class TrComponente implements Serializable, Cloneable{

   
	/**
	 * The fixed serialVersionUID keeps serialized instances readable across builds as long as the
	 * fields stay compatible. Changing it makes any stored or transmitted copy fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = -8585592778057988298L;
	// Atributos persistentes de la clase:
   /** ID del componente. Clave primaria. */
   private TpoPK REFCOMPONENTE  = null;
   /** Nombre del componente. */
   private String NOMBRE = null;
   /** Descripción del componente. */
   private String DESCRIPCION = null;
   /** Dirección IP del componente. */
   private String DIRECCIONIP = null;
   /** Tipo de componente. */
   private TrTipoComponente TIPOCOMPONENTE = null;
   /** Usuario del componente. */
   private String USUARIO = null;
   /** Password del componente. */
   private String PASSWORD = null;
   /** Código Wanda del componente. */
   private Long CODWANDA = null;
   /** Unidad organizativa del componente. */
   private TpoPK REFORGANISMO = null;
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple("TR_COMPONENTES.X_COMP",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_COMPONENTES.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);

   /** Atributo de la clase. */
   public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_COMPONENTES.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_DIRECCIONIP = new CampoSimple("TR_COMPONENTES.T_DIRECCION_IP",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFTIPOCOMP = new CampoSimple("TR_COMPONENTES.TICO_X_TICO",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_USUARIO = new CampoSimple("TR_COMPONENTES.T_USUARIO",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_PASSWORD = new CampoSimple("TR_COMPONENTES.T_PASSWORD",TipoCampo.TIPO_VARCHAR2);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_COMPONENTES.C_NIWA",TipoCampo.TIPO_NUMBER);
   
   /** Atributo de la clase. */
   public static final Campo CAMPO_REFORGANISMO = new CampoSimple("TR_COMPONENTES.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return REFCOMPONENTE del tipo TpoPK
  	*/
   public TpoPK getREFCOMPONENTE() {
      return REFCOMPONENTE;
   }
   
   /**
  	*   Método que recupera un valor para el atributo.
  	*   @param refcomponente del tipo TpoPK
  	*/
   public void setREFCOMPONENTE(TpoPK refcomponente) {
      this.REFCOMPONENTE = refcomponente;
   }
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return NOMBRE del tipo String
  	*/
   public String getNOMBRE() {
      return NOMBRE;
   }
   
   /**
  	*   Método que recupera un valor para el atributo.
  	*   @param nombre del tipo String
  	*/
   public void setNOMBRE(String nombre) {
      this.NOMBRE = nombre;
   }
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return DESCRIPCION del tipo String
  	*/
   public String getDESCRIPCION() {
      return DESCRIPCION;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param descripcion del tipo String
	*/
   public void setDESCRIPCION(String descripcion) {
      this.DESCRIPCION = descripcion;
   }
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return DIRECCIONIP del tipo String
  	*/
   public String getDIRECCIONIP() {
      return DIRECCIONIP;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param direccionip del tipo String
	*/
   public void setDIRECCIONIP(String direccionip) {
      this.DIRECCIONIP = direccionip;
   }
   
   /**
	*  Método que devuelve el valor del atributo.
	*  @return TIPOCOMPONENTE del tipo TrTipoComponente
	*/
   public TrTipoComponente getTIPOCOMPONENTE() {
      return TIPOCOMPONENTE;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param tipocomponente del tipo TrTipoComponente
	*/
   public void setTIPOCOMPONENTE(TrTipoComponente tipocomponente) {
      this.TIPOCOMPONENTE = tipocomponente;
   }
   
   /**
	 *   Método que recupera un valor para el atributo REFTIPOCOMP de TIPOCOMPONENTE.
	 *   @param reftipocomp del tipo TpoPK
	 */
	public void setREFTIPOCOMP(TpoPK reftipocomp)
	{
	   // The nested type is created on demand, so a row that carries only the type key can be
	   // loaded without first building a TrTipoComponente. If one already exists it is changed in
	   // place, and any other holder of that same instance sees the new key.
	   if(TIPOCOMPONENTE == null)
		  TIPOCOMPONENTE = new TrTipoComponente();
	   
	   TIPOCOMPONENTE.setREFTIPOCOMP(reftipocomp);
	}
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return USUARIO del tipo String
  	*/
   public String getUSUARIO() {
      return USUARIO;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param usuario del tipo String
	*/
   public void setUSUARIO(String usuario) {
      this.USUARIO = usuario;
   }
   
   /**
  	*  Método que devuelve el valor del atributo.
  	*  @return PASSWORD del tipo String
  	*/ 
   public String getPASSWORD() {
      return PASSWORD;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param password del tipo String
	*/
   public void setPASSWORD(String password) {
      this.PASSWORD = password;
   }
   
   /**
    *  Método que devuelve el valor del atributo.
    *  @return CODWANDA del tipo Long
    */
   public Long getCODWANDA() {
      return CODWANDA;
   }
   
   /**
    *   Método que recupera un valor para el atributo.
    *   @param codwanda del tipo Long
    */
   public void setCODWANDA(Long codwanda) {
      this.CODWANDA = codwanda;
   }
   
   /**
	*   Método que recupera un valor para el atributo.
	*   @param reforganismo del tipo TpoPK
	*/
   public void setREFORGANISMO(TpoPK reforganismo) {
	   this.REFORGANISMO = reforganismo;
   }
   
   /**
	*  Método que devuelve el valor del atributo.
	*  @return REFORGANISMO del tipo TpoPK
	*/
   public TpoPK getREFORGANISMO() {
	   return REFORGANISMO;
   }
   
   /** 
	*  Redefinición del método clone.
	* @see java.lang.Object#clone
	*/
   public Object clone() throws CloneNotSupportedException{
	  Object obj = null;
	  
	  try{
	     // super.clone copies every field by reference. The three object references are then
	     // replaced by their own copies, so changing keys on the copy leaves the original
	     // untouched. String and Long fields stay shared, which is harmless because both types are
	     // immutable.
	     obj = super.clone();
		 if(REFCOMPONENTE != null)
			 ((TrComponente) obj).setREFCOMPONENTE((TpoPK)REFCOMPONENTE.clone());
		 if(TIPOCOMPONENTE != null)
			 ((TrComponente) obj).setTIPOCOMPONENTE((TrTipoComponente)TIPOCOMPONENTE.clone());
		 if(REFORGANISMO != null)
			 ((TrComponente) obj).setREFORGANISMO((TpoPK)REFORGANISMO.clone());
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
      TrComponente obj = null;
      if (o instanceof TrComponente) {
          obj = (TrComponente)o;
          if (obj == null) return false;
          // Each field is compared null-aware: two nulls count as equal, and a null against a
          // value does not. All nine fields take part, so two instances with the same
          // REFCOMPONENTE but any other field different are not equal.
          if (REFCOMPONENTE == null) 
              { if (obj.REFCOMPONENTE != null) return false; }
          else if (!REFCOMPONENTE.equals(obj.REFCOMPONENTE)) return false;
          if (NOMBRE == null) 
        	  { if (obj.NOMBRE != null) return false; }
          else if (!NOMBRE.equals(obj.NOMBRE)) return false;
          if (DESCRIPCION == null) 
        	  { if (obj.DESCRIPCION != null) return false; }
          else if (!DESCRIPCION.equals(obj.DESCRIPCION)) return false;
          if (DIRECCIONIP == null) 
        	  { if (obj.DIRECCIONIP != null) return false; }
          else if (!DIRECCIONIP.equals(obj.DIRECCIONIP)) return false;
          // TIPOCOMPONENTE is compared through its own equals, so the result here depends on how
          // TrTipoComponente defines equality.
          if (TIPOCOMPONENTE == null) 
        	  { if (obj.TIPOCOMPONENTE != null) return false; }
          else if (!TIPOCOMPONENTE.equals(obj.TIPOCOMPONENTE)) return false;
          if (USUARIO == null) 
        	  { if (obj.USUARIO != null) return false; }
          else if (!USUARIO.equals(obj.USUARIO)) return false;
          if (PASSWORD == null) 
        	  { if (obj.PASSWORD != null) return false; }
          else if (!PASSWORD.equals(obj.PASSWORD)) return false;
          if (CODWANDA == null) 
        	  { if (obj.CODWANDA != null) return false; }
          else if (!CODWANDA.equals(obj.CODWANDA)) return false;
          if (REFORGANISMO == null) 
        	  { if (obj.REFORGANISMO != null) return false; }
          else if (!REFORGANISMO.equals(obj.REFORGANISMO)) return false;
          return true;
      }
      else return false;
   }

   /**
    * Impresión del objeto.
    * @return Cadena resultante.
    */
   public String toString() {
      // Fields are joined in declaration order with " / ", and null fields print as "null". Every
      // value appears in the output, a set PASSWORD as ****. For example, a component with only NOMBRE
      // "srv" set prints "null / srv / null / null / null / null / null / null / null".
      return REFCOMPONENTE + " / " + NOMBRE + " / " + DESCRIPCION + " / " + DIRECCIONIP +
      " / " + TIPOCOMPONENTE + " / " + USUARIO + " / " + (PASSWORD == null ? "null" : "****") + " / " + CODWANDA + " / " + REFORGANISMO;
   }

   /**
    * hashCode para permitir el uso de TrComponente en Hashtables.
    * @return int Código hash asociado.
    */
   public int hashCode() {
	   // Only REFCOMPONENTE feeds the hash, so instances sharing a key land in the same bucket
	   // whatever their other fields hold. With a null key a fixed value of 0 is used
	   // instead.
	   return REFCOMPONENTE != null ? REFCOMPONENTE.hashCode() : 0;
   }
   
}
