package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;

/**
 * Esta Clase representa los datos correspondientes a la entidad GN_TIPOS_VIA
 *
 *
 * Proyecto RALRERIA.
 */

public class TrTipoVia implements Serializable, Cloneable
{
    /**
     * This value must stay fixed so that instances serialized earlier can still be deserialized.
     */
    private static final long serialVersionUID = 3151117403265352335L;

    /*
     *	DEFINICIÓN: En esta clase se debe incluir todos los datos necesarios para
     *	identificar un objeto de tipo TrTipoVia.
     */

    private String CODTIPOVIA = null;
    private String DESCRIPCION  = null; 
    private String CODWANDA = null;
    private String OBSOLETO = null;
    

    /*
     *	DEFINICIÓN: En esta clase se deben establecer los campos que identifican
     *	a la entidad.
     */

    /** Campo que identifica al tipo de via
     *
     */
    public static final Campo CAMPO_CODTIPOVIA = new CampoSimple("GN_TIPOS_VIA.C_TIPO_VIA", TipoCampo.TIPO_VARCHAR2);
    /** Campo descripción del tipo de via
     *
     */
    public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_TIPOS_VIA.D_TIPO_VIA", TipoCampo.TIPO_VARCHAR2);
    /** Campo identificador del tipo de via en el servicio callejero
     *
     */
    public static final Campo CAMPO_CODWANDA = new CampoSimple("GN_TIPOS_VIA.C_NIWA", TipoCampo.TIPO_VARCHAR2);
    /** Campo indica si se ha dado de baja el código
     *
     */
    public static final Campo CAMPO_OBSOLETO = new CampoSimple("GN_TIPOS_VIA.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
    
    /*
     * Métodos: GETTERS y SETTERS de los atributos.
     *
     */

    /**	DEFINICIÓN: Método que devuelve un identificador de tipo de via
     *
     *	@return	CODTIPOVIA	String.
     */

    public String getCODTIPOVIA()
    {
        return (CODTIPOVIA);
    }

    /**	DEFINICIÓN: Método que establece un tipo de via
     *
     *	@param	_CODTIPOVIA
     *	@return	No devuelve nada.
     */

    public void setCODTIPOVIA(String _CODTIPOVIA)
    {
        this.CODTIPOVIA = _CODTIPOVIA;
    }

    
    /**	DEFINICIÓN: Método que devuelve una descripcion del tipo de via
     *
     *	@return	DESCRIPCION String.
     */

    public String getDESCRIPCION()
    {
        return (DESCRIPCION);
    }

    /**	DEFINICIÓN: Método que establece una descripcion del tipo de via
     *
     *	@param	_DESCRIPCION
     *	@return	No devuelve nada.
     */

    public void setDESCRIPCION(String _DESCRIPCION)
    {
        this.DESCRIPCION = _DESCRIPCION;
    }

    
    /**	DEFINICIÓN: Método que devuelve un codigo wanda de tipo de via
    *
    *	@return	CODWANDA String.
    */

   public String getCODWANDA()
   {
       return (CODWANDA);
   }

   /**	DEFINICIÓN: Método que establece un codigo wanda de tipo de via
    *
    *	@param	_CODWANDA
    *	@return	No devuelve nada.
    */

   public void setCODWANDA(String _CODWANDA)
   {
       this.CODWANDA = _CODWANDA;
   }

   /**	DEFINICIÓN: Método que devuelve si el codigo wanda se ha dado de baja
   *
   *	@return	OBSOLETO String.
   */

  public String getOBSOLETO()
  {
      return (OBSOLETO);
  }

  /**	DEFINICIÓN: Método que establece si el codigo wanda se ha dado de baja de tipo de via
   *
   *	@param	_OBSOLETO
   *	@return	No devuelve nada.
   */

  public void setOBSOLETO(String _OBSOLETO)
  {
      this.OBSOLETO = _OBSOLETO;
  }


   /**	DEFINICIÓN: Método que indica si un objeto es igual al actual
	 *
	 *	@param	obj	Object.
	 *	@return	Devuelve TRUE si son iguales, FALSE en caso contrario.
	 */

    public boolean equals (Object obj)
    {
        boolean thisIsEqualToObj = false;
        TrTipoVia tf = null;

		// instanceof is false for null, so a null argument yields false. Subclass instances also
		// pass this test.
		if (obj instanceof TrTipoVia)
        {
			tf = (TrTipoVia)obj;
			// Si el objeto recibido es "null" no puede ser igual al actual.
			if (tf == null)
				thisIsEqualToObj = false;
			else
			{
                // All four fields must match, so two records that differ only in OBSOLETO are not
                // equal. A null field matches only a null field.
                if (CODTIPOVIA == null)
                {
                    if (tf.CODTIPOVIA != null)
                        return (false);
                }
                else
                {
					if (!(CODTIPOVIA.equals(tf.CODTIPOVIA)))
						return (false);
				}

                if (DESCRIPCION == null)
                {
                    if (tf.DESCRIPCION != null)
                        return (false);
                }
                else
                {
					if (!(DESCRIPCION.equals(tf.DESCRIPCION)))
						return (false);
				}

                if (CODWANDA == null)
                {
                    if (tf.CODWANDA != null)
                        return (false);
                }
                else
                {
					if (!(CODWANDA.equals(tf.CODWANDA)))
						return (false);
				}

                if (OBSOLETO == null)
                {
                    if (tf.OBSOLETO != null)
                        return (false);
                }
                else
                {
					if (!(OBSOLETO.equals(tf.OBSOLETO)))
						return (false);
				}

                thisIsEqualToObj = true;
            }
		}
        return thisIsEqualToObj;
	}


	/**
	 *	DEFINICIÓN: Método que realiza una copia del objeto actual.
	 *
	 *	@return	El objeto clonado.
	 */

	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
        try
        {
            // All four fields are immutable Strings, so the shallow copy from super.clone is
            // already complete and nothing else needs cloning.
            obj = super.clone();
    	}
        catch(CloneNotSupportedException ex)
        {
            // The exception is printed and not rethrown, and null is returned in that case.
            System.out.println("No se pudo generar la copia del objeto");
        }
	    return (obj);
	}


    /**
     *	DEFINICIÓN: Método que representa a un objeto como un String.
     *
     *	@return	Devuelve el String que representa al objeto.
     */

    public String toString()
    {
        // Null fields print as "null". Code "CL" with description "CALLE" and nothing else set
        // gives "CL / CALLE / null / null".
        return (new StringBuffer().append(CODTIPOVIA).append(" / ").append(DESCRIPCION).append(" / ").
                                    append(CODWANDA).
                                    append(" / ").append(OBSOLETO).toString());
    }

    /**
     *	DEFINICIÓN: Método que devuelve el número 'hash' para el objeto actual.
     *	@return Devuelve un 'Integer' que representa al objeto actual.
     */
    public int hashCode()
    {
        // Only the code feeds the hash. Two instances with code "CL" share "CL".hashCode()
        // whatever their description, which keeps the hash consistent with equals. With a null
        // code the hash is 0.
        return (CODTIPOVIA != null? CODTIPOVIA.hashCode() : 0);
    }

}
