/*
 * Plain serializable holder that implements Campo by storing a name and a TipoCampo set at
 * construction or through setters.
 */
package ralreria.bd;

import java.io.Serializable;

public class CampoSimple implements Campo, Serializable {
	private static final long serialVersionUID = 2759784398515099915L;
	
	private String sNombre = null;
	private TipoCampo sTipo = null;

	public CampoSimple(String sNombreNuevo, TipoCampo sTipoNuevo) {
		sNombre = sNombreNuevo;
		sTipo = sTipoNuevo;
	}

	public String getNombreCampo() {
		return sNombre;
	}

	public TipoCampo getTipo() {
		return sTipo;
	}

	/**
	 * These accessors read and write the same two fields that the Campo getters return, so a
	 * setter call changes what getNombreCampo and getTipo report.
	 */
	public String getSNombre() {
		return this.sNombre;
	}

	public void setSNombre(String nombre) {
		this.sNombre = nombre;
	}

	public TipoCampo getSTipo() {
		return this.sTipo;
	}

	public void setSTipo(TipoCampo tipo) {
		this.sTipo = tipo;
	}
};
