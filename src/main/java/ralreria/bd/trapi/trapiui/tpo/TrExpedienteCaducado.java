package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Expediente con una caducidad vencida (o que vence en el periodo consultado): los datos del
 * expediente y los de su caducidad (TR_CADUCIDADES_EXPS). Las constantes CAMPO_ usan el alias CAEX
 * para TR_CADUCIDADES_EXPS.
 */
public class TrExpedienteCaducado implements Serializable, Cloneable {

	private static final long serialVersionUID = 7751263300918650242L;

	/** Datos del expediente */
	private TrExpediente EXPEDIENTE = null;

	/** Caducidad del expediente */
	private TrCaducidadExpediente CADUCIDADEXP = null;

	public static final Campo CAMPO_REFCADEXP = new CampoSimple("CAEX.X_CAEX", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFCADUCIDAD = new CampoSimple("CAEX.CADU_X_CADU", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("CAEX.EXPE_X_EXPE", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FECHAINICIO = new CampoSimple("CAEX.F_INICIO", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHALIMITE = new CampoSimple("CAEX.F_LIMITE", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_ACTIVA = new CampoSimple("CAEX.L_ACTIVA", TipoCampo.TIPO_VARCHAR2);

	public TrExpediente getEXPEDIENTE() {
		return EXPEDIENTE;
	}

	public void setEXPEDIENTE(TrExpediente expediente) {
		EXPEDIENTE = expediente;
	}

	public TrCaducidadExpediente getCADUCIDADEXP() {
		return CADUCIDADEXP;
	}

	public void setCADUCIDADEXP(TrCaducidadExpediente caducidadexp) {
		CADUCIDADEXP = caducidadexp;
	}

	/**
	 * Copia el objeto clonando el expediente y la caducidad.
	 */
	public Object clone() throws CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (EXPEDIENTE != null) ((TrExpedienteCaducado) obj).setEXPEDIENTE((TrExpediente) EXPEDIENTE.clone());
			if (CADUCIDADEXP != null) ((TrExpedienteCaducado) obj).setCADUCIDADEXP((TrCaducidadExpediente) CADUCIDADEXP.clone());
		} catch (CloneNotSupportedException ex) {
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	public String toString() {
		return new StringBuffer().append(EXPEDIENTE).append(" / ").append(CADUCIDADEXP).toString();
	}
}
