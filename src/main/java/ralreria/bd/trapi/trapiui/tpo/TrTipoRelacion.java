package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;

import ralreria.bd.tpo.TpoPK;

/**
 * Esta Clase representa los datos correspondientes a la entidad TR_TIPOS_RELACION
 *
 * Proyecto RALRERIA.
 */
public class TrTipoRelacion implements Serializable, Cloneable
{
    /**
     * This value must stay fixed so that instances serialized earlier can still be deserialized.
     */
    private static final long serialVersionUID = -8910192765930147883L;
    /*
     * DEFINICIÓN: En esta clase se debe incluir todos los datos necesarios para
     * identificar un objeto de tipo TrTipoRelacion.
     */

    // Referencia del tipo de relación.
    private TpoPK REFTIPORELA = null;

    // Nombre del tipo de relación.
    private String NOMBRE = null;

    // Descripción del tipo de relación.
    private String DESCRIPCION = null;

    // Sistema al que está asociado
    private TrSistema STMA = null;


    /**
     * Método para establecer el PK
     *
     *	@param	_REFTIPORELA
     */
    public void setREFTIPORELA(TpoPK _REFTIPORELA)
    {
        this.REFTIPORELA = _REFTIPORELA;
    }

    /**
     * Método para recuperar el PK
     *
     * @return Devuelve el código de la TIPORELA
     */
    public TpoPK getREFTIPORELA()
    {
        return (REFTIPORELA);
    }

	/**
	 * Método para establecer el nombre del tipo de relación.
	 *
	 * @param _NOMBRE Nombre del tipo de relación.
	 */
	public void setNOMBRE(String _NOMBRE)
	{
	    this.NOMBRE = _NOMBRE;
	}

	/**
	 * Método para recuperar el nombre del tipo de relación.
	 *
	 * @return Nombre del tipo de relación.
	 */
	public String getNOMBRE()
	{
		return (NOMBRE);
	}

    /**
     * Método para establecer la descripcion
     *
     * @param _DESCRIPCION
     */
    public void setDESCRIPCION(String _DESCRIPCION)
    {
        this.DESCRIPCION = _DESCRIPCION;
    }

    /**
     * Método para recuperar la descripcion
     *
     * @return Devuelve la descripcion del TIPORELA
     */
    public String getDESCRIPCION()
    {
        return (DESCRIPCION);
    }

	/**
	 * Método para establecer el sistema asociado al tipo de relacion
	 *
	 * @param _STMA
	 *            Sistema al que está asociado el tipo de relación.
	 */
	public void setSTMA(TrSistema _STMA)
	{
	    this.STMA = _STMA;
	}

	/**
	 * Método para recuperar el sistema asociado al tipo de relacion
	 *
	 * @return Sistema al que está asociado el tipo de relación.
	 */
	public TrSistema getSTMA()
	{
		return (STMA);
	}

    /**
     * Método que indica si un objeto es igual al actual
     *
     * @param obj
     * @return Devuelve TRUE si son iguales, FALSE en caso contrario.
     */
    public boolean equals(Object obj)
    {
        boolean thisIsEqualToObj = false;
        TrTipoRelacion tipR = null;
        // instanceof is false for null, so a null argument yields false.
        if (obj instanceof TrTipoRelacion)
        {
            tipR = (TrTipoRelacion) obj;

            if (tipR == null)
                return (false);

            // A null field matches only a null field. All four fields must match for the result to
            // be true.
            if (REFTIPORELA == null)
            {
                if (tipR.REFTIPORELA != null)
                    return (false);
            }
            else if (!(REFTIPORELA.equals(tipR.REFTIPORELA)))
                return (false);

            if (NOMBRE == null)
            {
                if (tipR.NOMBRE != null)
                    return (false);
            }
            else if (!(NOMBRE.equals(tipR.NOMBRE)))
                return (false);

            if (DESCRIPCION == null)
            {
                if (tipR.DESCRIPCION != null)
                    return (false);
            }
            else if (!(DESCRIPCION.equals(tipR.DESCRIPCION)))
                return (false);
            if (STMA == null)
            {
                if (tipR.STMA != null)
                    return (false);
            }
            else if (!(STMA.equals(tipR.STMA)))
                return (false);

            thisIsEqualToObj = true;

        }
        return thisIsEqualToObj;
    }
	/**
	 * Método que permite realizar una copia "personalizada" del objeto actual.
	 *
	 *	@return El objeto clonado.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		// super.clone copies all fields by reference. The key and the system are replaced with
		// their own clones, and the name and description are immutable Strings, so sharing them is
		// harmless.
		Object obj = null;
        try
        {
            // Realizamos el clonado con el método "clone" de la clase padre de todas.
            obj = super.clone();
            // Se clonan la referencia y el sistema; el resto de los campos se copian superficialmente.
            if (REFTIPORELA != null)
                ((TrTipoRelacion)obj).setREFTIPORELA((TpoPK)REFTIPORELA.clone());
			if (STMA != null)
                ((TrTipoRelacion)obj).setSTMA((TrSistema)STMA.clone());
        }
        catch(CloneNotSupportedException ex)
        {
            // The exception is printed and not rethrown. obj is null only if super.clone itself
            // failed.
            System.out.println("No se pudo generar la copia del objeto");
        }
	    // Devolvemos el objeto clonado.
	    return (obj);
	}

    /**
     * Método para representar a un objeto como un String.
     *
     * @return String.
     */
    public String toString()
    {
        // The separator is appended twice after the key. With key K, name "N", description "D" and
        // system S the result is "K /  / N / D / S".
        return ((new StringBuffer().append(REFTIPORELA).	append(" / ").
                 	append(" / ").append(NOMBRE).append(" / ").
                 	append(DESCRIPCION).append(" / ").
                 	append(STMA).toString()));
    }

    /**
     * Método que devuelve el número 'hash' para el objeto actual.
     */
    public int hashCode()
    {
        // Only the key feeds the hash, which stays consistent with equals because equal objects
        // have equal keys. With a null key the name's hash is used, or 0 if the name is null.
        return (REFTIPORELA != null? REFTIPORELA.hashCode() : (NOMBRE != null? NOMBRE.hashCode() : 0));
    }

}
