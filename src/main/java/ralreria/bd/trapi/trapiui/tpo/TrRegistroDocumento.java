package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * 
 * Clase TrRegistroDocumento
 *   
 * 		Datos relativos a la relación entre un documento de registro a la entrada 
 *      y uno a la salida
 * 
 */

public class TrRegistroDocumento implements Serializable, Cloneable {

	
		/**
		 * Every field starts null and may stay null; equals, toString and hashCode all accept
		 * that.
		 */
		private static final long serialVersionUID = -3997960349378955477L;
		
		/** Datos Referencia Registro Documento **/

		// Número de registro a la salida
		private String NUMREGSALIDA = null;
		// Fecha de salida
		private Timestamp FECHASALIDA = null;
		// Remitente
		private String REMITENTE = null;
		// Descripcion de la oficina de salida
		private String OFICINASALIDA = null;
		// Asunto del documento.
		private String ASUNTO = null;
		
		// Destinatario del documento
		private String DESTINATARIO = null;
		// Número de registro a la entrada
		private String NUMREGENTRADA = null;
		// Fecha de registro a la entrada
		private Timestamp FECHAENTRADA = null;
		// Descripción de la oficina de entrada
		private String OFICINAENTRADA = null;
		// Tipo de registro a la entrada
		private String REGISTRO = null;


	/**
	 * Constructor	
	 */
	public TrRegistroDocumento(){
		super();
	}
	
	/**
	 * Getters y Setters de los atributos 
	 */
	
	public void setNUMREGSALIDA(long numregsalida) {
		// The number is stored as decimal text, e.g. 42 becomes "42", so it reads back the same
		// from either getter.
		this.NUMREGSALIDA =  String.valueOf(numregsalida);
	}
	
	public void setNUMREGSALIDA(String numregsalida) {
		this.NUMREGSALIDA =  numregsalida;
	}
	
	// Devuelve -1 si el número de registro no es numérico
	public long getNUMREGSALIDA() {
		try {
			// Long.parseLong throws on null, on text that is not a plain decimal integer and on
			// values outside the long range, so all of these give -1. For example "0042" gives 42
			// and "12A" gives -1.
			return Long.parseLong(this.NUMREGSALIDA);
		} catch (Exception e) {
			return -1l;
		}
	}
	
	/**
	 * Returns the stored text unparsed, so numbers that are not numeric are still available here.
	 */
	public String getNUMREGSALIDADOC() {
		return this.NUMREGSALIDA ;
	}

	public void setFECHASALIDA(Timestamp fechasalida) {
		this.FECHASALIDA = fechasalida;
	}
		
	public Timestamp getFECHASALIDA(){
		return this.FECHASALIDA;
	}

	public void setREMITENTE(String remitente) {
		this.REMITENTE = remitente;
	}
		
	public String getREMITENTE(){
		return this.REMITENTE;
	}

	public void setOFICINASALIDA(String oficinasalida) {
		this.OFICINASALIDA = oficinasalida;
	}
		
	public String getOFICINASALIDA(){
		return this.OFICINASALIDA;
	}

	public void setASUNTO(String asunto) {
		this.ASUNTO = asunto;
	}
		
	public String getASUNTO(){
		return this.ASUNTO;
	}

	public void setDESTINATARIO(String destinatario) {
		this.DESTINATARIO = destinatario;
	}
		
	public String getDESTINATARIO(){
		return this.DESTINATARIO;
	}

	public void setNUMREGENTRADA(long numregentrada) {
		// Same as the exit number: 7 is stored as "7".
		this.NUMREGENTRADA = String.valueOf(numregentrada);
	}
	
	public void setNUMREGENTRADA(String numregentrada) {
		this.NUMREGENTRADA = numregentrada;
	}
	
	// Devuelve -1 si el número de registro no es numérico
	public long getNUMREGENTRADA() {
		try {
			// Same rules as getNUMREGSALIDA: null, non-numeric or out-of-range text gives -1.
			return Long.parseLong(this.NUMREGENTRADA);
		} catch (Exception e) {
			return -1l;
		}
	}
	
	public String getNUMREGENTRADADOC() {
		return this.NUMREGENTRADA ;
	}

	public void setFECHAENTRADA(Timestamp fechaentrada) {
		this.FECHAENTRADA = fechaentrada;
	}
		
