package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Usuarios del sistema, con su firma manuscrita (TR_FIRMAS) si la tiene.
 */
public class TrUsuario implements Serializable, Cloneable
{
  /**
   * Fixed so that earlier serialized users stay readable after compatible changes to the class.
   */
  private static final long serialVersionUID = -8402556141863171314L;

  /**
   * Código del usuario (PK)
   */
  private String CODUSUARIO = null;
  /**
   * Tipo Identificacion
   */
  private String TIPOIDENT = null;
  /**
   * Identificador de la persona
   */
  private String IDENTIFICADOR = null;
  /**
   * Nombre de la persona
   */
  private String NOMBRE = null;
  /**
   * Primer apellido de la persona
   */
  private String APELLIDO1 = null;
  /**
   * Segundo apellido de la persona
   */
  private String APELLIDO2 = null;
  /**
   * Sexo
   */
  private String SEXO = null;
  /**
   * Email (Modelo Dinámico)
   */
  private String EMAIL;
  /**
   * Clave (Modelo Dinámico)
   */
  private String CLAVE;
  /**
   * Fecha alta
   */
  private Timestamp FECHAALTA = null;
  /**
   * Fecha baja
   */
  private Timestamp FECHABAJA = null;
  /**
   * Anagrama fiscal de la persona
   */
  private String ANAGRAMAFISCAL;
  /**
   * Firma manuscrita del usuario (TR_FIRMAS), null si no tiene
   */
  private TrFirma FIRMA = null;

  /**
   * Asigna null a EMAIL, CLAVE y ANAGRAMAFISCAL
   */
  public TrUsuario()
  {
    // These three fields have no initializer in their declarations. Setting them here gives the
    // same null that Java would assign by default.
    EMAIL = null;
    CLAVE = null;
    ANAGRAMAFISCAL = null;
  }

  /**
   * Gets CODUSUARIO
   * @return String
   */
  public String getCODUSUARIO()
  {
    return this.CODUSUARIO;
  }

  /**
   * Sets CODUSUARIO
   * @param codusuario String
   */
  public void setCODUSUARIO(String codusuario)
  {
      this.CODUSUARIO = codusuario;
  }

  /**
   * Gets TIPOIDENT
   * @return String
   */
  public String getTIPOIDENT()
  {
    return this.TIPOIDENT;
  }

  /**
   * Sets TIPOIDENT
   * @param tipoident String
   */
  public void setTIPOIDENT(String tipoident)
  {
      this.TIPOIDENT = tipoident;
  }

  /**
   * Gets IDENTIFICADOR
   * @return String
   */
  public String getIDENTIFICADOR()
  {
    return this.IDENTIFICADOR;
  }

  /**
   * Sets IDENTIFICADOR
   * @param identificador String
   */
  public void setIDENTIFICADOR(String identificador)
  {
      this.IDENTIFICADOR = identificador;
  }

  /**
   * Gets NOMBRE
   * @return String
   */
  public String getNOMBRE()
  {
    return this.NOMBRE;
  }

  /**
   * Sets NOMBRE
   * @param nombre String
   */
  public void setNOMBRE(String nombre)
  {
      this.NOMBRE = nombre;
  }

  /**
   * Gets APELLIDO1
   * @return String
   */
  public String getAPELLIDO1()
  {
    return this.APELLIDO1;
  }

  /**
   * Sets APELLIDO1
   * @param apellido1 String
   */
  public void setAPELLIDO1(String apellido1)
  {
      this.APELLIDO1 = apellido1;
  }

  /**
   * Gets APELLIDO2
   * @return String
   */
  public String getAPELLIDO2()
  {
    return this.APELLIDO2;
  }

  /**
   * Sets APELLIDO2
   * @param apellido2 String
   */
  public void setAPELLIDO2(String apellido2)
  {
      this.APELLIDO2 = apellido2;
  }

  /**
   * Gets SEXO
   * @return String
   */
  public String getSEXO()
  {
    return this.SEXO;
  }

  /**
   * Sets SEXO
   * @param sexo String
   */
  public void setSEXO(String sexo)
  {
      this.SEXO = sexo;
  }

  /**
   * Gets EMAIL
   * @return String
   */
  public String getEMAIL()
  {
    return this.EMAIL;
  }

  /**
   * Sets EMAIL
   * @param email String
   */
  public void setEMAIL(String email)
  {
      this.EMAIL = email;
  }

  /**
   * Gets CLAVE
   * @return String
   */
  public String getCLAVE()
  {
    return this.CLAVE;
  }

  /**
   * Sets CLAVE
   * @param clave String
   */
  public void setCLAVE(String clave)
  {
      this.CLAVE = clave;
  }

  /**
   * Gets FECHAALTA
   * @return Timestamp
   */
  public Timestamp getFECHAALTA()
  {
    return this.FECHAALTA;
  }

  /**
   * Sets FECHAALTA
   * @param fechaalta Timestamp
   */
  public void setFECHAALTA(Timestamp fechaalta)
  {
      this.FECHAALTA = fechaalta;
  }

  /**
   * Gets FECHABAJA
   * @return Timestamp
   */
  public Timestamp getFECHABAJA()
  {
    return this.FECHABAJA;
  }

  /**
   * Sets FECHABAJA
   * @param fechabaja Timestamp
   */
  public void setFECHABAJA(Timestamp fechabaja)
  {
      this.FECHABAJA = fechabaja;
  }
  
