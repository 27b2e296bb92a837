/* Stand-in for the outside bus: the data of a company (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.empresaType;

import java.io.Serializable;

/** Datos de una empresa. */
public class EmpresaType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String razonSocial;
	private String fechaAlta;
	private String comentario;

	public String getRazonSocial() { return razonSocial; }
	public void setRazonSocial(String razonSocial) { this.razonSocial = razonSocial; }
	public String getFechaAlta() { return fechaAlta; }
	public void setFechaAlta(String fechaAlta) { this.fechaAlta = fechaAlta; }
	public String getComentario() { return comentario; }
	public void setComentario(String comentario) { this.comentario = comentario; }
}
