/*
 * A serializable value object holding one row of the TR_MODIFICACIONES_CADUCIDADES table, with
 * public Campo constants that pair each column name with its SQL type. The user and the expiry it
 * modifies are held as nested TrUsuario and TrCaducidadExp objects rather than bare keys, and
 * setCODUSUARIO and setREFCADUCIDADEXP create an empty nested object on first use and set only its
 * key. clone copies the key and both nested objects, equals compares all eight fields, and
 * hashCode uses only the REFMODIFCADEXP key, returning 0 when it is null.
 */
package ralreria.bd.trapi.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase que modeliza el objeto TrModificacionCadExp del modelo del Ralreria
 *
 */
public class TrModificacionCadExp  implements Serializable, Cloneable { 
	/** Constante serialVersionUID */
  private static final long serialVersionUID = -9005718402248815816L;

  
	/** Atributo REFMODIFCADEXP */
	private TpoPK REFMODIFCADEXP = null; 
	/** Atributo USUARIO */
  private TrUsuario USUARIO = null;
	/** Atributo CADUCIDADEXP */
	private TrCaducidadExp CADUCIDADEXP = null;
	/** Atributo TIPO */
	private String TIPO = null;
	/** Atributo FECHAINICIO */
	private Timestamp FECHAINICIO = null;
	/** Atributo FECHAFINAL */
	private Timestamp FECHAFINAL = null;
	/** Atributo UNIDAD */
	private String UNIDAD = null;
	/** Atributo NUMUNIDADES */
	private Integer NUMUNIDADES = null;
		
	
	/** Atributos */
	public final static Campo CAMPO_REFMODIFCADEXP = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.X_MOCA",TipoCampo.TIPO_NUMBER);
	/**
	 * The constant names do not always match the fields: CAMPO_CODUSUARIO and
	 * CAMPO_REFCADUCIDADEXP are the foreign-key columns behind the nested USUARIO and CADUCIDADEXP
	 * objects, and CAMPO_UNIDADES is the column for the NUMUNIDADES field.
	 */
	public final static Campo CAMPO_TIPO = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.V_TIPO",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_CODUSUARIO = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.USUA_C_USUARIO",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_REFCADUCIDADEXP = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.CAEX_X_CAEX",TipoCampo.TIPO_NUMBER);
	public final static Campo CAMPO_FECHAINICIO = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.F_INICIO",TipoCampo.TIPO_DATE);
	public final static Campo CAMPO_FECHAFINAL = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.F_FINAL",TipoCampo.TIPO_DATE);
	public final static Campo CAMPO_UNIDAD = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.V_UNIDAD",TipoCampo.TIPO_VARCHAR2);
	public final static Campo CAMPO_UNIDADES = new CampoSimple("TR_MODIFICACIONES_CADUCIDADES.N_UNIDADES",TipoCampo.TIPO_NUMBER);
	
