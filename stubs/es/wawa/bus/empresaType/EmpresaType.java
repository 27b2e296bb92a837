/* Stand-in for the outside bus: the data of a company (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.empresaType;

import java.io.Serializable;

/** Datos de una empresa. */
public class EmpresaType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String razonSocial;
	private String fechaAlta;
	private String comentario;

	public void setRazonSocial(String razonSocial) { this.razonSocial = razonSocial; }
	public void setFechaAlta(String fechaAlta) { this.fechaAlta = fechaAlta; }
	public void setComentario(String comentario) { this.comentario = comentario; }
}
