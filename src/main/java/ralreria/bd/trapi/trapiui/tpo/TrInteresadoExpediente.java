package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Esta clase es un TPO que define al interesado que se relaciona a través de un expediente.
 * No es una tabla, sino que se correpsonde con la entidad débil del interesado en el contexto
 * de un expediente,  así como con la relación del interesado (entidad fuerte) con el expediente.
 * Puede tener un tratamiento similar al de los objetos de valor (VO) del DDD.
 * Merece la pena destacar que se incluyen en valor como datos de la relación de interés con el expediente.
 */
public class TrInteresadoExpediente implements Serializable, Cloneable {
    
	/**
	 * The serial version is fixed so instances serialized earlier still deserialize. Changing it,
	 * or the types of the fields, breaks that compatibility.
	 */
	private static final long serialVersionUID = 8923654738911954909L;

   /**
    * REFEXPEDIENTE definida en TR_INTERESADOS_EXPEDIENTE
    */
   private TpoPK REFEXPEDIENTE = null;

   /**
    * REFINTERESADO definida en TR_INTERESADOS_EXPEDIENTE
    */
   private TrInteresado INTERESADO = null;

   /**
    * REFRAZONINT definida en TR_INTERESADOS_EXPEDIENTE
    */
   private TrRazonInteres RAZONINT = null;

   /**
    * OBSERVACIONES definida en TR_INTERESADOS_EXPEDIENTE
    */
   private String OBSERVACIONES = null;

   /**
    * REFDATOCONT definida en TR_INTERESADOS_EXPEDIENTE
    */
   private TpoPK REFDATOCONT = null;
   
   /**
    * Agregado/Parte del EXPEDIENTE
    */
   private TrExpediente EXPEDIENTE;
   
