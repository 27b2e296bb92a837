/*
 * Carries one regulation record as a serializable bean with identifier, type, scope, description,
 * title, number and year, dates, publication data and an action string. Dates are held as plain
 * strings with no format check, and every setter stores its argument unchanged, so null strings
 * and zero numbers pass through as they are.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Registro de la normativa.
 */
public class RegistroNormativa implements Serializable 
{
	/**
	 * Pins the serialized form so stored or transmitted instances keep deserializing across
	 * compatible class changes.
	 */
	private static final long serialVersionUID = 515886508686704037L;
	private String   	idNormativa;
	private String   	tipo;
	private String   	ambito;
	private String   	descripcion;
	private String   	fechaVigor;
	private String   	titulo;
	/**
	 * The numeric fields default to 0 when never set, and callers cannot tell that apart from an
	 * explicit 0.
	 */
	private long    	numero;
	private long    	anyo;
	private String   	fechaPublicacion;
	private long    	tipoPublicacion;
	private long 		numeroPublicacion;
	/**
	 * Free-form string; this class attaches no meaning to it and accepts any value, including
	 * null.
	 */
	private String 		accion;
	
	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}
	public String getTipo()
	{
		return this.tipo;
	}
	public void setAmbito(String ambito)
	{
		this.ambito = ambito;
	}
	public String getAmbito()
	{	
		return this.ambito;
	}
	public void setDescripcion(String descripcion)
	{
		this.descripcion = descripcion;
	}
	public String getDescripcion()
	{
		return this.descripcion;
	}
	public void setFechaVigor(String fechaVigor)
	{
		this.fechaVigor = fechaVigor;
	}
	public String getFechaVigor()
	{
		return this.fechaVigor;
	}
	public void setTitulo(String titulo)
	{
		this.titulo = titulo;
	}
	public String getTitulo()
	{
		return this.titulo;
	}
	public void setNumero(long numero)
	{
		this.numero = numero;
	}
	public long getNumero()
	{
		return this.numero;
	}
	public void setAnyo(long anyo)
	{
		this.anyo = anyo;
	}
	public long getAnyo()
	{
		return this.anyo;
	}
	public void setFechaPublicacion(String fechaPublicacion)
	{
		this.fechaPublicacion = fechaPublicacion;
	}
	public String getFechaPublicacion()
	{
		return this.fechaPublicacion;
	}
	public void setTipoPublicacion(long tipoPublicacion)
	{
		this.tipoPublicacion = tipoPublicacion;
	}
	public long getTipoPublicacion()
	{
		return this.tipoPublicacion;
	}
	public void setNumeroPublicacion(long numeroPublicacion)
	{
		this.numeroPublicacion = numeroPublicacion;
	}
	public long getNumeroPublicacion()
	{
		return this.numeroPublicacion;
	}
	public void setIdNormativa(String idNormativa)
	{
		this.idNormativa = idNormativa;
	}
	public String getIdNormativa()
	{
		return this.idNormativa;
	}
	public void setAccion(String accion)
	{
		this.accion = accion;
	}
	public String getAccion()
	{
		return this.accion;
	}
}
