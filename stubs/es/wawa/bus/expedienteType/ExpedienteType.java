/* Stand-in for the outside bus: an expediente as the bus keeps it (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.expedienteType;

import java.io.Serializable;

import es.wawa.bus.faseType.FaseType;

/** Expediente de un tramitador, con su procedimiento, interesados y fases. */
public class ExpedienteType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String idExpediente;
	private String idTramitador;
	private String numeroExpediente;
	private String titulo;
	private String estado;
	private String organoTramita;
	private String consejeria;
	private String fechaAlta;
	private String fechaArchivado;
	private String observaciones;
	private String uRLExpedienteTramitador;
	private ExpedienteTypeProcedimiento procedimiento;
	private ExpedienteTypeInteresados interesados;
	private FaseType[] fases;

	public String getIdExpediente() { return idExpediente; }
	public void setIdExpediente(String idExpediente) { this.idExpediente = idExpediente; }
	public String getIdTramitador() { return idTramitador; }
	public void setIdTramitador(String idTramitador) { this.idTramitador = idTramitador; }
	public String getNumeroExpediente() { return numeroExpediente; }
	public void setNumeroExpediente(String numeroExpediente) { this.numeroExpediente = numeroExpediente; }
	public String getTitulo() { return titulo; }
	public void setTitulo(String titulo) { this.titulo = titulo; }
	public String getEstado() { return estado; }
	public void setEstado(String estado) { this.estado = estado; }
	public String getOrganoTramita() { return organoTramita; }
	public void setOrganoTramita(String organoTramita) { this.organoTramita = organoTramita; }
	public String getConsejeria() { return consejeria; }
	public void setConsejeria(String consejeria) { this.consejeria = consejeria; }
	public String getFechaAlta() { return fechaAlta; }
	public void setFechaAlta(String fechaAlta) { this.fechaAlta = fechaAlta; }
	public String getFechaArchivado() { return fechaArchivado; }
	public void setFechaArchivado(String fechaArchivado) { this.fechaArchivado = fechaArchivado; }
	public String getObservaciones() { return observaciones; }
	public void setObservaciones(String observaciones) { this.observaciones = observaciones; }
	public String getURLExpedienteTramitador() { return uRLExpedienteTramitador; }
	public void setURLExpedienteTramitador(String uRLExpedienteTramitador) { this.uRLExpedienteTramitador = uRLExpedienteTramitador; }
	public ExpedienteTypeProcedimiento getProcedimiento() { return procedimiento; }
	public void setProcedimiento(ExpedienteTypeProcedimiento procedimiento) { this.procedimiento = procedimiento; }
	public ExpedienteTypeInteresados getInteresados() { return interesados; }
	public void setInteresados(ExpedienteTypeInteresados interesados) { this.interesados = interesados; }
	public FaseType[] getFases() { return fases; }
	public void setFases(FaseType[] fases) { this.fases = fases; }
}