   /**
	* Campos en BBDD
	*/
   	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("TR_INTERESADOS_EXPEDIENTE.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
	/**
	 * The interesado and razón de interés keys are not held in fields of this class. They live
	 * inside the INTERESADO and RAZONINT objects, as setREFINTERESADO and setREFRAZONINT show.
	 */
	public static final Campo CAMPO_REFINTERESADO = new CampoSimple("TR_INTERESADOS_EXPEDIENTE.INTE_X_INTE",TipoCampo.TIPO_NUMBER);//Actualiza se hará carne en el INTERESADO
	public static final Campo CAMPO_REFRAZONINT = new CampoSimple("TR_INTERESADOS_EXPEDIENTE.RAIN_X_RAIN",TipoCampo.TIPO_NUMBER); //Actualiza se hará carne en la RAZON INTERES.
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("TR_INTERESADOS_EXPEDIENTE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFDATOCONT = new CampoSimple("TR_INTERESADOS_EXPEDIENTE.DACO_X_DACO",TipoCampo.TIPO_NUMBER);
	/**
	 * From here on the columns are qualified with TR_INTERESADOS, TR_RAZONES_INTERES or
	 * TR_EXPEDIENTES. Any query that selects them must include those tables under those names.
	 */
	public static final Campo CAMPO_CODTIPOIDENT = new CampoSimple("TR_INTERESADOS.TIID_C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMIDENT = new CampoSimple("TR_INTERESADOS.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_APELLIDO1 = new CampoSimple("TR_INTERESADOS.T_APELLIDO1",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_APELLIDO2 = new CampoSimple("TR_INTERESADOS.T_APELLIDO2",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple("TR_INTERESADOS.T_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_SEXO = new CampoSimple("TR_INTERESADOS.V_SEXO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("TR_INTERESADOS.T_DIGITO_CONTROL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CIWA = new CampoSimple("TR_INTERESADOS.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHANACIM = new CampoSimple("TR_INTERESADOS.F_NACIMIENTO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHABAJA = new CampoSimple("TR_INTERESADOS.F_BAJA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_NUMREGMER = new CampoSimple("TR_INTERESADOS.T_NUM_RM",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHARCA = new CampoSimple("TR_INTERESADOS.F_RCA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_EPIGRAFEIAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_IAE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_EPIGRAFECNAE = new CampoSimple("TR_INTERESADOS.T_EPIGRAFE_CNAE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_COMENTARIOS = new CampoSimple("TR_INTERESADOS.T_COMENTARIOS",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("TR_INTERESADOS.TORZ_C_TIPO_ORGZ",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ANAGRAMAFISCAL = new CampoSimple("TR_INTERESADOS.C_ANAGRAMA_FISCAL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple("TR_RAZONES_INTERES.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TR_RAZONES_INTERES.D_RAZON_INTERES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSOLETO = new CampoSimple("TR_RAZONES_INTERES.L_OBSOLETO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODWANDA = new CampoSimple("TR_RAZONES_INTERES.C_NIWA",TipoCampo.TIPO_VARCHAR2);

	public static final Campo CAMPO_INFORMADO = new CampoSimple("TR_EXPEDIENTES.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);	
	public static final Campo CAMPO_NUMEXP = new CampoSimple("TR_EXPEDIENTES.T_NUM_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TITULOEXP = new CampoSimple("TR_EXPEDIENTES.T_TITULO_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONESEXP = new CampoSimple("TR_EXPEDIENTES.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PROPIETARIOEXP = new CampoSimple("TR_EXPEDIENTES.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);	
	public static final Campo CAMPO_REFORGANISMO = new CampoSimple("TR_EXPEDIENTES.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFORGENVIA = new CampoSimple("TR_EXPEDIENTES.UORG_X_UORG_ENVIA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_URLWANDA = new CampoSimple("TR_EXPEDIENTES.T_URL_WANDA",TipoCampo.TIPO_VARCHAR2);
	/**
	 * Reads only whether B_OTROS_DATOS has a value, never its contents. For example, a row with a
	 * null column yields 'N' and any other row yields 'S'.
	 */
	public static final Campo CAMPO_OTROSDATOS = new CampoSimple("CASE WHEN TR_EXPEDIENTES.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAARCHIVO = new CampoSimple("TR_EXPEDIENTES.F_ARCHIVO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple("TR_EXPEDIENTES.COMP_X_COMP",TipoCampo.TIPO_NUMBER);

	/**
	 * Same 'S'/'N' flag as CAMPO_OTROSDATOS, but taken from the interesado's B_OTROS_DATOS column.
	 */
	public static final Campo CAMPO_OTROSDATOSINTE = new CampoSimple("CASE WHEN TR_INTERESADOS.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END",TipoCampo.TIPO_VARCHAR2);

	
   /**
    * Metodo de acceso al QVD
    *
    * @return El valor de REFEXPEDIENTE
    */
   public TpoPK getREFEXPEDIENTE() { return (REFEXPEDIENTE); }

   /**
    * Metodo de actualizacion del QVD
    *
    * @param refexpediente  El valor de REFEXPEDIENTE
    */
   public void setREFEXPEDIENTE(TpoPK refexpediente) { REFEXPEDIENTE = refexpediente; }
   
   /**
    * Metodo de acceso a INTERESADO
    *
    * @return El valor de INTERESADO
    */
   public TrInteresado getINTERESADO() { return (INTERESADO); }

   /**
    * Metodo de actualización de REFINTERESADO
    *
    * @param refinteresado El valor de REFINTERESADO
    */
   public void setREFINTERESADO(TpoPK refinteresado) { 
   	// Creates an empty TrInteresado on first use, so the key can be set before the rest of the
   	// interesado is known. If INTERESADO came from setINTERESADO, the key is written into that
   	// same instance, and every other holder of it sees the change.
   	if (INTERESADO == null)
   		INTERESADO = new TrInteresado();
   	INTERESADO.setREFINTERESADO(refinteresado);
   	}

   /**
    * Metodo de actualizacion del QVD
    *
    * @param interesado  El valor de INTERESADO
    */
   public void setINTERESADO(TrInteresado interesado) { INTERESADO = interesado; }
   
   /**
    * Metodo de acceso al QVD
    *
    * @return El valor de RAZONINT
    */
   public TrRazonInteres getRAZONINT() { return (RAZONINT); }

   /**
    * Metodo de actualizacion de REFRAZONINT
    *
    * @param refrazonint  El valor de REFRAZONINT
    */
   public void setREFRAZONINT(TpoPK refrazonint) { 
   	// Same lazy creation as setREFINTERESADO, applied to the razón de interés. An existing
   	// RAZONINT is modified in place.
   	if (RAZONINT == null)
   		RAZONINT = new TrRazonInteres();
   	RAZONINT.setREFRAZONINT(refrazonint); 
	}
   
   /**
    * Metodo de actualizacion del QVD
    *
    * @param razonint  El valor de RAZONINT
    */
   public void setRAZONINT(TrRazonInteres razonint) { RAZONINT = razonint; }

   /**
    * Metodo de acceso al QVD
    *
    * @return El valor de OBSERVACIONES
    */
   public String getOBSERVACIONES() { return (OBSERVACIONES); }

   /**
    * Metodo de actualizacion del QVD
    *
    * @param  observaciones El valor de OBSERVACIONES
    */
   public void setOBSERVACIONES(String observaciones) { OBSERVACIONES = observaciones; }

   /**
    * Metodo de actualizacion del QVD
    *
    * @param  refdatocont El valor de REFDATOCONT
    */
   public void setREFDATOCONT(TpoPK refdatocont) { REFDATOCONT = refdatocont; }
   
   /**
    * Metodo de acceso al QVD
    *
    * @return El valor de REFDATOCONT
    */
   public TpoPK getREFDATOCONT() { return (REFDATOCONT); }
   
   /**
    * Metodo de acceso al QVD
    *
    * @return El valor de EXPEDIENTE
    */
   public TrExpediente getEXPEDIENTE() { return (EXPEDIENTE); }

   /**
    * Metodo de actualizacion del expediente
    *
    * @param  expediente El valor del expediente
    */
   public void setEXPEDIENTE(TrExpediente expediente) { EXPEDIENTE = expediente; }
   
   /**
    * Comparador.
    *
    * @param  o El objeto a comparar
    */
   public boolean equals(Object o) {
   		// Equality covers every field, including the whole INTERESADO and EXPEDIENTE objects. Two
   		// fields that are both null count as equal.
   		TrInteresadoExpediente obj = null;
		if (o instanceof TrInteresadoExpediente)
			obj = (TrInteresadoExpediente) o;
		else
			return false;
		
		if (obj == null)
			return false;
		
		if (this.REFEXPEDIENTE == null) {
			if (obj.REFEXPEDIENTE != null)
				return false;
		} else {
			if (! this.REFEXPEDIENTE.equals(obj.REFEXPEDIENTE))
				return false;
		}
		
		if (this.INTERESADO == null) {
			if (obj.INTERESADO != null)
				return false;
		} else {
			if (! this.INTERESADO.equals(obj.INTERESADO))
				return false;
		}
		
		if (this.RAZONINT == null) {
			if (obj.RAZONINT != null)
				return false;
		} else {
			if (! this.RAZONINT.equals(obj.RAZONINT))
				return false;
		}

		if (this.OBSERVACIONES == null) {
			if (obj.OBSERVACIONES != null)
				return false;
		} else {
			if (! this.OBSERVACIONES.equals(obj.OBSERVACIONES))
				return false;
		}

		if (this.REFDATOCONT == null) {
			if (obj.REFDATOCONT != null)
				return false;
		} else {
			if (! this.REFDATOCONT.equals(obj.REFDATOCONT))
				return false;
		}

		if (this.EXPEDIENTE == null) {
			if (obj.EXPEDIENTE != null)
				return false;
		} else {
			if (! this.EXPEDIENTE.equals(obj.EXPEDIENTE))
				return false;
		}
		
		return true;
   }
   /**
    * Clonador
    *
    * @return El clon del objeto
    */
  	public Object clone() throws CloneNotSupportedException {
	  Object obj = null;
  	/* Clonamos el objeto */
  		try {
  		// super.clone copies references only. The checks below give the copy its own clone of each
  		// non-null object field. OBSERVACIONES stays shared, which cannot leak changes because
  		// String is immutable.
  		obj = super.clone();
  		if (this.REFEXPEDIENTE != null)
  			((TrInteresadoExpediente) obj).setREFEXPEDIENTE( (TpoPK) REFEXPEDIENTE.clone() );
			if (this.INTERESADO != null)
				((TrInteresadoExpediente) obj).setINTERESADO( (TrInteresado) INTERESADO.clone() );
			if (this.RAZONINT != null)
				((TrInteresadoExpediente) obj).setRAZONINT( (TrRazonInteres) RAZONINT.clone() );
			if (this.REFDATOCONT != null)
				((TrInteresadoExpediente) obj).setREFDATOCONT( (TpoPK) REFDATOCONT.clone() );
			if (this.EXPEDIENTE != null)
	            ((TrInteresadoExpediente) obj).setEXPEDIENTE( (TrExpediente) EXPEDIENTE.clone() );
			
  		} catch ( CloneNotSupportedException ex ) {
  			// A failed clone is only reported on standard output. The method then returns null
  			// instead of letting the exception reach the caller.
  			System.out.println("No se pudo generar la copia del objeto");
  		}
  		return ( obj );
  	}
   
   /**
    * toString de la clase
    *
    * @return Cadena de texto con el contenido de la Clase
    */
	public String toString() {
		// StringBuffer prints null fields as "null". Fields are joined with " / " in declaration
		// order.
		return ( new StringBuffer()
			.append(this.REFEXPEDIENTE).append(" / ")
			.append(this.INTERESADO).append(" / ")
			.append(this.RAZONINT).append(" / ")
			.append(this.OBSERVACIONES).append(" / ")
			.append(this.REFDATOCONT).append(" / ")
			.append(this.EXPEDIENTE)
			.toString() );
	}

	@Override
	public int hashCode() {
		// Only INTERESADO feeds the hash. Entries with an equal INTERESADO share a bucket, and
		// equals then decides on the remaining fields.
		return (INTERESADO != null? INTERESADO.hashCode(): 0);
	}

}
