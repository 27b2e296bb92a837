/*
 * Holds one version of a procedure definition: a version text, an in-force timestamp, and links to
 * a TrDefProcedimiento, a TrTipoExpediente and a TrSistema. The static Campo constants give the
 * columns and types that queries use to fill these objects. Equality is decided by four of the
 * five fields, while the hash is taken from DEFPROC alone. Cloning copies DEFPROC and TIPOEXP
 * deeply so a copy can be edited apart from its source.
 */
package ralreria.bd.trapi.trapiui.tpo;

import java.io.Serializable;
import java.sql.Timestamp;

import ralreria.bd.Campo;
import ralreria.bd.CampoSimple;
import ralreria.bd.TipoCampo;
import ralreria.bd.tpo.TpoPK;

/**
 * Clase tipo objeto de la versión de una definición de procedimiento
 */
public class TrVersionDefProcedimiento implements Serializable, Cloneable {
	private static final long serialVersionUID = 6672711725250024529L;
	private String VERSION = null;
	private java.sql.Timestamp FECHAVIGOR = null;
	private TrDefProcedimiento DEFPROC = null;
	private TrTipoExpediente TIPOEXP = null;
	/**
	 * STMA takes no part in equals, hashCode or the deep copy in clone, so two versions that
	 * differ only in their system compare as equal.
	 */
	private TrSistema STMA;

	// Campos de la tabla, usados para las consultas
	public static final Campo CAMPO_VERSION = new CampoSimple("V.D_DESCRIPCION",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_FECHAVIGOR = new CampoSimple("V.F_VIGOR", TipoCampo.TIPO_DATE);
	public static final Campo CAMPO_REFDEFPROC = new CampoSimple("T.X_TIEV", TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_ABREVIATURA = new CampoSimple("T.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCDEFPROC = new CampoSimple("T.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_REFTIPOEXP = new CampoSimple("V.TIEX_X_TIEX",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_REFSTMA = new CampoSimple("T.STMA_X_STMA",TipoCampo.TIPO_NUMBER);
	public static final Campo CAMPO_DESCAMPDEFPROC = new CampoSimple("T.T_DESCRIPCION_AMP",TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_CODWANDA = new CampoSimple("T.C_NIWA",TipoCampo.TIPO_VARCHAR2);
    public static final Campo CAMPO_VIGENTEDEFPROC = new CampoSimple("T.L_VIGENTE",TipoCampo.TIPO_VARCHAR2); 
  public static final Campo CAMPO_ABREVIATURATIPOEXP = new CampoSimple("TE.C_ABREVIATURA", TipoCampo.TIPO_VARCHAR2);
	public static final Campo CAMPO_DESCTIPOEXP = new CampoSimple("TE.D_DESCRIPCION", TipoCampo.TIPO_VARCHAR2);
		 
  public static final Campo CAMPO_VIGENTETIPOEXP = new CampoSimple("TE.L_VIGENTE", TipoCampo.TIPO_VARCHAR2);  
  public static final Campo CAMPO_INFORMAR = new CampoSimple("T.L_INFORMAR", TipoCampo.TIPO_VARCHAR2);

	//Gets y sets

	public void setVERSION(String pVersion)	{
		VERSION = pVersion;
	}

	public String getVERSION(){
		return VERSION;
	}

	public void setFECHAVIGOR(java.sql.Timestamp pFecha) {
		FECHAVIGOR = pFecha;
	}

	public java.sql.Timestamp getFECHAVIGOR() {
		return FECHAVIGOR;
	}

	public void setDEFPROC(TrDefProcedimiento pObjDefProc) {
		DEFPROC = pObjDefProc;
	}

	public TrDefProcedimiento getDEFPROC() {
		return DEFPROC;
	}

	public void setTIPOEXP(TrTipoExpediente pObjTipoExp) {
		TIPOEXP = pObjTipoExp;
	}

	public TrTipoExpediente getTIPOEXP() {
		return TIPOEXP;
	}

	public void setSTMA(TrSistema pSTMA) {
		STMA = pSTMA;
	}

	/**
	 * The first call creates an empty TrSistema so the key can be set without calling setSTMA
	 * beforehand. Later calls change the existing TrSistema in place, and any other object holding
	 * that same instance sees the change too.
	 */
	public void setREFSTMA(TpoPK pk) { 
		if (STMA==null) 
  		STMA=new TrSistema(); 
  	STMA.setREFSTMA(pk);
  }

	public TrSistema getSTMA() {
		return STMA;
	}

	/**
	 * Devuelve true si o es una versión con la misma versión, fecha de vigor,
	 * definición de procedimiento y tipo de expediente, false en otro caso.
	 *
	 * @param o objeto a comparar
	 * @return booleano de igualdad
	 */

	public boolean equals (Object o) {
		  TrVersionDefProcedimiento obj = null;

			if (o instanceof TrVersionDefProcedimiento) {

				obj = (TrVersionDefProcedimiento) o;

				if (obj == null) {
					return false;
				}

				// Each of the four fields is compared null-safely: two nulls count as equal, and a
				// single null makes the objects different.
				if (VERSION == null) {
					if (obj.VERSION != null) {
						return false;
					}
				} else if (!VERSION.equals(obj.VERSION)) {
					return false;
				}

				if (FECHAVIGOR == null) {
					if (obj.FECHAVIGOR != null) {
						return false;
					}
				} else if (!FECHAVIGOR.equals(obj.FECHAVIGOR)) {
					return false;
				}

				if (DEFPROC == null) {
					if (obj.DEFPROC != null) {
						return false;
					}
				} else if (!DEFPROC.equals(obj.DEFPROC)) {
					return false;
				}

				if (TIPOEXP == null) {
					if (obj.TIPOEXP != null) {
						return false;
					}
				} else if (!TIPOEXP.equals(obj.TIPOEXP)) {
					return false;
				}

				return true;


			} else {
				return false;
			}
	}


	/**
	 * super.clone gives a field-by-field copy, and DEFPROC and TIPOEXP are then replaced by their
	 * own clones. The VERSION, FECHAVIGOR and STMA references stay shared with the original.
	 */
	public Object clone() throws java.lang.CloneNotSupportedException {
		Object obj = null;
		try {
			obj = super.clone();
			if (DEFPROC!=null)
				((TrVersionDefProcedimiento)obj).setDEFPROC((TrDefProcedimiento)DEFPROC.clone());
			if (TIPOEXP!=null)
				((TrVersionDefProcedimiento)obj).setTIPOEXP((TrTipoExpediente)TIPOEXP.clone());
		} catch (CloneNotSupportedException ex) {
			// After printing, obj is returned as it stands: null if super.clone threw, otherwise
			// the copy with only the references replaced before the failure.
			System.out.println ("No se pudo generar la copia del objeto");
		}
		return obj;
	}

	public String toString() {
		// StringBuffer.append writes "null" for absent fields, and nested objects appear through
		// their own toString.
		return new StringBuffer().append(VERSION).append(" / ")
		                         .append(FECHAVIGOR).append(" / ")
				                     .append(DEFPROC).append(" / ")
														 .append(TIPOEXP).append(" / ")
														 .append(STMA).toString();
	}



	/**
	 * The hash depends only on DEFPROC. When DEFPROC is null, 0 is returned instead.
	 */
	public int hashCode() {
		// This agrees with equals as long as TrDefProcedimiento's equals and hashCode agree,
		// because versions that are equal always hold equal DEFPROC values.
		return (DEFPROC!=null?DEFPROC.hashCode():0);
	}

	
}
