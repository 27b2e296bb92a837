/*
 * Describes a phase by numeric id, name, description and a metafase value with its description,
 * and is nested in both TrFaseActual and TrTransicionPosible. Setters store arguments unchanged.
 */
package ralreria.ws.tpo;

import java.io.Serializable;

/**
 * Clase que contiene la informacion de una fase.
 */
public class TrFase implements Serializable 
{
    private static final long serialVersionUID = 7043128098752433680L;
    /**
     * BigDecimal holds exact ids beyond the long range; an unset id is null, not 0 as with the
     * long ids in BusObject.
     */
    private java.math.BigDecimal idFase;
    private String nombre;
    private String descripcion;
    private String metafase;
    private String descMetafase;
    
    public void setIdFase(java.math.BigDecimal idFase) 
    {
        this.idFase = idFase;
    }
    public java.math.BigDecimal getIdFase() 
    {
        return idFase;
    }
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
    public void setMetafase(String metafase) 
    {
        this.metafase = metafase;
    }
    public String getMetafase() 
    {
        return metafase;
    }
    public void setDescMetafase(String descMetafase) 
    {
        this.descMetafase = descMetafase;
    }
    public String getDescMetafase() 
    {
        return descMetafase;
    }
}
