/*
 * Pairs a procedure identifier with its name and a sistema string in a serializable bean whose
 * setters store values unchanged; unset fields read back as null.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Procedimiento con el identificador y su nombre.
 */
public class TrProcedimiento implements Serializable 
{
	private static final long serialVersionUID = -2664560425943823587L;
	private String idProcedimiento;
	private String nombreProcedimiento;
	/**
	 * Free text; this class gives it no fixed set of values.
	 */
	private String sistema;
	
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
	public void setSistema(String sistema)
	{
		this.sistema = sistema;
	}
	public String getSistema()
	{
		return sistema;
	}
}
