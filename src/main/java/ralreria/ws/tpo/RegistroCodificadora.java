package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Registro de una tabla codificadora (tipos de contacto, vía, identificador, ...).
 */
public class RegistroCodificadora implements Serializable 
{
	private static final long serialVersionUID = -4309561247728153307L;
	/** Acción: "I" alta, "A" modificación, "B" baja. */
	private String   	accion;
	/** Código del registro en la codificadora. */
	private String   	codigo;
	/** Descripción del registro. */
	private String   	valor;
	/** Indicador de obsoleto ("S"/"N"). */
	private String   	obsoleto;
	
	public void setAccion(String accion)
	{
		this.accion = accion;
	}
	public String getAccion()
	{
		return this.accion;
	}
	public void setCodigo(String codigo)
	{
		this.codigo = codigo;
	}
	public String getCodigo()
	{
		return this.codigo;
	}
	public void setValor(String valor)
	{
		this.valor = valor;
	}
	public String getValor()
	{
		return this.valor;
	}
	public void setObsoleto(String obsoleto)
	{
		this.obsoleto = obsoleto;
	}
	public String getObsoleto()
	{
		return this.obsoleto;
	}
}
