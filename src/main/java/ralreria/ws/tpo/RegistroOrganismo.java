package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Registro de un organismo.
 */
public class RegistroOrganismo implements Serializable 
{
	private static final long serialVersionUID = 7185923640417255014L;
	/** Acción: "I" alta, "A" modificación, "B" baja. */
	private String   	accion;
	/** Identificador (CIWA) del organismo. */
	private String   	idOrganismo;
	/** Código del organismo. */
	private String   	codigo;
	/** Nombre del organismo. */
	private String   	nombre;
	/** Acrónimo del organismo. */
	private String   	acronimo;
	/** Fecha de alta (texto). */
	private String   	fechaAlta;
	/** Fecha de baja (texto). */
	private String   	fechaBaja;
	/** CIF del organismo. */
	private String   	cif;
	/** Identificador (CIWA) del organismo padre. */
	private String   	idOrganismoPadre;
	/** Código del tipo de organismo. */
	private String   	tipo;
	
	public void setAccion(String accion)
	{
		this.accion = accion;
	}
	public String getAccion()
	{
		return this.accion;
	}
	public void setIdOrganismo(String idOrganismo)
	{
		this.idOrganismo = idOrganismo;
	}
	public String getIdOrganismo()
	{
		return this.idOrganismo;
	}
	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}
	public String getCodigo()
	{
		return this.codigo;
	}
	public void setNombre(String nombre)
	{
		this.nombre = nombre;
	}
	public String getNombre()
	{
		return this.nombre;
	}
	public void setAcronimo(String acronimo)
	{
		this.acronimo = acronimo;
	}
	public String getAcronimo()
	{
		return this.acronimo;
	}
	public void setFechaAlta(String fechaAlta)
	{
		this.fechaAlta = fechaAlta;
	}
	public String getFechaAlta()
	{
		return this.fechaAlta;
	}
	public void setFechaBaja(String fechaBaja)
	{
		this.fechaBaja = fechaBaja;
	}
	public String getFechaBaja()
	{
		return this.fechaBaja;
	}
	public void setCif(String cif)
	{
		this.cif = cif;
	}
	public String getCif()
	{
		return this.cif;
	}
	public void setIdOrganismoPadre(String idOrganismoPadre)
	{
		this.idOrganismoPadre = idOrganismoPadre;
	}
	public String getIdOrganismoPadre()
	{
		return this.idOrganismoPadre;
	}
	public void setTipo(String tipo)
	{
		this.tipo = tipo;
	}
	public String getTipo()
	{
		return this.tipo;
	}
}
