/*
 * Serializable bean for one party to a case: its names, a reason code, notes and a nested
 * TrDatoContacto. TrServicioWS.altaExpediente sends an array of these, and each is serialized as
 * an Axis bean through its getter and setter names.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Clase que contiene la informacion de un interesado de un expediente y sus datos de contacto.
 */
public class TrInteresadoExpediente implements Serializable 
{
    private static final long serialVersionUID = 5280375548914362215L;

    private String ciwaInteresado;
    private String nombre;
    private String apellido1;
    private String apellido2;
    private String idRazonInteres;
    private String observaciones;
    /**
     * The setter stores the given TrDatoContacto reference and the getter returns that same
     * object, with no copy. Changes made to the contact after setting it therefore show up in this
     * interested party and in what gets serialized.
     */
    private TrDatoContacto datoContacto;

    public void setCiwaInteresado(String ciwaInteresado) 
    {
        this.ciwaInteresado = ciwaInteresado;
    }
    public String getCiwaInteresado() 
    {
        return ciwaInteresado;
    }
    public void setNombre(String nombre) 
    {
        this.nombre = nombre;
    }
    public String getNombre() 
    {
        return nombre;
    }
    public void setApellido1(String apellido1) 
    {
        this.apellido1 = apellido1;
    }
    public String getApellido1() 
    {
        return apellido1;
    }
    public void setApellido2(String apellido2) 
    {
        this.apellido2 = apellido2;
    }
    public String getApellido2() 
    {
        return apellido2;
    }
    public void setIdRazonInteres(String idRazonInteres) 
    {
        this.idRazonInteres = idRazonInteres;
    }
    public String getIdRazonInteres() 
    {
        return idRazonInteres;
    }
    public void setObservaciones(String observaciones) 
    {
        this.observaciones = observaciones;
    }
    public String getObservaciones() 
    {
        return observaciones;
    }
    public void setDatoContacto(TrDatoContacto datoContacto) 
    {
        this.datoContacto = datoContacto;
    }
    public TrDatoContacto getDatoContacto() 
    {
        return datoContacto;
    }
}
