package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.tpo.TpoPK;

/**
 * Paso de la evolución (historia) de un expediente: una fila de TR_EXPEDIENTES_EN_FASE con la fase
 * en la que estuvo, la transición por la que entró, las fechas de entrada, salida y límite, y el
 * usuario que la tramitó.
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
}
