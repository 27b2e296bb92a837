/*
 * Holds a name, a description, a message and a type as one serializable, cloneable value. Setters
 * and getters store and return references as given. equals compares all four fields null-safely,
 * and hashCode uses only NOMBRE, so equal objects always get the same hash. clone makes a
 * field-for-field copy.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

public class TrMensajeCondicionAccion implements Serializable, Cloneable
{

  private static final long serialVersionUID = -3267738913780371829L;
  private String NOMBRE = null;
  private String DESCRIPCION = null;
  private String MENSAJE = null;
  private String TIPO = null;

  public TrMensajeCondicionAccion()
  {
  }

  public void setNOMBRE(String nombre)
  {
    this.NOMBRE = nombre;
  }
  
  public String getNOMBRE()
  {
    return this.NOMBRE;
  }
  
  public void setDESCRIPCION(String descripcion)
  {
    this.DESCRIPCION = descripcion;
  }
  
  public String getDESCRIPCION()
  {
    return this.DESCRIPCION;
  }
  
  public void setMENSAJE(String mensaje)
  {
    this.MENSAJE = mensaje;
  }
  
  public String getMENSAJE()
  {
    return this.MENSAJE;
  }

  public void setTIPO(String tipo)
  {
    this.TIPO = tipo;
  }
  
  public String getTIPO()
  {
    return this.TIPO;
  }

  
  /**
   * The flag starts true and is cleared on any mismatch, so every field is checked with no early
   * exit. Two nulls count as equal, but a null against a value does not. Example: names "A"/"A",
   * descriptions null/null and messages "x"/"y" give false.
   */
  public boolean equals(Object o) {
    boolean iguales = true;
    TrMensajeCondicionAccion obj = null;

    if (o instanceof TrMensajeCondicionAccion) {
      obj = (TrMensajeCondicionAccion)o;
      if (obj == null) {
          iguales = false;
      } else {

        if (this.NOMBRE == null) {
          if (obj.NOMBRE != null)
            iguales = false;
        } else
          if (!this.NOMBRE.equals(obj.NOMBRE))
            iguales = false;
        if (this.DESCRIPCION == null) {
          if (obj.DESCRIPCION != null)
            iguales = false;
        } else
          if (!this.DESCRIPCION.equals(obj.DESCRIPCION))
            iguales = false;
        if (this.MENSAJE == null) {
          if (obj.MENSAJE != null)
            iguales = false;
        } else
          if (!this.MENSAJE.equals(obj.MENSAJE))
            iguales = false;
        if (this.TIPO == null) {
          if (obj.TIPO != null)
            iguales = false;
        } else
          if (!this.TIPO.equals(obj.TIPO))
            iguales = false;
      }
    } else
    {
      iguales = false;
    }
    return iguales;
  }
  
  // ---------------------------------------------------------------
  // Metodo: clone
  // ---------------------------------------------------------------
  public Object clone() throws CloneNotSupportedException
  {
    Object obj = null;

    try {
      // Object.clone copies the four references, and sharing them is harmless because String is
      // immutable.
      obj = super.clone();
    } catch(CloneNotSupportedException ex) {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }
  
  public String toString()
  {
    // StringBuffer prints a null field as "null", so a name "A" with the rest unset yields "A /
    // null / null / null".
    return new StringBuffer().append(this.NOMBRE).append(" / ").append(this.DESCRIPCION).append(" / ").append(this.MENSAJE).append(" / ").append(this.TIPO).toString();
  }

  public int hashCode()
  {
    if (this.NOMBRE != null)
    {
      return this.NOMBRE.hashCode();
    }
    return 0; 
  }
}