  /**
   * Gets ANAGRAMAFISCAL
   * @return String
   */
  public String getANAGRAMAFISCAL()
  {
    return this.ANAGRAMAFISCAL;
  }

  /**
   * Sets ANAGRAMAFISCAL
   * @param anagramafiscal String
   */
  public void setANAGRAMAFISCAL(String anagramafiscal)
  {
	  this.ANAGRAMAFISCAL = anagramafiscal;
  }

  /**
   * Gets FIRMA
   * @return TrFirma
   */
  public TrFirma getFIRMA()
  {
    return this.FIRMA;
  }

  /**
   * Sets FIRMA
   * @param firma TrFirma
   */
  public void setFIRMA(TrFirma firma)
  {
      this.FIRMA = firma;
  }

  /**
   * Clone
   * @return Object
   */
  public Object clone()
    throws CloneNotSupportedException
  {
    Object obj = null;

    try
    {
      // super.clone copies every field by reference. The String fields are immutable. FECHAALTA
      // and FECHABAJA remain the same Timestamp objects as in the original, so changing one
      // through the copy also changes the original.
      obj = super.clone();
      if (FIRMA != null)
        ((TrUsuario) obj).setFIRMA((TrFirma) FIRMA.clone());
    }
    catch(CloneNotSupportedException ex)
    {
      System.out.println("No se pudo generar la copia del objeto");
    }

    return obj;
  }

  /**
   * equals
   * @return boolean
   */
  public boolean equals(Object o)
  {
    TrUsuario obj = null;

    if(! (o instanceof TrUsuario)) return false;
    obj = (TrUsuario)o;

    if(obj == null) return false;

    // Every field takes part in the comparison, including EMAIL, CLAVE and ANAGRAMAFISCAL, which
    // are checked last. Two nulls count as equal; a null against a value does not.
    if (CODUSUARIO == null)
    {
        if (obj.CODUSUARIO != null) return false;
    }
    else if (!CODUSUARIO.equals(obj.CODUSUARIO)) return false;

    if (TIPOIDENT == null)
    {
        if (obj.TIPOIDENT != null) return false;
    }
    else if (!TIPOIDENT.equals(obj.TIPOIDENT)) return false;

    if (IDENTIFICADOR == null)
    {
        if (obj.IDENTIFICADOR != null) return false;
    }
    else if (!IDENTIFICADOR.equals(obj.IDENTIFICADOR)) return false;

    if (NOMBRE == null)
    {
        if (obj.NOMBRE != null) return false;
    }
    else if (!NOMBRE.equals(obj.NOMBRE)) return false;

    if (APELLIDO1 == null)
    {
        if (obj.APELLIDO1 != null) return false;
    }
    else if (!APELLIDO1.equals(obj.APELLIDO1)) return false;

    if (APELLIDO2 == null)
    {
        if (obj.APELLIDO2 != null) return false;
    }
    else if (!APELLIDO2.equals(obj.APELLIDO2)) return false;

    if (SEXO == null)
    {
        if (obj.SEXO != null) return false;
    }
    else if (!SEXO.equals(obj.SEXO)) return false;

    // Both sides are Timestamp, so the comparison includes nanoseconds. Two values in the same
    // millisecond that differ in nanos are not equal.
    if (FECHAALTA == null)
    {
        if (obj.FECHAALTA != null) return false;
    }
    else if (!FECHAALTA.equals(obj.FECHAALTA)) return false;

    if (FECHABAJA == null)
    {
        if (obj.FECHABAJA != null) return false;
    }
    else if (!FECHABAJA.equals(obj.FECHABAJA)) return false;
    
    if (EMAIL == null)
    {
        if (obj.EMAIL != null) return false;
    }
    else if (!EMAIL.equals(obj.EMAIL)) return false;
    
    if (CLAVE == null)
    {
        if (obj.CLAVE != null) return false;
    }
    else if (!CLAVE.equals(obj.CLAVE)) return false;
    
    if (ANAGRAMAFISCAL == null)
    {
        if (obj.ANAGRAMAFISCAL != null) return false;
    }
    else if (!ANAGRAMAFISCAL.equals(obj.ANAGRAMAFISCAL)) return false;

    return true;
  }

  /**
   * 'Imprime' el valor del objeto
   * @return String
   */
  public String toString()
  {
    // Lists all twelve fields separated by " / ", with null shown as "null". EMAIL and CLAVE
    // appear before the two dates, unlike their order in equals.
    return new StringBuffer()
           .append(this.CODUSUARIO).append(" / ")
           .append(this.TIPOIDENT).append(" / ")
           .append(this.IDENTIFICADOR).append(" / ")
           .append(this.NOMBRE).append(" / ")
           .append(this.APELLIDO1).append(" / ")
           .append(this.APELLIDO2).append(" / ")
           .append(this.SEXO).append(" / ")
           .append(this.EMAIL).append(" / ")
           .append(this.CLAVE).append(" / ")
           .append(this.FECHAALTA).append(" / ")
           .append(this.FECHABAJA).append(" / ")
           .append(this.ANAGRAMAFISCAL).toString();
  }

  /**
   * HashCode
   * @return int
   */
  public int hashCode()
  {
    // Only CODUSUARIO, the user code, feeds the hash, so users with the same code hash alike
    // whatever their other fields. With no code, the hash is 0.
    return (CODUSUARIO != null)?CODUSUARIO.hashCode():0;
  }
}
