/* Stand-in for the outside bus: the personal data of a citizen (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.ciudadanoType;

import java.io.Serializable;

/** Datos de un ciudadano. */
public class CiudadanoType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String apellidoCiudadano1;
	private String apellidoCiudadano2;
	private String nombreCiudadano;
	private String fechaNacimiento;
	private String comentario;

	public void setApellidoCiudadano1(String apellidoCiudadano1) { this.apellidoCiudadano1 = apellidoCiudadano1; }
	public void setApellidoCiudadano2(String apellidoCiudadano2) { this.apellidoCiudadano2 = apellidoCiudadano2; }
	public void setNombreCiudadano(String nombreCiudadano) { this.nombreCiudadano = nombreCiudadano; }
	public void setFechaNacimiento(String fechaNacimiento) { this.fechaNacimiento = fechaNacimiento; }
	public void setComentario(String comentario) { this.comentario = comentario; }
}
