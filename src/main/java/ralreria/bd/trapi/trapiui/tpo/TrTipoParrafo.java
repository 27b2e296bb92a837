package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;
import ralreria.bd.trapi.trapiui.tpo.editor.TrTipoParrafoEditor;

/**
 * Esta Clase representa los datos correspondientes a la entidad TR_TIPOS_PARRAFOS
 *
 *
 * Proyecto RALRERIA.
 */

public class TrTipoParrafo implements Serializable, Cloneable
{
    /**
     * This value must stay fixed so that instances serialized earlier can still be read back;
     * changing it makes deserialization of those instances fail.
     */
    private static final long serialVersionUID = 4405825707310872802L;

    /*
     *	DEFINICIN: En esta clase se debe incluir todos los datos necesarios para
     *	identificar un objeto de tipo TrTipoParrafo.
     */

    private TpoPK REFTIPOPARR = null;
    private String ABREVIATURA = null;
    private String DESCRIPCION = null;
    private String ETIQUETA = null;
    private String PARRAFO = null;
    private String ALINEACION = null;
    private String ESTILO = null;
    private String ESTILOETIQ = null ;
    private String UBICACION = null ;
    private String EDITABLE = null;
    private TrSistema STMA = null;
    private String NOMBREFICHERO  = null;
    private String FORMATO = null;
    /**
     * Like the other fields, this starts as null until a value is set.
     */
    private byte [] IMAGEN;

    // Tipo Parrafo Editor

    private TrTipoParrafoEditor TIPOPARRAFOEDITOR;

    /*
     *	DEFINICIN: En esta clase se deben establecer los campos que identifican
     *	a la entidad.
     */

