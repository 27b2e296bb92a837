/*
 * Records one phase a case file is currently in: the TrFase itself, entry and limit dates, usuario
 * and usuarioBlq with their display names, remarks, parent phase id, procedure id, the
 * abiertaEvento string, a limit description and a transition id. Instances fill the fasesActuales
 * array of TrDatosExpediente. All values are stored and returned unchanged.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Para la informacion de la fase actual.
 */
public class TrFaseActual implements Serializable 
{
	/**
	 * Fixed serialization version id for compatible deserialization.
	 */
	private static final long serialVersionUID = 1204071057405673975L;
	/**
	 * Holds a reference to a TrFase; that object must be serializable for this one to serialize,
	 * which TrFase is.
	 */
	private TrFase fase;
	private String fechaEntrada;
	/**
	 * Dates are plain strings with no format enforced here; descFechaLimite holds a separate text
	 * next to fechaLimite.
	 */
	private String fechaLimite;
	private String usuario;
	private String nombreUsuario;
	private String usuarioBlq;
	private String nombreUsuarioBlq;
	private String observaciones;
	/**
	 * Same type as TrFase.getIdFase(); when matching the two, compareTo treats 5 and 5.00 as equal
	 * while equals does not, since BigDecimal equals also checks scale.
	 */
	private java.math.BigDecimal idFasePadre;
	private String idProcedimiento;
	private String abiertaEvento;
	private String descFechaLimite;
	private java.math.BigDecimal idTransicionProvocada;
	
	public void setFase(TrFase fase) 
	{
		this.fase = fase;
	}
	public TrFase getFase() 
	{
		return fase;
	}
	public void setFechaEntrada(String fechaEntrada) 
	{
		this.fechaEntrada = fechaEntrada;
	}
	public String getFechaEntrada() 
	{
		return fechaEntrada;
	}
	public void setFechaLimite(String fechaLimite) 
	{
		this.fechaLimite = fechaLimite;
	}
	public String getFechaLimite() 
	{
		return fechaLimite;
	}
	public void setUsuario(String usuario) 
	{
		this.usuario = usuario;
	}
	public String getUsuario() 
	{
		return usuario;
	}
	public void setUsuarioBlq(String usuarioBlq) 
	{
		this.usuarioBlq = usuarioBlq;
	}
	public String getUsuarioBlq() 
	{
		return usuarioBlq;
	}
	public void setObservaciones(String observaciones) 
	{
		this.observaciones = observaciones;
	}
	public String getObservaciones() 
	{
		return observaciones;
	}
	public void setIdFasePadre(java.math.BigDecimal idFasePadre) 
	{
		this.idFasePadre = idFasePadre;
	}
	public java.math.BigDecimal getIdFasePadre() 
	{
		return idFasePadre;
	}
	public void setIdProcedimiento(String idProcedimiento) 
	{
		this.idProcedimiento = idProcedimiento;
	}
	public String getIdProcedimiento() 
	{
		return idProcedimiento;
	}
	public void setAbiertaEvento(String abiertaEvento) 
	{
		this.abiertaEvento = abiertaEvento;
	}
	public String getAbiertaEvento() 
	{
		return abiertaEvento;
	}
	public void setDescFechaLimite(String descFechaLimite) 
	{
		this.descFechaLimite = descFechaLimite;
	}
	public String getDescFechaLimite() 
	{
		return descFechaLimite;
	}
	public void setIdTransicionProvocada(java.math.BigDecimal idTransicionProvocada) 
	{
		this.idTransicionProvocada = idTransicionProvocada;
	}
	public java.math.BigDecimal getIdTransicionProvocada() 
	{
		return idTransicionProvocada;
	}
	
    /**
     * The display names nombreUsuario and nombreUsuarioBlq are set independently of usuario and
     * usuarioBlq; nothing here keeps ids and names in step.
     */
    public void setNombreUsuario( String nombreUsuario )
    {
        this.nombreUsuario = nombreUsuario;
    }
    public String getNombreUsuario( )
    {
        return nombreUsuario;
    }
    public void setNombreUsuarioBlq( String nombreUsuarioBlq )
    {
        this.nombreUsuarioBlq = nombreUsuarioBlq;
    }
    public String getNombreUsuarioBlq( )
    {
        return nombreUsuarioBlq;
    }	
}
