/*
 * Describes one case file linked to another: its id, number, title, remarks and the kind of link,
 * all as strings. Instances fill the related-files array of TrDatosExpediente; setters store
 * values unchanged and unset fields stay null.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Para la informacion de los expedientes relacionados.
 */
public class TrExpedienteRelacionado implements Serializable 
{
	/**
	 * Fixed serialization version id for compatible deserialization.
	 */
	private static final long serialVersionUID = 4742576471086689346L;
	private String idExpediente;
	private String numero;
	private String titulo;
	private String observaciones;
	private String tipoRelacion;
	
	public void setIdExpediente(String idExpediente) 
	{
		this.idExpediente = idExpediente;
	}
	public String getIdExpediente() 
	{
		return idExpediente;
	}
	public void setNumero(String numero) 
	{
		this.numero = numero;
	}
	public String getNumero() 
	{
		return numero;
	}
	public void setTitulo(String titulo) 
	{
		this.titulo = titulo;
	}
	public String getTitulo() 
	{
		return titulo;
	}
	public void setObservaciones(String observaciones) 
	{
		this.observaciones = observaciones;
	}
	public String getObservaciones() 
	{
		return observaciones;
	}
	public void setTipoRelacion(String tipoRelacion) 
	{
		this.tipoRelacion = tipoRelacion;
	}
	public String getTipoRelacion() 
	{
		return tipoRelacion;
	}
}
