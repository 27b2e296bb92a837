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

	public void setCodigoPostal(String codigoPostal) { this.codigoPostal = codigoPostal; }
	public void setEmail(String email) { this.email = email; }
	public void setEscalera(String escalera) { this.escalera = escalera; }
	public void setFax(String fax) { this.fax = fax; }
	public void setLetra(String letra) { this.letra = letra; }
	public void setLocalidad(String localidad) { this.localidad = localidad; }
	public void setPais(String pais) { this.pais = pais; }
	public void setProvincia(String provincia) { this.provincia = provincia; }
	public void setPuerta(String puerta) { this.puerta = puerta; }
	public void setTelefonoFijo(String telefonoFijo) { this.telefonoFijo = telefonoFijo; }
	public void setTelefonoMovil(String telefonoMovil) { this.telefonoMovil = telefonoMovil; }
	public void setTipoVia(String tipoVia) { this.tipoVia = tipoVia; }
	public void setVia(String via) { this.via = via; }
	public void setNumero(BigDecimal numero) { this.numero = numero; }
	public void setPiso(BigDecimal piso) { this.piso = piso; }
}
