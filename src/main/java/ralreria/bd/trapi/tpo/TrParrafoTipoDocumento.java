package ralreria.bd.trapi.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * <p>Clase que contiene información acerca de un párrafo asociado a un tipo de documento.</p>
 */
public class TrParrafoTipoDocumento implements Serializable,Cloneable {
	
	/**
	 * Variable necesaria para serializarlo
	 */
	private static final long serialVersionUID = -5736248668204630326L;

	/**
	 * Primary key, and the only field that hashCode reads.
	 */
	private TpoPK	 		REFPARRTIPODOC	= null;
	private String	 		PARRAFO			= null;
	private Integer	 		ORDEN			= null;
	private String 	 		ALINEACION  	= null;
	private String 	 		ETIQUETA 		= null;
	/**
	 * EDITABLE and FUSIONAR are held as strings because their CAMPO_ definitions declare VARCHAR2
	 * columns.
	 */
	private String	 		EDITABLE 		= null;
	private String	 		ESTILO 			= null;
	private String	 		ESTILOETIQ		= null;
	private TrTipoDocumento TIPODOC 		= null;
	private TrTipoParrafo 	TIPOPARR 		= null;
	private String	 		FUSIONAR 		= null;
	/**
	 * Raw image bytes. The array is stored and returned by reference, so callers share one array
	 * with this object.
	 */
	private byte []			IMAGEN			= null;
	private String			FORMATO			= null;
	private String			NOMBREFICHERO	= null;

	//Definicion de los campos
	public static final Campo
		CAMPO_REFPARRTIPODOC	= new CampoSimple("TR_PARRAFOS_TIPDOCS.X_PATI",TipoCampo.TIPO_NUMBER),
		CAMPO_PARRAFO    		= new CampoSimple("TR_PARRAFOS_TIPDOCS.B_PARRAFO",TipoCampo.TIPO_VARCHAR2),
		CAMPO_ORDEN   			= new CampoSimple("TR_PARRAFOS_TIPDOCS.N_ORDEN",TipoCampo.TIPO_NUMBER),
		CAMPO_ALINEACION    	= new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ALINEACION",TipoCampo.TIPO_VARCHAR2),
		CAMPO_ETIQUETA    		= new CampoSimple("TR_PARRAFOS_TIPDOCS.T_ETIQUETA",TipoCampo.TIPO_VARCHAR2),
		CAMPO_EDITABLE    		= new CampoSimple("TR_PARRAFOS_TIPDOCS.L_EDITABLE",TipoCampo.TIPO_VARCHAR2),
		CAMPO_ESTILO   			= new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ESTILO",TipoCampo.TIPO_VARCHAR2),
		CAMPO_ESTILOETIQ 		= new CampoSimple("TR_PARRAFOS_TIPDOCS.V_ESTILO_ETIQ",TipoCampo.TIPO_VARCHAR2),
		CAMPO_REFTIPODOC 		= new CampoSimple("TR_PARRAFOS_TIPDOCS.TIDO_X_TIDO",TipoCampo.TIPO_NUMBER),
		CAMPO_REFTIPOPARR 		= new CampoSimple("TR_PARRAFOS_TIPDOCS.TIPA_X_TIPA",TipoCampo.TIPO_NUMBER),
		CAMPO_FUSIONAR	 		= new CampoSimple("TR_PARRAFOS_TIPDOCS.L_FUSIONAR_VAR",TipoCampo.TIPO_VARCHAR2),
		CAMPO_FORMATO	 		= new CampoSimple("TR_PARRAFOS_TIPDOCS.T_FORMATO",TipoCampo.TIPO_VARCHAR2),
		CAMPO_NOMBREFICHERO 	= new CampoSimple("TR_PARRAFOS_TIPDOCS.T_NOMB_FICHERO",TipoCampo.TIPO_VARCHAR2);
		
