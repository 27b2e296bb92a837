package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Esta clase es un VO que define los mensajes del sistema SIM asociados a un expediente.
 *
 */
public class TrMensaje implements Serializable, Cloneable {
	
	/**
	 * The serial version is fixed so previously serialized messages still deserialize. Changing
	 * it, or the types of the fields, breaks that compatibility.
	 */
	private static final long serialVersionUID = -9047680933963517548L;
	
	/** REFMENSAJE del mensaje */
	private TpoPK REFMENSAJE = null;

	/** TEXTOMENSAJE del mensaje */
	private String TEXTOMENSAJE = null;

	/** LEIDO del mensaje */
	private String LEIDO = null;

	/** FECHA del mensaje */
	private Timestamp FECHA = null;

	/** PRIORIDAD del mensaje */
	private String PRIORIDAD = null;

	/** USUARIOENV del mensaje */
	private String USUARIOENV = null;

	/** Nombre del usuario que envia el mensaje */
	private String NOMBREUSUENV;

	/** USUARIOREC del mensaje */
	private String USUARIOREC = null;
	
	/** Nombre del usuario que recibe el mensaje */
	private String NOMBREUSUREC;

	/** EXPEDIENTE asociado */
	private TrExpediente EXPEDIENTE = null;

	/** Campos de Mensaje */
	public static final Campo CAMPO_REFMENSAJE = new CampoSimple("TR_SIM.X_SIM",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_TEXTOMENSAJE = new CampoSimple("TR_SIM.T_MENSAJE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_LEIDO = new CampoSimple("TR_SIM.L_LEIDO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHA = new CampoSimple("TR_SIM.F_MENSAJE",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_PRIORIDAD = new CampoSimple("TR_SIM.V_PRIORIDAD",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_USUARIOENV = new CampoSimple("TR_SIM.USUA_C_USU_ENV",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_USUARIOREC = new CampoSimple("TR_SIM.USUA_C_USU_REC",TipoCampo.TIPO_VARCHAR2);
	/**
	 * This column ties the message to its expediente. The expediente itself is held as a full
	 * TrExpediente in EXPEDIENTE rather than as a key.
	 */
	public static final Campo CAMPO_REFEXP = new CampoSimple("TR_SIM.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
	/**
	 * These names carry no TR_SIM prefix. They must match a column or alias produced by the query
	 * that loads the sender's and receiver's names.
	 */
	public static final Campo CAMPO_NOMBREUSUENV = new CampoSimple("NOMBRE_USU_ENV",TipoCampo.TIPO_VARCHAR2);	
	public static final Campo CAMPO_NOMBREUSUREC = new CampoSimple("NOMBRE_USU_REC",TipoCampo.TIPO_VARCHAR2);

	/**
	 * The expediente columns are unqualified, except CAMPO_PROPIETARIOEXP, which expects the
	 * expediente table under the alias EXP. A query using them must keep each name unambiguous.
	 */
	public static final Campo CAMPO_INFORMADO = new CampoSimple("L_INFORMADO",TipoCampo.TIPO_VARCHAR2);	
	public static final Campo CAMPO_NUMEXP = new CampoSimple("T_NUM_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TITULOEXP = new CampoSimple("T_TITULO_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFORGANISMO = new CampoSimple("UORG_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFORGENVIA = new CampoSimple("UORG_X_UORG_ENVIA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_URLWANDA = new CampoSimple("T_URL_WANDA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PROPIETARIOEXP = new CampoSimple("EXP.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);	
	/**
	 * Reads only whether B_OTROS_DATOS has a value, never its contents. A null column yields 'N'
	 * and anything else 'S'.
	 */
	public static final Campo CAMPO_OTROSDATOS = new CampoSimple("CASE WHEN TR_EXPEDIENTES.B_OTROS_DATOS IS NULL THEN 'N' ELSE 'S' END",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAARCHIVO = new CampoSimple("F_ARCHIVO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFCOMPONENTE = new CampoSimple("COMP_X_COMP",TipoCampo.TIPO_NUMBER);
	
	/**
	 * Metodo de actualizacion de REFMENSAJE
	 *
	 * @param  refmensaje El valor de REFMENSAJE
	 */
	public void setREFMENSAJE(TpoPK refmensaje) { REFMENSAJE = refmensaje; }

	/**
	 * Metodo de acceso a REFMENSAJE
	 *
	 * @return El valor de REFMENSAJE
	 */
	public TpoPK getREFMENSAJE() { return (REFMENSAJE); }

	/**
	 * Metodo de actualizacion de TEXTOMENSAJE
	 *
	 * @param  textomensaje El valor de TEXTOMENSAJE
	 */
	public void setTEXTOMENSAJE(String textomensaje) { TEXTOMENSAJE = textomensaje; }

	/**
	 * Metodo de acceso a TEXTOMENSAJE
	 *
	 * @return El valor de TEXTOMENSAJE
	 */
	public String getTEXTOMENSAJE() { return (TEXTOMENSAJE); }

	/**
	 * Metodo de actualizacion de LEIDO
	 *
	 * @param  leido El valor de LEIDO
	 */
	public void setLEIDO(String leido) { LEIDO = leido; }

	/**
	 * Metodo de acceso a LEIDO
	 *
	 * @return El valor de LEIDO
	 */
	public String getLEIDO() {	return (LEIDO); }

	/**
	 * Metodo de actualizacion de FECHA
	 *
	 * @param  fecha El valor de FECHA
	 */
	public void setFECHA(Timestamp fecha) { FECHA = fecha; }

	/**
	 * Metodo de acceso a FECHA
	 *
	 * @return El valor de FECHA
	 */
	public Timestamp getFECHA() { return (FECHA); }

	/**
	 * Metodo de actualizacion de PRIORIDAD
	 *
	 * @param  prioridad El valor de PRIORIDAD
	 */
	public void setPRIORIDAD(String prioridad) { PRIORIDAD = prioridad; }

	/**
	 * Metodo de acceso a PRIORIDAD
	 *
	 * @return El valor de PRIORIDAD
	 */
	public String getPRIORIDAD() { return (PRIORIDAD); }

	/**
	 * Metodo de actualizacion de USUARIOENV
	 *
	 * @param  usuarioenv El valor de USUARIOENV
	 */
	public void setUSUARIOENV(String usuarioenv) { USUARIOENV = usuarioenv; }

	/**
	 * Metodo de acceso a USUARIOENV
	 *
	 * @return El valor de USUARIOENV
	 */
	public String getUSUARIOENV() { return (USUARIOENV); }

	/**
	 * Metodo de actualizacion de USUARIOREC
	 *
	 * @param  usuariorec El valor de USUARIOREC
	 */
	public void setUSUARIOREC(String usuariorec) { USUARIOREC = usuariorec; }

	/**
	 * Metodo de acceso a USUARIOREC
	 *
	 * @return El valor de USUARIOREC
	 */
	public String getUSUARIOREC() { return (USUARIOREC); }

	/**
	 * @param expediente the eXPEDIENTE to set
	 */
	public void setEXPEDIENTE(TrExpediente expediente) {
		EXPEDIENTE = expediente;
	}

	/**
	 * @return the eXPEDIENTE
	 */
	public TrExpediente getEXPEDIENTE() {
		return EXPEDIENTE;
	}

	/**
	 * @param nombreUsuEnv the NOMBREUSUENV to set
	 */
	public void setNOMBREUSUENV(String nombreUsuEnv) {
		NOMBREUSUENV = nombreUsuEnv;
	}

	/**
	 * @return the NOMBREUSUENV
	 */
	public String getNOMBREUSUENV() {
		return NOMBREUSUENV;
	}

	/**
	 * @param nombreUsuRec the NOMBREUSUREC to set
	 */
	public void setNOMBREUSUREC(String nombreUsuRec) {
		NOMBREUSUREC = nombreUsuRec;
	}

	/**
	 * @return the NOMBREUSUREC
	 */
	public String getNOMBREUSUREC() {
		return NOMBREUSUREC;
	}

	/**
	 * Comparador.
	 *
	 * @param  o El objeto a comparar
	 */
	public boolean equals(Object o) {
		// Equality compares all ten fields, including the whole EXPEDIENTE. Two fields that are
		// both null count as equal.
		TrMensaje obj = null;
		if (o instanceof TrMensaje) 
			obj = (TrMensaje) o;
		 else 
			return false;
		

		if (obj == null)
			return false;

		if (this.REFMENSAJE == null) {
			if (obj.REFMENSAJE != null)
				return false;
		} else {
			if (!this.REFMENSAJE.equals(obj.REFMENSAJE))
				return false;
		}

		if (this.TEXTOMENSAJE == null) {
			if (obj.TEXTOMENSAJE != null)
				return false;
		} else {
			if (!this.TEXTOMENSAJE.equals(obj.TEXTOMENSAJE))
				return false;
		}
		if (this.LEIDO == null) {
			if (obj.LEIDO != null)
				return false;
		} else {
			if (!this.LEIDO.equals(obj.LEIDO))
				return false;
		}
		if (this.FECHA == null) {
			if (obj.FECHA != null)
				return false;
		} else {
			if (!this.FECHA.equals(obj.FECHA))
				return false;
		}
		if (this.PRIORIDAD == null) {
			if (obj.PRIORIDAD != null)
				return false;
		} else {
			if (!this.PRIORIDAD.equals(obj.PRIORIDAD))
				return false;
		}
		if (this.USUARIOENV == null) {
			if (obj.USUARIOENV != null)
				return false;
		} else {
			if (!this.USUARIOENV.equals(obj.USUARIOENV))
				return false;
		}
		if (this.USUARIOREC == null) {
			if (obj.USUARIOREC != null)
				return false;
		} else {
			if (!this.USUARIOREC.equals(obj.USUARIOREC))
				return false;
		}
		if (this.EXPEDIENTE == null) {
			if (obj.EXPEDIENTE != null)
				return false;
		} else {
			if (!this.EXPEDIENTE.equals(obj.EXPEDIENTE))
				return false;
		}
		if (this.NOMBREUSUENV == null)  {
			if (obj.NOMBREUSUENV != null)
				return false; 
		} else {
			if (!this.NOMBREUSUENV.equals(obj.NOMBREUSUENV))
				return false;
		}
		if (this.NOMBREUSUREC == null)  {
			if (obj.NOMBREUSUREC != null)
				return false; 
		} else {
			if (!this.NOMBREUSUREC.equals(obj.NOMBREUSUREC))
				return false;
		}
		return true;
	}

	/**
	* Clonador
	*
	* @return El clon del objeto
	*/
	public Object clone () throws CloneNotSupportedException {

		Object obj = null;
		
		/* Clonamos el objeto */
		try {
			// Only REFMENSAJE and EXPEDIENTE are cloned. The String fields and FECHA keep the
			// original references, so the copy and the original share the same Timestamp instance.
			obj=super.clone();
			if ( REFMENSAJE != null )
  				((TrMensaje) obj).setREFMENSAJE((TpoPK) REFMENSAJE.clone());
			if ( EXPEDIENTE != null )
  				((TrMensaje) obj).setEXPEDIENTE((TrExpediente) EXPEDIENTE.clone());
		}
		catch ( CloneNotSupportedException ex ) {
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
		// The output order differs from the declaration order: each user code is followed by that
		// user's name. Null fields print as "null".
		return ( new StringBuffer()
			.append(this.REFMENSAJE).append(" / ")
			.append(this.TEXTOMENSAJE).append(" / ")
			.append(this.LEIDO).append(" / ")
			.append(this.FECHA).append(" / ")
			.append(this.PRIORIDAD).append(" / ")
			.append(this.USUARIOENV).append(" / ")
			.append(this.NOMBREUSUENV).append(" / ")
			.append(this.USUARIOREC).append(" / ")
			.append(this.NOMBREUSUREC).append(" / ")
			.append(this.EXPEDIENTE)
		.toString() );
	}

	@Override
	public int hashCode() {
		// Only REFMENSAJE feeds the hash. Messages that are equal under equals have equal
		// REFMENSAJE values, so they hash alike.
		return (REFMENSAJE != null? REFMENSAJE.hashCode(): 0);
	}
}
