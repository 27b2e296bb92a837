/*
 * Holds one document type record as a mutable bean and pairs each stored column with a Campo
 * constant that names the column and its SQL kind. Values go in and out through plain setters and
 * getters, and clone copies the three object-valued members (the key, the TrSistema and the
 * TrPlantilla) separately. equals compares every field and hashCode uses only the key, so two
 * records that are equal under equals always share a hash. The only static state is the set of
 * final Campo constants.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.util.Arrays;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

public class TrTipoDocumento 
		implements Serializable, Cloneable {
		/**
		 * Fixed serial id for this class; serializing an instance also writes REFTIPODOC, STMA,
		 * PLANTILLA and PLANTILLAOFFICE, so the classes of the object-valued members must be
		 * serializable as well.
		 */
		private static final long serialVersionUID = 3504818365704519100L;
		private TpoPK REFTIPODOC = null;
		private String ETIQUETA = null;
		private String NOMBRE = null;
		private String DESCRIPCION = null;
		private String ENTRADASALIDA = null;
		private String INCGEN = null;
		/**
		 * Holds a whole TrSistema object, while CAMPO_REFSTMA describes only a numeric column, so
		 * code filling this member from a row must turn that number into a TrSistema.
		 */
		private TrSistema STMA= null;
		private String MULTIPLE=null;
		private String TEXTOAUXILIAR=null;
		private String INFORMAR=null;
		private String VERSIONABLE=null;
		private String REUTILIZABLE=null;
		private String MODOGEN=null;
		private String FUSIONARVAR=null;
		private String FIRMADIGI=null;
		/**
		 * Starts as "-" instead of null, so a fresh instance returns "-" from getTIPOFIRMA and
		 * shows it in toString, and equals finds two fresh instances matching on this field.
		 */
		private String TIPOFIRMA="-";
		/**
		 * Raw bytes kept as the very array passed in; the setter, the getter and clone never copy
		 * it, so a change made through any holder of the array shows in every object that shares
		 * it.
		 */
		private byte[] PLANTILLAOFFICE=null;
		private String FORMATO=null;
		private String NOMBREFICHERO=null;
		private String REGISTRABLE=null;
		private String NOTIFICABLE=null;
		private String OBSOLETO=null;
		private String CODWANDA=null;
		/**
		 * Has no initializer, which leaves it null just like the explicit null of the other
		 * fields.
		 */
		private TrPlantilla PLANTILLA;
		
		/**
		 * Each CampoSimple pairs a prefixed column name with a kind: NUMBER for the three
		 * reference columns and VARCHAR2 for all others, so the L_ columns such as L_OBSOLETO are
		 * read as text to match their String fields.
		 */
		public static final Campo CAMPO_REFTIPODOC = new CampoSimple("TD.X_TIDO", TipoCampo.TIPO_NUMBER);
		public static final Campo CAMPO_ETIQUETA = new CampoSimple("TD.T_ETIQUETA", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_NOMBRE = new CampoSimple("TD.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_DESCRIPCION = new CampoSimple("TD.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_ENTRADASALIDA = new CampoSimple("TD.V_ENT_SAL", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_INCGEN = new CampoSimple("TD.V_INC_GEN", TipoCampo.TIPO_VARCHAR2);
		/**
		 * The column is numeric, although the matching member STMA is a TrSistema object rather
		 * than a number.
		 */
		public static final Campo CAMPO_REFSTMA = new CampoSimple("TD.STMA_X_STMA", TipoCampo.TIPO_NUMBER);
		public static final Campo CAMPO_MULTIPLE = new CampoSimple("TD.L_MULTIPLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_TEXTOAUXILIAR = new CampoSimple("TD.T_AUXILIAR", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_INFORMAR = new CampoSimple("TD.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_ARCHIVABLE = new CampoSimple("TD.L_ARCHIVABLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_VERSIONABLE = new CampoSimple("TD.L_VERSIONABLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_REUTILIZABLE = new CampoSimple("TD.L_REUTILIZABLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_MODOGEN = new CampoSimple("TD.V_MODOGEN", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_FUSIONAR = new CampoSimple("TD.L_FUSIONAR_VAR", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_FIRMADIGI = new CampoSimple("TD.L_FIRMA_DIGI", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_TIPOFIRMA = new CampoSimple("TD.V_TIPO_FIRMA", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_FORMATO = new CampoSimple("TD.T_FORMATO", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_NOMBREFICHERO = new CampoSimple("TD.T_NOMB_FICHERO", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_REGISTRABLE = new CampoSimple("TD.L_REGISTRABLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_NOTIFICABLE = new CampoSimple("TD.L_NOTIFICABLE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_OBSOLETO = new CampoSimple("TD.L_OBSOLETO", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_CODWANDA = new CampoSimple("TD.C_NIWA", TipoCampo.TIPO_VARCHAR2);
		/**
		 * From here on the constants use the P prefix instead of TD, and none of them has a field
		 * of the same name in this class.
		 */
		public static final Campo CAMPO_REFPLANTILLA = new CampoSimple("P.X_PLAN", TipoCampo.TIPO_NUMBER);
		public static final Campo CAMPO_NOMBREPLANTILLA = new CampoSimple("P.C_NOMBRE", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_DESCPLANTILLA = new CampoSimple("P.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
		public static final Campo CAMPO_NOMBINFORME = new CampoSimple("P.T_NOMB_INFORME", TipoCampo.TIPO_VARCHAR2);

		/**
		 * Setters and getters store and return the reference as given, with no checks, so any
		 * member accepts null.
		 */
		public void setREFTIPODOC(TpoPK reftipodoc)
		{
			REFTIPODOC = reftipodoc;
		}

		public TpoPK getREFTIPODOC()
		{
			return REFTIPODOC;
		}

		public void setETIQUETA(String etiqueta)
		{
			ETIQUETA = etiqueta;
		}

		public String getETIQUETA()
		{
			return ETIQUETA;
		}

		public void setNOMBRE(String nombre)
		{
			NOMBRE = nombre;
		}

		public String getNOMBRE()
		{
			return NOMBRE;
		}

		public void setDESCRIPCION(String descripcion)
		{
			DESCRIPCION = descripcion;
		}

		public String getDESCRIPCION()
		{
			return DESCRIPCION;
		}

		public void setENTRADASALIDA(String entradasalida)
		{
			ENTRADASALIDA = entradasalida;
		}

		public String getENTRADASALIDA()
		{
			return ENTRADASALIDA;
		}

		public void setINCGEN(String incgen)
		{
			INCGEN = incgen;
		}

		public String getINCGEN()
		{
			return INCGEN;
		}
		
        public void setSTMA(TrSistema stma)
        {
            STMA = stma;
        }
        
		public TrSistema getSTMA()
		{
			return STMA;
		}
	
		public void setMULTIPLE(String multiple)
		{
			MULTIPLE = multiple;
		}

		public String getMULTIPLE()
		{
			return MULTIPLE;
		}

		public void setTEXTOAUXILIAR(String textoauxiliar)
		{
			TEXTOAUXILIAR = textoauxiliar;
		}

		public String getTEXTOAUXILIAR()
		{
			return TEXTOAUXILIAR;
		}
	
		public String getINFORMAR()
		{
			return INFORMAR;
		}
	
		public void setINFORMAR(String informar)
		{
			INFORMAR = informar;
		}
		
		public String getVERSIONABLE()
		{
			return VERSIONABLE;
		}
		
		public void setVERSIONABLE(String versionable)
		{
			VERSIONABLE = versionable;
		}
		
		public String getREUTILIZABLE()
		{
			return REUTILIZABLE;
		}
		
		public void setREUTILIZABLE(String reutilizable)
		{
			REUTILIZABLE = reutilizable;
		}

		public String getMODOGEN()
		{
			return MODOGEN;
		}
	
		public void setMODOGEN(String modogen)
		{
			MODOGEN = modogen;
		}
		
		public String getFUSIONARVAR()
		{
			return FUSIONARVAR;
		}
	
		public void setFUSIONARVAR(String fusionarvar)
		{
			FUSIONARVAR = fusionarvar;
		}
		
		public String getFIRMADIGI()
		{
			return FIRMADIGI;
		}
	
		public void setFIRMADIGI(String firmadigi)
		{
			FIRMADIGI = firmadigi;
		}
		
		public String getTIPOFIRMA()
		{
			return TIPOFIRMA;
		}
	
		public void setTIPOFIRMA(String tipofirma)
		{
			TIPOFIRMA = tipofirma;
		}
		
		
		public byte[] getPLANTILLAOFFICE()
		{
			return PLANTILLAOFFICE;
		}
	
		public void setPLANTILLAOFFICE(byte[] plantillaoffice)
		{
			PLANTILLAOFFICE = plantillaoffice;
		}
		
		public String getFORMATO()
		{
			return FORMATO;
		}
	
		public void setFORMATO(String formato)
		{
			FORMATO = formato;
		}
		
		public String getNOMBREFICHERO()
		{
			return NOMBREFICHERO;
		}
	
		public void setNOMBREFICHERO(String nombrefichero)		{
			NOMBREFICHERO = nombrefichero;
		}
	

		public void setREGISTRABLE(String registrable)
		{
			REGISTRABLE = registrable;                                
		}

		public String getREGISTRABLE()
		{
			return REGISTRABLE;
		}

		public void setNOTIFICABLE(String notificable)
		{
			NOTIFICABLE = notificable;
		}

		public String getNOTIFICABLE()
		{
			return NOTIFICABLE; 
		}
		
		public void setOBSOLETO(String obsoleto)
		{
			OBSOLETO = obsoleto;
		}

		public String getOBSOLETO()
		{
			return OBSOLETO; 
		}
		
		public void setCODWANDA(String codwanda)
		{
			CODWANDA = codwanda;
		}
		
		public String getCODWANDA()
		{
			return CODWANDA; 
		}

		public void setPLANTILLA(TrPlantilla plantilla)
		{
			PLANTILLA = plantilla;
		}

		public TrPlantilla getPLANTILLA()
		{
			return PLANTILLA; 
		}

/**
 * Implementaci\u00f3n del m\u00e9todo equals
 * @param o Objeto a comparar
 * @return <i>true</i> Si son iguales, <i> false </i> si son distintos
 */
	public boolean equals(Object o) {
		TrTipoDocumento obj=null;

		// instanceof is false for null, so a null argument falls to the final else and returns
		// false; an instance of a subclass passes this test.
		if(o instanceof TrTipoDocumento) {
			obj = (TrTipoDocumento)o;
			if (obj == null) return false; else {
  			// Every block follows one pattern: both null counts as a match, only one null is a
  			// mismatch, otherwise the field's own equals decides, and the first mismatch returns
  			// false at once. Example: ETIQUETA null here and "A" in the other object returns false
  			// at that check without looking at NOMBRE or anything later.
  			if (this.REFTIPODOC == null)
  			{if (obj.REFTIPODOC != null) return false;}
  			else if (!this.REFTIPODOC.equals(obj.REFTIPODOC)) return false;

				if(this.ETIQUETA == null)
				{if (obj.ETIQUETA != null) return false;}
				else if (!this.ETIQUETA.equals(obj.ETIQUETA)) return false;

				if(this.NOMBRE == null)
				{if (obj.NOMBRE != null) return false;}
				else if (!this.NOMBRE.equals(obj.NOMBRE)) return false;

				if(this.DESCRIPCION == null)
				{if (obj.DESCRIPCION != null) return false;}
				else if (!this.DESCRIPCION.equals(obj.DESCRIPCION)) return false;
	
				if(this.ENTRADASALIDA == null)
				{if (obj.ENTRADASALIDA != null) return false;}
				else if (!this.ENTRADASALIDA.equals(obj.ENTRADASALIDA)) return false;

				if(this.INCGEN == null)
				{if (obj.INCGEN != null) return false;}
				else if (!this.INCGEN.equals(obj.INCGEN)) return false;

				if(this.STMA == null)
				{if (obj.STMA != null) return false;}
				else if (!this.STMA.equals(obj.STMA)) return false;
					                      
				if(this.MULTIPLE == null)
				{if (obj.MULTIPLE != null) return false;}
				else if (!this.MULTIPLE.equals(obj.MULTIPLE)) return false;

				if(this.TEXTOAUXILIAR == null)
				{if (obj.TEXTOAUXILIAR != null) return false;}
				else if (!this.TEXTOAUXILIAR.equals(obj.TEXTOAUXILIAR)) return false;
  
				if(this.INFORMAR == null)
				{if (obj.INFORMAR != null) return false;}
				else if (!this.INFORMAR.equals(obj.INFORMAR)) return false;
  
				if(this.VERSIONABLE == null)
				{if (obj.VERSIONABLE != null) return false;}
				else if (!this.VERSIONABLE.equals(obj.VERSIONABLE)) return false;
				
				if(this.REUTILIZABLE == null)
				{if (obj.REUTILIZABLE != null) return false;}
				else if (!this.REUTILIZABLE.equals(obj.REUTILIZABLE)) return false;

				if(this.REGISTRABLE == null)
				{if (obj.REGISTRABLE != null) return false;}
				else if (!this.REGISTRABLE.equals(obj.REGISTRABLE)) return false;

				if(this.NOTIFICABLE == null)
				{if (obj.NOTIFICABLE != null) return false;}
				else if (!this.NOTIFICABLE.equals(obj.NOTIFICABLE)) return false;

				if(this.MODOGEN == null)
				{if (obj.MODOGEN != null) return false;}
				else if (!this.MODOGEN.equals(obj.MODOGEN)) return false;
	
				if(this.FUSIONARVAR == null)
				{if (obj.FUSIONARVAR != null) return false;}
				else if (!this.FUSIONARVAR.equals(obj.FUSIONARVAR)) return false;
  
				if(this.FIRMADIGI == null)
				{if (obj.FIRMADIGI != null) return false;}
				else if (!this.FIRMADIGI.equals(obj.FIRMADIGI)) return false;
  
				if(this.TIPOFIRMA == null)
				{if (obj.TIPOFIRMA != null) return false;}
				else if (!this.TIPOFIRMA.equals(obj.TIPOFIRMA)) return false;
  
				// Arrays.equals compares the bytes one by one, so two distinct arrays with the
				// same content match here, whereas equals called on an array compares identity
				// only.
				if(this.PLANTILLAOFFICE == null)
				{if (obj.PLANTILLAOFFICE != null) return false;}
				else if (!Arrays.equals(this.PLANTILLAOFFICE, obj.PLANTILLAOFFICE)) return false;

				if(this.FORMATO == null)
				{if (obj.FORMATO != null) return false;}
				else if (!this.FORMATO.equals(obj.FORMATO)) return false;
	
				if(this.NOMBREFICHERO == null)
				{if (obj.NOMBREFICHERO != null) return false;}
				else if (!this.NOMBREFICHERO.equals(obj.NOMBREFICHERO)) return false;
	
				if(this.OBSOLETO == null)
				{if (obj.OBSOLETO != null) return false;}
				else if (!this.OBSOLETO.equals(obj.OBSOLETO)) return false;
				
				if(this.CODWANDA == null)
				{if (obj.CODWANDA != null) return false;}
				else if (!this.CODWANDA.equals(obj.CODWANDA)) return false;

				if(this.PLANTILLA == null)
				{if (obj.PLANTILLA != null) return false;}
				else if (!this.PLANTILLA.equals(obj.PLANTILLA)) return false;

				// Reached only when all 24 fields have matched.
				return true;
			}
		} else return false;
	}

/**
 * Implementaci\u00f3n del m\u00e9todo clone
 * @return Copia del objeto, o null si no se pudo hacer la copia
 */
	public Object clone() throws CloneNotSupportedException{
		Object obj=null;
		try{
			// super.clone makes a field-by-field copy, so the strings and the PLANTILLAOFFICE
			// array are shared with the original; the strings cannot change, but the array can.
			obj=super.clone();
			// The key, the system and the template each get their own clone, so changing them on
			// the copy leaves the original untouched; each one is skipped when it is null.
			if(this.REFTIPODOC != null)
				((TrTipoDocumento)obj).setREFTIPODOC((TpoPK)this.REFTIPODOC.clone()); 
			if (this.STMA != null) 
				((TrTipoDocumento)obj).setSTMA((TrSistema)this.STMA.clone()); 
			if (this.PLANTILLA != null) 
				((TrTipoDocumento)obj).setPLANTILLA((TrPlantilla)this.PLANTILLA.clone());
		}catch(CloneNotSupportedException ex){
			// The failure is only printed to standard output; if super.clone threw, obj is still
			// null, and null is returned as the javadoc states.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

/**
 * Implementaci\u00f3n del m\u00e9todo que devuelve el objeto como string
 * @return Objeto como string
 */
	public String toString(){
		// Null fields print as "null", and PLANTILLAOFFICE prints as the array's type and identity
		// hash rather than its bytes; the order differs from the field order, with REGISTRABLE and
		// NOTIFICABLE placed after REUTILIZABLE.
		return REFTIPODOC+" / "+ETIQUETA+" / "+NOMBRE+" / "+DESCRIPCION+" / "+ENTRADASALIDA+" / "+INCGEN+" / "+STMA+
		" / "+MULTIPLE+" / "+TEXTOAUXILIAR+" / "+INFORMAR+" / "+VERSIONABLE+" / "+REUTILIZABLE+" / "+REGISTRABLE+" / "+
		NOTIFICABLE+" / "+MODOGEN+" / "+FUSIONARVAR+" / "+FIRMADIGI+" / "+TIPOFIRMA+" / "+OBSOLETO+" / "+CODWANDA+" / "+
		PLANTILLAOFFICE+" / "+FORMATO+" / "+NOMBREFICHERO+" / "+PLANTILLA;
	}

/**
 * Implementaci\u00f3n del m\u00e9todo hashCode
 * @return hashcode
 */
	public int hashCode(){
		// Using only the key keeps the hash consistent with equals, which also demands equal keys;
		// a null key gives 0, and records with the same key but different other fields share one
		// hash.
		return (this.REFTIPODOC!=null)?this.REFTIPODOC.hashCode():0;
	}


}