	/**
	 * Establece el valor de REFPARRTIPODOC. Campo X_PATI. 
	 * @param REFPARRTIPODOC Identificador del Párrafo. 
	 */ 
	public void setREFPARRTIPODOC(TpoPK REFPARRTIPODOC) {
		this.REFPARRTIPODOC = REFPARRTIPODOC;
	}
	
	/**
	 * Obtiene el valor de REFPARRTIPODOC. Campo X_PATI. 
	 * @return value Identificador del Párrafo. 
	 */ 
	public TpoPK getREFPARRTIPODOC() {
		return this.REFPARRTIPODOC;
	}

	/**
	 * Establece el valor del Párrafo. Campo B_PARRAFO. 
	 * @param parrafo Párrafo del tipo de documento. 
	 */ 
	public void setPARRAFO(String parrafo) {
		this.PARRAFO = parrafo;
	}
	
	/**
	 * Obtiene el valor del Párrafo. Campo B_PARRAFO. 
	 * @return value Párrafo del tipo de documento. 
	 */ 
	public String getPARRAFO() {
		return this.PARRAFO;
	}
	
	/**
	 * Establece el valor del orden. Campo N_ORDEN. 
	 * @param orden Orden del párrafo del tipo de documento. 
	 */ 
	public void setORDEN(Integer orden) {
		this.ORDEN = orden;
	}
	
	/**
	 * Obtiene el valor del orden. Campo N_ORDEN. 
	 * @return value Orden de un párrafo.
	 */ 
	public Integer getORDEN() {
		return this.ORDEN;
	}	
	
	/**
	 * Establece el valor del tipo de alineacion. Campo V_ALINEACION 
	 * @param alineacion Tipo de alineacion de un tipo de documento. 
	 */ 
	public void setALINEACION(String alineacion) {
		this.ALINEACION = alineacion;
	}
	
	/**
	 * Obtiene el valor del tipo de alineacion. Campo V_ALINEACION. 
	 * @return value Tipo de alineacion de un tipo de documento. 
	 */ 
	public String getALINEACION() {
		return this.ALINEACION;
	}	

	/**
	 * Establece el valor de ETIQUETA. Campo T_ETIQUETA. 
	 * @param etiqueta Etiqueta del tipo de documento. 
	 */ 
	public void setETIQUETA(String etiqueta) {
		this.ETIQUETA = etiqueta;
	}
	
	/**
	 * Obtiene el valor de ETIQUETA. Campo T_ETIQUETA. 
	 * @return value Etiqueta del tipo de documento. 
	 */ 
	public String getETIQUETA() {
		return this.ETIQUETA;
	}

	/**
	 * Establece el valor de EDITABLE. Campo L_EDITABLE. 
	 * @param editable Indica si el párrafo se puede editar. 
	 */ 
	public void setEDITABLE(String editable) {
		this.EDITABLE = editable;
	}
	
	/**
	 * Obtiene el valor de EDITABLE. Campo L_EDITABLE. 
	 * @return value Indica si el párrafo se puede editar. 
	 */ 
	public String getEDITABLE() {
		return this.EDITABLE;
	}
	
	/**
	 * Establece el valor de ESTILO. Campo V_ESTILO. 
	 * @param estilo Estilo del párrafo. 
	 */ 
	public void setESTILO(String estilo) {
		this.ESTILO = estilo;
	}
	
	/**
	 * Obtiene el valor de ESTILO. Campo V_ESTILO. 
	 * @return value Estilo del párrafo. 
	 */ 
	public String getESTILO() {
		return this.ESTILO;
	}

	/**
	 * Establece el valor de ESTILOETIQ. Campo V_ESTILO_ETIQ. 
	 * @param estiloetiq Estilo de la etiqueta del párrafo. 
	 */ 
	public void setESTILOETIQ(String estiloetiq) {
		this.ESTILOETIQ = estiloetiq;
	}
	
	/**
	 * Obtiene el valor de ESTILOETIQ. Campo V_ESTILO_ETIQ. 
	 * @return value Estilo de la etiqueta del párrafo. 
	 */ 
	public String getESTILOETIQ() {
		return this.ESTILOETIQ;
	}	

