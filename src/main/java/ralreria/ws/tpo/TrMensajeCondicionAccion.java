/*
 * Serializable bean of four string properties with no logic, filled from the reply of
 * TrServicioWS.tramitarExpediente, which returns an array of them. Axis maps it through its
 * getters and setters under the name TrMensajeCondicionAccion, so renaming a property changes what
 * is read from the response.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Clase que contiene el mensaje de una condicion o accion evaluada al tramitar un expediente.
 */
public class TrMensajeCondicionAccion implements Serializable 
{
    private static final long serialVersionUID = -1270046551389264120L;

    private String nombre;
    private String descripcion;
    private String mensaje;
    private String tipo;

    public void setNombre(String nombre) 
    {
        this.nombre = nombre;
    }
    public String getNombre() 
    {
        return nombre;
    }
    public void setDescripcion(String descripcion) 
    {
        this.descripcion = descripcion;
    }
    public String getDescripcion() 
    {
        return descripcion;
    }
    public void setMensaje(String mensaje) 
    {
        this.mensaje = mensaje;
    }
    public String getMensaje() 
    {
        return mensaje;
    }
    public void setTipo(String tipo) 
    {
        this.tipo = tipo;
    }
    public String getTipo() 
    {
        return tipo;
    }
}
