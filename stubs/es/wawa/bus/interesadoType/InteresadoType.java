/* Stand-in for the outside bus: an interesado (citizen or company) as the bus keeps it (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.interesadoType;

import java.io.Serializable;

import es.wawa.bus.ciudadanoType.CiudadanoType;
import es.wawa.bus.datosContactoType.DatosContactoType;
import es.wawa.bus.empresaType.EmpresaType;

/** Interesado (ciudadano o empresa) identificado en el bus por su CIW@. */
public class InteresadoType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String tipoInteresado;
	private CiudadanoType ciudadano;
	private EmpresaType empresa;
	private String tipoIdentificador;
	private String nifCif;
	private DatosContactoType[] datosContacto;
	private String ciwa;
	private String razonInteres;
	private String razonInteresNueva;

	public void setTipoInteresado(String tipoInteresado) { this.tipoInteresado = tipoInteresado; }
	public void setCiudadano(CiudadanoType ciudadano) { this.ciudadano = ciudadano; }
	public void setEmpresa(EmpresaType empresa) { this.empresa = empresa; }
	public String getTipoIdentificador() { return tipoIdentificador; }
	public void setTipoIdentificador(String tipoIdentificador) { this.tipoIdentificador = tipoIdentificador; }
	public String getNifCif() { return nifCif; }
	public void setNifCif(String nifCif) { this.nifCif = nifCif; }
	public void setDatosContacto(DatosContactoType[] datosContacto) { this.datosContacto = datosContacto; }
	public String getCiwa() { return ciwa; }
	public void setCiwa(String ciwa) { this.ciwa = ciwa; }
	public String getRazonInteres() { return razonInteres; }
	public void setRazonInteres(String razonInteres) { this.razonInteres = razonInteres; }
	public String getRazonInteresNueva() { return razonInteresNueva; }
	public void setRazonInteresNueva(String razonInteresNueva) { this.razonInteresNueva = razonInteresNueva; }
}