	/**
	 * Asigna el tipo de documento.
	 * @param tipodoc Tipo de documento.
	 */ 
	public void setTIPODOC(TrTipoDocumento tipodoc) {
		this.TIPODOC = tipodoc;
	}

	public void setREFTIPODOC(TpoPK reftipodoc) {
	    // When TIPODOC is null, a TrTipoDocumento stub holding only the key is created. Otherwise
	    // the key of the existing instance, possibly shared through setTIPODOC, is replaced.
	    if (TIPODOC==null)
	        TIPODOC = new TrTipoDocumento();
	    TIPODOC.setREFTIPODOC(reftipodoc);
	}
	
	/**
	 * Obtiene el tipo de documento.
	 * @return value Tipo de documento.
	 */ 
	public TrTipoDocumento getTIPODOC() {
		return this.TIPODOC;
	}

	/**
	 * Asigna el tipo de parrafo.
	 * @param tipoparr Tipo de parrafo.
	 */ 
	public void setTIPOPARR(TrTipoParrafo tipoparr) {
		this.TIPOPARR = tipoparr;
	}

	public void setREFTIPOPARR(TpoPK reftipoparr) {
	    // A stub TrTipoParrafo is created only when TIPOPARR is null. An existing one, possibly
	    // shared through setTIPOPARR, has its key changed in place.
	    if (TIPOPARR==null)
	        TIPOPARR = new TrTipoParrafo();
	    TIPOPARR.setREFTIPOPARR(reftipoparr);
	}
	
	/**
	 * Obtiene el tipo de parrafo.
	 * @return value Tipo de parrafo.
	 */ 
	public TrTipoParrafo getTIPOPARR() {
		return this.TIPOPARR;
	}

	
	/**
	 * Establece el campo fusión. Campo L_FUSIONAR_VAR.
	 * @param fusionar Indica si hay fusión.
	 */
	public void setFUSIONAR(String fusionar) {
		this.FUSIONAR = fusionar;
	}
	
	public String getFUSIONAR() {
		return this.FUSIONAR;
	}
	
	/**
	 * Establece la imagen.
	 * @param imagen La imagen.
	 */
	public void setIMAGEN(byte [] imagen) {
		// Stores the caller's array itself, so later changes to that array show through getIMAGEN.
		this.IMAGEN = imagen;
	}

	public byte [] getIMAGEN() {
		// Returns the internal array, so a caller that modifies it also changes this object.
		return this.IMAGEN;
	}

	/**
	 * Establece el formato.
	 * @param formato El formato.
	 */
	public void setFORMATO(String formato) {
		this.FORMATO = formato;
	}

	public String getFORMATO() {
		return this.FORMATO;
	}
	
	/**
	 * Establece el nombre de fichero.
	 * @param nombrefichero El Nombre de fichero.
	 */
	public void setNOMBREFICHERO(String nombrefichero) {
		this.NOMBREFICHERO = nombrefichero;
	}

	public String getNOMBREFICHERO() {
		return this.NOMBREFICHERO;
	}

