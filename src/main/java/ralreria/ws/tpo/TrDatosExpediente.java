/*
 * Groups the data of one case file: procedure id and name, file number and title, registration
 * date, owning and sending bodies, remarks, and four arrays of nested objects of types
 * TrInteresadoExpediente, TrExpedienteRelacionado, TrFaseActual and TrTransicionPosible. Because
 * this is a serializable bean, each nested object held here must itself be serializable for the
 * whole graph to serialize. Setters store references unchanged and getters return them, with no
 * copying or null checks.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Para almacenar los datos de un expediente.
 */
public class TrDatosExpediente implements Serializable 
{
	/**
	 * Fixed version id keeps Java serialization compatible across compatible class changes.
	 */
	private static final long serialVersionUID = 6659869316159727897L;
	private String idProcedimiento;
	private String nombreProcedimiento;
	private String numExpediente;
	private String tituloExpediente;
	private String fechaAlta;
	private String organismoPertenece;
	private String organismoEnvia;
	/**
	 * The arrays start as null, not empty; a caller that reads one before its setter runs gets
	 * null and must check for it.
	 */
	private TrInteresadoExpediente[] interesados;
	private TrExpedienteRelacionado[] expedientesRelacionados;
	private TrFaseActual[] fasesActuales;
	private TrTransicionPosible[] transicionesPosibles;
	private String observaciones;
	
	public void setIdProcedimiento(String idProcedimiento) 
	{
		this.idProcedimiento = idProcedimiento;
	}
	public String getIdProcedimiento() 
	{
		return idProcedimiento;
	}
	public void setNombreProcedimiento(String nombreProcedimiento) 
	{
		this.nombreProcedimiento = nombreProcedimiento;
	}
	public String getNombreProcedimiento() 
	{
		return nombreProcedimiento;
	}
	public void setNumExpediente(String numExpediente) 
	{
		this.numExpediente = numExpediente;
	}
	public String getNumExpediente() 
	{
		return numExpediente;
	}
	public void setTituloExpediente(String tituloExpediente) 
	{
		this.tituloExpediente = tituloExpediente;
	}
	public String getTituloExpediente() 
	{
		return tituloExpediente;
	}
	public void setFechaAlta(String fechaAlta) 
	{
		this.fechaAlta = fechaAlta;
	}
	public String getFechaAlta() 
	{
		return fechaAlta;
	}
	public void setOrganismoPertenece(String organismoPertenece) 
	{
		this.organismoPertenece = organismoPertenece;
	}
	public String getOrganismoPertenece() 
	{
		return organismoPertenece;
	}
	public void setOrganismoEnvia(String organismoEnvia) 
	{
		this.organismoEnvia = organismoEnvia;
	}
	public String getOrganismoEnvia() 
	{
		return organismoEnvia;
	}
	public void setObservaciones(String observaciones) 
	{
		this.observaciones = observaciones;
	}
	public String getObservaciones() 
	{
		return observaciones;
	}
	/**
	 * The array is stored by reference, so later edits to its slots or elements by the caller are
	 * seen through getInteresados.
	 */
	public void setInteresados(TrInteresadoExpediente[] interesados) 
	{
		this.interesados = interesados;
	}
	public TrInteresadoExpediente[] getInteresados() 
	{
		return interesados;
	}
	/**
	 * As with the other array fields, the reference is kept rather than copied.
	 */
	public void setExpedientesRelacionados(TrExpedienteRelacionado[] expedientesRelacionados) 
	{
		this.expedientesRelacionados = expedientesRelacionados;
	}
	public TrExpedienteRelacionado[] getExpedientesRelacionados() 
	{
		return expedientesRelacionados;
	}
	public void setFasesActuales(TrFaseActual[] fasesActuales) 
	{
		this.fasesActuales = fasesActuales;
	}
	public TrFaseActual[] getFasesActuales() 
	{
		return fasesActuales;
	}
	public void setTransicionesPosibles(TrTransicionPosible[] transicionesPosibles) 
	{
		this.transicionesPosibles = transicionesPosibles;
	}
	public TrTransicionPosible[] getTransicionesPosibles() 
	{
		return transicionesPosibles;
	}
}
