package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <code>TrFirmaDocumentoExpediente</code> define un contenedor de datos del
 * tipo c&oacute;d. bidimensional, que se asocie a una tabla de la BBDD.
 * <p>
 * Para ello, almacenar&aacute; los datos requeridos para
 * asumir un tipo de firma concreto (&eacute;ste se almacenar&aacute;
 * en un objeto de tipo <a href="TrFirma.html"><code>TrFirma</code></a>).
 * Se informa de ambos caso con una serie de campos, que se correlacionar&aacute;n con una tabla de
 * la BBDD, de modo que la ejecuci&oacute;n de las sentencias ejecuti-
 * vas utilizadas al efecto lo permita.
 * <p>
 * Se define el m&eacute;todo <code>equals()</code> para
 * posibilitar la comparaci&oacute;n entre objetos de este tipo.
 * <p>
 * Se utilizar&aacute; el m&eacute;todo <code>clone()</code> para obtener
 * una copia exacta del objeto. Debe recalcarse, que tal copia
 * ser&aacute; "superficial", esto es, los objetos
 * contenidos por la clase cliente <b>no se copiar&aacute;n
 * autom&aacute;ticamente</b>, siendo necesario para ello
 * que sea invocado el m&eacute;todo <code>clone()</code> de cada 
 * uno de los objetos contenidos que queremos duplicar.
 *
 * <h2><a name="Ex"><b>Notas:</b></a></h2>
 * La superestructura del uso de esta clase, a saber, los
 * atributos o campos definidos y la tabla asociada
 * a los mismos, es la siguiente:
 * <p>
 * <table border=1 bgcolor="#FFFFAA">
 * <tr>
 * <td><font face="Courier New" size="1">
 * <pre>
 *  	<b>
	 *      TR_FIRMAS_DOC_EXP (<i>Firmas realizadas sobre un documento de un expediente</i>)
		 *      ----------------------------------------------------------------
		 *      <u>REF_FIRMA</u>                (<i>Referencia clave tabla <b>TR_FIRMAS</b></i> | PF | NOT NULL | CLAVES AJENAS : <b>TR_FIRMAS</b> ) 
		 *      <u>REF_DOC_EXP</u>              (<i>Referencia clave tabla <b>TR_DOC_EXP</b></i> | PF | NOT NULL | CLAVES AJENAS : <b>TR_DOC_EXP</b> ) 
		 *      C_USUARIO  			( <i>Usuario que firm&oacute; el documento</i> | M | CLAVES AJENAS : <b>GN_USUARIOS</b>  )
		 *      C_USU_DIGI         		( <i>Usuario por cuya firma digital se actua</i> | M | CLAVES AJENAS : <b>GN_USUARIOS</b>  )
		 *      F_FIRMA       		( <i>Fecha de la firma</i> | M )
		 *      PUOR_X_PUTR 		( <i>Punto de trabajo con el que el usuario firma el documento</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      PUOR_X_UORG        		( <i>Unidad org&aacute;nica con la que el usuario firma el documento</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      PUOR_X_PUTR_D 		( <i>Referencia del punto de trabajo del usuario por quien se firma por delegaci&oacute;n</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      PUOR_X_UORG_D        	( <i>Referencia de la unidad org&aacute;nica  del usuario por quien se firma por delegaci&oacute;n</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      PUOR_X_PUTR_S 		( <i>Referencia del punto de trabajo del usuario por quien se firma por sustituci&oacute;n</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      PUOR_X_UORG_S        	( <i>Referencia de la unidad org&aacute;nica del usuario por quien se firma por sustituci&oacute;n</i> | M | CLAVES AJENAS : <b>GN_PUESTO_USUARIO</b>  )
		 *      L_EDITABLE       		( <i>Indica si el texto del pie de firma es editable para el usuario o no</i> | M | ("S", "N") )
		 *      T_PIE                	( <i>Texto del pie de firma</i> | M )
		 *		T_FDO                	( <i>Texto de la firma cuando la firma es electronica</i> | O )
		 *      FIDO_C_USU_DIGI         ( <i>Usuario que digitaliza la firma</i> | O )
 		 *      FIDO_X_UORG			 	( <i>Referencia de la unidad org&aacute;nica del usuario que digitaliza la firma</i> | O )
		 *      FIDO_X_PUTR        	    ( <i>Referencia del punto de trabajo del usuario que digitaliza la firma</i> | O )
		 *      C_HASH                 	( <i>HASH de la firma</i> | O )
		 *      F_FIRMA_DIGI			( <i>Fecha en la que se digitaliza la firma</i> | O )	
		 *      C_TRANSACCION           ( <i>Codigo de la transacción con la que se identifica la firma digital</i> | O )
		 *      P7                      ( <i>PKCS#7 de la firma electronica</i> | O )
		 *      N_ORDEN					( <i>Orden de firma</i> | M )	
		 *      </b>
	 	 *  
	 * </pre>
	 </font> 
	 </td> 
	 </tr>
	 </table> 
			
	 donde los campos marcados como obligatorios (M) son los que se especifican al instar la firma, mientras
	 que los dem&aacute;s se asocian al registro una vez se haya firmado el objeto.

 * @see ralreria.bd.trapi.trapiui.tpo.TrFirmante
 * @see ralreria.bd.trapi.trapiui.tpo.TrFirma
 */
public class TrFirmaDocumentoExpediente implements Serializable, Cloneable {

    /**
     * Serialized instances carry this value. Changing it makes previously serialized objects
     * unreadable by this class.
     */
    private static final long serialVersionUID = 4347614385817360265L;

	
	private Timestamp FECHA;
	
	private TrFirmante FIRMANTEPPAL;
	
	private String USUARIO;
	
	private String USUARIODIG;
	
	private TrFirmante FIRMANTEDELEG;
	
	private TrFirmante FIRMANTESUST;
		
	/**
	 * This is "S" when the pie de firma text may be edited and "N" when it may not.
	 */
	private String EDITABLE;
	
	private String TXTPIE;
	
	private String TXTFDO;
	
	/**
	 * These three fields describe the user who digitised the signature, and they are filled only
	 * after signing.
	 */
	private String USUARIODIGANT;
	
	private TpoPK REFUNIORGANT;
	
	private String PTOTRABANT;
	
	private String HASH;
	
	private Timestamp FECHAFIRMADIG;
	
	private String CODTRANSACCION;
	
	/**
	 * These are the PKCS#7 bytes of the electronic signature. The array is held by reference and
	 * is not copied on set or get.
	 */
	private byte[] PKCS7;
	
	/**
	 * This is nullable. A null orden equals only another null orden in equals.
	 */
	private Integer ORDEN;
	
	/**
	 * FIRMA alone drives hashCode, and clone duplicates it.
	 */
	private TrFirma FIRMA; 

	private String PUESTO;	
	
	private String ORGANISMO;
	
	private String NOMBREUSUDIGI;
	
	private TpoPK REFDOCEXP;
	
	/**
	 * The FD prefix is a table alias. These names only resolve in statements that give the
	 * signature table that alias.
	 */
	public static final Campo CAMPO_FECHA = new CampoSimple("FD.F_FIRMA",TipoCampo.TIPO_DATE);
	
	public static final Campo CAMPO_PTOTRABAJO = new CampoSimple("FD.PUOR_X_PUTR",TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * Unidad orgánica columns are numeric, while the puesto de trabajo columns beside them are
	 * text. The same split applies to the _D, _S and FIDO_ pairs.
	 */
	public static final Campo CAMPO_UNIORGANICA = new CampoSimple("FD.PUOR_X_UORG",TipoCampo.TIPO_NUMBER);
	
	public static final Campo CAMPO_USUARIO = new CampoSimple("FD.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_USUARIODIG = new CampoSimple("FD.USUA_C_USU_DIGI",TipoCampo.TIPO_VARCHAR2);
	
	public static final Campo CAMPO_PTOTRABDELEG 			= new CampoSimple("FD.PUOR_X_PUTR_D",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_UNIORGDELEG 			= new CampoSimple("FD.PUOR_X_UORG_D",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_PTOTRABSUST 			= new CampoSimple("FD.PUOR_X_PUTR_S",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_UNIORGSUST 				= new CampoSimple("FD.PUOR_X_UORG_S",TipoCampo.TIPO_NUMBER);

	public static final Campo CAMPO_EDITABLE 				= new CampoSimple("FD.L_EDITABLE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TXTPIE 					= new CampoSimple("FD.T_PIE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TXTFDO 					= new CampoSimple("FD.T_FDO",TipoCampo.TIPO_VARCHAR2);
	/**
	 * The FIDO_ columns hold USUARIODIGANT, REFUNIORGANT and PTOTRABANT. REFUNIORGANT is kept as a
	 * TpoPK although the column is numeric.
	 */
	public static final Campo CAMPO_USUARIODIGANT 			= new CampoSimple("FD.FIDO_C_USU_DIGI",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFUNIORGANT 	    	= new CampoSimple("FD.FIDO_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_PTOTRABANT 	    	= new CampoSimple("FD.FIDO_X_PUTR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_HASH       				= new CampoSimple("FD.C_HASH_PTF",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAFIRMADIG    		= new CampoSimple("FD.F_FIRMA_DIGI",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_CODTRANSACCION    		= new CampoSimple("FD.C_TRANSACCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDEN           		= new CampoSimple("FD.N_ORDEN",TipoCampo.TIPO_NUMBER);
	
	/**
	 * Both values come from joined tables under their full names. The statement must join
	 * GN_PUESTO_TRAB and GN_UNI_ORG for these to resolve.
	 */
	public static final Campo CAMPO_PUESTO    				= new CampoSimple("GN_PUESTO_TRAB.S_PUESTO_TRAB", TipoCampo.TIPO_VARCHAR2); // mediante join
	public static final Campo CAMPO_ORGANISMO    			= new CampoSimple("GN_UNI_ORG.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2); // mediante join
	
	/**
	 * There is no table prefix here. This resolves only where the statement exposes a column or
	 * alias with exactly this name.
	 */
	public static final Campo CAMPO_NOMBREUSUDIGI = new CampoSimple("NOMBRE_USU_DIGI",TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * These two are qualified with the TR_FIRMAS table name, not an alias. No field of this class
	 * holds their values.
	 */
	public static final Campo CAMPO_FORMATO 				= new CampoSimple("TR_FIRMAS.T_FORMATO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREARCHIVO 			= new CampoSimple("TR_FIRMAS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * This is the reference to the document of the expediente, kept in REFDOCEXP.
	 */
	public static final Campo CAMPO_REFDOCEXP 				= new CampoSimple("FD.DOEX_X_DOEX",TipoCampo.TIPO_NUMBER);	
	
	
	/**
	* Permite asociar un objeto timestamp a la firma
	* @param fecha es la fecha de la firma, representada en un objeto timestamp
	*/
	public void setFECHA(Timestamp fecha) {
		FECHA = fecha;
	}
	
	/**
	* Devuelve el objeto timestamp asociado a la firma
	* @return el objeto timestamp de la firma.
	*/
	public Timestamp getFECHA() {
		return FECHA;
	}
	
	/**
	* Asocia el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante principal
	* @param firmanteppal El firmante principal de la firma.
	*/
	public void setFIRMANTEPPAL(TrFirmante firmanteppal) {
		FIRMANTEPPAL = firmanteppal;
	}
	
	/**
	* Devuelve el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante principal
	* @return El firmante principal de la firma.
	*/
	public TrFirmante getFIRMANTEPPAL() {
		return FIRMANTEPPAL;
	}	
	
	
	/**
	* Asigna el c&oacute;digo del usuario que realiza la firma.
	* @param usuario Usuario firmante
	*/
	public void setUSUARIO(String usuario) {
		USUARIO = usuario;
	}
	
	/**
	* Recupera el c&oacute;digo del usuario que realiz&oacute; la firma.
	* @return USUARIO Usuario firmante
	*/
	public String getUSUARIO() {
		return USUARIO;
	}	
	
	
	/**
	* Asigna el c&oacute;digo del usuario por cuya firma digital se firma el documento
	* @param usuariodig Usuario
	*/
	public void setUSUARIODIG(String usuariodig) {
		USUARIODIG = usuariodig;
	}
	
	/**
	* Recupera el c&oacute;digo del usuario por cuya firma digital se firma el documento
	* @return USUARIODIG Usuario 
	*/
	public String getUSUARIODIG() {
		return USUARIODIG;
	}	
	

	
	/**
	* Asocia el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante por delegaci&oacute;n, esto es, la
	* persona que firma el documento en nombre y representaci&oacute;n
	* del peticionario
	* @param firmantedeleg El firmante por delegaci&oacute;n de la firma.
	*/
	public void setFIRMANTEDELEG(TrFirmante firmantedeleg) {
		FIRMANTEDELEG = firmantedeleg;
	}
	
	/**
	* Devuelve el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante por delegaci&oacute;n, esto es, la
	* persona que firma el documento en nombre y representaci&oacute;n
	* del peticionario
	* @return El firmante por delegaci&oacute;n de la firma.
	*/
	public TrFirmante getFIRMANTEDELEG() {
		return FIRMANTEDELEG;
	}	
	
	/**
	* Asocia el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante por sustituci&oacute;n, esto es, la
	* persona que firma el documento en nombre y representaci&oacute;n
	* del firmante principal
	* @param firmantesust El firmante por sustituci&oacute;n de la firma.
	*/
	public void setFIRMANTESUST(TrFirmante firmantesust) {
		FIRMANTESUST = firmantesust;
	}
	
	/**
	* Devuelve el objeto <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante por sustituci&oacute;n, esto es, la
	* persona que firma el documento en nombre y representaci&oacute;n
	* del firmante principal.
	* @return El firmante por sustituci&oacute;n de la firma.
	*/
	public TrFirmante getFIRMANTESUST() {
		return FIRMANTESUST;
	}		
	
	
	/**
	* Establece si el pie de firma presentado puede ser editado.
	* @param editable "S" indica el texto del pie es editable, "N" en caso
	* de que no lo sea.
	*/
	public void setEDITABLE(String editable) {
		// No check is made. Any string, including null, is stored, although the column expects "S"
		// or "N".
		EDITABLE = editable;
	}
	
	/**
	* Indica si el pie de firma presentado puede ser editado.
	* @return "S" indica el texto del pie es editable, "N" en caso
	* de que no lo sea.
	*/
	public String getEDITABLE() {
		return EDITABLE;
	}				
	

	/**
	* Establece el pie de firma asociado a este tipo de firma.
	* @param txtpie El pie de firma.
	*/
	public void setTXTPIE(String txtpie) {
		TXTPIE = txtpie;
	}
	
	/**
	* Recupera el pie de firma asociado a este tipo de firma.
	* @return El pie de firma (un String).
	*/
	public String getTXTPIE() {
		return TXTPIE;
	}
	

	/**
	* Establece el texto de la firma asociada a este tipo de firma.
  	* Es usado cuando la firma es electronica o digitalizada pudiendo
	* ser atributos como el NIF, el CVE la transacción, etc, segun la firma de que se trate
	* @param txtfdo El texto de firma.
	*/
	public void setTXTFDO(String txtfdo) {
		TXTFDO = txtfdo;
	}
	
	/**
	* Recupera el texto de la firma asociada a este tipo de firma.
	* Es usado cuando la firma es electronica o digitalizada pudiendo
	* ser atributos como el NIF, el CVE la transacción, etc, segun la firma de que se trate
	* @return El texto de la firma (un String).
	*/
	public String getTXTFDO() {
		return TXTFDO;
	}	
	

	
	
	/**
	* Devuelve el c&oacute;digo del anterior usuario que se usó para firmar
	* @return USUARIODIGANT Usuario 
	*/
	public String getUSUARIODIGANT() {
		return USUARIODIGANT;
	}

	/**
	* Asigna el c&oacute;digo del anterior usuario que se usó para firmar
	* @param usuariodigant Usuario
	*/
	public void setUSUARIODIGANT(String usuariodigant) {
		this.USUARIODIGANT = usuariodigant;
	}

	
	/**
	* Devuelve la referencia de la unidad org&aacute;nica a la cual pertenecia dentro del puesto del anterior usuario que se usó para firmar
	* @return REFUNIORGANT Unidad org&aacute;nica
	*/	
	public TpoPK getREFUNIORGANT() {
		return REFUNIORGANT;
	}

	/**
	* Asigna la referencia de la unidad org&aacute;nica a la cual pertenecia dentro del puesto del anterior usuario que se usó para firmar
	* @param refuniorgant Unidad org&aacute;nica
	*/	
	public void setREFUNIORGANT(TpoPK refuniorgant) {
		this.REFUNIORGANT = refuniorgant;
	}

	
	/**
	* Devuelve el puesto del anterior usuario que se usó para firmar
	* @return PTOTRABANT Puesto de trabajo
	*/		
	public String getPTOTRABANT() {
		return PTOTRABANT;
	}
	
	/**
	* Asigna el puesto del anterior usuario que se usó para firmar
	* @param ptotrabant Puesto de trabajo
	*/	
	public void setPTOTRABANT(String ptotrabant) {
		this.PTOTRABANT = ptotrabant;
	}

	/**
	* Almacena el HASH asociado a la firma.
	* @param hash El HASH asociado a la firma.
	*/	
	public void setHASH(String hash) {
		HASH = hash;
	}
	
	/**
	* Recupera el HASH asociado a la firma.
	* @return El HASH asociado a la firma.
	*/	
	public String getHASH() {
		return HASH;
	}	

	

	
	/**
	* Asocia un objeto Timestamp a la fecha de firmado
	* de los documentos por parte del usuario por cuya firma digital actua
	* @param fechaFirmaDigi Objeto con la fecha de firmado.
	*/
	public void setFECHAFIRMADIG(Timestamp fechaFirmaDigi) 
	{
		FECHAFIRMADIG = fechaFirmaDigi;
	}

	/**
	* Obtiene el objeto asociado a la fecha de firmado
	* de los documentos por parte del usuario por cuya firma digital actua
	* @return Objeto con la fecha de firmado.
	*/

	public Timestamp getFECHAFIRMADIG() 
	{
		return FECHAFIRMADIG;
	}	


	/**
	 * This stores the code of the transaction that identifies the digital signature. The value
	 * maps to C_TRANSACCION.
	 */
	public void setCODTRANSACCION(String codTransaccion) {
		this.CODTRANSACCION = codTransaccion;
	}


	public String getCODTRANSACCION() {
		return CODTRANSACCION;
	}	
	
	/**
	* Almacena el PKCS7 asociado a la firma.
	* @param pkcs7 El PKCS7 asociado a la firma.
	*/	
	public void setPKCS7(byte[] pkcs7) {
		// The reference is stored as given, so later changes to the caller's array are seen here.
		PKCS7 = pkcs7;
	}
	
	/**
	* Recupera el PKCS7 asociado a la firma.
	* @return El PKCS7 asociado a la firma.
	*/	
	public byte[] getPKCS7() {
		// The stored array itself is returned, not a copy, so changes made by the caller alter
		// this object and its equals result.
		return PKCS7;
	}	
	
	
	/**
	* Almacena el Orden de la firma.
	* @param orden Orden de la firma.
	*/	
	public void setORDEN(Integer orden) {
		ORDEN = orden;
	}
	
	/**
	* Recupera el orden de la firma.
	* @return El orden asociado a la firma.
	*/	
	public Integer getORDEN() {
		return ORDEN;
	}		
	
	/**
	* Especifica la firma a la que pertenece este firmante
	* @param firma La firma a la que pertenece el firmante
	*/
	public void setFIRMA(TrFirma firma) {
		FIRMA = firma;
	}
	
	/**
	* Recupera la firma a la que pertenece el firmante
	*  @return La firma a la que pertenece el firmante
	*/
	public TrFirma getFIRMA() {
		return FIRMA;
	}
	
	

	/**
	* Almacena el puesto de trabajo del usuario.
	* @param puesto Puesto de trabajo del usuario
	*/
	public void setPUESTO(String puesto) {
		PUESTO = puesto;
	}

	/**
	* Recupera el puesto de trabajo del usuario.
	* @return Puesto del usuario
	*/
	public String getPUESTO() {
		return PUESTO;
	}
	

	
	/**
	* Almacena el organismo al que pertenece el usuario
	* @param organismo Organismo al que pertenece el usuario.
	*/
	public void setORGANISMO(String organismo) {
		ORGANISMO = organismo;
	}

	/**
	* Recupera el organismo al que pertenece el usuario
	* @return Organismo al que pertenece el usuario
	*/	
	public String getORGANISMO() {
		return ORGANISMO;
	}


	/**
	* Almacena el nombre del usuario por cuya firma digital actúa
	* @param nombreUsuDigi Nombre del usuario
	*/	
	public void setNOMBREUSUDIGI(String nombreUsuDigi) {
		this.NOMBREUSUDIGI = nombreUsuDigi;
	}
	
	/**
	* Recupera el nombre del usuario por cuya firma digital actúa
	* @return Nombre del usuario
	*/		
	public String getNOMBREUSUDIGI() {
		return NOMBREUSUDIGI;
	}	
	
	
	/**
	 * This returns the stored reference, not a copy. Changing it in place also changes this
	 * object's equals result.
	 */
	public TpoPK getREFDOCEXP() {
		return REFDOCEXP;
	}

	/**
	 * This stores the reference to the document of the expediente. Clone duplicates it, but set
	 * and get do not copy it.
	 */
	public void setREFDOCEXP(TpoPK refDocExp) {
		REFDOCEXP = refDocExp;
	}	
	
		
	/**
	* Compara el objeto con el pasado como par&aacute;metro en el m&eacute;todo
	* para evaluar su igualdad.
	* @param o objeto con el que se compara
	* @return true si son iguales, false si no lo son.
	* @see java.lang.Object#equals(Object)
	*/
	public boolean equals(Object o) {
		
		TrFirmaDocumentoExpediente obj = null;
		if (o instanceof TrFirmaDocumentoExpediente) {
			obj = (TrFirmaDocumentoExpediente)o;
		}
		else {
			return false;
		}				
		
		// This branch is reached only with a non-null obj, since instanceof is false for null.
		if (obj == null) {
			return false;
		}

		// Every field follows the same pattern: two nulls are equal, and null never equals a
		// value. Adding a field to the class without adding it here leaves it out of the
		// comparison.
		if (FECHA == null) {
			if (obj.FECHA != null) {
				return false;						//distintos
			}
		} else if (!FECHA.equals(obj.FECHA)) {
			return false;
		}		
		
		
		if (FIRMANTEPPAL == null) {
			if (obj.FIRMANTEPPAL != null) {
				return false;						//distintos
			}
		} else if (!FIRMANTEPPAL.equals(obj.FIRMANTEPPAL)) {
			return false;
		}

		if (USUARIO == null) {
			if (obj.USUARIO != null) {
				return false;						//distintos
			}
		} else if (!USUARIO.equals(obj.USUARIO)) {
			return false;
		}

		
		if (USUARIODIG == null) {
			if (obj.USUARIODIG != null) {
				return false;						//distintos
			}
		} else if (!USUARIODIG.equals(obj.USUARIODIG)) {
			return false;
		}
		
		
		if (FIRMANTEDELEG == null) {
			if (obj.FIRMANTEDELEG != null) {
				return false;						//distintos
			}
		} else if (!FIRMANTEDELEG.equals(obj.FIRMANTEDELEG)) {
			return false;
		}
		
		
		if (FIRMANTESUST == null) {
			if (obj.FIRMANTESUST != null) {
				return false;						//distintos
			}
		} else if (!FIRMANTESUST.equals(obj.FIRMANTESUST)) {
			return false;
		}
		
		
		if (EDITABLE == null) {
			if (obj.EDITABLE != null) {
				return false;					
			}
		} else if (!EDITABLE.equals(obj.EDITABLE)) {
			return false;
		}
		
		if (TXTPIE == null) {
			if (obj.TXTPIE != null) {
				return false;
			}
		} else if (!TXTPIE.equals(obj.TXTPIE)) {
			return false;
		}		
		
		
		if (TXTFDO == null) {
			if (obj.TXTFDO != null) {
				return false;
			}
		} else if (!TXTFDO.equals(obj.TXTFDO)) {
			return false;
		}	
		

		
		if (USUARIODIGANT == null) {
			if (obj.USUARIODIGANT != null) {
				return false;
			}
		} else if (!USUARIODIGANT.equals(obj.USUARIODIGANT)) {
			return false;
		}

		if (REFUNIORGANT == null) {
			if (obj.REFUNIORGANT != null) {
				return false;
			}
		} else if (!REFUNIORGANT.equals(obj.REFUNIORGANT)) {
			return false;
		}

		if (PTOTRABANT == null) {
			if (obj.PTOTRABANT != null) {
				return false;
			}
		} else if (!PTOTRABANT.equals(obj.PTOTRABANT)) {
			return false;
		}			
		
		if (HASH == null) {
			if (obj.HASH != null) {
				return false;
			}
		} else if (!HASH.equals(obj.HASH)) {
			return false;
		}		
		
		
		if (FECHAFIRMADIG == null) {
			if (obj.FECHAFIRMADIG != null) {
				return false;
			}
		} else if (!FECHAFIRMADIG.equals(obj.FECHAFIRMADIG)) {
			return false;
		}				
		
		
		if (CODTRANSACCION == null) {
			if (obj.CODTRANSACCION != null) {
				return false;
			}
		} else if (!CODTRANSACCION.equals(obj.CODTRANSACCION)) {
			return false;
		}			

		if (PKCS7 == null) {
			if (obj.PKCS7 != null) {
				return false;
			}
		} else if (!Arrays.equals(PKCS7, obj.PKCS7)) {
			return false;
		}		
		
		if (ORDEN == null) {
			if (obj.ORDEN != null) {
				return false;
			}
		} else if (!ORDEN.equals(obj.ORDEN)) {
			return false;
		}					
		
		if (FIRMA == null) {
			if (obj.FIRMA != null) {
				return false;
			}
		} else if (!FIRMA.equals(obj.FIRMA)) {
			return false;
		}	
		
		
		// PUESTO, ORGANISMO and NOMBREUSUDIGI are also compared, and they are filled only when the
		// query brings them in. A record read with those values differs from the same row read
		// without them.
		if (PUESTO == null) {
			if (obj.PUESTO != null) {
				return false;
			}
		} else if (!PUESTO.equals(obj.PUESTO)) {
			return false;
		}
		
		
		if (ORGANISMO == null) {
			if (obj.ORGANISMO != null) {
				return false;
			}
		} else if (!ORGANISMO.equals(obj.ORGANISMO)) {
			return false;
		}
		
		
		if (NOMBREUSUDIGI == null) {
			if (obj.NOMBREUSUDIGI != null) {
				return false;
			}
		} else if (!NOMBREUSUDIGI.equals(obj.NOMBREUSUDIGI)) {
			return false;
		}		
		
		
		if (REFDOCEXP == null) {
			if (obj.REFDOCEXP != null) {
				return false;
			}
		} else if (!REFDOCEXP.equals(obj.REFDOCEXP)) {
			return false;
		}						
				
		return true;
	
	}	
	
	/**
	* Estrategia propia para hacer un clone "profundo",
	* pues no se hace siguiendo el esquema est&aacute;ndar.
	*
	* Se recurre al m&eacute;todo <code>clone()</code> de la superclase
	* para obtener una copia y se implementa:
	*
	* <p>
	*
	* - El objeto
	* <a href="TrFirmante.html"><code>TrFirmante</code></a>
	* correspondiente al firmante por delegaci&oacute;n debe ser duplicado en caso de que
	* exista realmente para poder implementar el comportamiento de <i>clone</i> *profundo*.
	* <br>
	* - El objeto
	* <a href="TrFirmante.html"><code>TrFirmante</code></a>
		* correspondiente al firmante por sustituci&oacute;n debe ser duplicado en caso de que
		* exista realmente para poder implementar el comportamiento de <i>clone</i> *profundo*.
	* <br>
		* - Referencia a la Unidad Org&aacute;nica del usuario anterior por el que se firmó debe ser
		* clonada para poder implementar  *clone* profundo* de esta referencia.
	* <br>
		* - Objeto <a href="TrFirma.html"><code>TrFirma</code></a> debe ser
	* clonado para poder implementar  *clone* profundo* de esta referencia.
	*
	* En todo caso, si no se definen tales referencias a otros objetos, se ha de invocar <code>clone()</code>
	* para poder obtener una copia del objeto actual.
	*
	* @return Copia del objeto.
	* @see java.lang.Object#clone()
	*/
	public Object clone() throws CloneNotSupportedException {
		
		Object obj = null;
		
		try	{							
			// Only FIRMANTEDELEG, FIRMANTESUST, REFUNIORGANT, FIRMA and REFDOCEXP are replaced by
			// copies below. FIRMANTEPPAL, the PKCS7 array and the FECHA and FECHAFIRMADIG
			// Timestamps stay shared with the original, so changing them in place through either
			// object shows in both.
			obj = super.clone();
			
			// Copies are made only when the reference exists. A null stays null in the copy,
			// because super.clone already copied it.
			if (FIRMANTEDELEG != null) {				
			     ((TrFirmaDocumentoExpediente)obj).setFIRMANTEDELEG((TrFirmante)FIRMANTEDELEG.clone());
			}	
			
			if (FIRMANTESUST != null) {				
			     ((TrFirmaDocumentoExpediente)obj).setFIRMANTESUST((TrFirmante)FIRMANTESUST.clone());
			}	
			
			if (REFUNIORGANT !=null) {
				((TrFirmaDocumentoExpediente)obj).setREFUNIORGANT((TpoPK)REFUNIORGANT.clone());
			}	
			
			if (FIRMA !=null) {
				((TrFirmaDocumentoExpediente)obj).setFIRMA((TrFirma)FIRMA.clone());
			}					
			
			// REFDOCEXP is copied as well, although the method description lists only the other
			// four references.
			if (REFDOCEXP !=null) {
				((TrFirmaDocumentoExpediente)obj).setREFDOCEXP((TpoPK)REFDOCEXP.clone());
			}
			
		}
		catch (CloneNotSupportedException ex)	{
			// The exception is not rethrown. If super.clone fails, obj is still null and null is
			// returned; if a nested clone fails, the copy is returned with only the references
			// handled before that point duplicated.
			System.out.println("No se pudo generar la copia del objeto");
		}
		
		return obj;		
		
	}			
	
	/**
	* Escribe el objeto en un <code>String</code>. Esto permitir&aacute;
	* g&aacute;cilmente imprimir o mostrar por la salida est&aacute;ndar
	* una firma de documento.
	*
	* @return String con todos los campos del objeto separados por " / "
	* @see java.lang.Object#toString()
	*/		
	public String toString() {

		// Fields appear in declaration order, each separated by " / ". Code that splits this text
		// depends on that order.
		return new StringBuffer().
		append(FECHA).append(" / ").append(FIRMANTEPPAL).append(" / ").
		append(USUARIO).append(" / ").append(USUARIODIG).append(" / ").
		append(FIRMANTEDELEG).append(" / ").append(FIRMANTESUST).append(" / ").
		append(EDITABLE).append(" / ").append(TXTPIE).append(" / ").append(TXTFDO).append(" / ").
	    append(USUARIODIGANT).append(" / ").append(REFUNIORGANT).append(" / ").append(PTOTRABANT).append(" / ").
		append(HASH).append(" / ").append(FECHAFIRMADIG).append(" / ").append(CODTRANSACCION).append(" / ").
		append(PKCS7).append(" / ").append(ORDEN).append(" / ").append(FIRMA).append(" / ").
		append(PUESTO).append(" / ").append(ORGANISMO)	.append(" / ").append(NOMBREUSUDIGI).append(" / ").append(REFDOCEXP).toString();
		
	}		
	
	
	/** 
	* Devuelve un valor de dispersión para el objeto.
	*  A los efectos este código de hash es el de la firma asociada.
	* 	Es conveniente que sea así, porque ésto facilita la comparación a nivel
	* de colección tipo lista, ya que de este modo queda un criterio claro
	* para la comparación entre dos objetos.
	*/
	public int hashCode() {	
		// With FIRMA set, the hash depends on FIRMA alone, so records that differ only in other
		// fields share a bucket and are told apart by equals. Reassigning FIRMA while the object
		// sits in a hash-based collection changes its hash, and the entry can no longer be found
		// there.
		return FIRMA!=null?FIRMA.hashCode():0;		
	}		

	
}