	/** Método setREFMODIFCADEXP() */
	public void setREFMODIFCADEXP(TpoPK refModifCadExp)
	{ REFMODIFCADEXP=refModifCadExp; }
	/** Método getREFMODIFCADEXP() */
	public TpoPK getREFMODIFCADEXP() { return REFMODIFCADEXP; }
  /** Método setUSUARIO() */
  public void setUSUARIO(TrUsuario usuario) { USUARIO=usuario; }
  /** Método setCODUSUARIO(String codUsuario) */
  public void setCODUSUARIO(String codUsuario)
  { if(USUARIO==null) USUARIO=new TrUsuario();
    // When USUARIO was earlier supplied through setUSUARIO, this changes that same object in
    // place, so any other holder of the TrUsuario sees the new code too.
    USUARIO.setCODUSUARIO(codUsuario);
  }
  /** Método getUSUARIO() */
  public TrUsuario getUSUARIO() { return USUARIO; }
	/** Método setCADUCIDADEXP() */
	public void setCADUCIDADEXP(TrCaducidadExp caducidadExp) 
	{ CADUCIDADEXP=caducidadExp; }
  /** Método setREFCADUCIDADEXP(TpoPK refCaducidadExp) */
  public void setREFCADUCIDADEXP(TpoPK refCaducidadExp)
  { if(CADUCIDADEXP==null) CADUCIDADEXP=new TrCaducidadExp();
    // Like setCODUSUARIO, this only sets the key on an existing or newly created TrCaducidadExp;
    // other fields of a fresh object stay at their defaults, and a shared object is changed for
    // all its holders.
    CADUCIDADEXP.setREFCADUCIDADEXP(refCaducidadExp);
  }
	/** Método getCADUCIDADEXP() */
	public TrCaducidadExp getCADUCIDADEXP() { return CADUCIDADEXP; }
	/** Método setTIPO() */
	public void setTIPO(String tipo)
	{ TIPO=tipo; }
	/** Método getTIPO() */
	public String getTIPO() { return TIPO; }
	/** Método setFECHAINICIO() */
	public void setFECHAINICIO(Timestamp fechaInicio)
	{ FECHAINICIO=fechaInicio; }
	/** Método getFECHAINICIO() */
	public Timestamp getFECHAINICIO() { return FECHAINICIO; }
	/** Método setFECHAFINAL() */
	public void setFECHAFINAL(Timestamp fechaFinal)
	{ FECHAFINAL=fechaFinal; }
	/** Método getFECHAFINAL() */
	public Timestamp getFECHAFINAL() { return FECHAFINAL; }
	/** Método setUNIDAD() */
	public void setUNIDAD(String unidad)
	{ UNIDAD=unidad; }
	/** Método getUNIDAD() */
	public String getUNIDAD() { return UNIDAD; }
	/** Método setNUMUNIDADES() */
	public void setNUMUNIDADES(Integer numunidades)
	{ NUMUNIDADES=numunidades; }
	/** Método getNUMUNIDADES() */
	public Integer getNUMUNIDADES() { return NUMUNIDADES; }
		
	
	/** Clone */
  public Object clone() throws CloneNotSupportedException
	{ Object obj=null;
		try {
			// super.clone makes a shallow copy, so the Strings, the Integer and both Timestamps
			// stay shared with the original; the three object references are then replaced with
			// their own clones.
			obj=super.clone();
			if (REFMODIFCADEXP!=null) ((TrModificacionCadExp)obj).setREFMODIFCADEXP((TpoPK)REFMODIFCADEXP.clone());
      if (USUARIO!=null) ((TrModificacionCadExp)obj).setUSUARIO((TrUsuario)USUARIO.clone());
			if (CADUCIDADEXP!=null) ((TrModificacionCadExp)obj).setCADUCIDADEXP((TrCaducidadExp)CADUCIDADEXP.clone());		
		} catch (CloneNotSupportedException ex) {
			// If a clone step throws, the message is printed and no exception reaches the caller:
			// the result is null when super.clone failed, or the shallow copy when a nested clone
			// failed.
			System.out.println("No se pudo generar la copia del objeto");
		}
		// The caller must cast the returned Object back to TrModificacionCadExp.
		return obj;
	}
	
	
	/** Equals */
  public boolean equals(Object o)
  { TrModificacionCadExp obj=null;
    // instanceof is false for null and for other types, so both fall to the final else and return
    // false.
    if (o instanceof TrModificacionCadExp)
    {	obj=(TrModificacionCadExp)o;
	    if (obj==null) return false;
			// Each field is compared null-safely: two nulls match, a null against a value does
			// not, otherwise the field's own equals decides, and the first mismatch returns false
			// at once.
			if (REFMODIFCADEXP==null) { if (obj.REFMODIFCADEXP!=null) return false; }
			else if (!REFMODIFCADEXP.equals(obj.REFMODIFCADEXP)) return false;
			if (TIPO==null) { if (obj.TIPO!=null) return false; }
			else if (!TIPO.equals(obj.TIPO)) return false;
	    // The nested user and expiry compare through their own equals methods, so whether two
	    // modifications match depends on how TrUsuario and TrCaducidadExp define equality.
	    if (USUARIO==null) { if (obj.USUARIO!=null) return false; }
			else if (!USUARIO.equals(obj.USUARIO)) return false;
      if (CADUCIDADEXP==null) { if (obj.CADUCIDADEXP!=null) return false; }
			else if (!CADUCIDADEXP.equals(obj.CADUCIDADEXP)) return false;
			if (FECHAINICIO==null) { if (obj.FECHAINICIO!=null) return false; }
			else if (!FECHAINICIO.equals(obj.FECHAINICIO)) return false;
			if (FECHAFINAL==null) { if (obj.FECHAFINAL!=null) return false; }
			else if (!FECHAFINAL.equals(obj.FECHAFINAL)) return false;
			if (UNIDAD==null) { if (obj.UNIDAD!=null) return false; }
			else if (!UNIDAD.equals(obj.UNIDAD)) return false;
			if (NUMUNIDADES==null) { if (obj.NUMUNIDADES!=null) return false; }
			else if (!NUMUNIDADES.equals(obj.NUMUNIDADES)) return false;
			// Reached only when all eight field pairs matched; equal objects share the same key
			// state, so their hashCode values also agree.
			return true;
    } else return false;
  }

  /** toString */
  public String toString() 
	{ return new StringBuffer().append(REFMODIFCADEXP).append(" / ")
														 .append(USUARIO).append(" / ")
                             .append(CADUCIDADEXP).append(" / ")
														 .append(TIPO).append(" / ")
														 .append(FECHAINICIO).append(" / ")
														 .append(FECHAFINAL).append(" / ")
														 .append(UNIDAD).append(" / ")
														 .append(NUMUNIDADES).toString();
	}
	
	
	/** hashCode */
  public int hashCode() 
  {  return((REFMODIFCADEXP!=null)?REFMODIFCADEXP.hashCode():0); }
	
	
}
