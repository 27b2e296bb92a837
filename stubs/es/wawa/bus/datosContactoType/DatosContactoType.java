/* Stand-in for the outside bus: the contact data of an interesado (see org.openuri.www.ExpedientesLocator). */
package es.wawa.bus.datosContactoType;

import java.io.Serializable;
import java.math.BigDecimal;

/** Datos de contacto de un interesado. */
public class DatosContactoType implements Serializable {
	private static final long serialVersionUID = 1L;
	private String codigoPostal;
	private String email;
	private String escalera;
	private String fax;
	private String letra;
	private String localidad;
	private String pais;
	private String provincia;
	private String puerta;
	private String telefonoFijo;
	private String telefonoMovil;
	private String tipoVia;
	private String via;
	private BigDecimal numero;
	private BigDecimal piso;

	public String getCodigoPostal() { return codigoPostal; }
	public void setCodigoPostal(String codigoPostal) { this.codigoPostal = codigoPostal; }
	public String getEmail() { return email; }
	public void setEmail(String email) { this.email = email; }
	public String getEscalera() { return escalera; }
	public void setEscalera(String escalera) { this.escalera = escalera; }
	public String getFax() { return fax; }
	public void setFax(String fax) { this.fax = fax; }
	public String getLetra() { return letra; }
	public void setLetra(String letra) { this.letra = letra; }
	public String getLocalidad() { return localidad; }
	public void setLocalidad(String localidad) { this.localidad = localidad; }
	public String getPais() { return pais; }
	public void setPais(String pais) { this.pais = pais; }
	public String getProvincia() { return provincia; }
	public void setProvincia(String provincia) { this.provincia = provincia; }
	public String getPuerta() { return puerta; }
	public void setPuerta(String puerta) { this.puerta = puerta; }
	public String getTelefonoFijo() { return telefonoFijo; }
	public void setTelefonoFijo(String telefonoFijo) { this.telefonoFijo = telefonoFijo; }
	public String getTelefonoMovil() { return telefonoMovil; }
	public void setTelefonoMovil(String telefonoMovil) { this.telefonoMovil = telefonoMovil; }
	public String getTipoVia() { return tipoVia; }
	public void setTipoVia(String tipoVia) { this.tipoVia = tipoVia; }
	public String getVia() { return via; }
	public void setVia(String via) { this.via = via; }
	public BigDecimal getNumero() { return numero; }
	public void setNumero(BigDecimal numero) { this.numero = numero; }
	public BigDecimal getPiso() { return piso; }
	public void setPiso(BigDecimal piso) { this.piso = piso; }
}
