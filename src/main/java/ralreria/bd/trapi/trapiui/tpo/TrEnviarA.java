package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.tpo.TpoPK;

/**
 * Destino al que se envía un expediente con TrAPIUI.enviarExpedienteA: la fase a la que pasa, la
 * transición con la que llega a ella y los datos de la nueva fase (fecha de entrada, fecha límite y
 * observaciones).
 */
public class TrEnviarA implements Serializable, Cloneable {

	private static final long serialVersionUID = 6380147761028915542L;

	/** Fase a la que se envía el expediente */
	private TpoPK REFFASE = null;

	/** Transición con la que el expediente llega a la fase */
	private TpoPK REFTRANSICION = null;

	/** Fecha de entrada en la fase */
	private Timestamp FECHA = null;

	/** Fecha límite de permanencia en la fase */
	private Timestamp FECHALIMITE = null;

	/** Observaciones de la entrada en la fase */
	private String OBSERVACIONES = null;

	public TpoPK getREFFASE() {
		return REFFASE;
	}

	public void setREFFASE(TpoPK reffase) {
		REFFASE = reffase;
	}

	public TpoPK getREFTRANSICION() {
		return REFTRANSICION;
	}

	public void setREFTRANSICION(TpoPK reftransicion) {
		REFTRANSICION = reftransicion;
	}

	public Timestamp getFECHA() {
		return FECHA;
	}

	public void setFECHA(Timestamp fecha) {
		FECHA = fecha;
	}

	public Timestamp getFECHALIMITE() {
		return FECHALIMITE;
	}

	public void setFECHALIMITE(Timestamp fechalimite) {
		FECHALIMITE = fechalimite;
	}

	public String getOBSERVACIONES() {
		return OBSERVACIONES;
	}

	public void setOBSERVACIONES(String observaciones) {
		OBSERVACIONES = observaciones;
	}

	public String toString() {
		return new StringBuffer().append(REFFASE).append(" / ").
				append(REFTRANSICION).append(" / ").
				append(FECHA).append(" / ").
				append(FECHALIMITE).append(" / ").
				append(OBSERVACIONES).toString();
	}
}
