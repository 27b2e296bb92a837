/* Stand-in for the outside bus: the metaphase of a phase (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.metafaseType;

import java.io.Serializable;

/** Metafase de una fase. */
public class MetafaseType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String nombre;

	public void setNombre(String nombre) { this.nombre = nombre; }
}
