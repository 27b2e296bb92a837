/*
 * Mutable serializable bean with the implicit no-argument constructor and one getter and setter
 * per field, holding a party's postal address, phone numbers and email. TrInteresadoExpediente
 * carries one, and TrServicioWS serializes it as an Axis bean named TrDatoContacto, so the getter
 * and setter names decide the element names on the wire.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Clase que contiene los datos de contacto de un interesado (dirección, teléfonos y correo).
 */
public class TrDatoContacto implements Serializable 
{
    private static final long serialVersionUID = -3391052873364071590L;

    /**
     * Municipality, province and country are carried as string codes, so any leading zeros in a
     * code are kept exactly as given.
     */
    private String codMunicipio;
    private String codProvincia;
    private String codPais;
    /**
     * Held as an Integer, so a postal code such as 08001 is stored as 8001 and loses its leading
     * zero; like the other wrapper fields it may be null.
     */
    private Integer codPostal;
    private String tipoVia;
    private String nombreVia;
    /**
     * Street number and floor are numeric wrappers that may be null; a letter, staircase or door
     * goes into the separate string fields.
     */
    private Integer numero;
    private String letra;
    private String escalera;
    private Integer piso;
    private String puerta;
    private String telefono;
    private String movil;
    private String fax;
    private String email;

    public void setCodMunicipio(String codMunicipio) 
    {
        this.codMunicipio = codMunicipio;
    }
    public String getCodMunicipio() 
    {
        return codMunicipio;
    }
    public void setCodProvincia(String codProvincia) 
    {
        this.codProvincia = codProvincia;
    }
    public String getCodProvincia() 
    {
        return codProvincia;
    }
    public void setCodPais(String codPais) 
    {
        this.codPais = codPais;
    }
    public String getCodPais() 
    {
        return codPais;
    }
    public void setCodPostal(Integer codPostal) 
    {
        this.codPostal = codPostal;
    }
    public Integer getCodPostal() 
    {
        return codPostal;
    }
    public void setTipoVia(String tipoVia) 
    {
        this.tipoVia = tipoVia;
    }
    public String getTipoVia() 
    {
        return tipoVia;
    }
    public void setNombreVia(String nombreVia) 
    {
        this.nombreVia = nombreVia;
    }
    public String getNombreVia() 
    {
        return nombreVia;
    }
    public void setNumero(Integer numero) 
    {
        this.numero = numero;
    }
    public Integer getNumero() 
    {
        return numero;
    }
    public void setLetra(String letra) 
    {
        this.letra = letra;
    }
    public String getLetra() 
    {
        return letra;
    }
    public void setEscalera(String escalera) 
    {
        this.escalera = escalera;
    }
    public String getEscalera() 
    {
        return escalera;
    }
    public void setPiso(Integer piso) 
    {
        this.piso = piso;
    }
    public Integer getPiso() 
    {
        return piso;
    }
    public void setPuerta(String puerta) 
    {
        this.puerta = puerta;
    }
    public String getPuerta() 
    {
        return puerta;
    }
    public void setTelefono(String telefono) 
    {
        this.telefono = telefono;
    }
    public String getTelefono() 
    {
        return telefono;
    }
    public void setMovil(String movil) 
    {
        this.movil = movil;
    }
    public String getMovil() 
    {
        return movil;
    }
    public void setFax(String fax) 
    {
        this.fax = fax;
    }
    public String getFax() 
    {
        return fax;
    }
    public void setEmail(String email) 
    {
        this.email = email;
    }
    public String getEmail() 
    {
        return email;
    }
}
