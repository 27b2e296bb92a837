/*
 * Holds one row of combined data: a TrExpediente, a TrFase, several 'S'/'N' flag strings and
 * association details, each with a plain getter and setter. Static Campo constants pair SQL column
 * references or CASE expressions with a TipoCampo, and the CampoExclusion constants carry only a
 * name. Equality compares all thirteen instance fields, while hashCode uses only EXPEDIENTE. clone
 * deep-copies the two nested objects and shares every other reference with the original.
 */
package ralreria.bd.trapi.trapiui.tpo;

import ralreria.bd.Campo;
import ralreria.bd.CampoExclusion;
import ralreria.bd.CampoSimple;
import ralreria.bd.CampoUtils;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;
import ralreria.util.Constantes;

public class TrExplorador
	implements java.io.Serializable, Cloneable {

	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = -4263742178615146842L;

	/**
	 * This is the only field that hashCode reads, and clone replaces it with its own copy.
	 */
	private TrExpediente EXPEDIENTE = null;
	private TrFase FASE = null;
	/**
	 * The matching CAMPO_ expressions below yield 'S' or 'N' for these three flags; the setters
	 * accept any string.
	 */
	private String PENDIENTES = null;
	private String CADUCADOS = null;
	private String RESERVADOS = null;
	/**
	 * Matches the column CAMPO_REFDEFPROCEXPFASE (EF.TIEV_X_TIEV), held here as a TpoPK instead of
	 * a number.
	 */
	private TpoPK REFDEFPROCEXPFASE;
	private java.sql.Timestamp FECHACADUCIDAD;
	private String USUARIOBLQ;
	private String PARTICIPA;
	private String USUARIOASOCIA;
	private java.sql.Timestamp FECHAASOCIA;
	private String OBSERVACIONESASOCIA;
	private String ASIGNADO;

	/**
	 * Each exclusion constant wraps only a name string, with no column expression or TipoCampo
	 * like the Campo constants.
	 */
	public static final CampoExclusion	EXCL_CADUCIDADES = new CampoExclusion("EXCLCADUCIDADES");
	public static final CampoExclusion	EXCL_PENDIENTE = new CampoExclusion("EXCLPENDIENTE");
	public static final CampoExclusion	EXCL_PARTICIPA = new CampoExclusion("EXCLPARTICIPA");
	public static final CampoExclusion	EXCL_ASIGNADO = new CampoExclusion("EXCLASIGNADO");
	public static final CampoExclusion	EXCL_SISTEMA = new CampoExclusion("EXCLSISTEMA");
	public static final CampoExclusion	EXCL_TIPOEXPEDIENTE = new CampoExclusion("EXCLTIPOEXPEDIENTE");
	public static final CampoExclusion	EXCL_DEFPROCEDIMIENTO = new CampoExclusion("EXCLDEFPROCEDIMIENTO");
	public static final CampoExclusion	EXCL_METAFASE = new CampoExclusion("EXCLMETAFASE");

	/**
	 * Each Campo joins a table alias and column (for example F, S, TE, TEV, CEXP, E, EF, M) with
	 * its SQL type, so the query that uses these constants must define those aliases.
	 */
	public static final Campo CAMPO_REFSTMA = new CampoSimple("F.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_CODSTMA = new CampoSimple("S.C_SISTEMA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCSTMA = new CampoSimple("S.D_SISTEMA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("CEXP.VEFL_X_TIEX",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVTIPOEXP = new CampoSimple("TE.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_VIGENTETIPOEXP = new CampoSimple("TE.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCTIPOEXP = new CampoSimple("TE.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("CEXP.VEFL_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVDEFPROC = new CampoSimple("TEV.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_VIGENTEDEFPROC = new CampoSimple("TEV.L_VIGENTE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCDEFPROC = new CampoSimple("TEV.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFEXPEDIENTE = new CampoSimple("CEXP.EXPE_X_EXPE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NUMEXP = new CampoSimple("E.T_NUM_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TITULOEXP = new CampoSimple("E.T_TITULO_EXP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAALTA = new CampoSimple("ALTA.F_ALTA",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_OBSERVACIONESEXP = new CampoSimple("E.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFORGANISMOEXP = new CampoSimple("E.UORG_X_UORG",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_INFORMADOEXP = new CampoSimple("E.L_INFORMADO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_URLWANDAEXP = new CampoSimple("E.T_URL_WANDA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_PROPIETARIOEXP = new CampoSimple("E.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAARCHIVOEXP = new CampoSimple("E.F_ARCHIVO",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFCOMPARCHIVAEXP = new CampoSimple("E.COMP_X_COMP",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFORGANISMOENVIAEXP = new CampoSimple("E.UORG_X_UORG_ENVIA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_FECHACADUCIDAD = new CampoSimple("CADUEXP.F_CADUCIDAD",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFFASE = new CampoSimple("F.X_FASE",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREFASE = new CampoSimple("F.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCFASE = new CampoSimple("F.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_TEXTOAUXILIARFASE = new CampoSimple("F.T_AUXILIAR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDENFASE = new CampoSimple("F.N_ORDEN",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFDEFPROCREUTFASE = new CampoSimple("F.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFMETAFASE = new CampoSimple("F.META_X_META",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_NOMBREMETAFASE = new CampoSimple("M.C_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCMETAFASE = new CampoSimple("M.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_ORDENMETAFASE = new CampoSimple("M.N_ORDEN",TipoCampo.TIPO_NUMBER);
	/**
	 * The nested CASE gives 'S' only when both the fase and the TIEV reference match PNDT. For
	 * example, FASE_X_FASE = PNDT.X_FASE with a different TIEV_X_TIEV still yields 'N'.
	 */
	public static final Campo CAMPO_PENDIENTES = new CampoSimple("CASE WHEN EF.FASE_X_FASE = PNDT.X_FASE " +
			"THEN (CASE WHEN EF.TIEV_X_TIEV = PNDT.X_TIEV THEN 'S' ELSE 'N' END) ELSE 'N' END", TipoCampo.TIPO_VARCHAR2);
	/**
	 * A NULL CADUCADO becomes 'N', so the flag is never null; any other stored value passes
	 * through unchanged.
	 */
	public static final Campo CAMPO_CADUCADOS = new CampoSimple("CASE WHEN CADUEXP.CADUCADO IS NULL THEN 'N' ELSE CADUEXP.CADUCADO END",
			TipoCampo.TIPO_VARCHAR2);
	/**
	 * The ? is a bind placeholder, so any statement containing this expression must supply a
	 * parameter at its position. A NULL USUA_C_USUA_BLQ never equals the bound value and gives
	 * 'N'.
	 */
	public static final Campo CAMPO_RESERVADOS = new CampoSimple("CASE WHEN EF.USUA_C_USUA_BLQ = ? THEN 'S' ELSE 'N' END",
			TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFDEFPROCEXPFASE = new CampoSimple("EF.TIEV_X_TIEV",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_USUARIOBLQ = new CampoSimple("EF.USUA_C_USUA_BLQ",TipoCampo.TIPO_VARCHAR2);
	/**
	 * Tests only whether PARTICIPA.EXPE_X_EXPE is null: 'N' when it is, 'S' for any value.
	 */
	public static final Campo CAMPO_PARTICIPA = new CampoSimple("CASE WHEN PARTICIPA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END",
			TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_USUARIOASOCIA = new CampoSimple("CEXP.USUA_C_USUARIO",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAASOCIA = new CampoSimple("CEXP.F_ASOCIACION",TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_OBSERVACIONESASOCIA = new CampoSimple("CEXP.T_OBSERVACIONES", TipoCampo.TIPO_VARCHAR2);
	/**
	 * Same null test as CAMPO_PARTICIPA, applied to the ASIGNA alias.
	 */
	public static final Campo CAMPO_ASIGNADO = new CampoSimple("CASE WHEN ASIGNA.EXPE_X_EXPE IS NULL THEN 'N' ELSE 'S' END",
			TipoCampo.TIPO_VARCHAR2);

	/**
	 * These columns all read from alias INTE, and no instance field of this class holds their
	 * values.
	 */
	public static final Campo FILTRO_NUMIDENT_INTE = new CampoSimple("INTE.T_IDENTIFICADOR",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_APELLIDO1_INTE = new CampoSimple("INTE.T_APELLIDO1",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_APELLIDO2_INTE = new CampoSimple("INTE.T_APELLIDO2",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_NOMBRE_INTE = new CampoSimple("INTE.T_NOMBRE",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_CIWA_INTE = new CampoSimple("INTE.C_CIWA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_COMENTARIOS_INTE = new CampoSimple("INTE.T_COMENTARIOS",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_ANAGRAMAFISCAL_INTE = new CampoSimple("INTE.C_ANAGRAMA_FISCAL",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_OBSERVACIONES_INTE = new CampoSimple("INTE.T_OBSERVACIONES",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Two more INTE columns that have no matching field.
	 */
	public static final Campo FILTRO_ABREVIATURA_RAZON = new CampoSimple("INTE.C_ABREVIATURA",TipoCampo.TIPO_VARCHAR2);
	public static final Campo FILTRO_CODWANDA_RAZON = new CampoSimple("INTE.C_NIWA_RI",TipoCampo.TIPO_VARCHAR2);

	/**
	 * Points to the same instance as Constantes.CAMPO_MAX_ROW instead of creating a new one.
	 */
	public static final CampoUtils MAX_ROW = Constantes.CAMPO_MAX_ROW;

	/**
	 * Leaves every field null; callers fill the object through the setters.
	 */
	public TrExplorador() {
	}

	/**
	 * Setters store the reference as given, so the caller and this object share mutable values
	 * such as Timestamps.
	 */
	public void    setEXPEDIENTE(TrExpediente  x) { EXPEDIENTE = x; }
    public TrExpediente getEXPEDIENTE()           { return EXPEDIENTE; }

	public void    setFASE(TrFase  x) { FASE = x; }
    public TrFase getFASE()           { return FASE; }

	public void    setPENDIENTES(String  x) { PENDIENTES = x; }
    public String getPENDIENTES()           { return PENDIENTES; }

	public void    setCADUCADOS(String  x) { CADUCADOS = x; }
    public String getCADUCADOS()           { return CADUCADOS; }

	public void    setRESERVADOS(String  x) { RESERVADOS = x; }
    public String getRESERVADOS()           { return RESERVADOS; }

	public void    setREFDEFPROCEXPFASE(TpoPK  x) { REFDEFPROCEXPFASE = x; }
    public TpoPK getREFDEFPROCEXPFASE()           { return REFDEFPROCEXPFASE; }

	public void    setFECHACADUCIDAD(java.sql.Timestamp  x) { FECHACADUCIDAD = x; }
    public java.sql.Timestamp getFECHACADUCIDAD()           { return FECHACADUCIDAD; }

	public void    setPARTICIPA(String  x) { PARTICIPA = x; }
    public String getPARTICIPA()           { return PARTICIPA; }

	public void    setUSUARIOBLQ(String  x) { USUARIOBLQ = x; }
    public String getUSUARIOBLQ()           { return USUARIOBLQ; }

	public void    setUSUARIOASOCIA(String  x) { USUARIOASOCIA = x; }
    public String getUSUARIOASOCIA()           { return USUARIOASOCIA; }

	public void    setFECHAASOCIA(java.sql.Timestamp  x) { FECHAASOCIA = x; }
    public java.sql.Timestamp getFECHAASOCIA()           { return FECHAASOCIA; }

	public void    setOBSERVACIONESASOCIA(String  x) { OBSERVACIONESASOCIA = x; }
    public String getOBSERVACIONESASOCIA()           { return OBSERVACIONESASOCIA; }

	public void    setASIGNADO(String  x) { ASIGNADO = x; }
    public String getASIGNADO()           { return ASIGNADO; }

    /**
     * Returns false for a null argument or another type because instanceof fails. Otherwise it
     * checks the fields one by one and returns false at the first mismatch.
     */
    public boolean equals(Object o){
		TrExplorador obj = null;

		if(o instanceof TrExplorador){
			obj = (TrExplorador)o;

			if(obj == null) return false;

			// Two nulls count as equal, and a null on one side only counts as unequal; each field
			// below repeats this pattern.
			if( this.EXPEDIENTE == null) {
				if(obj.EXPEDIENTE != null)
					return false;
			} else if( !this.EXPEDIENTE.equals( obj.EXPEDIENTE ) )
						return false;
			if( this.FASE == null) {
				if(obj.FASE != null)
					return false;
			} else if( !this.FASE.equals( obj.FASE ) )
						return false;
			if( this.PENDIENTES == null) {
				if(obj.PENDIENTES != null)
					return false;
			} else if( !this.PENDIENTES.equals( obj.PENDIENTES ) )
						return false;
			if( this.CADUCADOS == null) {
				if(obj.CADUCADOS != null)
					return false;
			} else if( !this.CADUCADOS.equals( obj.CADUCADOS ) )
						return false;
			if( this.RESERVADOS == null) {
				if(obj.RESERVADOS != null)
					return false;
			} else if( !this.RESERVADOS.equals( obj.RESERVADOS ) )
						return false;
			if( this.REFDEFPROCEXPFASE == null) {
				if(obj.REFDEFPROCEXPFASE != null)
					return false;
			} else if( !this.REFDEFPROCEXPFASE.equals( obj.REFDEFPROCEXPFASE ) )
						return false;
			// Both sides are typed Timestamp, so Timestamp.equals(Timestamp) runs and the
			// nanoseconds must also match.
			if( this.FECHACADUCIDAD == null) {
				if(obj.FECHACADUCIDAD != null)
					return false;
			} else if( !this.FECHACADUCIDAD.equals( obj.FECHACADUCIDAD ) )
						return false;
			if( this.USUARIOBLQ == null) {
				if(obj.USUARIOBLQ != null)
					return false;
			} else if( !this.USUARIOBLQ.equals( obj.USUARIOBLQ ) )
						return false;
			if( this.PARTICIPA == null) {
				if(obj.PARTICIPA != null)
					return false;
			} else if( !this.PARTICIPA.equals( obj.PARTICIPA ) )
						return false;
			if( this.USUARIOASOCIA == null) {
				if(obj.USUARIOASOCIA != null)
					return false;
			} else if( !this.USUARIOASOCIA.equals( obj.USUARIOASOCIA ) )
						return false;
			if( this.FECHAASOCIA == null) {
				if(obj.FECHAASOCIA != null)
					return false;
			} else if( !this.FECHAASOCIA.equals( obj.FECHAASOCIA ) )
						return false;
			if( this.OBSERVACIONESASOCIA == null) {
				if(obj.OBSERVACIONESASOCIA != null)
					return false;
			} else if( !this.OBSERVACIONESASOCIA.equals( obj.OBSERVACIONESASOCIA ) )
						return false;
			if( this.ASIGNADO == null) {
				if(obj.ASIGNADO != null)
					return false;
			} else if( !this.ASIGNADO.equals( obj.ASIGNADO ) )
						return false;
			return true;
		}
		return false;
	}

	/**
	 * super.clone gives a shallow copy, and then EXPEDIENTE and FASE are replaced by their own
	 * clones. REFDEFPROCEXPFASE and both Timestamps stay shared with the original.
	 */
	public Object clone() throws CloneNotSupportedException {
    	Object obj = null;
        
	try{
    		obj = super.clone();

			if(this.EXPEDIENTE != null)
				((TrExplorador)obj).setEXPEDIENTE((TrExpediente)this.EXPEDIENTE.clone());
			if(this.FASE != null)
				((TrExplorador)obj).setFASE((TrFase)this.FASE.clone());
		}catch(CloneNotSupportedException ex){
			// The exception is caught and only printed. If super.clone throws, null is returned.
			// If a nested clone throws, the copy is returned with that field, and any not yet
			// replaced, still pointing at the original's objects.
			System.out.println("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	/**
	 * Joins the fields with " / "; StringBuffer.append writes "null" for each null field.
	 * PARTICIPA comes before USUARIOBLQ, the same order equals uses.
	 */
	public java.lang.String toString(){
		return new StringBuffer().
		append(EXPEDIENTE).append(" / ").
		append(FASE).append(" / ").
		append(PENDIENTES).append(" / ").
		append(CADUCADOS).append(" / ").
		append(RESERVADOS).append(" / ").
		append(REFDEFPROCEXPFASE).append(" / ").
		append(FECHACADUCIDAD).append(" / ").
		append(PARTICIPA).append(" / ").
		append(USUARIOBLQ).append(" / ").
		append(USUARIOASOCIA).append(" / ").
		append(FECHAASOCIA).append(" / ").
		append(OBSERVACIONESASOCIA).append(" / ").
		append(ASIGNADO).
		toString();
	}

	/**
	 * Objects that differ only in fields other than EXPEDIENTE share a hash, and a null EXPEDIENTE
	 * hashes to 0. Equal objects always have equal EXPEDIENTE, so they keep equal hashes here.
	 */
	public int hashCode() {
		return (EXPEDIENTE != null ? EXPEDIENTE.hashCode() : 0);
	}
}
