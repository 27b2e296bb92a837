/*
 * Holds one row of an organizational-unit record as a serializable, cloneable value object that is
 * filled through setters and read through getters. Each CAMPO_ constant pairs a GN_UNI_ORG column
 * name with its column type for the ralreria.bd layer, and several of them describe address and
 * contact columns that no field of this class stores. The type and classification members can be
 * set either as whole objects or, through setREFTIPOORG and setCODTIPOORGZ, by key or code alone.
 * clone gives the copy its own keys and type objects, equals compares every field except
 * DATOSCONTACTO, and hashCode rests on REFORGANISMO alone.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrOrganismo implements Serializable, Cloneable 
{
	private static final long serialVersionUID = -3424625282831509077L;
	/**
	 * Key of the unit; equal objects must share it, since hashCode uses nothing else.
	 */
	private TpoPK REFORGANISMO = null;
	private String CODORG = null;
	private String NOMBRE = null;
	private String DESCRIPCION = null;
	private String TIPO = null;
	/**
	 * The only field with no CAMPO_ constant of its own; clone, equals and toString all leave it
	 * out, so two objects that differ only here compare equal, and a copy shares this same object
	 * with its source.
	 */
	private TrDatosContacto DATOSCONTACTO = null;
	private String CIWA = null;
	private String IDARIES = null;
	private String IDENTIFICADOR = null;
	private String DIGCONTROL = null;
	/**
	 * Both dates are kept as Timestamp and map to the DATE columns named by CAMPO_FECHAINIVIG and
	 * CAMPO_FECHAFINVIG.
	 */
	private Timestamp FECHAINIVIG = null;
	private Timestamp FECHAFINVIG = null;
	private TpoPK REFORGPADRE = null;
	private TrTipoOrganismo TIPOORG = null;
	private TrTipoOrganizacion TIPOORGZ = null;
	private String ORDENPRELACION = null;
	
	/**
	 * Each constant is shared by all instances and names a column as table.column with its
	 * database type; the constants hold no row values themselves.
	 */
	public static final Campo CAMPO_REFORGANISMO = new CampoSimple("GN_UNI_ORG.X_UORG", TipoCampo.TIPO_NUMBER);
	/**
	 * The address and contact columns from here through CAMPO_EMAIL have no matching field in this
	 * class, so any value read through them has to be kept outside these fields.
	 */
	public static final Campo CAMPO_CODMUNICIPIO= new CampoSimple("GN_UNI_ORG.MUNI_C_MUNICIPIO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPROVINCIA= new CampoSimple("GN_UNI_ORG.PROV_C_PROVINCIA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPOVIA= new CampoSimple("GN_UNI_ORG.TIVA_C_TIPO_VIA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODORG = new CampoSimple("GN_UNI_ORG.C_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBRE = new CampoSimple("GN_UNI_ORG.S_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCRIPCION = new CampoSimple("GN_UNI_ORG.D_UNI_ORG", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TIPO = new CampoSimple("GN_UNI_ORG.V_TIPO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NOMBREVIA= new CampoSimple("GN_UNI_ORG.T_NOMBRE_VIA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_NUMERO= new CampoSimple("GN_UNI_ORG.N_NUMERO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_LETRA= new CampoSimple("GN_UNI_ORG.T_LETRA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ESCALERA= new CampoSimple("GN_UNI_ORG.T_ESCALERA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PISO= new CampoSimple("GN_UNI_ORG.N_PISO", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_PUERTA= new CampoSimple("GN_UNI_ORG.T_PUERTA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODPOSTAL= new CampoSimple("GN_UNI_ORG.C_POSTAL", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_TELEFONO= new CampoSimple("GN_UNI_ORG.T_TELEFONO", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TLFMOVIL= new CampoSimple("GN_UNI_ORG.T_TLFMOVIL", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FAX= new CampoSimple("GN_UNI_ORG.T_FAX", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_EMAIL= new CampoSimple("GN_UNI_ORG.T_EMAIL", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CIWA = new CampoSimple("GN_UNI_ORG.C_CIWA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDARIES = new CampoSimple("GN_UNI_ORG.T_ID_ARIES", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_IDENTIFICADOR = new CampoSimple("GN_UNI_ORG.T_IDENTIFICADOR", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DIGCONTROL = new CampoSimple("GN_UNI_ORG.T_DIGITO_CONTROL", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAINIVIG = new CampoSimple("GN_UNI_ORG.F_INI_VIG", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_FECHAFINVIG = new CampoSimple("GN_UNI_ORG.F_FIN_VIG", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFORGPADRE = new CampoSimple("GN_UNI_ORG.UORG_X_UORG", TipoCampo.TIPO_NUMBER);
	/**
	 * Typed NUMBER while CAMPO_REFTIPOORGZ is VARCHAR2: the type reference is a numeric key stored
	 * through setREFTIPOORG, the classification a code stored through setCODTIPOORGZ.
	 */
	public static final Campo CAMPO_REFTIPOORG = new CampoSimple("GN_UNI_ORG.TIOR_X_TIOR", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFTIPOORGZ = new CampoSimple("GN_UNI_ORG.TORZ_C_TIPO_ORGZ", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDENPRELACION = new CampoSimple("GN_UNI_ORG.C_PRELACION", TipoCampo.TIPO_VARCHAR2);
	
	/**
	 * Getters hand back the stored reference itself, so changing a returned TpoPK or type object
	 * changes this object as well.
	 */
	public TpoPK getREFORGANISMO() 
	{
		return REFORGANISMO;
	}

	public void setREFORGANISMO(TpoPK reforganismo) 
	{
		REFORGANISMO = reforganismo;
	}

	public String getCODORG() 
	{
		return CODORG;
	}

	public void setCODORG(String codorg) 
	{
		CODORG = codorg;
	}

	public String getNOMBRE() 
	{
		return NOMBRE;
	}

	public void setNOMBRE(String nombre) 
	{
		NOMBRE = nombre;
	}

	public String getDESCRIPCION() 
	{
		return DESCRIPCION;
	}

	public void setDESCRIPCION(String descripcion) 
	{
		DESCRIPCION = descripcion;
	}

	public String getTIPO() 
	{
		return TIPO;
	}

	public void setTIPO(String tipo) 
	{
		TIPO = tipo;
	}

	public String getCIWA() 
	{
		return CIWA;
	}

	public void setCIWA(String ciwa) 
	{
		CIWA = ciwa;
	}

	public String getIDARIES() 
	{
		return IDARIES;
	}

	public void setIDARIES(String idaries) 
	{
		IDARIES = idaries;
	}

	public String getIDENTIFICADOR() 
	{
		return IDENTIFICADOR;
	}

	public void setIDENTIFICADOR(String identificador) 
	{
		IDENTIFICADOR = identificador;
	}

	public String getDIGCONTROL() 
	{
		return DIGCONTROL;
	}

	public void setDIGCONTROL(String digControl) 
	{
		DIGCONTROL = digControl;
	}

	public Timestamp getFECHAINIVIG() 
	{
		return FECHAINIVIG;
	}

	public void setFECHAINIVIG(Timestamp fechainivig) 
	{
		FECHAINIVIG = fechainivig;
	}

	public Timestamp getFECHAFINVIG() 
	{
		return FECHAFINVIG;
	}

	public void setFECHAFINVIG(Timestamp fechafinvig) 
	{
		FECHAFINVIG = fechafinvig;
	}

	public TpoPK getREFORGPADRE() 
	{
		return REFORGPADRE;
	}

	public void setREFORGPADRE(TpoPK reforgpadre) 
	{
		REFORGPADRE = reforgpadre;
	}
	
	public TrTipoOrganismo getTIPOORG() 
	{
		return TIPOORG;
	}

	/**
	 * Stores only the key of TIPOORG, creating an empty TrTipoOrganismo first when none exists.
	 * When TIPOORG is already set, the key is changed on that same object, so any other holder of
	 * it sees the new key too; passing a fresh object to setTIPOORG first avoids that sharing.
	 */
	public void setREFTIPOORG(TpoPK reftipoorg) 
	{
		if (TIPOORG==null)
		{
			TIPOORG = new TrTipoOrganismo();
		}
		TIPOORG.setREFTIPOORG(reftipoorg);		
	}
	
	public void setTIPOORG(TrTipoOrganismo tipoorg) 
	{
		TIPOORG = tipoorg;
	}

	public TrTipoOrganizacion getTIPOORGZ() 
	{
		return TIPOORGZ;
	}

	/**
	 * Same pattern as setREFTIPOORG for the classification: an empty TrTipoOrganizacion is built
	 * on first use, and then only its code is stored.
	 */
	public void setCODTIPOORGZ(String codtipoorgz) 
	{
		if (TIPOORGZ==null)
		{
			TIPOORGZ = new TrTipoOrganizacion();
		}
		TIPOORGZ.setCODTIPOORGZ(codtipoorgz);		
	}
	
	public void setTIPOORGZ(TrTipoOrganizacion tipoorgz) 
	{
		TIPOORGZ = tipoorgz;
	}
	
	public void setDATOSCONTACTO (TrDatosContacto datosContacto)
	{
		this.DATOSCONTACTO = datosContacto;
	}
	
	public TrDatosContacto getDATOSCONTACTO()
	{
		return DATOSCONTACTO;
	}

	public String getORDENPRELACION() {
		return ORDENPRELACION;
	}

	public void setORDENPRELACION(String ordenprelacion) {
		ORDENPRELACION = ordenprelacion;
	}

	
	/**
	 * super.clone copies every field by reference; the steps below then swap in clones of the two
	 * keys and the two type objects, so changing them on the copy leaves the source untouched.
	 * Strings, timestamps and DATOSCONTACTO stay shared between source and copy, and a null member
	 * is simply left null. A CloneNotSupportedException is caught and printed rather than passed
	 * on.
	 */
	public Object clone() throws CloneNotSupportedException
	{
		Object obj = null;
		
		try
		{
			obj = super.clone();
			
			if (REFORGANISMO!=null)
			{
				((TrOrganismo)obj).setREFORGANISMO((TpoPK)REFORGANISMO.clone());
			}
			if (REFORGPADRE!=null)
			{
				((TrOrganismo)obj).setREFORGPADRE((TpoPK)REFORGPADRE.clone());
			}
			if (TIPOORG!=null)
			{
				((TrOrganismo)obj).setTIPOORG((TrTipoOrganismo)TIPOORG.clone());
			}
			if (TIPOORGZ!=null)
			{
				((TrOrganismo)obj).setTIPOORGZ((TrTipoOrganizacion)TIPOORGZ.clone());
			}
		}
		catch (CloneNotSupportedException ex)
		{
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}
	
	/**
	 * Compares the fields one by one with a null-safe test: both null counts as a match, exactly
	 * one null does not, and otherwise the field's own equals decides, with the first mismatch
	 * returning false. A null argument or another class fails the instanceof test and yields
	 * false, while subclasses pass it.
	 */
	public boolean equals(Object o)
	{
		TrOrganismo obj = null;
		
		if (o instanceof TrOrganismo)
		{
			obj = (TrOrganismo)o;
	
			if (obj == null)
			{
				return false;
			}
			if (REFORGANISMO == null)
			{
				if (obj.REFORGANISMO != null)
					return false;
			}
			else if(!REFORGANISMO.equals(obj.REFORGANISMO))
			{
				return false;
			}
		
			if (CODORG == null)
			{
				if (obj.CODORG != null)
					return false;
			}
			else if(!CODORG.equals(obj.CODORG))
			{
				return false;
			}
		
			if (NOMBRE == null)
			{
				if (obj.NOMBRE != null)
					return false;
			}
			else if(!NOMBRE.equals(obj.NOMBRE))
			{
				return false;
			}
		
			if (DESCRIPCION == null)
			{
				if (obj.DESCRIPCION != null)
					return false;
			}
			else if(!DESCRIPCION.equals(obj.DESCRIPCION))
			{
				return false;
			}
		
			if (TIPO == null)
			{
				if (obj.TIPO != null)
					return false;
			}
			else if(!TIPO.equals(obj.TIPO))
			{
				return false;
			}
		
			if (CIWA == null)
			{
				if (obj.CIWA != null)
					return false;
			}
			else if(!CIWA.equals(obj.CIWA))
			{
				return false;
			}
		
			if (IDARIES == null)
			{
				if (obj.IDARIES != null)
					return false;
			}
			else if(!IDARIES.equals(obj.IDARIES))
			{
				return false;
			}
		
			if (IDENTIFICADOR == null)
			{
				if (obj.IDENTIFICADOR != null)
					return false;
			}
			else if(!IDENTIFICADOR.equals(obj.IDENTIFICADOR))
			{
				return false;
			}
		
			if (DIGCONTROL == null)
			{
				if (obj.DIGCONTROL != null)
					return false;
			}
			else if(!DIGCONTROL.equals(obj.DIGCONTROL))
			{
				return false;
			}
		
			// Timestamp.equals on another Timestamp also compares nanoseconds, so two dates at the
			// same millisecond but with different nanos count as different here.
			if (FECHAINIVIG == null)
			{
				if (obj.FECHAINIVIG != null)
					return false;
			}
			else if(!FECHAINIVIG.equals(obj.FECHAINIVIG))
			{
				return false;
			}
		
			if (FECHAFINVIG == null)
			{
				if (obj.FECHAFINVIG != null)
					return false;
			}
			else if(!FECHAFINVIG.equals(obj.FECHAFINVIG))
			{
				return false;
			}
		
			if (REFORGPADRE == null)
			{
				if (obj.REFORGPADRE != null)
					return false;
			}
			else if(!REFORGPADRE.equals(obj.REFORGPADRE))
			{
				return false;
			}
		
			if (TIPOORG == null)
			{
				if (obj.TIPOORG != null)
					return false;
			}
			else if(!TIPOORG.equals(obj.TIPOORG))
			{
				return false;
			}
		
			if (TIPOORGZ == null)
			{
				if (obj.TIPOORGZ != null)
					return false;
			}
			else if(!TIPOORGZ.equals(obj.TIPOORGZ))
			{
				return false;
			}
		
			if (ORDENPRELACION == null)
			{
				if (obj.ORDENPRELACION != null)
					return false;
			}
			else if(!ORDENPRELACION.equals(obj.ORDENPRELACION))
			{
				return false;
			}
		
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Joins fifteen fields with " / " in declaration order, skipping DATOSCONTACTO.
	 * StringBuffer.append writes a null field as "null", so an object with only CODORG "A1" set
	 * prints as "null / A1 / null / ..." through all fifteen values.
	 */
	public String toString()
	{
		return new StringBuffer(
		).append(REFORGANISMO
		).append(" / "
		).append(CODORG
		).append(" / "
		).append(NOMBRE
		).append(" / "
		).append(DESCRIPCION
		).append(" / "
		).append(TIPO
		).append(" / "
		).append(CIWA
		).append(" / "
		).append(IDARIES
		).append(" / "
		).append(IDENTIFICADOR
		).append(" / "
		).append(DIGCONTROL
		).append(" / "
		).append(FECHAINIVIG
		).append(" / "
		).append(FECHAFINVIG
		).append(" / "
		).append(REFORGPADRE
		).append(" / "
		).append(TIPOORG
		).append(" / "
		).append(TIPOORGZ
		).append(" / "
		).append(ORDENPRELACION
		).toString();
	}
	
	 /**
	  * Equal objects always have equal REFORGANISMO, so hashing on it alone matches equals when it
	  * is set. When it is null, zero is used.
	  */
	 public int hashCode()
	 {
		 return (REFORGANISMO!=null?REFORGANISMO.hashCode():0);
		 
	 }
}
