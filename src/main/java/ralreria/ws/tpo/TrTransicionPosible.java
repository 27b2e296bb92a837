/*
 * Describes one transition a case file can take: id, short and long labels, description, date
 * text, administrative act, event flag, start phase, an array of end phases, a time amount as unit
 * plus count, a limit description and warning texts. It reuses TrFase for both ends and fills the
 * transicionesPosibles array of TrDatosExpediente. Values are stored and returned unchanged.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Para guardar la informacion de una transicion posible.
 */
public class TrTransicionPosible implements Serializable 
{
	private static final long serialVersionUID = -5412015061356875661L;
	private java.math.BigDecimal idTransicion;
	private String etiqueta;
	private String etiquetaLarga;
	private String descripcion;
	private String descFecha;
	private String actoAdministrativo;
	private String esEvento;
	private TrFase faseIni;
    /**
     * Several end phases are allowed; the field stays null until set, and an empty array is kept
     * as given.
     */
    private TrFase[] fasesFin;
	private String unidad;
	/**
	 * Integer rather than int, so an unset count reads as null; unboxing it into an int before a
	 * null check throws NullPointerException.
	 */
	private Integer numUnidades;
	private String descFechaLimite;
	/**
	 * Each warning is kept as a raw string; the array is shared with the caller, not copied.
	 */
	private String[] avisos;
	
	public void setIdTransicion(java.math.BigDecimal idTransicion) 
	{
		this.idTransicion = idTransicion;
	}
	public java.math.BigDecimal getIdTransicion() 
	{
		return idTransicion;
	}
	public void setEtiqueta(String etiqueta) 
	{
		this.etiqueta = etiqueta;
	}
	public String getEtiqueta() 
	{
		return etiqueta;
	}
	public void setEtiquetaLarga(String etiquetaLarga) 
	{
		this.etiquetaLarga = etiquetaLarga;
	}	
	public String getEtiquetaLarga() 
	{
		return etiquetaLarga;
	}	
	public void setDescripcion(String descripcion) 
	{
		this.descripcion = descripcion;
	}	
	public String getDescripcion() 
	{
		return descripcion;
	}
	public void setDescFecha(String descFecha) 
	{
		this.descFecha = descFecha;
	}
	public String getDescFecha() 
	{
		return descFecha;
	}
	public void setActoAdministrativo(String actoAdministrativo) 
	{
		this.actoAdministrativo = actoAdministrativo;
	}
	public String getActoAdministrativo() 
	{
		return actoAdministrativo;
	}
	public void setEsEvento(String esEvento) 
	{
		this.esEvento = esEvento;
	}
	public String getEsEvento() 
	{
		return esEvento;
	}
	public void setFaseIni(TrFase faseIni) 
	{
		this.faseIni = faseIni;
	}
	public TrFase getFaseIni() 
	{
		return faseIni;
	}
	public void setAvisos(String[] avisos) 
	{
		this.avisos = avisos;
	}
	public String[] getAvisos() 
	{
		return avisos;
	}
	public void setUnidad(String unidad) 
	{
		this.unidad = unidad;
	}
	public String getUnidad() 
	{
		return unidad;
	}
	public void setNumUnidades(Integer numUnidades) 
	{
		this.numUnidades = numUnidades;
	}
	public Integer getNumUnidades() 
	{
		return numUnidades;
	}
	public void setDescFechaLimite(String descFechaLimite) 
	{
		this.descFechaLimite = descFechaLimite;
	}
	public String getDescFechaLimite() 
	{
		return descFechaLimite;
	}
	public void setFasesFin(TrFase[] fasesFin) 
	{
		this.fasesFin = fasesFin;
	}
	public TrFase[] getFasesFin() 
	{
		return fasesFin;
	}
}
