/* Stand-in for the outside bus: a phase of an expediente (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.faseType;

import java.io.Serializable;

import es.wawa.bus.metafaseType.MetafaseType;

/** Fase de un expediente (apertura, cierre y estado). */
public class FaseType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idExpediente;
	private String idTramitador;
	private String idFase;
	private String fase;
	private String denominacion;
	private String observaciones;
	private String fechaInicio;
	private String fechaMaxima;
	private String fechaFin;
	private String condicion;
	private String estado;
	private MetafaseType metafase;

	public void setIdExpediente(String idExpediente) { this.idExpediente = idExpediente; }
	public void setIdTramitador(String idTramitador) { this.idTramitador = idTramitador; }
	public String getIdFase() { return idFase; }
	public void setIdFase(String idFase) { this.idFase = idFase; }
	public void setFase(String fase) { this.fase = fase; }
	public void setDenominacion(String denominacion) { this.denominacion = denominacion; }
	public void setObservaciones(String observaciones) { this.observaciones = observaciones; }
	public void setFechaInicio(String fechaInicio) { this.fechaInicio = fechaInicio; }
	public void setFechaMaxima(String fechaMaxima) { this.fechaMaxima = fechaMaxima; }
	public void setFechaFin(String fechaFin) { this.fechaFin = fechaFin; }
	public void setCondicion(String condicion) { this.condicion = condicion; }
	public String getEstado() { return estado; }
	public void setEstado(String estado) { this.estado = estado; }
	public void setMetafase(MetafaseType metafase) { this.metafase = metafase; }
}
