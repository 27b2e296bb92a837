package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Paso de la evolución (historia) de un expediente: una fila de TR_EXPEDIENTES_EN_FASE con la fase
 * en la que estuvo, la transición por la que entró, las fechas de entrada, salida y límite, y el
 * usuario que la tramitó. Las constantes CAMPO_ usan el alias EF para TR_EXPEDIENTES_EN_FASE.
 */
public class TrEvolucionExpediente implements Serializable, Cloneable {

	private static final long serialVersionUID = -2871190435570187318L;

	/** Referencia del expediente en fase (X_EXEF) */
	private TpoPK REFEXPXFAS = null;

	/** Referencia del expediente */
	private TpoPK REFEXPEDIENTE = null;

	/** Fase en la que estuvo el expediente */
	private TrFase FASE = null;

	/** Transición por la que el expediente entró en la fase */
	private TrTransicion TRANSICION = null;

	/** Expediente en fase del que procede (EXEF_X_EXEF) */
	private TpoPK REFEXPXFASPADRE = null;

	/** Definición de procedimiento con la que se tramitó */
	private TpoPK REFDEFPROC = null;

	private Timestamp FECHAENTRADA = null;

	private Timestamp FECHASALIDA = null;

	private Timestamp FECHALIMITE = null;

	/** Usuario que realizó la tramitación */
	private String USUARIO = null;

	private String OBSERVACIONES = null;

	public static final Campo CAMPO_REFEXPXFAS = new CampoSimple("EF.X_EXEF", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("EF.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFFASE = new CampoSimple("EF.FASE_X_FASE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTRANSICION = new CampoSimple("EF.TRAN_X_TRAN", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPXFASPADRE = new CampoSimple("EF.EXEF_X_EXEF", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("EF.TIEV_X_TIEV", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FECHAENTRADA = new CampoSimple("EF.F_ENTRADA", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHASALIDA = new CampoSimple("EF.F_SALIDA", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHALIMITE = new CampoSimple("EF.F_LIMITE", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_USUARIO = new CampoSimple("EF.USUA_C_USUARIO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_OBSERVACIONES = new CampoSimple("EF.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);

	public TpoPK getREFEXPXFAS() { return REFEXPXFAS; }
	public void setREFEXPXFAS(TpoPK refexpxfas) { REFEXPXFAS = refexpxfas; }

	public TpoPK getREFEXPEDIENTE() { return REFEXPEDIENTE; }
	public void setREFEXPEDIENTE(TpoPK refexpediente) { REFEXPEDIENTE = refexpediente; }

	public TrFase getFASE() { return FASE; }
	public void setFASE(TrFase fase) { FASE = fase; }

	public TrTransicion getTRANSICION() { return TRANSICION; }
	public void setTRANSICION(TrTransicion transicion) { TRANSICION = transicion; }

	public TpoPK getREFEXPXFASPADRE() { return REFEXPXFASPADRE; }
	public void setREFEXPXFASPADRE(TpoPK refexpxfaspadre) { REFEXPXFASPADRE = refexpxfaspadre; }

	public TpoPK getREFDEFPROC() { return REFDEFPROC; }
	public void setREFDEFPROC(TpoPK refdefproc) { REFDEFPROC = refdefproc; }

	public Timestamp getFECHAENTRADA() { return FECHAENTRADA; }
	public void setFECHAENTRADA(Timestamp fechaentrada) { FECHAENTRADA = fechaentrada; }

	public Timestamp getFECHASALIDA() { return FECHASALIDA; }
	public void setFECHASALIDA(Timestamp fechasalida) { FECHASALIDA = fechasalida; }

	public Timestamp getFECHALIMITE() { return FECHALIMITE; }
	public void setFECHALIMITE(Timestamp fechalimite) { FECHALIMITE = fechalimite; }

	public String getUSUARIO() { return USUARIO; }
	public void setUSUARIO(String usuario) { USUARIO = usuario; }

	public String getOBSERVACIONES() { return OBSERVACIONES; }
	public void setOBSERVACIONES(String observaciones) { OBSERVACIONES = observaciones; }

	/**
	 * Copia el objeto; la fase y la transición se clonan, el resto se comparte.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (FASE != null) ((TrEvolucionExpediente) obj).setFASE((TrFase) FASE.clone());
			if (TRANSICION != null) ((TrEvolucionExpediente) obj).setTRANSICION((TrTransicion) TRANSICION.clone());
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	public String toString() {
		return new StringBuffer().append(REFEXPXFAS).append(" / ").
				append(REFEXPEDIENTE).append(" / ").
				append(FASE).append(" / ").
				append(TRANSICION).append(" / ").
				append(FECHAENTRADA).append(" / ").
				append(FECHASALIDA).append(" / ").
				append(FECHALIMITE).append(" / ").
				append(USUARIO).append(" / ").
				append(OBSERVACIONES).toString();
	}

	public int hashCode() {
		return REFEXPXFAS != null ? REFEXPXFAS.hashCode() : super.hashCode();
	}
}