    /** Campo que identifica al tipo de parrafo
     *
     */
    public static final Campo CAMPO_REFTIPOPARR = new CampoSimple("TR_TIPOS_PARRAFOS.X_TIPA", TipoCampo.TIPO_NUMBER);
    /** Campo abreviatura del tipo de parrafo
     *
     */
    public static final Campo CAMPO_ABREVIATURA  = new CampoSimple("TR_TIPOS_PARRAFOS.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
    /** Campo descripcin del tipo de parrafo
     *
     */
    public static final Campo CAMPO_DESCRIPCION  = new CampoSimple("TR_TIPOS_PARRAFOS.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
    /** Campo etiqueta
     *
     */
    public static final Campo CAMPO_ETIQUETA = new CampoSimple("TR_TIPOS_PARRAFOS.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
    /** Campo parrafo
     *
     */
    public static final Campo CAMPO_PARRAFO = new CampoSimple("TR_TIPOS_PARRAFOS.T_CONTENIDO", TipoCampo.TIPO_VARCHAR2);
    /** Campo alineacion
    *
    */
   public static final Campo CAMPO_ALINEACION = new CampoSimple("TR_TIPOS_PARRAFOS.V_ALINEACION", TipoCampo.TIPO_VARCHAR2);
   /** Campo estilo
    *
    */
   public static final Campo CAMPO_ESTILO = new CampoSimple("TR_TIPOS_PARRAFOS.V_ESTILO", TipoCampo.TIPO_VARCHAR2);
   /** Campo estilo de la etiqueta
    *
    */
   public static final Campo CAMPO_ESTILOETIQ = new CampoSimple("TR_TIPOS_PARRAFOS.V_ESTILO_ETIQ", TipoCampo.TIPO_VARCHAR2);
   /** Campo ubicacion
    *
    */
   public static final Campo CAMPO_UBICACION = new CampoSimple("TR_TIPOS_PARRAFOS.V_UBICACION", TipoCampo.TIPO_VARCHAR2);
   /** Campo editable
    *
    */
   public static final Campo CAMPO_EDITABLE = new CampoSimple("TR_TIPOS_PARRAFOS.L_EDITABLE", TipoCampo.TIPO_VARCHAR2);
   /** Campo sistema
    *
    */
   public static final Campo CAMPO_REFSTMA = new CampoSimple("TR_TIPOS_PARRAFOS.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
   /** Campo nombre fichero formato imagen
    *
    */
   public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("TR_TIPOS_PARRAFOS.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);
   /** Campo formato
   *
   */
  public static final Campo CAMPO_FORMATO = new CampoSimple("TR_TIPOS_PARRAFOS.T_FORMATO", TipoCampo.TIPO_VARCHAR2);

   /*
    * Mtodos: GETTERS y SETTERS de los atributos.
    *
    */

    /**	DEFINICIN: Mtodo que establece un tipo de parrafo PK.
     *
     *	@param	_REFTIPOPARR	TpoPK.
     *	@return	No devuelve nada.
     */

    public void setREFTIPOPARR(TpoPK _REFTIPOPARR)
    {
        this.REFTIPOPARR = _REFTIPOPARR;
    }

    /**	DEFINICIN: Mtodo que devuelve un identificador de tipo
     *
     *	@return	RefTipoParr	TpoPK.
     */

    public TpoPK getREFTIPOPARR()
    {
        return (REFTIPOPARR);
    }

    /**	DEFINICIN: Mtodo que establece un sistema.
     *
     *	@param	_STMA	TrSistema.
     *	@return	No devuelve nada.
     */

    public void setSTMA(TrSistema _STMA)
    {
        this.STMA = _STMA;
    }

    /**	DEFINICIN: Mtodo que devuelve un sistema
     *
     *	@return	STMA	TrSistema.
     */

    public TrSistema getSTMA()
    {
        return (STMA);
    }


    /**	DEFINICIN: Mtodo que establece una abreviatura.
     *
     *	@param	_ABREVIATURA	String.
     *	@return	No devuelve nada.
     */

    public void setABREVIATURA(String _ABREVIATURA)
    {
        this.ABREVIATURA = _ABREVIATURA;
    }

    /**	DEFINICIN: Mtodo que devuelve un una abreviatura
     *
     *	@return	Abreviatura
     */

    public String getABREVIATURA()
    {
        return (ABREVIATURA);
    }


    /**	DEFINICIN: Mtodo que establece una descripcin.
     *
     *	@param	_DESCRIPCION	String.
     *	@return	No devuelve nada.
     */

    public void setDESCRIPCION(String _DESCRIPCION)
    {
        this.DESCRIPCION = _DESCRIPCION;
    }

    /**	DEFINICIN: Mtodo que devuelve una descripcin
     *
     *	@return	DESCRIPCION	String.
     */

    public String getDESCRIPCION()
    {
        return (DESCRIPCION);
    }

    /**	DEFINICIN: Mtodo que establece una etiqueta.
     *
     *	@param	_ETIQUETA	String.
     *	@return	No devuelve nada.
     */

    public void setETIQUETA(String _ETIQUETA)
    {
        this.ETIQUETA = _ETIQUETA;
    }

    /**	DEFINICIN: Mtodo que devuelve una etiqueta
     *
     *	@return	ETIQUETA	String.
     */

    public String getETIQUETA()
    {
        return (ETIQUETA);
    }


    /**	DEFINICIN: Mtodo que establece un parrafo.
     *
     *	@param	_PARRAFO	String.
     *	@return	No devuelve nada.
     */

    public void setPARRAFO(String _PARRAFO)
    {
        this.PARRAFO = _PARRAFO;
    }

    /**	DEFINICIN: Mtodo que devuelve un parrafo
     *
     *	@return	PARRAFO	String.
     */

    public String getPARRAFO()
    {
        return (PARRAFO);
    }


    /**	DEFINICIN: Mtodo que establece una alineacion.
     *
     *	@param	_ALINEACION	String.
     *	@return	No devuelve nada.
     */

    public void setALINEACION(String _ALINEACION)
    {
        this.ALINEACION = _ALINEACION;
    }

    /**	DEFINICIN: Mtodo que devuelve la alineacion
     *
     *	@return	ALINEACION	String.
     */

    public String getALINEACION()
    {
        return (ALINEACION);
    }


    /**	DEFINICIN: Mtodo que establece un estilo.
     *
     *	@param	_ESTILO	String.
     *	@return	No devuelve nada.
     */

    public void setESTILO(String _ESTILO)
    {
        this.ESTILO = _ESTILO;
    }

    /**	DEFINICIN: Mtodo que devuelve un estilo
     *
     *	@return	ESTILO	String.
     */

    public String getESTILO()
    {
        return (ESTILO);
    }

    /**	DEFINICIN: Mtodo que establece un estilo de la etiqueta.
     *
     *	@param	_ESTILOETIQ	String.
     *	@return	No devuelve nada.
     */

    public void setESTILOETIQ(String _ESTILOETIQ)
    {
        this.ESTILOETIQ = _ESTILOETIQ;
    }

    /**	DEFINICIN: Mtodo que devuelve un estilo de la etiqueta
     *
     *	@return	ESTILO de la ETIQ	String.
     */

    public String getESTILOETIQ()
    {
        return (ESTILOETIQ);
    }


    /**	DEFINICIN: Mtodo que establece una ubicacion.
     *
     *	@param	_UBICACION	String.
     *	@return	No devuelve nada.
     */

    public void setUBICACION (String _UBICACION )
    {
        this.UBICACION  = _UBICACION ;
    }

    /**	DEFINICIN: Mtodo que devuelve la ubicacion
     *
     *	@return	UBICACION  String.
     */

    public String getUBICACION ()
    {
        return (UBICACION );
    }


    /**	DEFINICIN: Mtodo que establece un editable.
     *
     *	@param	_EDITABLE	String.
     *	@return	No devuelve nada.
     */

    public void setEDITABLE(String _EDITABLE)
    {
        this.EDITABLE = _EDITABLE;
    }

    /**	DEFINICIN: Mtodo que devuelve un editable
     *
     *	@return	EDITABLE	String.
     */

    public String getEDITABLE()
    {
        return (EDITABLE);
    }


    /**	DEFINICIN: Mtodo que establece un nombre del fichero
     *
     *	@param	_NOMBREFICHERO	String.
     *	@return	No devuelve nada.
     */

    public void setNOMBREFICHERO(String _NOMBREFICHERO )
    {
        this.NOMBREFICHERO  = _NOMBREFICHERO ;
    }

    /**	DEFINICIN: Mtodo que devuelve un nombre del fichero
     *
     *	@return	NOMBREFICHERO  String.
     */

    public String getNOMBREFICHERO ()
    {
        return (NOMBREFICHERO );
    }

    /**	DEFINICIN: Mtodo que establece un formato
    *
    *	@param	_FORMATO	String.
    *	@return	No devuelve nada.
    */

   public void setFORMATO(String _FORMATO )
   {
       this.FORMATO  = _FORMATO ;
   }

   /**	DEFINICIN: Mtodo que devuelve un formato
    *
    *	@return	FORMATO  String.
    */

   public String getFORMATO ()
   {
       return (FORMATO );
   }


 /**	DEFINICIN: Mtodo que establece una imagen.
     *
     *	@param	_IMAGEN	byte[].
     *	@return	No devuelve nada.
     */

    public void setIMAGEN(byte[] _IMAGEN )
    {
        this.IMAGEN  = _IMAGEN ;
    }

    /**	DEFINICIN: Mtodo que devuelve una IMAGEN
     *
     *	@return	IMAGEN  byte[].
     */

    public byte[] getIMAGEN()
    {
        return (IMAGEN);
    }
    
    
    /**	DEFINICIN: Mtodo que establece un tipo de parrafo editor.
     *
     *	@param	_TIPOPARRAFOEDITOR	TrTipoParrafoEditor.
     *	@return	No devuelve nada.
     */

   public void setTIPOPARRAFOEDITOR(TrTipoParrafoEditor _TIPOPARRAFOEDITOR)
   {
       this.TIPOPARRAFOEDITOR = _TIPOPARRAFOEDITOR;
   }

   /**	DEFINICIN: Mtodo que devuelve un tipo de parrafo editor
    *
    *	@return	tipoParrafoEditor	TrTipoParrafoEditor.
    */

   public TrTipoParrafoEditor getTIPOPARRAFOEDITOR()
   {
       return (TIPOPARRAFOEDITOR);
   }

   /**	DEFINICIN: Mtodo que indica si un objeto es igual al actual
	 *
	 *	@param	obj	Object.
	 *	@return	Devuelve TRUE si son iguales, FALSE en caso contrario.
	 */

    public boolean equals (Object obj)
    {
        // All fields take part, including IMAGEN and TIPOPARRAFOEDITOR. A null field matches only
        // a null field, and the first field that differs returns false at once.
        boolean thisIsEqualToObj = false ;
        TrTipoParrafo tf = null;

		// instanceof is false for null, so a null argument yields false. Subclass instances also
		// pass this test.
		if (obj instanceof TrTipoParrafo)
        {
			tf = (TrTipoParrafo)obj;
			// Si el objeto recibido es "null" no puede ser igual al actual.
			if (tf == null)
				thisIsEqualToObj = false;
			else
			{
                if (REFTIPOPARR == null)
                {
                    if (tf.REFTIPOPARR != null)
                        return (false);
                }
                else
                {
					if (!(REFTIPOPARR.equals(tf.REFTIPOPARR)))
						return (false);
				}


			    if (ABREVIATURA == null)
                {
                    if (tf.ABREVIATURA != null)
                        return (false);
                }
                else
                {

					if (!(ABREVIATURA.equals(tf.ABREVIATURA)))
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

                if (ETIQUETA== null)
                {
                    if (tf.ETIQUETA != null)
                        return (false);
                }
                else
                {

					if (!(ETIQUETA.equals(tf.ETIQUETA)))
						return (false);
				}

                if (PARRAFO   == null)
                {
                    if (tf.PARRAFO  != null)
                        return (false);
                }
                else
                {

					if (!(PARRAFO .equals(tf.PARRAFO )))
						return (false);
				}

                if (ALINEACION    == null)
                {
                    if (tf.ALINEACION   != null)
                        return (false);
                }
                else
                {

					if (!(ALINEACION .equals(tf.ALINEACION )))
						return (false);
				}

                if (ESTILO    == null)
                {
                    if (tf.ESTILO   != null)
                        return (false);
                }
                else
                {
					if (!(ESTILO .equals(tf.ESTILO )))
						return (false);
				}

                if (ESTILOETIQ    == null)
                {
                    if (tf.ESTILOETIQ   != null)
                        return (false);
                }
                else
                {

					if (!(ESTILOETIQ .equals(tf.ESTILOETIQ )))
						return (false);
				}


                if (UBICACION   == null)
                {
                    if (tf.UBICACION  != null)
                        return (false);
                }
                else
                {

					if (!(UBICACION  .equals(tf.UBICACION  )))
						return (false);
				}

                if (EDITABLE  == null)
                {
                    if (tf.EDITABLE != null)
                        return (false);
                }
                else
                {

					if (!(EDITABLE .equals(tf.EDITABLE )))
						return (false);
				}


                if (STMA == null)
                {
                    if (tf.STMA != null)
                        return (false);
                }
                else
                {

					// System equality is decided by the equals of TrSistema, and the cloning above
					// relies on its clone.
					if (!(STMA.equals(tf.STMA)))
						return (false);
				}

                if (NOMBREFICHERO == null)
                {
                    if (tf.NOMBREFICHERO != null)
                        return (false);
                }
                else
                {

					if (!(NOMBREFICHERO.equals(tf.NOMBREFICHERO)))
						return (false);
				}
                
                if (FORMATO == null)
                {
                    if (tf.FORMATO != null)
                        return (false);
                }
                else
                {

					if (!(FORMATO.equals(tf.FORMATO)))
						return (false);
				}
                
                
                if (IMAGEN == null)
                {
                    if (tf.IMAGEN != null)
                        return (false);
                }
                else
                {

					// Arrays.equals compares the arrays byte by byte. IMAGEN.equals would only
					// match the very same array instance, so two loaded copies of one image would
					// compare unequal.
					if (!(Arrays.equals(IMAGEN, tf.IMAGEN)))
						return (false);
				}
                
                if (TIPOPARRAFOEDITOR == null)
                {
                    if (tf.TIPOPARRAFOEDITOR != null)
                        return (false);
                }
                else
                {

					// Editor equality is decided by the equals of TrTipoParrafoEditor.
					if (!(TIPOPARRAFOEDITOR.equals(tf.TIPOPARRAFOEDITOR)))
						return (false);
				}
                
                thisIsEqualToObj = true;
			}
		}
        return thisIsEqualToObj;
	}

	/**
	 *	DEFINICIN: Mtodo que realiza una copia del objeto actual.
	 *
	 *	@return	El objeto clonado.
	 */

	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
        try
        {
            // super.clone copies every field by reference. The lines below give the copy its own
            // clones of the key, the system and the editor, so changes to those objects in the
            // copy do not reach this object. The Strings need no copy because they are immutable.
            // The IMAGEN array is not cloned, so the original and the copy share the same bytes.
            obj = super.clone();
    	    if (REFTIPOPARR != null)
                ((TrTipoParrafo)obj).setREFTIPOPARR((TpoPK)REFTIPOPARR.clone());
        	if (STMA != null)
                ((TrTipoParrafo)obj).setSTMA((TrSistema)STMA.clone());
        	if (TIPOPARRAFOEDITOR != null)
                ((TrTipoParrafo)obj).setTIPOPARRAFOEDITOR((TrTipoParrafoEditor)TIPOPARRAFOEDITOR.clone());
        }
        catch(CloneNotSupportedException ex)
        {
            // The exception is printed and not rethrown. obj keeps whatever was assigned before
            // the failure: null if super.clone itself failed, otherwise a copy whose later fields
            // may still point at this object's instances.
            System.out.println("No se pudo generar la copia del objeto");
        }
	    return (obj);
	}


    /**
     *	DEFINICIN: Mtodo que representa a un objeto como un String.
     *
     *	@return	Devuelve el String que representa al objeto.
     */

    public String toString()
    {
        // The fields are joined with " / " in declaration order, except that STMA goes last.
        // IMAGEN and TIPOPARRAFOEDITOR do not appear. Null fields print as "null", so a null key
        // with abbreviation "A" starts "null / A / ".
        return (new StringBuffer().append(REFTIPOPARR).append(" / ").append(ABREVIATURA).append(" / ").append(DESCRIPCION).append(" / ").
                                    append(ETIQUETA).append(" / ").append(PARRAFO).append(" / ").append(ALINEACION ).append(" / ").append(ESTILO).
                                    append(" / ").append(ESTILOETIQ).append(" / ").append(UBICACION ).append(" / ").append(EDITABLE).
                                    append(" / ").append(NOMBREFICHERO).
                                    append(" / ").append(FORMATO).
                                    append(" / ").append(STMA).toString());
    }

    /**
     *	DEFINICIN: Mtodo que devuelve el nmero 'hash' para el objeto actual.
     *	@return Devuelve un 'Integer' que representa al objeto actual.
     */
    public int hashCode()
    {
        // Only the key feeds the hash. Equal objects always have equal keys, so they share a hash.
        // With a null key the hash is 0. Changing REFTIPOPARR while the object sits in
        // a hash-based set or map key leaves it under its old hash, and lookups then miss it.
        return (REFTIPOPARR != null? REFTIPOPARR.hashCode() : 0);
    }

}