	public Timestamp getFECHAENTRADA(){
		return this.FECHAENTRADA;
	}

	public void setOFICINAENTRADA(String oficinaentrada) {
		this.OFICINAENTRADA = oficinaentrada;
	}
		
	public String getOFICINAENTRADA(){
		return this.OFICINAENTRADA;
	}

	public void setREGISTRO(String registro) {
		this.REGISTRO = registro;
	}
		
	public String getREGISTRO(){
		return this.REGISTRO;
	}
	
	/**
	 * metodo equals()
	 * 
	 * @param obj
	 *            Objeto con el que compara
	 * @return true si son iguales los dos objetos
	 */

	public boolean equals(Object obj) {
		TrRegistroDocumento otro = null;

		if (obj instanceof TrRegistroDocumento) {
			otro = (TrRegistroDocumento) obj;
			if (otro == null)
				return false;
			// Register numbers are compared as text, so "42" and "042" differ even though both
			// getters return 42.
			if (NUMREGSALIDA == null) {
				if (otro.NUMREGSALIDA != null)
					return false;
			} else if (!NUMREGSALIDA.equals(otro.NUMREGSALIDA))
				return false;
			if (FECHASALIDA == null) {
				if (otro.FECHASALIDA != null)
					return false;
			} else if (!FECHASALIDA.equals(otro.FECHASALIDA))
				return false;
			if (REMITENTE == null) {
				if (otro.REMITENTE != null)
					return false;
			} else if (!REMITENTE.equals(otro.REMITENTE))
				return false;
			if (OFICINASALIDA == null) {
				if (otro.OFICINASALIDA != null)
					return false;
			} else if (!OFICINASALIDA.equals(otro.OFICINASALIDA))
				return false;
			if (ASUNTO == null) {
				if (otro.ASUNTO != null)
					return false;
			} else if (!ASUNTO.equals(otro.ASUNTO))
				return false;
			if (DESTINATARIO == null) {
				if (otro.DESTINATARIO != null)
					return false;
			} else if (!DESTINATARIO.equals(otro.DESTINATARIO))
				return false;
			if (NUMREGENTRADA == null) {
				if (otro.NUMREGENTRADA != null)
					return false;
			} else if (!NUMREGENTRADA.equals(otro.NUMREGENTRADA))
				return false;
			if (FECHAENTRADA == null) {
				if (otro.FECHAENTRADA != null)
					return false;
			} else if (!FECHAENTRADA.equals(otro.FECHAENTRADA))
				return false;
			if (OFICINAENTRADA == null) {
				if (otro.OFICINAENTRADA != null)
					return false;
			} else if (!OFICINAENTRADA.equals(otro.OFICINAENTRADA))
				return false;
			if (REGISTRO == null) {
				if (otro.REGISTRO != null)
					return false;
			} else if (!REGISTRO.equals(otro.REGISTRO))
				return false;

			return true;

		} else
			return false;
	}

	/**
	 * metodo clone()
	 * 
	 * @return Object copia del objeto
	 */

	public Object clone() throws CloneNotSupportedException {
		Object obj = null;

		try {
			// The class implements Cloneable, so super.clone does not throw here. All fields are
			// copied by reference into the new object.
			obj = super.clone();
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * metodo toString()
	 * 
	 * @return Devuelve un string con los datos del registro del documento
	 */

	public String toString() {
		// Null fields are printed as the text null.
		return new StringBuffer().append(NUMREGSALIDA).append(" / ").append(
				FECHASALIDA).append(" / ").append(REMITENTE).append(" / ")
				.append(OFICINASALIDA).append(" / ").append(ASUNTO).append(
						" / ").append(DESTINATARIO).append(" / ").append(NUMREGENTRADA)
				.append(" / ").append(FECHAENTRADA).append(" / ").append(
						OFICINAENTRADA).append(" / ").append(REGISTRO)
				.toString();
	}

	/**
	 * metodo hashCode()
	 * 
	 * @return int hashCode del objeto, que se corresponde con el hashCode del asunto 
	 */
	
	public int hashCode() {
		// Equal objects always have equal ASUNTO, so hashing only it agrees with equals. Every
		// object without an asunto hashes to 1.
		return ASUNTO != null ? ASUNTO.hashCode() : 1;
	}

}