	/**
	 * Clona el objeto haciendo una copia bajo nivel de éste.
	 * @return Una instancia clonada de este objeto
	 */
	public Object clone() throws CloneNotSupportedException{
		Object obj = null;
		try{
			obj = super.clone();
			
			// The key and the nested document and paragraph types are cloned, while the strings
			// and ORDEN are immutable and stay shared. IMAGEN is not copied, so the clone and the
			// original share one byte array.
			if (REFPARRTIPODOC != null)
				((TrParrafoTipoDocumento)obj).setREFPARRTIPODOC((TpoPK)REFPARRTIPODOC.clone());
			if (TIPODOC != null)
				((TrParrafoTipoDocumento)obj).setTIPODOC((TrTipoDocumento)TIPODOC.clone());
			if (TIPOPARR != null)
				((TrParrafoTipoDocumento)obj).setTIPOPARR((TrTipoParrafo)TIPOPARR.clone());
		}catch(CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	
	/**
	 * Fields are compared one by one, with two nulls counting as equal. TIPODOC and TIPOPARR are
	 * compared through their own equals.
	 */
	public boolean equals(Object o) {
		TrParrafoTipoDocumento obj = null;
					
		if (o instanceof TrParrafoTipoDocumento) {
			obj = (TrParrafoTipoDocumento)o;								

			if (obj == null) return false;			
			
			if (REFPARRTIPODOC == null) {
				if (obj.REFPARRTIPODOC != null) return false;
			} else if (!REFPARRTIPODOC.equals(obj.REFPARRTIPODOC)) return false;

			if (PARRAFO == null) {
				if (obj.PARRAFO != null) return false;
			} else if (!PARRAFO.equals(obj.PARRAFO)) return false;
				
			if (ORDEN == null) {
				if (obj.ORDEN != null) return false;
			} else if (!ORDEN.equals(obj.ORDEN)) return false;

			if (ALINEACION == null) {
				if (obj.ALINEACION != null) return false;
			} else if (!ALINEACION.equals(obj.ALINEACION)) return false;

			if (ETIQUETA == null) {
				if (obj.ETIQUETA != null) return false;
			} else if (!ETIQUETA.equals(obj.ETIQUETA)) return false;
			
			if (EDITABLE == null) {
				if (obj.EDITABLE != null) return false;
			} else if (!EDITABLE.equals(obj.EDITABLE)) return false;
						
			if (ESTILO == null) {
				if (obj.ESTILO != null) return false;
			} else if (!ESTILO.equals(obj.ESTILO)) return false;

			if (ESTILOETIQ == null) {
				if (obj.ESTILOETIQ != null) return false;
			} else if (!ESTILOETIQ.equals(obj.ESTILOETIQ)) return false;

			if (TIPODOC == null) {
				if (obj.TIPODOC != null) return false;
			} else if (!TIPODOC.equals(obj.TIPODOC)) return false;
			
			if (TIPOPARR == null) {
				if (obj.TIPOPARR != null) return false;
			} else if (!TIPOPARR.equals(obj.TIPOPARR)) return false;								

			if (FUSIONAR == null) {
				if (obj.FUSIONAR != null) return false;
			} else if (!FUSIONAR.equals(obj.FUSIONAR)) return false;

			if (FORMATO == null) {
				if (obj.FORMATO != null) return false;
			} else if (!FORMATO.equals(obj.FORMATO)) return false;				

			if (NOMBREFICHERO == null) {
				if (obj.NOMBREFICHERO != null) return false;
			} else if (!NOMBREFICHERO.equals(obj.NOMBREFICHERO)) return false;

			return true;	
			
		} else
			return false;
	}
	
	public String toString() { 
	// TIPODOC and TIPOPARR are printed last, after the plain fields, and a null field prints as
	// null. IMAGEN is left out, so the bytes never reach the text.
	return new StringBuffer().append(REFPARRTIPODOC).append(" / ")		
							 .append(PARRAFO).append(" / ")
							 .append(ORDEN).append(" / ")
							 .append(ALINEACION).append(" / ")
							 .append(ETIQUETA).append(" / ")
							 .append(EDITABLE).append(" / ")
							 .append(ESTILO).append(" / ")
							 .append(ESTILOETIQ).append(" / ")
							 .append(FUSIONAR).append(" / ")
							 .append(FORMATO).append(" / ")
							 .append(NOMBREFICHERO).append(" / ")
							 .append(TIPODOC).append(" / ")
							 .append(TIPOPARR)
		  				     .toString();
	}
	/**
	 * The hash depends on REFPARRTIPODOC alone. Without a key it is 0.
	 */
	public int hashCode(){
		return ((REFPARRTIPODOC != null)?REFPARRTIPODOC.hashCode():0);
	}
}
